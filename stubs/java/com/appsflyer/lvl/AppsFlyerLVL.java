// Stand-in for the attribution SDK's optional licence-check library (not served by any registry). The
// served SDK refers to it, and the JVM needs the types to load the SDK's classes. There is no licence
// service here: every check is refused.
package com.appsflyer.lvl;

import android.content.Context;

public class AppsFlyerLVL {

    public interface resultListener {
        void onLvlResult(String data, String signature);

        void onLvlFailure(Exception e);
    }

    public static void checkLicense(long nonce, Context context, resultListener listener) {
        listener.onLvlFailure(new Exception("no licence service"));
    }
}
