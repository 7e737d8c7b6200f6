/*
 * Loads the book list of the fragment's channel off the main thread, then updates the fragment's
 * grid, empty-state text and pull-to-refresh mode. onPreExecute updates the activity's order
 * button, doInBackground asks BookLoader for the channel's contents, and onPostExecute reads the
 * loaded page back from AppDataCache under the channel code. A status of 200 means success. The
 * value 1000 is produced locally when there is no channel code, and it only hides the progress
 * bar.
 */
package com.bridefen.android.screen.phone.home;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.bridefen.android.operation.AppDataCache;
import com.bridefen.android.operation.BookLoader;
import com.bridefen.android.models.BookPage;
import com.bridefen.android.screen.phone.ErrorHandler;
import com.bridefen.android.screen.phone.resources.R;

class BookListLoadTask extends AsyncTask<Void, Void, Integer> {
	
	final BookGridFragment fragment;

	BookListLoadTask(BookGridFragment fragment) {
		this.fragment = fragment;
	}

    @Override
    protected void onPreExecute() {
        ((HomeActivity) fragment.getActivity()).updateOrderButton(false,fragment.channel);
    }

    @Override
    protected Integer doInBackground(Void... params) {
        return fetchBooks(params);
    }

    protected Integer fetchBooks(Void... params) {
        BookLoader bl = BookLoader.getInstance();
        // Without a channel code there is nothing to request, so the load is skipped and the
        // sentinel 1000 reaches showResult.
        if(TextUtils.isEmpty(fragment.channelCode)){
        	return 1000;
        }else{
        		// The status returned here drives showResult, which on 200 reads the page from
        		// AppDataCache.contentsById under this channel code.
        		return bl.loadContents(fragment.getActivity(), fragment.channelCode, true,false);
        }
       
    }

    @Override
    protected void onPostExecute(Integer result) {
      
       showResult(result);
    }

    protected void showResult(Integer result) {
    	if(fragment.progressBar != null && fragment.progressBar.getVisibility() == View.VISIBLE){
    		fragment.progressBar.setVisibility(View.GONE);
    	}
      
    	 if(result != 1000){
    	//get book list by channel 
        if (result.intValue() == 200) {
        	//init data for grideview
        	BookPage page = AppDataCache.getInstance().contentsById.get(fragment.channelCode);
        	// Three cases by count. Zero books keeps the empty text and disables pulling. Current
        	// equal to total means everything is loaded, so the text is hidden and pulling is off.
        	// Otherwise pulling from the end stays on, for example with 20 of 45 loaded.
        	int curnum = page.getCurrentCount();
        	    if(curnum==0)//0条数据，显示显示您还没有购买图书，去商城购买
        	    {
        	    	fragment.emptyText.setText(R.string.no_book);
        	        fragment.pullToRefresh.setMode(Mode.DISABLED);
        	    }else if(curnum != 0 && curnum == page.getTotalCount()){//总条数＝当前条数目时，
        	    	fragment.emptyText.setVisibility(View.GONE);
                    fragment.pullToRefresh.setMode(Mode.DISABLED);
        	    }else {
            	fragment.emptyText.setVisibility(View.GONE);
                fragment.pullToRefresh.setMode(Mode.PULL_FROM_END);
            }
            // The adapter reads fragment.books on every call, so the list must be assigned before
            // notifyDataSetChanged.
            fragment.books = page.getBooks();
            fragment.adapter.notifyDataSetChanged();
        } else {
        	// On any other status a toast describes the code and the grid keeps the books it
        	// already had.
        	ErrorHandler.showErrorToast(fragment.getActivity(), result.intValue());
        	fragment.emptyText.setText(R.string.net_info_sorry);
        }
        // Ends the pull-to-refresh indicator on both the success and the error path.
        fragment.pullToRefresh.onRefreshComplete();
        //finish loading
        fragment.refreshGrid();
    }
 } 
}
