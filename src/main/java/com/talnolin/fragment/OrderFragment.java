/*
 * Shows the current user's orders for one category as a list grouped by pet. onCreateView builds
 * the adapter, a ListViewLoader and an inner view model, then requests the orders through
 * BookingController with the access token and category name. When page data arrives, processDatas
 * groups the orders under their pets and hands both the pet order and the grouped map to the
 * adapter. Tapping a row opens the order's detail screen for a result, and a RESULT_OK answer
 * reloads the list. A floating button scrolls back to the top.
 */
package com.talnolin.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melviren.R;
import com.talnolin.Global;
import com.talnolin.activities.BaseActivity;
import com.talnolin.activities.mypet.OrderDetailActivity;
import com.talnolin.adapter.booking.OrderSectionAdapter;
import com.talnolin.controllers.BookingController;
import com.talnolin.model.loader.ListViewLoader;
import com.talnolin.model.loader.impl.CommonListViewModel;
import com.talnolin.vo.Pet;
import com.talnolin.vo.apis.OrderData;
import com.talnolin.vo.apis.page.PageOrderData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 订单列表
 */
public class OrderFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    /**
     * Loader, model and adapter are created together in onCreateView and shared by the inner
     * model, the listeners and processDatas.
     */
    private ListViewLoader mLoader;
    private OrderListViewModel mModel;
    private OrderSectionAdapter mAdapter;

    /**
     * Category sent with the order request and passed on to the detail screen. Set it through
     * setCategoryName before onCreateView, because the first request runs there and would
     * otherwise send null.
     */
    private String mCategoryName;

    public void setCategoryName(String categoryName) {
        this.mCategoryName = categoryName;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The adapter must exist before parseView, because the model handed to it returns mAdapter
        // from getAdapter.
        mAdapter = new OrderSectionAdapter(inflater);
        mLoader = new ListViewLoader();
        mModel = new OrderListViewModel();
        View view = mLoader.parseView(mModel, inflater, (BaseActivity) getActivity());
        // Binding comes after parseView so that to_top_iv is looked up in the inflated view.
        // setListener below uses to_top_iv and needs it bound first.
        ButterKnife.bind(this, view);
        mLoader.showLoadingView();
        mLoader.getListView().setOnItemClickListener(this);
        getDatas();
        setListener();
        return view;
    }

    @Bind(R.id.to_top_iv)
    ImageView to_top_iv;

    private void setListener() {
        // The loader reports whether the to-top button should show, and the button is made visible
        // or GONE to match.
        mLoader.setToTopViewIsVisiable(new ListViewLoader.ToTopViewIsVisiable() {
            @Override
            public void isVisiable(boolean isVisiable) {
                to_top_iv.setVisibility(isVisiable ? View.VISIBLE : View.GONE);
            }
        });
        to_top_iv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Jumps to the first row and hides the button at once.
                mLoader.getListView().setSelection(0);
                to_top_iv.setVisibility(View.GONE);
            }
        });
    }

    private void getDatas() {
        // The same call, with mLoader passed along, serves the first load, refresh and retry.
        BookingController.getMyOrder(Global.getAccessToken(), mCategoryName, mLoader);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK reloads the list, whatever the request code. The detail screen is started
        // with code 77.
        if (resultCode == Activity.RESULT_OK) {
            mLoader.onRefresh();
        }
    }

    /**
     * Sets up the loader for a single, unpaged list. hasMore is always false and onLoadNext does
     * nothing, so only refresh and retry request data again.
     */
    private class OrderListViewModel extends CommonListViewModel<PageOrderData> {

        @Override
        public void onLoadNext() {

        }

        @Override
        public void onRefresh() {
            getDatas();
        }

        @Override
        public void onClear() {
            mAdapter.clear();
        }

        @Override
        public int getLayoutId() {
            return R.layout.fragment_orders;
        }

        @Override
        public int getContentId() {
            return R.id.common_refreshlayout;
        }

        @Override
        public boolean hasMore() {
            return false;
        }

        @Override
        public BaseAdapter getAdapter() {
            return mAdapter;
        }

        @Override
        public void onRetry() {
            getDatas();
        }

        @Override
        public void onNewData(PageOrderData data) {
            // The orders come from getQuestions. A null or empty list shows the empty view and
            // leaves the adapter's previous groups untouched.
            List<OrderData> orders = data.getQuestions();
            if (orders != null && orders.size() > 0) {
                processDatas(orders);
            } else {
                mLoader.showEmptyView();
            }
        }

    }

    /**
     * 处理数据：按宠物分组订单
     *
     * @param orders
     */
    private void processDatas(List<OrderData> orders) {
        // Pets are kept in a list in the order they are first seen, while the map collects each
        // pet's orders in arrival order. For example, orders A (pet P), B (no pet) and C (pet P)
        // give pets [P, placeholder] and map {P: [A, C], placeholder: [B]}. Matching depends on
        // how Pet defines equals and hashCode.
        List<Pet> pets = new ArrayList<>();
        HashMap<Pet, List<OrderData>> datas = new HashMap<>();
        // One placeholder is made per call, with pid and petdesc set to "-1", and it collects
        // every order that has no pet.
        Pet generalPet = new Pet();
        generalPet.setPid("-1");
        generalPet.setPetdesc("-1");
        for (OrderData data : orders) {
            try {
                Pet pet = data.getPet();
                if (pet == null) {
                    pet = generalPet;
                }
                if (!pets.contains(pet)) {
                    pets.add(pet);
                }
                List<OrderData> temps = datas.get(pet);
                if (temps == null) {
                    temps = new ArrayList<OrderData>();
                    datas.put(pet, temps);
                }
                temps.add(data);
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }
        // The new map and pet list replace the adapter's data, then the list redraws.
        mAdapter.setmDatas(datas);
        mAdapter.setmPets(pets);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The selected order and the category go to OrderDetailActivity as extras. A RESULT_OK
        // return reaches onActivityResult, which reloads the list.
        final OrderData data = (OrderData) mAdapter.getItem(position);

        Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
        intent.putExtra("order", data);
        intent.putExtra("category", mCategoryName);
        startActivityForResult(intent, 77);
    }
}
