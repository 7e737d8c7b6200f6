/*
 * Builds one comment row. createView inflates the comment layout and keeps its title, date and
 * content text views, and bind writes a comment into those views, so createView must be called
 * before bind.
 */
package com.bridefen.android.vcpaper.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridefen.android.models.Comment;
import com.bridefen.android.pad.test.LayoutIds;
import com.bridefen.android.pad.test.ViewIds2;

import java.text.SimpleDateFormat;

public class CommentItemView
{
    private TextView dateView, titleView, contentView;
    private Context context;
    private LinearLayout root;
    
    public CommentItemView(Context context)
    {
        this.context = context;
    }
    
    public LinearLayout createView()
    {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent. Each call replaces the held root and views, so bind then
        // fills only the most recently created row.
        root = (LinearLayout) inflater.inflate(LayoutIds.comment_item, null);
        titleView = (TextView) root.findViewById(ViewIds2.comment_title);
        dateView = (TextView) root.findViewById(ViewIds2.comment_date);
        contentView = (TextView) root.findViewById(ViewIds2.comment_content);
        return root;
    }
    
    public void bind(Comment comment)
    {
        titleView.setText(comment.getTitle());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // The date is shown as year-month-day; a new formatter is built on each bind.
        String dateString = format.format(comment.getDate());
        dateView.setText(dateString);
        contentView.setText(comment.getContent());
    }
}
