/*
 * Walks one RatingDialogue prompt through its states on a live MainActivity. The prompt is first
 * shown with its title, then dismissed with Cancel and shown again as a new dialog. It is then
 * answered with Rate Now, which opens the store page for the app's package and closes the prompt.
 * After that, asking again creates no new dialog.
 */
package com.quavidor.video.vault.locker.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.quavidor.video.vault.locker.videovault.MainActivity;
import com.quavidor.video.vault.locker.videovault.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class RatingDialogueTest {

    @Test
    public void promptShowsUntilRateNowOpensTheStorePage() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        new RatingDialogue(main).displayRatingDialogue();
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        View view = shadowOf(prompt).getView();
        assertEquals("Love Video Vault?", ((TextView) view.findViewById(R.id.title1)).getText().toString());

        view.findViewById(R.id.btnCancel).performClick();
        new RatingDialogue(main).displayRatingDialogue();
        // After Cancel, the next request builds a fresh dialog instead of leaving the old one as
        // the latest.
        assertNotSame(prompt, ShadowAlertDialog.getLatestAlertDialog());
        prompt = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(prompt).getView().findViewById(R.id.btnRateNow).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=" + main.getPackageName(),
                shadowOf(main).getNextStartedActivity().getDataString());
        assertFalse(prompt.isShowing());

        new RatingDialogue(main).displayRatingDialogue();
        // The latest dialog is still the one already answered, so after Rate Now no further prompt
        // is created.
        assertSame(prompt, ShadowAlertDialog.getLatestAlertDialog());
    }
}
