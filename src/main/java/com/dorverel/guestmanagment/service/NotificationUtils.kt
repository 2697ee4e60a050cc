/*
 * Treats the app as in the background unless the system lists this package's process at foreground
 * importance.
 */
package com.dorverel.guestmanagment.service

import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import android.content.Context

object NotificationUtils {
    fun isAppIsInBackground(context: Context): Boolean {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // A null process list becomes empty, and none on an empty list is true, so it counts as
        // background.
        return activityManager.runningAppProcesses.orEmpty().none {
            it.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND && it.processName == context.packageName
        }
    }
}
