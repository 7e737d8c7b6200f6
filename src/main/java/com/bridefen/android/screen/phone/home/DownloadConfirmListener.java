/*
 * Positive-button listener for the password dialog. It starts DownloadService with a start action
 * for the given task, passing the typed password text as the fee extra, then dismisses the dialog
 * and shows the fragment's progress dialog.
 */
package com.bridefen.android.screen.phone.home;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.bridefen.android.down.DownloadService;
import com.bridefen.android.down.DownloadTask;

class DownloadConfirmListener implements android.content.DialogInterface.OnClickListener {

    DownloadConfirmListener(BookGridFragment bookGridFragment, DownloadTask task, EditText passText, Activity activity) {
    	super();
        fragment = bookGridFragment;
        this.task = task;
        this.passText = passText;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only the id, fee and task vary per click; the action, order type onetime, order method
        // key and type 19 are fixed values.
        Bundle bundle = new Bundle();
        bundle.putString("action", "start");
        bundle.putInt("id", task.getTaskId());
        bundle.putString("fee", passText.getText().toString());
        bundle.putString("OrderType", "onetime");
        bundle.putString("OrderMethod", "key");
        bundle.putInt("type", 19);
        bundle.putSerializable("task", task);
        Intent intent = new Intent(activity, DownloadService.class);
        intent.putExtras(bundle);
        activity.startService(intent);
        if(dialog != null)
            dialog.dismiss();
        // Shown after the service is started; BookGridFragment.refreshGrid dismisses it when it is
        // showing.
        fragment.showProgressDialog();
    }

    final BookGridFragment fragment;
    private final DownloadTask task;
    private final EditText passText;
    private final Activity activity;
}
