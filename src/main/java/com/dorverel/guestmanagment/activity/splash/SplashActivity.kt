/*
 * Shows the splash layout with the action bar hidden, then after a one-second delay opens
 * DetailActivity and finishes itself. The page it opens is the dashboard when the stored login
 * status is true and the login page otherwise. onResume posts the delayed jump and onPause cancels
 * it, so leaving the screen early stops navigation, and coming back restarts the full delay.
 */
package com.dorverel.guestmanagment.activity.splash

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import com.dorverel.guestmanagment.R
import com.dorverel.guestmanagment.activity.details.DetailActivity
import com.dorverel.guestmanagment.base.MvpActivity
import com.dorverel.guestmanagment.utils.ObjectFactory
import com.dorverel.limscafeuser.activity.splash.SplashView

class SplashActivity : MvpActivity<SplashPresenter>(), SplashView {
    companion object {
        /**
         * Delay in milliseconds, turned into a Long for postDelayed.
         */
        const val DELAY_TIME = 1000
        const val SPLASHACTIVITY = 12560
        const val SPLASH_ACTIVITY: String = "SplashActivity"
    }

    /**
     * Created on the first onResume and reused on every later resume.
     */
    var handler: Handler? = null

    override fun createPresenter(): SplashPresenter {
        return SplashPresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        supportActionBar?.hide()
    }

    private fun init() {

    }


    private fun onClick() {

    }

    private fun callNextActivity() {
        handler!!.postDelayed({
            // The login flag is read when the delay ends, not when it is posted; the two branches
            // differ only in the page extra.
            if (ObjectFactory.getInstance(this@SplashActivity).appPreferenceManager.loginStatus) {
                var intent = Intent(this@SplashActivity, DetailActivity::class.java)
                intent.putExtra("fragmentName", DetailActivity.Pages.DASH_BOARD)
                // The "from" extra tells DetailActivity that the splash screen started it.
                intent.putExtra("from", SPLASH_ACTIVITY)
                startActivity(intent)
                finish()
            } else {
                var intent = Intent(this@SplashActivity, DetailActivity::class.java)
                intent.putExtra("fragmentName", DetailActivity.Pages.LOGIN)
                intent.putExtra("from", SPLASH_ACTIVITY)
                startActivity(intent)
                finish()
            }
        }, DELAY_TIME.toLong())
    }

    override fun onResume() {
        super.onResume()
        if (handler == null) {
            handler = Handler()
        }
        callNextActivity()
    }

    override fun onPause() {
        super.onPause()

        // A null token drops every pending callback, including the delayed jump; onResume has
        // already created handler before any onPause.
        handler!!.removeCallbacksAndMessages(null)
    }
}
