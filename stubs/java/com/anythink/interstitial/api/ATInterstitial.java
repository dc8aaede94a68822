// Stand-in for the TopOn ad SDK (not served by any registry): the interstitial loader. It has no
// network and no ads: load is answered with onInterstitialAdLoadFail, posted to the main looper;
// show does nothing.
package com.anythink.interstitial.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.anythink.core.api.AdError;

public class ATInterstitial {

    private ATInterstitialListener listener;

    public ATInterstitial(Context context, String placementId) {
    }

    public void setAdListener(ATInterstitialListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onInterstitialAdLoadFail(new AdError("-1", "no ad (stand-in SDK)"));
            }
        });
    }

    /** Always false: no ad is ever loaded. */
    public boolean isAdReady() {
        return false;
    }

    public void show(Activity activity) {
    }
}
