/*
 * Fetches one Book for online reading while a cancellable LoadingDialog is shown, then opens it.
 * The background step returns 2000 when the database marks the book as unzipped and 200 when
 * OnlineCache already holds it. Otherwise it clears leftovers and returns the code from
 * ResourceChecker.downloadOnline, and a successful fresh download is added to the shelf and
 * announced by a "down_finish" broadcast. Cancelling the dialog reaches this task through
 * CancelListener, which clears running and calls removeDownload. onPostExecute opens the content
 * or shows an error, then calls the optional DownloadListener.
 */
package com.bridefen.android.down;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.bridefen.android.storage.FileUtils;
import com.bridefen.android.storage.StoragePaths;
import com.bridefen.android.database.BookDatabase;
import com.bridefen.android.models.Book;
import com.bridefen.android.models.BookKey;
import com.bridefen.android.online.storage.OnlineCache;
import com.bridefen.android.online.models.OnlineItem;
import com.bridefen.android.operation.ResourceChecker;
import com.bridefen.android.screen.phone.MyApplication;
import com.bridefen.android.screen.phone.resources.R;
import com.bridefen.android.widget.LoadingDialog;

import java.io.File;
import java.util.List;

/**
 * 在线书籍下载
 *
 */
public class OnlineDownloadTask extends AsyncTask<String, Integer, Integer>{
    private static final String TAG = "DownOnline";
    /**
     * 2000 means already unpacked and 200 means ready; -200 reports failure without a toast, and
     * any other value is shown as a network error.
     */
    private static final int RESULT_CODE_CACHED = 2000;
    private static final int RESULT_CODE_OK = 200;
    private static final int RESULT_CODE_CANCEL = -200;
    
    private LoadingDialog progressDialog;
    private Context context;
    private Book content;
    private int taskId;
    private DownloadListener listener;
    private static final int DELAY_MS = 3000;
    public OnlineDownloadTask(Book content,Context context) {
    	this.context = context;
    	this.content = content;
    	// Only the first key's id is used, so content needs at least one key; this id names the
    	// cache object, shelf row and shelf directory.
    	this.taskId = ((BookKey) content.getKeys().get(0)).getId();//此处只取第一个书籍下载
    }
    @Override
    protected void onPreExecute() {
    	progressDialog = new LoadingDialog(context);
    	progressDialog.setOnCancelListener(new CancelListener(this));
    	progressDialog.show();
    }
    /**
     * Written by CancelListener on the UI thread and read by doInBackground after downloadOnline
     * returns.
     */
    boolean running = true;
    @Override
    protected Integer doInBackground(String... params) {
    	BookDatabase database = new BookDatabase(context);
    	//判断是否已经下载过此书,直接显示内容
        if (database.getUpzipState(taskId) == 1) {
            // Unzip state 1 skips both the wait and the download.
            return RESULT_CODE_CACHED;
        }else {
			try {
				// Waits DELAY_MS (3000 ms) before checking the cache; an interrupt only ends the
				// wait early.
				Thread.sleep(DELAY_MS);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			//缓存中没有此书时重新下载
			if(OnlineCache.loadDmmObject(taskId)==null){
					Log.d(TAG, "清空下载残留文件...");
					//清空下载残留文件
					OnlineCache.deleteDmmObject(taskId);
					FileUtils.deleteRecursively(new File(StoragePaths.SHELF_DIR
							+ taskId));
					File file2 = new File(StoragePaths.SHELF_DIR);
					if (!file2.exists()) {
						file2.mkdirs();
					}
					int code = ResourceChecker.downloadOnline(taskId);
					// Both a non-200 code and a cancel during the download lead to the cleanup
					// branch.
					if(code==RESULT_CODE_OK&&running){
						
						// 判断是否解压完成
						boolean isUnziped = false;
						Book book = database.getShelfItem(taskId+"");
						// A shelf row with a non-empty path counts as already unzipped; then no
						// row is inserted and no broadcast is sent.
						if(book!=null&&book.getPath()!=null&&!"".equals(book.getPath())){
							isUnziped = true;
						}
						if(!isUnziped){
							//加入数据库
							OnlineItem item = (OnlineItem) OnlineCache.loadDmmObject(taskId);
							// Inserted with state 3 under the key of the object the download just
							// cached, then pendingTasks is reloaded so the home page's purchased
							// list includes it.
							database.insertShelfItem(content,item.getKey(), 3);
							MyApplication.pendingTasks = database.listShelf();
							
							//发送广播
							Intent intent = new Intent(new Intent("down_finish"));
							// Receivers identify this book by the "pwd_id" extra.
							intent.putExtra("pwd_id", taskId);
							context.sendBroadcast(intent);
						}
					}else{
						Log.d(TAG, "取消下载,不做阅读操作...");
						removeDownload();
					}
					// The raw download code is returned even after cleanup.
					return code;
			}else {
				// A cached object means the book was fetched before, so no download is made.
				return RESULT_CODE_OK;
			}
        }
    }
    
    /**
     * 取消下载
     */
    void removeDownload() {
    	// Called on the UI thread from CancelListener and on the worker thread from
    	// doInBackground.
    	OnlineCache.deleteDmmObject(taskId);
    	new BookDatabase(context).deleteShelfItem(taskId+"");
    	//主页的已购买List
    	for (Book b : (List<Book>) MyApplication.pendingTasks) {
			// Removes at most the first entry whose first key id matches; breaking right after the
			// removal keeps the for-each iterator from advancing over the changed list.
			if(taskId==((BookKey) b.getKeys().get(0)).getId()) {
				MyApplication.pendingTasks.remove(b);
				break;
			}
		}
		
		File file = new File(StoragePaths.SHELF_DIR
				+ taskId);
		FileUtils.deleteRecursively(file);
    }
    @Override
    protected void onPostExecute(Integer result) {
		if (result == RESULT_CODE_OK) {
			MyApplication.openContent(content, (Activity)context, null, true);
			if(listener!=null)
				listener.onSuccess();
		} else if(result == RESULT_CODE_CACHED){
			//已下载过
			MyApplication.openContent(content, (Activity)context, null, false);
			if(listener!=null)
				listener.onSuccess();
		} else if(result == RESULT_CODE_CANCEL) {
			if(listener!=null)
				listener.onFailure();
		}else{
			Toast.makeText(context, context.getString(R.string.net_loading_online_dmm_error), Toast.LENGTH_SHORT).show();
			if(listener!=null)
				listener.onFailure();
		}
		// Dismissed for every result, after the listener has been called.
		progressDialog.dismiss();
    }
	public void setListener(DownloadListener listener) {
		this.listener = listener;
	}
    
}
