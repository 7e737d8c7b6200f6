/*
 * Runs one book package through download, key retrieval and unpacking, with the task's priority
 * marking the stage: 0 downloads, 3 fetches key data, 4 moves the file into place, and 1 is set on
 * pause or error. run picks the stage. startDownload streams into a temp file, resuming from its
 * length, then calls loadPackageData, which stores the key and calls finishUnpack. Each stage
 * saves the size and priority through saveState and reports to the interface with "down_finish"
 * broadcasts. The extras on each broadcast tell receivers which event happened.
 */
package com.bridefen.android.down;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.bridefen.android.AppConfig;
import com.bridefen.android.crypto.CipherUtils;
import com.bridefen.android.database.BookDatabase;
import com.bridefen.android.down.progress.ProgressManager;
import com.bridefen.android.exception.ApiException;
import com.bridefen.android.exception.ConnectionException;
import com.bridefen.android.exception.NetworkException;
import com.bridefen.android.models.Account;
import com.bridefen.android.models.Book;
import com.bridefen.android.network.ApiClient;
import com.bridefen.android.stats.ReportType;
import com.bridefen.android.screen.phone.MyApplication;
import com.bridefen.android.screen.phone.resources.R;
import com.bridefen.android.storage.FileUtils;
import com.bridefen.android.storage.StoragePaths;
import com.bridefen.android.util.FileCopier;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * <br><b>功能简述：</b>负责下载书籍压缩包的线程，作了断点续传处理，发广播到界面，修改整个书架的状态。
 * <b>1.</b>更新下载进度。
 * <b>2.</b>拿到加密数据，判断是否可以解压，可以解压就解压。
 * @see DownloadTask
 * @see DownloadManager
 */
public class DownloadThread implements Runnable {

	/**
	 * The three password types are compared against type in startDownload. On 200/206 they
	 * register the task, add a shelf row and broadcast before streaming. On failure they send a
	 * PWD_MESSAGE broadcast instead of pausing the task.
	 */
	public static final int TYPE_BASIC = 0x0011;
	public static final int TYPE_RESUME = 0x0012;
	public static final int TYPE_PASSWORD = 0x0013;
	public static final int TYPE_PASSWORD_RETRY = 0x0014;
	public static final int TYPE_PASSWORD_NULL = 0x0015;

	private DownloadTask task;
	private Context context;
	/**
	 * Checked before every read in the download loop. Once true, the loop exits and the finally
	 * block sends notifyPause if the file is incomplete.
	 */
	private boolean stopped = false;
	/**
	 * Stays 0 with the two-argument constructor, so no password branch applies. The Bundle
	 * constructor uses -1 when "type" is absent.
	 */
	private int type;
	/**
	 * Limits a 420 reply to a single re-login and recursive retry.
	 */
	private boolean loginRetried = false;
	// 下载任务的id标志
	public static final String START_ID = "start_id";
	public static final String RESTART_ID = "restart_id";
	public static final String COMPLETE_ID = "complet_id";
	public static final String COMPLETE_NAME = "complete_name";
	public static final String PAUSE_ID = "pause_id";
	public static final String PAUSE_REASON = "pause_reason";
	public static final String UNZIP_ID = "unzip_id";
	public static final String CANCEL_ID = "cancel_id";
	public static final String PWD_ID = "pwd_id";
	public static final String PWD_MESSAGE = "pwd_message";
	public static final String PWD_DOWNLOAD_ERROR = "pwd_download_error";

	private static final String TEMP_SUFFIX = ".temp";

	private static final int BUFFER_SIZE = 1024;

	private static final String LOG_TAG = "DownloadThread";

	private String url;

	private Book info;

	/**
	 * 
	 * @param task
	 * @param ctx
	 * Description: 下载线程的构造方法，将下载资源包的下载地址拼出来。
	 * @see DownloadTask
	 * @see DownloadManager
	 */
	public DownloadThread(DownloadTask task, Context ctx) {
		this.task = task;
		this.context = ctx;

		// Builds the plain URL. info stays null on this path.
		this.url = buildUrl(null);
	}

	public DownloadThread(DownloadTask task, Context ctx, Bundle extras) {
		this.task = task;
		this.context = ctx;

		this.url = buildUrl(extras);
		this.type = extras.getInt("type", -1);
		// Used only by insertShelfItem in the password branch of startDownload.
		this.info = task.getContent();
	}

	/**
	 * With null extras, task id 57 yields BASE_URL?action=download&id=57. With extras, it appends
	 * fee, ordertype, ordermethod, outreceipt and a token built from the user id, task id and fee.
	 * Integer.parseInt throws NumberFormatException if USER_ID is not numeric.
	 */
	private String buildUrl(Bundle extras) {
		if (extras == null) {
			return new StringBuilder(String.valueOf(ApiClient.BASE_URL))
					.append("?action=download").append("&id=")
					.append(task.getTaskId()).toString();
		} else {
			String key = ApiClient.createOrderToken(Integer
					.parseInt(ReportType.USER_ID), this.task.getTaskId(),
					extras.getString("fee"));
			return new StringBuilder(String.valueOf(ApiClient.BASE_URL))
					.append("?action=download").append("&id=")
					.append(task.getTaskId()).append("&fee=")
					.append(extras.getString("fee")).append("&ordertype=")
					.append(extras.getString("OrderType")).append(
							"&ordermethod=")
					.append(extras.getString("OrderMethod")).append(
							"&outreceipt=")
					.append(extras.getString("OutReceipt")).append(
							"&ordertoken=").append(key).toString();
		}
	}

	public boolean isStopped() {
		return stopped;
	}

	public void setStopped(boolean stopped) {
		this.stopped = stopped;
		// Any call, even with false, marks the task paused (priority 1) and persists that.
		task.setPriority(1);
		saveState();
	}

	@Override
	public void run() {
		// Priorities other than 0, 3 and 4, such as 1 for paused, make run do nothing.
		switch (task.getPriority()) {
		case 0:
			startDownload();
			break;
		case 3:
			// 下载好包了加密数据
			loadPackageData(task.getTaskId());

			break;
		case 4:

			finishUnpack(task.getTaskId(), task.getErrorCode());
			break;
		}
	}

	/** 查询文件是否已经下载了，并更新已经下载的大小 */
	private int getExistingLength(File tempFile) {
		// A temp file longer than the expected total is treated as corrupt. For example, 5000
		// bytes against a total of 4000 deletes it and returns 0, forcing a full download.
		int initLength = 0;
		if (tempFile.exists()) {
			initLength = (int) tempFile.length();
			if (initLength > task.getTotalSize()) {
				tempFile.delete();
				initLength = 0;
			}
		}
		return initLength;
	}

	/** 开始下载压缩包 */
	public void startDownload() {
		File tempFile = new File(StoragePaths.TEMP_DIR + task.getTaskId()
				+ TEMP_SUFFIX);
		int existingLength = getExistingLength(tempFile);

		// Every byte is already on disk, so the network is skipped and work goes straight to
		// fetching key data.
		if (existingLength == task.getTotalSize()) {// 包已经下完
			// 加密数据
			loadPackageData(task.getTaskId());

		} else {
			// Seeds the counter so progress and the loop bound start from the bytes already saved.
			task.setDownloadedSize(existingLength);

			HttpURLConnection urlConnection = null;
			OutputStream out = null;

			int res = -1;
			try {
				// Obtained before the request because the 420 branch uses it to log in again.
				ApiClient api = ApiClient.getInstance(context);
				URL urlObj = new URL(url);
				urlConnection = (HttpURLConnection) urlObj.openConnection();

				urlConnection.setRequestProperty("x-bridefen-agent",
						AppConfig.userAgent);
				urlConnection.setRequestProperty("x-bridefen-userid",
						ReportType.USER_ID);
				urlConnection.setRequestProperty("cookie",
						ReportType.COOKIE);
				urlConnection.setRequestProperty("x-bridefen-refers",
						AppConfig.extra);
				urlConnection
						.setRequestProperty("x-bridefen-mcp", String.valueOf(AppConfig.mode));
				urlConnection.setRequestProperty("x-bridefen-lang",
						AppConfig.appName);
				urlConnection.setRequestProperty("x-bridefen-app-code",
						AppConfig.appKey);
				urlConnection.setConnectTimeout(AppConfig.timeoutMs);
				urlConnection.setReadTimeout(AppConfig.timeoutMs);
				// This asks the server to resume from the bytes already in the temp file. A server
				// that ignores the range answers 200 with the whole body, and the file is then
				// rewritten from the start.
				urlConnection.setRequestProperty("range", "bytes="
						+ existingLength + "-");

				res = urlConnection.getResponseCode();
				String headerKey = "";
				if (urlConnection != null) {
					// Starts at index 1 because HttpURLConnection gives a null key at index 0, the
					// status line, which would end the loop at once.
					for (int i = 1; (headerKey = urlConnection
							.getHeaderFieldKey(i)) != null; i++) {

						if (headerKey.equalsIgnoreCase("content-range")) {
							String headerField = urlConnection
									.getHeaderField(headerKey);
							// For "bytes 1000-4999/5000", the text after the slash, 5000, replaces
							// the stored total size.
							int fileSize = Integer.valueOf(headerField
									.substring(headerField.indexOf("/") + 1));
							task.setTotalSize(fileSize);
						}
					}
				}
				System.out.println("------------httpcode-: " + res);

				switch (res) {
				case 200:
				case 206:
					// For a password order, the task is registered and a shelf row with state 2 is
					// inserted. The UI is then told the book went to the download list.
					if ((type == DownloadThread.TYPE_PASSWORD)
							|| ((type == DownloadThread.TYPE_PASSWORD_RETRY) || (type == DownloadThread.TYPE_PASSWORD_NULL))) {
						DownloadManager.getInstance(context).addTask(task);
						// 给书架传入状态值
						BookDatabase base = new BookDatabase(context);
						base.insertShelfItem(info, "", 2);
						MyApplication.lastInsertId = base.getLastInsertId();

						Intent intent = new Intent(new Intent("down_finish"));
						intent.putExtra(DownloadThread.PWD_ID, task
								.getTaskId());
						intent.putExtra(DownloadThread.PWD_MESSAGE, context
								.getString(R.string.down_into_downlist));
						context.getApplicationContext()
								.sendBroadcast(intent);
					}

					InputStream input = urlConnection.getInputStream();
					// The file is opened in append mode only for a 206 reply, so a resumed download
					// continues after the existing bytes.
					if (res == 200) {
						// A 200 reply carries the whole body, so the counters restart at 0 to
						// match the overwritten file.
						existingLength = 0;
						task.setDownloadedSize(0);
					}
					out = new FileOutputStream(tempFile, res == 206);

					if (tempFile.length() > task.getDownloadedSize()) {
						tempFile.delete();
					}

					byte[] buffer = new byte[BUFFER_SIZE];
					int size = 0;

					// Stops on a stop request, end of stream or reaching the total. A read that
					// would pass the total is trimmed: at 4900 of 5000, a 1024-byte read writes
					// only 100.
					while (!this.stopped
							&& ((size = input.read(buffer)) != -1)
							&& (task.getDownloadedSize() < task.getTotalSize())) {
						if ((task.getDownloadedSize() + size) > task
								.getTotalSize()) {
							size = task.getTotalSize()
									- task.getDownloadedSize();
						}
						out.write(buffer, 0, size);

						existingLength += size;
						task.setDownloadedSize(existingLength);

						// Progress is dispatched once per chunk of up to 1024 bytes.
						ProgressManager.getInstance().dispatchProgress(task);
					}

					out.flush();
					out.close();
					// Nulled so the finally block does not close the stream a second time.
					out = null;

					break;

				case 402:
					// Nothing is written. The finally block sees the incomplete size and reports
					// the failure.
					break;
				case 420:// 420.未登陆。
					if (loginRetried) {
						break;
					}
					// Logs in again with the stored credentials when a user name exists, otherwise
					// clears the session.
					Account account = AppConfig.loadUser(context);

					if (account.getUserName() != null
							&& !("").equals(account.getUserName())) {// 已经签职了
						api.login(account.getUserName(), account.getPassword());
					} else {
						api.clearSession();
					}

					// After logging in again or clearing the session, the whole download is
					// retried once by recursion. A second 420 reply ends the attempt as a failure.
					loginRetried = true;
					startDownload();
					loginRetried = false;

					// Returning from inside try still runs this call's finally block after the
					// nested attempt. It skips the completion checks below, which the nested call
					// has already done.
					return;

				case 422:
					// Returns after the error broadcast. The finally block still runs and, for
					// password types, also sends a PWD_MESSAGE chosen from res.
					notifyPwdError(context
							.getString(R.string.net_info_pwd_input_error_422));
					return;

				case 423:
					notifyPwdError(context.getString(R.string.net_info_pwd_input_null_423));
					return;
				}

			} catch (IOException e) {
				// Exceptions are only printed. The result is decided in finally by comparing the
				// downloaded size with the total.
				e.printStackTrace();
			} catch (NetworkException e) {
				e.printStackTrace();
			} catch (ConnectionException e) {
				e.printStackTrace();
			} catch (ApiException e) {
				e.printStackTrace();
			} finally {
				// 断网的时候，加入关于断点续传的处理
				ProgressManager.getInstance().dispatchProgress(task);
				// Incomplete and not stopped counts as a failure. Password orders get a message
				// matching the 422, 423 or other reply. Other downloads become priority 1 with a
				// pause reason.
				if ((task.getDownloadedSize() < task.getTotalSize())
						&& !stopped) {

					if ((type == DownloadThread.TYPE_PASSWORD)
							|| ((type == DownloadThread.TYPE_PASSWORD_RETRY) || (type == DownloadThread.TYPE_PASSWORD_NULL))) {
						Intent intent = new Intent(new Intent("down_finish"));
						intent.putExtra(DownloadThread.PWD_ID, task
								.getTaskId());
						if (res == 422) {
							intent
									.putExtra(
											DownloadThread.PWD_MESSAGE,
											context
													.getString(R.string.net_info_pwd_input_error_422));
						} else if (res == 423) {
							intent.putExtra(DownloadThread.PWD_MESSAGE,
									context
											.getString(R.string.net_info_pwd_input_null_423));
						} else {
							intent.putExtra(DownloadThread.PWD_MESSAGE,
									context
											.getString(R.string.net_info_sorry));
						}
						context.getApplicationContext()
								.sendBroadcast(intent);
					} else {
						task.setPriority(1);
						notifyPausedWithReason(context
								.getString(R.string.net_info_sorry));
					}

				}
				// A user stop sends a pause without a reason, which keeps it distinct from an
				// error pause.
				if ((task.getDownloadedSize() < task.getTotalSize())
						&& stopped) {
					notifyPause();
				}
				if (urlConnection != null) {
					urlConnection.disconnect();
				}
				if (out != null) {
					try {
						out.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}

			// 超过下载量报错
			if (task.getDownloadedSize() > task.getTotalSize()) {
				Log.d(LOG_TAG, task.getName()
						+ context.getString(R.string.net_info_sorry));
				notifyPausedWithReason(context
						.getString(R.string.net_info_sorry));
			}

			// 完成下载
			if (task.getDownloadedSize() == task.getTotalSize()) {
				// Priority 3 is set before loading so a failure there can resume at key fetching.
				// The saveState after it records whatever loadPackageData left, 4 or 1.
				task.setPriority(3);
				// 加密数据
				loadPackageData(task.getTaskId());
				saveState();

				Log.d(LOG_TAG, task.getName() + "下载包完成");
			}

		}
	}

	/**
	 * 
	 * Description: 存储下载状态信息。
	 */
	private void saveState() {
		// Keyed by task id, it saves both the byte count and the stage, so a later run can resume.
		new BookDatabase(context).updateDownloadProgress(task.getTaskId(), task
				.getDownloadedSize(), task.getPriority());
	}

	/**
	 * 数下载包完成之后联网拿加密数据
	 * 
	 * @param taskId
	 */
	public void loadPackageData(int taskId) {
		// Uses the key data stored in the database when present. Otherwise it fetches it from the
		// server and decrypts it with the current user's id. Any exception leaves PackageData
		// empty, which is treated as a network failure.
		ApiClient api = ApiClient.getInstance(context);
		// 出错时保持为空，按网络问题处理
		String PackageData = "";

		try {
			// 口袋书包解密 , 密文会存入数据库，
			String localData = new BookDatabase(context)
					.getKey(taskId + "");// 里面有加密数据

			if ((localData == null) || (localData.equals(""))) {
				// 如果数据库里没有，或者数据库里没有值，就选择联网去获取密文。
				String ciphertext = api.getPackageData(taskId);// 联网获取到密文

				if ((ciphertext.trim() == null)
						&& (ciphertext.trim().equals(""))) {

					ciphertext = "";
					// 获取失败了
				} else {
					// 可以解密,并赋值
					ciphertext = CipherUtils.decrypt(ciphertext,
							MyApplication.currentUser.getUserId());
				}
				// The decrypted server value takes the place of the missing local data.
				localData = ciphertext;// 加密数据从服务器获得，
			}
			PackageData = localData;

		} catch (NetworkException e) {
			e.printStackTrace();

		} catch (ConnectionException e) {
			e.printStackTrace();

		} catch (ApiException e) {
			e.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			// The key is stored and priority 4 saved before unpacking, so an interrupted unpack
			// can restart at stage 4. On failure, priority 1 is set here but not saved.
			if (!TextUtils.isEmpty(PackageData)) {
				// 先将加密数据存入数据库，再把状态置为未解压。
				new BookDatabase(context).updateShelfKey(taskId,
						PackageData);
				task.setPriority(4);
				Log.d(LOG_TAG, task.getName() + "正在解析下载包");
				saveState();
				notifyUnzip();
				finishUnpack(task.getTaskId(), task.getErrorCode());
			} else {
				// 没得到加密数据，提示网络问题
				task.setPriority(1);
				notifyPausedWithReason(context
						.getString(R.string.net_info_sorry));
			}
		}

	}

	/**
	 * 解析下载的zip
	 * 
	 * @param id
	 */
	public void finishUnpack(int id, int errorCode) {

		try {
			// 清空已有文件夹
			String unzipPath = StoragePaths.SHELF_DIR + id;
			// Clears earlier contents so the copy does not mix with an old version.
			FileUtils.deleteRecursively(new File(unzipPath));

			// 从temp目录复制到解压目录
			File from = new File(StoragePaths.TEMP_DIR + id + TEMP_SUFFIX);
			File to = new File(StoragePaths.SHELF_DIR + id);
			FileCopier copier = new FileCopier();
			copier.copy(from, to);

			// 删除temp目录里的文件
			FileUtils.deleteRecursively(new File(StoragePaths.TEMP_DIR + id
					+ TEMP_SUFFIX));

			// 设置书籍为可阅读状态
			new BookDatabase(context).updateUpzipState(id, 1);

			// The task is dropped from the manager before the completion broadcast goes out.
			DownloadManager.getInstance(context).removeTask(task.getTaskId());// 删除下载线程任务

			notifyComplete();
			Log.d(LOG_TAG, task.getName() + "下载包解析完成");

		} catch (Exception ex) {

			// Any failure in the copy or cleanup steps marks the task paused with the generic
			// network message.
			task.setPriority(1);
			notifyPausedWithReason(context
					.getString(R.string.net_info_sorry));
		}

	}

	/**
	 * 
	 * Description: 本地数据库里已经有了加密数据，没法下载包解压完成，直接发广播解压。
	 */
	private void notifyUnzip() {
		Intent intent = new Intent(new Intent("down_finish"));
		// Tells the UI the book has moved to the unpacking stage.
		intent.putExtra(DownloadThread.UNZIP_ID, task.getTaskId());
		context.getApplicationContext().sendBroadcast(intent);
	}

	/** 出错后继续下载的广播 */
	public void notifyPausedWithReason(String reason) {
		// Leaves setting priority 1 to the caller, as startDownload, loadPackageData and
		// finishUnpack each do.
		Intent intent = new Intent(new Intent("down_finish"));
		intent.putExtra(DownloadThread.PAUSE_ID, task.getTaskId());
		intent.putExtra(DownloadThread.PAUSE_REASON, reason);
		context.getApplicationContext().sendBroadcast(intent);
	}

	/** 解压完成的广播 */
	public void notifyComplete() {

		Intent intent = new Intent(new Intent("down_finish"));
		intent.putExtra(DownloadThread.COMPLETE_NAME, task.getName());
		intent.putExtra(DownloadThread.COMPLETE_ID, task.getTaskId());
		context.getApplicationContext().sendBroadcast(intent);
	}

	public void notifyPause() {

		Intent intent = new Intent(new Intent("down_finish"));
		intent.putExtra(DownloadThread.PAUSE_ID, task.getTaskId());
		context.getApplicationContext().sendBroadcast(intent);
	}

	/** 密码下载广播 */
	public void notifyPwdError(String message) {
		Intent intent = new Intent(new Intent("down_finish"));
		// Carries only the message and no task id, unlike the PWD_ID broadcasts.
		intent.putExtra(DownloadThread.PWD_DOWNLOAD_ERROR, message);
		context.getApplicationContext().sendBroadcast(intent);
	}
}
