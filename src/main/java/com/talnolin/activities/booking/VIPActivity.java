/*
 * Shows the stored-value cards fetched from the server as a list. When opened from the personal
 * center, it also shows the balance and withdrawable amount passed in the intent. getJSONByRequest
 * sends the card request with the access token, and onResult fills the list. Tapping a card opens
 * VIPPayActivity and tapping withdraw opens ApplyWithdrawAct, both with REQUEST_CODE. A result
 * from either that carries data is handed straight back and this screen closes. The
 * isFromMyPetFrament flag, set in initView, decides the title and which views are shown.
 */
package com.talnolin.activities.booking;

import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.melviren.R;
import com.talnolin.Global;
import com.talnolin.base.BaseActivityLB;
import com.talnolin.base.CommonAdapter;
import com.talnolin.base.ViewHolder;
import com.talnolin.base.dao.APIData;
import com.talnolin.base.dao.wrapper.EasyAPI;
import com.talnolin.model.loader.event.APIEvent;
import com.talnolin.utils.Lg;
import com.talnolin.utils.MyMath;
import com.talnolin.vo.VIPBean;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 充值卡列表界面
 */
public class VIPActivity extends BaseActivityLB {
    public static final int REQUEST_CODE = 0x01;
    public static final String WITHDRAWAL_AMOUNT = "withdrawal_amount";
    /**
     * Row backgrounds chosen by list position; rows after the fifth reuse the last entry.
     */
    public int[] vips = new int[]{R.drawable.vip1_ic, R.drawable.vip2_ic, R.drawable.vip3_ic, R.drawable.vip4_ic, R.drawable.vip5_ic};
    @Bind(R.id.vip_lv)
    ListView vip_lv;
    @Bind(R.id.balance_tv)
    TextView balance_tv;
    @Bind(R.id.balance_layout)
    View balance_layout;
    @Bind(R.id.no_data_tv)
    TextView no_data_tv;
    @Bind(R.id.withdrawal_amount_tv)
    TextView withdrawal_amount_tv;
    @Bind(R.id.apply_withdrawals_tv)
    TextView apply_withdrawals_tv;

    private BigDecimal balance, canWithdrawalAmount;
    private String canWithdrawalAmountStr;

    @Override
    protected Object setTitle() {
        // Reads isFromMyPetFrament, which is false until initView assigns it from the intent.
        return isFromMyPetFrament ? "我的余额" : "充值卡";
    }

    // 是否是从个人中心的布局进来的
    private boolean isFromMyPetFrament;

    @Override
    protected int getContentView() {
        return R.layout.act_vip;
    }

    @Override
    public void initView() {
        // The "isFromWhere" extra defaults to false, so a caller that omits it gets plain
        // card-list mode with the withdrawal views hidden.
        isFromMyPetFrament = getIntent().getBooleanExtra("isFromWhere", false);
        if (isFromMyPetFrament) {
            balance = (BigDecimal) getIntent().getSerializableExtra("balance");
            balance_layout.setVisibility(View.VISIBLE);
            Lg.e("-----balance==----" + (balance == null));
            // A missing balance extra is shown as zero. If the formatted text has a dot, the
            // characters after it get an 18dip size; with no dot, indexOf gives -1 and the span
            // starts at 0, enlarging the whole string.
            SpannableString style = new SpannableString(MyMath.double00(balance != null ? balance.doubleValue() : 0));
            int dianIndex = style.toString().indexOf(".");
            style.setSpan(new AbsoluteSizeSpan(18, true), dianIndex + 1, style.toString().length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            balance_tv.setText(style);

            canWithdrawalAmount = (BigDecimal) getIntent().getSerializableExtra(WITHDRAWAL_AMOUNT);
            // Kept as formatted text because onClick passes this same string to ApplyWithdrawAct.
            canWithdrawalAmountStr = MyMath.double00(canWithdrawalAmount != null ? canWithdrawalAmount.doubleValue() : 0);
            withdrawal_amount_tv.setText("可提现金额:  " + canWithdrawalAmountStr + "元");

            // 消费明细按钮
            clickRight_tv("消费明细", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    forward(ConsumerDetails.class);
                }});
        } else {
            // 隐藏布局
            withdrawal_amount_tv.setVisibility(View.GONE);
            apply_withdrawals_tv.setVisibility(View.GONE);
        }
    }

    @Override
    public void setListener() {
        setOnClickListener(R.id.apply_withdrawals_tv);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // 申请提现
            case R.id.apply_withdrawals_tv:
                // The bundle comes from the base class and, unlike in the row click handler, is
                // not cleared before this key is added.
                bundle.putString(WITHDRAWAL_AMOUNT, canWithdrawalAmountStr);
                forward(ApplyWithdrawAct.class, REQUEST_CODE, bundle);
                break;
            default:
                break;
        }
    }

    @Override
    public void getJSONByRequest(boolean handRefresh) {
        // The access token fills the token parameter named in the request path; the response
        // arrives in onResult.
        EasyAPI.getInstance().execute("http://203.0.113.77/app/storedvlue/cards?token", this, Global.getAccessToken());
    }

    public void onResult(APIEvent event) {
        APIData<VIPBean> data = event.getData();
        // Only code 0 is handled; any other code leaves the list and the hint as they were.
        if (data.code == 0) {
            List<VIPBean.StoredvalueCardVosEntity> vipList = new ArrayList<>();
            vipList = data.data.storedvalueCardVos;
            //如果从网络请求起来的数据为空,说明没有数据,显示提示
            if (vipList == null || vipList.size() == 0) {
                no_data_tv.setVisibility(View.VISIBLE);
                no_data_tv.setText("暂无充值卡数据,我们会尽快完善相关数据");
            } else {
                no_data_tv.setVisibility(View.GONE);
            }
            // A new adapter is set even when vipList is null or empty, so each response replaces
            // what the list showed before.
            vip_lv.setAdapter(new CommonAdapter<VIPBean.StoredvalueCardVosEntity>(this, vipList, R.layout.item_vip) {
                @Override
                public void convert(ViewHolder helper, final VIPBean.StoredvalueCardVosEntity item) {
                    // intValue drops fractions, so a denomination of 100.50 shows as 100.
                    helper.setText(R.id.vip_price_tv, "" + item.denomination.intValue())
                            .setText(R.id.vip_validity_tv, "有效期" + item.validdata + "个月");
                    TextView tvFavorable = (TextView) helper.getView(R.id.vip_favorable_tv);
                    // Cards with a zero gift amount hide the bonus label; a card with denomination
                    // 100 and givemoney 20 shows "充100送20".
                    if (item.givemoney.doubleValue() == 0.0) {
                        tvFavorable.setVisibility(View.GONE);
                    } else {
                        tvFavorable.setVisibility(View.VISIBLE);
                        tvFavorable.setText("充" + item.denomination.intValue() + "送" + item.givemoney.intValue());
                    }
                    View itemView = helper.getView(R.id.item_parent_layout);
                    // Position picks the background: row 2 uses vips[2], and row 7 falls back to
                    // vips[4], the last of the five.
                    if (helper.getPosition() < 5) {
                        itemView.setBackgroundResource(vips[helper.getPosition()]);
                    } else {
                        itemView.setBackgroundResource(vips[vips.length - 1]);
                    }

                    itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Cleared first so only the tapped card reaches VIPPayActivity, under
                            // its OBJ key.
                            bundle.clear();
                            bundle.putSerializable(VIPPayActivity.OBJ, item);
                            forward(VIPPayActivity.class, REQUEST_CODE, bundle);
                        }
                    });
                    Lg.e(helper.getPosition() + "---------");
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 有返回数据时, 返回至我的界面刷新余额
        if (requestCode == VIPActivity.REQUEST_CODE && data != null) {
            // 设置回我的界面
            setResult(RESULT_OK, data);
            // 关闭当前界面
            finish();
        }
    }
}
