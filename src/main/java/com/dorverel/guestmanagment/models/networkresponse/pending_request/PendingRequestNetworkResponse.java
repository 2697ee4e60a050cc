/*
 * Gson shape of the pending request reply: a status and one request.
 */
package com.dorverel.guestmanagment.models.networkresponse.pending_request;

import com.dorverel.guestmanagment.models.networkresponse.history.RequestListItem;
import com.google.gson.annotations.SerializedName;

public class PendingRequestNetworkResponse {

    @SerializedName("status")
    private String status;

    /**
     * Despite the key name, this holds a single RequestListItem, so Gson expects a JSON object
     * under request_list, not an array.
     */
    @SerializedName("request_list")
    private RequestListItem requestList;

    public String getStatus() {
        return status;
    }

    public RequestListItem getRequestList() {
        return requestList;
    }

}
