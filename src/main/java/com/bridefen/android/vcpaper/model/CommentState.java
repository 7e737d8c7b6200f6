package com.bridefen.android.vcpaper.model;

/** The actions of a paper page's function buttons ("<功能...>" tags). */
public class CommentState {
	/**
	 * Values run from 1 to 7 and must stay distinct.
	 */
	public static final int REFRESH = 1;
	public static final int FAVORITE = 2;
	public static final int SEARCH = 3;
	public static final int VIEW_COMMENTS = 4;
	public static final int WRITE_COMMENT = 5;
	public static final int SHARE = 6;
	public static final int BACK = 7;
}
