/*
 * Login request body sent by LoginPresenter.login through apiStores.login; Gson writes each field
 * under its snake_case key, and username is saved to preferences on success.
 */
package com.dorverel.guestmanagment.models.input.login

import com.google.gson.annotations.SerializedName

data class InputLogin(

	@field:SerializedName("password")
	val password: String? = null,

	@field:SerializedName("device_id")
	val deviceId: String? = null,

	@field:SerializedName("device_type")
	val deviceType: String? = null,

	@field:SerializedName("username")
	val username: String? = null,

	@field:SerializedName("building_id")
	val building_id: String? = null
)
