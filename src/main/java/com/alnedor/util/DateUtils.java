package com.alnedor.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

	private static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

	/**
	 * The current time as "yyyy-MM-dd HH:mm:ss".
	 */
	public static String currentDateTime() {
		return new SimpleDateFormat(DATE_TIME_PATTERN).format(new Date());
	}

	/**
	 * Milliseconds from the first to the second "yyyy-MM-dd HH:mm:ss" time; positive while the
	 * second lies ahead. 0 when either does not parse.
	 */
	public static long diffMillis(String from, String to) {
		SimpleDateFormat format = new SimpleDateFormat(DATE_TIME_PATTERN);
		try {
			return format.parse(to).getTime() - format.parse(from).getTime();
		} catch (ParseException e) {
			return 0;
		}
	}

	/**
	 * Reads the date with the first pattern and writes it with the second; the date itself when it
	 * does not parse.
	 */
	public static String convertDateFormat(String date, String fromPattern, String toPattern) {
		try {
			return new SimpleDateFormat(toPattern).format(new SimpleDateFormat(fromPattern).parse(date));
		} catch (ParseException e) {
			return date;
		}
	}
}
