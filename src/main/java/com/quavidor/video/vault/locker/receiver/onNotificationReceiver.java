package com.quavidor.video.vault.locker.receiver;

import static com.quavidor.video.vault.locker.utils.Constant.IS_SERVICE_RUNNING;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.quavidor.video.vault.locker.utils.Utils;
import com.quavidor.video.vault.locker.videovault.MainActivity;
import com.quavidor.video.vault.locker.videovault.R;

import java.util.List;

/**
 * Posts a reminder notification only when the saved service flag is not 1.
 */
public class onNotificationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The flag is read as an integer, and 1 returns without notifying.
        if (Utils.getIntegerFromUserDefaults(context, IS_SERVICE_RUNNING) == 1) {
            return;
        } else {

            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Only the topmost task is inspected, and get(0) needs the list to be non-empty.
            List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
            Log.d("current task :", "CURRENT Activity ::"
                    + taskInfo.get(0).topActivity.getShortClassName());

            ComponentName componentInfo = taskInfo.get(0).topActivity;
            // The package comparison ignores case.
            if (componentInfo.getPackageName().equalsIgnoreCase("com.amazing.secreateapplock")) {
                Log.e("notification", "i got notifcation");
                // An empty last argument makes generateNotification post nothing, so this branch
                // only logs.
                generateNotification(context, "Secret Applock", "Try With New Theme", "", "");
            } else {
                generateNotification(context, "Secret Applock", "Try With New Theme", "", "1");
                Log.e("notification", "i got notifcation");
            }

        }
    }

    /**
     * Posts only when chat_randomid is "1". The title shown is R.string.app_name, and message is
     * the body text.
     */
    private static void generateNotification(Context context, String title, String message,
                                             String m_type, String chat_randomid) {

        if (chat_randomid.equals("1")) {
            Log.e("notification", "true");
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            Intent notificationIntent = new Intent(context, MainActivity.class);

            // CLEAR_TOP with SINGLE_TOP reuses a running MainActivity instead of stacking a new
            // one.
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                    Intent.FLAG_ACTIVITY_SINGLE_TOP);


            // Request code 0 with FLAG_UPDATE_CURRENT updates any matching earlier pending intent
            // in place.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                    notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);


            Notification notification = new NotificationCompat.Builder(context).
                    setSmallIcon(R.drawable.icon_notification)
                    .setContentTitle(context.getResources().getString(R.string.app_name))
                    .setContentText(message)
                    .setContentIntent(pendingIntent).build();
            // Tapping the notification also dismisses it.
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            // The fixed id 3584 makes each new notification replace the previous one.
            notificationManager.notify(3584, notification);
        }
    }

}
