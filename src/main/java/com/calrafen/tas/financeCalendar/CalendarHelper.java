/*
 * Calendar arithmetic for the calendar grid: weekday lookups through java.util.Calendar, returning
 * 0 for Sunday through 6 for Saturday, along with month lengths and the Gregorian leap-year rule.
 */
package com.calrafen.tas.financeCalendar;

import java.util.Calendar;

public class CalendarHelper {
	private int weekdayOfDate = 0;

	private int firstWeekday = 0;

	private int daysInMonth = 0;

	public CalendarHelper() {
		
	}
 
	public int firstWeekdayOf(int year, int month) {
		Calendar cal = Calendar.getInstance();
		cal.set(year, month - 1, 1); // 先设置第一天为当年当月，再求这一天是周几
		// Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting one gives the
		// 0-based column of the week row.
		firstWeekday = cal.get(Calendar.DAY_OF_WEEK) - 1;
		return firstWeekday;
	}
	

	public int weekdayOf(int year, int month, int date) {
		Calendar cal = Calendar.getInstance();
		cal.set(year, month - 1, date);
		weekdayOfDate = cal.get(Calendar.DAY_OF_WEEK) - 1;
		return weekdayOfDate;
	}

	 
	public int monthLength(boolean isLeapYear, int month) {
		switch (month) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			daysInMonth = 31;
			break;
		case 4:
		case 6:
		case 9:
		case 11:
			daysInMonth = 30;
			break;
		case 2:
			if (isLeapYear) {
				daysInMonth = 29;
			} else {
				daysInMonth = 28;
			}
		}
		return daysInMonth;
	}

	public boolean isLeapYear(int year) {
		// A century year must divide by 400, so 1900 gives false and 2000 gives true; any other
		// year only needs to divide by 4.
		return ((year % 100 == 0) && (year % 400 == 0)) 
				|| ((year % 100 != 0) && (year % 4 == 0));
	}

}
