package com.talnolin.views;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.melviren.R;

/**
 * Bottom sheet offered on one's own comment: a delete button, handled by the caller's listener,
 * and a cancel button. After a successful delete the caller swaps the buttons for the
 * "删除成功" line (getBtn_show_photo) before dismissing. A tap above the sheet dismisses it.
 */
public class SelectPicPopupWindow extends PopupWindow {

    private final View btn_show_photo;
    private final LinearLayout linearLayout;

    public SelectPicPopupWindow(Activity context, View.OnClickListener itemsOnClick) {
        super(LayoutInflater.from(context).inflate(R.layout.popup_select_pic, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        View view = getContentView();
        btn_show_photo = view.findViewById(R.id.btn_show_photo);
        linearLayout = (LinearLayout) view.findViewById(R.id.pop_layout);
        view.findViewById(R.id.btn_delete).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.pop_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Dims the screen behind the sheet.
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
    }

    public View getBtn_show_photo() {
        return btn_show_photo;
    }

    public LinearLayout getLinearLayout() {
        return linearLayout;
    }
}
