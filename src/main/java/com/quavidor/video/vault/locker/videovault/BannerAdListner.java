package com.quavidor.video.vault.locker.videovault;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.ads.AdListener;

/**
 * Sends message 121 to the screen's handler when its banner has loaded, so the ad bar shows.
 */
public class BannerAdListner extends AdListener {
    Context mContext;
    Handler handler;

    public BannerAdListner(Context context, Handler handler) {
        mContext = context;
        this.handler = handler;
    }

    @Override
    public void onAdLoaded() {
        handler.sendEmptyMessage(121);
    }
}
