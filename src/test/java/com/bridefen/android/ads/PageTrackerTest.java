/*
 * Checks that PageTracker passes resume, pause and page events on to the analytics SDK only once
 * AdConfig.sdkEnabled is set, reading what arrived from the static ShareResultHandler.events list.
 */
package com.bridefen.android.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import com.analytics.sdk.ShareResultHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PageTrackerTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).get();
        // The event list is static and outlives each test, so it is emptied first; otherwise
        // events from earlier visits would satisfy the isEmpty and get(0) checks.
        ShareResultHandler.events.clear();
    }

    /** What StartActivity.onResume and onPause send, page name and all. */
    private void visitStartPage() {
        PageEvent event = new PageEvent();
        event.setPageName("StartActivity");
        PageTracker.dispatchResume(activity);
        PageTracker.dispatchPageStart(event);
        PageTracker.dispatchPause(activity);
        PageTracker.dispatchPageEnd(event);
    }

    @Test
    public void pagesReachTheAnalyticsSdkOnlyWhenItIsOn() {
        AdConfig.getInstance(activity).initialize(activity);
        // This visit runs before the test sets sdkEnabled, so nothing may reach the list.
        visitStartPage();
        assertTrue(ShareResultHandler.events.isEmpty());

        AdConfig.sdkEnabled = true;
        visitStartPage();
        assertEquals("resume android.app.Activity", ShareResultHandler.events.get(0));
        assertTrue(ShareResultHandler.events.contains("pause android.app.Activity"));
        // The page event comes last and ends in a number after the page name, so it is matched
        // with \d+ rather than a fixed value.
        assertTrue(ShareResultHandler.events.get(ShareResultHandler.events.size() - 1)
                .matches("page StartActivity \\d+"));
    }
}
