package com.bridefen.android.online.models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/** The files that the whole online book shares (not of one page) and which have arrived. */
public class ResourceState implements Serializable {
	private static final long serialVersionUID = 1L;
	private List resources = new ArrayList();
	/**
	 * Keys outside resources don't change isAllLoaded.
	 */
	private final Set loadedKeys = new LinkedHashSet();

	public void setResources(List resources) {
		// Copied, so later changes to the caller's list don't change these files.
		this.resources = new ArrayList(resources);
	}

	public void setLoaded(String key, boolean loaded) {
		if (loaded) {
			loadedKeys.add(key);
		} else {
			loadedKeys.remove(key);
		}
	}

	public boolean isAllLoaded() {
		// True when there are no resources.
		return loadedKeys.containsAll(resources);
	}

	/** The first file still missing, or null. */
	public String nextPending() {
		// Files come in the order of the resources list.
		for (Object key : resources) {
			if (!loadedKeys.contains(key)) {
				return (String) key;
			}
		}
		return null;
	}

	public int getCount() {
		return resources.size();
	}

	public Set getLoadedKeys() {
		return loadedKeys;
	}
}
