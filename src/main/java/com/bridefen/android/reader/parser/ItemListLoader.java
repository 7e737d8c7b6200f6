/*
 * Turns each semicolon-separated step into an AnimationStep, in order; null text gives an empty
 * list.
 */
package com.bridefen.android.reader.parser;

import com.bridefen.android.reader.model.AnimationStep;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the steps of a user defined animation, written "x,y,scale,duration" and separated by ";".
 */
public class ItemListLoader {

	public List<AnimationStep> parse(String data) {
		List<AnimationStep> steps = new ArrayList<AnimationStep>();
		if (data == null) {
			return steps;
		}
		for (String part : data.split(";")) {
			String[] values = part.trim().split(",");
			// Fewer than four fields, as after a trailing semicolon, skips the step; extra fields
			// are ignored.
			if (values.length < 4) {
				continue;
			}
			AnimationStep step = new AnimationStep();
			// A non-numeric field throws NumberFormatException out of parse.
			step.setX(Integer.parseInt(values[0].trim()));
			step.setY(Integer.parseInt(values[1].trim()));
			step.setScale(Float.parseFloat(values[2].trim()));
			step.setDuration(Long.parseLong(values[3].trim()));
			steps.add(step);
		}
		return steps;
	}
}
