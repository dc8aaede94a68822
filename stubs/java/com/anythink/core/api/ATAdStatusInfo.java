// Stand-in for the TopOn ad SDK (not served by any registry): what ATNative.checkAdStatus() answers.
// The stand-in never has an ad, so it is never ready.
package com.anythink.core.api;

public class ATAdStatusInfo {

    public boolean isReady() {
        return false;
    }
}
