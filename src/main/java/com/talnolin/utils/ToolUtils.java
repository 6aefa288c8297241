/*
 * Collects UI and device helpers: a popup time picker that writes the chosen entry into a
 * TextView, a network check and a soft-keyboard opener. The picker keeps its choice in a
 * one-element array shared by its listeners. The value-change listener writes that choice and the
 * OK button reads it.
 */
package com.talnolin.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melviren.R;
import com.talnolin.base.App;

/**
 * 工具类
 */
public class ToolUtils {
    /**
     * 选择时间POPWINDOWS
     *
     * @param context   所在Activity
     * @param textview  显示所选时间的TextView
     * @param timeArray 可选时间列表
     */
    public static void showPopTime(Context context, View textview, String[] timeArray) {

        View v = LayoutInflater.from(context).inflate(R.layout.z_pop_time, null);
        final PopupWindow popWinTime = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popWinTime.setBackgroundDrawable(new BitmapDrawable());
        popWinTime.setAnimationStyle(R.style.timepopwindow_anim_style);
        // context must be an Activity whose layout holds R.id.parent_layout, and the popup is
        // centred over that view.
        popWinTime.showAtLocation((View) ((Activity) context).findViewById(R.id.parent_layout), Gravity.CENTER, 0, 0);

        NumberPicker np = (NumberPicker) v.findViewById(R.id.np);
        np.setDisplayedValues(timeArray);
        // Values run from 0 to length-1, so each picker value maps straight onto an index of
        // timeArray. Wrapping is off, so the wheel stops at both ends.
        np.setMaxValue(timeArray.length - 1);
        np.setMinValue(0);
        np.setWrapSelectorWheel(false);
        np.getChildAt(0).setFocusable(false);

        final String[] finalTimeArray = timeArray;
        // A one-element array lets the anonymous listeners share and change the choice even though
        // the local reference is final.
        final String[] time = new String[1];
        np.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Lg.e("log", "------选择的时间是----" + newVal + "--" + picker.getValue());
                // newVal is an index into timeArray, so picking the third entry gives index 2.
                time[0] = finalTimeArray[newVal];
            }
        });

        final PopupWindow finalPopWinTime = popWinTime;
        v.findViewById(R.id.ok).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The listener fires only on a change, so if the user never scrolls, time[0] is
                // still null and the first entry is used.
                if (TextUtils.isEmpty(time[0])){
                    time[0] = finalTimeArray[0];
                }
                for (String s: finalTimeArray){
                    Lg.e("----s---"+s);
                }

                ((TextView) textview).setText(time[0]);
                finalPopWinTime.dismiss();
            }
        });

        // Cancel, and a tap on the popup's root view below, both close the popup without touching
        // the TextView.
        v.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finalPopWinTime.dismiss();
            }
        });

        v.findViewById(R.id.ll_parent_pop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalPopWinTime.dismiss();
            }
        });

    }

    /**
     * 判断网络是否连接状态
     *
     * @return 链接是ture，未链接是false
     */
    public static boolean isNetworkAvailable() {
        boolean result = false;
        ConnectivityManager cm = (ConnectivityManager) App.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo[] netinfo = cm.getAllNetworkInfo();
            // Returns true at the first network reported as CONNECTED; with no manager or no
            // entries it stays false.
            if (netinfo != null && netinfo.length > 0) {
                for (int i = 0; i < netinfo.length; i++) {
                    System.out.println(i + "===状态===" + netinfo[i].getState());
                    System.out.println(i + "===类型===" + netinfo[i].getTypeName());
                    // 判断网络是否已经连接
                    if (netinfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        result = true;
                        break;
                    }
                }
            }
        }
        return result;
    }

    public static void sendMsg() {
    }

    public static void showKeyboard(final Context context, final View view) {
        // view must be an EditText. It gets focus first so the input method has a focused editor
        // to open on.
        EditText editView = (EditText) view;
        editView.requestFocus();
        InputMethodManager inputManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);

    }
}
