/*
 * Grid cell view for one book that shows a cover image, a title and a download button tied to the
 * book's first chapter. bindBook fills the views, reads the chapter's download state, sets the
 * button and installs the click listeners. updateDownloadProgress then looks up the chapter's
 * task, writes its percentage on the button and registers one throttled progress listener with the
 * shared ProgressManager. releaseListeners removes that registration and clears the field, so a
 * later update registers a new listener.
 */
package com.bridefen.android.screen.phone.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridefen.android.down.DownloadManager;
import com.bridefen.android.down.DownloadManager2;
import com.bridefen.android.down.DownloadTask;
import com.bridefen.android.down.progress.ProgressManager;
import com.bridefen.android.down.progress.ThrottledProgressListener;
import com.bridefen.android.image.ImageLoader;
import com.bridefen.android.models.Book;
import com.bridefen.android.models.BookKey;
import com.bridefen.android.screen.phone.MyApplication;
import com.bridefen.android.screen.phone.resources.R;

public class BookGridItem extends RelativeLayout{

	Context context;
	Button downloadView;
	/**
	 * First chapter of the bound book. Its id finds the download task and its price sets the
	 * button state.
	 */
	BookKey chapter;
	private ThrottledProgressListener progressListener;
	Handler handler;
	private ImageView coverView;
	private TextView titleView;
	private ImageLoader imageLoader;
	/**
	 * State string returned by DownloadManager2.getTaskState. The value "downing" makes
	 * updateDownloadProgress read the task.
	 */
	String downloadState;
	
	public BookGridItem(Context context , AttributeSet attrs){
		super(context, attrs);
		this.context = context;
		this.initViews();
	}
	public BookGridItem(Context context) {
		super(context);
		this.context = context;
		this.initViews();
	}
	private void initViews(){
		LayoutInflater.from(context).inflate(R.layout.item_gridbook, this);
		coverView = (ImageView) findViewById(R.id.item_gridbook_img);
		// The cover size comes from HomeDimens, so every cell's image has the same size whatever
		// picture it loads.
		coverView.getLayoutParams().width = HomeDimens.getBookWidth();
		coverView.getLayoutParams().height = HomeDimens.getBookHeight();
		titleView = (TextView)findViewById(R.id.item_gridbook_text);
		downloadView = (Button)findViewById(R.id.item_gridbook_btn);
		imageLoader = new ImageLoader(context,MyApplication.defaultIcon);
	}
	public void bindBook(Book book){
		// The book must have at least one chapter, or get(0) throws.
		this.chapter = book.getChapters().get(0);
		this.titleView.setText(book.getName());
		// The book id is passed to the image loader as a string.
		this.imageLoader.display(book.getId()+"", book.getCoverUrl(), coverView);
		downloadState = DownloadManager2.getTaskState(context, chapter);
		DownloadManager2.applyButtonState(downloadView, chapter.getPrice(),  downloadState);
		this.updateDownloadProgress(false);
		coverView.setOnClickListener(new BookOpenListener(this,book));
		downloadView.setOnClickListener(new DownloadClickListener(this,book));
		
	}
	
	@SuppressLint("HandlerLeak")
	void updateDownloadProgress(boolean update) {
		// Passing update as true forces a read even when the stored state is not "downing".
		if (downloadState == "downing" || update) {
			DownloadTask task = DownloadManager.getInstance(context).findTask(chapter.getId());
			if (task != null) {
				// a progress of 100 is still shown as 99%
				if (task.getProgress() == 100) {
					downloadView.setText("99%");
				} else {
					// For example, a progress of 42 shows "42%".
					downloadView.setText(task.getProgress() + "%");
				}
				// A listener that is already registered is only refreshed with the task id and
				// sizes. This keeps each cell to at most one listener in ProgressManager until
				// releaseListeners clears it.
				if (progressListener != null) {
					progressListener.setTaskId(task.getTaskId());
					progressListener.setDownloadedSize(task.getDownloadedSize());
					progressListener.setTotalSize(task.getTotalSize());
				} else {
					if (handler == null) {
						handler = new DownloadProgressHandler(this);
					}
					progressListener = new ThrottledProgressListener(new DownloadProgressCallback(this));
					progressListener.setTaskId(task.getTaskId());
					progressListener.setDownloadedSize(task.getDownloadedSize());
					progressListener.setTotalSize(task.getTotalSize());
					ProgressManager.getInstance().addListener(progressListener);
				}					
			}
		}
	}

	public void releaseListeners() {
		if(this.chapter != null)
	        System.out.println("remover progeress listener " + this.chapter.getId());
		if (progressListener != null) {
			ProgressManager.getInstance().removeListener(progressListener);
			progressListener = null;
		}
		if (handler != null) {
			handler = null;
		}
	}
}
