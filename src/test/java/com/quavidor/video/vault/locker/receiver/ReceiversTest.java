/*
 * Robolectric tests for the theme download receiver and the reminder notification receiver. A
 * local ThemeServer serves stubs/server/themes.json around each test. fetchThemes and storedThemes
 * drive the download and read its result through a user-defaults flag and the banner table of
 * themes.db. remind puts MainActivity on top of the task list, fires the reminder and reads back
 * the posted notification.
 */
package com.quavidor.video.vault.locker.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.quavidor.video.vault.locker.utils.DataBaseField;
import com.quavidor.video.vault.locker.utils.DataBaseNew;
import com.quavidor.video.vault.locker.utils.Utils;
import com.quavidor.video.vault.locker.videovault.MainActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.Collections;

import themeserver.ThemeServer;

@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {
    Application app = RuntimeEnvironment.getApplication();
    /**
     * Bound to ThemeServer's fixed port and stopped with no delay after each test, so the next
     * test can bind the port again.
     */
    HttpServer server;

    @Before
    public void startThemeServer() throws IOException {
        server = ThemeServer.start(Paths.get("stubs/server/themes.json"));
    }

    @After
    public void stopThemeServer() {
        server.stop(0);
    }

    /** Sends AddBackgroundData its broadcast and waits up to the limit for the download to be stored. */
    boolean fetchThemes(long limitMillis) throws InterruptedException {
        // Clears the flag first, so a "1" left by an earlier fetch can't end the wait at once; the
        // second fetch in the online test relies on this.
        Utils.saveToUserDefaults(app, "is_dataadded", "");
        app.sendBroadcast(new Intent(app, AddBackgroundData.class));
        long end = System.currentTimeMillis() + limitMillis;
        // Polls every 50 ms, idling the main looper so the receiver's posted work runs, and gives
        // up with false once the limit passes without the flag reading "1".
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if ("1".equals(Utils.getFromUserDefaults(app, "is_dataadded"))) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }

    long storedThemes() {
        // Opens and closes the app's own helper before opening themes.db directly, so the count
        // runs on the database the app sets up even when nothing was fetched.
        new DataBaseNew(app).open().close();
        SQLiteDatabase db = app.openOrCreateDatabase("themes.db", 0, null);
        long count = DatabaseUtils.queryNumEntries(db, "banner");
        db.close();
        return count;
    }

    @Test
    public void onlineEachThemeIsStoredOnce() throws InterruptedException {
        assertEquals(true, fetchThemes(20000));
        assertEquals(true, fetchThemes(20000));

        // Two full fetches still leave 3 rows, so a repeated download adds no duplicate themes.
        assertEquals(3, storedThemes());
        DataBaseNew db = new DataBaseNew(app).open();
        Cursor forest = db.checkForUniqueRecord("2");
        forest.moveToFirst();
        assertEquals("Forest", forest.getString(forest.getColumnIndex(DataBaseField.appname)));
        assertEquals("It^s green and calm", forest.getString(forest.getColumnIndex(DataBaseField.desc)));
        forest.close();
        db.close();
    }

    @Test
    public void offlineNothingIsFetched() throws InterruptedException {
        // A null active network makes the device look offline, and the shorter 2 s limit is used
        // because the flag should never be set.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(false, fetchThemes(2000));
        assertEquals(0, storedThemes());
    }

    /** Sends the reminder broadcast, with this app's task on top, and returns what was posted. */
    Notification remind() {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app, MainActivity.class);
        // MainActivity is made the top activity of the only running task before the broadcast is
        // sent.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        app.sendBroadcast(new Intent(app, onNotificationReceiver.class));
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null when nothing was posted under id 3584.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(3584);
    }

    @Test
    public void reminderIsPostedWithTheAppNameAsTitle() {
        Notification reminder = remind();
        assertEquals("Video Vault", reminder.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Try With New Theme", reminder.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void reminderIsSuppressedWhenTheSettingsToggleTurnedItOff() {
        // Storing 1 under "is_service_running" makes the receiver post nothing.
        Utils.saveIntegerToUserDefaults(app, "is_service_running", 1);
        assertNull(remind());
    }
}
