/*
 * Round-trips shelf rows and download tasks through BookDatabase on Robolectric's application
 * context. The tests cover insert, list, key and unzip-state reads, marks, updates and delete, and
 * check the defaults that reads return once a row is gone or was never set. Ordering is checked
 * through the shelf time each row carries.
 */
package com.bridefen.android.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bridefen.android.down.DownloadTask;
import com.bridefen.android.models.Book;
import com.bridefen.android.models.BookKey;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BookDatabaseTest {

    private final BookDatabase db = new BookDatabase(RuntimeEnvironment.getApplication());

    /**
     * Builds a one-key Book whose content id is ten times the package id, so book(7, ...) gives
     * content id 70, which shelfRoundTrip checks after listing.
     */
    private static Book book(int packageId, String name) {
        BookKey key = new BookKey();
        key.setPackageId(packageId);
        List<BookKey> keys = new ArrayList<BookKey>();
        keys.add(key);
        Book book = new Book();
        book.setBookKeys(keys);
        book.setName(name);
        book.setContentId(packageId * 10);
        return book;
    }

    @Test
    public void shelfRoundTrip() {
        db.insertShelfItem(book(7, "Seven"), "k7", 2);
        Book listed = (Book) db.listShelf().get(0);
        assertEquals("Seven", listed.getTitle());
        assertEquals(70, listed.getContentId());
        assertEquals("k7", db.getKey("7"));
        // The third argument of insertShelfItem is what getUpzipState later returns for that
        // package, here 2.
        assertEquals(2, db.getUpzipState(7));

        db.updateUpzipState(7, 1);
        assertEquals(1, db.getShelfItem("7").getStatus());

        db.deleteShelfItem("7");
        assertTrue(db.listShelf().isEmpty());
        // After deletion the lookups fall back to defaults: status 0, unzip state 0 and an empty
        // key.
        assertEquals(0, db.getShelfItem("7").getStatus());
        assertEquals(0, db.getUpzipState(7));
        assertEquals("", db.getKey("7"));
    }

    @Test
    public void shelfKeepsOneRowPerPackageNewestFirstWithNoMark() throws Exception {
        db.insertShelfItem(book(1, "One"), "a", 2);
        // The sleeps keep the insertion times distinct in milliseconds, so the newest-first order
        // of listShelf is well defined.
        Thread.sleep(2);
        db.insertShelfItem(book(2, "Two"), "b", 3);
        // A second insert for package 1 leaves the first row in place: the count stays 2 and the
        // key stays "a", not "c".
        db.insertShelfItem(book(1, "One again"), "c", 3);
        assertEquals(2, db.listShelf().size());
        assertEquals("Two", ((Book) db.listShelf().get(0)).getName());
        assertEquals("a", db.getKey("1"));
        assertEquals(-1, db.getDefaultMark("1"));

        Thread.sleep(2);
        // Setting package 1's shelf time to now moves it ahead of package 2 in the listing.
        db.updateShelfTime(1, String.valueOf(System.currentTimeMillis()));
        assertEquals("One", ((Book) db.listShelf().get(0)).getName());
        db.updateDefaultMark("1", 12);
        assertEquals(12, db.getDefaultMark("1"));
    }

    @Test
    public void downloadTaskKeepsItsProgress() {
        // The error code set before insert must survive the later progress update, which writes
        // only downloaded size 400 and priority 1.
        DownloadTask task = new DownloadTask(5, "Five", null, 1000, 0, 0, null);
        task.setErrorCode(50);
        db.insertDownloadTask(task);
        db.updateDownloadProgress(5, 400, 1);

        DownloadTask stored = (DownloadTask) db.listDownloadTasks().get(0);
        assertEquals(5, stored.getTaskId());
        assertEquals("Five", stored.getName());
        assertEquals(1000, stored.getTotalSize());
        assertEquals(400, stored.getDownloadedSize());
        assertEquals(1, stored.getPriority());
        assertEquals(50, stored.getErrorCode());
    }
}
