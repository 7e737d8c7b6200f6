/*
 * Shows the comments for one news item in a paged list that loads 20 at a time. onCreate starts a
 * LoadCommentsTask at offset 0. updateComments reads commentData to set pull-to-load on or off and
 * to fill the adapter, and onLoadMore requests the next page starting at the loaded count. An OK
 * result from another screen reloads from the start.
 */
package com.bridefen.android.vcpaper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bridefen.android.models.CommentPage;
import com.bridefen.android.pad.test.AnimIds;
import com.bridefen.android.pad.test.LayoutIds;
import com.bridefen.android.pad.test.ResourceIds;
import com.bridefen.android.pad.test.ViewIds2;
import com.bridefen.android.reader.view.PaperListListener;
import com.bridefen.android.reader.view.PaperListView;
import com.bridefen.android.vcpaper.adapter.CommentListAdapter;

import java.util.List;

public class SeeCommentsActivity extends Activity implements PaperListListener{
	Button loadMoreButton;
	CommentPage commentData;
	int newsId;
	private LoadCommentsTask loadTask;
	ProgressBar progressBar;
	private CommentListAdapter commentAdapter;
	PaperListView commentList;

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(LayoutIds.see_comments);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Intent intent = getIntent();
        String backName = intent.getStringExtra("backName");
        // newsId falls back to 0 when the intent carries no such extra.
        newsId=intent.getIntExtra("newsId", 0);
        Button leftButton = (Button) findViewById(ViewIds2.title_left_button);

        // The back button keeps its layout text unless a non-empty backName is passed.
        if (backName != null && !backName.equals("")) {
            leftButton.setText(backName);
        }
        leftButton.setOnClickListener(new BackClickListener(this));
        TextView titleView=(TextView) findViewById(ViewIds2.title_text);
        titleView.setText(getString(ResourceIds.comments_title));
        // This right-hand title button is labelled as the write-comment action and gets that
        // listener.
        loadMoreButton = (Button) findViewById(ViewIds2.title_right_button);      
        loadMoreButton.setVisibility(View.VISIBLE);
        loadMoreButton.setText(getString(ResourceIds.write_comment));
        loadMoreButton.setOnClickListener(new WriteCommentsClickListener(this));
        
        commentList = (PaperListView) findViewById(ViewIds2.comment_list);
        commentList.setPaperListListener(this);
        if(commentAdapter == null){
        	commentAdapter = new CommentListAdapter(this);
        }
        commentList.setAdapter(commentAdapter);
        // Only pull-to-load is used, so the onRefresh callback does nothing.
        commentList.setPullRefreshEnable(false);
        commentList.setPullLoadEnable(true);
        progressBar=(ProgressBar)findViewById(ViewIds2.loading_progress);
        loadComments(this, 0, 20);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any OK result, whatever the request code, reloads the first page of 20 from offset 0.
		switch (resultCode) {
        case Activity.RESULT_OK:
           loadComments(this, 0, 20);
    	   break;
        }
	}

	/**
	 * Reads commentData without a null check, so it must run only after commentData is set. With
	 * no comments it shows a toast and turns loading-more off. Otherwise loading-more stays on
	 * only while loaded < total: 20 of 45 keeps it on, and 45 of 45 stops it. The adapter always
	 * receives the whole list.
	 */
	final void updateComments(){
        if(commentData.getLoadedCount()==0){
            Toast.makeText(this, getString(ResourceIds.no_comments), Toast.LENGTH_SHORT).show();
            commentList.setPullLoadEnable(false);
        }else{
        	if(commentData.getLoadedCount() >= commentData.getTotalCount()){
        		commentList.stopLoadMore();
            	commentList.setPullLoadEnable(false);            
        	}else{
        		commentList.setPullLoadEnable(true);    
        	}
            List comments = commentData.getComments();
            if(commentAdapter == null){
            	commentAdapter =new CommentListAdapter(this);
            }
            commentAdapter.setComments(comments);
    		commentAdapter.notifyDataSetChanged();
        }
    }

	public void loadComments(Context context, int offset, int pageSize) {
		 // Replaces loadTask with a new task for the given offset and page size; the task is built
		 // with this activity.
		 loadTask = new LoadCommentsTask(this, offset, pageSize);
	     loadTask.execute(new String[0]);
	}
	
	@Override
	public void finish() {
	    super.finish();
	    overridePendingTransition(0,AnimIds.activity_exit);
	}
	
	@Override
	public void onRefresh() {	}

	@Override
	public void onLoadMore() {

		// A pull that comes before the first page has arrived just ends the loading indicator.
		if(commentData == null){
			commentList.stopLoadMore();
			return;
		}
		if(commentData.getTotalCount() > commentData.getLoadedCount()){
			// The running task is cancelled first so loadTask holds only the newest request; the
			// next offset is the loaded count, for example 20 after the first page.
			loadTask.cancel(true);
			loadTask = new LoadCommentsTask(this, commentData.getLoadedCount(), 20);
		     loadTask.execute(new String[0]);			
		}else{
        	commentList.stopLoadMore();
        	commentList.setPullLoadEnable(false); 
		}
		
	}
}
