/*
 * Gson shape of a push payload, holding the visitor under "userdetail".
 */
package com.dorverel.guestmanagment.models.networkresponse

import com.google.gson.annotations.SerializedName

data class FirebasePayloadData(

	@field:SerializedName("userdetail")
	val userdetail: Userdetail? = null
)
