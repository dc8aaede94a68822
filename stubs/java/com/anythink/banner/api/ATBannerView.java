// Stand-in for the TopOn ad SDK (not served by any registry): the banner view. It has no network
// and no ads: loadAd is answered with onBannerFailed, posted to the main looper.
package com.anythink.banner.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.anythink.core.api.AdError;

public class ATBannerView extends FrameLayout {

    private ATBannerListener listener;

    public ATBannerView(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onBannerFailed(new AdError("-1", "no ad (stand-in SDK)"));
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}
