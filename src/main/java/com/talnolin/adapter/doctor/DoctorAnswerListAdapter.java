/*
 * Fills rows of a list of answered questions. CommonAdapter gets the row layout from
 * getItemLayoutId and an empty holder from newViewHolder, then calls onBindData to write one
 * QuestionData into that holder's views. The holder's fields are filled through the matching
 * ViewBinder, keyed on the same ids as the @Bind annotations.
 */
package com.talnolin.adapter.doctor;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.melviren.R;
import com.talnolin.GeneralUtils;
import com.talnolin.adapter.CommonAdapter;
import com.talnolin.controllers.ImageController;
import com.talnolin.vo.apis.QuestionData;

public class DoctorAnswerListAdapter extends CommonAdapter<QuestionData> {

    public DoctorAnswerListAdapter(Activity mActivity) {
        super(mActivity);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.doctor_stub_item_answer;
    }

    @Override
    protected void onBindData(Object vh, QuestionData m) {
        // Reads the user for name and icon and the talk for text and time, so a QuestionData with
        // a null user or talk throws NullPointerException here.
        DoctorAnswerViewHolder holder = (DoctorAnswerViewHolder) vh;
        holder.nameView.setText(m.getUser().getNickname());
        holder.contentView.setText(m.getTalk().getContent());
        holder.dateView.setText(GeneralUtils.getDate(m.getTalk().getTimestamp()));
        ImageController.getInstance().displayRoundImage(m.getUser().getIcon(), holder.iconView);
    }

    @Override
    protected Object newViewHolder() {
        return new DoctorAnswerViewHolder();
    }

    public static class DoctorAnswerViewHolder {

        @Bind(R.id.doctor_answer_item_icon)
        ImageView iconView;
        @Bind(R.id.doctor_answer_item_name)
        TextView nameView;
        @Bind(R.id.doctor_answer_item_content)
        TextView contentView;
        @Bind(R.id.doctor_answer_item_date)
        TextView dateView;

    }
}
