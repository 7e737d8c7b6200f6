package com.bridefen.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import java.io.File;

/**
 * Share type 4: e-mail. The post is handed to the device's mail app through the system chooser,
 * so no account is bound here and the sender always counts as authorised.
 */
public class ShareSender extends ShareAbstract {

	public ShareSender(Context context) {
		super(context);
	}

	/**
	 * Opens the chooser with a mail to the given address (none when empty), carrying the image
	 * when its file exists.
	 */
	public void send(String subject, String text, String to, String imagePath, String cc,
			String bcc) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		// message/rfc822 narrows the chooser to mail apps.
		intent.setType("message/rfc822");
		if (!TextUtils.isEmpty(to)) {
			intent.putExtra(Intent.EXTRA_EMAIL, new String[] { to });
		}
		if (!TextUtils.isEmpty(cc)) {
			intent.putExtra(Intent.EXTRA_CC, new String[] { cc });
		}
		if (!TextUtils.isEmpty(bcc)) {
			intent.putExtra(Intent.EXTRA_BCC, new String[] { bcc });
		}
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, text);
		// An image path that is null, or that is not an existing file, is left out rather than
		// failing the send.
		if (imagePath != null && new File(imagePath).isFile()) {
			intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
		}
		Intent chooser = Intent.createChooser(intent, subject);
		// NEW_TASK lets a context that is not an activity, such as the application, start the
		// chooser.
		chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(chooser);
	}

	/** A titled text with its link and image, mailed to no one in particular. */
	public void share(String title, String text, String url, String imagePath, String cc,
			String bcc) {
		// The link goes on its own line after the text; an empty link adds nothing.
		send(title, TextUtils.isEmpty(url) ? text : text + "\n" + url, null, imagePath, cc, bcc);
	}

	@Override
	public void sendStatus(String content, ShareCallback callback) {
		send("", content, null, null, null, null);
		// Completes at once with the content: handing the mail to the chooser is the whole post,
		// whether or not the user sends it.
		callback.onShareComplete(content);
	}

	@Override
	public void sendStatusWithPic(String content, String picPath, ShareCallback callback) {
		send("", content, null, picPath, null, null);
		callback.onShareComplete(content);
	}

	@Override
	public String getAuthorizeUrl() {
		return null;
	}

	@Override
	public void handleAuthorizeRedirect(String returnUrl) {
	}

	@Override
	public boolean isAuthorized() {
		// There is no account to bind, so the sender is always authorised and logout always
		// succeeds.
		return true;
	}

	@Override
	public Bundle getTokenBundle() {
		return new Bundle();
	}

	@Override
	public boolean logout() {
		return true;
	}
}
