/*
 * Shows the expert-article screen, with a row of FAQ tags, an advert image, a contact email line
 * and a paged article list inside a pull-to-refresh layout. A refresh resets page to 1 and asks
 * QuestionController for the tag keywords, which come back through onGetTag. It also requests the
 * first article page, which comes back through onResult. A load-more request increments page
 * instead. getJSONByRequest records isRefresh before each request, and onResult uses it to either
 * rebuild the adapter or append to it. The search box forwards its text to ExpertsSearchActivity,
 * while taps on tags, articles and the advert open FAQListActivity or WebViewActivity.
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
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talnolin.Global;
import com.talnolin.activities.common.WebViewActivity;
import com.talnolin.activities.diagnosis.FAQListActivity;
import com.talnolin.activities.diagnosis.FAQTagActivity;
import com.talnolin.adapter.home.ExpertSayAdapter;
import com.talnolin.base.BaseActivityLB;
import com.talnolin.base.ViewHolder;
import com.talnolin.base.dao.APIData;
import com.talnolin.base.dao.wrapper.EasyAPI;
import com.talnolin.controllers.QuestionController;
import com.talnolin.model.loader.event.APIEvent;
import com.talnolin.utils.Lg;
import com.talnolin.utils.T;
import com.talnolin.views.FlowLayout;
import com.talnolin.views.ObservableScrollView;
import com.talnolin.views.ScaleScreenImageView;
import com.talnolin.vo.ExpertsSayObj;
import com.talnolin.vo.FAQTag;
import com.talnolin.vo.apis.FAQTagData;
import com.sortlistview.ClearEditText;

import java.util.ArrayList;
import java.util.List;

public class ExpertsSayActivity extends BaseActivityLB implements BGARefreshLayout.BGARefreshLayoutDelegate {
    @Bind(R.id.search_et_common)
    ClearEditText search_et_common;
    @Bind(R.id.email_tv)
    TextView email_tv;
    @Bind(R.id.to_top_iv)
    ImageView to_top_iv;
    @Bind(R.id.flowLayout)
    FlowLayout flowLayout;
    @Bind(R.id.all_tv)
    TextView all_tv;
    @Bind(R.id.expertsScrollView)
    ObservableScrollView expertsScrollView;
    private BGARefreshLayout bgaRefreshLayout;
    private ListView mDataLv;
    int type;
    ExpertSayAdapter adapter;
    /**
     * Page of articles last requested. It is reset to 1 on refresh and raised by one on load-more.
     * When that load fails it is lowered again, so the failed page is asked for next time.
     */
    int page = 1;
    /**
     * Mode of the request in flight. getJSONByRequest sets it, and onResult reads it to choose
     * between rebuilding the list and appending to it.
     */
    boolean isRefresh = true;
    /**
     * True while every tag is shown, false while the row is collapsed to the first nine.
     */
    boolean isExpand = false;
    ScaleScreenImageView ad_iv;
    private ExpertsSayObj expertsSayObj;
    private String searchContent;
    /**
     * Replaced wholesale by each successful tag response. setTag and the tag click listeners index
     * into whichever list is current.
     */
    private List<FAQTag> tags = new ArrayList<>();

    @Override
    protected Object setTitle() {
        return getIntent().getStringExtra("title");
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_expert1;
    }

    @Override
    public void initView() {
        // These three views are looked up by hand rather than bound. setListener dereferences all
        // of them, so it depends on initView having run first.
        bgaRefreshLayout = (BGARefreshLayout) getViewById(R.id.bgaRefreshLayout);
        mDataLv = (ListView) getViewById(R.id.lv);
        ad_iv = (ScaleScreenImageView) getViewById(R.id.ad_iv);
        search_et_common.setHint("搜索常见病或病症");
        showLoadingView();
    }

    @Override
    public void setListener() {
        bgaRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
        bgaRefreshLayout.setDelegate(this);
        ad_iv.setOnClickListener(this);
        all_tv.setOnClickListener(this);
        to_top_iv.setOnClickListener(this);
        // On the keyboard's search action, empty trimmed text only shows a prompt. Otherwise the
        // text goes to ExpertsSearchActivity in the bundle under searchContent. In both cases the
        // keyboard is hidden and true consumes the action; any other action returns false.
        search_et_common.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean isHandle = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchContent = search_et_common.getText().toString().trim();
                    if (TextUtils.isEmpty(searchContent)) {
                        T.show("请输入您要搜索的内容");
                    } else {
                        // bundle is a shared field, so it is cleared first to keep extras from an
                        // earlier forward out of this one.
                        bundle.clear();
                        bundle.putString("searchContent", searchContent);
                        bundle.putString("searchContent", searchContent);
                        forward(ExpertsSearchActivity.class, bundle);
                    }
                    hideKeyboard();
                    isHandle = true;
                }
                return isHandle;
            }
        });
        mDataLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the tapped article in WebViewActivity with its link, title and image, and
                // with sharing turned on.
                ExpertsSayObj.ExpertssayVosEntity entity = adapter.getItem(position);
                intent = new Intent(baseActivity, WebViewActivity.class);
                intent.putExtra("url", entity.link);
                intent.putExtra("title", entity.title);
                intent.putExtra("img_url", entity.images);
                intent.putExtra("share", true);
                startActivity(intent);
            }
        });
        expertsScrollView.setScrollListener(new ObservableScrollView.ScrollListener() {
            @Override
            public void scrollOritention(int oritention) {
                // Only the direction value 1 shows the back-to-top button; any other value hides
                // it.
                if (oritention == 1) {
                    to_top_iv.setVisibility(View.VISIBLE);
                } else {
                    to_top_iv.setVisibility(View.GONE);
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.search_et_common:
                forward(FAQTagActivity.class);
                break;
            case R.id.ad_iv:
                // The advert does nothing until onResult has stored a response that carries an
                // advert project.
                if (expertsSayObj == null || expertsSayObj.expertssayproejct == null) {
                    break;
                }
                intent = new Intent(this, WebViewActivity.class);
                intent.putExtra("url", expertsSayObj.expertssayproejct.link);
                intent.putExtra("title", expertsSayObj.expertssayproejct.title);
                startActivity(intent);
                break;
            case R.id.all_tv:
                //判断展开还是收起
                if (isExpand) {
                    all_tv.setText("展开全部标签(" + tags.size() + ")");
                    setTag(9);
                    flowLayout.relayoutToAlign();
                    isExpand = false;
                } else {
                    all_tv.setText("收起标签");
                    setTag(tags.size());
                    isExpand = true;
                }
                break;
            case R.id.to_top_iv:
                // Both the outer scroll view and the list go back to the top. The button stays
                // hidden until the scroll listener shows it again.
                expertsScrollView.setScrollY(0);
                mDataLv.setSelection(0);
                to_top_iv.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void getJSONByRequest(boolean isRefresh) {
        // Stored before the request, so onResult knows which mode the answer belongs to.
        ExpertsSayActivity.this.isRefresh = isRefresh;
        if (isRefresh) {
            page = 1;
            // Tags are fetched only on refresh; a load-more leaves the tag row as it is.
            QuestionController.getFAQKeyword(Global.getAccessToken(), this);
        } else {
            page++;
        }
        // Both modes send the same request: the type, the current page and no content filter. Text
        // search goes through ExpertsSearchActivity instead.
        EasyAPI.getInstance().execute("http://203.0.113.10/app/expertssay?type,page,@content", ExpertsSayActivity.this,
                new Object[]{type, page, null});
    }

    /**
     * Handles the tag response. If the tag list is null or empty the row and the toggle are
     * cleared and hidden.
     */
    public void onGetTag(APIEvent event) {
        APIData<FAQTagData> data = event.getData();
        // A non-zero code leaves the tag row and the toggle exactly as they were.
        if (data.code == 0) {
            tags = data.data.getTags();
            if (tags == null || tags.size() == 0) {
                flowLayout.removeAllViews();
                flowLayout.setVisibility(View.GONE);
                all_tv.setVisibility(View.GONE);
                return;
            }
            flowLayout.setVisibility(View.VISIBLE);
            all_tv.setVisibility(View.VISIBLE);
            all_tv.setText("展开全部标签(" + tags.size() + ")");
            // The row starts collapsed to match the expand label. With five tags, setTag(9) still
            // shows only five because of its bound check.
            setTag(9);
        }
    }

    private void setTag(int count) {
        // Rebuilds the row from scratch, inflating one faq_tag_item per shown tag.
        flowLayout.removeAllViews();
        // show at most count tags, never more than there are
        for (int i = 0; i < count && i < tags.size(); i++) {
            View v = getLayoutInflater().inflate(R.layout.faq_tag_item, null);
            TextView tv = (TextView) v.findViewById(R.id.content_tv);
            tv.setText(tags.get(i).getTag());
            // The index is copied to a final local for the listener, which looks the tag up in
            // tags at click time.
            final int finalI = i;
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getApplicationContext(), FAQListActivity.class);
                    intent.putExtra("tag", tags.get(finalI).getTag());
                    startActivity(intent);
                }
            });
            flowLayout.addView(v);
        }
    }

    /**
     * Handles one article page. On success it keeps the whole response for the advert click and
     * loads the advert image when one is given. On page 1 it also shows or hides the email line.
     * isMoreData follows whether this page had articles, so an empty page stops further load-more
     * calls.
     */
    public void onResult(APIEvent event) {
        APIData<ExpertsSayObj> data = event.getData();
        Lg.e("-----data-----" + data.toString());
        if (data.code == 0) {
            dismissErrorView();
            expertsSayObj = data.getData();
            if (expertsSayObj.expertssayproejct != null
                    && !TextUtils.isEmpty(expertsSayObj.expertssayproejct.images)) {
                ImageLoader.getInstance().displayImage(expertsSayObj.expertssayproejct.images, ad_iv, ViewHolder.options);
            }
            List<ExpertsSayObj.ExpertssayVosEntity> mDatas = new ArrayList<>();
            // mDatas is the response's hot article list and may be null; the check below treats
            // null like an empty page.
            mDatas = expertsSayObj.hotexpertssayVos;
            if (page == 1) {
                if (!TextUtils.isEmpty(data.data.expertssayEamil)) {
                    email_tv.setVisibility(View.VISIBLE);
                    email_tv.setText("医生投稿邮箱:  " + data.data.expertssayEamil);
                } else {
                    email_tv.setVisibility(View.GONE);
                }
            }
            if (mDatas == null || mDatas.size() == 0) {
                isMoreData = false;
            } else {
                isMoreData = true;
            }
            // A refresh replaces the adapter, which drops the old rows, and closes the header. A
            // load-more keeps the adapter and closes the footer. addData then gets the page
            // together with isRefresh.
            if (isRefresh) {
                adapter = new ExpertSayAdapter(ExpertsSayActivity.this);
                mDataLv.setAdapter(adapter);
                Lg.e("-----" + mDataLv.getVisibility());
                bgaRefreshLayout.endRefreshing();
            } else {
                bgaRefreshLayout.endLoadingMore();
            }
            adapter.addData(mDatas, isRefresh);
        } else {
            // Only the spinner for the current mode is closed. A failed load-more steps page back:
            // if page 3 fails, page returns to 2 and the next load-more requests 3 again.
            if (isRefresh) {
                bgaRefreshLayout.endRefreshing();
            } else {
                bgaRefreshLayout.endLoadingMore();
                page--;
            }
            showErrorView();
        }
    }

    @Override
    public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
        getJSONByRequest(true);
    }

    @Override
    public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
        // Requests only when the last page had data; the method returns false either way.
        if (isMoreData) {
            getJSONByRequest(false);
        }
        return false;
    }
}
