/*
 * Shows the FAQ home screen: a banner of ads, a flow of keyword tags and a search box. onCreate
 * builds the layout through ViewLoader with the inner model, binds the views and sizes the banner,
 * then getTag sends two requests. The keyword request reports to the loader, and the model's
 * onNewData fills the tag flow through addView. The ad request receives the activity, and onGetAD
 * turns the ad list into banner images. Tapping a tag or pressing the keyboard's search key opens
 * FAQListActivity with the chosen text in the "tag" extra, and a retry sends both requests again.
 */
package com.talnolin.activities.diagnosis;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melviren.R;
import com.talnolin.Global;
import com.talnolin.activities.HeadActivity;
import com.talnolin.activities.common.WebViewActivity;
import com.talnolin.base.dao.APIData;
import com.talnolin.controllers.QuestionController;
import com.talnolin.model.loader.ViewLoader;
import com.talnolin.model.loader.event.APIEvent;
import com.talnolin.model.loader.impl.CommonViewModel;
import com.talnolin.utils.Lg;
import com.talnolin.utils.ScreenUtils;
import com.talnolin.utils.T;
import com.talnolin.views.BannerLayout;
import com.talnolin.vo.ADObj;
import com.talnolin.vo.FAQTag;
import com.talnolin.vo.apis.FAQTagData;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * FAQ首页
 */
public class FAQTagActivity extends HeadActivity {

    @Bind(R.id.diagnosis_search_edittext)
    EditText mSearchEditor;
    @Bind(R.id.dignosis_search_send)
    View mSendView;
    @Bind(R.id.flowLayout)
    TagFlowLayout flowLayout;
    @Bind(R.id.bannerLayout)
    BannerLayout bannerLayout;

    @Bind(R.id.search_et_common)
    EditText diagnosis_search_et;


    private FAQTagViewModel mModel;
    private ViewLoader mLoader;

    private int currentPage;

    private int index;

    private TextView home_tv_more;
    private TextView home_tv_more_news;


    private List<View> views = new ArrayList<>();
    private ImageView[] imageViews = null;


    private List<String> listADURLS = new ArrayList<>();


    private List<ADObj> listADObj = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mLoader = new ViewLoader();
        mModel = new FAQTagViewModel();
        View convertView = mLoader.parseView(mModel, LayoutInflater.from(this), this,
                false);
        setContentView(convertView);
        ButterKnife.bind(this);
        mSendView.setOnClickListener(this);
        mLoader.showLoadingView();
        diagnosis_search_et.setHint(R.string.diagnosis_search_hint);

        // The banner fills the screen width and is half as tall, using integer division: a
        // 1080-pixel-wide screen gives a 1080 by 540 banner.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(this), ScreenUtils.getScreenWidth(this) / 2);
        bannerLayout.setLayoutParams(lp);


        getTag();
    }


    private void getTag() {
        QuestionController.getFAQKeyword(Global.getAccessToken(), mLoader);

        QuestionController.getAD(this);

    }

    /**
     * The list is final so the click listener can index the same list that the tag adapter draws
     * from.
     */
    private void addView(final List<FAQTag> tags) {
        flowLayout.setAdapter(new TagAdapter<FAQTag>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, FAQTag faqTag) {
                TextView tv = (TextView) getLayoutInflater().inflate(R.layout.faq_tag_item,
                        flowLayout, false);
                tv.setText(faqTag.getTag());
                return tv;
            }
        });
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position,
                                      FlowLayout parent) {
                Intent intent = new Intent(getApplicationContext(), FAQListActivity.class);
                // The tag's position maps directly to the list entry, so the tapped text becomes
                // the search term of the results screen.
                intent.putExtra("tag", tags.get(position).getTag());
                startActivity(intent);
                return true;
            }
        });

//        软键盘搜索键触发搜索
        diagnosis_search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Trimming makes input of only spaces count as empty.
                    String searchContent = diagnosis_search_et.getText().toString().trim();
                    if (TextUtils.isEmpty(searchContent)) {
                        T.show("请输入您要搜索的内容");
                    } else {
                        Intent intent = new Intent(getApplicationContext(), FAQListActivity.class);
                        intent.putExtra("tag", searchContent);
                        startActivity(intent);
                    }
                    // The keyboard is hidden whether or not a search was started.
                    hideKeyboard();

                    return true;
                }
                // Actions other than search return false so the editor keeps its default handling.
                return false;
            }
        });
    }

    @Override
    protected String getTitleText() {
        // The title comes from the "title" extra of the Intent that opened this screen.
        return getIntent().getStringExtra("title");
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * Fills the banner from the ad response. The ads arrive inside FAQTagData, and the banner is
     * changed only when the response code is 0 and the ad list has at least one entry.
     */
    public void onGetAD(APIEvent event) {
        Lg.e("-----广告-----" + event.getData().toString());
        APIData<FAQTagData> data = event.getData();
        if (data.getCode() == 0) {
            // The list is kept in a field so the banner click listener reads the latest ads.
            listADObj = data.getData().adVos;

            if (listADObj != null && listADObj.size() > 0) {
                List<String> bannerlist = new ArrayList<>();
                for (int i = 0; i < listADObj.size(); i++) {
                    // Image URLs are added in the same order as listADObj, so a banner position is
                    // also the index of its ad's link.
                    bannerlist.add(listADObj.get(i).image);
                }
                bannerLayout.setViewUrls(bannerlist);
                bannerLayout.setOnBannerItemClickListener(new BannerLayout.OnBannerItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        Intent intent = new Intent(FAQTagActivity.this, WebViewActivity.class);
                        intent.putExtra("url", listADObj.get(position).link);
                        startActivity(intent);
                    }
                });
            }
        }
    }

    private class FAQTagViewModel extends CommonViewModel<FAQTagData> {

        @Override
        public int getLayoutId() {
            return R.layout.activity_diagnosis;
        }

        @Override
        public int getContentId() {
            return R.id.common_content;
        }

        @Override
        public void onRetry() {
            // A retry sends both the keyword request and the ad request again.
            getTag();
        }

        @Override
        public void onNewData(FAQTagData data) {
            List<FAQTag> tags = data.getTags();
            // Both a null and an empty tag list show the empty view instead of the tag flow.
            if (tags != null && tags.size() > 0) {
                addView(tags);
            } else {
                mLoader.showEmptyView();
            }

        }
    }
}
