/*
 * Drives the dashboard through the app's network layer against the local backend: counts and chart
 * for a flat, the pending-visitor dialog with accept and reject, the logout and back-key
 * confirmations, and the failure shown when the server is unreachable. Each test logs a flat in
 * through preferences, opens DetailActivity on the dashboard page and, except the failure test,
 * waits until the total count is filled before checking.
 */
package com.dorverel.guestmanagment

import android.content.DialogInterface
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.dorverel.guestmanagment.activity.details.DetailActivity
import com.github.mikephil.charting.charts.BarChart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale

class DashboardTest : AppTest() {
    private lateinit var activity: DetailActivity

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * The order is today, rejected, accepted, total, pending; every expected list below follows
     * it.
     */
    private fun counts() = listOf(R.id.todays_request_count, R.id.rejected_requests_count, R.id.accepted_requests_count,
        R.id.total_request_count, R.id.pending_request_count).map { text(it) }

    private fun openDashboard(flatId: Int, userName: String) {
        logIn(flatId, userName)
        activity = open(DetailActivity.Pages.DASH_BOARD)
        // A non-empty total count is taken as the sign that the dashboard reply has been applied.
        waitFor { text(R.id.total_request_count).isNotEmpty() }
    }

    @Test
    fun showsTheFlatsCountsAndChart() {
        openDashboard(11, "flat101")
        assertEquals("Welcome ! flat101", text(R.id.txt_flat))
        // Flat 11 is expected to have 2 today, 1 rejected, 3 accepted, 5 total and 1 pending.
        assertEquals(listOf("2", "1", "3", "5", "1"), counts())
        val data = activity.findViewById<BarChart>(R.id.barchart).data
        // Labels are the short English names of the last seven days, oldest first: 6 downTo 0 days
        // back ends with today.
        val days = (6 downTo 0).map { LocalDate.now().minusDays(it.toLong()).dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.ENGLISH) }
        assertEquals(days, data.xVals)
        // One bar per day, so the 2, 1 and 2 visitors fall on the fourth, sixth and seventh days.
        assertEquals(listOf(0f, 0f, 0f, 2f, 0f, 1f, 2f), data.dataSet.entries.map { it.`val` })
        assertEquals((0..6).toList(), data.dataSet.entries.map { it.xIndex })
    }

    @Test
    fun pendingVisitorIsAcceptedOrRejected() {
        // Each row is flat, button, toast and counts afterwards; the rows are List<Any>, hence the
        // casts to Int. Flat 11's accept moves its pending visitor to accepted, 3 to 4 and pending
        // 1 to 0; flat 12 ends with one rejected out of one total.
        for ((flat, button, message, expected) in listOf(
            listOf(11, R.id.btn_accept, "Visitor accepted", listOf("2", "1", "4", "5", "0")),
            listOf(12, R.id.button_reject, "Visitor rejected", listOf("0", "1", "0", "1", "0")))) {
            openDashboard(flat as Int, "flat$flat")
            // The pending visitor's dialog appears after the dashboard loads, without any tap.
            waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
            val alert = ShadowDialog.getLatestDialog()
            assertEquals(if (flat == 11) "Omar Hassan" else "Lina Saad", alert.findViewById<TextView>(R.id.txt_visitor_name).text)
            assertEquals("Waiting for approval", alert.findViewById<TextView>(R.id.tex_status).text)
            alert.findViewById<View>(button as Int).performClick()
            // Either button closes the dialog at once, before the server has answered.
            assertFalse(alert.isShowing)
            waitFor { ShadowToast.getTextOfLatestToast() == message }
            waitFor { counts() == expected }
        }
    }

    private fun latestAlert() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun logoutAsksThenClearsTheFlatAndOpensLogin() {
        openDashboard(21, "flat201")
        activity.findViewById<View>(R.id.logout_icon).performClick()
        // Cancelling first must leave the flat logged in.
        latestAlert().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        waitFor { !latestAlert().isShowing }
        assertTrue(preferences.loginStatus)
        activity.findViewById<View>(R.id.logout_icon).performClick()
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { !preferences.loginStatus }
        // Logging out resets the stored user id to -1.
        assertEquals(-1, preferences.userId)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(DetailActivity.Pages.LOGIN, next.getSerializableExtra("fragmentName"))
        // The login screen starts in a new, cleared task, so back cannot return to the dashboard.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, next.flags)
    }

    @Test
    fun backKeyAsksBeforeExit() {
        openDashboard(21, "flat201")
        // The back key is expected to raise a confirmation rather than finish the activity.
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        val alert = latestAlert()
        assertTrue(alert.isShowing)
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        waitFor { !alert.isShowing }
        assertFalse(activity.isFinishing)
    }

    @Test
    fun unreachableServerShowsTheFailureAndHidesTheLoader() {
        // Stopping the backend first makes the dashboard call fail to connect.
        backend.stop()
        logIn(11, "flat101")
        activity = open(DetailActivity.Pages.DASH_BOARD)
        // The whole window is searched, so the failure text is found wherever it shows, a Snackbar
        // included.
        waitFor { activity.window.decorView.texts().any { it.contains("Failed to connect") } }
        // The loader must be hidden after a failure as well as after success.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.linearLayoutLoaderView).visibility)
    }
}
