/*
 * Robolectric tests for the intruders tab. Two attempt rows and their photo files are seeded into
 * media.db and the .hackImages folder, then the tab is opened through MainActivity. One test
 * checks each row's app label and time text. The other taps delete and checks that the photos,
 * rows and list are gone and that the empty text shows.
 */
package com.quavidor.video.vault.locker.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quavidor.video.vault.locker.utils.MediaDB;
import com.quavidor.video.vault.locker.videovault.MainActivity;
import com.quavidor.video.vault.locker.videovault.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class HackAttemptFragmentTest {
    Application app = RuntimeEnvironment.getApplication();
    File hackImages = new File(Environment.getExternalStorageDirectory(), ".PixnArt12/.hackImages");

    /** Nothing in the app writes attempts yet, so two are seeded with their photos. */
    void seedTwoAttempts() throws IOException {
        // Opening MediaDB once lets its helper create the tables with its own schema before rows
        // are written directly.
        new MediaDB(app).open().close();
        // Uses the same file name as MediaDB, and the column names below match its keys, because
        // those keys are private.
        SQLiteDatabase db = app.openOrCreateDatabase("media.db", 0, null);
        // The first row uses this app's package, so its label resolves; the second names a package
        // that is not installed and is expected to show an empty label.
        String[][] rows = {{"frontPic1.jpg", app.getPackageName(), "10:15 AM 01-12-2026"},
                {"frontPic2.jpg", "com.example.notinstalled", "11:30 PM 02-12-2026"}};
        hackImages.mkdirs();
        for (String[] row : rows) {
            File front = new File(hackImages, row[0]);
            front.createNewFile();
            // Each front photo gets a back photo beside it, so the delete test covers both files.
            new File(hackImages, row[0].replace("frontPic", "backPic")).createNewFile();
            ContentValues values = new ContentValues();
            values.put("path", front.getPath());
            values.put("app", row[1]);
            values.put("timestamp", row[2]);
            db.insert("hack", null, values);
        }
        db.close();
    }

    MainActivity openIntruderTab() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.tabIntruders).performClick();
        // Runs the tab's asynchronous fragment commit before any views are looked up.
        main.getSupportFragmentManager().executePendingTransactions();
        return main;
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void listsEachAttemptWithItsAppLabelAndTime() throws IOException {
        seedTwoAttempts();
        MainActivity main = openIntruderTab();

        ListView list = (ListView) main.findViewById(R.id.list);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(2, list.getAdapter().getCount());
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("Video Vault", text(first, R.id.app));
        assertEquals("10:15 AM 01-12-2026", text(first, R.id.time));
        View second = list.getAdapter().getView(1, null, list);
        assertEquals("", text(second, R.id.app));
        assertEquals("11:30 PM 02-12-2026", text(second, R.id.time));
    }

    @Test
    public void deleteRemovesThePhotosAndRowsAndShowsTheEmptyText() throws IOException {
        seedTwoAttempts();
        MainActivity main = openIntruderTab();

        main.findViewById(R.id.delete1).performClick();

        // The whole folder must be gone, not just the files in it.
        assertFalse(hackImages.exists());
        MediaDB db = new MediaDB(app).open();
        assertTrue(db.getHacks().isEmpty());
        db.close();
        // With no attempts left, the list and the delete button hide and the empty text takes
        // their place.
        assertEquals(View.GONE, main.findViewById(R.id.list).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.delete1).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.textview).getVisibility());
    }
}
