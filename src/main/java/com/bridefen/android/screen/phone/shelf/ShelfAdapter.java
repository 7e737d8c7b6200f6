/*
 * Grid adapter that draws each book in the shared MyApplication.pendingTasks list as a shelf cell
 * and routes its interactions. getView sizes the cell from HomeDimens, requests the cover, and
 * shows the delete icon only in edit mode. bindDownloadState then sets the download button's tag,
 * visibility and progress from the book's DownloadManager task, or from the shelf database when
 * there is no task. A delete click goes through confirmDelete, which opens a dialog; its confirm
 * button runs ConfirmDeleteListener and its cancel button runs CancelDeleteListener.
 */
package com.bridefen.android.screen.phone.shelf;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bridefen.android.database.BookDatabase;
import com.bridefen.android.down.DownloadManager;
import com.bridefen.android.down.DownloadTask;
import com.bridefen.android.image.ImageSource;
import com.bridefen.android.models.Book;
import com.bridefen.android.screen.phone.MyApplication;
import com.bridefen.android.screen.phone.home.HomeDimens;
import com.bridefen.android.screen.phone.resources.R;
import com.bridefen.android.widget.AlertDialogBuilder;

/**
 * Book Grid Adapter And Related Interaction Defined
 * 
 */
public class ShelfAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * Owning fragment; it supplies the image loader, the edit-mode flag, the activity and the
	 * progress refresh used while binding cells.
	 */
	final ShelfFragment fragment;

	public ShelfAdapter(final ShelfFragment f,final Context c) {
		this.fragment=f;
		inflater = LayoutInflater.from(c);
	}

	/**
	 * Reads the shared MyApplication.pendingTasks list; any change to it must be followed by
	 * notifyDataSetChanged.
	 */
	@Override
	public int getCount() {
		return MyApplication.pendingTasks == null ? 0 : MyApplication.pendingTasks.size();
	}

	@Override
	public Object getItem(int position) {
		return MyApplication.pendingTasks == null ? null : MyApplication.pendingTasks.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Returns -1 for an out-of-range position. -1 never equals a positive book id, so
		// updateProgress and updateItemState skip such cells.
		if (position >= 0 && position < MyApplication.pendingTasks.size()) {
			// A book's id is the id of its first key; the delete, receiver and binding code all
			// identify books this way.
			return MyApplication.pendingTasks.get(position).getKeys().get(0).getId();
		} else {
			return -1;
		}
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final Book book = (Book) MyApplication.pendingTasks.get(position);
		ViewHolder vh;
		// Child views are looked up once per new cell and cached in a ViewHolder tag. Recycled
		// cells reuse the holder, so every view state below has to be set again on each bind.
		if (convertView == null) {
			vh = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_shelf_book, null);
			vh.layout = (RelativeLayout) convertView.findViewById(R.id.item_shelfbook_lay);
			vh.cover = (ImageView) convertView.findViewById(R.id.vc_frame_item_shelf_book_img);
			vh.title = (TextView) convertView.findViewById(R.id.vc_frame_item_shelf_book_text);
			vh.downButton = (ImageView) convertView.findViewById(R.id.vc_frame_item_shelf_book_down);
			vh.progressBar = (ProgressBar) convertView.findViewById(R.id.vc_frame_item_shelf_book_progressbar);
			vh.deleteButton = (ImageView) convertView.findViewById(R.id.vc_frame_item_shelf_book_delete1);
			vh.loadingBar = (ProgressBar) convertView.findViewById(R.id.vc_frame_item_shelf_book_loading);
			vh.onlineProgress = (TextView) convertView.findViewById(R.id.vc_frame_online_progress);
			convertView.setTag(vh);
		} else {
			vh = (ViewHolder) convertView.getTag();
		}
		// Cell, cover, progress bar and online-progress text all take their width from HomeDimens;
		// only the cell and cover heights are set.
		vh.layout.getLayoutParams().width = HomeDimens.getBookWidth();
		vh.layout.getLayoutParams().height = HomeDimens.getBookHeight();
		vh.cover.getLayoutParams().width = HomeDimens.getBookWidth();
		vh.cover.getLayoutParams().height = HomeDimens.getBookHeight();
		vh.progressBar.getLayoutParams().width = HomeDimens.getBookWidth();
		
		vh.onlineProgress.getLayoutParams().width = HomeDimens.getBookWidth();
		
		// book title
		vh.title.setText(book.getTitle());
		// The first argument prefixes the book path with "shelf", and the second joins path and id
		// with a slash. A book at path p with id 7 passes "shelfp" and "p/7", with
		// MyApplication.defaultIcon as the fallback image.
		fragment.imageLoader.display("shelf" + book.getPath(), book.getPath() + "/" + book.getKeys().get(0).getId(), vh.cover, MyApplication.defaultIcon, null, ImageSource.Shelf);
		if (!fragment.editMode) {
			vh.deleteButton.setVisibility(View.GONE);
		} else {
			vh.deleteButton.setVisibility(View.VISIBLE);
		}
		// The loading spinner is hidden on every bind; no branch below shows it.
		vh.loadingBar.setVisibility(View.GONE);

		// The listener is replaced on each bind, so a recycled cell never deletes the previous
		// book.
		vh.deleteButton.setOnClickListener(new DeleteClickListener(this, book));
		bindDownloadState(vh, book,fragment.getActivity());
		return convertView;
	}

	/**
	 * Builds the delete confirmation dialog for bookId. Confirm runs the full removal in
	 * ConfirmDeleteListener, and cancel only dismisses the dialog.
	 */
	public void confirmDelete(final View pV, final int bookId) {
		final AlertDialogBuilder builder = new AlertDialogBuilder(fragment.getActivity());
		builder.setTitle(fragment.getResources().getString(R.string.dialog_prompt));
		builder.setMessage(R.string.sure_to_delete);
		builder.setIcon(R.drawable.prompt);
		builder.setPositiveButton(fragment.getResources().getString(R.string.confirm), new ConfirmDeleteListener(this, bookId)).setNegativeButton(fragment.getResources().getString(R.string.cancel), new CancelDeleteListener(this));
		Dialog alertDialog = builder.create();
		// Touching outside the dialog does not close it.
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.show();

	}

	/**
	 * The downButton tag carries the item's DownloadState, and click listeners act on it. A book
	 * without a download task is either online (type 3) or already downloaded.
	 */
	private void bindDownloadState(final ViewHolder viewHolder, final Book book,final Context context) {
		int bookId = book.getKeys().get(0).getId();
		DownloadTask task = DownloadManager.getInstance(context).findTask(bookId);
		if (task == null) {
			// With no task, the stored state decides: 3 hides the button and shows online
			// progress, and any other value marks the book readable.
			int bookStyle = (new BookDatabase(context)).getUpzipState(bookId);
			// 3: 在线阅读的图书
			if (3 == bookStyle) {
				viewHolder.downButton.setVisibility(View.INVISIBLE);
				viewHolder.progressBar.setVisibility(View.INVISIBLE);
				viewHolder.downButton.setTag(DownloadState.online);
				MyApplication ma = (MyApplication) context.getApplicationContext();
				try {
					// Shows only the part after the first ';' of the service's progress string;
					// for example "12;45" passes "45".
					viewHolder.showOnlineProgress(ma.downloadService.getBookProgress(bookId).split(";")[1],context);
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			} else {

				viewHolder.downButton.setVisibility(View.INVISIBLE);
				viewHolder.progressBar.setVisibility(View.INVISIBLE);
				viewHolder.downButton.setTag(DownloadState.read);
				viewHolder.onlineProgress.setVisibility(View.GONE);
			}

		} else {
			viewHolder.downButton.setVisibility(View.VISIBLE);
			viewHolder.progressBar.setVisibility(View.VISIBLE);
			viewHolder.progressBar.setProgress(task.getProgress());
			viewHolder.onlineProgress.setVisibility(View.GONE);
			viewHolder.loadingBar.setVisibility(View.GONE);
			// Priority picks the button state. 0 or 3 means down with the down icon, and 4 means
			// unzip with clicks disabled. Any other value, for example 2, means pause with the
			// pause icon.
			if (task.getPriority() != 0 && task.getPriority() != 3) {
				if (task.getPriority() == 4) {
					viewHolder.downButton.setTag(DownloadState.unzip);
					viewHolder.downButton.setBackgroundResource(R.drawable.vc_frame_shelf_down);
					viewHolder.downButton.setClickable(false);
				} else {
					viewHolder.downButton.setTag(DownloadState.pause);
					viewHolder.downButton.setBackgroundResource(R.drawable.vc_frame_shelf_pause);
				}
			} else {
				viewHolder.downButton.setTag(DownloadState.down);
				viewHolder.downButton.setBackgroundResource(R.drawable.vc_frame_shelf_down);
			}
			// Repaints the download bars of all visible cells from DownloadManager. Passing null
			// skips the online-progress part.
			fragment.updateProgress(null);

		}
		// Cover and download-button listeners are rebuilt for this book and holder on every bind.
		viewHolder.cover.setOnClickListener(new BookClickListener(this, viewHolder, book,context));
		viewHolder.downButton.setOnClickListener(new ShelfStateClickListener(this, viewHolder, bookId));
	}

}
