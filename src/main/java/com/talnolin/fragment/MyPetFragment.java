/*
 * Shows the user's profile screen: avatar, phone, balance, points, coupons, spending totals,
 * shop-order badges and an eight-entry shortcut grid. onCreateView inflates the layout once
 * through ViewLoader with the inner MyPetViewModel, binds the views with ButterKnife and calls
 * getPets. The profile response then reaches MyPetViewModel.onNewData, which fills every widget,
 * and pull-to-refresh and retry repeat the same request. Balance and points are also cached in
 * SPUtils so onResume can repaint them. Static fields expose the current instance, its pet list
 * and a Handler that accepts order counts.
 */
package com.talnolin.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.easemob.chat.EMChat;
import com.melviren.R;
import com.talnolin.Global;
import com.talnolin.activities.BaseActivity;
import com.talnolin.activities.PetShow.MyPetShowActivity;
import com.talnolin.activities.booking.VIPActivity;
import com.talnolin.activities.home.ExchangeRecordActivity;
import com.talnolin.activities.home.JiFenStoreActivity;
import com.talnolin.activities.home.StoreOrderListActivity;
import com.talnolin.activities.mypet.CouponAct;
import com.talnolin.activities.mypet.EditPersonalDataActivity;
import com.talnolin.activities.mypet.InviteActivity;
import com.talnolin.activities.mypet.MyBookingOrderActivity;
import com.talnolin.activities.mypet.MyPetListAct;
import com.talnolin.activities.mypet.SettingsActivity;
import com.talnolin.activities.question.QuestionListActivity;
import com.talnolin.adapter.MyTypeAdapter;
import com.talnolin.base.dao.APIData;
import com.talnolin.base.dao.wrapper.EasyAPI;
import com.talnolin.controllers.ImageController;
import com.talnolin.controllers.PetController;
import com.talnolin.controllers.UserController;
import com.talnolin.kefu.ChatActivity;
import com.talnolin.model.loader.ViewLoader;
import com.talnolin.model.loader.event.APIEvent;
import com.talnolin.model.loader.impl.CommonViewModel;
import com.talnolin.utils.Lg;
import com.talnolin.utils.MyMath;
import com.talnolin.utils.SPUtils;
import com.talnolin.utils.T;
import com.talnolin.vo.MyTypeBean;
import com.talnolin.vo.Pet;
import com.talnolin.vo.User;
import com.talnolin.vo.apis.ShopData;
import com.talnolin.vo.apis.UserData;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的宠物界面
 */
public class MyPetFragment extends BaseFragment {

    /**
     * Bundle key under which the pet list is passed to MyPetListAct from the first grid entry.
     */
    public static final String MY_PET = "my_pet";
    /**
     * Static and shared. onNewData replaces it with the server's list, which may be null, and
     * onActivityResult appends to it, so readers must check for null.
     */
    public static List<Pet> pets = new ArrayList<>();
    /**
     * Set to the instance whose view was created. onDestroy clears it only while it still points
     * at that instance.
     */
    public static MyPetFragment petFragment;
    public static final int USER_REQUEST_CODE = 76;
    /**
     * Created in onCreateView. Each message must carry an integer list under order_num, read in
     * setOrderNum's parameter order.
     */
    public static Handler handler;
    @Bind(R.id.icon_img)
    ImageView iconImg;

    @Bind(R.id.isExpert_iv)
    ImageView isExpert_iv;

    @Bind(R.id.mobile_text)
    TextView mobileText;

    @Bind(R.id.my_balance_tv)
    TextView my_balance_tv;

    @Bind(R.id.my_points_tv)
    TextView my_points_tv;

    @Bind(R.id.my_discount_coupon_tv)
    TextView my_discount_coupon_tv;

    @Bind(R.id.total_times_tv)
    TextView total_time_tv;

    @Bind(R.id.total_prices_tv)
    TextView total_price_tv;

    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @Bind(R.id.gridview)
    GridView gridview;
    @Bind(R.id.order_all_num_tv)
    TextView order_all_num_tv;
    @Bind(R.id.order_non_payment_num_tv)
    TextView order_non_payment_num_tv;
    @Bind(R.id.order_unfilled_num_tv)
    TextView order_unfilled_num_tv;
    @Bind(R.id.order_not_receiving_num_tv)
    TextView order_not_receiving_num_tv;
    @Bind(R.id.orders_unvalued_num_tv)
    TextView orders_unvalued_num_tv;

    /**
     * Inflated once and kept across onCreateView calls, so the screen is not rebuilt when the
     * fragment's view is recreated.
     */
    View rootView;
    private ViewLoader mLoader;
    private MyPetViewModel mModel;
    private boolean mCreated;
    private final int reqCode = 3;
    /**
     * Copy of the latest pets as an ArrayList, the type Bundle.putParcelableArrayList needs. It is
     * non-null after onNewData.
     */
    private ArrayList<Pet> pet_list = new ArrayList<>();
    private User user;
    private MyTypeAdapter myTypeAdapter;
    /**
     * Grid items. Index i pairs typeName[i] with typeImg[i], and the position switch in
     * setListener relies on this order.
     */
    private List<MyTypeBean> myTypeBeanList = new ArrayList<>();
    private String[] typeName = new String[]{"爱宠档案", "积分商城", "我已求助", "我已晒脸", "我的预约", "联系客服", "设置", "邀请好友"};
    private int[] typeImg = new int[]{R.drawable.pet_file_ic, R.drawable.jifen_mall_ic, R.drawable.help_ic, R.drawable.pet_show_ic, R.drawable.my_bookings_ic,
            R.drawable.customer_ic, R.drawable.setting_ic, R.drawable.invite_friends_ic};
    /**
     * Both come from the profile response and are passed to VIPActivity. They stay null until
     * onNewData has run, and onGetBalanceResult also replaces balance.
     */
    private BigDecimal balance;
    private BigDecimal canWithdrawalAmountStr;
    @Bind(R.id.kefu_wx_tv)
    TextView kefu_wx_tv;
    @Bind(R.id.kefu_qq_tv)
    TextView kefu_qq_tv;

    public static final String INDEX = "index";
    public static final String IS_FROM_WHERE = "isFromWhere";

    /**
     * Attempt counter for getBalance. It is reset to 1 before each balance refresh and checked in
     * onGetBalanceResult.
     */
    private int count = 1;

    @Override
    public void onResume() {
        super.onResume();
        Lg.e(Global.getBundleMobile() + "---余额-----" + SPUtils.get("balance", "0"));
        // Paints cached values first. Balance was stored as a formatted string and points as the
        // raw credit value; before any response they default to "0" and 0.
        my_balance_tv.setText(String.valueOf(SPUtils.get("balance", "0")));
        my_points_tv.setText(String.valueOf(SPUtils.get("jifen", 0)));
        // For accounts flagged isOtherLogin, the phone comes from the bound-mobile value, with a
        // prompt hint when none is bound. Other accounts show the login mobile.
        if ((boolean) SPUtils.get("isOtherLogin", false)) {
            if (TextUtils.isEmpty(Global.getBundleMobile())) {
                mobileText.setHint("点击绑定手机");
            } else {
                mobileText.setText(Global.getBundleMobile());
            }
        } else {
            mobileText.setText(Global.getMobile());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The first call builds everything. Later calls reuse rootView, which must first be
        // detached from its previous parent, because a View can have only one parent and adding an
        // attached view fails.
        if (rootView == null) {
            petFragment = this;
            mModel = new MyPetViewModel();
            mLoader = new ViewLoader();
            // The model supplies the layout and content ids. getPets later passes this same loader
            // to UserController.getProfile, and the model's callbacks receive the result.
            rootView = mLoader.parseView(mModel, LayoutInflater.from(getActivity()), (BaseActivity) getActivity());

            ButterKnife.bind(this, rootView);
            ImageController.getInstance().displayRoundImage(Global.getUserIcon(), iconImg);
            // The loading view stays up until the model reports data; empty and error results
            // switch to the content view explicitly.
            mLoader.showLoadingView();
            getPets();
            mCreated = true;
            // Constructed on the main thread, so setOrderNum runs there. The list must have at
            // least five entries; for example, [7,1,0,2,3] shows a total of 7 and hides the third
            // badge.
            handler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    ArrayList<Integer> list = msg.getData().getIntegerArrayList("order_num");
                    setOrderNum(list.get(0), list.get(1), list.get(2), list.get(3), list.get(4));
                }

            };
        } else {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        // Refresh styling, the refresh listener, the click handlers and the adapter are set on
        // every call, including when rootView is reused.
        swipeRefreshLayout.setColorSchemeColors(Color.WHITE, Color.WHITE, Color.WHITE, Color.WHITE);
        swipeRefreshLayout.setProgressBackgroundColor(R.color.deep_green_color_399335);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getPets();
            }
        });
        setListener();
        // Seeded only once, with all eight entries at count 0, so the grid has items before the
        // first response. onNewData later rebuilds the list with counts.
        if (myTypeBeanList.isEmpty()) {
        for (int i = 0; i < typeName.length; i++) {
            if (i != 2 || i != 3) {
                myTypeBeanList.add(new MyTypeBean(typeName[i], typeImg[i], 0));
            }
        }
        }
        myTypeAdapter = new MyTypeAdapter(getActivity(), myTypeBeanList, R.layout.item_my_type);
        gridview.setAdapter(myTypeAdapter);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A newer instance may have replaced petFragment and handler, so only the owner clears
        // them and drops queued messages.
        if (petFragment == this) {
            petFragment = null;
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * Requests the profile with the stored access token, and the result goes to MyPetViewModel
     * through mLoader. Pull-to-refresh and onRetry call this too.
     */
    public void getPets() {
        UserController.getProfile(Global.getAccessToken(), mLoader);
    }

    private void setListener() {
        // Routes clicks to onClick for the two contact texts, the points, balance and coupon rows,
        // the profile header and the five order tabs.
        this.setOnClickListener(rootView, R.id.kefu_wx_tv, R.id.kefu_qq_tv, R.id.my_points_layout, R.id.my_balance_layout, R.id.my_discount_coupon_layout,
                R.id.mypet_user, R.id.order_all_tv, R.id.order_non_payment_tv, R.id.order_unfilled_tv, R.id.order_not_receiving_tv, R.id.orders_unvalued_tv);
        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Positions follow typeName. For example, position 0 opens the pet list with
                // pet_list as it stood after the last onNewData.
                switch (position) {
                    case 0://爱宠档案
                        Bundle bundle = new Bundle();
                        bundle.putParcelableArrayList(MyPetFragment.MY_PET, pet_list);
                        forward(MyPetListAct.class, bundle);
                        break;
                    case 1://积分商城
                        forward(JiFenStoreActivity.class);
                        break;
                    case 2://我已求助
                        Intent intent = new Intent(getActivity(), QuestionListActivity.class);
                        intent.putExtra("my_pet", true);
                        startActivity(intent);
                        break;
                    case 3://我已晒脸
                        forward(MyPetShowActivity.class);
                        break;
                    case 4://我的预约
                        forward(MyBookingOrderActivity.class);
                        break;
                    case 5://联系客服
                        // If the chat login is not done yet, only a login is started and a notice
                        // shown, so the user has to tap again to open the chat.
                        if (EMChat.getInstance().isLoggedIn()) {
                            forward(ChatActivity.class);
                        } else {
                            T.show("正在登录客服系统");
                            Global.loginIM();
                        }
                        break;
                    case 6://设置
                        forward(SettingsActivity.class);
                        break;
                    case 7://邀请好友
                        forward(InviteActivity.class);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Bundle bundle = new Bundle();
        // The profile header and the balance row both use request code 4, so onActivityResult
        // tells their results apart by the extras returned.
        switch (v.getId()) {
            case R.id.mypet_user:// 点击个人信息
                Intent intent = new Intent(getActivity(), EditPersonalDataActivity.class);
                intent.putExtra("user_phone", mobileText.getText().toString().trim());
                startActivityForResult(intent, 4);
                break;
            case R.id.my_balance_layout://余额
                Intent intent1 = new Intent(getActivity(), VIPActivity.class);
                // Same string as IS_FROM_WHERE.
                intent1.putExtra("isFromWhere", true);
                intent1.putExtra("balance", balance);
                intent1.putExtra("withdrawal_amount", canWithdrawalAmountStr);
                startActivityForResult(intent1, 4);
                break;
            case R.id.my_points_layout://积分
                Intent intent2 = new Intent(getActivity(), ExchangeRecordActivity.class);
                startActivity(intent2);
                break;
            case R.id.my_discount_coupon_layout://优惠券
                forward(CouponAct.class);
                break;
            case R.id.order_all_tv:
                // INDEX values 0 to 4 select the order tab and follow the same order as the badges
                // in setOrderNum.
                bundle.putInt(INDEX, 0);
                forward(StoreOrderListActivity.class, bundle);
                break;
            case R.id.order_non_payment_tv:
                bundle.putInt(INDEX, 1);
                forward(StoreOrderListActivity.class, bundle);
                break;
            case R.id.order_unfilled_tv:
                bundle.putInt(INDEX, 2);
                forward(StoreOrderListActivity.class, bundle);
                break;
            case R.id.order_not_receiving_tv:
                bundle.putInt(INDEX, 3);
                forward(StoreOrderListActivity.class, bundle);
                break;
            case R.id.orders_unvalued_tv:
                bundle.putInt(INDEX, 4);
                forward(StoreOrderListActivity.class, bundle);
                break;
            case R.id.kefu_qq_tv:
                // Expects text with a colon before the number, and the segment after the first
                // colon becomes uin. For example, "QQ:12345" gives uin=12345.
                String[] strings = kefu_qq_tv.getText().toString().trim().split(":");
                String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + strings[1];
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                break;
            case R.id.kefu_wx_tv:
                Intent intent4 = getActivity().getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                // null when WeChat is not installed
                if (intent4 != null) {
                    startActivity(intent4);
                }
                break;
        }
    }

    /**
     * The total is always shown. Each other badge is hidden when its count is 0 but still gets its
     * text; for example, (5,0,2,0,1) leaves the total, third and fifth badges visible.
     */
    private void setOrderNum(int all, int nonPay, int unfilledOrder, int notReceiving, int unvalued) {
        order_all_num_tv.setText(String.valueOf(all));
        order_non_payment_num_tv.setVisibility(nonPay == 0 ? View.GONE : View.VISIBLE);
        order_non_payment_num_tv.setText(String.valueOf(nonPay));
        order_unfilled_num_tv.setVisibility(unfilledOrder == 0 ? View.GONE : View.VISIBLE);
        order_unfilled_num_tv.setText(String.valueOf(unfilledOrder));
        order_not_receiving_num_tv.setVisibility(notReceiving == 0 ? View.GONE : View.VISIBLE);
        order_not_receiving_num_tv.setText(String.valueOf(notReceiving));
        orders_unvalued_num_tv.setVisibility(unvalued == 0 ? View.GONE : View.VISIBLE);
        orders_unvalued_num_tv.setText(String.valueOf(unvalued));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, and anything else leaves the screen as it is.
        if (resultCode != getActivity().RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 4:
                // A returned pet is registered with PetController and appended to the static list,
                // unless an equal one is already there.
                Pet pet = data.getParcelableExtra("pet");
                if (pet != null) {
                    Lg.e(getActivity(), "---添加的宠物----" + pet.toString());
                    PetController.addPet(pet);
                    if (pets == null) {
                        pets = new ArrayList<>();
                    }
                    if (!pets.contains(pet)) {
                        pets.add(pet);
                    }
                } else {
                    // When neither avatar nor name is returned, the balance is reloaded with a
                    // fresh retry count. Otherwise only a non-empty avatar is displayed, and the
                    // name extra is not used here.
                    if (TextUtils.isEmpty(data.getStringExtra("user_ic")) && TextUtils.isEmpty(data.getStringExtra("user_Name"))) {
                        count = 1;
                        getBalance();
                    } else {
                        String pic = data.getStringExtra("user_ic");
                        if (!TextUtils.isEmpty(pic)) {
                            ImageController.getInstance().displayRoundImage(pic, iconImg);
                        }
                    }
                }
                break;
        }
    }

    private void getBalance() {// 获取账户余额  getmestorerdvalue
        // Sends the balance request with the access token, passing this fragment as the receiver
        // of the response.
        EasyAPI.getInstance().execute("http://203.0.113.77/app/storedvlue/getmestorerdvalue?token", MyPetFragment.this, Global.getAccessToken());
    }


    /**
     * On code 0, the stored value is formatted, cached and shown. Otherwise the request repeats
     * while count is below 3: starting from 1, a failure at 1 sends a second request, a failure at
     * 2 a third, and a failure at 3 shows the notice, so at most three requests go out.
     */
    public void onGetBalanceResult(APIEvent event) {
        APIData<ShopData> data = event.getData();
        if (data.code == 0) {
            balance = data.data.userStoredvalue;
            SPUtils.put("balance", MyMath.doubleTrans(balance.doubleValue()));
            my_balance_tv.setText(String.valueOf(SPUtils.get("balance", "0")));
        } else {
            if (count < 3) {
                getBalance();
                count++;
            } else {
                T.show("获取余额失败");
            }
        }
    }


    /**
     * Gives ViewLoader the layout and content container ids and receives the profile results. Each
     * result callback stops the refresh spinner.
     */
    private class MyPetViewModel extends CommonViewModel<UserData> {

        @Override
        public int getLayoutId() {
            return R.layout.pet_activity_mypet;
        }

        @Override
        public int getContentId() {
            return R.id.common_content;
        }

        @Override
        public void onRetry() {
            // Retry repeats the same profile request.
            getPets();
        }

        @Override
        public void onNewData(UserData data) {
            swipeRefreshLayout.setRefreshing(false);
            myTypeBeanList.clear();
            try {
                // Index 2 carries talkcount and index 3 carries showcount as badge counts; every
                // other entry gets 0.
                for (int i = 0; i < typeName.length; i++) {
                    if (i == 2) {
                        myTypeBeanList.add(new MyTypeBean(typeName[i], typeImg[i], data.talkcount));
                    } else if (i == 3) {
                        myTypeBeanList.add(new MyTypeBean(typeName[i], typeImg[i], data.showcount));
                    } else {
                        myTypeBeanList.add(new MyTypeBean(typeName[i], typeImg[i], 0));
                    }
                }
                myTypeAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                // grid refresh failures are ignored
            }
            // pets may become null here, while pet_list is always a fresh non-null copy for the
            // pet list screen.
            pets = data.getPets();
            if (null != pets && !pets.isEmpty()) {
                pet_list = new ArrayList<>(pets);
            } else {
                pet_list = new ArrayList<>();
            }
            user = data.getUser();
            // Argument order must match setOrderNum: the total first, then the four in-progress
            // sums.
            setOrderNum(data.storeOrderSum, data.storeOrderIngSum, data.storeOrderIngDeliverSum, data.storeOrderIngShipmentsSum, data.storeOrderIngCommentSum);
            mobileText.setText(user.getMobile());
            // Saved so that onResume shows this number for isOtherLogin accounts.
            Global.saveBundleMobile(user.getMobile());
            balance = user.storedvalue;
            canWithdrawalAmountStr = user.giveBanlance;

            if (user.isexpert == 1) {
                isExpert_iv.setVisibility(View.VISIBLE);
            } else {
                isExpert_iv.setVisibility(View.GONE);
            }
            String my_points = String.valueOf(data.userCredit);
            SPUtils.put("jifen", data.userCredit);
            // Cached in SPUtils so onResume can paint balance and points before the next response.
            // The same formatted string is shown here.
            SPUtils.put("balance", MyMath.doubleTrans(balance.doubleValue()));
            my_balance_tv.setText(MyMath.doubleTrans(balance.doubleValue()));
            my_points_tv.setText(my_points);
            my_discount_coupon_tv.setText(String.valueOf(data.couponnum));
            total_price_tv.setText("累计消费总额:  " + getString(R.string.rmb) + MyMath.doubleTrans(data.storeordermoney));
            total_time_tv.setText("累计消费次数:  " + data.storeordernumber);

            if (null != pets) {
                for (Pet pet : pets) {
                    Lg.e("---onNewData---" + pet.isexistmedicalrecord);
                }
            } else {
                Lg.e("---获取的宠物--pets == null---");
            }
            return;
        }

        @Override
        public boolean onEmptyData() {
            swipeRefreshLayout.setRefreshing(false);
            // Empty and error responses still leave the loading view by showing the content view,
            // which keeps whatever values were shown before.
            mLoader.showContentView();
            return true;
        }

        @Override
        public boolean onErrorData(APIData data) {
            swipeRefreshLayout.setRefreshing(false);
            mLoader.showContentView();
            return true;
        }
    }
}
