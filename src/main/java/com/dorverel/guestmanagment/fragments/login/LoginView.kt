/*
 * Callbacks the login presenter makes: loader toggling around each request, then success, error or
 * the building list.
 */
package com.dorverel.guestmanagment.fragments.login

import com.dorverel.guestmanagment.models.networkresponse.buildinglist.BuildingsItem

interface LoginView{
    fun showLoader()
    fun hideLoader()
    fun onLoginSuccess()
    fun onError(message: String?)
    fun setBuildingList(buildings: List<BuildingsItem>)
}
