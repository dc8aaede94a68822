// Stand-in for the TopOn ad SDK (not served by any registry): the info passed to ad callbacks.
package com.anythink.core.api;

public class ATAdInfo {

    public double getEcpm() {
        return 0;
    }
}
