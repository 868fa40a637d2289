package com.quavidor.video.vault.locker.receiver;

import static com.quavidor.video.vault.locker.utils.Constant.IS_DATAADDED;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.util.Log;

import com.google.gson.Gson;
import com.quavidor.video.vault.locker.object.AppThemeInfo;
import com.quavidor.video.vault.locker.utils.ConnectionDetector;
import com.quavidor.video.vault.locker.utils.DataBaseNew;
import com.quavidor.video.vault.locker.utils.Utils;
import com.quavidor.video.vault.locker.videovault.R;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.Header;

/**
 * When a connection is present, downloads theme entries and stores those whose id is not already
 * in the local database.
 */
public class AddBackgroundData extends BroadcastReceiver {
    Context mcontext;
    Intent pwdIntent = null;
    ActivityManager mActivityManager;
    String mPackageName;
    ConnectionDetector cd;
    Boolean isInternetPresent = false;
    AppThemeInfo appThemeInfo;
    int[] Imageid = {R.drawable.background1, R.drawable.background2, R.drawable.background3, R.drawable.background4,
            R.drawable.background1, R.drawable.background2,};
    Intent intent;
    ActivityManager activityManager;

    @Override
    public void onReceive(Context context, Intent intent) {
        mcontext = context;
        cd = new ConnectionDetector(mcontext);
        isInternetPresent = cd.isConnectingToInternet();
        // Offline broadcasts are dropped with no retry.
        if (isInternetPresent) {

            Log.e("service", "Started");

            getAppTheme();
        }
    }

    private void getAppTheme() {
        RequestParams params = new RequestParams();
        AsyncHttpClient client = new AsyncHttpClient();
        // Timeout is 60000 ms, which is one minute.
        client.setTimeout(60000);
        // The URL comes from the app_theme string resource, and the request carries no parameters.
        client.get(mcontext.getString(R.string.app_theme), params, new AppThemeResponseHandler());
    }

    class AppThemeResponseHandler extends AsyncHttpResponseHandler {

        @Override
        public void onStart() {
            super.onStart();

        }


        @Override
        public void onFinish() {
            super.onFinish();

        }

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            String response = new String(responseBody);
            Log.e("=>>>", response);
            appThemeInfo = new Gson().fromJson(response, AppThemeInfo.class);
            DataBaseNew db = new DataBaseNew(mcontext);
            // Set to the string "1" before the loop, so it is saved even when every record already
            // exists and nothing is inserted.
            Utils.saveToUserDefaults(mcontext, IS_DATAADDED, "1");
            for (int j = 0; j < appThemeInfo.getData().size(); j++) {
                db.open();
                // An existing id means the entry is skipped, so repeated broadcasts do not insert
                // duplicates.
                Cursor c = db.checkForUniqueRecord(appThemeInfo.getData().get(j).getId());
                if (c.getCount() > 0) {
                    c.close();
                } else {
                    Log.e("Banner data", "" + appThemeInfo.getData().get(j).getTitle());

                    // The description is stored with each ' replaced by ^. For example, "it's" is
                    // saved as "it^s".
                    db.insertBanner(appThemeInfo.getData().get(j).getId()
                            , appThemeInfo.getData().get(j).getTitle(), appThemeInfo.getData()
                                    .get(j).getIcon(),
                            appThemeInfo.getData().get(j).getDescription().replace("'", "^"));
                    c.close();
                }
            }
            db.close();
        }

        /**
         * On failure nothing is stored and IS_DATAADDED keeps its earlier value.
         */
        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

        }


    }

}
