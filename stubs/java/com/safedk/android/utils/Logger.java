// Stand-in for the SafeDK logger that an ad SDK's build plugin injects (not served by any registry):
// the app's leftover wrappers only call d(String); it is a no-op.
package com.safedk.android.utils;

public final class Logger {

    private Logger() {
    }

    public static void d(String message) {
    }
}
