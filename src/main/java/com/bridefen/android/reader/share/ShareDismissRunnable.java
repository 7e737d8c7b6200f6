/*
 * Dismisses the given ShareActivity's progress dialog when run, and does nothing while that field
 * is null.
 */
package com.bridefen.android.reader.share;

class ShareDismissRunnable implements Runnable {

	final ShareActivity activity;

	ShareDismissRunnable(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if(activity.progressDialog!=null){
			activity.progressDialog.dismiss();
		}	
	}

}
