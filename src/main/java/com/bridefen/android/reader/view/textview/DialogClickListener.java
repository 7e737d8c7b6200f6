/*
 * Opens a MenuDialog that carries the selected text of the toolbar's target under the "CONTENT"
 * key, then clears that selection and removes the toolbar. The context must be an Activity because
 * it is cast for bindActivity.
 */
package com.bridefen.android.reader.view.textview;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.bridefen.android.pad.test.Styles;
import com.bridefen.android.reader.dialog.MenuDialog;

class DialogClickListener implements View.OnClickListener{

	private final Context context;
	final SelectionToolbar owner;
	DialogClickListener(SelectionToolbar owner,Context context) {
		this.owner=owner;
		this.context=context;
	}
	public void onClick(View v) {
		Bundle b=new Bundle();
		b.putString("CONTENT",owner.getTarget().getSelectedText());
		MenuDialog dialog=new MenuDialog(context,Styles.menu_dialog);
		dialog.bindActivity((Activity)context);
		dialog.setExtras(b);
		dialog.show();
		// The text is already in the bundle, so clearing is safe here; the next redraw empties
		// selectedText, and hide() nulls the target, so it goes last.
		owner.target.clearSelection();
		owner.hide();
	}
}
