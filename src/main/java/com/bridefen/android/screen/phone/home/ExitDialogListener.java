/*
 * ConfirmCallback bound to a ReviewFragment; its cancel and confirm callbacks both return without
 * doing anything.
 */
package com.bridefen.android.screen.phone.home;

import com.bridefen.android.widget.ConfirmCallback;

class ExitDialogListener implements ConfirmCallback {

    ExitDialogListener(ReviewFragment fragment) {
    	super();
        this.fragment = fragment;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
    }

    final ReviewFragment fragment;
}
