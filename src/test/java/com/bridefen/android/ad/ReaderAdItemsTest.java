/*
 * Each test writes a tiny book into the app's files folder (a content.opf naming one page, and
 * that page's XML), opens it in the Reader activity, finds the page's views among the direct
 * children of the static Reader.pageLayout by their type and click listener, and taps them. The
 * first two tests check which slide texts are shown after a tap; the third pauses the reader and
 * checks the five records left in AdEventQueue queue 0, in order. Reader.adService is reset after
 * each test together with the activity, since as a static field it would otherwise carry into the
 * next test.
 */
package com.bridefen.android.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bridefen.android.AppHost;
import com.bridefen.android.reader.mainfile.Reader;
import com.bridefen.android.screen.phone.resources.R;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The reader's ad items: a page's ad, its slip banner and an image popup, shown, tapped and timed into the ad engine's records. */
@RunWith(RobolectricTestRunner.class)
public class ReaderAdItemsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<Reader> reader;

    @After
    public void closeReader() {
        // Stop comes before destroy, as in the activity lifecycle.
        reader.stop().destroy();
        Reader.adService = null;
    }

    /** An ad id as books carry it (AdUtils.decryptValue reads it back). */
    private String adId(String name) {
        byte[] data = name.getBytes();
        byte[] key = app.getString(R.string.ad_cipher_key).getBytes();
        // Each name byte is XORed with the key's bytes, the key repeating; for a three-byte name
        // and a two-byte key, bytes 0, 1 and 2 use key bytes 0, 1 and 0.
        for (int i = 0; i < data.length; i++) data[i] ^= key[i % key.length];
        // NO_WRAP keeps the Base64 text on one line, so it fits in an XML attribute.
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    private static void write(File dir, String name, String text) throws Exception {
        dir.mkdirs();
        Files.write(new File(dir, name).toPath(), text.getBytes("UTF-8"));
    }

    /** Opens a one-page book in the reader: a slip banner and a select float group, each slide with its own text. */
    private void openSlides() throws Exception {
        // Resets the app's caches and signed-in user and mounts storage, so each test starts as a
        // new process.
        AppHost.prepare();
        File book = new File(app.getFilesDir(), "shelf/slides");
        write(book, "content.opf", "<package><display width=\"480\" height=\"800\"/><spine>"
                + "<item id=\"p1\" title=\"Slides\" label=\"1\" href=\"p1.xml\"/></spine></package>");
        // Both slip slides sit at the same place, 480 by 200 at y 600, each carrying its own text,
        // "Slide 0" and "Slide 1".
        StringBuilder page = new StringBuilder("<page width=\"480\" height=\"800\"><adgroup style=\"slip\">");
        for (int i = 0; i < 2; i++) {
            page.append("<slide index=\"" + i + "\" x=\"0\" y=\"600\" width=\"480\" height=\"200\" activeImage=\"a.png\">"
                    + "<text type=\"char\" x=\"0\" y=\"500\" width=\"480\" height=\"40\">Slide " + i + "</text></slide>");
        }
        page.append("</adgroup><adgroup style=\"float\" type=\"select\">");
        for (int i = 0; i < 2; i++) {
            // The float slides stand side by side: x is i * 100, so 0 and 100, each 100 wide, with
            // an active and an inactive image.
            page.append("<slide index=\"" + i + "\" x=\"" + i * 100 + "\" y=\"0\" width=\"100\" height=\"100\" activeImage=\"a.png\""
                    + " inactiveImage=\"b.png\"><text type=\"char\" x=\"0\" y=\"200\" width=\"480\" height=\"40\">Tab " + i + "</text></slide>");
        }
        write(book, "p1.xml", page.append("</adgroup></page>").toString());
        // The reader finds the book as folder NAME under rootPath, here "slides" under the shelf
        // folder.
        reader = Robolectric.buildActivity(Reader.class, new Intent(app, Reader.class)
                .putExtra("NAME", "slides").putExtra("rootPath", book.getParent())).setup();
        // Lets what the activity posts during setup run before the views are read.
        AppHost.idle(100);
    }

    @Test
    public void aBannersCurrentSlideShowsItsOwnTextAndATapShowsTheNextOnes() throws Exception {
        openSlides();
        assertTrue(AppHost.texts(Reader.pageLayout).contains("Slide 0"));
        for (int i = 0; i < Reader.pageLayout.getChildCount(); i++) {
            View child = Reader.pageLayout.getChildAt(i);
            // Every clickable ImageView among the page's children is tapped; the banner is
            // expected among them.
            if (child instanceof ImageView && child.hasOnClickListeners()) {
                child.performClick();
            }
        }
        List<String> texts = AppHost.texts(Reader.pageLayout);
        // After one tap only the next slide's text should remain; the message lists the texts
        // shown if it fails.
        assertTrue(texts.toString(), texts.contains("Slide 1") && !texts.contains("Slide 0"));
    }

    @Test
    public void aSelectFloatGroupShowsTheTappedSlidesTextInPlaceOfTheCurrentOnes() throws Exception {
        openSlides();
        assertTrue(AppHost.texts(Reader.pageLayout).contains("Tab 0"));
        List<View> slides = new java.util.ArrayList<View>();
        for (int i = 0; i < Reader.pageLayout.getChildCount(); i++) {
            // Clickable FrameLayouts are taken as the float group's slides, one for each slide.
            if (Reader.pageLayout.getChildAt(i) instanceof FrameLayout && Reader.pageLayout.getChildAt(i).hasOnClickListeners()) {
                slides.add(Reader.pageLayout.getChildAt(i));
            }
        }
        assertEquals(2, slides.size());
        // Tapping the second slide makes it current in place of the first.
        slides.get(1).performClick();
        List<String> texts = AppHost.texts(Reader.pageLayout);
        assertTrue(texts.toString(), texts.contains("Tab 1") && !texts.contains("Tab 0"));
    }

    @Test
    public void thePagesAdBannerAndPopupAreShownAndTheirViewTimeAndTapsRecorded() throws Exception {
        AppHost.prepare();
        File book = new File(app.getFilesDir(), "shelf/ads");
        write(book, "content.opf", "<package><display width=\"480\" height=\"800\"/><spine>"
                + "<item id=\"p1\" title=\"Ads\" label=\"1\" href=\"p1.xml\"/></spine></package>");
        // One page with a page-level ad, a slip banner whose two slides each carry their own ad
        // item, and an image hotspot with a popup ad.
        write(book, "p1.xml", "<page width=\"480\" height=\"800\"><ad stats=\"" + adId("page_ad") + "\"/><adgroup style=\"slip\" entry=\"e1\">"
                + "<slide index=\"0\" x=\"0\" y=\"600\" width=\"480\" height=\"200\" activeImage=\"a.png\" adItem=\"" + adId("banner_a") + "\"/>"
                + "<slide index=\"1\" x=\"0\" y=\"600\" width=\"480\" height=\"200\" activeImage=\"b.png\" adItem=\"" + adId("banner_b") + "\"/>"
                + "</adgroup><hotspot type=\"img\" standard=\"true\" x=\"20\" y=\"20\" width=\"60\" height=\"60\""
                + " fileName=\"a.png\" adInfo=\"" + adId("popup_ad") + "\"/></page>");
        reader = Robolectric.buildActivity(Reader.class, new Intent(app, Reader.class)
                .putExtra("NAME", "ads").putExtra("rootPath", book.getParent())).setup();
        AppHost.idle(100);

        View banner = null;
        View hotspot = null;
        for (int i = 0; i < Reader.pageLayout.getChildCount(); i++) {
            View child = Reader.pageLayout.getChildAt(i);
            // The ImageButton is taken as the hotspot and a clickable ImageView as the banner; a
            // later match replaces an earlier one.
            if (child instanceof ImageButton) {
                hotspot = child;
            } else if (child instanceof ImageView && child.hasOnClickListeners()) {
                banner = child;
            }
        }
        banner.performClick();
        // The tap makes banner_b current; idling at least 300 ms of real time gives it that much
        // view time.
        AppHost.idle(300);
        // the image popup of the page's hotspot, opened and closed
        hotspot.performClick();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        // The popup stays open about 300 ms; its record is checked for at least 200.
        AppHost.idle(300);
        popup.getContentView().performClick(); // a tap beside the image closes it
        // The test relies on the pause to record the view times still open, such as the page ad's
        // and the current slide's.
        reader.pause();

        List records = new AdEventQueue(app).fetch(0, 10);
        assertEquals(5, records.size());
        String popupData = ((AdRecord) records.get(0)).getData();
        // Fields: event type, 1, decrypted ad id, two numbers, null, page id p1; the popup's
        // record comes first, written when it closed.
        assertTrue(popupData, popupData.matches("popup_window,1,popup_ad,\\d+,\\d+,null,p1"));
        // Index 4 is the second number; with the popup open about 300 ms it must be at least 200.
        assertTrue(Long.parseLong(popupData.split(",")[4]) >= 200);
        assertTrue(((AdRecord) records.get(1)).getData().matches("ad_stats,1,page_ad,\\d+,\\d+,null,p1"));
        String data = ((AdRecord) records.get(2)).getData();
        // The tapped banner's record carries one more field, 1, than the plain view records, and
        // its second number is checked against the 300 ms wait.
        assertTrue(data, data.matches("ad_stats,1,banner_b,\\d+,\\d+,1,null,p1"));
        assertTrue(Long.parseLong(data.split(",")[4]) >= 300);
        // each slide's own view time, from when it became current
        assertTrue(((AdRecord) records.get(3)).getData().matches("ad_stats,1,banner_a,\\d+,\\d+,null,p1"));
        // banner_b appears twice: once in the tapped record and once as a plain view record.
        assertTrue(((AdRecord) records.get(4)).getData().matches("ad_stats,1,banner_b,\\d+,\\d+,null,p1"));
    }
}
