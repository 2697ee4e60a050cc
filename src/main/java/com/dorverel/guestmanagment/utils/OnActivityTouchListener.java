package com.dorverel.guestmanagment.utils;

import android.view.MotionEvent;

/**
 * Hands the raw MotionEvent to the implementer, which reads the coordinates itself.
 */
public interface OnActivityTouchListener {
    /**
     * Receives a touch event.
     * @param event Touch event
     */
    public abstract void getTouchCoordinates(MotionEvent event);
}
