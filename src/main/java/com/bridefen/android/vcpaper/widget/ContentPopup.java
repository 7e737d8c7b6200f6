/*
 * Shows a chapter's content page full screen in a popup over the given view. The constructor
 * builds the popup only when none is showing and the context is a PaperReader, then fills it
 * through addContentPage. contentLayout holds the page until PopupDismissListener evicts its
 * cached images and clears it.
 */
package com.bridefen.android.vcpaper.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.bridefen.android.pad.test.Styles;
import com.bridefen.android.pad.test.ViewIds2;
import com.bridefen.android.reader.layout.BasePopup;
import com.bridefen.android.reader.layout.PageMetrics;
import com.bridefen.android.reader.mainfile.ReaderConfig;
import com.bridefen.android.reader.mainfile.ReaderInitializer;
import com.bridefen.android.reader.model.BookChapter;
import com.bridefen.android.reader.view.AbsoluteLayout;
import com.bridefen.android.vcpaper.PaperReader;

@SuppressLint("NewApi")
public class ContentPopup extends BasePopup
{
    
    public ContentPopup(Context context, AbsoluteLayout contentView,
            PageMetrics metrics, BookChapter contentRoot)
    {
        // An already showing popup is left as it is, so repeated construction does not stack
        // popups.
        if (popupWindow == null || !popupWindow.isShowing())
        {
            AbsoluteLayout rootLayout = new AbsoluteLayout(context);
            rootLayout.setBackgroundColor(Color.argb(0, 0, 0, 0));
            
            if (context instanceof PaperReader)
            {
                // A full-screen, focusable popup with a transparent root, centered over
                // contentView.
                popupWindow = new PopupWindow(rootLayout,
                        LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT,
                        true);
                popupWindow.setAnimationStyle(Styles.popup_animation);
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                popupWindow.showAtLocation(contentView, Gravity.CENTER, 0, 0);
                popupWindow.update();
                // The dismiss listener clears contentLayout and drops its image cache entry.
                popupWindow.setOnDismissListener(new PopupDismissListener(this));
                // The page is added after the popup is already on screen.
                addContentPage(context, rootLayout, metrics, contentRoot);
            }
        }
    }
    
    @SuppressLint("NewApi")
    private void addContentPage(Context context, AbsoluteLayout parent,
            PageMetrics metrics, BookChapter chapter)
    {
        if (context instanceof PaperReader)
        {
            PaperReader reader = (PaperReader) context;
            contentLayout = new AbsoluteLayout(context);
            // The id tag is read on dismiss as the ImageCache key; the content tag marks this
            // layout as a content page.
            contentLayout.setTag(ViewIds2.tag_content, "contentPage");
            contentLayout.setTag(ViewIds2.tag_id, chapter.getId());
            // Content is loaded before the layout is computed for the reader's current scroll
            // position.
            reader.loadPageContent(chapter, contentLayout);
            reader.getPageLayout(chapter, reader.currentScroll,
                    contentLayout);
            contentLayout.setOnTouchListener(new ContentTouchListener(this));
            
            parent.addView(contentLayout);

            // setX and setY only exist from API 11, hence the SDK check and the NewApi
            // suppression.
            if (ReaderConfig.autoScroll
                    && (Build.VERSION.SDK_INT > 10))
            {

                float displayX = ReaderInitializer.getInstance().getDisplayX();
                float displayY = ReaderInitializer.getInstance().getDisplayY();

                contentLayout.setX(displayX);
                contentLayout.setY(displayY);
            }
        }
    }

    /**
     * Null until a page is added and again after dismissal; PopupDismissListener reads and resets
     * it.
     */
    AbsoluteLayout contentLayout;
}
