/*
 * Declares an empty interface with no members for implementers to provide.
 */
package com.dorverel.limscafeuser.activity.splash

interface SplashView {
}
