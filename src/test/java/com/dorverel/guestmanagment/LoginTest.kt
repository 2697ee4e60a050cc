/*
 * Covers the login screen: loading buildings and picking one from a dialog, checking the fields in
 * order before anything is sent, showing a connection failure, showing the server's message on a
 * wrong password, and on success sending the push token, storing the flat and starting the
 * dashboard.
 */
package com.dorverel.guestmanagment

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dorverel.guestmanagment.activity.details.DetailActivity
import com.dorverel.guestmanagment.fragments.login.LoginFragment
import com.dorverel.guestmanagment.service.FirebaseService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class LoginTest : AppTest() {
    private lateinit var activity: DetailActivity
    private lateinit var login: LoginFragment

    private fun text(id: Int) = login.requireView().findViewById<TextView>(id)

    /** Opens the login screen, waits for the building list and picks the building from its dialog. */
    private fun pickBuilding(position: Int) {
        activity = open(DetailActivity.Pages.LOGIN)
        login = activity.fragment() as LoginFragment
        // The wait relies on reading login.buildings throwing until the building list is set;
        // runCatching turns the throw into false.
        waitFor { runCatching { login.buildings }.isSuccess }
        text(R.id.user_name_building).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val list = dialog.findViewById<RecyclerView>(R.id.recycleview_building)
        // Two buildings are expected, so positions 0 and 1 choose between them.
        waitFor { list.childCount == 2 }
        list.getChildAt(position).performClick()
        // Picking a row closes the dialog.
        assertFalse(dialog.isShowing)
    }

    private fun submit(userName: String, password: String) {
        // The fields are set directly, not typed key by key.
        text(R.id.user_name_input).text = userName
        text(R.id.password_input).text = password
        login.requireView().findViewById<TextView>(R.id.login_button).performClick()
    }

    @Test
    fun buildingDialogFillsTheField() {
        pickBuilding(1)
        assertEquals("Pearl Residence", text(R.id.user_name_building).text.toString())
    }

    @Test
    fun fieldsAreCheckedInOrderAndNothingIsSent() {
        activity = open(DetailActivity.Pages.LOGIN)
        login = activity.fragment() as LoginFragment
        // With all empty, the building is flagged first; each later submit fills one more field
        // and expects the next error: password required, then an invalid user name, then the
        // password length.
        submit("", "")
        assertEquals("required", text(R.id.user_name_building).error)
        pickBuilding(0)
        submit("", "")
        assertEquals("required", text(R.id.password_input).error)
        submit("", "secret101")
        // An empty user name gives "Invalid user name" rather than "required".
        assertEquals("Invalid user name", text(R.id.user_name_input).error)
        submit("flat101", "s")
        // The one-letter password trips the length check.
        assertEquals("Password should be 6 characters", text(R.id.password_input).error)
        // One idle pass of the main looper, so anything queued would have run before the checks.
        waitFor { true }
        // No device id for flat 11 on the backend and no stored login show that nothing was sent.
        assertNull(backend.deviceId("11"))
        assertFalse(preferences.loginStatus)
    }

    @Test
    fun unreachableServerShowsTheFailureAndTheBuildingFieldWaits() {
        backend.stop()
        activity = open(DetailActivity.Pages.LOGIN)
        // With the backend down the building list never arrives, so tapping the field must open no
        // dialog.
        waitFor { activity.window.decorView.texts().any { it.contains("Failed to connect") } }
        (activity.fragment() as LoginFragment).requireView().findViewById<TextView>(R.id.user_name_building).performClick()
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun wrongPasswordShowsTheServersMessage() {
        pickBuilding(0)
        // A known flat name with a wrong password.
        submit("flat101", "wrong-password")
        // The server's message is expected verbatim somewhere in the window.
        waitFor { "Invalid user name or password" in activity.window.decorView.texts() }
        assertFalse(preferences.loginStatus)
        // No screen is started after a failed login.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun goodLoginSendsThePushTokenStoresTheFlatAndOpensTheDashboard() {
        // A new push token is delivered through the service first, so the login has a token to
        // send.
        Robolectric.buildService(FirebaseService::class.java).create().get().onNewToken("push-token-1")
        pickBuilding(0)
        submit("flat101", "secret101")
        waitFor { preferences.loginStatus }
        assertEquals("push-token-1", backend.deviceId("11"))
        // Flat 11 is stored as the user id and its name as the user name.
        assertEquals(11, preferences.userId)
        assertEquals("flat101", preferences.userName)
        assertEquals("Logged in Successfully", ShadowToast.getTextOfLatestToast())
        val next = shadowOf(activity).nextStartedActivity
        // The next screen is DetailActivity on the dashboard page.
        assertEquals(DetailActivity::class.java.name, next.component!!.className)
        assertEquals(DetailActivity.Pages.DASH_BOARD, next.getSerializableExtra("fragmentName"))
    }
}
