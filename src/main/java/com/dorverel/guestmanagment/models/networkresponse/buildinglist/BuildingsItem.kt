/*
 * One building in the list reply, with its id and name as strings, both nullable.
 */
package com.dorverel.guestmanagment.models.networkresponse.buildinglist

import com.google.gson.annotations.SerializedName

data class BuildingsItem(

	@field:SerializedName("building_id")
	val buildingId: String? = null,

	@field:SerializedName("building_name")
	val buildingName: String? = null
)
