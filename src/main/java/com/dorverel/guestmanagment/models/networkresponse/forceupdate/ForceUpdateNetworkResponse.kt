/*
 * Force-update reply parsed by Gson: version info for Android and iOS plus a status; every field
 * may be null.
 */
package com.dorverel.guestmanagment.models.networkresponse.forceupdate

import com.google.gson.annotations.SerializedName

data class ForceUpdateNetworkResponse(

	@field:SerializedName("android")
	val android: Android? = null,

	@field:SerializedName("ios")
	val ios: Ios? = null,

	@field:SerializedName("status")
	val status: String? = null
)
