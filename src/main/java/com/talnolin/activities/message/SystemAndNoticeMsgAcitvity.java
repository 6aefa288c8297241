/*
 * Lists messages of one type in a pull-to-refresh list and opens whatever each message links to.
 * getJSONByRequest and a pull-down request the first page with no mid, while load-more passes the
 * mid of the last loaded message. onCommentResult hands each response to setData, which replaces
 * the adapter when isRefresh is set and appends otherwise, so that flag must be set before each
 * request. Tapping a row asks for the message to be marked read, stores its link id and url in
 * fields, then starts the matching screen.
 */
package com.talnolin.activities.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.melviren.R;
import com.talnolin.GeneralUtils;
import com.talnolin.Global;
import com.talnolin.activities.PetShow.PetShowDetailsActivity;
import com.talnolin.activities.common.WebViewActivity;
import com.talnolin.activities.home.StoreDetailsActivtiy;
import com.talnolin.base.BaseActivityLB;
import com.talnolin.base.CommonAdapter;
import com.talnolin.base.ViewHolder;
import com.talnolin.base.dao.APIData;
import com.talnolin.base.dao.wrapper.EasyAPI;
import com.talnolin.model.loader.event.APIEvent;
import com.talnolin.utils.Lg;
import com.talnolin.vo.apis.MsgData;
import com.talnolin.vo.apis.page.PageMsgData;

import java.util.List;

public class SystemAndNoticeMsgAcitvity extends BaseActivityLB {

    /**
     * Rebuilt on every refresh response and appended to on load-more; the row click handler reads
     * tapped messages from it.
     */
    CommonAdapter<MsgData> adapter;
    private Activity context;
    private String url;
    private int id;
    @Bind(R.id.lv_refresh)
    ListView lvRefresh;
    @Bind(R.id.no_data_tv)
    TextView noDataTv;
    @Bind(R.id.bgaRefreshLayout)
    BGARefreshLayout bgaRefreshLayout;
    private int count = 50;
    /**
     * Holds only the most recent page response; load-more reads its hasmore flag and its list to
     * find the next cursor.
     */
    PageMsgData msgData = new PageMsgData();


    @Override
    protected Object setTitle() {
        return getIntent().getStringExtra("title");
    }

    @Override
    protected int getContentView() {
        return R.layout.a_bga_refresh_layout;
    }

    @Override
    public void initView() {
        context = this;
        showLoadingView();
    }

    @Override
    public void setListener() {

        bgaRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));

        bgaRefreshLayout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Marks the coming response as a first page, so setData replaces the adapter
                // instead of appending to it.
                isRefresh = true;
                getMsg(null);

            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                isRefresh = false;
                // Nothing is requested once the latest page reports no more; otherwise that page's
                // last message mid becomes the cursor.
                if (msgData.isHasmore()) {
                    List<MsgData> datas = msgData.getList();
                    getMsg(datas.get(datas.size() - 1).getMsg().getMid());


                }

                // Returns false whether or not a request was sent.
                return false;
            }
        });

        lvRefresh.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                MsgData msgData = adapter.getItem(i);
                EasyAPI.getInstance().execute(com.talnolin.hardcore.URLS.SET_MSG_READ, context, Global.getAccessToken(), msgData.getMsg().getMid());
                id = msgData.getMsg().linkId;
                // The type picks the target: 1 opens store details, 2 opens pet show details, 3
                // opens a web page built from linkId; any other type starts nothing.
                switch (msgData.getMsg().type) {
                    case 1://店铺
                        startMessageActivity(context, StoreDetailsActivtiy.class);
                        break;
                    case 2://宠物秀
                        startMessageActivity(context, PetShowDetailsActivity.class);
                        break;
                    case 3:
                        url = com.talnolin.hardcore.URLS.toServer("http://203.0.113.1/app/expertssay/detail?id=" + id);
                        startMessageActivity(context, WebViewActivity.class);
                        break;
                }

            }
        });


    }

    /**
     * Copies the id and url fields into the intent, so callers must set them first.
     */
    private void startMessageActivity(Context context, Class<?> c) {
        Intent intent = new Intent(context, c);
        intent.putExtra("id", id);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    public void getJSONByRequest(boolean isRefresh) {
        getMsg(null);
    }

    private void getMsg(String mid) {
        // Arguments are the access token, mid (null for the first page), page size and the
        // msg_type extra, which defaults to 0 when absent.
        EasyAPI.getInstance().execute("http://203.0.113.1/msg/read?token,@mid,count,@type", this, Global.getAccessToken(), mid, count, getIntent().getIntExtra("msg_type", 0));

    }

    public void onCommentResult(APIEvent event) {
        setData(event);
    }

    private void setData(APIEvent event) {
        Lg.e("----item----");
        // Both the pull-down indicator and the initial loading view are dismissed on every
        // response, failed ones included.
        bgaRefreshLayout.endRefreshing();
        dismissLoadingView();
        APIData<PageMsgData> data = event.getData();
        // A nonzero code leaves the list, adapter and msgData unchanged.
        if (data.code == 0) {
            msgData = data.data;
            List<MsgData> datas = msgData.getList();
            // The empty label appears only for an empty first page; an empty load-more page hides
            // it.
            if (isRefresh && (datas == null || datas.size() == 0)) {
                noDataTv.setVisibility(View.VISIBLE);
            } else {
                noDataTv.setVisibility(View.GONE);
            }
            if (isRefresh) {
                adapter = new CommonAdapter<MsgData>(this, datas, R.layout.item_system_msg_layout) {
                    @Override
                    public void convert(ViewHolder holder, MsgData item) {
                        Lg.e("----item----" + item.toString());
                        holder.setText(R.id.msg_publisher_tv, item.getFromUser().getNickname())
                                .setText(R.id.msg_release_time_tv, GeneralUtils.DATE_FORMATTER.format(item.getMsg().getTimestamp()))
                                .setText(R.id.msg_content_tv, item.getMsg().getContent())
                                .setCirclyImageByUrl(R.id.circle_iv, item.getFromUser().icon, null);
                    }
                };
                lvRefresh.setAdapter(adapter);
            } else {
                // Appends the new page to the adapter built by an earlier refresh.
                bgaRefreshLayout.endLoadingMore();
                adapter.addMore(datas);
                adapter.notifyDataSetChanged();
            }

        }
    }

    public void onMsgReadResult(APIEvent event) {
        APIData data = event.getData();
        if (data.code == 0) {

        }
    }
}
