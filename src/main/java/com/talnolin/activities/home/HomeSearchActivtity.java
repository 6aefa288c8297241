/*
 * Runs a keyword search through QuestionController and lists the returned expert articles and
 * questions together in one ListView; tapping an item's title opens it in WebViewActivity. The
 * first keyword comes from the SEARCH_CONTENT extra. The keyboard search action clears the list
 * and starts a new search, and getJSONByRequest repeats the search for the stored keyword when it
 * is not empty. onSearchContent takes the response, shows the article count and appends both
 * result lists to list. It creates the adapter on the first result and only refreshes it after
 * that.
 */
package com.talnolin.activities.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.melviren.R;
import com.talnolin.activities.common.WebViewActivity;
import com.talnolin.base.BaseActivityLB;
import com.talnolin.base.CommonAdapter;
import com.talnolin.base.ViewHolder;
import com.talnolin.base.dao.APIData;
import com.talnolin.controllers.QuestionController;
import com.talnolin.model.loader.event.APIEvent;
import com.talnolin.utils.Lg;
import com.talnolin.utils.T;
import com.talnolin.vo.HomeSearchBean;

import java.util.ArrayList;
import java.util.List;

public class HomeSearchActivtity extends BaseActivityLB {
    public static final String SEARCH_CONTENT = "searchContent";
    @Bind(R.id.search_et_common)     EditText     diagnosis_search_et;
    @Bind(R.id.relatedContent_tv)    TextView     relatedContent_tv;
    @Bind(R.id.back_iv)              View         back_iv;
    @Bind(R.id.lv_search)            ListView     lv_search;
    CommonAdapter<HomeSearchBean.SearchVoEntity.ExpertssayVosEntity> adapter;
    private                          String       searchContent;
    /**
     * Rows shown on screen: cleared on each keyboard search and added to by each successful
     * response.
     */
    List<HomeSearchBean.SearchVoEntity.ExpertssayVosEntity> list = new ArrayList<>();

    @Override
    protected Object setTitle() {
        return null;
    }
    @Override
    protected int getContentView() {
        // The title bar is hidden here, when the layout id is requested, rather than in initView.
        setTitleLayoutIsVisible(false);
        return R.layout.activity_home_search;
    }
    @Override
    public void initView() {
        diagnosis_search_et.setHint("搜索常见病或病症");
        // Null when the extra is absent, in which case the field shows only the hint.
        searchContent = getIntent().getStringExtra(SEARCH_CONTENT);
        diagnosis_search_et.setText(searchContent);
    }
    @Override
    public void setListener() {
        back_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        diagnosis_search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean consumed = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchContent = diagnosis_search_et.getText()
                                                       .toString()
                                                       .trim();
                    // When the input is empty after trimming, a prompt is shown and no search is
                    // sent.
                    if (TextUtils.isEmpty(searchContent)) {
                        T.show("请输入您要搜索的内容");
                    } else {
                        // Old results are cleared, and an existing adapter is told at once, so
                        // stale rows disappear before the new response arrives.
                        list.clear();
                        if (adapter != null) adapter.notifyDataSetChanged();
                        QuestionController.search(HomeSearchActivtity.this, searchContent);
                    }

                    // Every search action hides the keyboard and is consumed, empty input
                    // included.
                    hideKeyboard();
                    consumed = true;
                }
                return consumed;
            }
        });
    }
    @Override
    public void getJSONByRequest(boolean isRefresh) {
        // No request is sent when no keyword is stored, for example when the activity was opened
        // without the extra.
        if (!TextUtils.isEmpty(searchContent)) QuestionController.search(this, searchContent);
    }
    public void onSearchContent(APIEvent event) {
        APIData<HomeSearchBean> data = event.getData();
        if (data.code == 0) {
            dismissErrorView();
            HomeSearchBean homeSearchBean = data.data;
            relatedContent_tv.setVisibility(View.VISIBLE);
            // The label shows articleNumber from the response, not the size of list.
            relatedContent_tv.setText("相关内容( " + homeSearchBean.searchVo.articleNumber + " )");

            // Expert articles are appended first, then questions, so questions always follow
            // articles; a null part is skipped.
            if (homeSearchBean.searchVo.expertssayVos != null) {
                list.addAll(homeSearchBean.searchVo.expertssayVos);
            }
            if (homeSearchBean.searchVo.questionVos != null) {
                list.addAll(homeSearchBean.searchVo.questionVos);
            }
            for (int i = 0; i < list.size(); i++)
                Lg.e("--------" + list.get(i).title);

            // The adapter is created only on the first successful response; later responses just
            // notify it.
            if (adapter == null) {
                adapter = new CommonAdapter<HomeSearchBean.SearchVoEntity.ExpertssayVosEntity>(this, list, R.layout.faq_item_search) {

                    @Override
                    public void convert(ViewHolder holder, final HomeSearchBean.SearchVoEntity.ExpertssayVosEntity item) {
                        // Each row hides faq_item_content and shows the title in expert_tv. Only
                        // the title is clickable, and a tap passes title and link to the web view
                        // with sharing on.
                        holder.setHideView(R.id.faq_item_content).setText(R.id.expert_tv, item.title, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                intent = new Intent(HomeSearchActivtity.this, WebViewActivity.class);
                                intent.putExtra("title", item.title);
                                intent.putExtra("url", item.link);
                                intent.putExtra("share", true);
                                startActivity(intent);
                            }
                        });
                    }
                };
                lv_search.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        } else {
            // On failure the list is left as it is and the error view is shown.
            showErrorView();
        }
    }
}
