/*
 * Handles taps in ImagePickerDialog by dismissing it first. Position 0 launches the camera and
 * position 1 the content picker for images. Both use startActivityForResult on the bound activity,
 * so results return with REQUEST_CAMERA or REQUEST_GALLERY. Both require mounted external storage;
 * otherwise a short toast is shown.
 */
package com.bridefen.android.reader.dialog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Toast;

import com.bridefen.android.pad.test.StringIds;
import com.bridefen.android.reader.common.ImageCache;
import com.bridefen.android.reader.common.StoragePaths;

import java.io.File;

class PickerItemListener implements OnItemClickListener {
	final ImagePickerDialog dialog;
	private final Activity activity;

	PickerItemListener(ImagePickerDialog dialog, Activity activity) {
		this.dialog = dialog;
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		dialog.dismiss();

		switch (position) {
		case 0:
			// If no app handles image capture, ActivityNotFoundException is caught and a toast
			// reports that the camera is unavailable.
			try {
				String sdStatus = Environment.getExternalStorageState();
				if (sdStatus.equals(Environment.MEDIA_MOUNTED)) {
					// mkdir creates only the last path level, so the parent of imageDir must
					// already exist.
					File imageDir = new File(StoragePaths.imageDir);
					if (!imageDir.exists()) {
						imageDir.mkdir();
					}

					// The camera writes its picture to this file, named by ImageCache, so the
					// activity can find it under StoragePaths.imageDir when the result arrives.
					File file = new File(
							StoragePaths.imageDir,
							ImageCache.getInstance()
									.nextFileName());
					Intent cameraIntent = new Intent(
							MediaStore.ACTION_IMAGE_CAPTURE, null);
					cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
							Uri.fromFile(file));
					activity.startActivityForResult(cameraIntent,
							ImagePickerDialog.REQUEST_CAMERA);
				} else {
					Toast.makeText(activity, activity.getString(StringIds.sdcard_unavailable),
							Toast.LENGTH_SHORT).show();
				}
			} catch (ActivityNotFoundException e) {
				Toast.makeText(activity,
						activity.getString(StringIds.camera_unavailable),
						Toast.LENGTH_SHORT).show();
			}
			break;
		case 1: {
			String sdStatus = Environment.getExternalStorageState();
			if (sdStatus.equals(Environment.MEDIA_MOUNTED)) {
				Intent galleryIntent = new Intent();
				galleryIntent.setType("image/*");
				galleryIntent.setAction(Intent.ACTION_GET_CONTENT);
				activity.startActivityForResult(galleryIntent,
						ImagePickerDialog.REQUEST_GALLERY);
			} else {
				Toast.makeText(activity, activity.getString(StringIds.sdcard_unavailable),
						Toast.LENGTH_SHORT).show();
			}
		}
		}
	}
}
