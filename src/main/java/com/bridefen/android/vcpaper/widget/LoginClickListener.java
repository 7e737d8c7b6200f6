/*
 * Opens the logout screen when a user with a non-empty id is signed in and the login screen
 * otherwise, using the menu holder's context.
 */
package com.bridefen.android.vcpaper.widget;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.bridefen.android.pad.test.AnimIds;
import com.bridefen.android.vcpaper.PaperReader;
import com.bridefen.android.vcpaper.UserLoginActivity;
import com.bridefen.android.vcpaper.UserLogoutActivity;

class LoginClickListener implements View.OnClickListener
{
    final MenuHolder holder;

    LoginClickListener(MenuHolder holder)
    {
        this.holder = holder;
    }

    @Override
    public void onClick(View v)
    {
        // A user object whose id is empty counts as signed out.
        if (PaperReader.user != null
                && !TextUtils.isEmpty(PaperReader.user.getUserId()))
        {
            Intent intent = new Intent(this.holder.context, UserLogoutActivity.class);
            this.holder.context.startActivity(intent);
            ((Activity) this.holder.context)
                    .overridePendingTransition(AnimIds.activity_enter, 0);
        } else
        {
            Intent intent = new Intent(this.holder.context, UserLoginActivity.class);
            this.holder.context.startActivity(intent);
            ((Activity) this.holder.context)
                    .overridePendingTransition(AnimIds.activity_enter, 0);
        }
    }
}
