/*
 * Test page that loads MCP contents in the background and lists the first books from AppDataCache.
 * initViews starts McpTestThread only when a network is available. McpTestHandler receives the
 * result and calls showResults, which fills a ListItemAdapter. refreshItemStates asks the holders
 * of the visible rows to refresh.
 */
package com.bridefen.android.screen.phone.setting;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.bridefen.android.operation.AppDataCache;
import com.bridefen.android.models.BookKey;
import com.bridefen.android.screen.phone.BaseFragment;
import com.bridefen.android.screen.phone.NetworkUtils;
import com.bridefen.android.screen.phone.resources.R;

@SuppressLint("ValidFragment")
public class McpTestFragment extends BaseFragment {

	private static final int MSG_TEST = 3;
	private ListItemAdapter adapter;
	
	private TitleSetter callback;
	private ListView testList;
	
	ProgressBar progressBar;
	
	public McpTestFragment() {
	}

	public McpTestFragment(TitleSetter callback) {
		this.callback = callback;
	}

	/**
	 * Created as a field initializer, so the handler binds to the constructing thread's looper.
	 * McpTestThread posts what 3 messages to it.
	 */
	Handler handler = new McpTestHandler(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = null;
		if (container != null) {
			view = (View) inflater.inflate(R.layout.layout_setting_test, null);
			initViews(view);
		}
		return view;
	}

	private void initViews(View view) {
		if (callback != null) {
			callback.setTitle(getString(R.string.mcp_test_note));
		}
		
		testList =(ListView)view.findViewById(R.id.test_lv); 
		boolean hasNetwork = NetworkUtils.isNetworkAvailable(this.getActivity());
        
		// With no network the test never runs, and the list stays empty with no message to the
		// user.
		if(hasNetwork) {
		     if(progressBar != null) progressBar.setVisibility(View.VISIBLE);
		     runMcpTest();
		}
	
	}
	
	private void runMcpTest() {
		McpTestThread thread = new McpTestThread(this);
		thread.start();
	}

	final void showResults() {
		// The adapter is made once and kept, so each later call appends another batch of up to ten
		// books to the same list.
		if (adapter == null) 
			adapter = new ListItemAdapter(this.getActivity());
		
		adapter.addItems(AppDataCache.getInstance().mcpContents.getBooks());
		testList.setAdapter(adapter);
		adapter.notifyDataSetChanged();
	}
	
	 @Override
     public void onStop() {
     	super.onStop();
     }
	 
	public void refreshItemStates(int bookId) {
		// getChildCount counts only rows currently attached to the ListView, so off-screen rows
		// are not visited.
		int count = this.testList.getChildCount();
        BookItemHolder holder;
        for(int i=0; i < count; i++) {
        	holder = (BookItemHolder) this.testList.getChildAt(i).getTag();
    		
    		if (holder != null) {
    			 
    			if (holder != null && holder.book != null && ((BookKey) holder.book.getKeys().get(0)).getId() == bookId); 
    			     holder.refresh();
    		}
    	}
	}

}
