/*
 * Shows a screen without a title bar and hands the start-up work to a StartPaperTask, which it
 * runs with an empty argument array.
 */
package com.bridefen.android.pad.test;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.Window;

import com.bridefen.android.vcpaper.CommonActivity;

public class StartPaperActivity extends CommonActivity { 
	private static final String TAG = "StartActivity";  
    private String text  ; 
	ProgressDialog progressDialog=null;
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    	// This call must come before setContentView; calling it afterwards makes Android throw.
    	requestWindowFeature(Window.FEATURE_NO_TITLE);    	
        setContentView(LayoutIds.az);

    	// the actual work is done in a background task
    	new StartPaperTask(this).execute(new String[0]); 
    }    

}
