/*
 * Supplies the thumbnail strip. Each item is a scrolling vertical column of square thumbnails for
 * one page group, loaded asynchronously on the panel's executor, and each thumbnail carries its
 * page id for ThumbClickListener. Items at or beyond pageCount are filled by the panel's
 * addThumbnail instead.
 */
package com.bridefen.android.reader.layout;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.bridefen.android.pad.test.DrawableIds;
import com.bridefen.android.pad.test.ViewIds2;
import com.bridefen.android.reader.model.PageItem;
import com.bridefen.android.reader.mainfile.ReaderInitializer;
import com.bridefen.android.reader.util.ThumbnailLoadTask;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.concurrent.RejectedExecutionException;

class PageAdapter extends BaseAdapter {

    private Context context;
    private PageMetrics bookModel;

    final ControllerPanel panel;

    public PageAdapter(ControllerPanel panel, Context context, PageMetrics bookModel) {
        this.panel = panel;
        this.context = context;
        this.bookModel = bookModel;
    }

    public int getCount() {
        // Double-page mode adds one item past the page groups; for example, 10 groups give 11
        // items.
        if (ReaderInitializer.isDoublePage) {
            return bookModel.getPageGroups().size() + 1;
        } else {
            return bookModel.getPageGroups().size();
        }
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * The local panel is the new thumbnail column; the ControllerPanel field is reached through
     * this.panel.
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        LinearLayout panel;
        // A recycled view is returned as it is, without rebuilding its thumbnails for the new
        // position.
        if (convertView != null) {
            view = convertView;
        } else {

            view = new ScrollView(context);
            panel = new LinearLayout(context);
            panel.setOrientation(LinearLayout.VERTICAL);
            panel.setGravity(Gravity.CENTER_HORIZONTAL);
            if (position < this.panel.pageCount) {

                ArrayList items = (ArrayList) bookModel.getPageGroups().get(position);

                for (int i = 0; i < items.size(); i++) {
                    PageItem pageItem = (PageItem) items.get(i);
                    ImageView mImageView = new ImageView(context);

                    // The placeholder shows until the ThumbnailLoadTask replaces it, and the
                    // square size comes from panel.thumbnailWidth.
                    mImageView.setImageResource(DrawableIds.thumbnailPlaceholder);
                    Gallery.LayoutParams layout = new Gallery.LayoutParams(this.panel.thumbnailWidth,
                            this.panel.thumbnailWidth);
                    mImageView.setLayoutParams(layout);

                    final ThumbnailLoadTask loadTask = new ThumbnailLoadTask(mImageView, position, context,
                            bookModel, pageItem.getThumbnailPath());

                    // Thumbnail, share and display-mode actions shut the executor down, after
                    // which it rejects new tasks. The rejection is logged and the placeholder
                    // stays.
                    try {
                        this.panel.executor.execute(loadTask);
                    } catch (RejectedExecutionException e) {
                        Log.v(ControllerPanel.TAG, "submit task fail");
                    }

                    mImageView.setScaleType(android.widget.ImageView.ScaleType.FIT_CENTER);

                    // ThumbClickListener reads this page id tag to choose the page to open.
                    mImageView.setTag(ViewIds2.pageIdTag, pageItem.getPage());
                    mImageView.setOnClickListener(new ThumbClickListener(this.panel));

                    panel.addView(mImageView);
                }
                ((ViewGroup)view).addView(panel);
                view.setLayoutParams(new Gallery.LayoutParams(this.panel.thumbnailWidth, ViewGroup.LayoutParams.MATCH_PARENT));

                view.setTag(position);
                return view;
            } else {
                this.panel.addThumbnail(view, panel, bookModel);
            }
        }
        return view;
    }
}
