/*
 * Declares the Retrofit endpoints the app calls. Each one is a POST to a path relative to the base
 * URL set where this interface is built. Input models are serialized as request bodies by the
 * configured converter. Replies are parsed into the matching response types and delivered as
 * RxJava 1 Observables, which make the request once subscribed.
 */
package com.dorverel.guestmanagment.network

import com.dorverel.guestmanagment.models.input.InputFaltid
import com.dorverel.guestmanagment.models.input.login.InputLogin
import com.dorverel.guestmanagment.models.networkresponse.buildinglist.BuildingListNetworkResponse
import com.dorverel.guestmanagment.models.networkresponse.dashboard.DashBoardNetworkResponse
import com.dorverel.guestmanagment.models.networkresponse.forceupdate.ForceUpdateNetworkResponse
import com.dorverel.guestmanagment.models.networkresponse.history.HistoryNetworkResponse
import com.dorverel.guestmanagment.models.networkresponse.login.ResponseLogin
import com.dorverel.guestmanagment.models.networkresponse.pending_request.InputPendingRequest
import com.dorverel.guestmanagment.models.networkresponse.pending_request.PendingRequestNetworkResponse
import com.dorverel.guestmanagment.models.networkresponse.viewers_accepted.InputStatusParam
import com.dorverel.guestmanagment.models.networkresponse.viewers_accepted.VisitorsStatusNetworkResponse
import retrofit2.http.Body
import retrofit2.http.POST
import rx.Observable

interface NetworkStores
{
    @POST("user_login")
    fun login(@Body inputLogin : InputLogin) : Observable<ResponseLogin>

    @POST("dashboard")
    fun getDashBoard(@Body input: InputFaltid) : Observable<DashBoardNetworkResponse>

    @POST("list_requests_byflat")
    fun getHistoryList(@Body input: InputFaltid) : Observable<HistoryNetworkResponse>

    // Takes no body parameter, so this POST is sent without request content, as is
    // getVersionUpdate.
    @POST("list_buildings")
    fun getBuildingList() : Observable<BuildingListNetworkResponse>

    // This and getVisitorsRejected post to the same path with the same input type, so only the
    // InputStatusParam contents tell the two requests apart.
    @POST("update_request_status")
    fun getVisitorsStatus(@Body input: InputStatusParam) : Observable<VisitorsStatusNetworkResponse>

    @POST("update_request_status")
    fun getVisitorsRejected(@Body inputStatusParam: InputStatusParam) : Observable<VisitorsStatusNetworkResponse>

    @POST("pending_request")
    fun getPendingRequest(@Body input: InputPendingRequest) : Observable<PendingRequestNetworkResponse>

    @POST("customer_app_update")
    fun getVersionUpdate() : Observable<ForceUpdateNetworkResponse>
}
