/*
 * Drives the login screen: each request shows the view's loader and hands an apiStores call to
 * addSubscribe with a NetworkCallback. The callback then hides the loader and either pushes the
 * result to the view or reports an error. On success, login stores the login status, user id and
 * user name in app preferences before telling the view. getBuildingList passes the building list
 * to the view. Both methods expect the view attached in the constructor to still be present when
 * they start and when the reply arrives.
 */
package com.dorverel.guestmanagment.fragments.login

import android.content.Context
import com.dorverel.guestmanagment.base.BasePresenter
import com.dorverel.guestmanagment.models.input.login.InputLogin
import com.dorverel.guestmanagment.models.networkresponse.buildinglist.BuildingListNetworkResponse
import com.dorverel.guestmanagment.models.networkresponse.buildinglist.BuildingsItem
import com.dorverel.guestmanagment.models.networkresponse.login.ResponseLogin
import com.dorverel.guestmanagment.network.NetworkCallback
import com.dorverel.guestmanagment.utils.ObjectFactory

class LoginPresenter(loginView: LoginView) : BasePresenter<LoginView>() {

    /**
     * Attaching here sets view before any request, which both methods dereference with !!.
     */
    init {
        attachView(loginView)
    }

    fun login(context: Context?, loginData: InputLogin) {
        view!!.showLoader()
        addSubscribe(
            apiStores.login(loginData),
            object : NetworkCallback<ResponseLogin>() {
                override fun onSuccess(model: ResponseLogin?) {
                    view!!.hideLoader()
                    // Only the exact status "success" counts; a null model or any other status
                    // goes to the error branch with the server's message, which may be null.
                    if (model?.status == "success") {
                        ObjectFactory.getInstance(context).appPreferenceManager.setLoginStatus(true)
                        // The flat id doubles as the stored user id; -1 when missing
                        ObjectFactory.getInstance(context).appPreferenceManager.setUserId(
                            model?.flatId?.toInt() ?: -1
                        )
                        // The user name comes from the submitted input, not from the response.
                        ObjectFactory.getInstance(context).appPreferenceManager.setUserName(
                            loginData.username
                        )
                        view!!.onLoginSuccess()
                    }else{
                        view?.onError(model?.message)
                    }
                }

                // A failure also hides the loader, so the screen is never left waiting.
                override fun onFailure(message: String?) {
                    view!!.hideLoader()
                    view?.onError(message)
                }

                override fun onFinish() {

                }

            }
        )
    }

    fun getBuildingList(context: Context?) {
        view!!.showLoader()
        addSubscribe(
            apiStores.getBuildingList(),
            object : NetworkCallback<BuildingListNetworkResponse>(){
                override fun onSuccess(model: BuildingListNetworkResponse?) {
                    view!!.hideLoader()
                    if (model?.status == "success") {
                        // A successful reply without a buildings list only hides the loader and
                        // calls nothing else on the view.
                        model?.buildings?.let {
                            view!!.setBuildingList(it)
                        }
                    }else{
                        // Unlike login, a non-success status here shows a fixed message instead of
                        // the server's.
                        view?.onError("Something went wrong")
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
