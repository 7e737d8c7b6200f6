/*
 * Application subclass that, on start, stores its base context, sets AppConfig.path from the
 * package name, loads AppConfig and decodes the default book cover. The static helpers open a
 * book. openContent stamps the book's shelf time, reloads the whole shelf into pendingTasks and,
 * when online, queues downloads through the bound download service. It then starts either Reader
 * for a result or, through openReader, PaperReader, depending on AppConfig.isReadPaper.
 * currentUser is static state shared with BaseActivity, which sets it from activity results and is
 * read here when building the reader extras.
 */
package com.bridefen.android.screen.phone;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.StrictMode;
import android.os.StrictMode.ThreadPolicy;
import android.os.StrictMode.VmPolicy;
import android.text.TextUtils;
import android.widget.Toast;

import com.bridefen.android.ad.AdEngine;
import com.bridefen.android.operation.AppDataCache;
import com.bridefen.android.database.BookDatabase;
import com.bridefen.android.models.Account;
import com.bridefen.android.models.Book;
import com.bridefen.android.models.BookKey;
import com.bridefen.android.online.models.Task;
import com.bridefen.android.online.service.IDownloadService;
import com.bridefen.android.reader.mainfile.CommonApplication;
import com.bridefen.android.reader.mainfile.Reader;
import com.bridefen.android.screen.phone.home.HomeActivity;
import com.bridefen.android.screen.phone.setting.SettingActivity;
import com.bridefen.android.screen.phone.share.ShareAuthoActivity;
import com.bridefen.android.screen.phone.share.ShareContentActivity;
import com.bridefen.android.screen.phone.shelf.ShelfActivity;
import com.bridefen.android.screen.phone.resources.R;
import com.bridefen.android.storage.StoragePaths;
import com.bridefen.android.vcpaper.PaperReader;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyApplication extends CommonApplication {
	public boolean bound = false;
	/**
	 * submitTasks calls this directly through the application context, so it must be assigned
	 * before openContent runs with online set to true.
	 */
	public IDownloadService downloadService; // 下载服务
	public ServiceConnection serviceConnection; // 下载服务连接
	public static Context appContext2;
	public static Bitmap defaultIcon; // 书籍的默认封面
	
	// 广告服务
	public AdEngine adService;

	public void onCreate() {
		super.onCreate();
		appContext2 = getBaseContext();
		AppConfig.path = getPackageSuffix();
		AppConfig.loadConfig(this);
		defaultIcon = BitmapFactory.decodeResource(getResources(),
				R.drawable.vc_frame_defaulticon);
	}

	private String getPackageSuffix() {
		// Takes the text after the last dot, so a package "com.example.shop" gives "shop". A name
		// without a dot gives the whole name, because lastIndexOf returns -1 and substring(0)
		// follows.
		return getPackageName().substring(
				getPackageName().lastIndexOf(".") + 1);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void enableStrictMode() {
		// 代码优化策略
		ThreadPolicy.Builder threadPolicy = new ThreadPolicy.Builder()
				.detectAll().penaltyLog();
		VmPolicy.Builder vmPolicy = new VmPolicy.Builder().detectAll()
				.penaltyLog();

		// Allows one live instance of each listed screen; with penaltyLog, StrictMode only logs
		// when more exist.
		vmPolicy.setClassInstanceLimit(HomeActivity.class, 1)
				.setClassInstanceLimit(ShelfActivity.class, 1)
				.setClassInstanceLimit(SettingActivity.class, 1)
				.setClassInstanceLimit(ShareAuthoActivity.class, 1)
				.setClassInstanceLimit(ShareContentActivity.class, 1);

		StrictMode.setThreadPolicy(threadPolicy.build());
		StrictMode.setVmPolicy(vmPolicy.build());
	}

	public static Account currentUser;
	public static int lastInsertId;

	public static void openReader(Book b, Activity act, String from) {

		// The serial of the book's first key identifies the book in the database, in the extras
		// and in the shelf folder path, here and in the other openers.
		int serial = ((BookKey) b.getKeys().get(0)).getSerial();
		Intent i = new Intent(act, PaperReader.class);
		BookDatabase db = new BookDatabase(act);
		String key = db.getKey(String.valueOf(serial));

		Bundle b1 = new Bundle();
		b1.putString("NAME", String.valueOf(serial));
		b1.putString("key", key);
		b1.putString("CONTENTID", String.valueOf(b.getContentId()));

		b1.putString("rootPath", StoragePaths.APP_DIR);
		b1.putString("channel_code", AppDataCache.getInstance().channelName);
		if (currentUser != null && !TextUtils.isEmpty(currentUser.getUid())) {
			b1.putString("uid", currentUser.getUid());
		}
		// Put even when null; the separate "uid" extra above is added only for a user whose uid is
		// non-empty.
		b1.putSerializable("user", currentUser);

		i.putExtras(b1);
		act.startActivity(i);
	}

	public static List<Book> pendingTasks = null;

	/**
	 * Makes a Task for each pending book whose unzip state in BookDatabase equals 3 and submits
	 * the list in one addTasks call, even when the list is empty. A null or empty pendingTasks
	 * does nothing. A RemoteException is printed and the tasks are not retried.
	 */
	public static void submitTasks(final Activity act) {
		if (pendingTasks != null && pendingTasks.size() > 0) {
			List taskToSubmit = new ArrayList();
			BookDatabase db = new BookDatabase(act);
			for (int i = 0; i < pendingTasks.size(); i++) {
				int serial = ((BookKey) ((Book) (pendingTasks.get(i))).getKeys().get(0)).getSerial();
				int upzipState = db.getUpzipState(serial);

				if (upzipState == 3) {
					Task t = new Task();
					t.setContentId(((Book) (pendingTasks.get(i))).getContentId());// content id
					t.setSerial(serial);// serial
					t.setPath(StoragePaths.SHELF_DIR);
					taskToSubmit.add(t);
				}
			}
			try {
				((MyApplication) (act.getApplicationContext())).downloadService.addTasks(taskToSubmit);
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	public static final String DOWN_FINISH = "down_finish";

	public static boolean syncing;

	public static void openContent(Book b, Activity act, String from,
			boolean online) {
		final BookDatabase db = new BookDatabase(act);
		// Epoch milliseconds as decimal text, so a time of 1000 ms is stored as "1000" for the
		// book's shelf time.
		String shelfTime = String.format("%d", new Date().getTime());
		int serial = ((BookKey) b.getKeys().get(0)).getSerial();
		db.updateShelfTime(serial, shelfTime);

		// Replaces pendingTasks with every book on the shelf, not just this one, so an online open
		// can queue downloads for any qualifying shelf book.
		pendingTasks = db.listShelf();
		if (online) {
			submitTasks(act);
		}

		if (!AppConfig.isReadPaper) {
			// 分享
			int sharesize = AppConfig.shareList.size();
			// Joins shareList with commas and drops the final comma, so [a, b] gives "a,b" and an
			// empty list gives "".
			StringBuffer share = new StringBuffer();
			for (int i = 0; i < sharesize; i++) {
				share.append(AppConfig.shareList.get(i) + ",");
			}

			int size = share.length();
			if (size > 0) {
				share.deleteCharAt(size - 1);
			}

			int serial1 = ((BookKey) b.getKeys().get(0)).getSerial();

			String checkfile = StoragePaths.SHELF_DIR + serial1 + "/content.opf";
			File fileconfig = new File(checkfile);
			// Reader starts only when content.opf exists under the shelf folder for this serial.
			// Otherwise a toast is shown and nothing starts.
			if (fileconfig.exists()) {

				Intent i = new Intent(act, Reader.class);
				String key = db.getKey(String.valueOf(serial1));
				// A -1 from getDefaultMark is turned into 0 before it goes into "next", so the
				// reader never receives -1.
				int next = db.getDefaultMark(String.valueOf(serial1));
				if (next == -1)
					next = 0;
				Bundle b1 = new Bundle();
				b1.putString("NAME", String.valueOf(serial1));
				b1.putString("key", key);
				b1.putString("FROM", from);
				b1.putString("CONTENTID", String.valueOf(b.getContentId()));
				b1.putBoolean("online", online);
				b1.putInt("next", next);
				b1.putString("rootPath", StoragePaths.SHELF_DIR);
				b1.putString("shareTypes", share.toString());

				if (currentUser != null
						&& !TextUtils.isEmpty(currentUser.getUid())) {
					b1.putString("uid", currentUser.getUid());
				}

				if (AppConfig.isReadOption) {// 设置阅读模式
					b1.putBoolean("isReadTest", true);// 打开测试功能
					b1.putString("readerOption", AppConfig.toJson());
				}

				i.putExtras(b1);
				// Request code 0. If act extends BaseActivity, its onActivityResult stores the
				// returned bookmark and user when the reader returns RESULT_OK.
				act.startActivityForResult(i, 0);// 返回时更新阅读记录
			} else {
				Toast.makeText(act, act.getString(R.string.sd_not_exist),
						Toast.LENGTH_SHORT).show();
				return;
			}

		} else {
			openReader(b, act, from);
		}
	}

	/**
	 * Does the same lookup as ErrorHandler.getPackageInfo3, using this application's package
	 * manager, and never returns null.
	 */
	public PackageInfo getPackageInfo2() {
		PackageManager pm = getPackageManager();
		PackageInfo pi = null;
		try {
			pi = pm.getPackageInfo(getPackageName(), 0);

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace(System.err);
		}
		return pi != null ? pi : new PackageInfo();
	}

	// 释放资源
	public static void releaseResources() {
		// Only the shared AppDataCache singleton is reset; static fields here such as currentUser
		// and pendingTasks keep their values.
		AppDataCache.getInstance().reset();
	}

}
