/*
 * Confirms logout by clearing the saved login status and user id, then opening DetailActivity on
 * the login page in a fresh task. The dialog is dismissed last.
 */
package com.dorverel.guestmanagment.fragments.dashboard

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import com.dorverel.guestmanagment.activity.details.DetailActivity
import com.dorverel.guestmanagment.utils.ObjectFactory

internal class LogoutAlertYesListener(private val context: Context) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        ObjectFactory.getInstance(context).appPreferenceManager.setLoginStatus(false)
        // After this reset, requests that read the stored user id send -1.
        ObjectFactory.getInstance(context).appPreferenceManager.setUserId(-1)
        val intent = Intent(context, DetailActivity::class.java)
        intent.putExtra("fragmentName", DetailActivity.Pages.LOGIN)
        // NEW_TASK lets a non-activity context start the activity, and CLEAR_TASK empties the
        // existing back stack so Back cannot return to logged-in screens.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

        context.startActivity(intent)
        dialog!!.dismiss()
    }

}
