/*
 * Splash screen presenter; it only attaches the given view when it is constructed.
 */
package com.dorverel.guestmanagment.activity.splash

import com.dorverel.guestmanagment.base.BasePresenter
import com.dorverel.limscafeuser.activity.splash.SplashView

class SplashPresenter(splashView: SplashView) : BasePresenter<SplashView>() {
    init {
        super.attachView(splashView)
    }
}
