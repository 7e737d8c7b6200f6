/*
 * Opens the news search screen from the menu holder's context with the enter animation.
 */
package com.bridefen.android.vcpaper.widget;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.bridefen.android.pad.test.AnimIds;
import com.bridefen.android.vcpaper.SearchNewsActivity;

class SearchClickListener implements View.OnClickListener
{
    final MenuHolder holder;
    
    SearchClickListener(MenuHolder BottomMenu)
    {
        holder = BottomMenu;
    }
    
    @Override
    public void onClick(View v)
    {
        Intent intent = new Intent(holder.context, SearchNewsActivity.class);
        holder.context.startActivity(intent);
        ((Activity) holder.context).overridePendingTransition(AnimIds.activity_enter, 0);
    }
}
