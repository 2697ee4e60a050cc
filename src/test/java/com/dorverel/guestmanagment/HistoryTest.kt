/*
 * Walks from the dashboard to the request history, checks rows, status colours and the detail
 * dialog for decided and pending requests, then accepts the pending one and leaves through the
 * back arrow.
 */
package com.dorverel.guestmanagment

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.dorverel.guestmanagment.activity.details.DetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * A tall screen lets the RecyclerView lay out all five rows at once, so getChildAt reaches each by
 * position.
 */
@Config(qualifiers = "h2000dp")
class HistoryTest : AppTest() {

    @Test
    fun listShowsRequestsAndAPendingOneIsAccepted() {
        logIn(11, "flat101")
        val dashboard = open(DetailActivity.Pages.DASH_BOARD)
        dashboard.findViewById<View>(R.id.btn_goto_requests).performClick()
        // The dashboard button starts the history as a new activity; the test opens that started
        // intent itself.
        val activity = open(shadowOf(dashboard).nextStartedActivity)
        val list = activity.findViewById<RecyclerView>(R.id.visitorsHistoryRecycler)
        // Flat 11 is expected to have five rows; only the first three are checked in detail.
        waitFor { list.childCount == 5 }
        fun row(position: Int, id: Int) = list.getChildAt(position).findViewById<TextView>(id)
        assertEquals(listOf("Omar Hassan", "Sara Ali", "John Smith"), (0..2).map { row(it, R.id.txtVisitorName).text })
        assertEquals(listOf("Pending", "Accepted", "Rejected"), (0..2).map { row(it, R.id.txt_status).text })
        // Each status has its own colour: Pending orange, Accepted green, Rejected the rejected
        // colour.
        assertEquals(listOf(R.color.orange, R.color.green, R.color.rejected).map { ContextCompat.getColor(activity, it) },
            (0..2).map { row(it, R.id.txt_status).currentTextColor })
        assertEquals("A-101", row(0, R.id.txt_visitor_office).text)

        list.getChildAt(1).performClick()
        val decided = ShadowDialog.getLatestDialog()
        assertEquals("Sara Ali", decided.findViewById<TextView>(R.id.txt_visitor_office).text)
        // llbtn is hidden for a request already decided and visible for a pending one.
        assertEquals(View.GONE, decided.findViewById<View>(R.id.llbtn).visibility)
        decided.findViewById<View>(R.id.imageView_close).performClick()

        list.getChildAt(0).performClick()
        val pending = ShadowDialog.getLatestDialog()
        assertEquals(View.VISIBLE, pending.findViewById<View>(R.id.llbtn).visibility)
        pending.findViewById<View>(R.id.btn_accept).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Visitor accepted" }
        // The first row must turn to Accepted while the list still holds five rows.
        waitFor { list.childCount == 5 && row(0, R.id.txt_status).text == "Accepted" }

        activity.findViewById<View>(R.id.backArrowVisitorsHistory).performClick()
        // The back arrow finishes the history activity.
        assertTrue(activity.isFinishing)
    }
}
