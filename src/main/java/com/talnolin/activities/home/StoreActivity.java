/*
 * Shows on-sale goods as pages, one per store category, along with a search box, a cart badge and
 * a category picker popup. getJSONByRequest starts the category request, and onResult fills
 * dataList, prepends a "全部" entry with id 0 and gives mAdapter to both the tab layout and the
 * pager. Each page is an FtStore that receives its category's typeId. The popup grid and the tabs
 * both read dataList, and picking a grid item moves the pager to the matching index. Results from
 * the cart screen are passed on to the fragment of the current page.
 */
package com.talnolin.activities.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;

import com.melviren.R;
import com.talnolin.base.BaseActivityLB;
import com.talnolin.base.CommonAdapter;
import com.talnolin.base.ViewHolder;
import com.talnolin.base.dao.APIData;
import com.talnolin.base.dao.wrapper.EasyAPI;
import com.talnolin.fragment.FtStore;
import com.talnolin.model.loader.event.APIEvent;
import com.talnolin.utils.Lg;
import com.talnolin.utils.SPUtils;
import com.talnolin.utils.T;
import com.talnolin.views.ViewPagerIndicator;
import com.talnolin.vo.StoreCategoryBean;
import com.sortlistview.ClearEditText;

import java.util.ArrayList;
import java.util.List;

/**
 * 在售商品列表
 */
public class StoreActivity extends BaseActivityLB {

    /**
     * Set to the current instance in initView and cleared in onDestroy while it still points at
     * that instance.
     */
    public static StoreActivity storeActivity;

    @Bind(R.id.back_iv)
    ImageView backIv;

    @Bind(R.id.search_et_common)
    ClearEditText search_et_common;

    @Bind(R.id.tab_layout)
    TabLayout tab_layout;

    @Bind(R.id.store_vp)
    ViewPager storeVp;

    @Bind(R.id.all_iv)
    View all_iv;

    @Bind(R.id.myViewPagerIndicator)
    ViewPagerIndicator myViewPagerIndicator;

    /**
     * Holds the most recently opened popup. Grid item listeners dismiss whatever this field holds
     * at click time, so rows reused from an earlier opening still close the current popup.
     */
    PopupWindow popupWindow;

    @Bind(R.id.amount_shopping_tv)
    public TextView amount_shopping_tv;
    @Bind(R.id.title_search_right_layout)
    View title_search_right_layout;


    /**
     * Empty until onResult, so mAdapter reports zero pages and onActivityResult forwards nothing
     * before the categories arrive.
     */
    List<StoreCategoryBean.StoreTypesEntity> dataList = new ArrayList<>();

    /**
     * Pages are built from dataList by position: the title comes from name and the fragment
     * argument "typeId" from id. For example, after onResult position 0 is the prepended entry, so
     * it gets the title "全部" and typeId 0.
     */
    FragmentPagerAdapter mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
        @Override
        public CharSequence getPageTitle(int position) {
            return dataList.get(position).name;
        }

        @Override
        public Fragment getItem(int position) {
            FtStore ft = new FtStore();
            Bundle args = new Bundle();
            args.putInt("typeId", dataList.get(position).id);
            ft.setArguments(args);
            Lg.e("--id---" + dataList.get(position).id);
            return ft;
        }

        @Override
        public int getCount() {
            return dataList.size();
        }

    };

    /**
     * Used when opening the cart screen. onActivityResult does not check it and forwards it
     * unchanged to the page fragment.
     */
    public static final int REQUEST_CODE = 1;

    /**
     * Name of the category shown as checked in the popup grid. It is set from the indicator each
     * time the popup opens and from the tapped item's text.
     */
    String categoryStr;
    /**
     * Built on the first popup opening and reused by later ones until onResult replaces dataList.
     */
    CommonAdapter adapter = null;//popwindow的item的adapter
    int index;

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every resume, defaulting to 0 when nothing is stored, so the badge picks up
        // changes made on other screens such as the cart.
        amount_shopping_tv.setText(String.valueOf(SPUtils.get(this, "shopping_cart_count", 0)));
    }

    @Override
    protected void onDestroy() {
        // Clears the static reference only while it still points here, because a newer instance
        // may already have replaced it in initView and must not lose it.
        if (storeActivity == this) {
            storeActivity = null;
        }
        super.onDestroy();
    }

    @Override
    protected Object setTitle() {
        return "";
    }

    @Override
    protected int getContentView() {
        // The default title bar is hidden before the layout id is returned.
        setTitleLayoutIsVisible(false);
        return R.layout.activity_store;
    }

    @Override
    public void initView() {
        // The loading view shown here stays up until onResult dismisses it.
        showLoadingView();
        storeActivity = this;
        search_et_common.setHint("搜索在售商品");
        title_search_right_layout.setVisibility(View.VISIBLE);
    }

    @Override
    public void setListener() {
        backIv.setOnClickListener(this);
        all_iv.setOnClickListener(this);
        title_search_right_layout.setOnClickListener(this);


        search_et_common.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled. Empty or blank text shows a prompt; otherwise
                // StoreSearchActivity opens with the trimmed text as "searchContent". The keyboard
                // is hidden in both cases and true consumes the action, while other actions return
                // false to keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchContent = search_et_common.getText().toString().trim();
                    if (TextUtils.isEmpty(searchContent)) {
                        T.show("请输入您要搜索的内容");
                    } else {
                        intent = new Intent(baseActivity, StoreSearchActivity.class);
                        intent.putExtra("searchContent", searchContent);
                        startActivity(intent);
                    }
                    hideKeyboard();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_iv:
                finish();
                break;
            case R.id.title_search_right_layout:
                // Opened for a result so that onActivityResult can pass the cart's outcome to the
                // current page.
                forward(ShoppingCartActivtiy.class, REQUEST_CODE, null);
                break;
            case R.id.all_iv:
                allPop(v);
                break;
        }
    }

    @Override
    public void getJSONByRequest(boolean isRefresh) {
        // The dialog raised here is dismissed in onResult.
        showDialog("数据加载中...");
        EasyAPI.getInstance().execute("http://203.0.113.1/app/petstore/types?", this, new Object[0]);
    }

    public void onResult(APIEvent event) {
        dismissDialog();
        dismissLoadingView();
        dismissErrorView();
        APIData<StoreCategoryBean> data = event.getData();
        // Code 0 is treated as success. Any other code shows the error view and leaves dataList
        // and the pages as they were.
        if (data.code == 0) {
            dataList = data.getData().storeTypes;
            // The popup adapter wrapped the old list, so it is dropped here and rebuilt around the
            // new list the next time the popup opens.
            adapter = null;
            //添加全部
            StoreCategoryBean.StoreTypesEntity entity = new StoreCategoryBean.StoreTypesEntity();
            entity.id = 0;
            entity.name = "全部";
            // Inserting at index 0 shifts every server category one page to the right. For
            // example, three returned types give four pages, the first with typeId 0.
            dataList.add(0, entity);
            // The same adapter supplies the tab titles and the pager pages, and setupWithViewPager
            // links tab selection to paging.
            tab_layout.setTabsFromPagerAdapter(mAdapter);
            storeVp.setAdapter(mAdapter);
            tab_layout.setupWithViewPager(storeVp);
        } else {
            showErrorView();
        }
    }


    /**
     * pop选择分类框
     */
    private void allPop(View v) {
        // Each opening inflates a fresh layout and PopupWindow, replacing popupWindow; only the
        // grid adapter is carried over between openings.
        View viewlayout = getLayoutInflater().inflate(R.layout.layout_gridview, null);
        popupWindow = new PopupWindow(viewlayout,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT, true);
        // The popup is full-screen and focusable, and the background drawable lets the back key
        // and outside touches dismiss it.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.popwindow_topToBottom_anim_style);
        popupWindow.showAsDropDown(findViewById(R.id.store_title_include));
        GridView all_category_gv = (GridView) viewlayout.findViewById(R.id.all_category_gv);
        if (adapter == null) {
            adapter = new CommonAdapter<StoreCategoryBean.StoreTypesEntity>(this, dataList, R.layout.wheel_text_item) {
                @Override
                public void convert(ViewHolder holder, StoreCategoryBean.StoreTypesEntity item) {
                    final RadioButton category_rbtn = (RadioButton) holder.getView(R.id.category_rbtn);
                    category_rbtn.setText(item.name);
                    //默认当前选中
                    if (category_rbtn.getText().equals(categoryStr)) {
                        category_rbtn.setChecked(true);
                    } else {
                        category_rbtn.setChecked(false);
                    }


                    category_rbtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            popupWindow.dismiss();
                            categoryStr = category_rbtn.getText().toString();
                            //循环所有的dataList
                            for (int i = 0; i < dataList.size(); i++) {
                                if (categoryStr.equals(dataList.get(i).name)) {
                                    if (storeVp != null) {
                                        storeVp.setCurrentItem(i);
                                    }
                                    break;
                                }
                            }
                        }
                    });
                }
            };
        }
        all_category_gv.setAdapter(adapter);
        //获取myViewPagerIndicator当前选中的值
        categoryStr = myViewPagerIndicator.getCheckedRbtnStr();
        viewlayout.findViewById(R.id.all_category_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });

        // Tapping ll_pop_parent, like all_category_btn, only closes the popup.
        viewlayout.findViewById(R.id.ll_pop_parent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Lg.e("-------onActivityResult------");
        // Only RESULT_OK is passed on, to the fragment the pager holds for the current page index.
        if (resultCode == Activity.RESULT_OK) {
            if (mAdapter != null && mAdapter.getCount() > 0) {
                Lg.e("-------resultCode == RESULT_OK------" + storeVp.getCurrentItem());
                // instantiateItem returns the fragment already attached for that index or creates
                // one. finishUpdate commits the pending transaction before the result is delivered
                // to that fragment.
                Fragment current = (Fragment) mAdapter.instantiateItem(storeVp, storeVp.getCurrentItem());
                mAdapter.finishUpdate(storeVp);
                current.onActivityResult(requestCode, resultCode, data);
            }
        }
    }
}
