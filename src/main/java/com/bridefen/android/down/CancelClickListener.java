/*
 * Click handler that cancels the purchase-info dialog, which also fires any cancel listener set on
 * it.
 */
package com.bridefen.android.down;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final PurchaseInfoDialog dialog;

    CancelClickListener(PurchaseInfoDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
    	dialog.cancel();
    }
}
