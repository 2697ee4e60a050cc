/*
 * Receives Firebase Cloud Messaging events: a new registration token is saved to preferences, and
 * each incoming message is parsed and routed by app state. onMessageReceived decodes the JSON
 * under the "payload" data key into FirebasePayloadData and hands it to showNotification. When the
 * app is in the foreground, the user detail is broadcast locally; otherwise a system notification
 * is posted that opens DetailActivity on the dashboard page.
 */
package com.dorverel.guestmanagment.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.dorverel.guestmanagment.R
import com.dorverel.guestmanagment.activity.details.DetailActivity
import com.dorverel.guestmanagment.models.networkresponse.FirebasePayloadData
import com.dorverel.guestmanagment.utils.AppPreferenceManager
import com.dorverel.guestmanagment.utils.ObjectFactory
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson

@Suppress("DEPRECATION")
class FirebaseService : FirebaseMessagingService()
{
    override fun onNewToken(token: String)
    {
        super.onNewToken(token)
        Log.d("FCM_Token", token)
        val appPreferenceManager: AppPreferenceManager =
            ObjectFactory.getInstance(applicationContext).appPreferenceManager
        // The stored token is overwritten on every refresh, so preferences keep only the latest
        // one.
        appPreferenceManager.token = token
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage)
    {
        super.onMessageReceived(remoteMessage)

        var payload = remoteMessage.data["payload"]
        // A missing "payload" key gives a null string, which Gson turns into a null result, so
        // payloadData may be null here.
        var payloadData = Gson().fromJson(
                payload,
                FirebasePayloadData::class.java
        )
        // Empty when the message has no notification part or that part has no click action.
        var clickAction = remoteMessage.notification?.clickAction ?: ""
        showNotification("sadsd", "dsdsds", payloadData, clickAction)
    }

    fun showNotification(title: String?, message: String?, datapayload : FirebasePayloadData?, clickaction: String)
    {
        // In the foreground, only receivers registered with LocalBroadcastManager in this process
        // get the data, and no system notification is shown.
        if (!NotificationUtils.isAppIsInBackground(applicationContext))
        {
            Log.d("FirebaseService", "if")
            // With no user detail there is nothing to broadcast, so the message is dropped.
            if (datapayload?.userdetail == null) return
            var pushNotification = Intent("com.dorverel.guestmanagment_fcm__payload")
            pushNotification.putExtra("data", datapayload.userdetail)
            var localBroadcastManager = LocalBroadcastManager.getInstance(applicationContext)
            localBroadcastManager.sendBroadcast(pushNotification)
        } else
        {
            // The title and message passed from onMessageReceived are fixed literals, so this
            // check always passes on that path.
            if (message != null && title != null)
            {
                showNotification(title, message, clickaction)
            }
        }
    }

    fun showNotification(title: String, message: String, clickAction: String)
    {
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        var channelId = "YOUR_CHANNEL_ID"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            // The channel must carry the same id the builder posts to
            var notificationChannel: NotificationChannel =
                NotificationChannel(channelId, "CHANNEL_123", NotificationManager.IMPORTANCE_DEFAULT)
            notificationChannel.description = "CHANNEL_DESCRIPTION"
            notificationManager.createNotificationChannel(notificationChannel)
        }
        val notificationBuilder = NotificationCompat.Builder(applicationContext, channelId)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(title)
            .setContentText(message)
            .setAutoCancel(true)

        var intent = Intent(applicationContext, DetailActivity::class.java)
        intent.putExtra("fragmentName", DetailActivity.Pages.DASH_BOARD)

        // Request code 0 with FLAG_UPDATE_CURRENT reuses a single PendingIntent and replaces its
        // extras on each call.
        val resultPendingIntent =
            PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        notificationBuilder.setContentIntent(resultPendingIntent)

        // The fixed id 0 makes each new notification replace the previous one instead of stacking.
        notificationManager.notify(0, notificationBuilder.build())
    }
}
