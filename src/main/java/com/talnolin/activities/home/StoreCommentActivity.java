/*
 * Shows a goods item's reviews as three pages: good, neutral and bad. Each page is an
 * FtCommentList given a type code from types and the "goodsid" intent extra. The radio buttons and
 * the pager keep each other in step: checking a button sets the page, and selecting a page checks
 * the button at the same index. setCommentNum fills the button labels, the three bars and the
 * percentage texts from counts supplied by its caller.
 */
package com.talnolin.activities.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.melviren.R;
import com.talnolin.base.BaseActivityLB;
import com.talnolin.fragment.FtCommentList;
import com.talnolin.utils.Lg;

import java.text.NumberFormat;

/**
 * 商品 评价
 */
public class StoreCommentActivity extends BaseActivityLB {

    @Bind(R.id.good_tv)
    TextView good_tv;//好评的百分比
    @Bind(R.id.feedback_rate_tv)
    TextView feedback_rate_tv;
    @Bind(R.id.zhong_ping_tv)
    TextView zhong_ping_tv;
    @Bind(R.id.feedback_rate_bar)
    ProgressBar feedback_rate_bar;
    @Bind(R.id.zhong_ping_bar)
    ProgressBar zhong_ping_bar;
    @Bind(R.id.bad_review_rate_bar)
    ProgressBar bad_review_rate_bar;
    @Bind(R.id.bad_review_rate_tv)
    TextView bad_review_rate_tv;


    /**
     * Total of the counts last given to setCommentNum. It is the max of all three bars, so each
     * bar's fill shows that count's share.
     */
    int sum;


    @Bind(R.id.good_rbtn)
    RadioButton good_rbtn;
    @Bind(R.id.zhong_ping_rbtn)
    RadioButton zhong_ping_rbtn;
    @Bind(R.id.bad_rbtn)
    RadioButton bad_rbtn;
    @Bind(R.id.comment_group)
    RadioGroup comment_group;
    @Bind(R.id.No_comments)
    TextView No_comments;

    @Bind(R.id.vp)
    ViewPager vp;


    int goodNum = 20;
    int generalNum = 10;
    int badNum = 5;
    /**
     * Maps page index to type code: page 0 gets 1, page 1 gets 2 and page 2 gets 3. Its length
     * also sets the page count.
     */
    int[] types = {1, 2, 3};

    @Override
    protected Object setTitle() {
        return "评价";
    }

    @Override
    protected int getContentView() {
        return R.layout.act_comment;
    }

    @Override
    public void initView() {
        MyAdapter adapter = new MyAdapter(getSupportFragmentManager());
        vp.setAdapter(adapter);
    }

    /**
     * The parameters hide the fields of the same names, so the stored 20, 10 and 5 are not read
     * here.
     */
    public void setCommentNum(int goodNum, int generalNum, int badNum) {
        good_rbtn.setText("好评  " + goodNum);
        zhong_ping_rbtn.setText("中评  " + generalNum);
        bad_rbtn.setText("差评  " + badNum);

        sum = goodNum + generalNum + badNum;
        feedback_rate_bar.setMax(sum);
        feedback_rate_bar.setProgress(goodNum);
        zhong_ping_bar.setMax(sum);
        zhong_ping_bar.setProgress(generalNum);
        bad_review_rate_bar.setMax(sum);
        bad_review_rate_bar.setProgress(badNum);

        // Percent format in the default locale with at least two decimals. For example, counts 20,
        // 10 and 5 give a sum of 35 and the texts 57.14%, 28.57% and 14.29%, with the good share
        // shown in both good_tv and feedback_rate_tv.
        NumberFormat format = NumberFormat.getPercentInstance();
        format.setMinimumFractionDigits(2);
        // A zero total skips the divisions and shows the empty notice. The percentage texts are
        // cleared, as before the first count.
        if (sum == 0) {
            No_comments.setVisibility(View.VISIBLE);
            good_tv.setText("");
            feedback_rate_tv.setText("");
            zhong_ping_tv.setText("");
            bad_review_rate_tv.setText("");
        } else {
            No_comments.setVisibility(View.GONE);
            good_tv.setText(String.valueOf(format.format((double) goodNum / sum)));
            feedback_rate_tv.setText(String.valueOf(format.format((double) goodNum / sum)));
            zhong_ping_tv.setText(String.valueOf(format.format((double) generalNum / sum)));
            bad_review_rate_tv.setText(String.valueOf(format.format((double) badNum / sum)));
        }

    }


    @Override
    public void setListener() {

        comment_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Buttons map in order to pages 0, 1 and 2.
                switch (checkedId) {
                    case R.id.good_rbtn:
                        vp.setCurrentItem(0);
                        break;
                    case R.id.zhong_ping_rbtn:
                        vp.setCurrentItem(1);
                        break;
                    case R.id.bad_rbtn:
                        vp.setCurrentItem(2);
                        break;
                }
            }
        });

        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Relies on the group's children being the three buttons in page order. Checking a
                // button that is already checked raises no change event, so the two listeners stop
                // after one round.
                RadioButton rb = (RadioButton) comment_group.getChildAt(position);
                rb.setChecked(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void getJSONByRequest(boolean isRefresh) {
    }

    class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = new FtCommentList();
            Bundle bundle = new Bundle();
            bundle.putInt("type", types[position]);
            // goodsid defaults to 0 when the intent lacks the extra.
            bundle.putInt("goodsid", getIntent().getIntExtra("goodsid", 0));
            fragment.setArguments(bundle);
            Lg.e("-----" + position + "-----" + types[position]);
            return fragment;
        }

        @Override
        public int getCount() {
            return types.length;
        }
    }

}
