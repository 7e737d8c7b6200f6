/*
 * On release of the Back key, dismisses the dialog and calls sendMessage(2) on its StartActivity,
 * the same steps DismissClickListener takes on a button click.
 */
package com.bridefen.android.screen.phone.resources;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**判断点击Back键的动作.*/
class BackKeyListener implements DialogInterface.OnKeyListener {

    /** 所属的StartActivity.*/
    final StartActivity activity;

    /**判断点击Back键的动作.
     * @param activityValue 所属的StartActivity
     */
    BackKeyListener(final StartActivity activityValue) {
        activity = activityValue;
    }

    @Override
    public boolean onKey(final DialogInterface dialog, final int keyCode,
            final KeyEvent event) {

        boolean deal = true;

        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getAction() == KeyEvent.ACTION_UP)) {
            dialog.dismiss();
            activity.sendMessage(2);
        } else {
            // Other keys, and the Back key's ACTION_DOWN, return false, which leaves them to the
            // dialog's own handling.
            deal = false;
        }
        return deal;
    }
}
