package com.dorverel.guestmanagment

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import org.robolectric.RuntimeEnvironment
import backend.BackendServer
import com.dorverel.guestmanagment.activity.details.DetailActivity
import com.dorverel.guestmanagment.utils.AppPreferenceManager
import com.dorverel.guestmanagment.utils.Constants
import com.dorverel.guestmanagment.utils.ObjectFactory
import org.junit.After
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Starts the stand-in backend for each test, points the app at it, and drives the app as a user would. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    lateinit var backend: BackendServer

    @Before
    fun startBackend() {
        // Port 0 asks for any free port, and the port actually used is read from port().
        backend = BackendServer(0)
        // Set before any activity opens, because presenters read the base URL when they attach.
        Constants.BASE_URL = "http://127.0.0.1:${backend.port()}/"
        // These singletons keep the first context, or the last test's Snackbar; each test has a new application.
        for ((type, field) in listOf(ObjectFactory::class.java to "objectFactory", LocalBroadcastManager::class.java to "mInstance",
                Class.forName("com.google.android.material.snackbar.SnackbarManager") to "snackbarManager"))
            // The field names must match the private statics; if one is renamed, getDeclaredField
            // throws NoSuchFieldException.
            type.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
    }

    @After
    fun stopBackend() = backend.stop()

    val preferences: AppPreferenceManager
        get() = ObjectFactory.getInstance(RuntimeEnvironment.getApplication()).appPreferenceManager

    /**
     * Writes the same values a successful login stores, so a test can start past the login screen.
     */
    fun logIn(flatId: Int, userName: String) {
        preferences.setLoginStatus(true)
        preferences.setUserId(flatId)
        preferences.setUserName(userName)
    }

    /** Runs the main looper until the check holds, giving background network calls time to answer. */
    fun waitFor(check: () -> Boolean) {
        // 500 rounds of about 10 ms each allow roughly five seconds before the test fails.
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            // Checked right after idling, so a condition that is already true costs no sleep.
            if (check()) return
            Thread.sleep(10)
        }
        fail("timed out")
    }

    fun open(page: DetailActivity.Pages): DetailActivity = launch(page).get()

    /**
     * setup() runs create, start and resume, so the fragment is attached when this returns.
     */
    fun launch(page: DetailActivity.Pages): ActivityController<DetailActivity> = Robolectric.buildActivity(DetailActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), DetailActivity::class.java).putExtra("fragmentName", page)).setup()

    /**
     * Used to follow an intent the app started, such as the one the dashboard sends to history.
     */
    fun open(intent: Intent): DetailActivity = Robolectric.buildActivity(DetailActivity::class.java, intent).setup().get()

    /** Every text that the view and its children show, a Snackbar's among them. */
    fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /**
     * The !! fails the test if no fragment sits in the content view.
     */
    fun DetailActivity.fragment(): Fragment = supportFragmentManager.findFragmentById(android.R.id.content)!!
}
