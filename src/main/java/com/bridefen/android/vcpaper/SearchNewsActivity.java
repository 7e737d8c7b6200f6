/*
 * Searches news by a typed keyword: the editor action and button listeners lead to performSearch,
 * which checks the keyword and runs a SearchNewsTask, and the list shows rows through
 * NewsListAdapter. Only the latest task is kept in searchTask, and a new keyword cancels an
 * unfinished earlier task.
 */
package com.bridefen.android.vcpaper;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bridefen.android.models.ChannelPage;
import com.bridefen.android.pad.test.AnimIds;
import com.bridefen.android.pad.test.LayoutIds;
import com.bridefen.android.pad.test.ResourceIds;
import com.bridefen.android.pad.test.ViewIds2;

public class SearchNewsActivity extends Activity{
	EditText searchInput;
	private ListView resultList;
	NewsListAdapter adapter;
	ChannelPage newsModel;	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	   super.onCreate(savedInstanceState);
	   setContentView(LayoutIds.search_news);
	   getWindow().setFlags(
			   WindowManager.LayoutParams.FLAG_FULLSCREEN,
	   		   WindowManager.LayoutParams.FLAG_FULLSCREEN);
	   
	   Button leftButton;
	   Button searchButton;
	   leftButton = (Button) findViewById(ViewIds2.title_left_button);
	   searchInput = (EditText) findViewById(ViewIds2.search_input);
	   searchButton = (Button) findViewById(ViewIds2.search_button);
	   
	   TextView titleView;
       titleView = (TextView) findViewById(ViewIds2.title_text);
       titleView.setText(getString(ResourceIds.search_title));
       
       resultList=(ListView)this.findViewById(ViewIds2.search_result_list);
       adapter=new NewsListAdapter(this);
       resultList.setAdapter(adapter);
       resultList.setItemsCanFocus(false);
       // Rows cannot take focus, so taps go to the list items themselves rather than to views
       // inside them.
       resultList.setChoiceMode(	ListView.CHOICE_MODE_MULTIPLE);

       progressBar = (ProgressBar) findViewById(ViewIds2.loading_progress);
       
	   leftButton.setOnClickListener(new SearchClickListener(this));
	   searchInput.setFocusable(true);
	   searchInput.requestFocus();
	   searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
	   
	   searchButton.setOnClickListener(new ClearSearchListener(this));
	   
	}
	
	ProgressBar progressBar;
	private SearchNewsTask searchTask;
	
	/**
	 * Trims the input, and an empty keyword only shows a toast. Otherwise the keyboard is hidden
	 * and a new task starts, unless the last task's keyword equals this one ignoring case, so
	 * searching "Sports" right after "sports" starts nothing. Every path returns true.
	 */
	protected boolean performSearch() {
		String searchWord;
		searchWord=this.searchInput.getText().toString().trim();
		if (TextUtils.isEmpty(searchWord)){
			Toast.makeText(this, getString(ResourceIds.search_keyword_empty), Toast.LENGTH_SHORT).show();
			return true;
		}
		InputMethodManager imm=(InputMethodManager)getSystemService(Context.
				INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
		
		if(searchTask!=null){
			if(searchTask.keyword==null || !searchTask.keyword.equalsIgnoreCase(searchInput.getText().toString().trim())){
				// another task 
				if(searchTask.getStatus()!=null){
					// An unfinished earlier task is cancelled with interruption before the new one
					// takes its place in searchTask.
					if(searchTask.getStatus()!=AsyncTask.Status.FINISHED){
						searchTask.cancel(true);
					}
				}
				startSearch();
			}
			
		}else{
			startSearch();
		}
		
		return true;
	}
	
	public void startSearch(){
		// A fresh task is built each time because an AsyncTask instance can execute only once; it
		// is given no arguments.
		searchTask = new SearchNewsTask(this);
        searchTask.execute(new String[0]);
	}
	
	@Override
	public void finish() {
	    super.finish();
	    // Closing plays the exit animation with no enter animation for the screen underneath.
	    overridePendingTransition(0,AnimIds.activity_exit);
	}
	
}
