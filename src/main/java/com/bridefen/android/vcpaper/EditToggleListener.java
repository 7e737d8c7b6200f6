/*
 * Toggles the favorites list between browsing and edit mode when the action button is clicked. The
 * button's current label holds the state: showing the edit label switches to edit mode, and any
 * other label switches back.
 */
package com.bridefen.android.vcpaper;

import android.view.View;
import android.widget.LinearLayout;

import com.bridefen.android.pad.test.ResourceIds;
import com.bridefen.android.pad.test.ViewIds2;

class EditToggleListener implements View.OnClickListener {
	private final FaviateListActivity activity;

	EditToggleListener(FaviateListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		if (activity.actionButton.getText().equals(
				activity.getString(ResourceIds.editLabel))) {
			activity.actionButton.setText(activity
					.getString(ResourceIds.doneLabel));
			activity.editMode = true;
			LinearLayout deleteLayout = (LinearLayout) activity
					.findViewById(ViewIds2.deleteLayout);
			deleteLayout.setVisibility(View.VISIBLE);
			// Redrawing makes the adapter rebuild every row, swapping icons for check boxes and
			// choosing each row's click listener from editMode.
			activity.adapter.notifyDataSetChanged();

		} else {
			activity.actionButton.setText(activity
					.getString(ResourceIds.editLabel));
			LinearLayout deleteLayout = (LinearLayout) activity
					.findViewById(ViewIds2.deleteLayout);
			deleteLayout.setVisibility(View.GONE);
			activity.editMode = false;
			activity.adapter.notifyDataSetChanged();
		}
	}
}
