/*
 * Gson request body holding one flat id under the key "flat_id".
 */
package com.dorverel.guestmanagment.models.input

import com.google.gson.annotations.SerializedName

class InputFaltid() {

    @SerializedName("flat_id")
    var flatId: String? = ""

}
