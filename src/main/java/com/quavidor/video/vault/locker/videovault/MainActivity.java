/*
 * Starts the main screen. It wires four tab views to showScreen, which swaps a new fragment for
 * the chosen tab into the container, and it shows the videos tab on a fresh start. Every start
 * also broadcasts to the theme-download receiver. The first start also schedules a repeating daily
 * broadcast to the reminder receiver and records that in a saved flag.
 */
package com.quavidor.video.vault.locker.videovault;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.quavidor.video.vault.locker.fragment.ChangeBackgroundFragment;
import com.quavidor.video.vault.locker.fragment.HackAttemptFragment;
import com.quavidor.video.vault.locker.fragment.SettingFragment;
import com.quavidor.video.vault.locker.fragment.VideoLockfragment;
import com.quavidor.video.vault.locker.receiver.AddBackgroundData;
import com.quavidor.video.vault.locker.receiver.onNotificationReceiver;
import com.quavidor.video.vault.locker.utils.Constant;
import com.quavidor.video.vault.locker.utils.Utils;

/**
 * Hosts the four screens, one at a time, under a row of tabs; it opens on the videos screen.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        int[] tabs = {R.id.tabVideos, R.id.tabIntruders, R.id.tabThemes, R.id.tabSettings};
        for (int i = 0; i < tabs.length; i++) {
            // Copied into a final local so each listener keeps its own index, 0 to 3, which
            // matches showScreen's branches.
            final int position = i;
            findViewById(tabs[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showScreen(position);
                }
            });
        }
        // On recreation the fragment manager restores the fragment that was shown, so only a fresh
        // start loads the videos tab.
        if (savedInstanceState == null) {
            showScreen(0);
        }

        // Fetches the theme list on every start.
        sendBroadcast(new Intent(this, AddBackgroundData.class));

        // The daily reminder is scheduled once.
        if (Utils.getIntegerFromUserDefaults(this, Constant.IS_SERVICE_FIRSTTIME) == 0) {
            AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            PendingIntent reminder = PendingIntent.getBroadcast(this, 0,
                    new Intent(this, onNotificationReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT);
            // First fires a day from now and then daily, at inexact times; RTC does not wake a
            // sleeping device.
            alarmManager.setInexactRepeating(AlarmManager.RTC, System.currentTimeMillis() + AlarmManager.INTERVAL_DAY,
                    AlarmManager.INTERVAL_DAY, reminder);
            // The flag reads 0 until it is set here, so later starts skip the scheduling.
            Utils.saveIntegerToUserDefaults(this, Constant.IS_SERVICE_FIRSTTIME, 1);
        }
    }

    private void showScreen(int position) {
        Fragment screen;
        if (position == 0) {
            screen = new VideoLockfragment();
        } else if (position == 1) {
            screen = new HackAttemptFragment();
        } else if (position == 2) {
            screen = new ChangeBackgroundFragment();
        } else {
            screen = new SettingFragment();
        }
        // Each call builds a fresh fragment, and replace drops the previous one; commit is
        // asynchronous, so the swap happens later on the main thread.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, screen).commit();
    }
}
