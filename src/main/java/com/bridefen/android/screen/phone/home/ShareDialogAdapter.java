/*
 * Grid adapter for ShareDialog backed by the static AppConfig.shareList of Integer share type
 * codes; each item's id is the code itself. Each row shows the name and icon that the dialog
 * resolves for its code.
 */
package com.bridefen.android.screen.phone.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridefen.android.screen.phone.AppConfig;
import com.bridefen.android.screen.phone.resources.R;

public class ShareDialogAdapter extends BaseAdapter {

    public ShareDialogAdapter(ShareDialog dialog) {
    	super();
        this.dialog = dialog;
    }

    @Override
	public int getCount() {
        return AppConfig.shareList.size();
    }

    @Override
	public Object getItem(int position) {
        return AppConfig.shareList.get(position);
    }

    @Override
	public long getItemId(int position) {
        return ((Integer)AppConfig.shareList.get(position)).intValue();
    }

    @Override
	public View getView(int position, View convertView, ViewGroup parent) {
        ShareViewHolder viewHolder;
        // Rows are inflated once and reused through the ShareViewHolder stored in the tag, so only
        // the text, icon and listener are rebound.
        if (convertView == null) {
            viewHolder = new ShareViewHolder();
            convertView = dialog.inflater.inflate(R.layout.dialog_sns_item, null);
            viewHolder.icon = (ImageView)convertView.findViewById(R.id.sns_item_imageView);
            viewHolder.title = (TextView)convertView.findViewById(R.id.sns_item_textView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ShareViewHolder)convertView.getTag();
        }
        viewHolder.title.setText(dialog.getShareName(dialog.context, ((Integer)AppConfig.shareList.get(position)).intValue()));
        dialog.setShareIcon(viewHolder.icon, ((Integer)AppConfig.shareList.get(position)).intValue());
        // A new listener is attached on each bind, so a reused icon view shares the code at its
        // current position rather than an earlier one.
        viewHolder.icon.setOnClickListener(new ShareIconClickListener(this,position));
        return convertView;
    }

    final ShareDialog dialog;
}
