// Stand-in for the TopOn ad SDK (not served by any registry): the extra info of a dismissed splash ad;
// the app reads nothing from it.
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
}
