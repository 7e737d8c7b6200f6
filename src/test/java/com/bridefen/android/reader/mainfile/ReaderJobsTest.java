package com.bridefen.android.reader.mainfile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridefen.android.pad.test.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The reader's jobs, through the sample book that ships in the assets (encrypted with the key of
 * R.string.single_book_key). MyApplication does not compile yet, so the reader's own
 * CommonApplication hosts them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CommonApplication.class)
public class ReaderJobsTest {

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The texts and the number of images with a bitmap under a view. */
	private static String texts(View v) {
		StringBuilder out = new StringBuilder();
		if (v instanceof TextView) {
			out.append(((TextView) v).getText()).append('|');
		} else if (v instanceof ImageView && ((ImageView) v).getDrawable() != null) {
			out.append("[image]|");
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			out.append(texts(((ViewGroup) v).getChildAt(i)));
		}
		return out.toString();
	}

	private Reader openSample() {
		StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
		Intent intent = shadowOf(start).getNextStartedActivity();
		assertEquals(Reader.class.getName(), intent.getComponent().getClassName());
		Reader reader = Robolectric.buildActivity(Reader.class, intent).setup().get();
		idle();
		return reader;
	}

	@Test
	public void startActivityOpensTheSampleBookOnItsFirstPage() {
		Reader reader = openSample();
		String page = texts(Reader.pageLayout);
		assertTrue(page, page.contains("The Harbour Town"));
		assertTrue(page, page.contains("[image]"));
		assertEquals(3, reader.pageCount);
	}
}
