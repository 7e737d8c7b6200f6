/*
 * Shows the size of the app cache directory and lets the user clear it. The constructor inflates
 * the layout, sums file sizes with computeSize and writes the total in megabytes. It then wires
 * the delete button to DeleteClickListener with the same directory. Deleting and reporting back go
 * through deleteRecursively and handler, which DeleteCacheRunnable calls.
 */
package com.bridefen.android.reader.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.bridefen.android.AppConfig;
import com.bridefen.android.pad.test.LayoutIds;
import com.bridefen.android.pad.test.StringIds;
import com.bridefen.android.pad.test.ViewIds;

import java.io.File;
import java.io.IOException;

public class CacheDialog extends Dialog {

	Handler handler = new CacheHandler(this);

	ProgressDialog progressDialog;

	public CacheDialog(Context context, int theme) {
		super(context, theme);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(LayoutIds.cache_dialog);
		setCanceledOnTouchOutside(true);

		TextView summaryView = (TextView) this.findViewById(ViewIds.cache_size_text);
		Button deleteButton = (Button) this.findViewById(ViewIds.delete_button);
		Button cancelButton = (Button) this.findViewById(ViewIds.cancel_button);

		File cacheDir = new File(AppConfig.getCacheDirectory(getContext()));

		// computeSize throws when the directory cannot be listed, so that case is shown as 0M
		// instead of breaking the dialog.
		long length = 0;
		try {
			length = computeSize(cacheDir);
		} catch (Exception e) {
			length = 0;
		}
		// Bytes become megabytes rounded to one decimal: 1572864 bytes gives 1.5, times 10 is 15,
		// rounded 15, divided by 10 is 1.5, shown as "1.5M".
		summaryView.setText(getContext().getString(StringIds.cache_size_label)
				+ ((float) Math.round(length / (1024.0 * 1024.0) * 10) / 10)
				+ "M");

		cancelButton.setOnClickListener(new CancelListener(this));

		deleteButton.setOnClickListener(new DeleteClickListener(this, cacheDir));
	}

	/**
	 * Adds the length of each regular file and recurses into subdirectories. Throws
	 * IllegalArgumentException when dir cannot be listed, which includes a plain file or a missing
	 * path.
	 */
	public long computeSize(File dir) {
		long result = 0;

		File[] files = dir.listFiles();
		if (files == null) {
			throw new IllegalArgumentException("not a directory: " + dir);
		}

		for (int i = 0; i < files.length; i++) {
			if (files[i].isDirectory()) {
				result += computeSize(files[i]);
			} else {
				result += files[i].length();
			}
		}

		return result;
	}

	/**
	 * Deletes every entry under dir, children before their own directory, but leaves dir itself in
	 * place. Stops with IOException at the first entry that cannot be deleted, so later entries
	 * remain.
	 */
	public void deleteRecursively(File dir) throws IOException {
		File[] files = dir.listFiles();
		if (files == null) {
			throw new IllegalArgumentException("not a directory: " + dir);
		}

		for (File file : files) {
			if (file.isDirectory()) {
				deleteRecursively(file);
			}
			if (!file.delete()) {
				throw new IOException("failed to delete file: " + file);
			}
		}
	}
}
