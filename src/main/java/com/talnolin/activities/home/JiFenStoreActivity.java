/*
 * Shows a paged grid of credit-store goods with the user's credit balance and default delivery
 * address, plus a popup listing the credit rules. A pull refresh or a load-more calls
 * getJSONByRequest, which sets page and isRefresh before sending the request. onResult then takes
 * the reply event, updates balance and address only from page one, and either builds a new grid
 * adapter or extends the current one. Balance and address are cached through SPUtils so onResume
 * can redraw them and refill addressEntity, which goes to the detail and address screens.
 */
package com.talnolin.activities.home;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.melviren.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.talnolin.Global;
import com.talnolin.base.BaseActivityLB;
import com.talnolin.base.CommonAdapter;
import com.talnolin.base.ViewHolder;
import com.talnolin.base.dao.APIData;
import com.talnolin.base.dao.wrapper.EasyAPI;
import com.talnolin.model.loader.event.APIEvent;
import com.talnolin.utils.Lg;
import com.talnolin.utils.MyMath;
import com.talnolin.utils.SPUtils;
import com.talnolin.utils.ScreenUtils;
import com.talnolin.vo.JiFenPoductBean;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分商城
 */
public class JiFenStoreActivity extends BaseActivityLB {
    /**
     * Preference key for the last credit balance from the server; onResume reads it back with 0 as
     * the default.
     */
    public static final String JI_FEN = "jifen";
    @Bind (R.id.head_iv)
    CircleImageView head_iv;
    @Bind (R.id.my_jifen_tv)
    TextView my_jifen_tv;
    @Bind (R.id.defalt_address_tv)
    TextView defalt_address_tv;
    @Bind (R.id.gv_jifen_store)
    GridView gv_jifen_store;
    @Bind (R.id.bgaRefreshLayout)
    BGARefreshLayout bgaRefreshLayout;
    @Bind (R.id.to_top_iv)
    ImageView to_top_iv;

    @Bind (R.id.jifen_rule_layout)
    LinearLayout jifen_rule_layout;
    /**
     * Replaced on every refresh result and extended in place by load-more results.
     */
    CommonAdapter<JiFenPoductBean.CreditGoodsVosEntity> adapter;

    /**
     * One-based page number: reset to 1 on refresh, incremented for load-more, and stepped back by
     * onResult when a load-more fails.
     */
    public int page = 1;
    /**
     * Page size sent with every request.
     */
    public int count = 30;
    /**
     * Side length in pixels of each goods image, set in initView and applied in the grid cells.
     */
    public int picWidth;
    DisplayImageOptions options;

    /**
     * Request code used when opening the address screen from the address text.
     */
    public static final int REQUEST_CODE = 0x01;
    //默认收货地址
    JiFenPoductBean.CreditAddresVoEntity addressEntity = new JiFenPoductBean.CreditAddresVoEntity();
    //弹出的规则视图
    PopupWindow popupWindow;
    String address, phone, city, name;
    /**
     * Created on the first popup and reused by every later one.
     */
    CommonAdapter ruleAdapter = null;
    /**
     * Balance from the latest page-one result; grid item clicks pass it to the detail screen.
     */
    int userCredit;//用户积分

    @Override
    protected Object setTitle() {
        return "积分商城";
    }

    @Override
    protected int getContentView() {
        return R.layout.act_jifen;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With no cached balance yet, the default of 0 is shown.
        my_jifen_tv.setText("我的积分 " + SPUtils.get(JI_FEN, 0));
        StringBuilder builder = new StringBuilder();
        builder.append(SPUtils.get("jifen_city", "")).append(SPUtils.get("jifen_address", ""));
        // City and address are concatenated; when both cached values are empty, the placeholder is
        // shown instead.
        defalt_address_tv.setText("默认地址: " + (TextUtils.isEmpty(builder.toString()) ? "暂无" : builder));
        Lg.e("-onResume---------" + (addressEntity != null) + "-str---" + builder);

        // onResult sets addressEntity to null when the server sends no address, so a new object is
        // made before filling it.
        if (addressEntity == null) {
            addressEntity = new JiFenPoductBean.CreditAddresVoEntity();
        }
        addressEntity.address = SPUtils.get("jifen_address", "").toString();
        addressEntity.city = SPUtils.get("jifen_city", "").toString();
        addressEntity.name = SPUtils.get("jifen_name", "").toString();
        // Phone falls back to the user's mobile number when none is cached.
        addressEntity.phone = SPUtils.get("jifen_phone", Global.getUserMobile()).toString();

    }

    @Override
    public void initView() {
        // Two columns after setting 24dp of screen width aside: e.g. a 1080px screen at density 3
        // gives (1080 - 72) / 2 = 504px per image.
        picWidth = (ScreenUtils.getScreenWidth() - ScreenUtils.dp2px(24)) / 2;
        options = new DisplayImageOptions.Builder().cacheInMemory(true).imageScaleType(ImageScaleType.EXACTLY)
                .cacheOnDisk(true).considerExifParams(true)
                .showImageForEmptyUri(R.drawable.default_load_img90).build();
        // The avatar is only requested when a user icon URL exists; otherwise head_iv is left as
        // it is.
        if (!TextUtils.isEmpty(Global.getUserIcon()))
            ImageLoader.getInstance().displayImage(Global.getUserIcon(), head_iv, options);
    }

    @Override
    public void setListener() {
        bgaRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
        bgaRefreshLayout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                // A pull refresh always restarts from page one.
                getJSONByRequest(true);
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Load-more only sends a request while the last result contained goods.
                if (isMoreData)
                    getJSONByRequest(false);
                return false;
            }
        });
        to_top_iv.setOnClickListener(this);
        jifen_rule_layout.setOnClickListener(this);
        defalt_address_tv.setOnClickListener(this);
        clickRight_tv("兑换记录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forward(ExchangeRecordActivity.class);
            }
        });
        gv_jifen_store.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {

                Intent it = new Intent(JiFenStoreActivity.this, JiFenStoreDetailsActivity.class);
                // The position indexes the current adapter; the cached address and the last
                // page-one balance go along to the detail screen.
                it.putExtra("id", adapter.getItem(position).id);
                it.putExtra("address_obj", addressEntity);
                it.putExtra("userCredit", userCredit);
                startActivity(it);
            }
        });
        gv_jifen_store.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // 滑动发生改变时会有状态转换
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                //最后一个可见的条目超过第10条时，让回到顶部的图标显示，否则隐藏
                if ((firstVisibleItem + visibleItemCount) > 10) {
                    to_top_iv.setVisibility(View.VISIBLE);
                } else {
                    to_top_iv.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.jifen_rule_layout:
                allPop(v);
                break;
            case R.id.defalt_address_tv:
                // bundle is not declared here, so it is cleared before use to drop extras left
                // from earlier forwards; the flag and the current address go to the address
                // screen.
                bundle.clear();
                bundle.putBoolean("IS_FROM_JI_FEN", true);
                bundle.putSerializable("address_obj", addressEntity);
                forward(NewShippingAddressActivity.class, REQUEST_CODE, bundle);
                break;
            case R.id.to_top_iv:
                // The icon is hidden at once rather than waiting for the next scroll callback.
                gv_jifen_store.setSelection(0);
                to_top_iv.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void getJSONByRequest(boolean isRefresh) {
        // Stored so onResult can tell a refresh reply from a load-more reply.
        this.isRefresh = isRefresh;
        if (isRefresh) page = 1;
        else page++;
        // The names in the URL's query part line up with the three trailing arguments: access
        // token, page and count.
        EasyAPI.getInstance().execute("http://203.0.113.1/app/creditstore/goods?token,page,count", this,
                Global.getAccessToken(), page, count);
    }

    public void onResult(APIEvent event) {
        // The refresh indicator is stopped on every reply, whether it succeeded or not.
        bgaRefreshLayout.endRefreshing();
        final APIData<JiFenPoductBean> data = event.getData();
        // Code 0 marks success; any other code takes the failure branch below.
        if (data.code == 0) {
            List<JiFenPoductBean.CreditGoodsVosEntity> goodist = data.data.creditGoodsVos;
            // A null or empty list marks the end of the data and stops further load-more requests.
            if (goodist != null && goodist.size() != 0) {
                isMoreData = true;
            } else {
                isMoreData = false;
            }
            // Balance and address are taken only from page one and cached for onResume; later
            // pages leave them unchanged.
            if (page == 1) {
                userCredit = data.data.userCredit;
                my_jifen_tv.setText("我的积分 " + data.data.userCredit);
                SPUtils.put(JI_FEN, data.data.userCredit);

                // May become null here when the reply has no address; the else branch then clears
                // the cached city and address.
                addressEntity = data.data.creditAddresVo;
                if (addressEntity != null) {
                    Lg.e("---addressEntity != null-------");
                    defalt_address_tv.setText("默认地址: " + addressEntity.city + addressEntity.address);
                    SPUtils.put("jifen_city", addressEntity.city);
                    SPUtils.put("jifen_address", addressEntity.address);
                } else {
                    Lg.e("---addressEntity == null-------");
                    defalt_address_tv.setText("默认地址: 暂无");
                    SPUtils.put("jifen_city", "");
                    SPUtils.put("jifen_address", "");
                }
            }

            // A refresh replaces the adapter with one built over this page's list; a load-more
            // appends to the existing adapter.
            if (isRefresh) {
                adapter = new CommonAdapter<JiFenPoductBean.CreditGoodsVosEntity>(this, goodist, R.layout.item_jifen_store) {
                    @Override
                    public void convert(ViewHolder holder, final JiFenPoductBean.CreditGoodsVosEntity item) {
                        View.OnClickListener click = new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Lg.e("----click---");
                                Intent it = new Intent(JiFenStoreActivity.this, JiFenStoreDetailsActivity.class);
                                it.putExtra("id", item.id);
                                it.putExtra("address_obj", addressEntity);
                                // Clicks inside a cell pass the balance from the reply that built
                                // this adapter, while grid item clicks pass userCredit.
                                it.putExtra("userCredit", data.data.userCredit);
                                startActivity(it);
                            }

                        };
                        // With a price, the text is the currency sign, the price from
                        // MyMath.doubleTrans, a '+' and the credit; without a price, only the
                        // credit shows.
                        String price = item.price == null ? "" : getString(R.string.rmb) +
                                MyMath.doubleTrans(item.price.doubleValue()) + "+";
                        String str = price + item.credit;

                        //富文本，给“+”单独着色
                        SpannableString builder = new SpannableString(str);
                        // Only the first '+' is coloured, with a span one character long starting
                        // at its index.
                        if (str.contains("+")) {
                            final int index = str.indexOf("+");
                            builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.two_tv_bg)), index, index + 1, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        }
                        holder.setText(R.id.name_tv, item.name, click).setView(R.id.ll, click)
                                .setText(R.id.points_mall_desc_tv, item.type == 1 ? "兑换" : "抽奖", click)//1：兑换
                                .setText(R.id.price_tv, builder, click);

                        TextView exchange_tv = holder.getView(R.id.points_mall_desc_tv);
                        // Marquee text in a TextView only scrolls while the view is selected.
                        exchange_tv.setSelected(true);//设置滚动选择为true

                        ImageView video_thumb_iv = holder.getView(R.id.iv);
                        video_thumb_iv.setOnClickListener(click);

                        //图片宽高均设为 picWidth
                        video_thumb_iv.setLayoutParams(new LinearLayout.LayoutParams(picWidth, picWidth));
                        ImageLoader.getInstance().displayImage(item.smallimg, video_thumb_iv, options);
                    }
                };
                gv_jifen_store.setAdapter(adapter);
            } else {
                bgaRefreshLayout.endLoadingMore();
                adapter.addMore(goodist);
                adapter.notifyDataSetChanged();
            }

        } else if (!isRefresh) {
            // A failed load-more steps page back so the next attempt asks for the same page again;
            // a failed refresh leaves page at 1.
            bgaRefreshLayout.endLoadingMore();
            page--;
        }
    }


    /**
     * 积分规则
     */
    private void allPop(View v) {
        View viewlayout = getLayoutInflater().inflate(R.layout.pop_jifen_rule_layout, null);
        // A focusable popup that fills the screen and is centred on the root view of the tapped
        // view.
        popupWindow = new PopupWindow(viewlayout, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout
                .LayoutParams.MATCH_PARENT, true);
        // Without a background drawable, a PopupWindow on older Android versions does not close on
        // outside touches or the back key.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置popwindow出现和消失动画
        popupWindow.setAnimationStyle(R.style.popwindow_topToBottom_anim_style);
        popupWindow.showAtLocation(v.getRootView(), Gravity.CENTER, 0, 0);

        ListView all_category_gv = (ListView) viewlayout.findViewById(R.id.lv_jifen);
        View view = viewlayout.findViewById(R.id.pop_jifen_rule_layout);

        List<JiFenRuleBean> dataList = new ArrayList<>();
        JiFenRuleBean jifen = new JiFenRuleBean();
        jifen.text = "每人每天可获取积分上限为10分 ";
        dataList.add(jifen);
        final List<String> list = new ArrayList<>();
        list.add("每人每天可获取积分上限为10分  ");
        list.add("发布求助或晒脸，一次3分  ");
        list.add("回复求助或晒脸，一次1分  ");
        list.add("回复同一条求助或晒脸，只算一次积分  ");
        // The adapter keeps the list it was first built with; later popups rebuild the list but
        // reuse this adapter.
        if (ruleAdapter == null) {
            ruleAdapter = new CommonAdapter<String>(JiFenStoreActivity.this, list, R.layout.item_jifen_rule_layout) {
                @Override
                public void convert(ViewHolder holder, String item) {
                    holder.setText(R.id.jifen_rule_tv, item);
                }
            };
        }
        all_category_gv.setAdapter(ruleAdapter);

        // Tapping the popup's root layout closes it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the default handling runs here; the address text is refreshed from SPUtils in
        // onResume once this activity returns to the foreground.
        super.onActivityResult(requestCode, resultCode, data);
    }

    //内部类，替代bean
    class JiFenRuleBean {
        public String text;
        public String rule_name;
    }
}
