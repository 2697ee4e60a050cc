/*
 * Holds a presenter's view and its network calls: attachView sets the view and builds the API
 * interface, addSubscribe runs work on the IO scheduler and delivers results on the main thread,
 * and detachView drops the view and cancels pending calls.
 */
package com.dorverel.guestmanagment.base

import com.dorverel.guestmanagment.network.ApiClient
import com.dorverel.guestmanagment.network.NetworkStores
import rx.Observable
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

open class BasePresenter<V> {
    var view: V? = null
    /**
     * Set only by attachView; reading it before then throws.
     */
    lateinit var apiStores: NetworkStores
    private val subscriptions = CompositeSubscription()

    fun attachView(view: V) {
        this.view = view
        apiStores = ApiClient.retrofit().create(NetworkStores::class.java)
    }

    fun detachView() {
        view = null
        // clear, unlike unsubscribe, leaves the set able to take calls added after a later
        // attachView.
        subscriptions.clear()
    }

    fun <M> addSubscribe(observable: Observable<M>, subscriber: Subscriber<M>) {
        subscriptions.add(
            observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber)
        )
    }
}
