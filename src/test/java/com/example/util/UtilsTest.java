/*
 * Checks Utils' password rule and its timestamp helpers against Calendar values built in the
 * default time zone, so expected and actual values share the same local midnight. The password
 * cases probe the length bounds and the need for three kinds of characters. The date cases compare
 * parsed strings with known offsets from midnight. The relative helpers, for seven days or some
 * months back, are compared with a Calendar moved by the same amount.
 */
package com.example.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The password rule of the change-password screen and the date helpers of the query screens. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

	private static final long DAY = 24 * 3600 * 1000L;

	@Test
	public void passwordNeedsEightToTwentyCharactersOfThreeKinds() {
		// Eight and nine characters pass with three kinds; "abcdefgh1" has only two kinds,
		// "Ab1!xyz" has 7 characters and the last string has 21, so all three fail.
		assertTrue(Utils.checkPwFormat("Abcdefg1"));
		assertTrue(Utils.checkPwFormat("abcdefg1!"));
		assertTrue(Utils.checkPwFormat("ABCDEFG#a"));
		assertFalse(Utils.checkPwFormat("abcdefgh1"));
		assertFalse(Utils.checkPwFormat("Ab1!xyz"));
		assertFalse(Utils.checkPwFormat("Abcdefghij1234567890!"));
	}

	@Test
	public void queryScreensGetLocalDayBounds() {
		long start = Utils.getCurrenttimeSoe("2024-03-05_00-00-00");
		assertEquals(new GregorianCalendar(2024, Calendar.MARCH, 5).getTimeInMillis(), start);
		assertEquals(start, Utils.getcurrenttime("2024-03-05"));
		// 23:59:59 is one second short of the next midnight, hence DAY - 1000.
		assertEquals(start + DAY - 1000, Utils.getCurrenttimeSoe("2024-03-05_23-59-59"));
		// Any time in the day, here 05:00, gives that day's last millisecond, start + DAY - 1.
		assertEquals(start + DAY - 1, Utils.getDayEndTimestamp(new java.util.Date(start + 5 * 3600 * 1000L)));
		// 01:02:03 is 3600 + 120 + 3 = 3723 seconds after midnight, so 3,723,000 ms.
		assertEquals(start + 3723000, Utils.getCurrentTimeLong("2024-03-05 01:02:03"));
		// An unparsable string gives 0 rather than an exception.
		assertEquals(0, Utils.getCurrentTimeLong("bad"));
		assertEquals("2024-03-05 01:02:03", Utils.DateLongformatString(start + 3723000));
		// The same text results from milliseconds and from seconds, so DateLongformatString takes
		// either unit.
		assertEquals("2024-03-05 01:02:03", Utils.DateLongformatString((start + 3723000) / 1000));
	}

	@Test
	public void defaultQueryRangeStartsAtMidnightSevenDaysAgo() {
		long now = System.currentTimeMillis();
		// For this to land on midnight seven days back within 1000 ms, getTomorrowZeroSeconds must
		// return the milliseconds elapsed since today's midnight.
		long queryStart = now - 7 * 24 * 60 * 60 * 1000 - Utils.getTomorrowZeroSeconds();
		Calendar midnight = Calendar.getInstance();
		midnight.set(Calendar.HOUR_OF_DAY, 0);
		midnight.set(Calendar.MINUTE, 0);
		midnight.set(Calendar.SECOND, 0);
		midnight.set(Calendar.MILLISECOND, 0);
		assertEquals(midnight.getTimeInMillis(), Utils.getcurrenttime1());
		// The 1000 ms delta allows for the clock moving between now and the helper calls.
		assertEquals(midnight.getTimeInMillis() - 7 * DAY, queryStart, 1000);
		assertTrue(Utils.isSameDay(now, Utils.getcurrenttime1()));
		// One millisecond before today's midnight falls on yesterday.
		assertFalse(Utils.isSameDay(now, Utils.getcurrenttime1() - 1));

		midnight.add(Calendar.DAY_OF_MONTH, -7);
		// getOldDate(-7) gives a date string that getcurrenttime parses back to that day's
		// midnight.
		assertEquals(midnight.getTimeInMillis(), Utils.getcurrenttime(Utils.getOldDate(-7)));
		assertEquals(Utils.getcurrenttime1(), Utils.getcurrenttime(Utils.getDayTime1()));
	}

	@Test
	public void monthHelpersCountWholeMonthsBack() {
		Calendar c = Calendar.getInstance();
		long thisMonth = Utils.getOldMonth1(0);
		Calendar first = Calendar.getInstance();
		first.setTimeInMillis(thisMonth);
		assertEquals(1, first.get(Calendar.DAY_OF_MONTH));
		assertEquals(c.get(Calendar.MONTH), first.get(Calendar.MONTH));
		assertEquals(0, first.get(Calendar.HOUR_OF_DAY));

		first.add(Calendar.MONTH, -6);
		assertEquals(first.getTimeInMillis(), Utils.getOldMonth1(6));
		// %tY-%<tm formats the year and the two-digit month of the same Calendar, for example
		// 2024-03.
		assertEquals(String.format("%tY-%<tm", first), Utils.getOldMonth(6));
	}
}
