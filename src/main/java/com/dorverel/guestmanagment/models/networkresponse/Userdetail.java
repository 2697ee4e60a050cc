package com.dorverel.guestmanagment.models.networkresponse;

import com.dorverel.guestmanagment.models.networkresponse.history.RequestListItem;
import com.google.gson.annotations.SerializedName;

/** A visitor's request as a push message carries it, with where the visitor is. */
public class Userdetail extends RequestListItem {

    /**
     * Adds location to the inherited request fields; it is null when the payload omits it.
     */
    @SerializedName("location")
    private String location;

    public String getLocation() {
        return location;
    }
}
