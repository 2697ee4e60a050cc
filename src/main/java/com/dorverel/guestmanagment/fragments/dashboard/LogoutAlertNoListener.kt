/*
 * Click handler for declining logout; it only dismisses the dialog.
 */
package com.dorverel.guestmanagment.fragments.dashboard

import android.content.DialogInterface

internal object LogoutAlertNoListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog!!.dismiss()
    }

}
