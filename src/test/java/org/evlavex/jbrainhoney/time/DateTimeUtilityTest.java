/*
 * Checks that DateTimeUtility.valueOf reads back the ISO 8601 text a Joda DateTime writes, offset
 * and milliseconds included, and refuses other text with IllegalArgumentException. It also checks
 * that NullComparatorUtility.compareIgnoreNullAndCase ignores case, treats two nulls as equal and
 * orders null first.
 */
package org.evlavex.jbrainhoney.time;

import static org.junit.Assert.assertEquals;

import org.evlavex.jbrainhoney.compare.NullComparatorUtility;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Test;

public class DateTimeUtilityTest {

    @Test
    public void readsBackWhatDateTimeWroteWithItsOffset() {
        DateTime dateTime = new DateTime(2026, 12, 10, 9, 30, 15, 250, DateTimeZone.forOffsetHours(-7));
        assertEquals(dateTime, DateTimeUtility.valueOf(dateTime.toString()));
    }

    @Test(expected = IllegalArgumentException.class)
    public void refusesWhatIsNotIso8601() {
        DateTimeUtility.valueOf("10/12/2026");
    }

    @Test
    public void comparesIgnoringNullAndCase() {
        assertEquals(0, NullComparatorUtility.compareIgnoreNullAndCase("Abc", "aBC"));
        assertEquals(0, NullComparatorUtility.compareIgnoreNullAndCase(null, null));
        assertEquals(-1, NullComparatorUtility.compareIgnoreNullAndCase(null, "a"));
        assertEquals(1, NullComparatorUtility.compareIgnoreNullAndCase("a", null));
    }
}
