/*
 * Checks ActivityUtils' date and time strings against fixed inputs.
 */
package com.dorverel.guestmanagment

import com.dorverel.guestmanagment.utils.ActivityUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.GregorianCalendar

@RunWith(RobolectricTestRunner::class)
class ActivityUtilsTest {
    @Test
    fun datesAndTimesAreShownFromTheGivenValues() {
        // GregorianCalendar months count from zero, so 11 is December.
        assertEquals("Friday Dec 11, 2026", ActivityUtils.getDateOnly(GregorianCalendar(2026, 11, 11).time))
        assertEquals("06:05 PM", ActivityUtils.getTImeFormatFromDate("2026-12-11 14:05:00"))
        // getDateandTime writes a lower-case marker and an unpadded hour, unlike the zero-padded
        // upper-case form above.
        assertEquals("Dec 11, 2026 at 2:05 pm", ActivityUtils.getDateandTime("2026-12-11 14:05:00"))
        // Midnight maps to 12 in 12-hour form: 00:30 reads as 12:30 am.
        assertEquals("Dec 11, 2026 at 12:30 am", ActivityUtils.getDateandTime("2026-12-11 00:30:00"))
    }
}
