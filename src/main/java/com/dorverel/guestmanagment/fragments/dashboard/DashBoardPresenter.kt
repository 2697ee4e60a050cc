/*
 * Runs the dashboard's three requests (dashboard data, pending requests and visitor status
 * updates) through apiStores and reports the results to the attached DashBoardView. Each method
 * shows the loader, builds an input object and hands the call to addSubscribe with a
 * NetworkCallback. Every onSuccess and onFailure hides the loader before it acts. A response
 * counts as success only when its status equals "success", and failures pass their message on to
 * onError.
 */
package com.dorverel.guestmanagment.fragments.dashboard

import android.content.Context
import com.dorverel.guestmanagment.base.BasePresenter
import com.dorverel.guestmanagment.models.input.InputFaltid
import com.dorverel.guestmanagment.models.networkresponse.dashboard.DashBoardNetworkResponse
import com.dorverel.guestmanagment.models.networkresponse.pending_request.InputPendingRequest
import com.dorverel.guestmanagment.models.networkresponse.pending_request.PendingRequestNetworkResponse
import com.dorverel.guestmanagment.models.networkresponse.viewers_accepted.InputStatusParam
import com.dorverel.guestmanagment.models.networkresponse.viewers_accepted.VisitorsStatusNetworkResponse
import com.dorverel.guestmanagment.network.NetworkCallback
import com.dorverel.guestmanagment.utils.ObjectFactory

class DashBoardPresenter(dashBoardView: DashBoardView) : BasePresenter<DashBoardView>() {

    /**
     * Attaching here means the view is set before any request method can be called.
     */
    init {
        super.attachView(dashBoardView)
    }

    fun getDashBoard(context: Context?) {
        view!!.showLoader()
        var inputfltid = InputFaltid()
        // The flat id sent is the stored user id as text, so a user id of 42 is sent as "42".
        inputfltid.flatId =
            ObjectFactory.getInstance(context).appPreferenceManager.userId.toString()
        addSubscribe(apiStores.getDashBoard(inputfltid),
            object : NetworkCallback<DashBoardNetworkResponse>() {
                override fun onSuccess(model: DashBoardNetworkResponse?) {
                    view!!.hideLoader()
                    // A null model gives a null status, and the nullable equals then returns
                    // false, so no success callback runs; any other status is dropped without
                    // calling onError.
                    if (model?.status.equals("success")) {
                        view!!.onDashboardSuccess(model)
                    }
                }

                override fun onFailure(message: String?) {
                    view!!.hideLoader()

                    view?.onError(message)
                }

                override fun onFinish() {

                }

            })
    }

    /**
     * context is not read here; the user id and accepted string go straight into the request body.
     */
    fun getUpdateStatus(context: Context, accepted: String, userId: String) {
        view!!.showLoader()
        var params = InputStatusParam()
        params.user_id = userId
        params.accepted_status = accepted
        addSubscribe(apiStores.getVisitorsStatus(params),
            object : NetworkCallback<VisitorsStatusNetworkResponse>() {
                override fun onSuccess(model: VisitorsStatusNetworkResponse?) {
                    view!!.hideLoader()
                    if (model?.status.equals("success")) {
                        view!!.onUpdateSuccess(model!!)
                    } else {
                        view?.onError("something went wrong")

                    }
                }

                override fun onFailure(message: String?) {
                    view!!.hideLoader()

                    view?.onError(message)
                }

                override fun onFinish() {

                }

            })
    }

    fun getPendingRequest(context: Context) {
        view!!.showLoader()
        var request = InputPendingRequest()
        // Pending requests are keyed by the same stored user id that getDashBoard sends as the
        // flat id.
        request.flatId =
            ObjectFactory.getInstance(context).appPreferenceManager.userId.toString()
        addSubscribe(
            apiStores.getPendingRequest(request),
            object : NetworkCallback<PendingRequestNetworkResponse>() {
                override fun onSuccess(model: PendingRequestNetworkResponse?) {
                    view!!.hideLoader()
                    if (model?.status.equals("success")) {
                        view!!.onpendingSuccess(model!!)
                    }
                }

                override fun onFailure(message: String?) {
                    view!!.hideLoader()
                    view?.onError(message)
                }

                override fun onFinish() {

                }

            }
        )
    }

}
