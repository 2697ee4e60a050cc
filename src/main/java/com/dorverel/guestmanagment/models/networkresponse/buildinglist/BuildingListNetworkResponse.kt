/*
 * Gson shape of the building list reply: a status and the buildings, each left null when absent.
 */
package com.dorverel.guestmanagment.models.networkresponse.buildinglist

import com.google.gson.annotations.SerializedName

data class BuildingListNetworkResponse(

	@field:SerializedName("buildings")
	val buildings: List<BuildingsItem>? = null,

	@field:SerializedName("status")
	val status: String? = null
)
