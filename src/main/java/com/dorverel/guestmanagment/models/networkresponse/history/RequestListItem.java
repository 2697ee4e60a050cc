/*
 * One visitor request as the server sends it, read by Gson into private String fields that have
 * getters only; even the id and flat number are strings. Being Serializable, a whole request can
 * be put into an Intent extra or Bundle, and Userdetail adds a location to it for push messages.
 */
package com.dorverel.guestmanagment.models.networkresponse.history;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RequestListItem implements Serializable {

    @SerializedName("user_id")
    private String userId;

    @SerializedName("name")
    private String name;

    @SerializedName("mobile")
    private String mobile;

    @SerializedName("flat_num")
    private String flat_num;

    @SerializedName("qatarid")
    private String qatarid;

    @SerializedName("description")
    private String description;

    @SerializedName("purpose")
    private String purpose;

    @SerializedName("image")
    private String image;

    @SerializedName("accepted_status")
    private String acceptedStatus;

    @SerializedName("status_message")
    private String status_message;

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getFlat_num() {
        return flat_num;
    }

    public String getQatarid() {
        return qatarid;
    }

    public String getDescription() {
        return description;
    }

    public String getPurpose() {
        return purpose;
    }

    public String getImage() {
        return image;
    }

    public String getAcceptedStatus() {
        return acceptedStatus;
    }

    /**
     * getStatus_message and getStatusMessage read the same field, so either name gives the same
     * value.
     */
    public String getStatus_message() {
        return status_message;
    }

    public String getStatusMessage() {
        return status_message;
    }

}
