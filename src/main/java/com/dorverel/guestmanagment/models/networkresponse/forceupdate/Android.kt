/*
 * Android part of the force-update response: the newest version string and an update type.
 */
package com.dorverel.guestmanagment.models.networkresponse.forceupdate

import com.google.gson.annotations.SerializedName

data class Android(

	@field:SerializedName("new_version")
	val newVersion: String? = null,

	@field:SerializedName("type")
	val type: String? = null
)
