/*
 * Lists the user's saved shipping addresses and lets the user pick one as the stored default, open
 * another screen to add or edit an address, and delete an address by swipe or by long press.
 * onResult replaces addresslist with each fetched list, rebuilds the adapter and resets selectMap.
 * Both delete paths record the row in index, and onDelAddressResult removes that row on success.
 * The chosen address is kept through SPUtils under shipping_address and addressId.
 */
package com.talnolin.activities.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.melviren.R;
import com.talnolin.Global;
import com.talnolin.base.BaseActivityLB;
import com.talnolin.base.CommonAdapter;
import com.talnolin.base.ViewHolder;
import com.talnolin.base.dao.APIData;
import com.talnolin.base.dao.wrapper.EasyAPI;
import com.talnolin.model.loader.event.APIEvent;
import com.talnolin.utils.SPUtils;
import com.talnolin.utils.ScreenUtils;
import com.talnolin.utils.T;
import com.talnolin.vo.UserAddressListBean;
import com.swipemenulistview.SwipeMenu;
import com.swipemenulistview.SwipeMenuCreator;
import com.swipemenulistview.SwipeMenuItem;
import com.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 收货列表界面
 */
public class CommonlyUsedAddressListActivity extends BaseActivityLB{
    /**
     * Rebuilt on every successful load, so it is null until the first list reply, and
     * onDelAddressResult relies on it being set.
     */
    CommonAdapter adapter;
    /**
     * Keyed by list position. convert rewrites each entry whenever a row is drawn.
     */
    Map<Integer,Boolean> selectMap = new HashMap<Integer,Boolean>();//记录选择的位置

    @Bind(R.id.swipeMenuLv)
    SwipeMenuListView swipeMenuLv;
    @Bind(R.id.empty_toast_tv)
    TextView empty_toast_tv;

    public int position;              //点击位置
    /**
     * Shared by both delete paths and read by onDelAddressResult, so it must hold the row whose
     * removal is pending when the reply arrives.
     */
    public int index;                 //删除位置
    List<UserAddressListBean.UserAddressVosBean> addresslist = new ArrayList<UserAddressListBean.UserAddressVosBean>();

    @Bind(R.id.bgaRefreshLayout)
    BGARefreshLayout bgaRefreshLayout;

    AlertDialog dialog = null;

    public static final int REQUEST_CODE = 0x01;
    @Override
    protected Object setTitle() {
        return "收货地址";
    }

    @Override
    protected int getContentView() {
        return R.layout.a_bga_refresh_swipe_menu_lv_layout;
    }

    @Override
    public void initView() {
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(getApplicationContext());
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                deleteItem.setWidth(ScreenUtils.dp2px(baseActivity, 90));
                deleteItem.setIcon(R.drawable.clear_ic);
                menu.addMenuItem(deleteItem);
            }
        };
        swipeMenuLv.setMenuCreator(creator);

        swipeMenuLv.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public void onMenuItemClick(int position, SwipeMenu menu, int index) {
                // The swipe path posts the delete at once, without the confirmation dialog, after
                // recording the row for the reply handler.
                CommonlyUsedAddressListActivity.this.index = position;
                showDialog("正在删除");
                EasyAPI.getInstance().execute("http://203.0.113.10/app/petstore/deluseraddress?token,id",
                        CommonlyUsedAddressListActivity.this,Global.getAccessToken(), addresslist.get(position).id);
            }
        });
    }

    public void onDelAddressResult(APIEvent event){
        bgaRefreshLayout.endRefreshing();
        dismissDialog();
        APIData data = event.getData();
        if (data.code == 0) {
            // Removal goes by the stored index, not by id. For example, deleting the second of
            // three rows removes addresslist.get(1) and leaves two.
            addresslist.remove(index);
            adapter.notifyDataSetChanged();
            T.show("删除收货地址成功");

            /*删除后为空，则清空保存收货地址的缓存*/
            if(adapter.getCount()==0){
                SPUtils.remove("shipping_address");
                SPUtils.remove("addressId");
                empty_toast_tv.setVisibility(View.VISIBLE);
            }
        } else {
            T.show("删除收货地址失败");
        }
    }

    @Override
    public void setListener() {
        clickRight_tv("新增", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the editor with no bundle, while a row tap passes the tapped address as
                // address_obj. Both use REQUEST_CODE, so either return can trigger a reload.
                forward(NewShippingAddressActivity.class,REQUEST_CODE,null);
            }
        });

        swipeMenuLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CommonlyUsedAddressListActivity.this.position = position;
                // bundle is a shared field, so it is cleared first to keep extras from an earlier
                // tap out of this launch.
                bundle.clear();
                bundle.putSerializable("address_obj",addresslist.get(position));
                forward(NewShippingAddressActivity.class,REQUEST_CODE,bundle);
            }
        });

        swipeMenuLv.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                delAddress(position);
                // Returning true consumes the long press, so the ordinary item click does not also
                // fire and open the editor.
                return true;
            }
        });

        /**
         * 下拉刷新设置
         */
        bgaRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, false));
        bgaRefreshLayout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {

            @Override
            public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
                getJSONByRequest(true);
            }

            @Override
            public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
                // Returning false declines load-more, so only pull-down refresh is supported, and
                // the list comes back in a single request.
                return false;
            }
        });
    }

    private void delAddress(final int position) {
        index = position;
        if(dialog==null){
            // The dialog is built once and reused. Its confirm button reads the index field rather
            // than a captured position, so a reused dialog still deletes the row most recently
            // long-pressed.
            dialog = new AlertDialog.Builder(this).setTitle("提示").setMessage("确定要删除该收货地址吗?").setNegativeButton("否", null).setPositiveButton("是", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    showDialog("正在删除");
                    EasyAPI.getInstance().execute("http://203.0.113.10/app/petstore/deluseraddress?token,id",
                            CommonlyUsedAddressListActivity.this,Global.getAccessToken(), addresslist.get(index).id);
                }
            }).create();
        }
        if(!dialog.isShowing()){
            dialog.show();
        }
    }

    @Override
    public void getJSONByRequest(boolean isRefresh) {
        EasyAPI.getInstance().execute("http://203.0.113.10/app/petstore/getuseraddress?token", this,Global.getAccessToken());
    }

    /**
     * 用户收货地址
     */
    public void onResult(APIEvent event){
        bgaRefreshLayout.endRefreshing();

        APIData<UserAddressListBean> data = event.getData();
        if (data.code == 0) {
            // The reply replaces the old list outright. A null or empty list skips the selection
            // reset and shows the empty label.
            addresslist = data.data.userAddressVos;

            if(addresslist==null||addresslist.size()==0){
                empty_toast_tv.setVisibility(View.VISIBLE);
            }else{
                empty_toast_tv.setVisibility(View.GONE);
            /*默认都为false*/
                for(int i=0;i<addresslist.size();i++){
                    selectMap.put(i,false);
                }
            }

            adapter = new CommonAdapter<UserAddressListBean.UserAddressVosBean>(this,addresslist,R.layout.item_shipping_address_layout) {
                @Override
                public void convert(final ViewHolder holder, final UserAddressListBean.UserAddressVosBean item) {

                    /*默认选中之前保存的收货地址*/
                    if(SPUtils.get("shipping_address","").toString().trim().equals(item.showaddress)||
                            SPUtils.get("addressId" ,0).toString().trim().equals(String.valueOf(item.id))) {
                        selectMap.put(holder.getPosition(), true);
                    }else{
                        selectMap.put(holder.getPosition(), false);
                    }

                    holder.setText(R.id.name_tv, item.name)
                            .setText(R.id.phone_tv,item.phone)
                            .setText(R.id.address_tv,item.showaddress)
                            .setRadioButton(R.id.check_rbtn,selectMap.get(holder.getPosition()), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Makes this position the only true entry, then redraws.
                                    // convert recomputes every flag from the saved keys whenever
                                    // rows are drawn, so the values saved below decide which row
                                    // shows as checked.
                                    for(int i=0;i<getCount();i++){

                                        if(holder.getPosition()==i){
                                            selectMap.put(i, true);
                                        }else{
                                            selectMap.put(i, false);
                                        }
                                    }
                                    notifyDataSetChanged();

                                    /*保存选中的收货地址*/
                                    try{
                                        SPUtils.put("shipping_address",item.showaddress);
                                        SPUtils. put("addressId",item.id);
                                    }catch (Exception e){
                                        T.show("收货地址已优化,请修改该地址");
                                        return;
                                    }
                                    finish();
                                }
                            });

                }
            };

            swipeMenuLv.setAdapter(adapter);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A child screen that returns without an Intent causes no reload, whatever the request
        // code.
        if(data==null){
            return;
        }

        if(requestCode==REQUEST_CODE){
            getJSONByRequest(true);         //刷新收货地址
        }
    }
}
