/*
 * Mutable body pairing a request's user_id with an accepted_status; Gson writes the fields under
 * those same keys, and leaves out a field that is still null, as Gson skips nulls by default.
 */
package com.dorverel.guestmanagment.models.networkresponse.viewers_accepted;

import com.google.gson.annotations.SerializedName;

public class InputStatusParam {

    @SerializedName("user_id")
    private String user_id;

    @SerializedName("accepted_status")
    private String accepted_status;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getAccepted_status() {
        return accepted_status;
    }

    public void setAccepted_status(String accepted_status) {
        this.accepted_status = accepted_status;
    }

}
