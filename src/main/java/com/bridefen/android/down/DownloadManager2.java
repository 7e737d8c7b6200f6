/*
 * Maps a book key to a button state string, styles the button for that state, and routes the
 * button's clicks to the matching action. Those actions are: starting, pausing or resuming a
 * download through DownloadManager and DownloadService; opening content; or prompting for login or
 * a password. States are compared by reference, so callers must pass these constants, not equal
 * strings built elsewhere. The password dialog feeds startPaidDownload through
 * PasswordConfirmListener.
 */
package com.bridefen.android.down;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.bridefen.android.models.Book;
import com.bridefen.android.models.BookKey;
import com.bridefen.android.screen.phone.AppConfig;
import com.bridefen.android.screen.phone.MyApplication;
import com.bridefen.android.screen.phone.home.HomeActivity;
import com.bridefen.android.screen.phone.resources.R;
import com.bridefen.android.widget.AlertDialogBuilder;

public class DownloadManager2 {
	/**
	 * State tags stored on the button; the == checks below work because string literals such as
	 * "read" are interned to these same instances.
	 */
	public final static String STATE_DOWN = "down", STATE_DOWNING = "downing", STATE_PAUSE = "pause", STATE_READ = "read", STATE_FEE = "fee", STATE_PWD = "pwd",
			STATE_UNZIP = "unzip";

	/**
	 * Active tasks are checked first, then pending books, then the key's password flag and price;
	 * if pendingTasks is null the result stays STATE_DOWN.
	 */
	public static String getTaskState(Context context, BookKey key) {
		String state = STATE_DOWN;
		DownloadTask task = DownloadManager.getInstance(context).findTask(key.getId());
		if (task != null) {
			// Priority doubles as the pause marker: 1 gives STATE_PAUSE, while 0 or 2 give
			// STATE_DOWNING.
			int index = task.getPriority();
			if (index == 1) {
				state = STATE_PAUSE;// 已经暂停下载
			} else {
				state = STATE_DOWNING;// 正在下载
			}

		} else {
			// 从已下载的书中找书

			if (MyApplication.pendingTasks != null) {
				for (Book book : MyApplication.pendingTasks) {
					// Only the first key of each pending book is compared, by id.
					if (book.getKeys().get(0).getId() == key.getId()) {
						return STATE_READ;
					}
				}

				// Password wins over price: flag "1" with price 5 still yields STATE_PWD; a key
				// with flag "0" and price 2.5 yields STATE_FEE.
				if (key.getPasswordFlag().equals("1")) {
					// 需要输入密码看
					state = STATE_PWD;
				} else if (key.getPrice() > 0) {
					// 付费
					state = STATE_FEE;
				} else {
					// 免费下载
					state = STATE_DOWN;
				}
			}
		}
		return state;
	}

	public static void reset() {
	}

	@SuppressLint("ResourceAsColor")
	public static void applyButtonState(Button view, float price, String state) {
		if (state == STATE_DOWN) {
			view.setBackgroundResource(R.drawable.button_big1);
			view.setText(R.string.down_free);
			view.setClickable(true);
			view.setTag(state);
		} else if (state == STATE_FEE) {
			// The label depends on language: 12.0 in "tw" shows "NT$12.0", and any language other
			// than cn, tw or en leaves the label empty.
			String money = "";
			if (AppConfig.lang.equals("cn")) {
				money = "￥" + price;
			} else if (AppConfig.lang.equals("tw")) {
				money = "NT$" + price;
			} else if (AppConfig.lang.equals("en")) {
				money = "$" + price;
			}
			view.setBackgroundResource(R.drawable.button_big3);
			view.setText(money);
			view.setClickable(true);
			view.setTag(state);
		} else if (state == STATE_DOWNING) {
			view.setBackgroundResource(R.drawable.button_big1);
			view.setClickable(true);
			view.setTag(state);// 刷新状态为正在下载

		} else if (state == STATE_PAUSE) {
			view.setBackgroundResource(R.drawable.button_big1);
			view.setText(R.string.down_pause);
			view.setClickable(true);
			view.setTag(state);
		} else if (state == STATE_READ) {
			view.setBackgroundResource(R.drawable.button_big4);
			view.setText(R.string.down_read);
			view.setClickable(true);
			view.setTag(state);
		} else if (state == STATE_PWD) {
			view.setBackgroundResource(R.drawable.button_big3);
			view.setText(R.string.down_pwd);
			view.setClickable(true);
			view.setTag(state);
		}
	}

	/**
	 * The context must be a HomeActivity on the paths that cast it: the settings redirect,
	 * download start and password order.
	 */
	public static void onButtonClick(Context context, Book book, BookKey item, String state, Button btnUl) {

		if (state == STATE_DOWN) {

			// Free download takes two taps: the first only relabels the button and returns, and a
			// later tap showing any other label goes on to start the download.
			if (btnUl.getText().equals(context.getString(R.string.down_free))) {
				if (AppConfig.isDownModel) {
					btnUl.setText(R.string.down_down);
				} else {
					btnUl.setText(R.string.down_read);
					btnUl.setTag("read");
				}
				return;
			} else {

				if (AppConfig.isDownModel) {
					// forceLogin 0 requires a token and sends users without one to settings; 2
					// shows the login-or-direct dialog; any other value downloads without a check.
					if (AppConfig.forceLogin == 0) {
						if (TextUtils.isEmpty(MyApplication.currentUser.getToken())) {
							Toast.makeText(context, R.string.down_nologin, Toast.LENGTH_SHORT).show();
							((HomeActivity) context).openSetting();
							return;
						}
					} else if (AppConfig.forceLogin == 2) {
						showLoginDialog((Activity) context, book, item);

						return;
					}
				} else {
					// Outside download mode no download starts; the button only switches to the
					// read label and tag.
					btnUl.setText(R.string.down_read);
					btnUl.setClickable(true);
					btnUl.setTag("read");
					return;
				}
			}
			// 网络下载
			new DownloadStarter((HomeActivity) context, book, item).startDownload();
		} else if (state == STATE_FEE) {
			// 付费
			if (TextUtils.isEmpty(MyApplication.currentUser.getToken())) {
				// Without a login token, the purchase stops at this toast.
				Toast.makeText(context, R.string.buy_nologin, Toast.LENGTH_SHORT).show();
			} else {

				if (AppConfig.isDownModel) {
					new DownloadStarter((HomeActivity) context, book, item).startDownload();
				} else {
					new OnlineDownloader(context, book).startDownload();
				}

			}
		} else if (state == STATE_DOWNING) {
			// 暂停下载
			boolean sucess = DownloadManager.getInstance(context).pauseTask(item.getId());
			// The service is told to pause only after DownloadManager accepts the pause, so an
			// unknown task id sends no intent.
			if (sucess) {
				Intent i = new Intent(context, DownloadService.class);
				i.putExtra("action", "pause");
				i.putExtra("id", item.getId());
				context.startService(i);
			}
		} else if (state == STATE_PAUSE) {
			// 继续下载
			boolean sucess = DownloadManager.getInstance(context).resumeTask(item.getId());
			// Same rule for resume: the restart intent goes out only when resumeTask succeeds.
			if (sucess) {
				Intent i = new Intent(context, DownloadService.class);
				i.putExtra("action", "restart");
				i.putExtra("id", item.getId());
				context.startService(i);
			}
		} else if (state == STATE_READ) {
			if (AppConfig.isDownModel) {
				MyApplication.openContent(book, (Activity) context, null, false);
			} else {
				// The string resource acts as a switch: exactly "true" routes through the ad
				// screen with the book as an extra; any other value opens the book directly.
				if (context.getString(R.string.is_bind_ad_for_start_reader).equals("true")) {
					Intent intent = new Intent();
					intent.setClass(context, DownloadOnlineADActivity.class);
					intent.putExtra("online_ad_content", book);
					context.startActivity(intent);
					((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				} else {
					new OnlineDownloadTask(book, context).execute();// 在线打开
				}

			}

		} else if (state == STATE_PWD) {
			// 密码
			DownloadTask task = new DownloadTask();
			// The task starts at zero downloaded with the key's id, size and name; the book's url
			// set below replaces the key's url.
			task.setTaskId(item.getId());
			task.setTotalSize(item.getSize());
			task.setName(item.getName());
			task.setUrl(item.getUrl());
			task.setDownloadedSize(0);
			task.setUrl(book.getUrl());
			task.setContent(book);
			// The order task gets both the built task and the book; the context must be a
			// HomeActivity.
			OrderSubmitTask ost = new OrderSubmitTask((HomeActivity) context, task, book);
			ost.execute();
		}
	}

	@SuppressLint("InflateParams")
	public static void showPasswordDialog(final Activity activity, final DownloadTask task, final Book book) {
		LinearLayout banner_bar = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.popup_pwd, null);
		final EditText passwordField = (EditText) banner_bar.findViewById(R.id.pwd_editText);

		AlertDialogBuilder alertDialog = new AlertDialogBuilder(activity);
		alertDialog.setTitle(R.string.down_pwd).setView(banner_bar).setPositiveButton(R.string.confirm, new PasswordConfirmListener(activity, task, passwordField, book))
				.setNegativeButton(R.string.cancel, new DismissListener());
		Dialog dialog = alertDialog.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * 开始付费下载（密码下载）
	 **/
	static void startPaidDownload(Context context, DownloadTask task, String fee, Book book) {
		// In download mode the typed password travels as the "fee" extra in a start intent to
		// DownloadService, along with the serialized task; otherwise it goes to PasswordCheckTask
		// with the book and task id.
		if (AppConfig.isDownModel) {
			Bundle bundle = new Bundle();
			bundle.putString("action", "start");
			bundle.putInt("id", task.getTaskId());
			bundle.putString("fee", fee);// 支付密码
			bundle.putString("OrderType", "onetime");
			bundle.putString("OrderMethod", "key");
			bundle.putInt("type", 19);
			bundle.putSerializable("task", task);

			Intent intent = new Intent(context, DownloadService.class);
			intent.putExtras(bundle);
			context.startService(intent);
		} else {
			new PasswordCheckTask(context, fee, book, task.getTaskId()).execute();
		}

	}

	@SuppressLint("InflateParams")
	public static void showLoginDialog(final Activity activity, final Book book, final BookKey item) {
		// Click listeners are bound after show(); the back key closes the dialog through
		// BackKeyListener, while touches outside do not. Both buttons close the dialog before
		// acting.
		LinearLayout banner_bar = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.popup_download_login, null);
		AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(activity);
		alertDialogBuilder.setTitle(R.string.login)
				.setIcon(R.drawable.prompt)
				.setView(banner_bar);
		Dialog dialog = alertDialogBuilder.create();
		dialog.setOnKeyListener(new BackKeyListener());
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		View direct = banner_bar.findViewById(R.id.pop_direct_down);
		View login = banner_bar.findViewById(R.id.pop_login);
		direct.setOnClickListener(new DownloadLoginListener(dialog, activity, book, item));
		login.setOnClickListener(new LoginListener(dialog, activity));
	}

}
