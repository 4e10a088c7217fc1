/*
 * Checks whether a string matches an 11-digit mobile number pattern whose last three digits may be
 * masked.
 */
package com.alnedor.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PhoneValidator {
	/**
	 * check whether a phone number is a valid phone number
	 */
	public static boolean isValidPhone(String phone) {
		boolean isValid = false;

		// The prefix is 12 to 15 or 17 to 19 followed by any digit, then an optional hyphen, five
		// digits, and three digits or "***". For example, "13812345678" matches and "16012345678"
		// does not.
		String expression = "^((?:13\\d|14[\\d]|15[\\d]|17[\\d]|18[\\d]|19[\\d]|12[\\d])-?\\d{5}(\\d{3}|\\*{3}))$";
		CharSequence inputStr = phone;
		Pattern pattern = Pattern.compile(expression);
		Matcher matcher = pattern.matcher(inputStr);
		if (matcher.matches()) {
			isValid = true;
		} else {
			isValid = false;
		}
		return isValid;
	}
}
