/*
 * Turns a subscriber's events into onSuccess for each item, then one onFinish whether the stream
 * completes or fails.
 */
package com.dorverel.guestmanagment.network

import rx.Subscriber

abstract class NetworkCallback<M> : Subscriber<M>() {
    abstract fun onSuccess(model: M?)
    abstract fun onFailure(message: String?)
    abstract fun onFinish()

    override fun onNext(model: M) = onSuccess(model)

    override fun onError(e: Throwable) {
        // A throwable without a message is reported by its simple class name instead.
        onFailure(e.message ?: e.javaClass.simpleName)
        onFinish()
    }

    override fun onCompleted() = onFinish()
}
