/*
 * Thin readers over a new Calendar per call: each method builds one from the ms value and returns
 * one field, so nothing is cached and calls are independent. getDiffDays works on local day
 * numbers instead of fields. The calXxxByDays methods shift by whole calendar days before reading.
 * The two getString forms only format parts that the caller has already split.
 */
package tools;

import java.util.Calendar;

/**
 * Calendar fields of a time in ms, read in the device's own time zone: the alarm callers pass
 * System.currentTimeMillis() and get local hours, and the PST callers pass MainTime.getPSTTime(),
 * which subtracts 17 hours from a game time that TitleGameServerProc builds as the clock minus the
 * local offset plus 9 hours, so reading it in the local zone gives the PST fields. Months are 1-12, getDay is the day of the month and getDate the day of
 * the week (SUNDAY 1 .. SATURDAY 7).
 */
public class SysTime {
	public static final int SUNDAY = Calendar.SUNDAY;
	public static final int SATURDAY = Calendar.SATURDAY;
	
	private static final long DAY = 1000L * 60 * 60 * 24;
	
	private static Calendar getCalendar(long time) {
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(time);
		return cal;
	}
	
	public static int getYear(long time) {
		return getCalendar(time).get(Calendar.YEAR);
	}
	
	public static int getMonth(long time) {
		return getCalendar(time).get(Calendar.MONTH) + 1;
	}
	
	public static int getDay(long time) {
		return getCalendar(time).get(Calendar.DAY_OF_MONTH);
	}
	
	public static int getDate(long time) {
		return getCalendar(time).get(Calendar.DAY_OF_WEEK);
	}
	
	public static int getHour(long time) {
		return getCalendar(time).get(Calendar.HOUR_OF_DAY);
	}
	
	public static int getMinute(long time) {
		return getCalendar(time).get(Calendar.MINUTE);
	}
	
	public static int getSecond(long time) {
		return getCalendar(time).get(Calendar.SECOND);
	}
	
	public static int getWeekOfYear(long time) {
		// The week depends on the default locale's first day of the week and its minimal days
		// rule.
		return getCalendar(time).get(Calendar.WEEK_OF_YEAR);
	}
	
	/**
	 * Number of midnights passed from prev to now, so 23:59 to 00:01 of the next day counts 1.
	 */
	public static int getDiffDays(long prev, long now) {
		// Example at UTC+9: 23:59 on day D and 00:01 on the next day give day numbers D and D+1,
		// so the result is 1 although only two minutes passed.
		return (int)(getDayNumber(now) - getDayNumber(prev));
	}
	
	private static long getDayNumber(long time) {
		Calendar cal = getCalendar(time);
		// Offsets are taken at that instant, so a daylight-saving change between prev and now is
		// counted on each side separately.
		long offset = cal.get(Calendar.ZONE_OFFSET) + cal.get(Calendar.DST_OFFSET);
		// floorDiv keeps times before 1970 on the right day, where plain division would round
		// toward zero.
		return Math.floorDiv(time + offset, DAY);
	}
	
	private static Calendar getCalendarByDays(long time, int days) {
		Calendar cal = getCalendar(time);
		// Adding rolls the month and year over, so January 31 plus 1 gives February 1.
		cal.add(Calendar.DAY_OF_MONTH, days);
		return cal;
	}
	
	public static int calYearByDays(long time, int days) {
		return getCalendarByDays(time, days).get(Calendar.YEAR);
	}
	
	public static int calMonthByDays(long time, int days) {
		return getCalendarByDays(time, days).get(Calendar.MONTH) + 1;
	}
	
	public static int calDayByDays(long time, int days) {
		return getCalendarByDays(time, days).get(Calendar.DAY_OF_MONTH);
	}
	
	/**
	 * Time in ms of the given date and time of day; month is 1-12.
	 */
	public static long getMiliTime(int year, int month, int day, int hour, int minute, int second) {
		Calendar cal = Calendar.getInstance();
		// Clearing zeroes the milliseconds and every other field, so the result is a whole second
		// in the default zone.
		cal.clear();
		cal.set(year, month - 1, day, hour, minute, second);
		return cal.getTimeInMillis();
	}
	
	/**
	 * Count-down text: "2D 03:04" with days, "03:04" without.
	 */
	public static String getString(int day, int hour, int minute) {
		// Hours are not wrapped, so 0 days and 25 hours print as 25:00.
		String time = String.format("%02d:%02d", hour, minute);
		return (day > 0) ? (day + "D " + time) : time;
	}
	
	public static String getString(int day, int hour, int minute, int second) {
		String time = String.format("%02d:%02d:%02d", hour, minute, second);
		return (day > 0) ? (day + "D " + time) : time;
	}
}
