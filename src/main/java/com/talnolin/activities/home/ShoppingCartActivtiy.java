/*
 * Shows the user's cart fetched from a server, totals the rows picked for purchase, passes them to
 * order completion and can empty the whole cart. getJSONByRequest sends the request. onResult
 * stores the rows, records their count, toggles the empty view through empty_cart and builds a new
 * adapter. Selection lives in the adapter's static table plus checkNum, totalPrice and
 * shoppingCartlist. dataChanged pushes these into the settle label, the total text and the
 * select-all box.
 */
package com.talnolin.activities.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.melviren.R;
import com.talnolin.Global;
import com.talnolin.adapter.home.ShoppingCartAdaper;
import com.talnolin.base.BaseActivityLB;
import com.talnolin.base.dao.APIData;
import com.talnolin.base.dao.wrapper.EasyAPI;
import com.talnolin.model.loader.event.APIEvent;
import com.talnolin.utils.Lg;
import com.talnolin.utils.MyMath;
import com.talnolin.utils.SPUtils;
import com.talnolin.utils.T;
import com.talnolin.vo.ShoppingCartBean;
import com.talnolin.vo.ShoppingCartBean.StoreShoppingCartDetailVosEntity;

import java.util.ArrayList;

public class ShoppingCartActivtiy extends BaseActivityLB {

	@Bind(R.id.lv_refresh) ListView lvRefresh;
	@Bind(R.id.bgaRefreshLayout) BGARefreshLayout bgaRefreshLayout;
	@Bind(R.id.check_all_rbtn) CheckBox check_all_rbtn;
	@Bind(R.id.total_price_tv) TextView total_price_tv;
	@Bind(R.id.include_freight_tv) TextView include_freight_tv;
	@Bind(R.id.to_settle_accounts_tv) Button to_settle_accounts_tv;
	@Bind(R.id.bottom_layout) LinearLayout bottom_layout;
	@Bind(R.id.empty_cart_layout) LinearLayout empty_cart_layout;

	ShoppingCartAdaper adapter;
	/**
	 * Holds the rows from the latest successful response, and can be null when the response
	 * carries none.
	 */
	ArrayList<StoreShoppingCartDetailVosEntity> list = new ArrayList<StoreShoppingCartDetailVosEntity>();

	/**
	 * Holds the rows picked for settlement. Select-all fills it from list and deselect-all empties
	 * it.
	 */
	public ArrayList<StoreShoppingCartDetailVosEntity> shoppingCartlist = new ArrayList<>();

	int selectedCount;//记录，选中的订单数量
	public static ShoppingCartActivtiy shoppingCartAct;
	
	
	@Override
	protected Object setTitle() {
		return "购物车";
	}

	@Override
	protected int getContentView() {
		return R.layout.act_shopping_cart;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		Lg.e("---ShoppingCartActivtiy--onResume--");
		
	}
	
	/**
	 * Built in initView. Any message, whatever its content, sends a fresh cart request.
	 */
	public static Handler handler;
	
	@Override
	public void initView() {
		shoppingCartAct=this;
		lvRefresh.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);//设置多选模式

		handler =new Handler(){

			@Override
			public void handleMessage(Message msg) {
				super.handleMessage(msg);
				Lg.e("---更新购物车数据--");
				getJSONByRequest(true);
			}
		};
	}
	int checkedPosition;

	@Override
	public void setListener() {
		to_settle_accounts_tv.setOnClickListener(this);
		check_all_rbtn.setOnClickListener(this);

		lvRefresh.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Records the tapped row, then opens the store detail screen with only that row's
				// goods id in the cleared shared bundle.
				checkedPosition = position;
				StoreShoppingCartDetailVosEntity shoppingCart = (StoreShoppingCartDetailVosEntity)adapter.getItem(position);
				bundle.clear();
				bundle.putInt("id", shoppingCart.goodsid);
				forward(StoreDetailsActivtiy.class,bundle);
			}
		});

		bgaRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(this,false));
		bgaRefreshLayout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
			@Override
			public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
				// The spinner is closed at once rather than when the reply arrives, and onResult
				// closes it again.
				bgaRefreshLayout.endRefreshing();
				getJSONByRequest(true);
				// This shows a count and total of 0 and unchecks select-all, but leaves the
				// totalPrice field unchanged.
				if(adapter!=null){
					dataChanged(0,0);
				}
			}

			@Override
			public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
				return false;
			}
		});
		getRight_tv().setPadding(0,0,0,0);
		getRight_tv().setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
	}

	public int checkNum; // 记录选中的条目数量

	public double totalPrice;// 总价


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.check_all_rbtn:
				Lg.e("----check_all_rbtn----"+check_all_rbtn.isChecked());
				if (adapter == null) {
					check_all_rbtn.setChecked(false);
					break;
				}
				// A CheckBox toggles itself before its click listener runs, so isChecked is
				// already the new state.
				if(check_all_rbtn.isChecked()){
					totalPrice = 0;
					check_all_rbtn.setChecked(true);
					for (int i = 0; i < adapter.getCount(); i++) {
						ShoppingCartAdaper.getIsSelected().put(i, true);
					 	totalPrice = MyMath.add(totalPrice, MyMath.mul(list.get(i).price,list.get(i).number));
					}
					// The count jumps to the row count, whatever was selected before.
					checkNum = adapter.getCount();
					shoppingCartlist.clear();
					shoppingCartlist.addAll(list);
					Lg.e("--1---" + list.size());
				}else{
					check_all_rbtn.setChecked(false);
					for (int i = 0; i < adapter.getCount(); i++) {
							// Only selected rows decrement the count, so with 3 of 4 rows selected
							// it goes from 3 to 0.
							if (ShoppingCartAdaper.getIsSelected().get(i)) {
								ShoppingCartAdaper.getIsSelected().put(i, false);
								checkNum--;// 数量减1
							}
						}
					totalPrice=0;
					Lg.e("--2---" + list.size());
					shoppingCartlist.clear();
					Lg.e("--3---"+list.size());
				}
				dataChanged(checkNum);
				break;
			case R.id.to_settle_accounts_tv://提交订单
				if (checkNum == 0) {
					T.show("您还没有选择要结算的商品");
					return;
				}
				bundle.clear();
				bundle.putBoolean("is_from_shoppingCart",true);
				bundle.putParcelableArrayList("product_list",shoppingCartlist);
				forward(CompleteOrderActivity.class,bundle);

				break;
		}
	}

	@Override
	public void getJSONByRequest(boolean isRefresh) {
		EasyAPI.getInstance().execute("http://203.0.113.1/app/petstore/getmeshoppingcart?token", this,
				new Object[]{Global.getAccessToken()});
	}

	public void onResult(APIEvent event){
		APIData<ShoppingCartBean> data = (APIData<ShoppingCartBean>) event.getData();
		// The spinner closes for error codes too. A nonzero code leaves list and adapter
		// untouched.
		bgaRefreshLayout.endRefreshing();
		if(data.code ==0){
			list = data.data.storeShoppingCartDetailVos;
			// The stored count is the row count, or 0 when the response has no list.
			if(list!=null){
				Lg.e("----购物车数量-----"+list.size());
				SPUtils.put("shopping_cart_count",list.size());
			}else{
				SPUtils.put("shopping_cart_count",0);
				Lg.e("----购物车数量为空-----"+(list==null));
			}
			empty_cart();
			// Each successful response gets a fresh adapter over the new list.
			adapter = new ShoppingCartAdaper(this,list);
			lvRefresh.setAdapter(adapter);
		}
	}

	/**
	 * 是否为空购物车
	 */
	public void empty_cart() {
		// When there are rows, the empty layout hides and the title's right text becomes a
		// clear-cart action behind a yes/no dialog. Otherwise, the empty layout shows and that
		// text is hidden.
		if (list !=null&&list.size() != 0) {
			empty_cart_layout.setVisibility(View.GONE);
			clickRight_tv("清空购物车", new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AlertDialog.Builder dialog = new AlertDialog.Builder(ShoppingCartActivtiy.this);
					dialog.setTitle("提示")
							.setMessage("确定要清空购物车吗？")
							.setPositiveButton("是", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									// Deletion is requested with the access token and an id
									// argument of 0.
									EasyAPI.getInstance().execute("http://203.0.113.1/app/petstore/delshoppingcart?token,@id",
											ShoppingCartActivtiy.this, new Object[]{Global.getAccessToken(), 0});
								}
							})
							.setNegativeButton("否",null)
							.show();
				}
			});
		} else {
			empty_cart_layout.setVisibility(View.VISIBLE);
			getRight_tv().setVisibility(View.GONE);
		}
	}

	public void onDelResult(APIEvent event){
		APIData data = (APIData)event.getData();
		// The clear action is offered only while list is non-empty, so list and adapter are set
		// here. Success empties both lists and zeroes the total and the stored count.
		if(data.code == 0){
			list.clear();
			shoppingCartlist.clear();
			totalPrice = 0;
			empty_cart();
			T.show("清空购物车成功");
			adapter.notifyDataSetChanged();
			dataChanged(0);
			SPUtils.put("shopping_cart_count",0);
		}else{
			T.show("清空购物车失败");
		}

	}

	public void dataChanged(int checkNum,double totalPrice) {// 重新计算数据
		this.checkNum = checkNum;
		// The adapter must already exist. Every caller runs after a response or checks for it
		// first.
		adapter.notifyDataSetChanged();
		to_settle_accounts_tv.setText("去结算( " + checkNum + " )");
		// Select-all is checked only when every row is counted and there is at least one row. For
		// example, 2 of 3 rows leaves it off.
		if (checkNum == adapter.getCount() && checkNum != 0) {
			check_all_rbtn.setChecked(true);
		} else {
			check_all_rbtn.setChecked(false);
		}
		total_price_tv.setText(getString(R.string.rmb)+ totalPrice);

		empty_cart();
	}

	public void dataChanged(int checkNum) {// 重新计算数据
		dataChanged(checkNum,totalPrice);
	}

}
