package com.bridefen.android.reader.layout;

import android.view.View;

import com.bridefen.android.reader.mainfile.Reader;

/**
 * A back action: closes the hidden page open over the page, or else goes to the page before.
 */
class BackClickListener implements View.OnClickListener {
	final ActionItem owner;

	BackClickListener(ActionItem owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		if (!(v.getContext() instanceof Reader)) {
			return;
		}
		Reader reader = (Reader) v.getContext();
		if (!reader.hiddenPages.isEmpty()) {
			((HistoryItem) reader.hiddenPages.get(reader.hiddenPages.size() - 1)).close();
			reader.goBackPage();
		} else if (reader.getCurrentIndex() > 0) {
			reader.switchPage(reader.getCurrentIndex() - 1);
		}
	}
}
