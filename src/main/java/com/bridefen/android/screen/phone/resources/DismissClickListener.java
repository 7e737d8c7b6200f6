/*
 * Dialog button listener that dismisses the dialog, then calls sendMessage(2) on its
 * StartActivity, as BackKeyListener does for the Back key.
 */
package com.bridefen.android.screen.phone.resources;

import android.content.DialogInterface;

/**点击后关闭对话框，并通知StartActivity.*/
class DismissClickListener implements DialogInterface.OnClickListener {

    /** 所属的StartActivity.*/
    final StartActivity activity;

    /**对话框点击监听器.
     * @param activityValue 所属的StartActivity
     */
    DismissClickListener(final StartActivity activityValue) {
        activity = activityValue;
    }

    /**
     * The which argument is ignored, so every button this listener is attached to gives the same
     * result.
     */
    @Override
    public void onClick(final DialogInterface dialog,
            final int which) {
        dialog.dismiss();
        activity.sendMessage(2);
    }
}
