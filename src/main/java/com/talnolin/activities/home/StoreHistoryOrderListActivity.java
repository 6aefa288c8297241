/*
 * Shows history orders in five status tabs: a radio group above a ViewPager whose pages are order
 * list fragments, one per orderTypes entry. The starting tab comes from the "index" intent extra;
 * afterwards the radio group and the pager keep each other in step, and both write the chosen type
 * code into static orderType. setData fills the button labels with counts and forwards them to
 * MyPetFragment's handler, and activity results go to the current page's fragment.
 */
package com.talnolin.activities.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.melviren.R;
import com.talnolin.base.BaseActivityLB;
import com.talnolin.fragment.FtStoreOrderList;
import com.talnolin.fragment.MyPetFragment;
import com.talnolin.utils.Lg;
import com.talnolin.views.ViewPager;

import java.util.ArrayList;

/**
 * desc:商品历史订单列表
 */
public class StoreHistoryOrderListActivity extends BaseActivityLB {

    public static final int ALL_ORDER = 1;//全部订单
    public static final int NO_PAY = 2;//未付款订单
    public static final int UNFILLED = 5;//待发货
    public static final int NOT_RECEIVING = 3;//待收货
    public static final int UNVALUED = 4;//待评价
    public static final int WHAT = 99;
    public static final String ORDER_NUM = "order_num";//订单类型数量
    public static final String IS_HISTORY_ORDER = "isHistoryOrder";
    /**
     * Static, so other classes can read the last position and type without an instance; index is
     * also overwritten by the adapter's getItem.
     */
    public static int index;
    public static int orderType;

    /**
     * Points at the most recently initialized instance; onDestroy clears it only if it still
     * points at the one being destroyed.
     */
    public static StoreHistoryOrderListActivity storeOrderListActivity;

    @Bind(R.id.all_order_rbtn)
    RadioButton allOrderRbtn;
    @Bind(R.id.non_payment_order_rbtn)
    RadioButton nonPaymentOrderRbtn;
    @Bind(R.id.not_receiving_order_rbtn)
    RadioButton notReceivingOrderRbtn;
    @Bind(R.id.order_radioGroup)
    RadioGroup order_radioGroup;
    @Bind(R.id.unfilled_order_rbtn)
    RadioButton unfilled_order_rbtn;
    @Bind(R.id.unvalued_order_rbtn)
    RadioButton unvaluedOrderRbtn;
    @Bind(R.id.vp)
    ViewPager vp;//viewpager

    /**
     * Array position is the tab and page position, the value is the type code: position 2 gives
     * UNFILLED = 5 and position 3 gives NOT_RECEIVING = 3. The order must match the radio buttons
     * in order_radioGroup.
     */
    int[] orderTypes = {ALL_ORDER, NO_PAY, UNFILLED, NOT_RECEIVING, UNVALUED};//订单类型

    @Override
    protected Object setTitle() {
        return "商品历史订单";
    }

    @Override
    protected int getContentView() {
        //右上角"搜索"
        clickRight_layout(R.layout.search_store_order_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes IS_HISTORY_ORDER = true to StoreOrderSearchActivity in the shared bundle
                // field.
                bundle = new Bundle();
                bundle.putBoolean(IS_HISTORY_ORDER, true);
                forward(StoreOrderSearchActivity.class, bundle);
            }
        });
        return R.layout.act_store_order_list;
    }

    @Override
    public void initView() {
        storeOrderListActivity = this;

        /**
         * 1.为viewpager设置适配器
         */
        vp.setAdapter(pagerAdapter);

        /**
         * 2.获取订单类型id
         */
        index = getIntent().getIntExtra("index", 0);
        // index must be 0 to 4; a larger extra throws here. With no extra, index 0 selects
        // ALL_ORDER.
        orderType = orderTypes[index];
        // getChildAt assumes the group's children are exactly the five radio buttons in orderTypes
        // order; any other child at that position breaks the cast.
        RadioButton radioButton = (RadioButton) order_radioGroup.getChildAt(index);//获得该单选按钮控件
        radioButton.setChecked(true);
        vp.setCurrentItem(index);
    }

    /**
     * 给提醒数字赋值
     */
    public void setData(int allNum, int payNum, int unfilledNum, int receiveNum, int valueNum) {
        Lg.e("-----unvalued-----" + valueNum);
        //获得单选按钮控件，并为其设置文字
        allOrderRbtn.setText("全部订单(" + allNum + ")");
        nonPaymentOrderRbtn.setText("待付款(" + payNum + ")");
        unfilled_order_rbtn.setText("待发货(" + unfilledNum + ")");
        notReceivingOrderRbtn.setText("待收货(" + receiveNum + ")");
        unvaluedOrderRbtn.setText("待评价(" + valueNum + ")");

        //为我的订单导航提醒信息赋值
        ArrayList<Integer> mList = new ArrayList<>();
        // Added in the same order as orderTypes, so list position matches tab position.
        mList.add(allNum);
        mList.add(payNum);
        mList.add(unfilledNum);
        mList.add(receiveNum);
        mList.add(valueNum);

        //通过MyPetFragment的handler发送各类订单数量
        if (MyPetFragment.handler != null) {
            Message msg = new Message();
            bundle = new Bundle();
            bundle.putIntegerArrayList(ORDER_NUM, mList);
            msg.setData(bundle);
            MyPetFragment.handler.sendMessage(msg);
        }

    }

    @Override
    public void setListener() {
        /**
         * 1.单选按钮的选中事件
         */
        order_radioGroup.setOnCheckedChangeListener(
                new RadioGroup.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(RadioGroup group, int checkId) {
                        switch (checkId) {
                            case R.id.all_order_rbtn:
                                // Each case pairs a button with its position; setCurrentItem then
                                // fires onPageSelected, which re-checks the already checked
                                // button, so the two listeners do not loop.
                                orderType = orderTypes[0];
                                vp.setCurrentItem(0);
                                break;
                            case R.id.non_payment_order_rbtn:
                                orderType = orderTypes[1];
                                vp.setCurrentItem(1);
                                break;
                            case R.id.unfilled_order_rbtn:
                                orderType = orderTypes[2];
                                vp.setCurrentItem(2);
                                break;
                            case R.id.not_receiving_order_rbtn:
                                orderType = orderTypes[3];
                                vp.setCurrentItem(3);
                                break;
                            case R.id.unvalued_order_rbtn:
                                orderType = orderTypes[4];
                                vp.setCurrentItem(4);
                                break;
                        }
                    }
                }
        );

        /**
         * 2.ViewPager滑动事件
         */
        vp.setOnPageChangeListener(
                new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                        // Swiping keeps orderType and the checked button in step with the page;
                        // position is always below getCount, so the lookup stays in range.
                        orderType = orderTypes[position];
                        Lg.e(position + "-----SimpleOnPageChangeListener-----" + orderType);
                        RadioButton radioButton = (RadioButton) order_radioGroup.getChildAt(position);//获得该单选按钮
                        radioButton.setChecked(true);//单选按钮选中
                    }
                }
        );

    }

    FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

        @Override
        public int getCount() {
            return orderTypes.length;
        }

        @Override
        public Fragment getItem(int position) {
            // The adapter may create neighbouring pages too, so index holds the position of the
            // last page created, not necessarily the page on screen.
            index = position;
            Lg.e("--当前fragment位置--position--" + position + "--orderType---" + orderType);
            FtStoreOrderList ftAllOrder = new FtStoreOrderList();
            Bundle bundle = new Bundle();
            bundle.putInt("orderType", orderTypes[position]);
            ftAllOrder.setArguments(bundle);
            return ftAllOrder;
        }
    };

    @Override
    public void getJSONByRequest(boolean b) {
    }

    @Override
    protected void onDestroy() {
        // Guard so a newer instance's reference is not cleared by an older one being destroyed.
        if (storeOrderListActivity == this) {
            storeOrderListActivity = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Lg.e("---onActivityResult--orderType---" + orderType);
        pagerAdapter.startUpdate(vp);
        // instantiateItem between startUpdate and finishUpdate returns the fragment already added
        // for the current page, or creates one through getItem if none exists, without keeping a
        // separate reference.
        Fragment current = (Fragment) pagerAdapter.instantiateItem(vp, vp.getCurrentItem());
        pagerAdapter.finishUpdate(vp);
        current.onActivityResult(requestCode, resultCode, data);
    }
}
