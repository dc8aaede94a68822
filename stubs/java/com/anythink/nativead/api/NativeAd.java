// Stand-in for the TopOn ad SDK (not served by any registry): a loaded native ad. The stand-in loader
// never hands one out; its methods do nothing.
package com.anythink.nativead.api;

import android.view.View;

public class NativeAd {

    /** Spelled as the SDK spells it. */
    public void destory() {
    }

    public void setNativeEventListener(ATNativeEventListener listener) {
    }

    public boolean isNativeExpress() {
        return false;
    }

    public ATNativeMaterial getAdMaterial() {
        return null;
    }

    public void renderAdContainer(ATNativeAdView adView, View selfRenderView) {
    }

    public void prepare(ATNativeAdView adView, ATNativePrepareInfo prepareInfo) {
    }
}
