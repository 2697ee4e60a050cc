/*
 * Gson shape of the history reply: a status and the visitor requests, with absent fields left
 * null.
 */
package com.dorverel.guestmanagment.models.networkresponse.history

import com.google.gson.annotations.SerializedName

data class HistoryNetworkResponse(

	@field:SerializedName("request_list")
	val requestList: List<RequestListItem>? = null,

	@field:SerializedName("status")
	val status: String? = null
)
