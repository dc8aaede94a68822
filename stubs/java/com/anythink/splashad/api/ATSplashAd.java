// Stand-in for the TopOn ad SDK (not served by any registry): the splash-ad loader. It has no network
// and no ads: loadAd is answered with onNoAdError, posted to the main looper; show does nothing.
package com.anythink.splashad.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.anythink.core.api.AdError;

public class ATSplashAd {

    private final ATSplashAdListener listener;

    public ATSplashAd(Context context, String placementId, ATSplashAdListener listener, int timeoutMillis) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onNoAdError(new AdError("-1", "no ad (stand-in SDK)"));
            }
        });
    }

    public void show(Activity activity, ViewGroup container) {
    }
}
