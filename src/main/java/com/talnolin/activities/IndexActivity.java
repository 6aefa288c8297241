/*
 * Hosts the app's main five-tab screen: a tab adapter swaps the fragments of mFragments in
 * tab_content as the radio group changes, and each change rebuilds the header and its right-hand
 * controls from the tab index. Creation wires location updates, a chat connection listener, a push
 * broadcast receiver, update checks, a balance fetch and the one-time phone-binding and welcome
 * overlays. Chat message events are listened for only from onResume until onStop. Tab state lives
 * in static fields assigned by the latest instance, and activity results go to the fragment whose
 * index equals the request code.
 */
package com.talnolin.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.amap.api.location.AMapLocation;
import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.melviren.R;
import com.talnolin.Global;
import com.talnolin.activities.PetShow.ReleasePetShowActivity;
import com.talnolin.activities.home.HomeSearchActivtity;
import com.talnolin.activities.home.ShoppingCartActivtiy;
import com.talnolin.activities.home.StoreSearchActivity;
import com.talnolin.activities.login.RegistActivity;
import com.talnolin.activities.message.HomeMsgActivity;
import com.talnolin.activities.question.ReleaseHelpActivity;
import com.talnolin.base.FragmentTabAdapter;
import com.talnolin.base.dao.APIData;
import com.talnolin.base.dao.wrapper.EasyAPI;
import com.talnolin.fragment.HomeFragment;
import com.talnolin.fragment.MyPetFragment;
import com.talnolin.fragment.PetShowFt;
import com.talnolin.fragment.SeekHelpFt;
import com.talnolin.fragment.StoreHomeFt;
import com.talnolin.kefu.ChatActivity;
import com.talnolin.kefu.DemoHelper;
import com.talnolin.model.loader.event.APIEvent;
import com.talnolin.utils.AutoUpdateUtils;
import com.talnolin.utils.Lg;
import com.talnolin.utils.LocationUtils;
import com.talnolin.utils.MyMath;
import com.talnolin.utils.SPUtils;
import com.talnolin.utils.T;
import com.talnolin.vo.apis.ShopData;
import com.sortlistview.ClearEditText;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements the chat event callback and the location callback; both are registered from this
 * activity's lifecycle methods.
 */
public class IndexActivity extends HeadActivity implements EMEventListener, LocationUtils.OnLocationChanged {
    private ImageView mReddotView;


    /**
     * Holds the resource id of the checked tab, not an index. It is static, so it is kept across
     * instances and re-applied to the title in onResume; onCreate resets it to 0, which matches no
     * case in setTitle.
     */
    private static int checkedid = 0;
    static FragmentTabAdapter tabAdapter;
    /**
     * Order fixes the tab index: 0 home, 1 store, 2 help, 3 pet show, 4 mine. onActivityResult and
     * the position checks depend on this order.
     */
    private Fragment[] mFragments = {new HomeFragment(), new StoreHomeFt(), new SeekHelpFt(), new PetShowFt(), new MyPetFragment()};
    private MyConnectionListener connectionListener = null;
    /**
     * Counts balance requests for the retry in onGetBalanceResult. It starts at 1, so failures
     * trigger at most two retries, three requests in all.
     */
    int count = 1;
    @Bind(R.id.rl_bind_phone_layout)
    View rl_bind_phone_layout;//第三方登录绑定手机号

    @Bind(R.id.ok_tv)
    View ok_tv;
    @Bind(R.id.no_tv)
    View no_tv;
    @Bind(R.id.panImageView)
    View panImageView; //首页图片层

    private TextView help_release_tv; //宠物互助发布
    private ImageView right_iv;
    @Bind(R.id.search_et)
    View diagnosis_search_et;
    /**
     * Null until the store tab is first shown. setStoreTitle rebinds it to each newly inflated
     * header, and onResume refreshes it only once it is set.
     */
    private TextView amount_shopping_tv;//购物车的数量
    /**
     * One handler serves the overlay buttons and the home search box. setListener makes the search
     * box non-focusable, so a tap here opens the search screen instead of the keyboard.
     */
    View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.no_tv://不需要绑定手机号
                    rl_bind_phone_layout.setVisibility(View.GONE);
                    // Declining the binding still shows the welcome image when the first-login
                    // flag is set, because onCreate shows that image directly only for login type
                    // 0.
                    if(Global.isFirstLogin())
                    panImageView.setVisibility(View.VISIBLE);
                    break;
                case R.id.panImageView://首页关闭层图片
                    panImageView.setVisibility(View.GONE);
                    // Clearing the flag keeps the image from coming back on later launches.
                    Global.setFirstLogin(false);
                    break;
                case R.id.ok_tv://前往绑定手机好，注册页面
                    Intent intent = new Intent(IndexActivity.this, RegistActivity.class);
                    intent.putExtra("from_my_pet", true);
                    startActivity(intent);
                    rl_bind_phone_layout.setVisibility(View.GONE);
                    break;
                case R.id.search_et:
                    Intent intent1 = new Intent(IndexActivity.this, HomeSearchActivtity.class);
                    startActivity(intent1);
                    break;
            }

        }
    };
    //接收推送的广播接收者
    private BroadcastReceiver mReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Does nothing before onCreate has found the red dot view. Otherwise it also records
            // the unread state globally, so later tab switches and launches show the dot.
            if (mReddotView != null) {
                mReddotView.setVisibility(View.VISIBLE);
                Global.unread();
            }
        }
    };

    @Override
    public void onEvent(EMNotifierEvent event) {
        // Only the two event types registered in onResume arrive here. The data is a single
        // message for new messages and a list for offline ones.
        switch (event.getEvent()) {
            case EventNewMessage: {
                EMMessage message = (EMMessage) event.getData();
                //提示新消息
                DemoHelper.getInstance().getNotifier().onNewMsg(message);
                break;
            }
            case EventOfflineMessage: {
                List<EMMessage> messages = (List<EMMessage>) event.getData();
                DemoHelper.getInstance().getNotifier().onNewMesg(messages);
                break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applies the stored tab id. After a fresh onCreate it is 0, which sets no title.
        setTitle(checkedid);
        DemoHelper.getInstance().pushActivity(this);
        // Pairs with the unregister in onStop, so message events reach this screen only from
        // resume until stop.
        EMChatManager.getInstance().registerEventListener(this, new EMNotifierEvent.Event[]{EMNotifierEvent.Event.EventNewMessage, EMNotifierEvent.Event.EventOfflineMessage});
        //当前为求助页时刷新数据
        if (tabAdapter.getCurrentTab() == 2 && SeekHelpFt.handler != null)
            SeekHelpFt.handler.sendEmptyMessage(SeekHelpFt.WHAT);
           // Picks up cart count changes made elsewhere, read back from shared preferences with 0
           // as the default.
           if (amount_shopping_tv != null) {
            amount_shopping_tv.setText(String.valueOf(SPUtils.get("shopping_cart_count", 0)));
        }
        Lg.e("log","----  tabAdapter.getCurrentTab()------"+tabAdapter.getCurrentTab());
    }

    /**
     * 判断当前是否有网络连接
     *
     * @param context
     * @return
     */
    private static boolean haveConnectivy(Context context) {
        // Returns true as soon as getActiveNetworkInfo gives a non-null object, so onCreate shows
        // the network hint only when no network is active.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //定位工具初始化
        LocationUtils.initLocation();
        // This activity becomes the location callback, so each fix is uploaded by
        // onLocationChanged.
        LocationUtils.setOnLocationChanged(this);
        // 注册一个监听连接状态的listener
        connectionListener = new MyConnectionListener();
        // Removed again in onDestroy.
        EMChatManager.getInstance().addConnectionListener(connectionListener);
        if (!haveConnectivy(this)) {
            T.show("请选择你的网络");
        }
        AutoUpdateUtils.updateBaidu(this, true);
        AutoUpdateUtils.update360(this, true);
        // The layout must be set before ButterKnife.bind and the getViewById lookups below, which
        // read their views from it.
        setContentView(R.layout.activity_index);
        setTitleView(getLayoutInflater().inflate(R.layout.home_ft_title_layout, null)); //默认头布局为主页头布局
        ButterKnife.bind(this);

        mReddotView = (ImageView) getViewById(R.id.reddot_iv);

        //宠物互助发布
        help_release_tv = (TextView) getViewById(R.id.help_release_tv);

        nestRadioGroup = (RadioGroup) getViewById(R.id.nestRadioGroup);
        //切换头布局里的右边布局  启动拍照，提问和留言
        right_iv = (ImageView) getViewById(R.id.right_iv);

        //监听广播
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.talnolin.mypush");
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(mReceiver, filter);

        if (Global.isMsgUnReaded()) {
            Lg.e("------未读通知----");
            mReddotView.setVisibility(View.VISIBLE);
        } else {
            Lg.e("------已读通知----");
            mReddotView.setVisibility(View.GONE);
        }


        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
            }
        };
        // Created before setListener, which attaches the tab change listener to this adapter. It
        // is static so that gotoPage can reach it.
        tabAdapter = new FragmentTabAdapter(this, mFragments, R.id.tab_content,
                nestRadioGroup);
        checkedid = 0; // a new index screen opens on its first tab
        // Position 0 makes onRight open the message screen until a tab change updates it.
        position = 0;
        setListener();
        // Caches the stored-value balance in preferences; onGetBalanceResult handles the retries.
        getBalance();
        //当第一次登录的时候显示
        // 0 无登录  1 微博 2 微信  3 qq
        if (Global.getLoginType() != 0) {
            // Each login type has its own preference flag that defaults to true. The binding
            // prompt shows once per type, and only while no mobile number is stored. Example: a
            // first WeChat-type login with no number shows it and sets isWXFirtstLogin to false,
            // so the next launch skips it.
            switch (Global.getLoginType()) {
                case 1:
                    if ((boolean) SPUtils.get("isWBFirtstLogin", true) && TextUtils.isEmpty(Global.getMobile())) {
                        rl_bind_phone_layout.setVisibility(View.VISIBLE);
                        SPUtils.put("isWBFirtstLogin", false);
                    }
                    break;
                case 2:
                    if ((boolean) SPUtils.get("isWXFirtstLogin", true) && TextUtils.isEmpty(Global.getMobile())) {
                        rl_bind_phone_layout.setVisibility(View.VISIBLE);
                        SPUtils.put("isWXFirtstLogin", false);
                    }
                    break;
                case 3:
                    Lg.e("--1----" + SPUtils.get("isQQFirtstLogin", true));
                    if ((boolean) SPUtils.get("isQQFirtstLogin", true) && TextUtils.isEmpty(Global.getMobile())) {
                        rl_bind_phone_layout.setVisibility(View.VISIBLE);
                        SPUtils.put("isQQFirtstLogin", false);
                        Lg.e("--2----" + SPUtils.get("isQQFirtstLogin", true));
                    }
                    break;
            }
        }
        //当第一次登陆的时候弹出一个图片层

        if (Global.isFirstLogin()&&Global.getLoginType()==0) {
            panImageView.setVisibility(View.VISIBLE);
            Global.setFirstLogin(false);
        }
    }

    private void setListener() {
        //不需要绑定手机号
        no_tv.setOnClickListener(click);
        //前去绑定手机号
        ok_tv.setOnClickListener(click);
        diagnosis_search_et.setFocusable(false);
//        让输入框失去焦点就不会弹出软键盘了
        diagnosis_search_et.setOnClickListener(click);
        panImageView.setOnClickListener(click);

        // 设置切换监听器，监听切换的位置
        tabAdapter.setOnRgsExtraCheckedChangedListener(new FragmentTabAdapter.OnRgsExtraCheckedChangedListener() {

            @Override
            public void OnRgsExtraCheckedChanged(RadioGroup radioGroup, int checkedId, int index) {

                IndexActivity.checkedid = checkedId;
                IndexActivity.position = index;

                // Chooses the header by current tab: the home header for 0, the store header with
                // cart and search for 1, and the common header for the rest.
                if (tabAdapter.getCurrentTab() == 0) {
                    setTitleView(getLayoutInflater().inflate(R.layout.home_ft_title_layout, null));
                } else if (tabAdapter.getCurrentTab() == 1) {
                    setStoreTitle();
                } else {
                    setTitleView(getLayoutInflater().inflate(R.layout.common_title_layout, null));
                }
                setTitle(checkedId);
                // Example: switching to index 3 shows the camera icon, which onRight maps to the
                // pet show release screen. Indexes 0 and 4 fall to the last branch, with the
                // message icon and a red dot driven by the unread flag.
                if (position == 1) {
                    help_release_tv.setVisibility(View.GONE);
                    right_iv.setVisibility(View.GONE);
                    mReddotView.setVisibility(View.GONE);
                } else if (position == 2) {
                    help_release_tv.setVisibility(View.VISIBLE);
                    right_iv.setVisibility(View.GONE);
                    mReddotView.setVisibility(View.GONE);
                } else if (position == 3) {
                    right_iv.setImageResource(R.drawable.photo_ic);
                    right_iv.setVisibility(View.VISIBLE);
                    mReddotView.setVisibility(View.GONE);
                    help_release_tv.setVisibility(View.GONE);
                } else {
                    mReddotView.setVisibility(Global.isMsgUnReaded() ? View.VISIBLE : View.GONE);
                    right_iv.setImageResource(R.drawable.common_home_message);
                    right_iv.setVisibility(View.VISIBLE);
                    help_release_tv.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Holds the index of the selected tab. The tab listener writes it and onRight reads it; being
     * static, it is shared by all instances.
     */
    public static int position;

    /**
     * 设置标题
     *
     * @param checkedId
     */
    @Override
    public void setTitle(int checkedId) {
        // Besides the title, writes the is_help preference, which is true only for the help tab.
        // An id that matches no case, such as the initial 0, changes nothing.
        switch (checkedId) {
            case R.id.index_bottom_home:
                setHeadTitle("优宠管家");
                SPUtils.put("is_help", false);
                break;
            case R.id.index_bottom_order:
                setHeadTitle("在线预约");
                SPUtils.put("is_help", false);
                break;
            case R.id.index_bottom_video:
                setHeadTitle("求助");
                SPUtils.put("is_help", true);
                // Selecting the help tab also asks the help fragment to refresh when its handler
                // exists.
                if (SeekHelpFt.handler != null)
                    SeekHelpFt.handler.sendEmptyMessage(SeekHelpFt.WHAT);
                break;
            case R.id.index_bottom_mengchongxiu:
                setHeadTitle("晒脸");
                SPUtils.put("is_help", false);
                break;
            case R.id.index_bottom_mine:
                setHeadTitle(Global.getUserName());
                SPUtils.put("is_help", false);
                break;
        }

    }


    private void setStoreTitle() {
        // Inflated anew on every switch to the store tab, so the listeners below are attached to
        // fresh views each time.
        final View view = getLayoutInflater().inflate(R.layout.store_ft_title_layout, null);
        setTitleView(view);
        amount_shopping_tv = (TextView) view.findViewById(R.id.amount_shopping_tv);//购物车不同的数量
        View shopCarLayout = view.findViewById(R.id.title_search_right_layout); //购物车点击布局
        final ClearEditText search_et_common = (ClearEditText) view.findViewById(R.id.search_et_common);//搜索框
        amount_shopping_tv.setText(String.valueOf(SPUtils.get("shopping_cart_count", 0)));
        shopCarLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//购物车
                Intent intent = new Intent(IndexActivity.this, ShoppingCartActivtiy.class);
                // Request code 1 sends the result through onActivityResult to the store fragment
                // at index 1.
                startActivityForResult(intent, 1);
            }
        });
        //商城搜索功能
        search_et_common.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; other editor actions return false for
                // default handling. Empty or blank text shows a hint instead of opening the search
                // screen, and the keyboard is hidden either way.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String searchContent = search_et_common.getText().toString().trim();
                    if (TextUtils.isEmpty(searchContent)) {
                        T.show("请输入您要搜索的内容");
                    } else {
                        Intent intent = new Intent(IndexActivity.this, StoreSearchActivity.class);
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

    private void getBalance() {
        EasyAPI.getInstance().execute("http://203.0.113.10/app/storedvlue/getmestorerdvalue?token",
                this, Global.getAccessToken());
    }

    public void onGetBalanceResult(APIEvent event) {
        APIData<ShopData> data = event.getData();
        // Code 0 stores the formatted balance under "balance". Otherwise it retries while count is
        // below 3: count 1 retries and becomes 2, count 2 retries and becomes 3, and the next
        // failure stops.
        if (data.code == 0) {
            SPUtils.put("balance", MyMath.doubleTrans(data.data.userStoredvalue.doubleValue()));
        } else if (count < 3) {
            getBalance();
            count++;
        }
    }

    @Override
    protected int getRightId() {
        return R.layout.common_head_message;
    }

    @Override
    public String getTitleText() {
        return getResources().getString(R.string.activity_index_title);
    }

    @Override
    protected int getLeftId() {
        return -1;
    }

    @Override
    protected void onRight(View view) {
        Lg.e("----右上角点击事件----");
        // Reads the static position set by the tab listener. Indexes 3 and 2 open release screens
        // with request codes equal to their index, so results return to that fragment. Any other
        // index marks messages read, hides the dot and opens the message list.
        if (position == 3) {
            startActivityForResult(new Intent(this, ReleasePetShowActivity.class), 3);
        } else if (position == 2) {
            startActivityForResult(new Intent(this, ReleaseHelpActivity.class), 2);
        } else {
            Global.readed();
            mReddotView.setVisibility(View.GONE);
            Intent intent = new Intent(IndexActivity.this, HomeMsgActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Set in onCreate and used by gotoPage to check a tab button.
     */
    static RadioGroup nestRadioGroup;

    /**
     * Switches tabs by checking the radio button at the given child index, which fires the tab
     * listener. It expects the buttons to be the group's direct children in tab order, and it only
     * logs when no screen has created the adapter.
     */
    public static void gotoPage(int page) {
        if (tabAdapter != null) {
            ((RadioButton) nestRadioGroup.getChildAt(page)).setChecked(true);
        } else {
            Lg.e("---tabAdapter==null----" + (tabAdapter == null));
        }
    }


    public class MyConnectionListener implements EMConnectionListener {
        @Override
        public void onConnected() {
        }

        @Override
        public void onDisconnected(final int error) {
            // Moves the callback to the UI thread before logging out and finishing the chat
            // screen.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Both codes log out and close the open chat screen; any other disconnect code
                    // is ignored.
                    if (error == -1023) {
                        // 帐号已经被移除
                        DemoHelper.getInstance().logout(true, null);
                        if (ChatActivity.activityInstance != null) {
                            ChatActivity.activityInstance.finish();
                        }
                    } else if (error == -1014) {
                        // 帐号在其他设备登陆
                        DemoHelper.getInstance().logout(true, null);
                        if (ChatActivity.activityInstance != null) {
                            ChatActivity.activityInstance.finish();
                        }
                    }
                }
            });

        }
    }

    /**
     * Assigned in onCreate to a handler that only calls through to the default handling.
     */
    public static Handler handler;

    /**
     * Request codes equal fragment indexes, and onActivityResult forwards results by this match.
     */
    public static final int requestCode0 = 0;
    public static final int requestCode1 = 1;
    public static final int requestCode2 = 2;
    public static final int requestCode3 = 3;
    public static final int requestCode4 = 4;

    @Override
    protected void onStop() {
        super.onStop();
        DemoHelper.getInstance().popActivity(this);
        // Pairs with the registration in onResume.
        EMChatManager.getInstance().unregisterEventListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (connectionListener != null) {
            EMChatManager.getInstance().removeConnectionListener(connectionListener);
        }

        // Any error from unregistering is swallowed so that it cannot interrupt destruction.
        try {
            unregisterReceiver(mReceiver);
        } catch (Throwable e) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Lg.e("-------onActivityResult------");
        //啥也不需要干,就将事件传递下面就行
        switch (requestCode) {
            case IndexActivity.requestCode0:
                Lg.e("------requestCode0------");
                mFragments[0].onActivityResult(requestCode, resultCode, data);
                break;
            case IndexActivity.requestCode1:
                Lg.e("------requestCode1------");
                mFragments[1].onActivityResult(requestCode, resultCode, data);
                break;
            case IndexActivity.requestCode2:
                Lg.e("------requestCode2------");
                mFragments[2].onActivityResult(requestCode, resultCode, data);
                break;
            case IndexActivity.requestCode3:
                Lg.e("------requestCode3------");
                mFragments[3].onActivityResult(requestCode, resultCode, data);
                break;
            case IndexActivity.requestCode4:
                Lg.e("------requestCode4------");
                mFragments[4].onActivityResult(requestCode, resultCode, data);
                break;

        }

    }

    // 双击退出
    private Boolean isExit = false;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key press returns false; a back press goes through the double-press check first.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitByDoubleClick();
        }
        return false;
    }

    private void exitByDoubleClick() {
        Timer tExit;
        // The first press arms the exit flag and shows a hint, and a timer clears the flag after
        // 2000 ms. A second press within those two seconds closes all screens through Global and
        // finishes this one. The timer callback runs on the timer's own thread.
        if (isExit == false) {
            isExit = true; // 准备退出
            T.show("再按一次退出程序");

            tExit = new Timer();
            tExit.schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false; // 取消退出
                }
            }, 2000); // 2秒后取消退出状态

        } else {
            Global.closeAll(this);
            finish();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation loc) {
        // Each fix is uploaded with the province, city, district and address, together with the
        // access token.
        Lg.e("----loc-----" + loc.getAddress());

        EasyAPI.getInstance().execute("http://203.0.113.10/app/user/uploaduserposition?token,province,city,area,position",
                this, Global.getAccessToken(), loc.getProvince(), loc.getCity(), loc.getDistrict(), loc.getAddress());
    }

    public void onGetLoctionResult(APIEvent event) {
        APIData data = event.getData();
        if (data.isSuccess()) {
        }

    }


}
