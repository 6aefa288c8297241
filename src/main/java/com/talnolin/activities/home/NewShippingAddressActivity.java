/*
 * Lets the user fill in or edit a shipping address and saves it through one of two endpoints,
 * chosen by the IS_FROM_JI_FEN intent flag. initView prefills the form from a serialized
 * ADDRESS_OBJ extra. getJSONByRequest loads the province → city → area tree from the SPUtils cache
 * or from the network. cityPop opens a bottom sheet in which setCityData walks that tree level by
 * level and writes the picks into selectCityLevelDownBeans. The save click validates and stores
 * the trimmed values in fields, and onResult hands CITY and ADDRESS back to the caller before
 * finishing.
 */
package com.talnolin.activities.home;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.BottomSheetDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.melviren.R;
import com.talnolin.Global;
import com.talnolin.base.BaseActivityLB;
import com.talnolin.base.CommonAdapter;
import com.talnolin.base.ViewHolder;
import com.talnolin.base.dao.APIData;
import com.talnolin.base.dao.wrapper.EasyAPI;
import com.talnolin.model.loader.event.APIEvent;
import com.talnolin.utils.Lg;
import com.talnolin.utils.SPUtils;
import com.talnolin.utils.ScreenUtils;
import com.talnolin.utils.StringUtils;
import com.talnolin.utils.T;
import com.talnolin.vo.CityLevelDownBean;
import com.talnolin.vo.CityListBean;
import com.talnolin.vo.JiFenPoductBean;
import com.talnolin.vo.UserAddressListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 新的收货地址
 */
public class NewShippingAddressActivity extends BaseActivityLB
{
	/**
	 * ADDRESS_OBJ and IS_FROM_JI_FEN are read in initView. CITY and ADDRESS label the values put
	 * on the result intent in onResult.
	 */
	public static final String ADDRESS = "address";
	public static final String ADDRESS_OBJ = "address_obj";
	public static final String CITY = "city";
	public static final String IS_FROM_JI_FEN = "IS_FROM_JI_FEN";
	public static final String NAME = "name";
	public static final String PHONE = "phone";
	CommonAdapter<CityLevelDownBean> adapter;
	JiFenPoductBean.CreditAddresVoEntity addressEntity;
	BottomSheetDialog bottomSheetDialog;
	int cityid;
	ListView citylv;
	@Bind(R.id.consignee_et)
	EditText consignee_et;
	@Bind(R.id.detailed_address_et)
	EditText detailed_address_et;
	RadioGroup group;
	View ll_pop_layout;
	String name;
	String phone;
	@Bind(R.id.phone_et)
	EditText phone_et;
	PopupWindow popWin;
	/**
	 * Filled only when OK accepts a full pick. If it is still empty when the sheet closes, nothing
	 * was confirmed.
	 */
	StringBuffer sb;
	/**
	 * Holds exactly three entries, indexed 0 for province, 1 for city and 2 for area. The
	 * non-credit save sends the id of each entry.
	 */
	List<CityLevelDownBean> selectCityLevelDownBeans;
	@Bind(R.id.select_city_tv)
	TextView select_city_tv;
	UserAddressListBean.UserAddressVosBean userAddress;

	String city = "";

	String detailed_address = "";

	/**
	 * 是否是从积分跳进来的
	 */
	boolean isFromJiFen = false;
	//省级
	List<CityLevelDownBean> districtVos = new ArrayList<>();
	//市级
	List<CityLevelDownBean> cityVos = new ArrayList<>();
	//区级
	List<CityLevelDownBean> areaVos = new ArrayList<>();


	int index = 1;

	@Override
	protected Object setTitle()
	{
		return isFromJiFen ? "默认地址" : "新增收货地址";
	}

	@Override
	protected int getContentView()
	{
		return R.layout.act_new_shopping_address;
	}

	@Override
	public void initView()
	{
		isFromJiFen = getIntent().getBooleanExtra(IS_FROM_JI_FEN, false);
		Lg.e("---isFromJiFen-----" + isFromJiFen);
		// Gives the phone field a default from Global, which an ADDRESS_OBJ extra then overwrites.
		phone_et.setText(Global.getMobile());
		if (isFromJiFen)
		{
			if (getIntent().getSerializableExtra(ADDRESS_OBJ) != null)
			{
				// When the flag is set, the extra must be a CreditAddresVoEntity; otherwise the
				// cast throws.
				addressEntity = (JiFenPoductBean.CreditAddresVoEntity) getIntent().getExtras().getSerializable(ADDRESS_OBJ);

				consignee_et.setText(addressEntity.name);
				phone_et.setText(addressEntity.phone);
				select_city_tv.setText(addressEntity.city);
				detailed_address_et.setText(addressEntity.address);
			}
		}
		else
		{
			if (getIntent().getSerializableExtra(ADDRESS_OBJ) != null)
			{
				userAddress = (UserAddressListBean.UserAddressVosBean) getIntent().getExtras().getSerializable(ADDRESS_OBJ);
				consignee_et.setText(userAddress.name);
				phone_et.setText(userAddress.phone);
				// The region line shows the stored district text.
				select_city_tv.setText(userAddress.district);
				detailed_address_et.setText(userAddress.address);
				// saving an edit without picking the city again keeps the address's own district
				selectCityLevelDownBeans = new ArrayList<>();
				// Order matters: index 0 is province, 1 is city and 2 is area, matching the save
				// request. Only the ids are filled in.
				for (long id : new long[]{userAddress.provinceId, userAddress.cityId, userAddress.areaId})
				{
					CityLevelDownBean bean = new CityLevelDownBean();
					bean.id = id;
					selectCityLevelDownBeans.add(bean);
				}
			}

		}
	}

	@Override
	public void setListener()
	{
		select_city_tv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cityPop(v);
			}
		});
		clickRight_tv(com.easemob.easeui.R.string.save, new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Kept in fields so that onResult can return and cache the exact values that were
				// sent.
				name = consignee_et.getText().toString().trim();
				phone = phone_et.getText().toString().trim();
				city = select_city_tv.getText().toString().trim();
				detailed_address = detailed_address_et.getText().toString().trim();

				// Checks run in this order: name, then phone (non-empty and accepted by
				// StringUtils), then city, then detail. The first failure shows a toast and no
				// request is sent.
				if (TextUtils.isEmpty(name)){
					T.show("请填写您的收货人姓名");
				} else if (!TextUtils.isEmpty(phone) && StringUtils.isPhoneNumberValid(phone)){
					if (TextUtils.isEmpty(city)){
						T.show("请选择您的收货城市");
					} else if (TextUtils.isEmpty(detailed_address)){
						T.show("请填写您的收货人详细地址");
					}
					else
					{
						showDialog("正在保存");
						if (isFromJiFen){
							// The credit-store path sends the region as display text and no region
							// ids.
							EasyAPI.getInstance().execute("http://203.0.113.1/app/creditstore/saveaddress?token,name,phone,city,address", NewShippingAddressActivity.this, Global.getAccessToken(), name, phone, city, detailed_address);
						}
						else
							{
								// Reads three entries from selectCityLevelDownBeans. These come
								// either from initView's edit prefill or from a pick made in
								// cityPop.
								EasyAPI.getInstance().execute("http://203.0.113.1/app/petstore/adduseraddress?token,@id,name,phone,provinceid,cityid,areaid,address", NewShippingAddressActivity.this, Global.getAccessToken(),
										userAddress == null ? 0 : userAddress.id, name, phone, selectCityLevelDownBeans.get(0).id,
										selectCityLevelDownBeans.get(1).id, selectCityLevelDownBeans.get(2).id, detailed_address);
							}
						}
				}
				else
				{
					T.show("请正确填写您的收货人电话");
				}

			}
		});
	}


	public void onResult(APIEvent event)
	{
		// Closes the "saving" dialog whether the save succeeded or failed.
		dismissDialog();
		APIData data = event.getData();
		if (data.code == 0)
		{
			T.show("收货地址保存成功");
			intent = new Intent();
			intent.putExtra(CITY, city);
			intent.putExtra(ADDRESS, detailed_address);
			if (isFromJiFen)
			{
				// The credit-store path also caches the saved values under the jifen_* keys.
				SPUtils.put("jifen_name", name);
				SPUtils.put("jifen_phone", phone);
				SPUtils.put("jifen_address", detailed_address);
				SPUtils.put("jifen_city", city);
			}
			setResult(RESULT_OK, intent);
			finish();
		}
		else
		{
			T.show("收货地址保存失败,请重新保存");
		}
	}

	@Override
	public void getJSONByRequest(boolean isRefresh)
	{
		// The city_select key holds the JSON array that onGetCityResult writes.
		String cityData = SPUtils.get("city_select", "").toString();
		if (!TextUtils.isEmpty(cityData))
		{
			try
			{
				// If the cached JSON cannot be parsed, the method falls back to a network fetch.
				districtVos = com.alibaba.fastjson.JSON.parseArray(SPUtils.get("city_select", "").toString(), CityLevelDownBean.class);
			}
			catch (Exception e)
			{
				getCityData();
				Lg.e("---获取sp数据异常--" + e.getMessage());
			}
		}
		else
		{
			getCityData();
		}
	}

	public void cityPop(View view)
	{
		// One dialog is reused across openings, and its content view is replaced on each call.
		if (bottomSheetDialog == null)
		{
			bottomSheetDialog = new BottomSheetDialog(this);
		}
		sb = new StringBuffer();
		// The pre-open selection is kept here, so dismissing the sheet without OK restores it and
		// an edited address keeps its ids.
		final List<CityLevelDownBean> previous = selectCityLevelDownBeans;
		bottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
		{
			@Override
			public void onDismiss(DialogInterface dialog)
			{
				if (sb.length() == 0)
					selectCityLevelDownBeans = previous;
			}
		});
		// Three blank placeholders are created so that each level's pick can be written into its
		// own slot.
		selectCityLevelDownBeans = new ArrayList<>();
		for (int i = 0; i < 3; i++)
			selectCityLevelDownBeans.add(new CityLevelDownBean());

		View viewlayout = getLayoutInflater().inflate(R.layout.pop_city_layout, null);
		bottomSheetDialog.setContentView(viewlayout);
		bottomSheetDialog.show();
		group = (RadioGroup) viewlayout.findViewById(R.id.city_group);
		citylv = (ListView) viewlayout.findViewById(R.id.citylv);
		View ok_btn = viewlayout.findViewById(R.id.ok_btn);
		ll_pop_layout = viewlayout.findViewById(R.id.ll_pop_layout);
		// Sets the sheet's minimum height to two thirds of the screen height, for example 1280 px
		// on a 1920 px screen.
		ll_pop_layout.setMinimumHeight(ScreenUtils.getScreenHeight(this) * 2 / 3);

		citylv.setDividerHeight(0);

		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId)
			{
				// Each tab shows one level. cityVos and areaVos hold the children of the most
				// recent province pick and city pick.
				switch (checkedId)
				{
					case R.id.city_rbtn:
						setCityData(districtVos);
						break;

					case R.id.city_level_rbtn:
						setCityData(cityVos);
						break;

					case R.id.county_level_rbtn:
						setCityData(areaVos);
						break;

					default:
						break;
				}
			}
		});

		ok_btn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Accepts only when the area slot has a name. Because choosing a higher level
				// resets the lower slots, that means all three levels were chosen in order.
				if (selectCityLevelDownBeans != null && !TextUtils.isEmpty(selectCityLevelDownBeans.get(2).district))
				{
					for (int i = 0; i < selectCityLevelDownBeans.size(); i++)
					{
						// Builds a string like "Guangdong Shenzhen Nanshan " with a trailing
						// space, which the save click trims off.
						sb.append(selectCityLevelDownBeans.get(i).district + " ");
					}

					select_city_tv.setText(sb.toString());

					bottomSheetDialog.dismiss();
				}
				else
				{
					T.show("请先选择地址");
				}
			}
		});

		// Every opening starts at the province level.
		setCityData(districtVos);
	}

	public void getCityData()
	{
		showDialog();
		EasyAPI.getInstance().execute("http://203.0.113.1/app/petstore/getdistrict", this,  cityid);
	}


	/**
	 * Stores the fetched province tree and caches it as JSON, so later getJSONByRequest calls can
	 * skip the network.
	 */
	public void onGetCityResult(APIEvent event)
	{
		dismissDialog();
		APIData<CityListBean> data = event.getData();
		if (data.code == 0)
		{
			CityListBean cityBean = data.data;
			districtVos = cityBean.districtVos;
			SPUtils.put("city_select", com.alibaba.fastjson.JSON.toJSON(districtVos));
		}
	}


	private void setCityData(final List<CityLevelDownBean> cityList)
	{
		// A new adapter is built for each level shown.
		adapter = new CommonAdapter<CityLevelDownBean>(this, cityList, R.layout.item_tv)
		{
			@Override
			public void convert(ViewHolder holder, final CityLevelDownBean item)
			{
				// The row's position is captured when the row is bound and used when it is
				// clicked.
				final int position = holder.getPosition();
				holder.setText(R.id.item_tv, item.district, new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						Lg.e(position + "--cityList.size()---"+ cityList.size());
						// Finds the level by checking which list holds the tapped item, looking at
						// provinces first, then cities, then areas. For example, a city item is
						// not in districtVos but is in cityVos, so it fills slot 1.
						if (districtVos.contains(adapter.getDatas().get(position)))
						{
							cityVos = districtVos.get(position).cityVos;
							RadioButton rbtn = ((RadioButton) (group.getChildAt(0)));
							rbtn.setText(item.district);
							rbtn.setChecked(true);
							selectCityLevelDownBeans.get(0).district = item.district;
							selectCityLevelDownBeans.get(0).id = item.id;
							// Clears the city and area slots so that a stale lower pick cannot
							// outlive a province change.
							selectCityLevelDownBeans.set(1, new CityLevelDownBean());
							selectCityLevelDownBeans.set(2, new CityLevelDownBean());
							setCityData(cityVos);
						}
						else if (cityVos.contains(adapter.getDatas().get(position)))
						{
							areaVos = cityVos.get(position).areaVos;
							RadioButton rbtn = ((RadioButton) (group.getChildAt(1)));
							rbtn.setVisibility(View.VISIBLE);
							rbtn.setChecked(true);
							rbtn.setText(item.district);
							selectCityLevelDownBeans.get(1).district = item.district;
							selectCityLevelDownBeans.get(1).id = item.id;
							// Clears only the area slot, because a new city invalidates just the
							// area below it.
							selectCityLevelDownBeans.set(2, new CityLevelDownBean());
							setCityData(areaVos);
						}
						else if (areaVos.contains(adapter.getDatas().get(position)))
						{
							// The area is the last level, so the list stays on areas and only slot
							// 2 changes.
							RadioButton rbtn = ((RadioButton) (group.getChildAt(2)));
							rbtn.setVisibility(View.VISIBLE);
							rbtn.setText(item.district);
							rbtn.setChecked(true);
							selectCityLevelDownBeans.get(2).district = item.district;
							selectCityLevelDownBeans.get(2).id = item.id;
						}
						else
						{
							Lg.e("----4---");
						}

						// Rebinds the visible rows after the pick.
						notifyDataSetChanged();
					}
				});
			}
		};
		citylv.setAdapter(adapter);
	}

}
