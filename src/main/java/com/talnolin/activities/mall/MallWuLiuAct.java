/*
 * Shows shipping details for one mall order taken from the "bean" extra. initView fills in the
 * first product image, the item count, the courier name and the tracking number. getJSONByRequest
 * asks the EXPRESS endpoint for tracking records, and onWuLiu lists them in a WuliuAdapter or
 * shows a no-data notice instead. The progress bar stays visible until that reply arrives.
 */
package com.talnolin.activities.mall;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.melviren.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talnolin.GeneralUtils;
import com.talnolin.Global;
import com.talnolin.activities.question.WuliuAdapter;
import com.talnolin.base.BaseActivityLB;
import com.talnolin.base.dao.APIData;
import com.talnolin.base.dao.wrapper.EasyAPI;
import com.talnolin.hardcore.URLS;
import com.talnolin.model.loader.event.APIEvent;
import com.talnolin.utils.T;
import com.talnolin.vo.LogisticsBean;
import com.talnolin.vo.StoreOrderListBean;

import java.util.HashMap;
import java.util.List;

/**
 * 商城订单物流：快递公司、物流单号和物流跟踪记录。extra "bean" 为订单（MyNewOrderVosBean）。
 */
public class MallWuLiuAct extends BaseActivityLB {

    /**
     * 查询物流接口的订单类型：1 商城订单（2 旧商城订单，3 积分兑换订单）
     */
    private static final String EXPRESS_TYPE = "1";

    private ImageView good_iv;
    private TextView goods_count_tv;
    private TextView express_company_tv;
    private TextView logistics_num_tv;
    private TextView no_logistics_info;
    private ProgressBar progress_bar;
    private ListView wuliu_lv;
    private StoreOrderListBean.MyNewOrderVosBean bean;

    @Override
    protected Object setTitle() {
        return "查看物流";
    }

    @Override
    protected int getContentView() {
        return R.layout.act_mall_wuliu;
    }

    @Override
    public void initView() {
        bean = (StoreOrderListBean.MyNewOrderVosBean) getIntent().getSerializableExtra("bean");
        good_iv = (ImageView) findViewById(R.id.good_iv);
        goods_count_tv = (TextView) findViewById(R.id.goods_count_tv);
        express_company_tv = (TextView) findViewById(R.id.express_company_tv);
        logistics_num_tv = (TextView) findViewById(R.id.logistics_num_tv);
        no_logistics_info = (TextView) findViewById(R.id.no_logistics_info);
        progress_bar = (ProgressBar) findViewById(R.id.progress_bar);
        wuliu_lv = (ListView) findViewById(R.id.wuliu_lv);

        // With no goods, the image and the count keep their layout defaults.
        if (bean.goodses != null && bean.goodses.size() > 0) {
            ImageLoader.getInstance().displayImage(bean.goodses.get(0).gImage, good_iv);
            goods_count_tv.setText("共" + bean.goodses.size() + "件商品");
        }
        // The courier name is the order's logisticsCommpanyname; if that is empty, the trimmed
        // logisticsCommpany code is looked up in the express company map. A code missing from the
        // map leaves company null, which shows as 未知 just like an empty code.
        HashMap<String, String> map = GeneralUtils.getExpressCompany();
        String company = bean.logisticsCommpanyname;
        if (TextUtils.isEmpty(company) && !TextUtils.isEmpty(bean.logisticsCommpany)) {
            company = map.get(bean.logisticsCommpany.trim());
        }
        setSpanText(express_company_tv, "快递公司: " + (TextUtils.isEmpty(company) ? "未知" : company));
        setSpanText(logistics_num_tv, "物流单号: " + (TextUtils.isEmpty(bean.logisticsNumber) ? "暂无" : bean.logisticsNumber));
    }

    /**
     * 冒号后的内容换色
     */
    private void setSpanText(TextView textView, String text) {
        SpannableString ss = new SpannableString(text);
        // Offset 6 is where the value starts in both callers' texts: the four characters of 快递公司
        // or 物流单号, plus ':' and a space, make 6, so only the part after the prefix is colored. The
        // text must therefore be at least 6 characters long.
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.one_tv_bg)), 6, text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        textView.setText(ss);
    }

    @Override
    public void setListener() {
    }

    @Override
    public void getJSONByRequest(boolean isRefresh) {
        // Sends the order id read in initView, together with EXPRESS_TYPE and the access token.
        EasyAPI.getInstance().execute(URLS.EXPRESS, this, Global.getAccessToken(), bean.id, EXPRESS_TYPE);
    }

    public void onWuLiu(APIEvent event) {
        progress_bar.setVisibility(View.GONE);
        APIData<LogisticsBean> info = event.getData();
        // Records are listed only when the call succeeded and returned at least one entry.
        // Otherwise the notice is shown, and the server msg is toasted only for a failed call, not
        // for an empty successful one.
        if (info.isSuccess() && info.data.logisticsDetailVos != null && info.data.logisticsDetailVos.size() > 0) {
            List<LogisticsBean.LogisticsDetailVosBean> list = info.data.logisticsDetailVos;
            wuliu_lv.setAdapter(new WuliuAdapter(this, list));
            no_logistics_info.setVisibility(View.GONE);
        } else {
            no_logistics_info.setVisibility(View.VISIBLE);
            if (!info.isSuccess()) {
                T.show(info.msg);
            }
        }
    }
}
