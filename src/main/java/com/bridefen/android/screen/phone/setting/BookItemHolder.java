/*
 * Builds and fills one book row: createView inflates the layout and wires the download button,
 * then bind, or refresh for the book already bound, writes the name, date, size and cover and sets
 * the button from getDownloadState. That state comes from two sources, both matched on the id of
 * the book's first BookKey: the active tasks of DownloadManager mean downloading, and the shelf
 * list cached in MyApplication.pendingTasks means downloaded. createView has to run before bind,
 * and bind before refresh, because they use the views and the book it sets.
 */
package com.bridefen.android.screen.phone.setting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridefen.android.database.BookDatabase;
import com.bridefen.android.down.DownloadManager;
import com.bridefen.android.down.DownloadTask;
import com.bridefen.android.image.ImageLoader;
import com.bridefen.android.models.Book;
import com.bridefen.android.models.BookKey;
import com.bridefen.android.screen.phone.MyApplication;
import com.bridefen.android.screen.phone.resources.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.List;

/**
 * 
 * Description：展现图书小方块
 */
@SuppressLint("SimpleDateFormat")
public class BookItemHolder {
	/**
	 * Book shown by this row; null until bind runs.
	 */
	public Book book;
	private ImageLoader coverLoader;
	Context context;
	private RelativeLayout root;
	private ImageView icon;
	private TextView nameView;
	private TextView timeView;
	private TextView sizeView;
	Button downloadButton;
	
	/**
	 * Created with the holder, so every button made by createView on this holder shares this one
	 * listener.
	 */
	View.OnClickListener clickListener = new DownloadButtonListener(this);
	
	public BookItemHolder(Context context) {
		this.context = context;
	}

	public RelativeLayout createView() {
		root = (RelativeLayout) LayoutInflater.from(context).inflate(
				R.layout.item_book_mcp, null);
		icon = (ImageView) root.findViewById(R.id.mcp_book_icon);
		nameView = (TextView) root.findViewById(R.id.mcp_book_name);
		timeView = (TextView) root.findViewById(R.id.mcp_book_time);
		timeView = (TextView) root.findViewById(R.id.mcp_book_time);
		sizeView = (TextView) root.findViewById(R.id.mcp_book_size);
		// Cover loader with the default icon bitmap as its placeholder, made anew on each
		// createView.
		coverLoader = new ImageLoader(context,BitmapFactory.decodeResource(context.getResources(),R.drawable.vc_frame_defaulticon));
		downloadButton = (Button) root.findViewById(R.id.mcp_book_down);
		downloadButton.setOnClickListener(clickListener);
		return root;
	}

	@SuppressLint("SimpleDateFormat")
	public void bind(Book item){
		book = item;
		nameView.setText(item.getName());
		timeView.setText(new SimpleDateFormat("yyyy-MM-dd").format(item.getDate()));
		if(book.getBookKeys()!=null){
			// Only the first key's size is shown, taken as a byte count: 1572864 / 1024 / 1024 =
			// 1.5, which "#0.##" formats as "1.5Mb"; 1000000 gives "0.95Mb".
			int acsuilo = ((BookKey) book.getBookKeys().get(0)).getSize();
			DecimalFormat df = new DecimalFormat("#0.##");
			String s = df.format(acsuilo/1024.0/1024.0);
			sizeView.setText(s+"Mb");
		}
		coverLoader.display(book.getId() + "", book.getIconUrl(), icon);
		// false keeps the cached shelf list, while refresh passes true to reread it from
		// BookDatabase.
		updateDownloadButton(false);
	}

	public void refresh() {
		nameView.setText(book.getName());
		timeView.setText(new SimpleDateFormat("yyyy-MM-dd")
				.format(book.getDate()));
		coverLoader.display(book.getId() + "", book.getIconUrl(), icon);
		updateDownloadButton(true);
	}
	
	/**
	 * Returns 2 if a DownloadManager task has the id of the first key in bookKeys, else 1 if a
	 * book in the cached shelf list has that first key id, else 0; a null bookKeys gives 0. The
	 * task check runs first, so a book that is both downloading and on the shelf reads as 2.
	 */
	public int getDownloadState(List bookKeys, boolean reloadDown) {
		// The shelf list is shared app-wide through MyApplication and read from the database only
		// when it is still null or reloadDown asks for it.
		if (MyApplication.pendingTasks == null || reloadDown)
			MyApplication.pendingTasks = new BookDatabase(context).listShelf();
		Iterator<DownloadTask> iterator = DownloadManager.getInstance(context).getTasks().iterator();
		while (iterator.hasNext()) {
			DownloadTask task = iterator.next();
			if (bookKeys != null && task.getTaskId() == ((BookKey)(bookKeys.get(0))).getId())
				return 2;
		}
		if (bookKeys != null) {
			for(Object downloadedBook: MyApplication.pendingTasks) {
				if(((BookKey)(((Book) downloadedBook).getBookKeys().get(0))).getId() == ((BookKey) (bookKeys.get(0))).getId())
					return 1;
			}
		}
		return 0;
	}
	
	private void updateDownloadButton(boolean reloadDown) {
		int state = getDownloadState(book.getBookKeys(), reloadDown);
		
		// The tag stores the state (0, 1 or 2) on the button itself; only state 2, downloading,
		// makes the button unclickable.
		if (state == 0) {
			downloadButton.setBackgroundResource(R.drawable.button_big1);
			downloadButton.setTag(0);
			float price = ((BookKey)book.getBookKeys().get(0)).getPrice();
			// A price of 0.0 shows the free label; any other price is appended to the down_sign
			// text, so 2.5 gives that text followed by "2.5".
			if(price == 0.0) {
				downloadButton.setText(R.string.down_free);
			} else {
				downloadButton.setText(context.getString(R.string.down_sign) + price);
			}
			
			downloadButton.setClickable(true);
		} else if (state == 1) {
			downloadButton.setBackgroundResource(R.drawable.button_big4);
			downloadButton.setText(R.string.down_read);
			downloadButton.setTag(1);
			downloadButton.setClickable(true);
		} else if (state == 2) {
			downloadButton.setBackgroundResource(R.drawable.button_big1);
			downloadButton.setTag(2);
			downloadButton.setClickable(false);
			downloadButton.setText(R.string.down_downing);
		} else {
			// getDownloadState only returns 0, 1 or 2, so this branch is a fallback to the free
			// look with tag 0.
			downloadButton.setBackgroundResource(R.drawable.button_big1);
			downloadButton.setText(R.string.down_free);
			downloadButton.setTag(0);
			downloadButton.setClickable(true);
		}
	}
}
