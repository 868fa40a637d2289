/*
 * Checks MainActivity's start-up under Robolectric: the first screen and switching between tabs,
 * then the daily reminder alarm it schedules.
 */
package com.quavidor.video.vault.locker.videovault;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;

import com.quavidor.video.vault.locker.receiver.onNotificationReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void opensOnTheVideosScreenAndEachTabShowsItsScreen() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertNotNull(activity.findViewById(R.id.gridview));

        // Each pair holds a tab button and a view expected on the screen that tab opens; the last
        // pair goes back to the videos tab.
        int[][] tabs = {{R.id.tabIntruders, R.id.delete1}, {R.id.tabThemes, R.id.themegrid},
                {R.id.tabSettings, R.id.lout_notification}, {R.id.tabVideos, R.id.addImageButton}};
        for (int[] tab : tabs) {
            activity.findViewById(tab[0]).performClick();
            // Runs the fragment change the click queued, so its views are in the layout before the
            // lookup.
            activity.getSupportFragmentManager().executePendingTransactions();
            assertNotNull(activity.findViewById(tab[1]));
        }
    }

    @Test
    public void firstStartSchedulesTheDailyReminderOnce() {
        Robolectric.setupActivity(MainActivity.class);
        // Starting the activity twice must still leave exactly one alarm, so a second start
        // schedules no extra reminder.
        Robolectric.setupActivity(MainActivity.class);
        AlarmManager alarmManager = (AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager shadow = shadowOf(alarmManager);
        assertEquals(1, shadow.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = shadow.getNextScheduledAlarm();
        // The alarm repeats once a day, and its pending intent targets onNotificationReceiver.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        assertEquals(onNotificationReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
    }
}
