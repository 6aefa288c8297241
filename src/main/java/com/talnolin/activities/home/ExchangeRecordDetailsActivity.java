/*
 * Shows one credit exchange record and its shipping progress. initView reads the record passed in
 * the intent, getJSONByRequest asks for its details by id, and onResult fills the name, credit,
 * image, status and the express company and tracking number lines. onResult then posts the order
 * to mHandler, which either shows the no-tracking text or calls getWuLiuInfo; onWuLiu fills the
 * tracking list from a tracking response. The progress bar is hidden when the network is missing,
 * the details request fails, tracking data is absent, or a tracking response arrives.
 */
package com.talnolin.activities.home;

import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.melviren.R;
import com.talnolin.GeneralUtils;
import com.talnolin.Global;
import com.talnolin.activities.question.WuliuAdapter;
import com.talnolin.base.BaseActivityLB;
import com.talnolin.base.dao.APIData;
import com.talnolin.base.dao.wrapper.EasyAPI;
import com.talnolin.controllers.ImageController;
import com.talnolin.model.loader.event.APIEvent;
import com.talnolin.utils.Lg;
import com.talnolin.utils.T;
import com.talnolin.utils.ToolUtils;
import com.talnolin.views.ListViewForScrollView;
import com.talnolin.vo.ExchangeRecordBean;
import com.talnolin.vo.LogisticsBean;
import com.talnolin.vo.StoreOrderListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExchangeRecordDetailsActivity extends BaseActivityLB {
    @Bind(R.id.exchangeRcordImageView)
    ImageView exchangeRcordImageView;
    @Bind(R.id.exchangeRcordNmae)
    TextView exchangeRcordNmae;
    @Bind(R.id.exchangeRcordCount)
    TextView exchangeRcordCount;
    @Bind(R.id.exchangeRcordTime)
    TextView exchangeRcordTime;
    @Bind(R.id.exchangeRcordTimeDetails)
    TextView exchangeRcordTimeDetails;
    @Bind(R.id.exchangeRcordLinerLayoutTime)
    LinearLayout exchangeRcordLinerLayoutTime;
    @Bind(R.id.exchangeRcordType)
    TextView exchangeRcordType;
    @Bind(R.id.exchangeRcordTypeDetails)
    TextView exchangeRcordTypeDetails;
    @Bind(R.id.exchangeRcordLinerLayoutType)
    LinearLayout exchangeRcordLinerLayoutType;
    @Bind(R.id.exchangeRcordCoder)
    TextView exchangeRcordCoder;
    @Bind(R.id.exchangeRcordCoderDetails)
    TextView exchangeRcordCoderDetails;
    @Bind(R.id.exchangeRcordLinerLayoutCoder)
    LinearLayout exchangeRcordLinerLayoutCoder;
    @Bind(R.id.exchangeRcordTextView)
    TextView exchangeRcordTextView;
    @Bind(R.id.lvForSc)
    ListViewForScrollView lvForSc;
    @Bind(R.id.no_logistics_info)
    TextView no_logistics_info;
    @Bind(R.id.exchangeRcordLinerLayoutWuLiu)
    LinearLayout exchangeRcordLinerLayoutWuLiu;
    @Bind(R.id.express_company_tv)
    TextView express_company_tv;
    @Bind(R.id.logistics_num_tv)
    TextView logistics_num_tv;
    @Bind(R.id.progress_bar)
    ProgressBar progress_bar;

    /**
     * Record handed over by the list screen under "data"; its id selects the details request.
     */
    private ExchangeRecordBean.CreditRecordVosEntity mCreditRecordVosEntity;
    private List<LogisticsBean> expressList = new ArrayList<>();
    StoreOrderListBean.CreditOrderVo creditOrderVo;

    /**
     * Created with the activity on the main thread, so handleMessage runs on a later turn of the
     * main loop, after onResult has filled the views.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg != null) {
                StoreOrderListBean.CreditOrderVo tmpInfo= (StoreOrderListBean.CreditOrderVo) msg.obj;
                // Tracking is requested only when both logisticsCommpany and logisticsNumber are
                // non-empty; a null order or either value empty shows the no-tracking text
                // instead.
                if (tmpInfo == null || tmpInfo.logisticsCommpany == null || TextUtils.isEmpty(tmpInfo.logisticsCommpany)
                        ||tmpInfo.logisticsNumber == null || TextUtils.isEmpty(tmpInfo.logisticsNumber)) {
                    lvForSc.setVisibility(View.GONE);
                    no_logistics_info.setVisibility(View.VISIBLE);
                    progress_bar.setVisibility(View.GONE);
                } else {
                    getWuLiuInfo(tmpInfo);
                }
            }
        }
    };

    @Override
    protected Object setTitle() {
        return "兑换详情";
    }

    @Override
    protected int getContentView() {
        return R.layout.exchangerecorddetailsactivity;
    }

    @Override
    public void initView() {
        // Without network the spinner is hidden and a toast shown, but the record is still read
        // and the screen goes on.
        if (!ToolUtils.isNetworkAvailable()) {
            progress_bar.setVisibility(View.GONE);
            T.show("请检查您的网络");
        }
        mCreditRecordVosEntity = (ExchangeRecordBean.CreditRecordVosEntity) getIntent().getSerializableExtra("data");

        // The status starts as the not-shipped text; onResult swaps in the shipped text when a
        // logistics number is present.
        exchangeRcordTime.setText("状态");
        exchangeRcordTimeDetails.setText("兑换成功,未发货");
    }

    @Override
    public void setListener() {

    }

    @Override
    public void getJSONByRequest(boolean isRefresh) {
        // Needs mCreditRecordVosEntity already stored by initView, since its id is sent.
        EasyAPI.getInstance().execute("http://203.0.113.1/app/creditstore/recorddetail?token,recordid", this, Global.getAccessToken(), mCreditRecordVosEntity.id);
    }

    public void onResult(final APIEvent event) {
        APIData<StoreOrderListBean> result = event.getData();
        if (result.code == 0) {
            // Only code 0 counts as success; any other code hides the spinner and toasts the
            // server message.
            creditOrderVo = result.data.creditOrderVo;

            // Posting rather than calling the handler lets the view updates below finish before
            // the tracking decision.
            Message tmpMsg = new Message();
            tmpMsg.obj = creditOrderVo;
            mHandler.sendMessage(tmpMsg);

            exchangeRcordNmae.setText(creditOrderVo.gname);
            exchangeRcordCount.setText("" + creditOrderVo.credit);
            if (!TextUtils.isEmpty(creditOrderVo.logisticsNumber)) {
                exchangeRcordTimeDetails.setText("兑换成功,已发货");
            }
            ImageController.getInstance().displayImage(creditOrderVo.image, exchangeRcordImageView);

            try {
                // With no tracking number both shipping lines are hidden and the spinner stops,
                // though their texts are still set below.
                if (TextUtils.isEmpty(creditOrderVo.logisticsNumber)) {
                    express_company_tv.setVisibility(View.GONE);
                    logistics_num_tv.setVisibility(View.GONE);

                    progress_bar.setVisibility(View.GONE);
                }
                // The trimmed company code is looked up in map; a null code, an unknown code or an
                // empty name falls back to "未知".
                String commpany = creditOrderVo.logisticsCommpany == null ? null : map.get(creditOrderVo.logisticsCommpany.trim());
                String string = "快递公司: " + (TextUtils.isEmpty(commpany) ? "未知" : commpany);
                SpannableString spannableString = new SpannableString(string);
                // The colour span starts at index 6, right after the six characters of "快递公司: "
                // (four characters, colon, space), so only the company name is coloured; the
                // number line below uses the same offset.
                spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.one_tv_bg)), 6, string.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                express_company_tv.setText(spannableString);

                String number = "物流单号: " + (creditOrderVo.logisticsNumber);
                SpannableString spannableString1 = new SpannableString(number);
                spannableString1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.one_tv_bg)), 6, number.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                logistics_num_tv.setText(spannableString1);

            } catch (Exception e) {
                // An exception here is only logged; the tracking step posted above still runs.
                Lg.e("--e--" + e.getMessage());
            }
        } else {
            progress_bar.setVisibility(View.GONE);
            T.show(result.msg);
        }
    }
        /**
         * Table from company code to display name, filled once when the activity object is built
         * and read in onResult.
         */
        HashMap<String, String> map = GeneralUtils.getExpressCompany();
    /**
     * 查询物流信息
     */
    private void getWuLiuInfo(StoreOrderListBean.CreditOrderVo tmpInfo) {
        // Sends the order id from the details response with the type value "3".
        EasyAPI.getInstance().execute("http://203.0.113.1/app/petstore/neworder/getorderlogistics?token,orderid,type", this, Global.getAccessToken(), tmpInfo.orderid, "3");
    }

    public void onWuLiu(final APIEvent event) {
        // The spinner stops on any tracking response, success or not.
        progress_bar.setVisibility(View.GONE);
        APIData<LogisticsBean> result = event.getData();
        // Success sets a new adapter over the returned entries; failure shows the no-tracking text
        // and toasts the server message.
        if(result.isSuccess()){
            List<LogisticsBean.LogisticsDetailVosBean> logisticsDetailVosBeen = result.data.logisticsDetailVos;
            WuliuAdapter adapter = new WuliuAdapter(this,logisticsDetailVosBeen);
            lvForSc.setAdapter(adapter);
        }else{
            no_logistics_info.setVisibility(View.VISIBLE);
            T.show(result.msg);
        }
    }
}
