// Stand-in for Google Mobile Ads, which no package registry serves: it never serves an ad.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
