/*
 * Dialog offering two choices in a grid, taking a photo and choosing one, with its title set from
 * resources. The constructor fills items and builds the adapter. bindActivity must be called
 * afterwards to attach PickerItemListener, which acts on the tapped position and uses
 * REQUEST_CAMERA and REQUEST_GALLERY as request codes.
 */
package com.bridefen.android.reader.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.GridView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.bridefen.android.pad.test.LayoutIds;
import com.bridefen.android.pad.test.StringIds;
import com.bridefen.android.pad.test.ViewIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ImagePickerDialog extends Dialog {

	/**
	 * Each element is an int[] holding one string resource id. List order fixes the grid position:
	 * 0 for taking a photo, 1 for choosing one, which PickerItemListener switches on.
	 */
	private List items = new ArrayList();

	private GridView gridView;

	public static final int REQUEST_CAMERA = 2;

	public static final int REQUEST_GALLERY = 3;

	public ImagePickerDialog(Context context) {
		super(context);
		int[] i2 = { StringIds.take_photo };
		items.add(i2);

		int[] i1 = { StringIds.choose_photo };
		items.add(i1);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(LayoutIds.image_picker_dialog);
		setCanceledOnTouchOutside(true);

		populateItems();
	}

	/**
	 * Maps each id to its string under "text", which the adapter binds to the item_text view of
	 * each cell.
	 */
	private void populateItems() {
		List entries = new ArrayList();
		for (Iterator it = items.iterator(); it.hasNext();) {
			int[] ids = (int[]) it.next();

			Map entry = new HashMap();
			entry.put("text", getContext().getString(ids[0]));
			entries.add(entry);
		}

		SimpleAdapter adapter = new SimpleAdapter(getContext(), entries, LayoutIds.image_picker_item,
				new String[] { "text" }, new int[] { ViewIds.item_text });

		gridView = (GridView) this.findViewById(ViewIds.picker_grid);
		gridView.setAdapter(adapter);

		((TextView) this.findViewById(ViewIds.dialog_title)).setText(getContext().getString(
				StringIds.image_picker_title));
	}

	public void bindActivity(Activity activity) {
		setOwnerActivity(activity);

		gridView.setOnItemClickListener(new PickerItemListener(this, activity));
	}
}
