/*
 * Shows all comments for the shop passed in the intent, one page at a time. ListViewLoader builds
 * the screen from the inner model, and getComments hands that loader to BookingController with the
 * shop id. The model's onNewData appends comments to the shared adapter and records whether more
 * exist. The first load, refresh and retry send no cursor, and further pages send the id of the
 * last loaded comment.
 */
package com.talnolin.activities.booking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;

import com.melviren.R;
import com.talnolin.Global;
import com.talnolin.activities.HeadActivity;
import com.talnolin.adapter.booking.ShopCommentListAdapter;
import com.talnolin.controllers.BookingController;
import com.talnolin.model.loader.ListViewLoader;
import com.talnolin.model.loader.impl.CommonListViewModel;
import com.talnolin.vo.Shop;
import com.talnolin.vo.ShopUserComment;
import com.talnolin.vo.apis.ShopCommentData;

import java.util.List;

public class ShopCommentListActivity extends HeadActivity {

    private Shop mShop;

    private ShopCommentListAdapter mAdapter;
    private ListViewLoader mLoader;
    private ShopCommentListViewModel mModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mAdapter = new ShopCommentListAdapter(this);
        // The shop extra is required, because getComments reads its id on every request.
        mShop = getIntent().getParcelableExtra("shop");

        mLoader = new ListViewLoader();
        mModel = new ShopCommentListViewModel();
        View v = mLoader.parseView(mModel, LayoutInflater.from(this), this, false);
        setContentView(v);
        mLoader.showLoadingView();
        getComments(null);
    }

    @Override
    protected String getTitleText() {
        return "所有评论";
    }

    private void getComments(String scid) {
        // scid is null for the first page; 30 is the page size sent with each request.
        BookingController.getShopComments(Global.getAccessToken(), mShop.getSid(), scid, 30, mLoader);
    }

    private class ShopCommentListViewModel extends CommonListViewModel<ShopCommentData> {

        private boolean more;

        @Override
        public BaseAdapter getAdapter() {
            return mAdapter;
        }

        @Override
        public void onLoadNext() {
            List<ShopUserComment> list = mAdapter.getDatas();
            // With no loaded comments there is no cursor, so no request is made.
            if (list != null && list.size() > 0) {
                getComments(list.get(list.size() - 1).getCid());
            }
        }

        @Override
        public boolean hasMore() {
            return more;
        }

        @Override
        public void onRefresh() {
            getComments(null);
        }

        @Override
        public void onClear() {
            mAdapter.clear();
        }

        @Override
        public int getLayoutId() {
            return R.layout.booking_shop_commentlist;
        }

        @Override
        public int getContentId() {
            return R.id.common_refreshlayout;
        }

        @Override
        public void onRetry() {
            getComments(null);
        }

        @Override
        public void onNewData(ShopCommentData data) {
            // Each response overwrites more, and hasMore reports it.
            more = data.isHasmore();
            List<ShopUserComment> list = data.getsComments();
            if (list != null && list.size() > 0) {
                mAdapter.addAll(list);
            } else if (mAdapter.getCount() == 0) {
                mLoader.showEmptyView();
            }
        }
    }
}
