/*
 * Share button listener for the details screen that picks one of two paths based on the
 * share_system_default string resource. When it equals "true", ShareContentActivity starts
 * directly with is_default true, the content name and id, and a fade transition. Otherwise a
 * ShareDialog opens for the same content so the user can pick a share type.
 */
package com.bridefen.android.screen.phone.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bridefen.android.screen.phone.share.ShareContentActivity;
import com.bridefen.android.screen.phone.resources.R;

class ShareButtonListener implements android.view.View.OnClickListener {

    ShareButtonListener(BookDetailsFragment fragment) {
    	super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if((fragment).getActivity().getString(R.string.share_system_default).equals("true"))
        {
            Intent intentShare = new Intent((fragment).getActivity(), ShareContentActivity.class);
            Bundle bundle = new Bundle();
            bundle.putBoolean("is_default", true);
            bundle.putString("content_name", (fragment).content.getName());
            bundle.putInt("content_id", (fragment).content.getId());
            intentShare.putExtras(bundle);
            (fragment).getActivity().startActivity(intentShare);
            (fragment).getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        } else
        {
            ShareDialog dialog = new ShareDialog((fragment).getActivity(), (fragment).content.getId(), (fragment).content.getName());
            dialog.requestWindowFeature(1);
            // Touching outside closes the dialog without sharing.
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }
    }

    final BookDetailsFragment fragment;
}
