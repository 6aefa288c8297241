/*
 * Lists the user's stored-value spending records. getJSONByRequest asks for one page with the
 * access token. onResult replaces the list with the response, switches an empty-state message on
 * or off, and rebuilds the list adapter, which shows each record's description, date and signed
 * amount.
 */
package com.talnolin.activities.booking;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.melviren.R;
import com.talnolin.GeneralUtils;
import com.talnolin.Global;
import com.talnolin.base.BaseActivityLB;
import com.talnolin.base.CommonAdapter;
import com.talnolin.base.ViewHolder;
import com.talnolin.base.dao.APIData;
import com.talnolin.base.dao.wrapper.EasyAPI;
import com.talnolin.model.loader.event.APIEvent;
import com.talnolin.utils.MyMath;
import com.talnolin.vo.ExpenseCalendarBean;

import java.util.ArrayList;
import java.util.List;

public class ConsumerDetails extends BaseActivityLB {
    @Bind(R.id.bgaRefreshLayout)
    BGARefreshLayout bgaRefreshLayout;
    @Bind(R.id.lv_refresh)
    ListView lv_refresh;
    @Bind(R.id.no_data_tv)
    TextView no_data_tv;

    /**
     * page and count are sent unchanged with every request, so each call asks for page 1 with 30
     * records.
     */
    int page = 1;
    int count = 30;
    int type = 0;
    List<ExpenseCalendarBean.StoredvalueRecordVosEntity> list = new ArrayList<ExpenseCalendarBean.StoredvalueRecordVosEntity>();

    @Override
    protected Object setTitle() {
        return "消费明细";
    }

    @Override
    protected int getContentView() {
        return R.layout.a_bga_refresh_layout;
    }

    @Override
    public void initView() {

    }

    @Override
    public void setListener() {

    }

    @Override
    public void getJSONByRequest(boolean isRefresh) {
        // The trailing arguments are given in the same order as the names after the question mark:
        // token, page, count.
        EasyAPI.getInstance().execute("http://203.0.113.1/app/storedvlue/getmerecord?token,page,count",this,Global.getAccessToken(),page,count);
    }

    public void onResult(APIEvent event) {
        APIData<ExpenseCalendarBean> data = event.getData();
        // Only code 0 is handled, and any other response leaves the current rows and message as
        // they were.
        if (data.code == 0) {
            list = data.data.storedvalueRecordVos;
            // A null or empty record list shows the no-data text, but the adapter below is still
            // replaced, so old rows go away.
            if (list == null || list.size() == 0) {
                no_data_tv.setVisibility(View.VISIBLE);
                no_data_tv.setText("暂无消费记录");
            } else {
                no_data_tv.setVisibility(View.GONE);

            }
            // Each successful response creates a new adapter instead of updating the previous one.
            lv_refresh.setAdapter(new CommonAdapter<ExpenseCalendarBean.StoredvalueRecordVosEntity>(this, list, R.layout.item_consumer_details) {
                @Override
                public void convert(ViewHolder holder, ExpenseCalendarBean.StoredvalueRecordVosEntity item) {
                    holder.setText(R.id.name_tv, item.instructions)
                            .setText(R.id.date_tv, GeneralUtils.DATE_FORMATTER1.format(item.createdate));
                    TextView price_tv = (TextView) holder.getView(R.id.price_tv);
                    try {
                        // Type 1 is shown as income, with a plus sign and the price color, and
                        // every other type as spending, with a minus sign and the name text color.
                        if (item.type == 1) {
                            price_tv.setTextColor(getResources().getColor(R.color.price_bg));
                            price_tv.setText("+"+MyMath.double00(item.money));
                        } else {
                            price_tv.setTextColor(getResources().getColor(R.color.message_new_name_textcolor));
                            price_tv.setText("-"+MyMath.double00(item.money));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
