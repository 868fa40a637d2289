// Stand-in for Google Mobile Ads, which no package registry serves: it never serves an ad.
package com.google.android.gms.ads;

public class AdRequest {
    /** The error code given for every request, as no ad is ever there to serve. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }

    /** Answers a load: the listener, if any, hears that there was no ad. */
    static void noFill(AdListener listener) {
        if (listener != null) {
            listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
        }
    }
}
