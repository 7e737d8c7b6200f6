/*
 * Keeps DefaultShareActivity's counter current. onTextChanged recomputes remaining as maxLength
 * minus the edit box length, and afterTextChanged writes it into countView through the format
 * string. beforeTextChanged repaints the value left by the previous edit, so the shown number is
 * fresh only after afterTextChanged runs. For example, 135 characters show 5.
 */
package com.bridefen.android.reader.share;

import android.text.Editable;
import android.text.TextWatcher;

class DefaultShareTextWatcher implements TextWatcher {

	final DefaultShareActivity activity;
	private final String countFormat;
	
	
	DefaultShareTextWatcher(DefaultShareActivity defaultshareactivity, String s){
		activity = defaultshareactivity;
		countFormat = s;
	}


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {  
        activity.remaining = activity.maxLength - DefaultShareActivity.contentEditText.getText().length();  
    }  

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {  
        activity.countView.setText(String.format(countFormat, activity.remaining));  
    }  
      
    @Override
    public void afterTextChanged(Editable s) {  
        activity.countView.setText(String.format(countFormat, activity.remaining));  
    }  
    }
