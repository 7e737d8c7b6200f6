/*
 * Click handler for the order button that starts an online download of the channel stored in the
 * button's tag, after filtering double clicks and requiring a logged-in user.
 */
package com.bridefen.android.screen.phone.home;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.bridefen.android.down.OnlineDownloader;
import com.bridefen.android.models.Channel;
import com.bridefen.android.screen.phone.ClickGuard;
import com.bridefen.android.screen.phone.MyApplication;
import com.bridefen.android.screen.phone.resources.R;

class PurchaseClickListener
implements android.view.View.OnClickListener {

    final HomeActivity homeActivity;

    PurchaseClickListener(HomeActivity activity) {
        homeActivity = activity;
    }

    public void onClick(View v)
    {
        if (ClickGuard.isDoubleClick())
            return;
        // An empty or null token counts as logged out; the user gets a toast and nothing is
        // started.
        if (TextUtils.isEmpty(MyApplication.currentUser.getToken())) {
            Toast.makeText(MyApplication.appContext2, R.string.buy_nologin, Toast.LENGTH_SHORT).show();
        } else {
            new OnlineDownloader(homeActivity, (Channel) homeActivity.orderButton.getTag()).startDownload();
        }
    }
}
