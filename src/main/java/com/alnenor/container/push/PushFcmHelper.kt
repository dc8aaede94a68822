/*
 * Holds static Firebase helpers: enabling messaging auto-init and analytics, reading launch-intent
 * extras as strings, and getting the token that FCMService stores.
 */
package com.alnenor.container.push

import android.content.Intent
import app.util.AppLog2
import app.util.PrefsUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.Firebase
import com.google.firebase.messaging.messaging
import com.alnenor.application.AlnenorApplicationLike

object PushFcmHelper {
    fun enableMessaging() {
        val fire = Firebase.messaging
        fire.isAutoInitEnabled = true
        FirebaseAnalytics.getInstance(AlnenorApplicationLike.getAppContext()).setAnalyticsCollectionEnabled(true)
    }

    /**
     * Returns null when the intent or its extras are null; an extra that is not a String makes
     * getString return null and is stored as "".
     */
    fun getIntentExtras(intent: Intent?): HashMap<String, String>? {
        val mapResult = HashMap<String, String>()
        intent?.extras?.apply {
            for (key in keySet()) {
                this.getString(key)?.let {
                    mapResult[key] = it
                } ?: let { mapResult[key] = "" }
            }
        } ?: return null
        return mapResult
    }

    /**
     * Returns the token stored at call time; when none is stored it returns "" and starts an async
     * fetch whose non-empty result is saved for later calls.
     */
    fun getFcmToken(): String {
        var fcmToken = PrefsUtils.getPref(AlnenorApplicationLike.getAppContext(), "fcm_token", "") as String
        if (fcmToken.isEmpty()){
            Firebase.messaging.getToken().addOnSuccessListener {
                AppLog2.debugTagged("PushFCMHelper", "getFCMToken it=${it}")
                fcmToken = it
                if (fcmToken.isNotEmpty()){
                    PrefsUtils.putPref(AlnenorApplicationLike.getAppContext(), "fcm_token", fcmToken)
                }
            }
        }
        return fcmToken
    }
}
