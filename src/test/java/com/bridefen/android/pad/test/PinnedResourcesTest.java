/*
 * Checks, under a plain Application, two things: that pinned numeric resource ids still resolve to
 * the expected type and entry names, and that the MySwitch in a test layout reads its on and off
 * texts and measures to a positive width. Both tests only read resources and inflate views, with
 * no server or activity involved.
 */
package com.bridefen.android.pad.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.bridefen.android.screen.phone.resources.R;
import com.bridefen.android.widget.MySwitch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PinnedResourcesTest {

    @Test
    public void numericIdsOfTheSingleBookLauncherStayPinned() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // Type and entry name are joined as type/entry, so a failing assertion shows both halves
        // of a resource that moved.
        assertEquals("anim/fade_in", res.getResourceTypeName(AnimIds.h) + "/" + res.getResourceEntryName(AnimIds.h));
        assertEquals("anim/fade_out", res.getResourceTypeName(AnimIds.g) + "/" + res.getResourceEntryName(AnimIds.g));
        assertEquals("string/single_book_key",
                res.getResourceTypeName(ResourceIds.aF) + "/" + res.getResourceEntryName(ResourceIds.aF));
    }

    @Test
    public void switchReadsItsStyleByPosition() {
        // The switch takes attributes from the theme, so the layout is inflated through a context
        // wrapped with AppTheme rather than the bare application.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        View row = LayoutInflater.from(context).inflate(R.layout.item_test_check_config, null);
        MySwitch toggle = (MySwitch) row.findViewById(R.id.item_test_switch);
        assertEquals("ON", toggle.getTextOn().toString());
        assertEquals("OFF", toggle.getTextOff().toString());
        // UNSPECIFIED specs let the switch choose its own size; a positive width shows it laid
        // itself out from the values it read.
        toggle.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        assertTrue(toggle.getMeasuredWidth() > 0);
    }
}
