package com.bridefen.android.reader.view.textview;

import java.util.ArrayList;
import java.util.List;

/**
 * A drawn paragraph: its segments, one per span.
 */
class Line {
	private final List segments = new ArrayList();

	/**
	 * Returns the list itself, so callers see segments added later.
	 */
	List getSegments() {
		return segments;
	}

	void addSegment(LineSegment segment) {
		segments.add(segment);
	}
}
