/*
 * Shows store orders in five tabs, one radio button per status, kept in step with a pager whose
 * pages are order fragments, each given an order type code. The chosen tab is copied into the
 * public static orderType and index, next to a static reference to the live activity. setData puts
 * per-status counts into the tab labels and sends them to a handler of MyPetFragment. While the
 * screen is up it also starts and binds a floating-button service whose button opens the history
 * order list; the button is shown on resume, hidden on pause, and the service is stopped on
 * destroy.
 */
package com.talnolin.activities.home;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import cn.finalteam.floatviewfinal.service.FloatViewService;
import cn.finalteam.floatviewfinal.widget.FloatView;

import com.melviren.R;
import com.talnolin.base.BaseActivityLB;
import com.talnolin.fragment.FtMallOrder;
import com.talnolin.fragment.MyPetFragment;
import com.talnolin.utils.Lg;
import com.talnolin.views.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class StoreOrderListActivity extends BaseActivityLB {

    @Bind(R.id.all_order_rbtn)
    RadioButton allOrderRbtn;
    @Bind(R.id.non_payment_order_rbtn)
    RadioButton nonPaymentOrderRbtn;
    @Bind(R.id.not_receiving_order_rbtn)
    RadioButton notReceivingOrderRbtn;
    @Bind(R.id.unvalued_order_rbtn)
    RadioButton unvaluedOrderRbtn;
    @Bind(R.id.order_radioGroup)
    RadioGroup order_radioGroup;
    @Bind(R.id.unfilled_order_rbtn)
    RadioButton unfilled_order_rbtn;
    @Bind(R.id.vp)
    ViewPager vp;
    //全部订单、待付款、待发货、待收货、待评价
    public static final int ALL_ORDER=1,NO_PAY=2,UNFILLED=5,NOT_RECEIVING=3,UNVALUED=4;
    public static final int WHAT=99;
    /**
     * Maps tab position to order type code, so this order must match both the radio buttons' order
     * in the group and the pager positions; for example tab 2 (awaiting shipment) gives UNFILLED,
     * code 5, not 3.
     */
    int[] orderTypes = {ALL_ORDER,NO_PAY,UNFILLED,NOT_RECEIVING,UNVALUED};
    private List<Fragment> fragmentList=new ArrayList<>();

    public static final String ORDER_NUM="order_num";
    private FloatViewService mFloatViewService;

    public static List<String> titleList=new ArrayList<>();
    public static StoreOrderListActivity storeOrderListActivity;
    /**
     * Type code of the tab last selected, rewritten by initView and both listeners.
     */
    public static int orderType;
    /**
     * Holds the start tab from the intent, then the position of the page the adapter most recently
     * built, which need not be the page on screen.
     */
    public static int index;
    @Override
    protected Object setTitle() {
        return "商品订单";
    }

    @Override
    protected int getContentView() {
        clickRight_layout(R.layout.search_store_order_layout,StoreOrderSearchActivity.class);
        return R.layout.act_store_order_list;
    }

    @Override
    public void initView() {
        storeOrderListActivity=this;

        // The extra picks the opening tab and must be 0 to 4, since it indexes orderTypes and the
        // radio group's children directly; without it the first tab opens.
        index=getIntent().getIntExtra("index",0);
        orderType=orderTypes[index];
        vp.setAdapter(pagerAdapter);
        ((RadioButton)order_radioGroup.getChildAt(index)).setChecked(true);
        vp.setCurrentItem(index);
        try {
            //开启悬浮窗
            Intent intent = new Intent(this, FloatViewService.class);
            // Starting the service as well as binding it keeps it running apart from this binding;
            // the button appears once mServiceConnection receives the binder.
            startService(intent);
            bindService(intent, mServiceConnection, BIND_AUTO_CREATE);
        }catch (Exception e){
            Lg.e("-----开启悬浮窗异常----"+e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Writes each count into its tab label and sends the same five counts, in tab order, as an
     * integer list under ORDER_NUM; nothing is sent while MyPetFragment has no handler, and the
     * message's what keeps its default 0.
     */
    public void setData(int all,int nonPay,int unfilledOrder,int notReceiving,int unvalued){

        Lg.e("-----unvalued-----"+unvalued);
        allOrderRbtn.setText("全部订单("+all+")");
        nonPaymentOrderRbtn.setText("待付款("+nonPay+")");
        unfilled_order_rbtn.setText("待发货("+unfilledOrder+")");
        notReceivingOrderRbtn.setText("待收货("+notReceiving+")");
        unvaluedOrderRbtn.setText("待评价("+unvalued+")");
        ArrayList<Integer> orderNumList=new ArrayList();
        orderNumList.add(all);
        orderNumList.add(nonPay);
        orderNumList.add(unfilledOrder);
        orderNumList.add(notReceiving);
        orderNumList.add(unvalued);
        if (MyPetFragment.handler!=null){
            Message msg=new Message();
            bundle = new Bundle();
            bundle.putIntegerArrayList(ORDER_NUM,orderNumList);
            msg.setData(bundle);
            MyPetFragment.handler.sendMessage(msg);
        }
    }

    @Override
    public void getJSONByRequest(boolean isRefresh) {

    }

    @Override
    public void setListener() {
        // Checking a radio button sets orderType and moves the pager to the matching page; the ids
        // are handled in the same order as orderTypes.
        order_radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.all_order_rbtn:
                        orderType=orderTypes[0];
                        vp.setCurrentItem(0);
                        break;
                    case R.id.non_payment_order_rbtn:
                        orderType=orderTypes[1];
                        vp.setCurrentItem(1);
                        break;
                    case R.id.unfilled_order_rbtn:
                        orderType=orderTypes[2];
                        vp.setCurrentItem(2);
                        break;
                    case R.id.not_receiving_order_rbtn:
                        orderType=orderTypes[3];
                        vp.setCurrentItem(3);
                        break;
                    case R.id.unvalued_order_rbtn:
                        orderType=orderTypes[4];
                        vp.setCurrentItem(4);
                        break;
                }
            }
        });


        // Swiping works the other way, checking the radio button at the page position, so tab and
        // page stay in step whichever one the user moves.
        vp.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                orderType=orderTypes[position];
                Lg.e(position+"-----SimpleOnPageChangeListener-----"+orderType);

                ((RadioButton)order_radioGroup.getChildAt(position)).setChecked(true);
            }
        });
    }
    FragmentPagerAdapter pagerAdapter= new FragmentPagerAdapter(getSupportFragmentManager()) {
        @Override
        public int getCount() {
          return orderTypes.length;
        }

        @Override
        public Fragment getItem(int position) {
            index=position;
            Lg.e("--当前fragment位置--position--"+position+"--orderType---"+orderType);

            FtMallOrder ftAllOrder = new FtMallOrder();
            Bundle bundle = new Bundle();
            bundle.putInt("orderType",orderTypes[position]);
            ftAllOrder.setArguments(bundle);
            return ftAllOrder;
        }
    };
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Lg.e("---onActivityResult--orderType---"+orderType);
        // the page on show; pagerAdapter.getItem would make a new one that shows nothing
        getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp + ":" + vp.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        // Stops and unbinds the floating-view service; the static reference is cleared only if no
        // newer instance has replaced it.
        destroy();
        if (storeOrderListActivity == this) {
            storeOrderListActivity = null;
        }
        super.onDestroy();
    }

    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            mFloatViewService = ((FloatViewService.FloatViewServiceBinder) iBinder)
                    .getService();
            showFloatingView();
            mFloatViewService.getFloatView().setOnClickListenerFloatView(new FloatView.OnClickListenerFloatView() {
                @Override
                public void onClick(View v) {
                    forward(StoreHistoryOrderListActivity.class);
                }
            });
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // With the reference null, showFloatingView and hideFloatingView do nothing.
            mFloatViewService = null;
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        hideFloatingView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        showFloatingView();
    }

    public void showFloatingView(){
        if(mFloatViewService != null){
            mFloatViewService.showFloat();
        }
    }

    public void hideFloatingView(){
        if(mFloatViewService != null){
            mFloatViewService.hideFloat();
        }
    }

    @Override
    public void destroy() {
        try {
            //关闭悬浮窗
            Intent intent = new Intent(this, FloatViewService.class);
            // Exceptions are ignored, for instance unbindService throwing when the connection was
            // never bound.
            stopService(intent);
            unbindService(mServiceConnection);
        }catch (Exception e){}
    }
}
