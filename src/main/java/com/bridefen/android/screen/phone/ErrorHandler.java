/*
 * Builds crash reports and maps request error codes to messages. An instance from createHandler
 * acts as an uncaught exception handler: on a crash it builds a text report on the crashing thread
 * and hands it to a CrashLogThread, which appends it to errorlog.txt in a Log folder on external
 * storage and then kills the process. When there is no exception or no context, it passes the
 * crash to the handler that was the default when the instance was created. Separately, the static
 * helpers map request error codes to localized string resources and show them as short toasts.
 */
package com.bridefen.android.screen.phone;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import com.bridefen.android.screen.phone.resources.R;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;

public class ErrorHandler extends Exception implements Thread.UncaughtExceptionHandler {

	private static final long serialVersionUID = -7669448035793727793L;

	private Context context;
	/**
	 * Captured in the constructor, so it holds whatever default handler was installed before this
	 * instance; uncaughtException delegates to it only when no report is made.
	 */
	private Thread.UncaughtExceptionHandler defaultHandler;

	private ErrorHandler(Context context) {
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		this.context = context;
	}

	public void uncaughtException(Thread thread, Throwable ex) {
		// reportCrash returns true as soon as the report thread has started, so the previous
		// handler runs only for a null exception or null context; otherwise the process ends
		// through CrashLogThread calling killProcess.
		if (!reportCrash(ex) && defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}

	}

	/**
	 * Appends a dated separator and the stack trace to BrideFen/Log/errorlog.txt on external
	 * storage. Exceptions are printed, not thrown.
	 */
	public void writeLog(Exception ex) {
		// Stays empty unless external storage is mounted, and an empty path makes the method
		// return before anything is written.
		String logPath = "";

		FileWriter fw = null;
		PrintWriter pw = null;

		try {
			String reportDirctory = "";
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				reportDirctory = Environment.getExternalStorageDirectory()
						.getAbsolutePath()
						+ "/BrideFen/Log/";
				File report = new File(reportDirctory);
				if (!report.exists()) {
					// Creates the whole folder chain if it is missing. The result of mkdirs is not
					// checked, so a failure shows up as an I/O error caught below.
					report.mkdirs();
				}
				logPath = reportDirctory + "errorlog.txt";
			}

			if (logPath == "") {
				return;
			}

			File log = new File(logPath);

			if (!log.exists()) {
				log.createNewFile();
			}

			// Append mode keeps earlier entries, so each call adds a dated separator line and then
			// the body after everything already in the file.
			fw = new FileWriter(log, true);
			pw = new PrintWriter(fw);

			// Date.toLocaleString formats with the device locale, so the separator text depends on
			// device settings.
			pw.println("--------------------" + new Date().toLocaleString()
					+ "---------------------");
			ex.printStackTrace(pw);
			pw.close();
			fw.close();

		} catch (Exception e) {
			// Any failure, including a file that cannot be created, is printed to stderr and
			// swallowed, so callers never see it.
			e.printStackTrace();
		} finally {
			// Closes the writers when an exception skipped the closes above; closing a writer that
			// is already closed has no effect.
			if (pw != null) {
				pw.close();
			}
			if (fw != null) {
				try {
					fw.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * Writes to the same file with the same separator as the Exception overload, but writes the
	 * given text unchanged; CrashLogThread uses this overload for crash reports.
	 */
	public void writeLog(String message) {
		String logPath = "";

		FileWriter fw = null;
		PrintWriter pw = null;

		try {
			String reportDirctory = "";
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				reportDirctory = Environment.getExternalStorageDirectory()
						.getAbsolutePath()
						+ "/BrideFen/Log/";
				File report = new File(reportDirctory);
				if (!report.exists()) {
					report.mkdirs();
				}
				logPath = reportDirctory + "errorlog.txt";
			}
			if (logPath == "") {
				return;
			}

			File log = new File(logPath);
			if (!log.exists()) {
				log.createNewFile();
			}
			fw = new FileWriter(log, true);
			pw = new PrintWriter(fw);
			pw.println("--------------------" + new Date().toLocaleString()
					+ "---------------------");

			pw.println(message);

			pw.close();
			fw.close();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (pw != null) {
				pw.close();
			}
			if (fw != null) {
				try {
					fw.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * Builds the report on the crashing thread, then writes it on a new thread. It returns true so
	 * that uncaughtException skips the previous handler; a null exception or context returns false
	 * and starts nothing.
	 */
	private boolean reportCrash(Throwable ex) {
		if (ex != null && context != null) {
			String errorReport = buildReport(context, ex);
			new CrashLogThread(this, errorReport).start();
			return true;
		}
		return false;
	}

	/** 杀死当前进程 */
	protected void killProcess() {
		// Ends the current process by its own pid; CrashLogThread calls this only after the log
		// write has returned.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/**
	 * Report layout, one item per line: "Version: name(code)", "Android: release(model)",
	 * "Exception: message", then every stack frame of ex itself. Frames of any cause are not
	 * included. The context parameter is not read; package info comes from the field through
	 * getPackageInfo3.
	 */
	private String buildReport(Context context, Throwable ex) {
		// If the package lookup failed, the empty PackageInfo has a null name and a code of 0, so
		// the first line reads "Version: null(0)".
		PackageInfo pi = this.getPackageInfo3();
		StringBuffer errorReport = new StringBuffer();
		errorReport.append("Version: " + pi.versionName + "("
				+ pi.versionCode + ")\n");
		errorReport.append("Android: " + Build.VERSION.RELEASE + "("
				+ Build.MODEL + ")\n");
		// A null message is appended as the text "null".
		errorReport.append("Exception: " + ex.getMessage() + "\n");
		StackTraceElement[] elements = ex.getStackTrace();
		for (int i = 0; i < elements.length; i++) {
			errorReport.append(elements[i].toString() + "\n");
		}
		return errorReport.toString();
	}

	/**
	 * Looks up this app's own package with no flags. A NameNotFoundException is printed and an
	 * empty PackageInfo is returned, so callers never get null.
	 */
	public PackageInfo getPackageInfo3() {
		PackageManager pm = context.getPackageManager();
		PackageInfo pi = null;
		try {
			pi = pm.getPackageInfo(context.getPackageName(), 0);

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace(System.err);
		}
		return pi != null ? pi : new PackageInfo();
	}

	/**
	 * The constructor is private, so this is the only way to build an instance; installing it as a
	 * handler is left to the caller.
	 */
	public static Thread.UncaughtExceptionHandler createHandler(Context context) {
		return new ErrorHandler(context);
	}

	/**
	 * Every branch except codes 3 to 6 makes the same call, so the switch only decides whether a
	 * toast appears. Codes 3 to 6 show nothing. Any unlisted code, such as 999, still shows the
	 * generic text through the default branch. A null context shows nothing.
	 */
	public static void showErrorToast(Context context, int code) {
		if (context != null) {
			switch (code) {
			case 1:
				Toast.makeText(context, getErrorMessage(context, code),
						Toast.LENGTH_SHORT).show(); // 网络连接故障。请检查您的网络是否正常
				break;
			case 2:
				Toast.makeText(context, getErrorMessage(context, code),
						Toast.LENGTH_SHORT).show(); // JSON解析故障
				break;
			case 3:
			case 4:
			case 5:
			case 6:
				break;
			case 404:
				Toast.makeText(context, getErrorMessage(context, code),
						Toast.LENGTH_SHORT).show(); // 无内容
				break;
			case 401:
				Toast.makeText(context, getErrorMessage(context, code),
						Toast.LENGTH_SHORT).show(); // 无注册用户
				break;
			case 402:
				Toast.makeText(context, getErrorMessage(context, code),
						Toast.LENGTH_SHORT).show(); // 用户未订购
				break;
			case 403:
				Toast.makeText(context, getErrorMessage(context, code),
						Toast.LENGTH_SHORT).show(); // 非法用户ID
				break;
			case 405:
				Toast.makeText(context, getErrorMessage(context, code),
						Toast.LENGTH_SHORT).show(); // 非法应用访问
				break;
			case 410:
				Toast.makeText(context, getErrorMessage(context, code),
						Toast.LENGTH_SHORT).show(); // 用户名不合法
				break;
			case 411:
				Toast.makeText(context, getErrorMessage(context, code),
						Toast.LENGTH_SHORT).show(); // 密码不合法
				break;
			case 412:
				Toast.makeText(context, getErrorMessage(context, code),
						Toast.LENGTH_SHORT).show(); // 密码和原账号不匹配
				break;
			case 413:
				Toast.makeText(context, getErrorMessage(context, code),
						Toast.LENGTH_SHORT).show(); // 已有账号
				break;
			case 422:
				Toast.makeText(context, getErrorMessage(context, code),
						Toast.LENGTH_SHORT).show(); // 密码有误
				break;
			case 423:
				Toast.makeText(context, getErrorMessage(context, code),
						Toast.LENGTH_SHORT).show(); // 密码不能为空
				break;
			case 10000:
				Toast.makeText(context, getErrorMessage(context, code),
						Toast.LENGTH_SHORT).show(); // 密码修改不成功
				break;
			case 418:
				Toast.makeText(context, getErrorMessage(context, code),
						Toast.LENGTH_SHORT).show(); // 应用未授权
				break;
			case -1:
				Toast.makeText(context, getErrorMessage(context, code),
						Toast.LENGTH_SHORT).show(); // 暂不能提供服务
				break;
			case 500:
				Toast.makeText(context, getErrorMessage(context, code),
						Toast.LENGTH_SHORT).show(); // 服务器内部错误
				break;
			case 503:
				Toast.makeText(context, getErrorMessage(context, code),
						Toast.LENGTH_SHORT).show(); // 无权进行本操作
				break;
			case 416:
				Toast.makeText(context, getErrorMessage(context, code),
						Toast.LENGTH_SHORT).show(); // 请求HEAD与服务器端内容不匹配
				break;
			case 419:
				Toast.makeText(context, getErrorMessage(context, code),
						Toast.LENGTH_SHORT).show(); // 最大下载量提醒
				break;
			case 420:
				Toast.makeText(context, getErrorMessage(context, code),
						Toast.LENGTH_SHORT).show(); // 用户在其他终端登录
				break;
			case 424:
				Toast.makeText(context, getErrorMessage(context, code),
						Toast.LENGTH_SHORT).show(); // 重新验证登陆信息
				break;
			case 421:
				Toast.makeText(context, getErrorMessage(context, code),
						Toast.LENGTH_SHORT).show(); // 点击太快了
				break;
			default:
				Toast.makeText(context, getErrorMessage(context, code),
						Toast.LENGTH_SHORT).show(); // 请稍后再试
				break;
			}
		}

	}

	/**
	 * Maps a code to text from the app's string resources. Codes 3 to 6 return null, while -1 and
	 * any unlisted code return the net_info_sorry text. The context must be non-null for every
	 * code except 3 to 6, the only ones that do not read it.
	 */
	public static String getErrorMessage(Context context, int errorCode) {
		String errorStr = null;

		switch (errorCode) {

		case 1: // 请求错误
			errorStr = context.getString(R.string.net_info_not_available_1);
			break;

		case 2: // json解析错误
			errorStr = context.getString(R.string.parse_error);
			break;

		// These codes have no message, and the null result is why showErrorToast skips them.
		case 3:
		case 4:
		case 5:
		case 6:
			break;
		case 401: // 无注册用户。
			errorStr = context
					.getString(R.string.net_info_no_registration_401);
			break;
		case 402: // 用户未订购
			errorStr = context.getString(R.string.net_info_no_order_402);
			break;
		case 403: // 非法用户id
			errorStr = context.getString(R.string.net_info_no_userID_403);
			break;
		case 404: // 无内容
			errorStr = context.getString(R.string.net_info_no_content_404);
			break;
		case 405: // 非法应用访问
			errorStr = context.getString(R.string.net_info_illegal_access_405);
			break;
		case 410:// 用户名不合法

			errorStr = context.getString(R.string.net_info_no_username_410);
			break;
		case 411:// 密码不合法
			errorStr = context.getString(R.string.net_info_userpassword_error_411);
			break;

		case 412:// 密码和原账号不匹配
			errorStr = context
					.getString(R.string.net_info_password_userID_error_412);
			break;
		case 413:// 该设备已有账号，不可再注册
			errorStr = context.getString(R.string.net_info_have_user_413);
			break;
		case 416:// 无法满足请求的范围
			errorStr = context.getString(R.string.net_info_range_error_416);
			break;
		case 418:// 非法用户请求
			errorStr = context
					.getString(R.string.net_info_x_bridefen_agent_418);
			break;
		case 419:// 已超过最大下载量
			errorStr = context
					.getString(R.string.net_info_max_download_419);
			break;
		case 420:// 用户在其他终端登录
			errorStr = context
					.getString(R.string.net_info_r_login_420);
			break;
		case 421:// 点击过于频繁
			errorStr = context
					.getString(R.string.net_info_fast_421);
			break;
		case 422: // 密码有误
			errorStr = context
					.getString(R.string.net_info_pwd_input_error_422);
			break;
		case 423:
			errorStr = context
					.getString(R.string.net_info_pwd_input_null_423);
			break;
		case 424: // 重新验证登陆状态
			errorStr = context
					.getString(R.string.net_info_no_thirdbind_424);
			break;
		case 500: // 服务器内部错误
			errorStr = context
					.getString(R.string.net_info_server_error_500);
			break;
		case 503:// 无权进行本操作
			errorStr = context.getString(R.string.net_info_forbidden_503);
			break;

		case 10000: // 密码修改不成功
			errorStr = context
					.getString(R.string.net_info_chenge_password_error_10000);
			break;

		// Gives the same text as the default branch.
		case -1: // 未知错误
			errorStr = context.getString(R.string.net_info_sorry);
			break;

		default:// 未知错误
			errorStr = context.getString(R.string.net_info_sorry);
			break;
		}

		return errorStr;
	}
}
