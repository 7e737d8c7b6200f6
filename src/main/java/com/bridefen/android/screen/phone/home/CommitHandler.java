/*
 * Handler that receives CommitThread's submission result on the thread it was created on; it acts
 * only on messages whose what is 17.
 */
package com.bridefen.android.screen.phone.home;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.bridefen.android.models.Score;
import com.bridefen.android.screen.phone.ErrorHandler;
import com.bridefen.android.screen.phone.resources.R;

class CommitHandler extends Handler {

    CommitHandler(ReviewFragment fragment) {
    	super();
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        if(msg.what == 17)
        {
            // Result code 200 is treated as success. The comment box is cleared, the score from
            // msg.obj is returned under the score extra with result code 100, and the activity
            // finishes. Any other code goes to ErrorHandler.
            if(msg.arg1 == 200)
            {
                Toast.makeText((fragment).getActivity(), R.string.toast_submit_review_succeed, Toast.LENGTH_LONG).show();
                (fragment).commentText.setText("");
                Score score = (Score)msg.obj;
                Intent intent = new Intent();
                intent.putExtra("score", score.getScore());
                (fragment).getActivity().setResult(100, intent);
                (fragment).getActivity().finish();
            } else
            {
                ErrorHandler.showErrorToast((fragment).getActivity(), msg.arg1);
            }
        }
    }

    final ReviewFragment fragment;
}
