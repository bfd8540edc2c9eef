/*
 * Checks SysTime's calendar arithmetic and hour readings with the default zone fixed to Seoul, and
 * the PST reading of MainTime's game time. restoreZone puts back the zone captured when the test
 * object was built and destroys the MainTime singleton, so neither change reaches other tests.
 */
package tools;

import static org.junit.Assert.assertEquals;

import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.alrevio.aceoftennis.data.MainTime;

@RunWith(RobolectricTestRunner.class)
public class SysTimeTest
{
	/**
	 * Captured when the test object is built, before any test changes the default zone.
	 */
	private final TimeZone mZone = TimeZone.getDefault();

	@After
	public void restoreZone()
	{
		TimeZone.setDefault(mZone);
		MainTime.getInstance().destroy();
	}

	/** Day counts and "days later" dates follow the calendar across a month and a year end. */
	@Test
	public void dayArithmeticCrossesMonthAndYearEnd()
	{
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Seoul"));
		long jan31late = SysTime.getMiliTime(2024, 1, 31, 23, 50, 0);
		long feb1early = SysTime.getMiliTime(2024, 2, 1, 0, 10, 0);
		// The two times are twenty minutes apart but fall on different dates, so getDiffDays
		// counts calendar days, not 24-hour spans.
		assertEquals(1, SysTime.getDiffDays(jan31late, feb1early));
		// 00:10 plus 23 hours is 23:10 on the same day, so the count is 0.
		assertEquals(0, SysTime.getDiffDays(feb1early, feb1early + 23 * 3600 * 1000L));
		// 2024 is a leap year, so 1 February to 1 March is 29 days.
		assertEquals(29, SysTime.getDiffDays(feb1early, SysTime.getMiliTime(2024, 3, 1, 0, 0, 0)));

		long dec30 = SysTime.getMiliTime(2023, 12, 30, 12, 0, 0);
		assertEquals(SysTime.SATURDAY, SysTime.getDate(dec30));
		// Three days after 30 December 2023 is 2 January 2024, crossing both a month and a year
		// end.
		assertEquals(2024, SysTime.calYearByDays(dec30, 3));
		assertEquals(1, SysTime.calMonthByDays(dec30, 3));
		assertEquals(2, SysTime.calDayByDays(dec30, 3));
	}

	/** Alarm callers read local hours from the clock; PST callers read PST from the game time built as the title page builds it. */
	@Test
	public void localAndPstCallersBothGetTheirHour()
	{
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Seoul"));
		long now = SysTime.getMiliTime(2024, 3, 2, 15, 0, 0);	// Saturday 15:00 in Seoul = 06:00 UTC
		assertEquals(15, SysTime.getHour(now));

		MainTime time = MainTime.getInstance();
		// With Seoul as the default, its 9-hour raw offset and the added 32400000 ms cancel, so
		// korea equals now.
		long korea = now - TimeZone.getDefault().getRawOffset() + 32400000L;
		time.setGameTime(korea, 32400000L);
		long pst = time.getPSTTime();
		// 06:00 UTC on Saturday 2 March is 22:00 on Friday 1 March at UTC-8, giving hour 22, day 1
		// and weekday 6.
		assertEquals(22, SysTime.getHour(pst));
		assertEquals(1, SysTime.getDay(pst));
		assertEquals(6, SysTime.getDate(pst));	// Friday
	}
}
