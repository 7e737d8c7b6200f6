/*
 * Checks a review before it is submitted. The user must be logged in with a non-empty token, and
 * both a non-zero star rating and non-blank comment text are required, otherwise a toast names
 * what is missing. Only when all hold does it hide the keyboard and call
 * ReviewFragment.commitComment.
 */
package com.bridefen.android.screen.phone.home;

import android.view.View;
import android.widget.Toast;

import com.bridefen.android.screen.phone.MyApplication;
import com.bridefen.android.screen.phone.resources.R;

class CommitClickListener implements android.view.View.OnClickListener {

    final ReviewFragment fragment;

    CommitClickListener(ReviewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // A missing user, a null token or an empty token all count as not logged in, and the click
        // ends here.
        if(MyApplication.currentUser == null || MyApplication.currentUser.getToken() == null || MyApplication.currentUser.getToken().equals("")) {
            Toast.makeText((fragment).getActivity(), R.string.toast_user_no_login, Toast.LENGTH_SHORT).show();
            return;
        }
        // The three checks cover each missing case in turn: no stars and no text, no stars only,
        // or no text only. The text is trimmed, so whitespace alone counts as empty.
        if((fragment).ratingBar.getRating() == 0.0F && (fragment).commentText.getText().toString().trim().equals(""))
            Toast.makeText((fragment).getActivity(), R.string.toast_write_star_review, Toast.LENGTH_SHORT).show();
        else
        if((fragment).ratingBar.getRating() == 0.0F && !(fragment).commentText.getText().toString().trim().equals(""))
            Toast.makeText((fragment).getActivity(), R.string.toast_write_star, Toast.LENGTH_SHORT).show();
        else
        if((fragment).ratingBar.getRating() != 0.0F && (fragment).commentText.getText().toString().trim().equals(""))
            Toast.makeText((fragment).getActivity(), (fragment).getString(R.string.toast_write_review), Toast.LENGTH_SHORT).show();
        else
        {
            (fragment).hideKeyboard(v);
            (fragment).commitComment();
        }
    }
}
