/*
 * Checks VersionUtils's part-by-part version comparison, including unequal lengths, text parts and
 * nulls, and its second-segment extraction.
 */
package com.bridefen.android.screen.phone.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class VersionUtilsTest {

    @Test
    public void comparesVersionsPartByPart() {
        // Parts compare as numbers, so 2 < 10 makes 1.2 older than 1.10, and a trailing .0 still
        // counts as newer.
        assertTrue(VersionUtils.isOlderVersion("1.2", "1.10"));
        assertFalse(VersionUtils.isOlderVersion("2.0", "1.9.9"));
        assertTrue(VersionUtils.isOlderVersion("1.2", "1.2.0"));
        // '-' and '.' split parts alike, and a numeric part sorts before a text part.
        assertEquals(0, VersionUtils.compareVersions("1.2-beta", "1.2.beta"));
        assertTrue(VersionUtils.compareVersions("1.2", "1.beta") < 0);
        // A null version is older than any version, and two nulls are equal.
        assertTrue(VersionUtils.isOlderVersion(null, "1.0"));
        assertEquals(0, VersionUtils.compareVersions(null, null));
    }

    @Test
    public void takesTheSecondSegment() {
        assertEquals("2.1", VersionUtils.getSecondSegment("app/2.1/x"));
        // A string with no slash comes back whole.
        assertEquals("2.1", VersionUtils.getSecondSegment("2.1"));
    }
}
