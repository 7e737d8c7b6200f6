/*
 * Shows the cached favourites from PaperCache.getNewsList in a full-screen, title-less list that
 * allows multiple selections. The back, edit-toggle and delete buttons are wired to listeners that
 * receive this activity. Those listeners can reach the package-visible actionButton, adapter,
 * editMode and checkedItems fields.
 */
package com.bridefen.android.vcpaper;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.bridefen.android.pad.test.AnimIds;
import com.bridefen.android.pad.test.LayoutIds;
import com.bridefen.android.pad.test.ResourceIds;
import com.bridefen.android.pad.test.ViewIds2;

public class FaviateListActivity extends Activity{
	
	Button actionButton;
	private ListView listView = null;
	FavoriteListAdapter adapter = null;
	boolean editMode = false;
	/**
	 * Holds one selection flag per cached news item, and every flag starts false. It stays null
	 * when the cache has no list.
	 */
	boolean[] checkedItems = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must come before setContentView, or Android throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(LayoutIds.favoriteListLayout);
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN
						, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		// The caller's "backName" replaces the back button text only when it is non-null and
		// non-empty.
		String parentName = getIntent().getStringExtra("backName");
		Button backButton = (Button)findViewById(ViewIds2.backButton);
		if(parentName !=null && !parentName.equals("")){
			backButton.setText(parentName);
		}
		backButton.setOnClickListener(new BackClickListener(this));
		TextView titleView = (TextView)findViewById(ViewIds2.titleView);
		titleView.setText(getString(ResourceIds.favoriteTitle));
		actionButton = (Button)findViewById(ViewIds2.actionButton);
		actionButton.setVisibility(View.VISIBLE);
		actionButton.setOnClickListener(new EditToggleListener(this));
		Button delButton = (Button)findViewById(ViewIds2.editButton);
		delButton.setOnClickListener(new DeleteClickListener(this));
		listView = (ListView)findViewById(ViewIds2.listView);
		adapter = new FavoriteListAdapter(this,PaperCache.getNewsList());
		if(PaperCache.getNewsList()!=null){
			// Sized from the same cached list that the adapter shows, so the indexes line up one
			// to one.
			checkedItems = new boolean[PaperCache.getNewsList().size()];
			for(int i=0;i<PaperCache.getNewsList().size();i++){
				checkedItems[i] = false;
			}
		}
	    listView.setAdapter(adapter);    
	    listView.setItemsCanFocus(false);   
	    listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
	    
	}
	
	@Override
	public void finish() {
		super.finish();
		// Uses no enter animation (0) for the revealed activity and exitAnim for this one.
		overridePendingTransition(0,AnimIds.exitAnim);
	}
}
