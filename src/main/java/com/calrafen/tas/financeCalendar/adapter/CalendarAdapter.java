/*
 * Supplies one seven-cell week row of a month grid to an Android adapter view. Construction first
 * parses the today string (year-month-day separated by '-'). setMonth then reads the leap year,
 * month lengths and first weekday from CalendarHelper, and fillDayLabels fills arrayDay with the
 * requested week's day numbers, taking previous-month days for week 1. A cell's position equals
 * its weekday, 0 for Sunday to 6 for Saturday. The position helpers therefore map a date to a
 * column, and when flag is set they map a column back to its month and year.
 */
package com.calrafen.tas.financeCalendar.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calrafen.tas.R;
import com.calrafen.tas.data.account.PreferenceStore;
import com.calrafen.tas.financeCalendar.CalendarHelper;
import com.calrafen.tas.global.AppConfig;
import com.calrafen.tas.global.GlobalApplication;

import java.text.SimpleDateFormat;

public class CalendarAdapter extends BaseAdapter {
	private static String LOG_TAG = "ZzL";

	private boolean leapYear = false;

	private int leadingBlanks = 0;

	private int trailingBlanks = 0;

	private int daysInCurrentMonth = 0; // 当月的日期数量

	private int daysInPrevMonth = 0; // 上个月日期的数量

	/**
	 * Ranges from 0 for Sunday to 6 for Saturday, as CalendarHelper returns it.
	 */
	private int firstWeekday = 0; // 得到当月的第一天是星期几

	private int daysInNextMonth = 0; // 下个月日期的数量
	
	private int spareCount = 0;

	private CalendarHelper calendarHelper = null;

	private Context context;
	private Resources resources;
	private Drawable img_calendar_today_bg;

	/**
	 * The day numbers, as text, of the week row on display; their count is also the adapter's item
	 * count.
	 */
	private String[] arrayDay = new String[7];

	private SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-M-d");

	private int firstMonday = -1;
	private String textYear = "";
	private String textMonth = "";
	private String textDay = "";
	private String textDayOfWeek_year = "";
	private String textDayOfWeek_week = "";
	private String textDayOfWeek_day = "";
	private int monthStart = 0;
	private int pos;
	private int offset;
	private int week;
	private int lastMonth;
	private int lastNo;
	/**
	 * When true, getMonthForPosition and getYearForPosition send columns before the first weekday
	 * to the previous month.
	 */
	private boolean flag;

	public CalendarAdapter(Context context, Resources resources, int year, int month, int week,
			int selectDay, int offset, String today, boolean flag) {
		// The string constructor runs first so the today fields are set before the month setup
		// below.
		this(today);
		this.context = context;
		this.resources = resources;
		this.offset = offset;
		this.week = week;
		this.flag = flag;
		calendarHelper = new CalendarHelper();
		// Passing the month length as the date gives the weekday of the month's last day.
		leadingBlanks = calendarHelper.weekdayOf(year, month,
				calendarHelper.monthLength(calendarHelper.isLeapYear(year),
						month));
		Log.i(LOG_TAG, "week_c:" + week);

		textYear = String.valueOf(year);
		textMonth = String.valueOf(month);
		// Takes the day part of the today string, which the delegated constructor stored.
		textDay = String.valueOf(textDayOfWeek_day);

		// setMonth must run before fillDayLabels, because fillDayLabels reads firstWeekday and
		// daysInPrevMonth.
		setMonth(Integer.parseInt(textYear), Integer.parseInt(textMonth));
		textDayOfWeek_week = String.valueOf(week);

		fillDayLabels(Integer.parseInt(textYear), Integer.parseInt(textMonth),
				Integer.parseInt(textDayOfWeek_week));

	}

	/**
	 * Only splits the date on '-' and parses the month; calendarHelper stays null here, so the
	 * position and month methods need the full constructor, and a string with fewer than three
	 * parts throws ArrayIndexOutOfBoundsException.
	 */
	public CalendarAdapter(String currentDate) {
		year = "";
		month = "";
		week = 0;
		lastNo = 0;
		flag = false;

		firstWeekday = 0;
		// -1 means no cell is highlighted.
		selectedPosition = -1;
		firstMonday = -1;
		textYear = "";
		textMonth = "";
		textDay = "";
		textDayOfWeek_year = "";
		textDayOfWeek_week = "";
		textDayOfWeek_day = "";
		monthStart = 0;

		offset = 0;
		this.year = currentDate.split("-")[0];
		this.month = currentDate.split("-")[1];
		this.textDayOfWeek_day = currentDate.split("-")[2];
		this.mon = Integer.parseInt(month);
	}

	// 获取今天的位置
	public int getTodayPosition() {
		// The weekday index is used directly as the column, because the row starts on Sunday.
		int a = calendarHelper.weekdayOf(Integer.parseInt(year),
				Integer.parseInt(month),
				Integer.parseInt(textDayOfWeek_day));
		if (a == 7) {
			selectedPosition = 0;
		} else {
			selectedPosition = a;
		}

		return selectedPosition;
	}

	public int getPositionForDate(String date) {
		// Overwrites the stored date fields, so a later getTodayPosition uses this date instead of
		// today.
		this.year = date.split("-")[0];
		this.month = date.split("-")[1];
		this.textDayOfWeek_day = date.split("-")[2];
		int a = calendarHelper.weekdayOf(Integer.parseInt(year),
				Integer.parseInt(month),
				Integer.parseInt(textDayOfWeek_day));
		if (a == 7) {
			selectedPosition = 0;
		} else {
			selectedPosition = a;
		}
		return selectedPosition;
	}

	

	public void setSelectedPosition(int pos) {
		selectedPosition = pos;
	}

	public void setMonth(int year, int month) {
		// Both neighbouring months use this year's leap flag.
		this.leapYear = calendarHelper.isLeapYear(year);// 是否闰年
		daysInCurrentMonth = calendarHelper.monthLength(leapYear, month);// 当月的天数
		this.firstWeekday = calendarHelper.firstWeekdayOf(year, month);
		this.daysInPrevMonth = calendarHelper.monthLength(leapYear, month - 1);
		this.daysInNextMonth = calendarHelper.monthLength(leapYear, month + 1);
	}

	public void fillDayLabels(int year, int month, int actWeek) {
		for (int i = 0; i < arrayDay.length; i++) {
			if (firstWeekday == 7) {// 周日不一样
				int a = (actWeek - 1) * 7 + i + 1;// 填充第actWeek周的天数
				arrayDay[i] = String.valueOf(a);
			} else {
				// Week 1 begins with the previous month's tail; with firstWeekday 3 and a 30-day
				// previous month, cells 0 to 2 get 28, 29, 30 and cells 3 to 6 get 1 to 4.
				if (actWeek == 1) {// 第一周
					if (i < firstWeekday) {
						arrayDay[i] = String.valueOf(daysInPrevMonth
								- (firstWeekday - (i + 1)));
					} else {
						arrayDay[i] = String.valueOf(i - firstWeekday + 1);
					}
				} else {
					// Later weeks carry on from week 1's last day; with firstWeekday 3, week 2
					// gives 5 + i, so 5 to 11.
					arrayDay[i] = String.valueOf((7 - firstWeekday) + 1 + i
							+ (actWeek - 2) * 7);
				}
			}

		}
	}

	/**
	 * Only the first row is affected: a column left of the month's first weekday belongs to the
	 * previous month, and January wraps to 12.
	 */
	public int getMonthForPosition(int selectedPosition) {
		int a = calendarHelper.firstWeekdayOf(Integer.parseInt(textYear),
				Integer.parseInt(textMonth));
		int b = 0;
		if (flag) {
			if (a != 7) {
				if (selectedPosition < a) {// 上个月

					if (Integer.parseInt(textMonth) - 1 == 0) {
						b = 12;
					} else {
						b = Integer.parseInt(textMonth) - 1;
					}

				} else {
					b = Integer.parseInt(textMonth);
				}
			} else {
				b = Integer.parseInt(textMonth);
			}
		} else {
			b = Integer.parseInt(textMonth);
		}
		return b;
	}

	
	public String[] getDayLabels() {
		return arrayDay;
	}

	public int getYearForPosition(int selectedPosition) {
		int a = calendarHelper.firstWeekdayOf(Integer.parseInt(textYear),
				Integer.parseInt(textMonth));
		int b = 0;
		if (flag) {
			if (a != 7) {
				if (selectedPosition < a) {// 上个月
					if (Integer.parseInt(textMonth) - 1 == 0) {
						// Stepping back from January also moves back one year.
						b = Integer.parseInt(textYear) - 1;
					} else {
						b = Integer.parseInt(textYear);
					}
				} else {
					b = Integer.parseInt(textYear);
				}
			} else {
				b = Integer.parseInt(textYear);
			}
		} else {
			b = Integer.parseInt(textYear);
		}
		return b;
	}

	@Override
	public int getCount() {
		// Always seven cells, one week.
		return arrayDay.length;
	}

	private int selectedPosition;

	private String year, month;

	private int mon;

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			// A new view is inflated only when none can be recycled; the label and colours are set
			// again on every call.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_calendar,
					null);

		}
		TextView textView = (TextView) convertView
				.findViewById(R.id.tv_calendar);

		textView.setText(arrayDay[position]);
		if (selectedPosition == position) {// 日历选中背景
			textView.setSelected(true);
			textView.setTextColor(GlobalApplication.getInstance().getResources().getColor(AppConfig.colorResId));
			textView.setBackgroundResource(R.drawable.circle_message);
		} else {
			textView.setSelected(false);
			// Unselected text is yellow when the stored count is zero and takes the chart-average
			// colour otherwise.
			if(new PreferenceStore().getCtCount()==0){
				textView.setTextColor(Color.YELLOW);
			}else{
				textView.setTextColor(GlobalApplication.getInstance().getResources().getColor(R.color.tas_line_chart_avg));
			}
			// Colour 0 is fully transparent, which clears any selection circle left on a recycled
			// view.
			textView.setBackgroundColor(0);
		}
		return convertView;
	}
}
