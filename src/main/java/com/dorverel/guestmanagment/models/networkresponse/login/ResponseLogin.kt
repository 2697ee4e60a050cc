/*
 * Gson shape of the login reply: a status, a message, and the flat id as a string.
 */
package com.dorverel.guestmanagment.models.networkresponse.login

import com.google.gson.annotations.SerializedName

data class ResponseLogin(

	@field:SerializedName("flat_id")
	val flatId: String? = null,

	@field:SerializedName("message")
	val message: String? = null,

	@field:SerializedName("status")
	val status: String? = null
)
