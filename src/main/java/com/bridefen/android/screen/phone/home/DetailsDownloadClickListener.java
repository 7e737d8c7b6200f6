/*
 * Download button listener for the book details screen. It ignores clicks that ClickGuard flags as
 * double clicks and passes the content, first item, a state string and the button to
 * DownloadManager2.onButtonClick.
 */
package com.bridefen.android.screen.phone.home;

import android.view.View;

import com.bridefen.android.down.DownloadManager2;
import com.bridefen.android.screen.phone.ClickGuard;

class DetailsDownloadClickListener implements android.view.View.OnClickListener {

    DetailsDownloadClickListener(BookDetailsFragment fragment) {
    	super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        if(!ClickGuard.isDoubleClick())
        {
            // A tag on the clicked view is used as the state string when present; without one, the
            // fragment's downloadState field is passed.
            if(view.getTag() != null)
                DownloadManager2.onButtonClick((fragment).getActivity(), (fragment).content, (fragment).firstItem, view.getTag().toString(), (fragment).downButton);
            else
                DownloadManager2.onButtonClick((fragment).getActivity(), (fragment).content, (fragment).firstItem, (fragment).downloadState, (fragment).downButton);
            if((fragment).downloadState == "pause")
                (fragment).startDownloadListener(true);
        }
    }

    final BookDetailsFragment fragment;
}
