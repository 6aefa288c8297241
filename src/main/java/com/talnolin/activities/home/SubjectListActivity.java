/*
 * Lists the goods of one topic in a two-column grid inside a scroll view, with pull-to-refresh and
 * load-more. The intent supplies the topic id, an optional header object and the title. When the
 * header object is present, its image and titles fill a banner above the grid. getJSONByRequest
 * records whether a call is a refresh, sets the page and passes the id and page to EasyAPI.
 * onResult then either replaces the grid adapter or appends to it, and updates isMoreData, which
 * decides whether load-more sends another request.
 */
package com.talnolin.activities.home;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.bingoogolapple.refreshlayout.BGANormalRefreshViewHolder;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.melviren.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.talnolin.base.BaseActivityLB;
import com.talnolin.base.CommonAdapter;
import com.talnolin.base.ViewHolder;
import com.talnolin.base.dao.APIData;
import com.talnolin.base.dao.wrapper.EasyAPI;
import com.talnolin.model.loader.event.APIEvent;
import com.talnolin.utils.Lg;
import com.talnolin.utils.SPUtils;
import com.talnolin.utils.ScreenUtils;
import com.talnolin.views.GridViewForScrollView;
import com.talnolin.views.ObservableScrollView;
import com.talnolin.vo.StoreBean;
import com.talnolin.vo.StoreListBean;

import java.util.ArrayList;
import java.util.List;

public class SubjectListActivity extends BaseActivityLB {
	public static final String ID ="id";
	public static final String OBJ ="obj";
	public static final String TITLE ="title";
	String title;
	
	@Override
	protected Object setTitle() {
		// The title comes from the intent's TITLE extra.
		return intent.getStringExtra(TITLE);
	}
	
	int id;
	
	@Override
	protected int getContentView() {
		// Puts the cart layout on the right of the title bar and hands ShoppingCartActivtiy to
		// clickRight_layout before the content layout id is returned.
		clickRight_layout(R.layout.shop_car_layout, ShoppingCartActivtiy.class);
		return R.layout.act_subject_list;
	}
	
	@Bind(R.id.full_screen_iv)
	ImageView fullScreenIv;
	@Bind(R.id.gridview)
	GridViewForScrollView gridview;
	@Bind(R.id.to_top_iv)
	ImageView toTopIv;
	@Bind(R.id.scrollView)
	ObservableScrollView scrollView;
	@Bind(R.id.bgaRefreshLayout)
	BGARefreshLayout bgaRefreshLayout;
	@Bind(R.id.subhead_tv)
	TextView subheadTv;
	@Bind(R.id.mainhead_tv)
	TextView mainheadTv;
	@Bind(R.id.see_all_tv)
	TextView seeAllTv;
	@Bind(R.id.item_parent_layout)
	FrameLayout item_parent_layout;
	@Bind(R.id.amount_shopping_tv)
	TextView amount_shopping_tv;
	StoreBean.StoreSpecialVosEntity obj;
	
	@Override
	public void initView() {
		intent =getIntent();
		// The topic id defaults to 0 when the extra is missing.
		id = intent.getIntExtra(ID, 0);
		obj = (StoreBean.StoreSpecialVosEntity) intent.getSerializableExtra(OBJ);
		// Width of each grid image: the screen width less 24dp, halved for two columns. For
		// example, a 1080px screen where 24dp is 72px gives (1080-72)/2 = 504px.
		picWidth = (ScreenUtils.getScreenWidth(this) - ScreenUtils.dp2px(this, 24)) / 2;
		if(obj!=null){
			//设置宽高
			LinearLayout.LayoutParams lp =  new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenWidth()*5/16);
			item_parent_layout.setLayoutParams(lp);
			fullScreenIv.setLayoutParams(lp);
			ImageLoader.getInstance().displayImage(obj.bgimage, fullScreenIv);
			mainheadTv.setText(obj.firsttitle);
			subheadTv.setText(obj.lasttitle);
			seeAllTv.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes the cart badge on every resume from the stored count, which is 0 when nothing
		// has been saved.
		amount_shopping_tv.setText(String.valueOf(SPUtils.get(this,"shopping_cart_count",0)));
	}
	
	@Override
	public void setListener() {
		bgaRefreshLayout.setRefreshViewHolder(new BGANormalRefreshViewHolder(this, true));
		bgaRefreshLayout.setDelegate(new BGARefreshLayout.BGARefreshLayoutDelegate() {
			@Override
			public void onBGARefreshLayoutBeginRefreshing(BGARefreshLayout refreshLayout) {
				getJSONByRequest(true);
			}
			
			@Override
			public boolean onBGARefreshLayoutBeginLoadingMore(BGARefreshLayout refreshLayout) {
				// A load-more request is sent only while the last successful response returned
				// goods.
				if (isMoreData) {
					getJSONByRequest(false);
				}
				return false;
			}
		});
		toTopIv.setOnClickListener(this);
		scrollView.setScrollListener(new ObservableScrollView.ScrollListener(){
			@Override
			public void scrollOritention(int oritention) {
				// The scroll listener reports a direction; the value 1 shows the to-top icon and
				// any other value hides it.
				toTopIv.setVisibility(oritention==1?View.VISIBLE:View.GONE);
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.to_top_iv:
				scrollView.scrollTo(0,0);
				toTopIv.setVisibility(View.GONE);
				break;
		}
	}

	int page =1;
	@Override
	public void getJSONByRequest(boolean isRefresh) {
		// isRefresh is kept so that onResult knows whether to rebuild the adapter or append to it.
		this.isRefresh = isRefresh;
		if (isRefresh) {
			page = 1;
		}else{
			// The page is advanced before the request is made, and onResult steps it back if a
			// load-more call fails.
			page ++;
		}
		// The id and page values follow in the same order as the names listed after the question
		// mark.
		EasyAPI.getInstance().execute("http://203.0.113.10/app/petstore/specialgoodslist?specialid,page", this, id,page);
	}
	
	List<StoreListBean.StoreGoodsVosEntity> goodist = new ArrayList<>();

	CommonAdapter adapter;
	int picWidth;
	/**
	 * Shared by every grid cell: images are cached in memory and on disk, scaled exactly, rotated
	 * by EXIF data, and an empty URI shows the default drawable.
	 */
	final DisplayImageOptions options = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.imageScaleType(ImageScaleType.EXACTLY)
			.cacheOnDisk(true)
			.considerExifParams(true)
			.showImageForEmptyUri(R.drawable.default_load_img90)
			.build();

	/**
	 * Only code 0 updates the list; other codes end a refresh, and a failed load-more takes the page
	 * back. A refresh builds a new adapter over the returned list, and load-more appends to the
	 * existing one. A null or empty page stops further load-more.
	 */
	public void onResult(APIEvent event) {
		APIData<StoreListBean> data = event.getData();
		if (data.code == 0) {
			goodist = data.data.storeGoodsVos;
			// If a page comes back null or empty, further load-more requests are stopped until a
			// later response has goods.
			isMoreData = goodist !=null && goodist.size()!=0;
			if (isRefresh) {
				adapter = new CommonAdapter<StoreListBean.StoreGoodsVosEntity>(this, goodist, R.layout.item_store) {
					@Override
					public void convert(ViewHolder holder, final StoreListBean.StoreGoodsVosEntity item) {
						// One listener serves the name, the sold count, the price and the image.
						// It opens the details screen with the item's id.
						View.OnClickListener click = new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								Lg.e("----click---");
								Intent it = new Intent(baseActivity, StoreDetailsActivtiy.class);
								it.putExtra("id", item.id);
								startActivity(it);
							}
						};
						holder
								.setText(R.id.name_tv, item.name, click)
								.setText(R.id.points_mall_desc_tv, "已售"+item.salessum, click)
								.setText(R.id.price_tv, getString(R.string.rmb)+item.price, click);
						ImageView video_thumb_iv = holder.getView(R.id.iv);
						// Makes the image square at the width worked out in initView.
						video_thumb_iv.setLayoutParams(new LinearLayout.LayoutParams(picWidth, picWidth));
						video_thumb_iv.setOnClickListener(click);
						ImageLoader.getInstance().displayImage(item.smallimg, video_thumb_iv, options);
					}
				};
				gridview.setAdapter(adapter);
				bgaRefreshLayout.endRefreshing();
			}else{
				bgaRefreshLayout.endLoadingMore();
				adapter.addMore(goodist);
				adapter.notifyDataSetChanged();
			}
		} else if (isRefresh) {
			bgaRefreshLayout.endRefreshing();
		} else {
			// Undoes the page++ from getJSONByRequest so that the next load-more asks for the same
			// page again.
			page--;
		}
	}
	
}
