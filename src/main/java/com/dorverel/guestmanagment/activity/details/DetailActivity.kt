/*
 * Shows one screen picked by the "fragmentName" extra: on first creation it builds the dashboard,
 * login or history fragment, passes the "from" extra on as that fragment's argument, and places it
 * in the activity's content area.
 */
package com.dorverel.guestmanagment.activity.details

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dorverel.guestmanagment.fragments.dashboard.DashBoardFragment
import com.dorverel.guestmanagment.fragments.history.HistoryFragment
import com.dorverel.guestmanagment.fragments.login.LoginFragment
import com.dorverel.guestmanagment.utils.ActivityUtils

@Suppress("DEPRECATION")
class DetailActivity : AppCompatActivity() {
    enum class Pages { DASH_BOARD, LOGIN, HISTORY }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the earlier fragment, so adding one again
        // would stack a duplicate.
        if (savedInstanceState != null) return
        val fragment = when (intent.getSerializableExtra("fragmentName") as Pages) {
            Pages.DASH_BOARD -> DashBoardFragment()
            Pages.LOGIN -> LoginFragment()
            Pages.HISTORY -> HistoryFragment()
        }
        fragment.arguments = Bundle().apply { putString("from", intent.getStringExtra("from")) }
        ActivityUtils.replaceFragment(supportFragmentManager, fragment, android.R.id.content)
    }
}
