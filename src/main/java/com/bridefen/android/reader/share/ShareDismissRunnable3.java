package com.bridefen.android.reader.share;

/**
 * Same behaviour as ShareDismissRunnable: dismisses the dialog only when one exists.
 */
class ShareDismissRunnable3 implements Runnable {

	final ShareActivity activity;

	ShareDismissRunnable3(ShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {		
				if(activity.progressDialog!=null){
					activity.progressDialog.dismiss();
				}
			
	}

}
