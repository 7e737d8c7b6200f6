/*
 * Back-button handler that returns the home activity from whichever sub-page, comment or detail,
 * its currentPage field names.
 */
package com.bridefen.android.screen.phone.home;

import android.view.View;

class CommentDetailClickListener implements android.view.View.OnClickListener {

    final HomeActivity homeActivity;

    CommentDetailClickListener(HomeActivity activity) {
        homeActivity = activity;
    }

    public void onClick(View v)
    {
        // Neither back action runs when currentPage holds another value.
        if (homeActivity.currentPage == "comment")
        {
          homeActivity.backFromComment();
        }
        else if (homeActivity.currentPage == "detail")
          homeActivity.backFromDetail();
    }
}
