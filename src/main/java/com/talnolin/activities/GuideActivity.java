/*
 * Shows the GuideAdapter pages in a ViewPager and reveals the start button only on the last page.
 * Tapping it clears the first-launch flag, then opens the login screen when no access token is
 * stored or the home screen otherwise, and finishes so back does not return to the guide.
 */
package com.talnolin.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import com.melviren.R;
import com.talnolin.Global;
import com.talnolin.activities.login.LoginActivity;
import com.talnolin.adapter.GuideAdapter;

/**
 * 首次启动的引导页：翻完四张引导图后点"立即体验"，记下已不是首次启动，再进入登录（已登录则进入首页）。
 */
public class GuideActivity extends BaseActivity {

    private ViewPager mViewPager;
    private View mStartView;
    private GuideAdapter mAdapter;

    @Override
    protected boolean requriedLogin() {
        // Returns false so the guide can open before any login.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        mViewPager = (ViewPager) findViewById(R.id.guide_viewpager);
        mStartView = findViewById(R.id.guide_start_tv);

        mAdapter = new GuideAdapter(this);
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // Before any swipe the button's visibility comes from the layout; afterwards it
            // follows the selected page, so with n pages only position n - 1 shows it.
            @Override
            public void onPageSelected(int position) {
                // 只有最后一页显示进入按钮
                mStartView.setVisibility(position == mAdapter.getCount() - 1 ? View.VISIBLE : View.GONE);
            }
        });
        mStartView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.guide_start_tv:
                Global.setFirstOpenSoftware(false);
                Intent intent;
                if (TextUtils.isEmpty(Global.getAccessToken())) {
                    intent = new Intent(getApplicationContext(), LoginActivity.class);
                } else {
                    intent = new Intent(getApplicationContext(), IndexActivity.class);
                }
                startActivity(intent);
                finish();
                break;
        }
    }
}
