/*
 * Opens the sample book's fourth page (next 3) in the Reader and drives its interactive content.
 * This covers inline and full-screen video, audio, GIF and panorama views, image and text popups,
 * and selectable text with copy and note buttons. It also covers action views that open a web
 * screen, a call, a message, an app, a trade page, a share menu, an exit and the image picker.
 * openMediaPage resets the reader's static state, lets StartActivity forward to the reader and
 * idles the looper. Hotspots and actions are found by walking the page's view tree for clickable
 * views in document order. The controller field holds the one reader a test opens, and
 * destroyReader takes it down after every test, so every test must set it.
 */
package com.bridefen.android.reader.mainfile;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.widget.ListView;
import android.net.Uri;
import android.view.MotionEvent;
import android.widget.PopupWindow;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.SurfaceHolder;
import android.widget.GridView;
import android.widget.ImageButton;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.panoramagl.hellopanorama.HelloPanorama;
import com.bridefen.stubserver.StubServer;
import com.bridefen.android.AppHost;
import com.bridefen.android.ad.AdEngineService;
import com.bridefen.android.reader.share.DefaultShareActivity;
import com.bridefen.android.reader.share.ShareActivity;
import com.bridefen.android.pad.test.ResourceIds;
import com.bridefen.android.pad.test.StartActivity;
import com.bridefen.android.pad.test.ViewIds;
import com.bridefen.android.reader.common.trade.Trade;
import com.bridefen.android.reader.dialog.ImagePickerDialog;
import com.bridefen.android.reader.dialog.MenuDialog;
import com.bridefen.android.pad.test.ViewIds2;
import com.bridefen.android.data.ContentFetcher;
import com.bridefen.android.reader.common.video.PopupVideoPlayerActivity;
import com.bridefen.android.reader.common.video.VideoView;
import com.bridefen.android.reader.util.PageMediaManager;
import com.bridefen.android.reader.common.gif.GifView;
import com.bridefen.android.reader.view.MediaVideoView;
import com.bridefen.android.reader.view.VerticalScrollView;
import com.bridefen.android.reader.view.textview.MyTextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;

/**
 * The hotspots, media, actions and selectable text of the sample book's fourth page.
 */
@RunWith(RobolectricTestRunner.class)
public class ReaderMediaJobsTest {
	private ActivityController<Reader> controller;

	@After
	public void destroyReader() {
		controller.pause().stop().destroy();
	}

	private Reader openMediaPage() throws Exception {
		AppHost.prepare();
		ReaderConfig.sdcardMode = 0;
		Reader.pageCursor = 0;
		// next 3 selects index 3, the fourth page; the reader is built from the intent
		// StartActivity launched, as the app starts it.
		StartActivity start = Robolectric.buildActivity(StartActivity.class, new Intent().putExtra("next", 3)).setup().get();
		controller = Robolectric.buildActivity(Reader.class, shadowOf(start).getNextStartedActivity()).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return controller.get();
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The texts under a view. */
	private static String texts(View v) {
		// Like the page walk elsewhere but without counting images: each TextView adds its text
		// followed by a bar.
		StringBuilder out = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "|" : "");
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			out.append(texts(((ViewGroup) v).getChildAt(i)));
		}
		return out.toString();
	}

	/**
	 * Collects, depth first in child order, every view under v (v included) that is an instance of
	 * type; it appends to out and returns it so calls can be chained.
	 */
	private static <T extends View> List<T> views(View v, Class<T> type, List<T> out) {
		if (type.isInstance(v)) {
			out.add(type.cast(v));
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			views(((ViewGroup) v).getChildAt(i), type, out);
		}
		return out;
	}

	/** The page's clickable views of a type, in the page file's order. */
	private static List<View> clickable(Class<? extends View> type) {
		List<View> out = new ArrayList<View>();
		for (View v : views(Reader.pageLayout, View.class, new ArrayList<View>())) {
			// The class must match exactly, so subclasses of the type are left out, and views
			// without a click listener are skipped.
			if (v.getClass() == type && v.hasOnClickListeners()) {
				out.add(v);
			}
		}
		return out;
	}

	/** The hotspots: img, text, audio, video, link, hiddenPage. Button 0 is the video's play button. */
	private static View hotspot(int index) {
		// ImageButton 0 is the video's play button, so hotspot n is ImageButton n+1; for example,
		// hotspot(3) is the video hotspot and hotspot(5) the hidden page.
		return clickable(ImageButton.class).get(index + 1);
	}

	/** The actions: web, call, sms, app, trade, share, exit, pageshare. */
	private static View action(int index) {
		// Action n is the n-th clickable ImageView in page order, following the list above, from 0
		// for web to 7 for pageshare.
		return clickable(ImageView.class).get(index);
	}

	@Test
	public void theInlineVideoPlaysOnItsButtonAndTheVideoHotspotOpensTheFullScreenPlayer() throws Exception {
		// Every source reports a 5000 ms duration and no preparation delay, so the shadow player
		// can prepare and start at once.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
		Reader reader = openMediaPage();
		// A sideways drag that settles on this page (opened at its bookmark) keeps the page's media.
		long t = SystemClock.uptimeMillis();
		// Four events 10 ms apart start at x=300 and step 60 left each time: down at 300, moves at
		// 240 and 180, up at 120.
		for (int i = 0; i < 4; i++) {
			reader.viewPager.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, i == 0 ? MotionEvent.ACTION_DOWN
					: i == 3 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE, 300 - 60 * i, 100, 0));
		}
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		reader.viewPager.computeScroll();
		idle();
		MediaVideoView video = views(Reader.pageLayout, MediaVideoView.class, new ArrayList<MediaVideoView>()).get(0);
		// The fake surface is not created on its own, so each registered callback is told
		// surfaceCreated, as a device would do when the surface appears.
		for (SurfaceHolder.Callback callback : shadowOf(video).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(video.getHolder());
		}
		// The play button toggles: the first click starts playback, and the second, 300 ms later,
		// pauses it.
		clickable(ImageButton.class).get(0).performClick();
		idle();
		assertTrue(video.isPlaying());
		// the video's record names an ad: its play time, up to the pause, is uploaded to the server
		Thread.sleep(300);
		clickable(ImageButton.class).get(0).performClick();
		StubServer server = new StubServer(0).start();
		com.bridefen.android.AppConfig.baseUrl = server.getBaseUrl();
		ServiceController<AdEngineService> engine = Robolectric.buildService(AdEngineService.class).create(); // sends at once
		// idleUntil polls for up to 10000 ms until the server has stored a record, then the engine
		// and the server are stopped.
		assertTrue(AppHost.idleUntil(10000, () -> !server.store.adRecords().isEmpty()));
		engine.destroy();
		server.stop();
		// The record is read from the server's store; its comma field at index 4 is the play time,
		// at least the 300 ms slept between play and pause.
		String record = server.store.adRecords().get(0);
		assertTrue(record, record.matches("\\d+ 0 ad_stats,1,harbour_video,\\d+,\\d+,null,p4"));
		assertTrue(record, Long.parseLong(record.split(",")[4]) >= 300);

		// The video hotspot starts PopupVideoPlayerActivity with the file name and encryption flag
		// 1 as extras instead of playing inline.
		hotspot(3).performClick();
		Intent intent = shadowOf(reader).getNextStartedActivity();
		assertEquals(PopupVideoPlayerActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("harbour.mp4", intent.getStringExtra("fileName"));
		assertEquals("1", intent.getStringExtra("encryption"));
		ActivityController<PopupVideoPlayerActivity> player = Robolectric.buildActivity(PopupVideoPlayerActivity.class, intent).setup();
		VideoView full = (VideoView) player.get().findViewById(ViewIds2.videoView);
		for (SurfaceHolder.Callback callback : shadowOf(full).getFakeSurfaceHolder().getCallbacks()) {
			callback.surfaceCreated(full.getHolder());
		}
		// once playing, the player refreshes its clock without pause until it is destroyed
		for (int i = 0; i < 100 && !full.isPlaying(); i++) {
			// The looper advances one task at a time, at most 100, because the clock refresh keeps
			// reposting; the loop stops as soon as the video plays.
			shadowOf(Looper.getMainLooper()).runOneTask();
		}
		assertTrue(full.isPlaying());
		player.destroy();
	}

	@Test
	public void anEncryptedShelfBooksVideoAndItsFullScreenPlayerAreGivenTheDecryptedVideo() throws Exception {
		AppHost.prepare();
		Context app = RuntimeEnvironment.getApplication();
		File book = new File(app.getFilesDir(), "shelf/media");
		for (String name : app.getAssets().list("default")) {
			// Only entries that list no children are copied, which keeps subfolders of default out
			// of shelf/media.
			if (app.getAssets().list("default/" + name).length == 0) {
				new File(book, name).getParentFile().mkdirs();
				Files.copy(app.getAssets().open("default/" + name), new File(book, name).toPath());
			}
		}
		String key = app.getString(com.bridefen.android.screen.phone.resources.R.string.single_book_key);
		// readBytes with flag 1 and the key returns the decrypted video, the bytes that both
		// players are expected to receive as a file.
		byte[] plain = ContentFetcher.readBytes(app, 1, key, book + "/harbour.mp4");
		controller = Robolectric.buildActivity(Reader.class, new Intent(app, Reader.class).putExtra("NAME", "media")
				.putExtra("rootPath", book.getParent()).putExtra("key", key).putExtra("next", 3)).setup();
		idle();
		MediaVideoView video = views(Reader.pageLayout, MediaVideoView.class, new ArrayList<MediaVideoView>()).get(0);
		// videoUri is private, so it is read by reflection; its string is a plain file path whose
		// bytes must equal the decrypted ones.
		Uri uri = ReflectionHelpers.getField(video, "videoUri");
		assertArrayEquals(plain, Files.readAllBytes(new File(uri.toString()).toPath()));

		hotspot(3).performClick();
		ActivityController<PopupVideoPlayerActivity> player = Robolectric.buildActivity(PopupVideoPlayerActivity.class,
				shadowOf(controller.get()).getNextStartedActivity()).setup();
		uri = ReflectionHelpers.getField(player.get().findViewById(ViewIds2.videoView), "videoUri");
		assertArrayEquals(plain, Files.readAllBytes(new File(uri.toString()).toPath()));
		player.destroy();
	}

	@Test
	public void aPageWhoseVideoNamesNoFileIsStillLaidOut() throws Exception {
		AppHost.prepare();
		File book = new File(RuntimeEnvironment.getApplication().getFilesDir(), "shelf/novideo");
		book.mkdirs();
		// A page whose video element has only an AutoStart parameter and no file, followed by a
		// text block below it.
		Files.write(new File(book, "content.opf").toPath(), ("<package><display width=\"480\" height=\"800\"/><spine>"
				+ "<item id=\"p1\" title=\"One\" label=\"1\" href=\"p1.xml\"/></spine></package>").getBytes("UTF-8"));
		Files.write(new File(book, "p1.xml").toPath(), ("<page width=\"480\" height=\"800\"><video x=\"0\" y=\"0\" width=\"480\""
				+ " height=\"300\"><param name=\"AutoStart\" value=\"0\"/></video><text type=\"char\" x=\"0\" y=\"400\""
				+ " width=\"480\" height=\"40\">Below the video</text></page>").getBytes("UTF-8"));
		controller = Robolectric.buildActivity(Reader.class, new Intent(RuntimeEnvironment.getApplication(), Reader.class)
				.putExtra("NAME", "novideo").putExtra("rootPath", book.getParent())).setup();
		idle();
		assertTrue(texts(Reader.pageLayout).contains("Below the video"));
	}

	@Test
	public void theAudioHotspotPlaysItsSoundAndASecondTapStopsIt() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
		openMediaPage();
		hotspot(2).performClick();
		idle();
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(PageMediaManager.player.mediaPlayer).getState());
		hotspot(2).performClick();
		idle();
		assertFalse(PageMediaManager.player.mediaPlayer.isPlaying());
	}

	/** Robolectric's Movie decodes nothing: this one reads the first frame with javax.imageio's GIF reader. */
	@Implements(Movie.class)
	public static class GifMovie {
		/**
		 * Replaces Movie.decodeByteArray for tests that register this shadow: it returns null when
		 * the first frame cannot be read, and otherwise a Movie built through its long constructor
		 * with 1.
		 */
		@Implementation
		protected static Movie decodeByteArray(byte[] data, int offset, int length) throws IOException {
			// The first GIF reader available is used; reading frame 0 checks that the bytes
			// decode, and an IOException there returns null as a failed decode would.
			ImageReader gif = ImageIO.getImageReadersByFormatName("gif").next();
			gif.setInput(ImageIO.createImageInputStream(new ByteArrayInputStream(data, offset, length)));
			try {
				gif.read(0);
			} catch (IOException e) {
				return null;
			}
			return ReflectionHelpers.callConstructor(Movie.class, ReflectionHelpers.ClassParameter.from(long.class, 1L));
		}
	}

	/**
	 * The GifMovie shadow is applied to this test only, so both GifViews on the page obtain a
	 * movie.
	 */
	@Test
	@Config(shadows = GifMovie.class)
	public void imageAndTextPopupsGifPanoramaAndTheScrollingImageShow() throws Exception {
		openMediaPage();
		// the gif and the hand animation, each decoded
		List<GifView> gifs = views(Reader.pageLayout, GifView.class, new ArrayList<GifView>());
		// The page holds exactly two GifViews, and each keeps its decoded movie in a private field
		// read by reflection.
		assertEquals(2, gifs.size());
		for (GifView gif : gifs) {
			assertNotNull(ReflectionHelpers.getField(gif, "movie"));
		}
		assertEquals(1, views(Reader.pageLayout, VerticalScrollView.class, new ArrayList<VerticalScrollView>()).size());
		boolean panorama = false;
		for (View v : views(Reader.pageLayout, View.class, new ArrayList<View>())) {
			// Panorama views are matched by class-name prefix, so HelloPanorama and any class
			// whose name extends it count.
			panorama |= v.getClass().getName().startsWith(HelloPanorama.class.getName());
		}
		assertTrue(panorama);
		hotspot(0).performClick();
		idle();
		// The image hotspot shows a PopupWindow holding an image with a drawable, and clicking
		// that image closes it.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		ImageView image = views(popup.getContentView(), ImageView.class, new ArrayList<ImageView>()).get(0);
		assertNotNull(image.getDrawable());
		image.performClick();
		assertFalse(popup.isShowing());

		// The text hotspot puts its text into the page layout itself rather than into a popup.
		hotspot(1).performClick();
		assertTrue(texts(Reader.pageLayout), texts(Reader.pageLayout).contains("The bell was cast for the harbour in 1871."));
	}

	@Test
	public void selectedTextIsCopiedAndTheMenuDialogOpensOnIt() throws Exception {
		Reader reader = openMediaPage();
		MyTextView text = views(Reader.pageLayout, MyTextView.class, new ArrayList<MyTextView>()).get(0);
		// One draw into a bitmap gives the text view its layout before the touch; Math.max keeps
		// the bitmap at least 1 by 1, since createBitmap rejects a zero size.
		text.draw(new Canvas(Bitmap.createBitmap(Math.max(1, text.getWidth()), Math.max(1, text.getHeight()), Bitmap.Config.ARGB_8888)));
		// A down at x=1, y=0 sets the touch point from which the long click starts its selection.
		text.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 0, 0));
		assertTrue(text.performLongClick());
		text.draw(new Canvas(Bitmap.createBitmap(text.getWidth(), text.getHeight(), Bitmap.Config.ARGB_8888)));
		Reader.pageLayout.findViewById(ViewIds2.btn_copy).performClick();
		ClipboardManager clipboard = (ClipboardManager) reader.getSystemService(Context.CLIPBOARD_SERVICE);
		String copied = clipboard.getText().toString().trim();
		// The clipboard must hold a non-empty start of the page's sentence, not necessarily all of
		// it.
		assertTrue(copied, !copied.isEmpty() && "The bell rings at noon.".startsWith(copied));
		// A fresh down and long click bring the selection buttons back for the note button.
		text.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 0, 0));
		assertTrue(text.performLongClick());
		Reader.pageLayout.findViewById(ViewIds2.btn_note).performClick();
		assertTrue(ShadowDialog.getLatestDialog() instanceof MenuDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void actionsStartTheirScreensAndTheHiddenPageOpensOverThePage() throws Exception {
		Reader reader = openMediaPage();
		// A ready SIM state is set before the call action is clicked, so the action finds a usable
		// SIM.
		shadowOf((TelephonyManager) reader.getSystemService(Context.TELEPHONY_SERVICE)).setSimState(TelephonyManager.SIM_STATE_READY);
		action(0).performClick();
		Intent web = shadowOf(reader).getNextStartedActivity();
		assertEquals(Trade.class.getName(), web.getComponent().getClassName());
		assertEquals("http://www.example.com/harbour", web.getStringExtra("url"));
		action(1).performClick();
		assertEquals(Uri.parse("tel:5550100"), shadowOf(reader).getNextStartedActivity().getData());
		// Besides the tel: data, the manifest must request CALL_PHONE, which is checked here
		// through the package info.
		assertTrue(Arrays.asList(reader.getPackageManager().getPackageInfo(reader.getPackageName(),
				PackageManager.GET_PERMISSIONS).requestedPermissions).contains(Manifest.permission.CALL_PHONE));
		action(2).performClick();
		Intent sms = shadowOf(reader).getNextStartedActivity();
		assertEquals(Uri.parse("smsto:5550100"), sms.getData());
		assertEquals("See you at the quay", sms.getStringExtra("sms_body"));
		action(3).performClick();
		// The app action finds no installed app and shows app_not_installed as a toast.
		assertEquals(reader.getString(ResourceIds.app_not_installed), ShadowToast.getTextOfLatestToast());
		action(4).performClick();
		// The trade action's url ends with the target address percent-encoded as a url parameter.
		assertTrue(shadowOf(reader).getNextStartedActivity().getStringExtra("url").endsWith("url=http%3A%2F%2Fmall.example.com%2Flamp"));
		action(5).performClick();
		// A row of the share menu opens its network's share screen with the page's screenshot.
		((ListView) ShadowDialog.getLatestDialog().findViewById(ViewIds.menu_list)).performItemClick(null, 0, 0);
		CountDownLatch shared = new CountDownLatch(1);
		// The screenshot is made on AsyncTask's serial executor, which runs tasks in order;
		// queuing a countDown behind it and waiting up to 30 s means the earlier task has
		// finished.
		AsyncTask.SERIAL_EXECUTOR.execute(shared::countDown);
		assertTrue(shared.await(30, TimeUnit.SECONDS));
		idle();
		Intent share = shadowOf(reader).getNextStartedActivity();
		assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
		// An ID of 1 and a non-empty image file show that the first menu row and its screenshot
		// reached the share screen.
		assertEquals(1, share.getIntExtra("ID", 0));
		assertTrue(new File(share.getStringExtra("IMAGE")).length() > 0);
		hotspot(4).performClick();
		assertTrue(shadowOf(reader).getNextStartedActivity().getData().toString().endsWith("www.example.com"));

		// The hidden-page hotspot makes h1 the current page, showing its note over the media page.
		hotspot(5).performClick();
		idle();
		assertEquals("h1", reader.currentPage.getPageId());
		assertTrue(texts(Reader.pageLayout).contains("The keeper's note"));
		// The exit action finishes the reader.
		action(6).performClick();
		assertTrue(reader.isFinishing());
	}

	/**
	 * The page share action: the image picker asks the gallery for a photo, and the photo that
	 * comes back opens the share screen.
	 */
	@Test
	public void thePageShareActionSharesAPhotoPickedFromTheGallery() throws Exception {
		Reader reader = openMediaPage();
		// Each call removes one queued start from the shadow, so the loop ends once none remain
		// and the next one taken is the picker's.
		while (shadowOf(reader).getNextStartedActivityForResult() != null) {
			// the reader's own start-up intents
		}
		action(7).performClick();
		// Action 7 opens the ImagePickerDialog; its grid item 1 asks the gallery for content with
		// the REQUEST_GALLERY code.
		ImagePickerDialog picker = (ImagePickerDialog) ShadowDialog.getLatestDialog();
		((GridView) picker.findViewById(ViewIds.picker_grid)).performItemClick(null, 1, 1);
		ShadowActivity.IntentForResult gallery = shadowOf(reader).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
		assertEquals(ImagePickerDialog.REQUEST_GALLERY, gallery.requestCode);

		// Three known bytes are enough, since the share screen's IMAGE file must hold them
		// unchanged.
		File photo = new File(reader.getCacheDir(), "quay.jpg");
		Files.write(photo.toPath(), new byte[] { 1, 2, 3 });
		// receiveResult delivers RESULT_OK with the file's uri for the gallery intent, and the
		// reader answers by starting DefaultShareActivity.
		shadowOf(reader).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		Intent share = shadowOf(reader).getNextStartedActivity();
		assertEquals(DefaultShareActivity.class.getName(), share.getComponent().getClassName());
		assertArrayEquals(new byte[] { 1, 2, 3 }, Files.readAllBytes(new File(share.getStringExtra("IMAGE")).toPath()));
	}
}
