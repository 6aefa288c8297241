/*
 * Drives a GridView month calendar. init captures today, builds the cell list for the current
 * month and binds the inner adapter, which also handles taps. setMonth turns the shared Calendar
 * into mTimes: its first seven entries are weekday headers coded 0 to -6 (Monday first), followed
 * by null padding and the day numbers 1..n, and the adapter renders each entry by that code.
 * previousMonth and nextMonth move the Calendar and rebuild the list, so init must run before
 * them.
 */
package com.talnolin.views;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.melviren.R;
import com.talnolin.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class CalendarDateView {

	private Context mContext;
	private DayAdapter mAdapter;
	private Calendar mCalendar;

	private int mCount;

	private int mYear;
	private int mCurrentMonth;
	private int mSelectDay;

	private ArrayList<Integer> mTimes;

	/**
	 * The adapter is created before setMonth because setMonth ends by notifying it; today's day of
	 * month becomes the initial highlight.
	 */
	public void init(Context context, GridView gridView) {
		mContext = context;

		mAdapter = new DayAdapter();

		mCalendar = Calendar.getInstance();
		mCalendar.setTime(new Date());
		mSelectDay = mCalendar.get(Calendar.DAY_OF_MONTH);
		setMonth();

		gridView.setAdapter(mAdapter);
		gridView.setOnItemClickListener(mAdapter);
	}

	public static class Month {

		private int days;

		private int lines; 

		public int getDays() {
			return days;
		}

		public void setDays(int days) {
			this.days = days;
		}

		public int getLines() {
			return lines;
		}

		public void setLines(int lines) {
			this.lines = lines;
		}

	}

	/**
	 * Wraps from month 1 to month 12 of the previous year, then sets year, zero-based month and
	 * day 1 on the Calendar so setMonth reads the new month back.
	 */
	public void previousMonth() {
		if (mCurrentMonth - 1 == 0) {
			mCurrentMonth = 12;
			mYear--;
		} else {
			mCurrentMonth--;
		}
		mCalendar.set(Calendar.MONTH, mCurrentMonth - 1);
		mCalendar.set(Calendar.YEAR, mYear);
		mCalendar.set(Calendar.DAY_OF_MONTH, 1);
		setMonth();
	}

	/**
	 * Mirror of previousMonth: month 12 wraps to month 1 of the next year.
	 */
	public void nextMonth() {
		if (mCurrentMonth + 1 > 12) {
			mCurrentMonth = 1;
			mYear++;
		} else {
			mCurrentMonth++;
		}
		mCalendar.set(Calendar.MONTH, mCurrentMonth - 1);
		mCalendar.set(Calendar.YEAR, mYear);
		mCalendar.set(Calendar.DAY_OF_MONTH, 1);

		setMonth();
	}

	/**
	 * Cells are 7 headers, week1 leading blanks, the days, and 6 - week2 trailing blanks to finish
	 * the last row. Example: a 31-day month starting on Wednesday has week1 2 and ends on Friday,
	 * so week2 is 4, giving 6-4+2+31+7 = 42 cells, a header row plus five weeks. The Calendar is
	 * left on the month's last day.
	 */
	public void setMonth() {
		mYear = mCalendar.get(Calendar.YEAR);
		mCurrentMonth = mCalendar.get(Calendar.MONTH) + 1;

		int days = getDays(mYear, mCurrentMonth);

		mCalendar.set(Calendar.DAY_OF_MONTH, 1);
		int week1 = getWeek();

		mCalendar.set(Calendar.DAY_OF_MONTH, days);

		int week2 = getWeek();

		int allDay = week1 + days;

		mCount = 6 - week2 + allDay + 7;

		mTimes = new ArrayList<Integer>(mCount);

		for (int i = 0; i < 7; i++) {
			mTimes.add(0 - i);
		}

		int time = 1;
		for (int i = 7; i < mCount; i++) {
			int dayIndex = i - 7;
			if (dayIndex < week1 || dayIndex >= allDay) {
				mTimes.add(null);
			} else {
				mTimes.add(time++);
			}
		}
 
		mAdapter.notifyDataSetChanged();
	}

	/**
	 * Converts Calendar.DAY_OF_WEEK to a Monday-based column: Monday 0 through Saturday 5, and
	 * Sunday, which would be -1, becomes 6.
	 */
	private int getWeek() {
		int week = mCalendar.get(Calendar.DAY_OF_WEEK) - 2;
		if (week < 0) {
			week = 6;
		}
		return week;
	}

	/**
	 * month is 1-based; February follows the Gregorian leap rule, so a year divisible by 100 but
	 * not by 400 gets 28 days.
	 */
	private int getDays(int year, int month) {
		int days = 0;
		switch (month) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			days = 31;
			break;
		case 2:
			if ((year % 4 == 0) && (year % 100 != 0) || (year % 400 == 0))
				days = 29;
			else
				days = 28;
			break;
		default:
			days = 30;
			break;
		}
		return days;
	}

	public int getCurrentYear() {
		return mYear;
	}

	public int getCurrentMonth() {
		return mCurrentMonth;
	}

	private String getDisplayName(int day) {
		switch (day) {
		case 0:
			return "一";
		case -1:
			return "二";
		case -2:
			return "三";
		case -3:
			return "四";
		case -4:
			return "五";
		case -5:
			return "六";
		case -6:
			return "日";
		}
		return "";
	}

	private class DayAdapter extends BaseAdapter implements
			AdapterView.OnItemClickListener { 

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(
						R.layout.calendar_item, null);
				ViewUtils.relayoutViewHierarchy(convertView);
			}
			TextView textView = (TextView) convertView.findViewById(R.id.text);
			// A recycled cell may still carry an earlier highlight, so it is cleared before this
			// cell decides.
			textView.setBackground(null); 
			Integer time = mTimes.get(position);
			if (time == null) {
				textView.setText("");
			} else if (time <= 0) {

				String name = getDisplayName(time);

				if (name.equals("六") || name.equals("日")) {
					textView.setTextColor(mContext.getResources().getColor(
							R.color.color_c3ca04));
				}

				textView.setText(name);
			} else {
				String day = String.valueOf(time);

				if (day.length() == 1) {
					day = "0" + day;
				}

				textView.setText(day);
				textView.setTextColor(Color.BLACK);

				// mSelectDay is not changed by month navigation, so the same day number stays
				// highlighted in every month shown.
				if (mSelectDay == time) {
					textView.setBackgroundResource(R.drawable.calendar_select);
				}
			}
			return convertView;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public int getCount() {
			return mCount;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Integer time = mTimes.get(position);
			// Only day cells (positive values) select; headers and blank padding are ignored.
			if (time != null && time > 0){
				mSelectDay = mTimes.get(position);
				notifyDataSetChanged();
			} 
		}
	}
}
