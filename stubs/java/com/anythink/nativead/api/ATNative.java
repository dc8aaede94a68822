// Stand-in for the TopOn ad SDK (not served by any registry): the native-ad loader. It has no network
// and no ads: a request is answered with onNativeAdLoadFail, posted to the main looper.
package com.anythink.nativead.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.anythink.core.api.ATAdStatusInfo;
import com.anythink.core.api.AdError;

public class ATNative {

    private final ATNativeNetworkListener listener;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.listener = listener;
    }

    public void makeAdRequest() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onNativeAdLoadFail(new AdError("-1", "no ad (stand-in SDK)"));
            }
        });
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo();
    }

    /** Always null: no ad is ever loaded. */
    @Nullable
    public NativeAd getNativeAd() {
        return null;
    }
}
