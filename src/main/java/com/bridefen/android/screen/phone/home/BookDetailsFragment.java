/*
 * Shows one book's details: cover, rating, date, size, title and description, plus download,
 * comment and share buttons. The Book arrives through the newInstance arguments and is saved again
 * in onSaveInstanceState, so onCreateView can restore it after re-creation. onActivityCreated then
 * fills the views and wires the buttons. Download progress is followed by registering a throttled
 * listener with the shared ProgressManager when the stored task state calls for it, and
 * onDestroyView removes that listener. The book's first BookKey supplies the id, score and size
 * used for the download button and the size text.
 */
package com.bridefen.android.screen.phone.home;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bridefen.android.storage.StoragePaths;
import com.bridefen.android.down.DownloadManager;
import com.bridefen.android.down.DownloadManager2;
import com.bridefen.android.down.DownloadTask;
import com.bridefen.android.down.progress.ProgressListener;
import com.bridefen.android.down.progress.ProgressManager;
import com.bridefen.android.down.progress.ThrottledProgressListener;
import com.bridefen.android.image.ImageLoader;
import com.bridefen.android.image.ImageSource;
import com.bridefen.android.models.Book;
import com.bridefen.android.models.BookKey;
import com.bridefen.android.screen.phone.BaseFragment;
import com.bridefen.android.screen.phone.MyApplication;
import com.bridefen.android.screen.phone.AppConfig;
import com.bridefen.android.screen.phone.resources.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class BookDetailsFragment extends BaseFragment {
	public static final String TAB_INFO = "info";
	public static final String TAB_COMMENTS = "comments";
	public static final String TAB_REVIEW = "review";
	public static final String TAB_CONTENT = "content";
	
    private ImageView iconView;
    
    private View rootView;

	/** 下载 */
	Button downButton;
	
	/** 评论 */	
	private Button commentButton;
	
	/** 分享 */	
	private Button shareButton;
	
	/** 评级 */
	private RatingBar ratingBar;

	/** 名字 */
	private TextView nameText;

	/** 日期 */
	private TextView dateText;

	/** 大小 */
	private TextView sizeText;

	/** 描述 */
	private TextView descText;

	/**
	 * Progress listener registered with ProgressManager; while it is non-null,
	 * startDownloadListener will not register another one.
	 */
	private ThrottledProgressListener downloadTask;
	/**
	 * State string from DownloadManager2 for firstItem; startDownloadListener only starts
	 * listening when this reads downing, unless the call forces it.
	 */
	String downloadState;
	Handler handler;
	Book content;
	/**
	 * Id of the first key, set in bindData and used to look up the running DownloadTask.
	 */
	int contentId;
	BookKey firstItem;

	private float score;

	private ProgressDialog progressDialog;

	public BookDetailsFragment() {
	}

	/**
	 * Puts the book and its title into the arguments bundle, which the framework keeps across
	 * re-creation, so the fragment needs no constructor parameters.
	 */
	static BookDetailsFragment newInstance(Book content) {
		BookDetailsFragment fragment = new BookDetailsFragment();
        Bundle args = new Bundle();
        args.putSerializable("content", content);
        args.putString("titlename", content.getTitle());
        fragment.setArguments(args);
		return fragment;
	}

	@SuppressWarnings("unchecked")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		Bundle bundle = getArguments();
		if (bundle != null) {
			content =(Book) bundle.getSerializable("content");
			bundle.getString("titlename");
			// firstItem stays null when the book has no keys, a case bindData also handles.
			if (content.getKeys().size() > 0) {
				firstItem = (BookKey) content.getKeys().get(0);
			}
		}
	}

	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// After re-creation the saved Book replaces the one from the arguments, and firstItem is
		// taken again from its first key.
		if(savedInstanceState!=null){
			content = (Book) savedInstanceState.getSerializable("content");
			if (content.getKeys().size() > 0) {
				firstItem = (BookKey) content.getKeys().get(0);
			}
		}
		rootView = inflater.inflate(R.layout.fragment_bookdetails,container,false);
		iconView = (ImageView) rootView.findViewById(R.id.book_details_icon);
		iconView.getLayoutParams().width = HomeDimens.getBookWidth();
		iconView.getLayoutParams().height = HomeDimens.getBookHeight();

		downButton = (Button) rootView.findViewById(R.id.book_details_down);
		
		ratingBar = (RatingBar) rootView.findViewById(R.id.book_details_ratingBar);

		nameText = (TextView) rootView.findViewById(R.id.book_details_name);
		
		dateText = (TextView) rootView.findViewById(R.id.book_details_date);
		
		sizeText = (TextView) rootView.findViewById(R.id.book_details_size);
		
		commentButton = (Button) rootView.findViewById(R.id.book_details_comment);
		shareButton = (Button) rootView.findViewById(R.id.book_details_share);
		
		descText = (TextView) rootView.findViewById(R.id.book_details_desc);

		rootView.setOnClickListener(new BookDetailsClickListener(this));
		//有评论功能则显示评论按钮，没有则隐藏
		if(!AppConfig.isComment){
			commentButton.setVisibility(View.GONE);
		}else{
			commentButton.setVisibility(View.VISIBLE);		
		}
		return rootView;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Keeps the Book so that onCreateView can restore it after the fragment is re-created.
		outState.putSerializable("content", content);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Runs after onCreateView, so every view field is set by now; bindData runs first, and
		// bindListeners only wires the buttons when content is non-null.
		bindData();
		bindListeners();
	}

	private void bindData() {
		if (content != null) {
			ImageLoader loader = new ImageLoader(this.getActivity());
			String url = StoragePaths.PIC_DIR+content.getId(); 
			// The cover is read from the SD card path PIC_DIR plus the book id, cached under
			// detail plus id, and MyApplication.defaultIcon is passed as the default image.
			loader.display("detail"+content.getId(), url, iconView,MyApplication.defaultIcon,null,ImageSource.SDcard);
			ratingBar.setRating(content.getRating());
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
			dateText.setText(sdf.format(content.getDate()));
			// With no keys the method stops here, so size, title and description stay unset and
			// the download state is never refreshed.
			if(content.getKeys()==null||content.getKeys().size()==0){
				return;
			}
			BookKey item = (BookKey) content.getKeys().get(0);
			contentId = item.getId();
			score = item.getScore();
			// Bytes become megabytes: 1572864 / 1024 / 1024 = 1.5, which #0.## formats as 1.5 and
			// shows as 1.5Mb; at most two decimals are kept.
			double size = item.getSize() / 1024.0 / 1024.0;
			DecimalFormat df = new DecimalFormat("#0.##");
			String sizeStr = df.format(size);
			sizeText.setText(sizeStr + "Mb");
			nameText.setText(content.getTitle());
			descText.setText(content.getDescription());
			refreshDownloadState();
		}
	}

	public void refreshDownloadState() {
		// Any open progress dialog is closed first, even when there is no key to check.
		if(progressDialog!=null)
			if(progressDialog.isShowing()){
				progressDialog.dismiss();
			}
		if (firstItem == null)
			return;
		downloadState = DownloadManager2.getTaskState(getActivity(), firstItem);

		// The stored state for the first key, together with the key's score, decides how the
		// download button looks.
		DownloadManager2.applyButtonState(downButton, firstItem.getScore(), downloadState);

		// Passing false means listening starts only when the task is currently downloading.
		startDownloadListener(false);
	}

	@SuppressLint("HandlerLeak")
	void startDownloadListener(boolean forceListening) {
		if (downloadState == "downing" || forceListening) { // 启动进度监听
			DownloadManager downloadManager = DownloadManager.getInstance(getActivity());
			DownloadTask task = downloadManager.findTask(contentId);
			// Listening needs a task with contentId in DownloadManager and no listener yet, so
			// repeated calls register only once.
			if (task != null && downloadTask == null) {
				if(handler==null){
					handler = new DetailsDownloadProgressHandler(this);
				}
				// The DownloadProgressListener is wrapped in a ThrottledProgressListener, which is
				// given the task's id and current sizes so progress starts from the amount already
				// downloaded.
				downloadTask = new ThrottledProgressListener(new DownloadProgressListener(
						this));
				downloadTask.setTaskId(task.getTaskId());
				downloadTask.setDownloadedSize(task.getDownloadedSize());
				downloadTask.setTotalSize(task.getTotalSize());
				ProgressManager downloadController = ProgressManager
						.getInstance();
				downloadController.addListener((ProgressListener) downloadTask);
			}
		}
	}

	private void bindListeners() {
		if (content != null) {
			commentButton.setOnClickListener(new PayClickListener(this));
			downButton.setOnClickListener(new DetailsDownloadClickListener(this));
			shareButton.setOnClickListener(new ShareButtonListener(this));
		}
	}
	

	public void onDestroyView() {
		super.onDestroyView();

		// Unregistering and then nulling the listener lets a new view register again through
		// startDownloadListener.
		if (downloadTask != null) {
			ProgressManager downloadController = ProgressManager
					.getInstance();
			downloadController.removeListener(downloadTask);
			downloadTask = null;
		}
		if (handler != null) {
			handler = null;
		}
	}
	
	/**
	 * Can be called before the views exist; in that case the null check skips the update.
	 */
	public void setScore(float score) {
		if(ratingBar!=null)
			ratingBar.setRating(score);
	}

    
}
