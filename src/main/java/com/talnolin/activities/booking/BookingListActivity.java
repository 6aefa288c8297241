/*
 * Lists the shops returned for one category, pet and booking hour, and opens a shop's detail
 * screen on tap. onCreate reads the order, pet and category parcelables from the intent and builds
 * the list screen through ListViewLoader with the inner BookingListViewModel. It then starts the
 * load. BookingController.getShops receives the loader, and the model's onNewData fills the shared
 * ShopListAdapter. onNewData also stores the ShopData that startDetailActivity later reads.
 * onRetry and onRefresh both rerun the same request.
 */
package com.talnolin.activities.booking;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.melviren.R;
import com.talnolin.Global;
import com.talnolin.activities.HeadActivity;
import com.talnolin.adapter.booking.ShopListAdapter;
import com.talnolin.controllers.BookingController;
import com.talnolin.model.loader.ListViewLoader;
import com.talnolin.model.loader.impl.CommonListViewModel;
import com.talnolin.utils.Lg;
import com.talnolin.vo.Category;
import com.talnolin.vo.OrderRecord;
import com.talnolin.vo.Pet;
import com.talnolin.vo.Shop;
import com.talnolin.vo.apis.ShopData;

import java.util.List;

/**
 * 预约列表界面
 */
public class BookingListActivity extends HeadActivity implements AdapterView.OnItemClickListener {
    public static final String ORDER = "order";
    public static final String PET = "pet";
    public static final String CATEGORY = "category";

    private OrderRecord mOrder;
    private Pet pet;
    private ShopListAdapter mAdapter;
    private BookingListViewModel mModel;
    private ListViewLoader mLoader;
    private Category category;
    TextView empty_data_tv;
    /**
     * The booking hour taken from the order and sent with the shop query.
     */
    private long time;
    /**
     * The last loaded response. startDetailActivity reads the stored balance and activity text
     * from it, so it must be set before an item is clicked.
     */
    ShopData shopData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //getData from Intent
        mOrder = getIntent().getParcelableExtra(ORDER);
        pet = getIntent().getParcelableExtra(PET);
        mAdapter = new ShopListAdapter(this);
        category = getIntent().getParcelableExtra(CATEGORY);
        time = mOrder.getHour();
        //set content view by creating ListViewLoader and bind the model
        mLoader = new ListViewLoader();
        mModel = new BookingListViewModel();
        // The content view is set from the parsed model layout, which must happen before
        // findViewById can locate empty_data_tv below.
        View contentView = mLoader.parseView(mModel, LayoutInflater.from(this), this, false);
        setContentView(contentView);
        mLoader.getListView().setDivider(null);
        mLoader.showLoadingView();
        mLoader.getListView().setOnItemClickListener(this);
        empty_data_tv = (TextView)findViewById(R.id.empty_data_tv);
        //begin getData
        getData();
    }




    private void getData() {
        BookingController.getShops(Global.getAccessToken(), category.getCategoryname(), time, pet.getPid(), mLoader);

    }

    @Override
    protected String getTitleText() {
        return category.getCategoryname();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes the adapter's data list directly, so list positions must match adapter
        // positions.
        Shop shop = (Shop) mAdapter.getDatas().get(position);
        startDetailActivity(shop);
    }

    /**
     * Connects ListViewLoader callbacks to this activity. A load fetches every shop at once, so
     * hasMore is false and onLoadNext does nothing.
     */
    private class BookingListViewModel extends CommonListViewModel<ShopData> {

        @Override
        public void onRetry() {
            getData();
        }

        @Override
        public void onNewData(ShopData data) {
            shopData = data;
            List<Shop> listData = data.getShops();

            // Rows are appended to whatever the adapter already holds; only onClear empties it. A
            // null or empty shop list shows the empty-data text instead.
            if (listData != null && listData.size() > 0) {
                mAdapter.addAll(listData);
                empty_data_tv.setVisibility(View.GONE);
                Lg.e("-----1---");
            }else{
                empty_data_tv.setVisibility(View.VISIBLE);
                Lg.e("-----2---");
            }

        }

        @Override
        public void onLoadNext() {

        }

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
        public BaseAdapter getAdapter() {
            return mAdapter;
        }

        @Override
        public int getLayoutId() {
            return R.layout.pet_beauty_bath;
        }

        @Override
        public int getContentId() {
            return R.id.common_refreshlayout;
        }
    }

    /**
     * Forwards the shop, its secondary goods list, the user's stored balance and activity text
     * from the last response, and the original order and pet.
     */
    public void startDetailActivity(Shop shop) {
        Intent intent = new Intent(this, ShopDetailActivity.class);
        intent.putExtra("shop", shop);
        intent.putExtra("balance",shopData.userStoredvalue);
        intent.putExtra("intro",shopData.storedvalueActivity);
        intent.putParcelableArrayListExtra("subItems",shop.secondaryGoodsVos);
        intent.putExtra("order", mOrder);
        intent.putExtra("pet", pet);
        startActivity(intent);
    }
}
