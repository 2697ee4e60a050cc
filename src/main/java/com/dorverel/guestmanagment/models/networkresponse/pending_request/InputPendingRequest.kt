/*
 * Second name for InputFaltid; both denote exactly the same type.
 */
package com.dorverel.guestmanagment.models.networkresponse.pending_request

import com.dorverel.guestmanagment.models.input.InputFaltid

typealias InputPendingRequest = InputFaltid
