/*
 * Callbacks the history presenter drives: showLoader before each request, hideLoader first on
 * every response, then onError, setHistoryList or onUpdateSuccess.
 */
package com.dorverel.guestmanagment.fragments.history

import com.dorverel.guestmanagment.models.networkresponse.history.RequestListItem
import com.dorverel.guestmanagment.models.networkresponse.viewers_accepted.VisitorsStatusNetworkResponse

interface HistoryView {
    fun showLoader()
    fun hideLoader()
    fun onError(message: String?)
    fun setHistoryList(requestList: List<RequestListItem>?)
    fun onUpdateSuccess(model: VisitorsStatusNetworkResponse)

}
