/*
 * Cleans up after a ContentPopup closes: it drops the page's entry from the image cache by its id
 * tag, removes the page's views and clears the popup's reference.
 */
package com.bridefen.android.vcpaper.widget;

import android.widget.PopupWindow;

import com.bridefen.android.pad.test.ViewIds2;
import com.bridefen.android.reader.common.ImageCache;

class PopupDismissListener implements PopupWindow.OnDismissListener
{
    final ContentPopup popup;

    PopupDismissListener(ContentPopup contentPopup)
    {
        popup = contentPopup;
    }

    @Override
    public void onDismiss()
    {
        if (popup.contentLayout != null)
        {
            // The key is the chapter id that addContentPage stored in the id tag.
            ImageCache.getInstance().remove(
                    (String) popup.contentLayout.getTag(ViewIds2.tag_id));
            popup.contentLayout.removeAllViews();
            // Clearing the reference makes a second dismissal do nothing.
            popup.contentLayout = null;
        }
    }
}
