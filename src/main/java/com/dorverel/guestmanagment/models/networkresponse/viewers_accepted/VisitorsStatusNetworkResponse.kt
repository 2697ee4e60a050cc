/*
 * Gson shape of a reply with a status and a message, each null when absent.
 */
package com.dorverel.guestmanagment.models.networkresponse.viewers_accepted

import com.google.gson.annotations.SerializedName

data class VisitorsStatusNetworkResponse(

	@field:SerializedName("message")
	val message: String? = null,

	@field:SerializedName("status")
	val status: String? = null
)
