package com.bridefen.android.models;

import java.io.Serializable;

/**
 * The book's score the server answers after a comment is posted.
 */
public class Score implements Serializable {

	private static final long serialVersionUID = 1L;

	private float score;

	public float getScore() {
		return score;
	}
}
