/*
 * Lists expert articles of one type in a pull-to-refresh list, optionally filtered by search text.
 * The type and the starting search text come from the launching intent. The refresh delegate, the
 * search action and clearing the box all call getJSONByRequest, which sends type, page and the
 * current searchContent. onResult builds a new CommonAdapter on refresh, where each row opens its
 * article in WebViewActivity, and appends the page on load-more. The more flag from the last page
 * decides whether load-more asks for another.
 */
package com.talnolin.activities.home;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.melviren.R;
import com.talnolin.activities.common.WebViewActivity;
import com.talnolin.base.BaseActivityLB;
import com.talnolin.base.CommonAdapter;
import com.talnolin.base.ViewHolder;
import com.talnolin.base.dao.APIData;
import com.talnolin.base.dao.wrapper.EasyAPI;
import com.talnolin.model.loader.event.APIEvent;
import com.talnolin.utils.T;
import com.talnolin.vo.ExpertsSayObj;
import com.sortlistview.ClearEditText;

import java.util.ArrayList;
import java.util.List;

public class ExpertsSayTypeActivity extends BaseActivityLB {
    @Bind(R.id.search_et_common)
    ClearEditText searchEtCommon;
    @Bind(R.id.bgaRefreshLayout)
    BGARefreshLayout bgaRefreshLayout;
    @Bind(R.id.lv_refresh)
    ListView lv_public;
    int type;
    CommonAdapter adapter;
    /**
     * Raised by the load-more delegate before its request and reset to 1 by any refresh. It is
     * lowered again when a load-more fails.
     */
    int page = 1;
    boolean isRefresh = true;
    /**
     * Whether the last page held articles; false blocks further load-more requests.
     */
    private boolean more;
    /**
     * Holds only the last page received, because onResult replaces it with each response.
     */
    public List<ExpertsSayObj.ExpertssayVosEntity> expertssayVos = new ArrayList<>();
    public List<ExpertsSayObj.ExpertssayVosEntity> hotexpertssayVos = new ArrayList<>();
    public static final String TITLE = "title";
    public static final String SEARCH_CONTENT = "searchContent";
    private String searchContent;

    @Override
    protected Object setTitle() {
        // Reads the intent field, which initView assigns from getIntent().
        return intent.getStringExtra(TITLE);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_expert_say_type;
    }

    @Override
    public void initView() {
        intent = getIntent();
        type = intent.getIntExtra("type", 0);
        searchContent = intent.getStringExtra(SEARCH_CONTENT);
        searchEtCommon.setHint("搜索常见病或症状");
        searchEtCommon.setText(searchContent);
    }

    @Override
    public void setListener() {
        bgaRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
        bgaRefreshLayout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                getJSONByRequest(true);
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                if (more) {
                    // The page is advanced here, because getJSONByRequest only resets it on
                    // refresh.
                    page++;
                    getJSONByRequest(false);
                }
                return false;
            }
        });
        searchEtCommon.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isHandle = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Empty text only shows a prompt. Otherwise the text becomes searchContent and
                    // the list reloads from page 1. Search is reported handled, and any other
                    // action is not.
                    searchContent = searchEtCommon.getText().toString().trim();
                    if (TextUtils.isEmpty(searchContent)) {
                        T.show("请输入您要搜索的内容");
                    } else {
                        if (expertssayVos != null) {
                            expertssayVos.clear();
                        }
                        getJSONByRequest(true);
                    }
                    isHandle = true;
                }
                return isHandle;
            }
        });

        searchEtCommon.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the box drops the filter: searchContent becomes null and page 1 is
                // requested without text.
                if (s.length() == 0) {
                    if (expertssayVos != null) {
                        expertssayVos.clear();
                    }
                    searchContent = null;
                    getJSONByRequest(true);
                }
            }
        });
    }

    @Override
    public void getJSONByRequest(boolean isRefresh) {
        this.isRefresh = isRefresh;
        if (isRefresh) page = 1;
        // The request carries whichever search text is current, or null after the box was emptied.
        EasyAPI.getInstance().execute("http://203.0.113.10/app/expertssay?type,page,@content", this,
                new Object[]{type, page, searchContent});
    }

    public void onResult(APIEvent event) {
        APIData<ExpertsSayObj> data = event.getData();
        if (data.code == 0) {
            dismissErrorView();
            // A null or empty list ends paging. A toast is shown only when a search text was in
            // effect.
            expertssayVos = data.getData().expertssayVos;
            if (expertssayVos == null || expertssayVos.size() == 0) {
                if (!TextUtils.isEmpty(searchContent)) {
                    T.show("暂无您要搜索的内容,请更换搜索关键词试试");
                }
                more = false;
            } else {
                // Results arrived, so the keyboard is put away and load-more stays enabled.
                hideKeyboard();
                more = true;
            }
            if (isRefresh) {
                // A refresh builds a new adapter over this page and sets it on the list, which
                // discards earlier rows.
                adapter = new CommonAdapter<ExpertsSayObj.ExpertssayVosEntity>(ExpertsSayTypeActivity.this, expertssayVos, R.layout.faq_item_search) {
                    @Override
                    public void convert(ViewHolder holder, final ExpertsSayObj.ExpertssayVosEntity item) {
                        // Rows reuse the faq_item_search layout with its content and divider
                        // hidden, so only the title shows. Tapping the title opens the link in
                        // WebViewActivity with sharing on and this class's simple name as
                        // fromWhere.
                        holder.getView(R.id.faq_item_content).setVisibility(View.GONE);
                        holder.getView(R.id.faq_item_divider).setVisibility(View.GONE);
                        holder.setText(R.id.expert_tv, item.title, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                intent = new Intent(ExpertsSayTypeActivity.this, WebViewActivity.class);
                                intent.putExtra("url", item.link);
                                intent.putExtra("title", item.title);
                                intent.putExtra("share", true);
                                intent.putExtra("fromWhere", ExpertsSayTypeActivity.this.getClass().getSimpleName());
                                startActivity(intent);
                            }
                        });
                    }
                };
                lv_public.setAdapter(adapter);
                bgaRefreshLayout.endRefreshing();//刷新状态消失
            } else {
                bgaRefreshLayout.endLoadingMore();//加载状态消失
                // Load-more appends the page to the existing adapter and redraws the list.
                adapter.addMore(expertssayVos);
                adapter.notifyDataSetChanged();
            }
        } else {
            bgaRefreshLayout.endRefreshing();//刷新状态消失
            // A failed load-more steps page back: if page 4 fails, page returns to 3, so the next
            // load-more asks for 4 again.
            if (!isRefresh) page--;
            showErrorView();
        }
    }
}
