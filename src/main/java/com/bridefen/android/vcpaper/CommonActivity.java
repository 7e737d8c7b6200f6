/*
 * Runs AppConfig.configure in onCreate with seven string resources, the last one read as an
 * integer. It also gives subclasses helpers for info alerts and centred short toasts, and a finish
 * that first tries to unregister the exit receiver.
 */
package com.bridefen.android.vcpaper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Toast;

import com.bridefen.android.AppConfig;
import com.bridefen.android.pad.test.ResourceIds;

/**
 * Base activity that configures the app's server settings on creation (AppConfig.configure, once
 * per process) and offers shared alert and toast helpers.
 */
public class CommonActivity  extends Activity{
	
	public static final String EXIT_APP ="ExitApp";
	
    /**
     * Built with this activity; finish removes it before the activity closes.
     */
    private BroadcastReceiver exitReceiver = new ExitReceiver(this);
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The last setting (the channel level) is parsed as an integer here, so a non-numeric string
        // throws NumberFormatException during onCreate.
        AppConfig.configure(this, getResources().getString(ResourceIds.exitTitle),getResources().getString(ResourceIds.exitMessage), getResources().getString(ResourceIds.exitButton),getResources().getString(ResourceIds.exitCancelButton),getResources().getString(ResourceIds.exitTip),
        		getResources().getString(ResourceIds.exitAction),new Integer(getResources().getString(ResourceIds.exitCode)).intValue());
       
    }
    
    @Override
    public void onResume() {
    	super.onResume();
    }
    
    @Override
    public void finish() {
    	// unregisterReceiver throws if the receiver is not registered, and the empty catch lets
    	// super.finish still run in that case.
    	try{
		  	 unregisterReceiver(exitReceiver);
		}catch(Exception e){
		  	
		}	
		super.finish();
    }
    
    public void showAlert(String message){
  	  showAlert(message,null);
  	 }
   
    /**
     * A null title falls back to the defaultTitle resource. The OK button and key presses go to
     * listeners that receive this activity.
     */
    public void showAlert(String message,String title){
    	AlertDialog dialog = new AlertDialog.Builder(this).create();
		if (title == null) {
			dialog.setTitle(getString(ResourceIds.defaultTitle));
		} else
			dialog.setTitle(title);
		dialog.setMessage(message);
		dialog.setIcon(android.R.drawable.ic_dialog_info);
		dialog.setButton(getString(ResourceIds.okButton), new OkClickListener(this));
		dialog.setOnKeyListener(new BackKeyListener(this));
		dialog.show();
   	}
   
    public void showDismissAlert(String message){
    	showDismissAlert(message,null);
   	}
   
    /**
     * Same dialog as showAlert, except that both listeners also receive the dialog instance
     * itself.
     */
    public void showDismissAlert(String message,String title){
    	AlertDialog dialog = new AlertDialog.Builder(this).create();
		if (title == null) {
			dialog.setTitle(getString(ResourceIds.defaultTitle));
		} else
			dialog.setTitle(title);
		dialog.setMessage(message);
		dialog.setIcon(android.R.drawable.ic_dialog_info);
		dialog.setButton(getString(ResourceIds.okButton), new DismissClickListener(this,dialog));
		dialog.setOnKeyListener(new DismissKeyListener(this,dialog));
		dialog.show();
   	}
       
    
    public void showToast(String info) {
    	Toast toast = Toast.makeText(this, info, Toast.LENGTH_SHORT);
    	// Centres the toast and halves the default offsets, so default offsets of 0 and 64 become
    	// 0 and 32.
    	toast.setGravity(Gravity.CENTER, toast.getXOffset() / 2, toast.getYOffset() / 2);
    	toast.show();
    }
}
