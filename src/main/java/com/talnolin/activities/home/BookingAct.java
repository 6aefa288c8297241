/*
 * Hosts a BookingFragment in the contentview container, handing it the launching intent's extras,
 * and titles the header from the "title" extra or a default.
 */
package com.talnolin.activities.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.melviren.R;
import com.talnolin.activities.HeadActivity;
import com.talnolin.fragment.BookingFragment;

/**
 * 预约服务：承载 BookingFragment。首页的预约入口传入标题 "title"，订单详情的"再次预约"不传。
 */
public class BookingAct extends HeadActivity {

    private BookingFragment fragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_booking);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        fragment = new BookingFragment();
        // 启动方给的 extras 原样交给 fragment
        fragment.setArguments(getIntent().getExtras());
        ft.replace(R.id.contentview, fragment);
        ft.commit();
    }

    @Override
    protected String getTitleText() {
        String title = getIntent().getStringExtra("title");
        // A null or empty "title" extra falls back to the default header 预约服务.
        return TextUtils.isEmpty(title) ? "预约服务" : title;
    }
}
