/*
 * Drives a history screen through HistoryView: the constructor attaches the view, and each request
 * method shows the loader, builds a request body and hands the API call plus a callback to
 * addSubscribe. Every callback hides the loader first, then reports through view, which is
 * dereferenced with !!, so a view must stay attached until responses arrive.
 */
package com.dorverel.guestmanagment.fragments.history

import android.content.Context

import com.dorverel.guestmanagment.base.BasePresenter
import com.dorverel.guestmanagment.models.input.InputFaltid
import com.dorverel.guestmanagment.models.networkresponse.history.HistoryNetworkResponse
import com.dorverel.guestmanagment.models.networkresponse.viewers_accepted.InputStatusParam
import com.dorverel.guestmanagment.models.networkresponse.viewers_accepted.VisitorsStatusNetworkResponse
import com.dorverel.guestmanagment.network.NetworkCallback
import com.dorverel.guestmanagment.utils.ObjectFactory

class HistoryPresenter(historyView: HistoryView) :
    BasePresenter<HistoryView>() {

    init {
        // Attaching in init means view is set before any request method can reach view!!.
        attachView(historyView)
    }

    fun getHistory(context: Context?) {
        view!!.showLoader()
        val inputFaltid = InputFaltid()
        // flatId is filled from the stored user id in app preferences, not from a value passed in.
        inputFaltid.flatId = ObjectFactory.getInstance(context).appPreferenceManager.userId.toString()
        addSubscribe(
            apiStores.getHistoryList(inputFaltid),
            object : NetworkCallback<HistoryNetworkResponse>() {
                override fun onSuccess(model: HistoryNetworkResponse?) {
                    view!!.hideLoader()

                    // equals here is Kotlin's null-safe String? extension, so a null model or null
                    // status compares false and lands in the error branch.
                    if (model?.status.equals("success")) {
                        view!!.setHistoryList(model?.requestList)
                    } else {
                        view?.onError("some thing went wrong")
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

    fun getUpdateStatus(context: Context, status: String, userId: String) {
        view!!.showLoader()
        val inputStatusParam = InputStatusParam()
        inputStatusParam.setUser_id(userId)
        inputStatusParam.setAccepted_status(status)

        addSubscribe(
            apiStores.getVisitorsStatus(inputStatusParam),
            object : NetworkCallback<VisitorsStatusNetworkResponse>() {
                override fun onSuccess(model: VisitorsStatusNetworkResponse?) {
                view!!.hideLoader()
                    // Unlike getHistory, a non-success status shows no error; only the loader is
                    // hidden.
                    if (model?.status.equals("success")){
                        view!!.onUpdateSuccess(model!!)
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

}
