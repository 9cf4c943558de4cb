/*
 * Checks Utils: random values always fall inside their inclusive range, and minute counts are
 * formatted as hours and minutes.
 */
package com.example.hozti.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.hozti.chat.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The chat utilities' numbers: random values stay in their range, and durations read right. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void randomValuesStayWithinTheirRange() {
        // Over 500 draws, both ends of the integer range 0 to 1 must appear, which shows the upper
        // bound is inclusive.
        boolean low = false, high = false;
        for (int i = 0; i < 500; i++) {
            int n = Utils.random(0, 1);
            assertTrue(n == 0 || n == 1);
            low |= n == 0;
            high |= n == 1;
            float f = Utils.random(0f, 1f);
            assertTrue(f >= 0f && f <= 1f);
        }
        assertTrue(low && high);
    }

    @Test
    public void wholeHoursReadAsHours() {
        // 120 minutes is 2 whole hours, and the text keeps a trailing space where the minutes
        // would be.
        assertEquals("2 hrs ", Utils.convertToDaysHoursMinutes(120));
        assertEquals("2 hrs 5 mins", Utils.convertToDaysHoursMinutes(125));
        // Zero minutes uses its own fixed wording.
        assertEquals("00 minutes and 00 hour", Utils.convertToDaysHoursMinutes(0));
    }
}
