/*
 * Shows the comments of one book, identified by contentId, in a list. A "more" footer button is
 * attached while fewer comments are held than the total. Comment pages live in
 * AppDataCache.commentsById, and background threads fill them and report through CommentHandler,
 * which copies the list into comments and calls updateFooter. The refresh argument decides whether
 * a cached page is shown directly or the first page is fetched again. CommentAdapter, the more
 * button's ItemClickListener and ReviewClickListener all work on this fragment's package-visible
 * fields.
 */
package com.bridefen.android.screen.phone.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bridefen.android.operation.AppDataCache;
import com.bridefen.android.models.CommentPage;
import com.bridefen.android.screen.phone.BaseFragment;
import com.bridefen.android.screen.phone.resources.R;

import java.util.List;

/**
 * Shows the comments of a book
 */
public class CommentFragment extends BaseFragment {

	/**
	 * Message code CommentHandler acts on; arg1 carries the load status, and 200 is treated as
	 * success.
	 */
	protected static final int MSG_LOAD_COMMENTS = 1;
	protected static final int MSG_LOAD_MORE = 2;
	
	/**
	 * Key into AppDataCache.commentsById for this fragment's page, and the id passed on to the
	 * review screen.
	 */
	int contentId;
	
	 private static final String ARG_REFRESH = "refresh";
	 private static final String ARG_CONTENT_ID = "contentid";

	private ListView commentList;
	 TextView emptyText;
	 /**
	  * Raw list shared with CommentAdapter; it is replaced from the cached page after each load.
	  */
	 List comments;
	 CommentAdapter adapter;
	 /**
	  * Built in code rather than taken from the layout, and attached as a list footer only while
	  * more comments remain.
	  */
	 Button moreButton;
	private ImageView reviewButton;
	private boolean refresh;

	/**
	 * Handler that receives the results of comment loading.
	 */
	 @SuppressLint("HandlerLeak")
	Handler handler = new CommentHandler(this);

	/**
	 * The arguments go into a Bundle so they survive when the system recreates the fragment;
	 * onCreate reads them back.
	 */
	static CommentFragment newInstance(boolean refresh, int contentId) {
		CommentFragment fragment = new CommentFragment();
		Bundle args = new Bundle();
	    args.putBoolean(ARG_REFRESH, refresh);
	    args.putInt(ARG_CONTENT_ID,contentId);
	    fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
	    // Without arguments, refresh stays false and contentId stays 0, so onActivityCreated
	    // starts a load for content id 0.
	    if (args != null) {
	        refresh = args.getBoolean(ARG_REFRESH);
	        contentId = args.getInt(ARG_CONTENT_ID);
	    }
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		 View root = inflater.inflate(R.layout.layout_poput_comment, null);
		 commentList = (ListView) root.findViewById(R.id.popup_comment_list);
         emptyText = (TextView)root.findViewById(R.id.popup_comment_text);

         moreButton = new Button(getActivity());
         moreButton.setText(getActivity().getString(R.string.more));
         moreButton.setTextColor(getResources().getColor(R.color.setting_item_color));
         moreButton.setOnClickListener(new ItemClickListener(this));
         moreButton.setBackgroundResource(R.drawable.popup_comment_more_shape);
         return root;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The review button belongs to the activity's layout, not to this fragment's root view.
		reviewButton = (ImageView) getActivity().findViewById(R.id.vc_frame_head_review);
		reviewButton.setOnClickListener(new ReviewClickListener(this));
		  adapter = new CommentAdapter(this, getActivity());
		  commentList.setAdapter(adapter);
		  CommentPage page = AppDataCache.getInstance().commentsById.get(contentId);
		  // A missing cached page, or refresh being false, starts a background load. Only with
		  // refresh true and a cached page is the stored list shown at once.
		  if(page ==null || !refresh){
			  loadComments();
		  }else {
			  comments =page.getComments();
			  if (comments == null || comments.size() == 0) {
		            emptyText.setText(R.string.book_comment_goto);
		        }else{
		        	emptyText.setVisibility(View.GONE);
		        	updateFooter();
		        }
		        adapter.notifyDataSetChanged();
	  }
	}

	
	/**
	 * control show or not show more button
	 */
	final void updateFooter() {
		if(AppDataCache.getInstance().commentsById !=null){
		CommentPage page =AppDataCache.getInstance().commentsById.get(contentId);
		// The footer appears only when the total exceeds what is held. For example, 30 total with
		// 10 loaded adds it, while 10 of 10 removes it. The footer count check keeps the button
		// from being added twice.
		if (page!=null && page.getTotalCount() > page.getComments().size()){
			 moreButton.setText(getActivity().getString(R.string.more));
			 if(commentList.getFooterViewsCount()<=0){
				commentList.addFooterView(moreButton);
			 }
	         // Setting the adapter again after adding the footer lets the list wrap it together
	         // with the footer view.
	         commentList.setAdapter(adapter);
	         adapter.notifyDataSetChanged();
	         return;
		  }
		}
		if(commentList.getFooterViewsCount()>0){
			commentList.removeFooterView(moreButton);
		}
		adapter.notifyDataSetChanged();
	}
	
	
	/**
	 * Loads more comments in the background.
	 */
	final void loadMoreComments(int commentId) {
		// The button shows the refreshing label until CommentHandler restores it; the request runs
		// on CheckByIdThread with the given commentId.
		moreButton.setText(R.string.pull_to_refresh_refreshing_label);
		Thread thread = new CheckByIdThread(this,commentId);
		thread.start();
	}


	/**
	  * Loads the first page of comments in the background.
	  */
	private void loadComments() {
		// The empty-state text serves as the loading indicator until CommentHandler replaces or
		// hides it.
		emptyText.setText(R.string.pull_to_refresh_refreshing_label);
		new CheckContentThread(this).start();
	}


	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * Expects a page for contentId to be cached already; it re-reads that page and updates the
	 * empty text and footer to match.
	 */
	public void reloadComments() {
		 CommentPage pg =AppDataCache.getInstance().commentsById.get(contentId);
		  comments =pg.getComments();
		  if (comments == null || comments.size() == 0) {
	            emptyText.setText(R.string.book_comment_goto);
	        }else{
	        	emptyText.setVisibility(View.GONE);
	        }
		  updateFooter();
	}
}
