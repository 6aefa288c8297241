/*
 * Controls a date-and-time picker laid over an inflated view: a day grid built like a month
 * calendar, a 35-year grid shown after tapping the date header, left and right buttons that step
 * the month or the year page depending on which grid is visible, and two wheels for hour and
 * minute. The constructor only looks up views and wires the buttons; setPicker must run next
 * because it creates the Calendar, both grid adapters and the wheel adapters that the buttons,
 * setCyclic and getTime use. All parts share mCalendar, mYear, mCurrentMonth and mSelectDay, which
 * setMonth keeps in step.
 */
package com.talnolin.views.pickerview.lib;

import android.graphics.Color;
import android.text.Layout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.melviren.R;
import com.talnolin.utils.ViewUtils;
import com.talnolin.views.pickerview.DatePopupWindow;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class WheelDate {

    /**
     * Pattern for year-month-day hour:minute text; getTime builds its own string by hand instead
     * of using it.
     */
    public static DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    private View view;
    private WheelView wv_mins;
    private WheelView wv_hours;
    public int screenheight;
    /**
     * Decides whether setPicker shows the hour and minute wheels (ALL) or hides them.
     */
    private DatePopupWindow.Type type;
    /**
     * First year shown in the 35-cell year grid; paging moves it by 35.
     */
    private int mFirstYear;

    public View getView() {
        return view;
    }

    /**
     * Also caches the grids and labels the rest of the class uses, so any view passed here must
     * contain the same ids.
     */
    public void setView(View view) {
        this.view = view;
        mGridView = (GridView) view.findViewById(R.id.gridview);
        mYearGridview = (GridView) view.findViewById(R.id.year_gridview);
        monthView = (TextView) view.findViewById(R.id.month);
        yearView = (TextView) view.findViewById(R.id.year);

        view.findViewById(R.id.left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The arrow acts on whichever grid is visible: a month step plus label refresh in
                // day mode, a 35-year page step in year mode.
                if (mGridView.getVisibility() == View.VISIBLE) {
                    previousMonth();
                    monthView.setText(getCurrentMonth() + "月");
                    yearView.setText("" + getCurrentYear());
                } else {
                    previousYear();
                }
            }
        });
        view.findViewById(R.id.right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mGridView.getVisibility() == View.VISIBLE) {
                    nextMonth();
                    monthView.setText(getCurrentMonth() + "月");
                    yearView.setText("" + getCurrentYear());
                } else {
                    nextYear();
                }
            }
        });

        view.findViewById(R.id.date_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showYearGridview();
            }
        });

    }

    /**
     * Example: with mFirstYear F the grid shows F..F+34; after this call it shows F+35..F+69.
     */
    private void nextYear() {
        mFirstYear += 35;
        mYearAdapter.notifyDataSetChanged();
    }

    private void previousYear() {
        mFirstYear -= 35;
        mYearAdapter.notifyDataSetChanged();
    }

    /**
     * Defaults to showing both the date grid and the time wheels.
     */
    public WheelDate(View view) {
        super();
        this.view = view;
        type = DatePopupWindow.Type.ALL;
        setView(view);
    }

    public WheelDate(View view, DatePopupWindow.Type type) {
        super();
        this.view = view;
        this.type = type;
        setView(view);
    }

    /**
     * Delegates with hour 0, which is outside 9..20 and so becomes 9.
     */
    public void setPicker(int year, int month, int day) {
        this.setPicker(year, month, day, 0, 0);
    }

    /**
     * month follows Calendar.MONTH and is zero-based, while getCurrentMonth and getTime report it
     * 1-based.
     */
    public void setPicker(int year, int month, int day, int h, int m) {
        view.getContext();
        // 将时间调为9点到20点
        if (h < 9 || h > 20) {
            h = 9;
        }
        wv_hours = (WheelView) view.findViewById(R.id.hour);
        // The hour wheel holds 9..20, so an hour maps to index h - 9; for example 14 becomes index
        // 5.
        wv_hours.setAdapter(new NumericWheelAdapter(9, 20));
        wv_hours.setCurrentItem(h - 9);

        // Each hour change rebuilds the minute list and resets it to its first entry: hour 20
        // allows 00, 15, 30; hour 9 allows 30 and 45; every other hour gets all four quarters.
        wv_hours.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                newValue += 9;
                if (newValue == 20) {
                    wv_mins.setAdapter(new MinuteAdapter(new String[]{
                            "00", "15", "30"}));
                    wv_mins.setCurrentItem(0);
                } else if (newValue == 9) {
                    wv_mins.setAdapter(new MinuteAdapter(new String[]{
                            "30", "45"}));
                    wv_mins.setCurrentItem(0);
                } else {
                    wv_mins.setAdapter(new MinuteAdapter(new String[]{
                            "00", "15", "30", "45"}));
                    wv_mins.setCurrentItem(0);
                }

            }
        });

        wv_mins = (WheelView) view.findViewById(R.id.min);
        // Same hour-dependent minute lists as the listener; only for the middle hours is m used,
        // as a position in the four-entry list.
        if (h == 20) {
            wv_mins.setAdapter(new MinuteAdapter(new String[]{
                    "00", "15", "30"}));
            wv_mins.setCurrentItem(0);
        } else if (h == 9) {
            wv_mins.setAdapter(new MinuteAdapter(new String[]{
                    "30", "45"}));
            wv_mins.setCurrentItem(0);
        } else {
            wv_mins.setAdapter(new MinuteAdapter(new String[]{
                    "00", "15", "30", "45"}));
            wv_mins.setCurrentItem(m);
        }

        mAdapter = new DayAdapter();

        mCalendar = Calendar.getInstance();
        // The year page starts 17 years before the current year, so the current year sits at cell
        // 17, the middle of 35.
        mFirstYear = mCalendar.get(Calendar.YEAR) - 17;

        mCalendar.set(Calendar.YEAR, year);
        mCalendar.set(Calendar.MONTH, month);
        mCalendar.set(Calendar.DAY_OF_MONTH, day);
        mCalendar.set(Calendar.HOUR_OF_DAY, h);
        mCalendar.set(Calendar.MINUTE, m);

        // The passed day becomes the highlight before setMonth builds the grid.
        mSelectDay = day;
        setMonth();
        // Only type ALL shows the wheels, with text size scaled from 34 and centred minutes; other
        // types hide them.
        if (type == DatePopupWindow.Type.ALL) {
            wv_hours.TEXT_SIZE = ViewUtils.scaleViewSize(34);
            wv_mins.TEXT_SIZE = ViewUtils.scaleViewSize(34);
            wv_hours.setVisibility(View.VISIBLE);
            wv_mins.setVisibility(View.VISIBLE);
            wv_mins.setAlign(Layout.Alignment.ALIGN_CENTER);
        } else {
            wv_hours.setVisibility(View.GONE);
            wv_mins.setVisibility(View.GONE);
        }

        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(mAdapter);

        mYearAdapter = new YearAdapter();
        mYearGridview.setAdapter(mYearAdapter);
        mYearGridview.setOnItemClickListener(mYearAdapter);
        // Opens on the day grid and fills the header labels from the rebuilt state.
        showDayGridview();

        monthView.setText(getCurrentMonth() + "月");
        yearView.setText("" + getCurrentYear());
    }

    private void showYearGridview() {
        mYearGridview.setVisibility(View.VISIBLE);
        mGridView.setVisibility(View.GONE);
    }


    private void showDayGridview() {
        mYearGridview.setVisibility(View.GONE);
        mGridView.setVisibility(View.VISIBLE);
    }

    /**
     * Works only after setPicker, which assigns both wheels.
     */
    public void setCyclic(boolean cyclic) {
        wv_hours.setCyclic(cyclic);
        wv_mins.setCyclic(cyclic);
    }

    /**
     * Hour is the wheel index plus 9, and the minute is parsed from the chosen minute label.
     * Nothing is zero-padded, so hour index 3 with label "00" ends in "12:0", and the month is
     * 1-based.
     */
    public String getTime() {
        StringBuffer sb = new StringBuffer();
        int c_hour = wv_hours.getCurrentItem() + 9;
        int c_mins = wv_mins.getCurrentItem();
        c_mins = Integer.valueOf(wv_mins.getAdapter().getItem(c_mins));
        sb.append(mYear).append("-").append(mCurrentMonth).append("-")
                .append(mSelectDay).append(" ").append(c_hour).append(":")
                .append(c_mins);
        return sb.toString();
    }


    private Calendar mCalendar;
    private int mCount;
    private ArrayList<Integer> mTimes;
    private int mYear;
    private int mCurrentMonth;
    private int mSelectDay;

    private GridView mGridView;
    private GridView mYearGridview;
    private DayAdapter mAdapter;
    private YearAdapter mYearAdapter;
    private TextView monthView;
    private TextView yearView;

    /**
     * Unlike the plain month view, each step resets the highlight to day 1, which exists in every
     * month.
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
        mSelectDay = 1;
        setMonth();
    }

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
        mSelectDay = 1;
        setMonth();
    }

    /**
     * Same layout as the plain month view: seven weekday headers coded 0 to -6, null blanks for
     * the week1 leading cells and the trailing row fill, then days 1..n, with count 6 - week2 +
     * week1 + days + 7. The Calendar is left on the month's last day.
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
     * Monday-based column: Monday 0 through Saturday 5, Sunday 6.
     */
    private int getWeek() {
        int week = mCalendar.get(Calendar.DAY_OF_WEEK) - 2;
        if (week < 0)
            week = 6;
        return week;
    }

    /**
     * month is 1-based; February uses the Gregorian leap rule.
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

    /**
     * Maps header codes 0..-6 to weekday labels, Monday first; the adapter colours the last two as
     * the weekend.
     */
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
                convertView = LayoutInflater.from(view.getContext()).inflate(
                        R.layout.calendar_item, null);
                ViewUtils.relayoutViewHierarchy(convertView);
            }
            TextView textView = (TextView) convertView.findViewById(R.id.text);
            // Clears any highlight left on a recycled cell.
            textView.setBackground(null);
            Integer time = mTimes.get(position);
            if (time == null) {
                textView.setText("");
            } else if (time <= 0) {

                String name = getDisplayName(time);

                if (name.equals("六") || name.equals("日")) {
                    textView.setTextColor(view.getContext().getResources().getColor(
                            R.color.title_bg));
                }

                textView.setText(name);
            } else {
                String day = String.valueOf(time);

                // Single-digit days are padded, so 7 shows as "07".
                if (day.length() == 1) {
                    day = "0" + day;
                }

                textView.setText(day);
                textView.setTextColor(Color.BLACK);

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
            // Only positive entries are days; taps on headers or blanks change nothing.
            Integer time = mTimes.get(position);
            if (time != null && time > 0) {
                mSelectDay = mTimes.get(position);
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Shows 35 consecutive years from mFirstYear and highlights mYear; each cell stores its year
     * as its tag.
     */
    private class YearAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

        @Override
        public int getCount() {
            return 35;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(view.getContext()).inflate(
                        R.layout.calendar_item, null);
                ViewUtils.relayoutViewHierarchy(convertView);
            }
            TextView textView = (TextView) convertView.findViewById(R.id.text);
            textView.setBackground(null);
            Integer item = mFirstYear + position;
            textView.setText("" + item);
            textView.setTextColor(Color.BLACK);

            if (mYear == item) {
                textView.setBackgroundResource(R.drawable.calendar_select);
            }
            // onItemClick reads this tag back to get the tapped year.
            convertView.setTag(item);

            return convertView;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Applies the tapped year to the Calendar, keeping its month, then returns to the day
            // grid, rebuilds it through setMonth and refreshes the header labels.
            Integer tag = (Integer) view.getTag();

            mCalendar.set(Calendar.YEAR, tag);
            showDayGridview();
            setMonth();
            monthView.setText(getCurrentMonth() + "月");
            yearView.setText("" + getCurrentYear());
        }
    }

    /**
     * Wheel adapter over a fixed array of minute labels; getItem indexes the array directly, so an
     * index must lie within 0..length-1.
     */
    private static class MinuteAdapter implements WheelAdapter {

        private String[] arrays;

        public MinuteAdapter(String[] arrays) {
            this.arrays = arrays;
        }

        @Override
        public int getItemsCount() {
            return arrays.length;
        }

        @Override
        public String getItem(int index) {
            return arrays[index];
        }

        @Override
        public int getMaximumLength() {
            return arrays.length;
        }
    }
}
