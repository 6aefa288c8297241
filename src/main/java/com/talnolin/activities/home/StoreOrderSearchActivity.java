/*
 * Searches store orders: the title bar gives way to a search box, and the keyboard's search action
 * with non-empty text stores the trimmed keyword in the static searchContent and fills a one-page
 * pager with an order fragment. The intent flag isHistoryOrder chooses that fragment and the
 * search hint. A static handler lets other code switch between the search box and the normal title
 * bar, and onDestroy clears both statics.
 */
package com.talnolin.activities.home;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.Bind;

import com.melviren.R;
import com.talnolin.base.BaseActivityLB;
import com.talnolin.base.BaseFragmentLB;
import com.talnolin.fragment.FtMallOrder;
import com.talnolin.fragment.FtStoreOrderList;
import com.talnolin.utils.T;
import com.sortlistview.ClearEditText;

/**订单查询*/
public class StoreOrderSearchActivity extends BaseActivityLB {
    @Bind(R.id.vp)
    ViewPager vp;
    @Bind(R.id.title_search_layout)
    View title_search_layout;
    public static final String SEARCH_CONTENT="searchContent";//搜索关键词
    @Bind(R.id.search_et_common)
    ClearEditText search_et_common;
    @Bind(R.id.cancel_tv)
    TextView cancel_tv;
    private boolean isHistoryOrder;
    /**
     * Shared entry for other code; ownHandler keeps this instance's handler so onDestroy releases
     * the static one only if it was not replaced.
     */
    public static Handler handler=null;
    private Handler ownHandler;
    public static String searchContent;
    @Override
    protected Object setTitle() {
        return "搜索结果";
    }

    @Override
    protected int getContentView() {
        return R.layout.act_store_order_search;
    }

    @Override
    public void initView() {
        setTitleLayoutIsVisible(false);
        title_search_layout.setVisibility(View.VISIBLE);
        isHistoryOrder = getIntent().getBooleanExtra("isHistoryOrder", false);
        search_et_common.setHint(isHistoryOrder?"搜索商品名称":"搜索订单编号或商品名称");

        handler=ownHandler=new Handler(){
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // what 1 shows the search box; any other value brings back the title bar and hides
                // the search box.
                if (msg.what==1){
                    setTitleLayoutIsVisible(false);
                    title_search_layout.setVisibility(View.VISIBLE);
                }else {
                    setTitleLayoutIsVisible(true);
                    title_search_layout.setVisibility(View.GONE);
                }
            }
        };
    }

    private FtMallOrder ftAllOrder;
    FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
        @Override
        public int getCount() {
            return 1;
        }
        @Override
        public Fragment getItem(int position) {
            // Both kinds of fragment get ALL_ORDER, so the search covers every status; the list
            // fragment serves history orders, FtMallOrder the rest.
            BaseFragmentLB fragment;
            if (isHistoryOrder) {
                FtStoreOrderList ftHistoryOrderList = new FtStoreOrderList();
                fragment =ftHistoryOrderList;
                Bundle bundle = new Bundle();
                bundle.putInt("orderType", StoreOrderListActivity.ALL_ORDER);
                ftHistoryOrderList.setArguments(bundle);

            } else {
                ftAllOrder = new FtMallOrder();
                Bundle bundle = new Bundle();
                bundle.putInt("orderType", StoreOrderListActivity.ALL_ORDER);
                ftAllOrder.setArguments(bundle);
                fragment =ftAllOrder;
            }
            return fragment;
        }
    };


    @Override
    public void getJSONByRequest(boolean isRefresh) {

    }

    @Override
    public void setListener() {
        cancel_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        search_et_common.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchContent=search_et_common.getText().toString().trim();
                    // An empty or whitespace-only keyword shows a prompt and leaves the pager as
                    // it is; either way the keyboard is hidden and the action is consumed.
                    if (TextUtils.isEmpty(searchContent)) {
                        T.show("请输入您要搜索的内容");
                    } else {
                        // Setting the adapter is what first fills the pager, so no page exists
                        // before a non-empty search.
                        vp.setAdapter(pagerAdapter);
                    }
                    hideKeyboard();
                    return true;
                }
                // Other editor actions return false so their default handling still runs.
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the keyword, drops messages still queued on this handler, and releases the static
        // handler only while it is still this one.
        searchContent=null;
        if (ownHandler != null) {
            ownHandler.removeCallbacksAndMessages(null);
            if (handler == ownHandler) {
                handler = null;
            }
            ownHandler = null;
        }
    }
}
