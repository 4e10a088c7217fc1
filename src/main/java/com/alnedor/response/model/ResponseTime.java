/*
 * Holds four int arrays, Day1 to Day4. Each getter returns the same array that was set, so element
 * writes by a caller change this object.
 */
package com.alnedor.response.model;

public class ResponseTime {

	private int[] Day1;

	private int[] Day2;

	private int[] Day3;

	private int[] Day4;

	public int[] getDay1() {
		return Day1;
	}

	public int[] getDay2() {
		return Day2;
	}

	public int[] getDay3() {
		return Day3;
	}

	public int[] getDay4() {
		return Day4;
	}

	public void setDay1(int[] day1) {
		Day1 = day1;
	}

	public void setDay2(int[] day2) {
		Day2 = day2;
	}

	public void setDay3(int[] day3) {
		Day3 = day3;
	}

	public void setDay4(int[] day4) {
		Day4 = day4;
	}
}
