/*
 * Builds and shows a dialog holding a DatePicker that starts at the date given to the constructor
 * or at today, and on confirm writes the picked day into a TextView as yyyy-MM-dd. The constructor
 * only stores the activity and start text; each call to dateTimePicKDialog parses that text again
 * and shows a new dialog.
 */
package com.talnolin.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.DatePicker;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * 日期选择对话框,选中的日期以 yyyy-MM-dd 写入目标TextView
 */
public class DateTimePickDialogUtil {

    private static final SimpleDateFormat FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);

    private Activity activity;
    private String initDateTime;

    /**
     * @param initDateTime 初始日期(yyyy-MM-dd),为null时取今天
     */
    public DateTimePickDialogUtil(Activity activity, String initDateTime) {
        this.activity = activity;
        this.initDateTime = initDateTime;
    }

    public AlertDialog dateTimePicKDialog(final TextView target) {
        Calendar calendar = Calendar.getInstance();
        if (!TextUtils.isEmpty(initDateTime)) {
            try {
                // Start text that fails to parse is logged and the picker falls back to today.
                calendar.setTime(FORMAT.parse(initDateTime));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        final DatePicker datePicker = new DatePicker(activity);
        // Calendar.MONTH is zero-based like DatePicker's month, so it passes through with no
        // offset; the null listener means picker changes are only read on confirm.
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), null);

        // The null listener on Cancel just closes the dialog without touching the target.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("请选择日期")
                .setView(datePicker)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Calendar selected = Calendar.getInstance();
                        // Only year, month and day are set; the time fields keep the current time,
                        // which the format then drops.
                        selected.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                        target.setText(FORMAT.format(selected.getTime()));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
        // show() has already displayed the dialog; returning it lets the caller dismiss or adjust
        // it.
        return dialog;
    }
}
