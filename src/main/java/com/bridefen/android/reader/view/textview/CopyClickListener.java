/*
 * Copies the toolbar target's selected text to the system clipboard. It then clears that
 * selection, removes the toolbar and shows a short confirmation toast; SelectionToolbar attaches
 * it to the copy button.
 */
package com.bridefen.android.reader.view.textview;

import android.content.Context;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import com.bridefen.android.pad.test.ResourceIds;

class CopyClickListener implements View.OnClickListener{

	private final Context context;
	final SelectionToolbar owner;
	CopyClickListener(SelectionToolbar owner,Context context) {
		this.owner=owner;
		this.context=context;
	}
	public void onClick(View v) {
		ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService("clipboard");
		clipboardManager.setText(owner.getTarget().getSelectedText());
		// The text is read before the selection is cleared, and hide() comes last because it sets
		// the owner's target to null.
		owner.target.clearSelection();
		owner.hide();
		Toast.makeText(context, context.getString(ResourceIds.copied_to_clipboard), Toast.LENGTH_SHORT).show();
	}
}
