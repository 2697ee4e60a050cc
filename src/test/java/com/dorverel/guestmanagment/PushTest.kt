/*
 * Feeds push messages to FirebaseService and checks three outcomes: with the dashboard open and
 * the app in front, the visitor dialog appears and can be accepted; after the dashboard is gone,
 * or with no payload, no dialog shows; with the app in the background, one notification is posted
 * that opens the dashboard.
 */
package com.dorverel.guestmanagment

import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.dorverel.guestmanagment.activity.details.DetailActivity
import com.dorverel.guestmanagment.service.FirebaseService
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class PushTest : AppTest() {
    /**
     * JSON in the FirebasePayloadData shape, the visitor under userdetail with a location, sent as
     * the "payload" data entry.
     */
    private val visitor = """{"userdetail": {"user_id": "501", "name": "Omar Hassan", "mobile": "55512345",
        "location": "Gate 2", "description": "Parcel from the mall", "purpose": "Delivery",
        "status_message": "Waiting for approval"}}"""

    /**
     * Builds a fresh service for each message and delivers it with a notification carrying
     * OPEN_DASHBOARD.
     */
    private fun push(data: Map<String, String> = mapOf("payload" to visitor)) = Robolectric.buildService(FirebaseService::class.java)
        .create().get().onMessageReceived(RemoteMessage(data, RemoteMessage.Notification("OPEN_DASHBOARD")))

    /**
     * Accepted and pending counts, in that order.
     */
    private fun counts(activity: DetailActivity) =
        listOf(R.id.accepted_requests_count, R.id.pending_request_count).map { activity.findViewById<TextView>(it).text.toString() }

    @Test
    fun messageWithTheAppInFrontShowsTheVisitorOnTheDashboard() {
        logIn(11, "flat101")
        val activity = open(DetailActivity.Pages.DASH_BOARD)
        // Waiting for the dashboard's own load, its first dialog included, makes the push's dialog
        // the latest one afterwards.
        waitFor { counts(activity) == listOf("3", "1") && ShadowDialog.getLatestDialog() != null }
        push()
        // Idling the main looper lets work posted by the push run before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        // The push dialog shows the payload's location, and txt_name holds its description, not
        // the visitor's name.
        assertEquals("Gate 2", dialog.findViewById<TextView>(R.id.txt_Location).text)
        assertEquals("Parcel from the mall", dialog.findViewById<TextView>(R.id.txt_name).text)
        dialog.findViewById<View>(R.id.btn_accept).performClick()
        // Accepting moves the visitor: accepted 3 to 4, pending 1 to 0.
        waitFor { ShadowToast.getTextOfLatestToast() == "Visitor accepted" && counts(activity) == listOf("4", "0") }
    }

    @Test
    fun messageAfterTheDashboardClosedOrWithoutPayloadShowsNoDialog() {
        logIn(11, "flat101")
        val dashboard = launch(DetailActivity.Pages.DASH_BOARD)
        waitFor { ShadowDialog.getLatestDialog() != null }
        // The dashboard is torn down and earlier dialogs forgotten, so any dialog now must come
        // from the pushes.
        dashboard.pause().stop().destroy()
        ShadowDialog.reset()
        push()
        // A message with no data at all must show nothing either.
        push(emptyMap())
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun messageWithTheAppBehindPostsANotificationThatOpensTheDashboard() {
        val context = RuntimeEnvironment.getApplication()
        // The only listed process is this app at cached importance, so NotificationUtils reports
        // the app as in the background.
        shadowOf(context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).setProcesses(listOf(
            RunningAppProcessInfo(context.packageName, 1, null).apply { importance = RunningAppProcessInfo.IMPORTANCE_CACHED }))
        // The empty message posts nothing; only the one with a payload adds the single
        // notification counted below.
        push(emptyMap())
        push()
        val notifications = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        assertEquals(1, notifications.size)
        // The notification's tap intent opens DetailActivity on the dashboard page.
        val intent = shadowOf(notifications[0].contentIntent).savedIntent
        assertEquals(DetailActivity::class.java.name, intent.component!!.className)
        assertEquals(DetailActivity.Pages.DASH_BOARD, intent.getSerializableExtra("fragmentName"))
    }
}
