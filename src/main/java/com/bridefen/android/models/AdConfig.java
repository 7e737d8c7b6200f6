package com.bridefen.android.models;

import java.io.Serializable;
import java.util.List;

/**
 * The ad configuration the server sends: the ad groups and how long (ms) it stays valid.
 */
public class AdConfig implements Serializable {

	private static final long serialVersionUID = 1L;

	private List<AdGroup> groups;
	private long duration;
	private long updateTime;
	private long expireTime;

	public List<AdGroup> getGroups() {
		return groups;
	}

	public long getDuration() {
		return duration;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public void setExpireTime(long expireTime) {
		this.expireTime = expireTime;
	}
}
