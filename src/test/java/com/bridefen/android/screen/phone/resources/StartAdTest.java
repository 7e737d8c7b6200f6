/*
 * Runs the splash with its start-up ad, fetched through the ad engine service, against a stub
 * server. One test waits for the ad view to appear, clicks it, skips it, then pauses the splash
 * and reads the single recorded ad event from the event queue. The other test makes the ad engine
 * service unbindable and checks that the splash still moves on to the notice dialog.
 */
package com.bridefen.android.screen.phone.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.view.ViewGroup;

import com.bridefen.android.AppHost;
import com.bridefen.android.ad.AdEngineService;
import com.bridefen.android.ad.AdEventQueue;
import com.bridefen.android.ad.AdRecord;
import com.bridefen.android.advertise.wigdet.AdView;
import com.bridefen.android.reader.common.gif.GifView;
import com.bridefen.stubserver.StubServer;

import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The start-up ad: fetched through the bound ad engine, shown over the splash, clicked, skipped,
 * and its time and clicks recorded.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAdTest {

	private StubServer server;

	@Before
	public void startServer() throws Exception {
		server = new StubServer(0).start();
		com.bridefen.android.AppConfig.baseUrl = server.getBaseUrl();
		AppHost.prepare();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void theStartAdShowsUntilSkippedAndItsTimeAndClicksAreRecorded() throws Exception {
		// setup runs create, start and resume, so the ad request is already under way when the
		// polling starts.
		ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
		final StartActivity start = controller.get();
		// Polls for up to 10000 ms until the ad container has a child, the ad view that is added
		// once the ad arrives.
		AppHost.idleUntil(10000, new Callable<Boolean>() {
			public Boolean call() {
				ViewGroup ad = (ViewGroup) start.findViewById(R.id.vc_fa_ad_open);
				return ad != null && ad.getChildCount() > 0;
			}
		});
		AdView adView = (AdView) ((ViewGroup) start.findViewById(R.id.vc_fa_ad_open)).getChildAt(0);
		assertTrue(adView.getChildAt(0) instanceof GifView); // the server's start-up ad is a GIF
		adView.performClick();
		Intent click = shadowOf(start).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, click.getAction());
		// The click opens a VIEW intent on the stub's base URL with the ad's query appended.
		assertEquals(server.getBaseUrl() + "?action=news&id=5005", click.getDataString());

		// Skipping goes straight on to the notice dialog.
		start.findViewById(R.id.vc_fa_ad_open_go).performClick();
		assertTrue(AppHost.texts(AppHost.shownDialog().getWindow().getDecorView())
				.contains("Welcome to the Bridefen store."));

		// The queue is read only after pause, and at that point it holds exactly one record.
		controller.pause();
		List records = new AdEventQueue(start).fetch(0, 10);
		assertEquals(1, records.size());
		// The record is comma-separated; its two numeric fields are matched with \d+ rather than
		// with fixed values.
		assertTrue(((AdRecord) records.get(0)).getData().matches("advertise,2,1_splash,\\d+,\\d+,1, , "));
	}

	@Test
	public void aStartAdThatFailsMovesOnToTheNoticeUntouched() throws Exception {
		// the ad engine can't be bound, so the ad request fails
		shadowOf(RuntimeEnvironment.getApplication()).declareComponentUnbindable(
				new ComponentName(RuntimeEnvironment.getApplication(), AdEngineService.class));
		// idleUntil returns whether the condition came true in time, so its result is asserted
		// here.
		Robolectric.buildActivity(StartActivity.class).setup();
		assertTrue(AppHost.idleUntil(10000, new Callable<Boolean>() {
			public Boolean call() {
				return AppHost.shownDialog() != null;
			}
		}));
		assertTrue(AppHost.texts(AppHost.shownDialog().getWindow().getDecorView())
				.contains("Welcome to the Bridefen store."));
	}
}
