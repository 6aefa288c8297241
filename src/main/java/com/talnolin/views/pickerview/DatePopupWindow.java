package com.talnolin.views.pickerview;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.melviren.R;
import com.talnolin.views.pickerview.lib.WheelDate;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date picker sheet: a month grid (with a year grid behind the title), the hour and minute wheels
 * when the type is ALL, and cancel and confirm. It opens on today; confirm reports the chosen date
 * and closes the sheet.
 */
public class DatePopupWindow extends PopupWindow implements View.OnClickListener {

    /**
     * ALL picks a date and a time; NO_HOUR_MIN picks a day only, reported at midnight.
     */
    public enum Type {
        ALL, NO_HOUR_MIN
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final Type type;
    private final WheelDate wheelDate;
    private OnTimeSelectListener timeSelectListener;

    public DatePopupWindow(Context context, Type type) {
        super(context);
        this.type = type;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        setOutsideTouchable(true);
        setFocusable(true);
        setAnimationStyle(R.style.timepopwindow_anim_style);

        View rootView = LayoutInflater.from(context).inflate(R.layout.popup_date, null);
        rootView.findViewById(R.id.btnSubmit).setOnClickListener(this);
        rootView.findViewById(R.id.btnCancel).setOnClickListener(this);

        wheelDate = new WheelDate(rootView, type);
        Calendar calendar = Calendar.getInstance();
        // The minute wheel takes an index into its quarter-hour list.
        wheelDate.setPicker(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE) / 15);
        setContentView(rootView);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener timeSelectListener) {
        this.timeSelectListener = timeSelectListener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnSubmit && timeSelectListener != null) {
            try {
                String time = wheelDate.getTime();
                Date date;
                if (type == Type.NO_HOUR_MIN) {
                    // The wheels are hidden, so only the day part counts.
                    date = new SimpleDateFormat("yyyy-MM-dd").parse(time.split(" ")[0]);
                } else {
                    date = WheelDate.dateFormat.parse(time);
                }
                timeSelectListener.onTimeSelect(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        dismiss();
    }
}
