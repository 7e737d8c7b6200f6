/*
 * Click handler for one action of a CommentHolder. It reads the holder's action and news at click
 * time: favorite saves the news, view and write comments open their activities with the news id,
 * and share and back do nothing here. If the news is not loaded, favorite and both comment actions
 * show a not-loaded toast instead.
 */
package com.bridefen.android.vcpaper.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.bridefen.android.pad.test.AnimIds;
import com.bridefen.android.pad.test.ResourceIds;
import com.bridefen.android.vcpaper.PaperCache;
import com.bridefen.android.vcpaper.SeeCommentsActivity;
import com.bridefen.android.vcpaper.WriteCommentsActivity;
import com.bridefen.android.vcpaper.model.CommentState;

class CommentActionListener implements View.OnClickListener
{
    final CommentHolder owner;

    private final Context context;
    
    CommentActionListener(CommentHolder commentHolder, Context context)
    {
        owner = commentHolder;
        this.context = context;
    }
    
    @Override
    public void onClick(View view)
    {
        
        // action and news are read from the holder on each click, so changes made to the holder
        // after construction take effect.
        if (this.owner.action == CommentState.FAVORITE)
        {
            if (owner.news == null)
            {
                Toast.makeText(
                        context,
                        context.getString(ResourceIds.news_not_loaded),
                        Toast.LENGTH_SHORT).show();
            }
            else
            {
                // Stores the news in the database and puts it at the front of PaperCache's
                // in-memory list.
                PaperCache.saveNews(context, owner.news);
                Toast.makeText(context,
                        context.getString(ResourceIds.favorite_saved),
                        Toast.LENGTH_SHORT).show();
            }
        }
        else if (this.owner.action == CommentState.SHARE || this.owner.action == CommentState.BACK)
        {
            
        }
        else if (this.owner.action == CommentState.VIEW_COMMENTS)
        {
            if (owner.news == null)
            {
                Toast.makeText(
                        context,
                        context.getString(ResourceIds.news_not_loaded),
                        Toast.LENGTH_SHORT).show();
            }
            else
            {
                Intent intent = new Intent(context,
                        SeeCommentsActivity.class);
                // The receiving activity reads the news id from the "newsId" extra.
                intent.putExtra("newsId",
                        owner.news.getId());
                // The context must be an Activity, because the next statement casts it to one to
                // set the enter animation.
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(
                        AnimIds.activity_enter, 0);
            }
        }
        else if (this.owner.action == CommentState.WRITE_COMMENT)
        {
            if (owner.news == null)
            {
                Toast.makeText(
                        context,
                        context.getString(ResourceIds.news_not_loaded),
                        Toast.LENGTH_SHORT).show();
            }
            else
            {
                Intent intent = new Intent(context,
                        WriteCommentsActivity.class);
                // Same extra key and Activity requirement as the view-comments branch.
                intent.putExtra("newsId",
                        owner.news.getId());
                context.startActivity(intent);
                ((Activity) context).overridePendingTransition(
                        AnimIds.activity_enter, 0);
            }
        }
    }
}
