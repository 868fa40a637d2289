/*
 * Shows a one-time prompt asking the user to rate the app, and offers two date-string helpers. The
 * dialog appears only while a boolean flag in the package-named shared preferences is unset.
 * Tapping the rate button sets that flag and opens the app's Play Store page, so later calls show
 * nothing. Cancelling leaves the flag unset, so the prompt can return on the next call. The date
 * helpers share no state with the dialog.
 */
package com.quavidor.video.vault.locker.utils;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quavidor.video.vault.locker.videovault.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class RatingDialogue {

    /**
     * Used to inflate the layout, read resources and preferences, and launch the store intent.
     */
    Context context;
    /**
     * Holds the dialog built by the most recent displayRatingDialogue call that got past the flag
     * check.
     */
    public AlertDialog alertDialog;

    public RatingDialogue(Context context) {
        this.context = context;
    }

    @SuppressLint("SetTextI18n")
    public void displayRatingDialogue() {
        try {
            // Once the rate button has been tapped, this check makes every later call do nothing.
            if (!GetIsrategiven()) {
                LayoutInflater inflater = LayoutInflater.from(context);
                View promptsView = inflater.inflate(R.layout.lout_rate, null);
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                alertDialogBuilder.setView(promptsView);
                TextView title1 = (TextView) promptsView.findViewById(R.id.title1);
                title1.setText("Love " + context.getResources().getString(R.string.app_name) + "?");
                TextView btnCancel = (TextView) promptsView.findViewById(R.id.btnCancel);
                Button btnRateNow = (Button) promptsView.findViewById(R.id.btnRateNow);
                btnRateNow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag is written before the store is launched, so it is already
                        // stored when startActivity runs.
                        Setrategiven();
                        final String url = "https://play.google.com/store/apps/details?id=" + context.getPackageName();
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(url));
                        context.startActivity(i);
                        alertDialog.dismiss();
                    }
                });
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancelling does not set the flag, so the prompt is shown again on the
                        // next call.
                        alertDialog.dismiss();
                    }
                });
                // The listeners above read the field only when clicked, which is after this
                // assignment, so they can be attached before the dialog exists.
                alertDialog = alertDialogBuilder.create();
                alertDialog.show();
                Button negativeButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                negativeButton.setTextColor(context.getResources().getColor(R.color.gray));
                Button positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
                positiveButton.setTextColor(context.getResources().getColor(R.color.black));
            }

        } catch (Exception e) {
            // Failures while building or styling the dialog are ignored.
        }
    }

    private void Setrategiven() {
        // The flag lives in a private file named after the package. The getter must use the same file and
        // the key "isrategiven".
        SharedPreferences shared = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = shared.edit();
        editor.putBoolean("isrategiven", true);
        editor.apply();
    }

    /**
     * Returns false until Setrategiven has run, because false is the default when the key is
     * absent.
     */
    public boolean GetIsrategiven() {
        SharedPreferences shared = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        return (shared.getBoolean("isrategiven", false));
    }

    public String getCurrentDate() {
        Calendar c = Calendar.getInstance();
        // Day, month and four-digit year joined by dashes, in the default locale and time zone.
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        String formattedDate = df.format(c.getTime());
        return formattedDate;
    }


    public String getCurrentDateWithAddDays(int addDays) {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        c.setTime(new Date());
        // Calendar.add carries over into months and years, so adding 3 to the 30th of a 31-day
        // month gives the 2nd of the next month; negative values count backwards.
        c.add(Calendar.DATE, addDays);
        String formattedDate = df.format(c.getTime());
        return formattedDate;
    }
}
