/*
 * Shows FAQ search results for the term passed in the "tag" extra. onCreate builds the list screen
 * through ListViewLoader using the inner model, fills the search box with the term, shows the
 * loading view and sends the first request. The model appends the returned FAQs to the shared
 * adapter, or shows the empty view when none arrive. The search button stores new text in mTag,
 * which getData reads on each request. Tapping a result opens its answer in WebViewActivity and
 * closes this screen.
 */
package com.talnolin.activities.diagnosis;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melviren.R;
import com.talnolin.Global;
import com.talnolin.activities.HeadActivity;
import com.talnolin.activities.common.WebViewActivity;
import com.talnolin.adapter.faq.FAQAdapter;
import com.talnolin.controllers.QuestionController;
import com.talnolin.model.loader.ListViewLoader;
import com.talnolin.model.loader.impl.CommonListViewModel;
import com.talnolin.utils.T;
import com.talnolin.vo.FAQ;
import com.talnolin.vo.apis.FAQData;

import java.util.List;

public class FAQListActivity extends HeadActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    @Bind(R.id.diagnosis_search_edittext)
    EditText mEditor;
    private FAQListViewModel mModel;
    /**
     * Current search term: taken from the Intent, replaced by search(), and sent by every getData
     * call.
     */
    private String mTag;
    private FAQAdapter mAdapter;
    private ListViewLoader mLoader;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTag = getIntent().getStringExtra("tag");
        mAdapter = new FAQAdapter(this);
        mLoader = new ListViewLoader();
        mModel = new FAQListViewModel();
        View contentView = mLoader.parseView(mModel, LayoutInflater.from(this), this, false);
        setContentView(contentView);
        // Binding must follow setContentView so the search box can be found, and must come before
        // mEditor is used on the next line.
        ButterKnife.bind(this);
        mEditor.setText(mTag);
        contentView.findViewById(R.id.dignosis_search_send).setOnClickListener(this);
        mLoader.showLoadingView();
        mLoader.getListView().setOnItemClickListener(this);
        getData();
    }

    @Override
    protected String getTitleText() {
        return "搜索结果";
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped position is used directly as an index into the adapter's data list.
        FAQ faq = mAdapter.getDatas().get(position);
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("url", faq.getAnswer().getAnswerurl());
        intent.putExtra("title", "自我诊断");
        intent.putExtra("realtitle", faq.getQuestion());
        intent.putExtra("share", true);
        intent.putExtra("fromWhere", this.getClass().getSimpleName());
        startActivity(intent);
        // Closing this screen means Back from the answer page skips these results.
        finish();
    }

    @Override
    public void onClick(View v) {
        search();
    }

    /**
     * 搜索
     */
    private void search() {
        String content = mEditor.getText().toString();
        // Empty text only shows a hint; mTag and the current results stay as they are.
        if (TextUtils.isEmpty(content)) {
            T.show("请先输入内容");
        } else {
            // mTag is updated before the refresh so the next request sends the new term, for
            // example "cough" instead of the original tag.
            mTag = content;
            mLoader.showLoadingView();
            mLoader.onRefresh();
        }

    }

    private void getData() {
        // The loader is passed as the receiver of the response rather than this activity.
        QuestionController.getFAQSearch(Global.getAccessToken(), mTag, mLoader);
    }


    private class FAQListViewModel extends CommonListViewModel<FAQData> {
        @Override
        public BaseAdapter getAdapter() {
            return mAdapter;
        }

        @Override
        public void onLoadNext() {
        }

        /**
         * Results come as a single page: there is never more to load, and onLoadNext does nothing.
         */
        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public void onRefresh() {
            getData();
        }

        @Override
        public void onClear() {
            mAdapter.clear();
        }

        @Override
        public int getLayoutId() {
            return R.layout.activity_faq_list;
        }

        @Override
        public int getContentId() {
            return R.id.common_refreshlayout;
        }

        @Override
        public void onRetry() {
            getData();
        }

        @Override
        public void onNewData(FAQData data) {
            List<FAQ> faqs = data.getFaqs();
            // Both a null list and an empty list lead to the empty view.
            if (faqs != null && faqs.size() > 0) {
                mAdapter.addAll(faqs);
            } else {
                mLoader.showEmptyView();
            }

        }
    }

}
