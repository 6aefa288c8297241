/*
 * Searches expert articles by keyword in pages and shows them in a pull-to-refresh list, opening a
 * tapped article in WebViewActivity. The starting keyword arrives in the SEARCH_CONTENT intent
 * extra. The keyboard search action, pull-down refresh and load-more all end in getJSONByRequest,
 * which records whether this is a refresh and sends page and searchContent through EasyAPI.
 * onResult takes the response, updates the more flag, rebuilds the adapter on a refresh or appends
 * on load-more, and ends the running refresh animation. page, more, isRefresh and searchContent
 * are state shared across these steps.
 */
package com.talnolin.activities.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.melviren.R;
import com.talnolin.activities.common.WebViewActivity;
import com.talnolin.adapter.home.ExpertSayAdapter;
import com.talnolin.base.BaseActivityLB;
import com.talnolin.base.CommonAdapter;
import com.talnolin.base.dao.APIData;
import com.talnolin.base.dao.wrapper.EasyAPI;
import com.talnolin.model.loader.event.APIEvent;
import com.talnolin.utils.Lg;
import com.talnolin.utils.T;
import com.talnolin.vo.ExpertsSayObj;
import com.sortlistview.ClearEditText;

import java.util.ArrayList;
import java.util.List;

public class ExpertsSearchActivity extends BaseActivityLB {
    public static final String SEARCH_CONTENT = "searchContent";
    int type;
    @Bind(R.id.back_iv)          ImageView           backIv;
    @Bind(R.id.search_et_common) ClearEditText       searchEtCommon;
    @Bind(R.id.lv_refresh)       ListView            lvExpertsSearch;
    @Bind(R.id.bgaRefreshLayout) BGARefreshLayout    bgaRefreshLayout; CommonAdapter adapter;
    ExpertsSayObj                expertsSayObj;
    /**
     * Page number sent with each request; starts at 1, rises on load-more and drops back by one
     * when a load-more fails.
     */
    int page = 1;
    private boolean isRefresh;
    /**
     * Whether load-more may fetch another page; cleared when a response brings no items and set
     * again when one brings any.
     */
    private boolean more = true;
    private String  searchContent;
    /**
     * Replaced wholesale by the item list of each successful response rather than accumulated.
     */
    List<ExpertsSayObj.ExpertssayVosEntity> expertssayVos = new ArrayList<>();
    @Override
    protected Object setTitle() {
        return null;
    }
    @Override
    protected int getContentView() { return R.layout.activity_experts_search; }
    @Override
    public void initView() {
        setTitleLayoutIsVisible(false);
        // Null when the extra is absent, in which case the field shows only the hint.
        searchContent = getIntent()
                              .getStringExtra(SEARCH_CONTENT);
        bgaRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
        searchEtCommon.setHint("搜索常见病或症状");
        searchEtCommon.setText(searchContent);
    }
    @Override
    public void setListener() {
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        searchEtCommon.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean consumed = false;
                // Only the keyboard's search action is handled and consumed; every other action
                // returns false.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    consumed = true;
                    searchContent = searchEtCommon.getText()
                                                  .toString()
                                                  .trim();
                    // Blank input after trimming shows a prompt and sends nothing, so the previous
                    // results stay on screen.
                    if (TextUtils.isEmpty(searchContent)) {
                        T.show("请输入您要搜索的内容");
                    } else {
                        if (expertssayVos != null) expertssayVos.clear();
                        // a new search starts again from the first page
                        page = 1;
                        // Passing true makes onResult install a new adapter instead of appending.
                        getJSONByRequest(true);
                    }
                }
                return consumed;
            }
        });

        bgaRefreshLayout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // Pull-down always reloads from the first page with the current searchContent.
                page = 1;
                getJSONByRequest(true);
            }
            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                if (more) {
                    // page rises before the request: after page 1, load-more asks for page 2, and
                    // if that fails onResult steps back to 1, so the next attempt asks for page 2
                    // again. When more is false, nothing is sent and page stays unchanged.
                    page++;
                    getJSONByRequest(false);
                }
                return false;
            }
        });
        lvExpertsSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read from the adapter at the tapped position, and its link and title
                // go to the web view with sharing on and this activity's simple class name as
                // fromWhere.
                ExpertsSayObj.ExpertssayVosEntity item = (ExpertsSayObj.ExpertssayVosEntity) adapter.getItem(position);
                intent = new Intent(baseActivity, WebViewActivity.class);
                intent.putExtra("url", item.link);
                intent.putExtra("title", item.title);
                intent.putExtra("share", true);
                intent.putExtra("fromWhere", baseActivity.getClass().getSimpleName());
                startActivity(intent);
            }
        });
    }
    @Override
    public void getJSONByRequest(boolean isRefresh) {
        // Stored here because onResult gets no flag and must know whether to rebuild the list or
        // append to it.
        this.isRefresh = isRefresh;
        EasyAPI.getInstance()
               .execute("http://203.0.113.10/app/expertssay/search?page,@content", ExpertsSearchActivity.this, page, searchContent);
    }
    public void onResult(APIEvent event) {
        APIData<ExpertsSayObj> data = event.getData();
        Lg.e("-----data-----" + data.toString());
        // A code of 0 marks success; any other code takes the failure branch below.
        if (data.code == 0) {
            dismissErrorView();
            expertsSayObj = data.getData();
            expertssayVos = expertsSayObj.expertssayVos;
            // A missing or empty item list stops paging; the no-results toast appears only when a
            // keyword was given.
            if (expertssayVos == null || expertssayVos.size() == 0) {
                if (!(TextUtils.isEmpty(searchContent))) T.show("暂无您要搜索的内容,请更换搜索关键词试试");
                more = false;
            } else {
                // The keyboard is hidden only when results arrive.
                hideKeyboard();
                more = true;
            }

            if (isRefresh) {
                // On refresh a new ExpertSayAdapter is installed before data is added, so
                // load-more depends on an earlier refresh having created adapter.
                lvExpertsSearch.setAdapter(adapter = new ExpertSayAdapter(this));
                bgaRefreshLayout.endRefreshing();
            } else bgaRefreshLayout.endLoadingMore();
            // Both paths pass the new items and the refresh flag to addData.
            adapter.addData(expertssayVos, isRefresh);
        } else {
            if (isRefresh) bgaRefreshLayout.endRefreshing();
            else {
                bgaRefreshLayout.endLoadingMore();
                // Undoes the increment made by load-more, so the failed page is requested again
                // next time.
                page--;
            }
            showErrorView();
        }
    }
}
