/*
 * Shows the steps of one withdrawal record, passed in through the intent, as a short list.
 * initView reads the record, builds two or three steps from its dates and status, and sets an
 * adapter that draws them. A pull to refresh runs initView again, which rebuilds the list from the
 * same record. getJSONByRequest is empty, so no request is made.
 */
package com.talnolin.activities.booking;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.easemob.easeui.utils.Lg;
import com.melviren.R;
import com.talnolin.GeneralUtils;
import com.talnolin.base.BaseActivityLB;
import com.talnolin.base.CommonAdapter;
import com.talnolin.base.ViewHolder;
import com.talnolin.utils.ScreenUtils;
import com.talnolin.utils.TimeUtils;
import com.talnolin.vo.WithdrawaRecordBean;

import java.util.ArrayList;
import java.util.List;

//提现进度
public class WithdrawalProgressAct extends BaseActivityLB {
    @Bind(R.id.lv_public)
    ListView lvPublic;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set in initView from the extra "WithdrawalsRecordsBean", the key under which
     * WithdrawalRecordAct puts the tapped record.
     */
    private WithdrawaRecordBean.WithdrawalsRecordsBean bean;
    /**
     * Step states: the final step of the list gets SUCCESS and every earlier step gets PROCESSING,
     * whatever the record's own status is.
     */
    private final int SUCCESS = 1; //成功
    private final int PROCESSING = 2; //处理中

    @Override
    protected Object setTitle() {
        return "余额提现进度";
    }

    @Override
    protected int getContentView() {
        return R.layout.a_lv_public;
    }

    @Override
    public void initView() {
        // The record must be present, because the steps below read its fields without a null
        // check.
        bean = (WithdrawaRecordBean.WithdrawalsRecordsBean) getIntent().getSerializableExtra("WithdrawalsRecordsBean");
        lvPublic.setDividerHeight(0);
        lvPublic.setPadding(0, ScreenUtils.dp2px(12), 0, 0);
        List<ProgressBean> list = new ArrayList<>();
        list.add(new ProgressBean("提交余额提现申请", GeneralUtils.DATE_FORMATTER1.format(bean.createdate), PROCESSING));
        // Status 1 yields three steps, ending with success at sucessdate. Any other status yields
        // two steps, and the processing step becomes the final one.
        if (bean.status == 1) {
            list.add(new ProgressBean("余额提现申请处理中...", "历时" + TimeUtils.compareNowTime(bean.createdate), PROCESSING));
            list.add(new ProgressBean("提现成功", GeneralUtils.DATE_FORMATTER1.format(bean.sucessdate), SUCCESS));
        } else {
            list.add(new ProgressBean("余额提现申请处理中...", "历时" + TimeUtils.compareNowTime(bean.createdate), SUCCESS));
        }
        lvPublic.setAdapter(new CommonAdapter<ProgressBean>(this, list, R.layout.item_withdrawal_progress) {
            @Override
            public void convert(ViewHolder holder, ProgressBean item) {
                holder.setText(R.id.withdrawal_progress_title_tv, item.title)
                        .setText(R.id.withdrawal_progress_time_tv, item.time);
                TextView tv = holder.getView(R.id.withdrawal_progress_title_tv);
                final ImageView view = holder.getView(R.id.withdrawal_progress_point_iv);
                ImageView iv = holder.getView(R.id.withdrawal_progress_point_iv1);
                // Only final-step titles are drawn selected, since SUCCESS equals 1.
                tv.setSelected(item.status == 1);
                LinearLayout point_layout = holder.getView(R.id.point_layout);
                if (item.status == SUCCESS) {//最后一个
                    // For the final step in the last row, the second point image is shown and
                    // point_layout's children are removed from the end until one is left. With
                    // four children, count is 3, so three removals run.
                    if (holder.getPosition() == getCount() - 1) {
                        iv.setVisibility(View.VISIBLE);
                        int count = point_layout.getChildCount() - 1;
                        for (int i = 0; i < count; i++) {
                            point_layout.removeViewAt(point_layout.getChildCount() - 1);
                            Lg.e(point_layout.getChildCount() + "------i----" + i);
                        }
                    }
                }
            }
        });
        // The list is rebuilt synchronously, so the refresh indicator can stop at once.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void setListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                initView();
            }
        });
    }

    @Override
    public void getJSONByRequest(boolean isRefresh) {
    }

    class ProgressBean {
        public String title;
        public String time;
        public int status;

        public ProgressBean(String title, String time, int state) {
            this.title = title;
            this.time = time;
            this.status = state;
        }
    }
}
