/*
 * Robolectric tests for the settings tab, opened through MainActivity. The notification row
 * toggles a saved flag and its icon, and the store and link rows start view intents. The
 * change-email screen validates an address before saving it, and the about screen shows the app
 * name with its version.
 */
package com.quavidor.video.vault.locker.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavidor.video.vault.locker.utils.Utils;
import com.quavidor.video.vault.locker.videovault.AboutusActivity;
import com.quavidor.video.vault.locker.videovault.ChangeEmailActivity;
import com.quavidor.video.vault.locker.videovault.MainActivity;
import com.quavidor.video.vault.locker.videovault.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    static MainActivity openSettings() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.tabSettings).performClick();
        // Runs the asynchronous fragment commit so the settings rows exist.
        main.getSupportFragmentManager().executePendingTransactions();
        return main;
    }

    /** Clicks a settings row and returns what it started. */
    static Intent open(MainActivity main, int row) {
        main.findViewById(row).performClick();
        // Pops the next intent the activity started, so each call sees only the one its click just
        // started, or null if the click started none.
        return shadowOf(main).getNextStartedActivity();
    }

    static int icon(MainActivity main) {
        // Resource id that the notification icon was loaded from.
        return shadowOf(((ImageView) main.findViewById(R.id.notification)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void notificationRowFlipsTheFlagAndItsIcon() {
        MainActivity main = openSettings();
        // The flag is unset at first and reads 0, which goes with the sound-on icon.
        assertEquals(R.drawable.sound_on, icon(main));

        main.findViewById(R.id.lout_notification).performClick();
        // A 1 in is_service_running goes with the sound-off icon; a second click restores 0.
        assertEquals(1, Utils.getIntegerFromUserDefaults(main, "is_service_running"));
        assertEquals(R.drawable.sound_off, icon(main));

        main.findViewById(R.id.lout_notification).performClick();
        assertEquals(0, Utils.getIntegerFromUserDefaults(main, "is_service_running"));
        assertEquals(R.drawable.sound_on, icon(main));
    }

    @Test
    public void storeAndLinkRowsOpenTheirPages() {
        MainActivity main = openSettings();
        assertEquals("market://details?id=com.amazing.secreateapplock", open(main, R.id.lout_ssecret_chat).getDataString());
        assertEquals("market://details?id=com.quavidor.video.vault.locker.lockscreen", open(main, R.id.lout_slockscreen).getDataString());
        // The rate link is built from the package name and the more link is read from a string
        // resource, so neither is fixed text here.
        assertEquals("https://play.google.com/store/apps/details?id=" + main.getPackageName(), open(main, R.id.lout_rate).getDataString());
        assertEquals(main.getString(R.string.more_from_us), open(main, R.id.lout_more).getDataString());
    }

    @Test
    public void changeEmailSavesAValidAddressAndRefusesAnInvalidOne() {
        MainActivity main = openSettings();
        // Saved before the screen starts, so the screen shows it as the current address.
        Utils.saveToUserDefaults(main, "valid_email", "old@example.com");
        // The email screen is started from the intent that the settings row produced.
        ChangeEmailActivity change = Robolectric.buildActivity(ChangeEmailActivity.class, open(main, R.id.lout_changeemail)).setup().get();
        assertEquals("old@example.com", ((TextView) change.findViewById(R.id.tvcurrentemail)).getText().toString());
        EditText field = (EditText) change.findViewById(R.id.newemail);

        field.setText("not-an-email");
        change.findViewById(R.id.tvDone).performClick();
        // An invalid address leaves the saved one in place and raises an alert instead.
        assertEquals("old@example.com", Utils.getFromUserDefaults(main, "valid_email"));
        AlertDialog refusal = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please Enter Valid Email Address", shadowOf(refusal).getMessage().toString());

        field.setText("new@example.com");
        change.findViewById(R.id.tvDone).performClick();
        assertEquals("new@example.com", Utils.getFromUserDefaults(main, "valid_email"));
        // A valid address is saved, the field is cleared and a toast confirms the change.
        assertEquals("", field.getText().toString());
        assertEquals("Sucessfully Changed Email Address", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutUsShowsTheAppNameWithItsVersion() {
        MainActivity main = openSettings();
        AboutusActivity about = Robolectric.buildActivity(AboutusActivity.class, open(main, R.id.laout_aboutus)).setup().get();
        // Expects the app label followed by its version in parentheses.
        assertEquals("Video Vault (V 1.0)", ((TextView) about.findViewById(R.id.tvappname)).getText().toString());
    }
}
