/*
 * Shows one points-store item: an image banner, its price and points cost, how many people took
 * part, three text sections and a button that moves on to the commit screen. getJSONByRequest
 * requests the item using the id extra, and onResult stores the returned bean and fills the views
 * through setData. The button listener and getSpannableString both read that stored bean, so they
 * only work after a successful load.
 */
package com.talnolin.activities.home;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.melviren.R;
import com.talnolin.activities.common.WebViewActivity;
import com.talnolin.base.BaseActivityLB;
import com.talnolin.base.dao.APIData;
import com.talnolin.base.dao.wrapper.EasyAPI;
import com.talnolin.model.loader.event.APIEvent;
import com.talnolin.utils.MyMath;
import com.talnolin.utils.ScreenUtils;
import com.talnolin.views.BannerLayout;
import com.talnolin.vo.JiFenStoreDetailsBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分商城详情
 */

public class JiFenStoreDetailsActivity extends BaseActivityLB {
    @Bind(R.id.jifenBannerLayout)
    BannerLayout bannerLayout;
    @Bind(R.id.prize_num_tv)
    TextView prize_num_tv;
    @Bind(R.id.name_tv)
    TextView name_tv;
    @Bind(R.id.need_integral_tv)
    TextView need_integral_tv;
    @Bind(R.id.num_people_tv)
    TextView num_people_tv;
    @Bind(R.id.content_introduction_tv)
    TextView content_introduction_tv;
    @Bind(R.id.conversion_process_tv)
    TextView conversion_process_tv;
    @Bind(R.id.notes_tv)
    TextView notes_tv;
    @Bind(R.id.commit_btn)
    Button commit_btn;

    /**
     * Intent extra key for the item id. When the extra is absent, the request uses 0.
     */
    public static final String ID = "id";
    JiFenStoreDetailsBean.CreditGoodsVoBean bean;
    List<String> bannerlist = new ArrayList<>();

    @Override
    protected Object setTitle() {
        return "商品详情";
    }

    @Override
    protected int getContentView() {
        return R.layout.act_jifen_details;
    }

    @Override
    public void initView() {
        // Sizes the banner to a 720:480 aspect from the screen width. The multiplication happens
        // before the integer division, so a 1080-pixel-wide screen gives 1080*480/720 = 720
        // pixels.
        bannerLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                ScreenUtils.getScreenWidth(baseActivity) * 480 / 720));

    }

    @Override
    public void setListener() {
        commit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shared bundle is cleared on each click so that extras from earlier forwards
                // are not carried along. A click before a successful load does nothing, because
                // bean is still null.
                bundle.clear();
                if (bean != null) {
                    bundle.putSerializable("obj", bean);
                    bundle.putSerializable("address_obj", getIntent().getSerializableExtra("address_obj"));
                    bundle.putInt("userCredit", getIntent().getIntExtra("userCredit", 0));
                    forward(JiFenStoreCommitActivity.class, bundle);
                }
            }
        });
    }
    @NonNull
    private SpannableString getSpannableString(int amount) {
        // Builds text made of the rmb string resource, the price total, a plus sign, then the
        // points total; with no price, only the points appear. For example, with price 9.5, credit
        // 100 and amount 2, doubleTrans receives 19.0 and the text ends in "+200".
        String integral;
        if (amount == 1) {
            integral = (bean.price == null ? "" : getString(R.string.rmb) + MyMath.doubleTrans(bean.price.doubleValue()) + "+") + bean.credit ;
        } else {
            integral = (bean.price == null ? "" : getString(R.string.rmb) + MyMath.doubleTrans(bean.price.doubleValue() * amount) + "+") + (bean.credit * amount);
        }
        SpannableString styled = new SpannableString(integral);
        // Only the first plus sign is coloured, as a one-character span. Without a price there is
        // no plus sign, so the text stays unstyled.
        if (integral.contains("+")) {
            int start = integral.indexOf("+");
            styled.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.two_tv_bg)), start, start + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return styled;
    }

    @Override
    public void getJSONByRequest(boolean isRefresh) {
        showLoadingView();
        EasyAPI.getInstance().execute("http://203.0.113.10/app/creditstore/goodsdetail?id", this, getIntent().getIntExtra(ID, 0));
    }

    public void onResult(APIEvent event) {
        // The loading and error views are cleared before the result is checked, so a retry that
        // succeeds hides an earlier error. Code 0 is the only success case.
        dismissLoadingView();
        dismissErrorView();
        APIData<JiFenStoreDetailsBean> data = event.getData();
        if (data.code == 0) {
            bean = data.data.creditGoodsVo;
            setData(bean);
        } else {
            showErrorView();
        }
    }

    private void setData(JiFenStoreDetailsBean.CreditGoodsVoBean bean) {
        // The banner is filled from the ";"-separated insideimgs. A value with no separator gives
        // one image.
        if (!bean.insideimgs.isEmpty()) {
            String[] split = bean.insideimgs.split(";");
            bannerlist.clear();
            for (int i = 0; i < split.length; i++) {
                bannerlist.add(split[i]);
            }
            bannerLayout.setViewUrls(bannerlist);
            bannerLayout.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Tapping a banner image opens that position's image string as the url of the
                    // web view screen.
                    Intent intentWeb = new Intent(JiFenStoreDetailsActivity.this, WebViewActivity.class);
                    intentWeb.putExtra("url", bannerlist.get(position));
                    startActivity(intentWeb);
                }
            });
        }
        name_tv.setText(bean.name);
        need_integral_tv.setText(getSpannableString(1));
        // Type 1 marks a direct exchange and sets the count suffix and the button label
        // accordingly. Every other type is worded as a lottery draw.
        num_people_tv.setText("已有" + bean.exchangenumber + (bean.type == 1 ? "人兑换" : "人参与抽奖"));
        content_introduction_tv.setText(bean.introduction);
        conversion_process_tv.setText(bean.exchangeProcedure);
        notes_tv.setText(bean.attention);
        commit_btn.setText(bean.type == 1 ? "立即兑换" : "立即抽奖");
        // The prize count view is hidden for every item.
        prize_num_tv.setVisibility(View.GONE);

    }
}
