/*
 * Gives each activity a presenter from createPresenter before the superclass onCreate runs, and
 * detaches that presenter's view when the activity is destroyed.
 */
package com.dorverel.guestmanagment.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

abstract class MvpActivity<P : BasePresenter<*>> : AppCompatActivity() {
    var presenter: P? = null

    protected abstract fun createPresenter(): P

    override fun onCreate(savedInstanceState: Bundle?) {
        presenter = createPresenter()
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.detachView()
    }
}
