/*
 * Starts the Reader activity full screen without a title bar. It passes along the incoming int
 * extra "next" (0 when absent) together with a "key" string and a "rootPath" of "singlebook", then
 * closes itself, leaving Reader in its place.
 */
package com.bridefen.android.pad.test;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import com.bridefen.android.reader.mainfile.Reader;

public class StartActivity extends Activity{   	
 	
	@Override  
    protected void onCreate(Bundle savedInstanceState) {
	     super.onCreate(savedInstanceState);  
	     // requestWindowFeature must run before setContentView, or Android throws at run time.
	     requestWindowFeature(Window.FEATURE_NO_TITLE);  
	     getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
	     WindowManager.LayoutParams.FLAG_FULLSCREEN); 
	     overridePendingTransition(AnimIds.h, AnimIds.g); 
        setContentView(LayoutIds.az); 

        Intent it=getIntent();
        int next=it.getIntExtra("next", 0);
        Intent intent=new Intent(this, Reader.class);  
        Bundle bundle=new Bundle();
        bundle.putString("key", getString(ResourceIds.aF));
        
        bundle.putString("rootPath", "singlebook");
        bundle.putInt("next", next);
        intent.putExtras(bundle);

        startActivity(intent); 
        
        overridePendingTransition(AnimIds.h,AnimIds.g);
        finish();//结束自身
		  
  }  
	



}
