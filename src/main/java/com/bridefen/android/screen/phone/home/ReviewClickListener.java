/*
 * Opens ReviewActivity for the fragment's content id when the review button is clicked. It passes
 * the id as the "contentId" extra and uses request code 17.
 */
package com.bridefen.android.screen.phone.home;

import android.content.Intent;
import android.view.View;

import com.bridefen.android.screen.phone.resources.R;

class ReviewClickListener implements View.OnClickListener {

    final CommentFragment fragment;

    ReviewClickListener(CommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    	 Intent intent = new Intent(fragment.getActivity(), ReviewActivity.class);
    	 intent.putExtra("contentId", fragment.contentId);
         // Starting through the fragment routes the result for request code 17 back to this
         // fragment.
         fragment.startActivityForResult(intent, 17);
         // Called right after the start so the slide transition applies to the activity just
         // launched.
         fragment.getActivity().overridePendingTransition(R.anim.vc_fa_activity_right_in, R.anim.vc_fa_activity_left_out);
       }
}
