package com.quavidor.video.vault.locker.utils;

import android.app.AlertDialog;
import android.content.Context;

import com.quavidor.video.vault.locker.videovault.R;

/**
 * Shows a message in a dialog titled with the app name, closed by OK.
 */
public class AlertMessages {
    Context context;

    public AlertMessages(Context context) {
        this.context = context;
    }

    public void showCutomMessage(String message) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.app_name)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }
}
