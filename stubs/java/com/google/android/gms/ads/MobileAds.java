// Stand-in for the Mobile Ads API class (its artifact is not served by any registry; the served ads
// artifacts do not contain it): only setAppMuted, a no-op.
package com.google.android.gms.ads;

public final class MobileAds {

    private MobileAds() {
    }

    public static void setAppMuted(boolean muted) {
    }
}
