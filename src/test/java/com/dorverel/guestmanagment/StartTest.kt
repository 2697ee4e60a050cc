/*
 * Launches the splash screen and checks, by the stored login, whether it hands over to the login
 * page or the dashboard.
 */
package com.dorverel.guestmanagment

import android.content.Intent
import android.os.Looper
import com.dorverel.guestmanagment.activity.details.DetailActivity
import com.dorverel.guestmanagment.activity.splash.SplashActivity
import com.dorverel.guestmanagment.fragments.dashboard.DashBoardFragment
import com.dorverel.guestmanagment.fragments.login.LoginFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.time.Duration

class StartTest : AppTest() {

    private fun launch(): Intent {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName("com.dorverel.guestmanagment", SplashActivity::class.java.name)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        // Nothing starts within 900 ms; by 1000 ms in total the splash has started the next screen
        // and is finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900))
        assertNull(shadowOf(splash).peekNextStartedActivity())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertTrue(splash.isFinishing)
        return shadowOf(splash).nextStartedActivity
    }

    @Test
    fun splashOpensLoginWhenNobodyIsLoggedIn() {
        val next = launch()
        assertEquals(DetailActivity.Pages.LOGIN, next.getSerializableExtra("fragmentName"))
        // Opening the handed-over intent shows the login fragment.
        assertTrue(open(next).fragment() is LoginFragment)
    }

    @Test
    fun splashOpensDashboardWhenAFlatIsLoggedIn() {
        logIn(11, "flat101")
        val next = launch()
        assertEquals(DetailActivity.Pages.DASH_BOARD, next.getSerializableExtra("fragmentName"))
        // The dashboard learns it came from the splash through the "from" extra, which
        // DetailActivity passes on as a fragment argument.
        assertEquals(SplashActivity.SPLASH_ACTIVITY, next.getStringExtra("from"))
        assertTrue(open(next).fragment() is DashBoardFragment)
    }
}
