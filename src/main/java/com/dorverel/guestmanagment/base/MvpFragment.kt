/*
 * Creates the fragment's presenter in onCreate, after the superclass call, and detaches its view
 * in onDestroy; until onCreate the presenter is null.
 */
package com.dorverel.guestmanagment.base

import android.os.Bundle
import androidx.fragment.app.Fragment

abstract class MvpFragment<P : BasePresenter<*>> : Fragment() {
    var presenter: P? = null

    protected abstract fun createPresenter(): P

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        presenter = createPresenter()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.detachView()
    }
}
