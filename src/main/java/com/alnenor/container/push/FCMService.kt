/*
 * Receives Firebase Cloud Messaging callbacks and turns data pushes into a system notification
 * that opens SplashActivity. onNewToken saves each non-empty token in preferences under
 * "fcm_token", the key PushFcmHelper reads. onMessageReceived passes every message to
 * showNotification, which shows nothing unless the data payload has entries. It copies the JSON in
 * the "extra" field into the launch intent as string extras and picks a sound from the "sound"
 * field. On API 26 and up it posts through a channel made for that sound.
 */
package com.alnenor.container.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationCompat
import app.util.AppLog2
import app.util.PrefsUtils
import app.util.ResourceUtils
import com.alnenor.activity.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.alnenor.activity.SplashActivity
import com.alnenor.application.AlnenorApplicationLike
import org.json.JSONObject

class FCMService : FirebaseMessagingService() {
    companion object {
        const val TAG: String = "FCMService"
    }

    private val channelName = "alnenor_channel"
    /**
     * Read when the service instance is built; it is also the base of the per-sound channel ids
     * below.
     */
    private val channelId = ResourceUtils
        .getStringRes(R.string.firebase_messaging_default_notification_channel_id)

    /**
     * Flattens one level of a JSON object into strings: string values are kept and anything else
     * goes through toString, so 5 becomes "5" and a nested object becomes its JSON text.
     */
    private fun jsonToMap(jsonObject: JSONObject): Map<String, String>{
        val result = HashMap<String, String>(jsonObject.length())
        for (key in jsonObject.keys()){
            val dataValue = jsonObject.get(key)
            if (dataValue is String){
                result[key] = dataValue
            }else{
                result[key] = dataValue.toString()
            }
        }
        return result
    }

    override fun onCreate(){
        super.onCreate()
        AppLog2.debugTagged(TAG, "FCMService onCreate")
    }

    /**
     * Whether anything is shown depends only on the data payload, not on the notification block
     * logged here.
     */
    override fun onMessageReceived(message: RemoteMessage){
        super.onMessageReceived(message)
        AppLog2.debugTagged(TAG, "onMessageReceived=${message.messageId}+${message.notification?.channelId}")
        showNotification(message)
    }

    override fun onNewToken(token: String){
        super.onNewToken(token)
        AppLog2.debugTagged(TAG, "FCMService onNewToken token=$token")
        // Empty tokens are skipped, so a stored token is never replaced by an empty one.
        if (token.isNotEmpty()){
            PrefsUtils.putPref(AlnenorApplicationLike.getAppContext(), "fcm_token", token)
        }
    }

    private fun showNotification(remoteMessage: RemoteMessage){
        val dataMap = remoteMessage.data
        if (dataMap.isNotEmpty()){
            val intent = Intent(this, SplashActivity::class.java)
            // Only "extra" goes into the intent, not title, body or sound; a JSONException from
            // text that is not a JSON object propagates out of showNotification.
            if (dataMap.containsKey("extra") && !dataMap["extra"].isNullOrEmpty()) {
                val realDataMap = jsonToMap(JSONObject(dataMap["extra"] ?: ""))
                if (realDataMap.isNotEmpty()) {
                    for ((key, value) in realDataMap) {
                        AppLog2.debugTagged(TAG, "realDataMapKey: $key, realDataMapValue: $value")
                        // Every value is a string, so the launched side can read them with
                        // getString, as PushFcmHelper.getIntentExtras does.
                        intent.putExtra(key, value)
                    }
                }
            }
            // If SplashActivity is already in the task, the activities above it are cleared.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // Notification id 0 is fixed, so each push replaces the previous notification, and its
            // extras replace those of the earlier push. The request code keeps this PendingIntent
            // apart from the widget's and the restart alarm's (0) and the ongoing notification's (1).
            // FLAG_ONE_SHOT lets the tap fire only once.
            val pendingIntent = PendingIntent.getActivity(
                this,
                2,
                intent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

            val sound = dataMap["sound"] ?: "default"
            val soundUri: Uri? =
                if (sound != "default") Uri.parse("android.resource://$packageName/raw/$sound") else null

            val notificationBuilder = NotificationCompat.Builder(this, channelId).apply {
                setSmallIcon(R.mipmap.ic_launcher)
                setLargeIcon(
                    BitmapFactory.decodeResource(
                        resources, R.drawable.icon_notification_right
                    )
                )
                // The title falls back to a string resource, while a missing body leaves the text
                // null.
                setContentTitle(dataMap["title"] ?: getString(R.string.notification_fcm_default_title))
                setContentText(dataMap["body"])
                setAutoCancel(true)
                setSound(soundUri)
                setContentIntent(pendingIntent)
            }

            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val audioAttributes = AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build()
                // From API 26 the channel's sound is what plays; the builder's sound is ignored.
                // A channel's sound is fixed once created, so each custom sound has its own channel.
                val soundChannelId = if (soundUri != null) "${channelId}_$sound" else channelId
                // The constructor's importance is replaced with HIGH before registration, so HIGH
                // is what a new channel gets; all sound channels share one visible name.
                val channel =
                    NotificationChannel(soundChannelId, channelName, NotificationManager.IMPORTANCE_DEFAULT).apply {
                        importance = NotificationManager.IMPORTANCE_HIGH
                        setSound(soundUri ?: Settings.System.DEFAULT_NOTIFICATION_URI, audioAttributes)
                    }
                notificationManager.createNotificationChannel(channel)
                // Replaces the builder's channel so the post goes through the sound-specific one.
                notificationBuilder.setChannelId(soundChannelId)
            }

            notificationManager.notify(0, notificationBuilder.build())
        }
    }
}
