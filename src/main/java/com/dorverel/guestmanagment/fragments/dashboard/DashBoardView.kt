/*
 * Callbacks that DashBoardPresenter drives: the loader is shown and hidden around each request,
 * there is one success hook per request type, and onError handles failures.
 */
package com.dorverel.guestmanagment.fragments.dashboard

import com.dorverel.guestmanagment.models.networkresponse.dashboard.DashBoardNetworkResponse
import com.dorverel.guestmanagment.models.networkresponse.pending_request.PendingRequestNetworkResponse
import com.dorverel.guestmanagment.models.networkresponse.viewers_accepted.VisitorsStatusNetworkResponse

interface DashBoardView {
    fun showLoader()
    fun hideLoader()
    /**
     * Only this success hook accepts a nullable model.
     */
    fun onDashboardSuccess(model: DashBoardNetworkResponse?)
    fun onpendingSuccess(model: PendingRequestNetworkResponse)
    fun onUpdateSuccess(model: VisitorsStatusNetworkResponse)
    fun onError(message: String?)
}
