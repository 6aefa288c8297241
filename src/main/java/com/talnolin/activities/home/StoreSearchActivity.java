/*
 * Shows a search box above a five-page pager of store listings. Each page is an FtStore fragment
 * whose arguments hold the search text, a sort code and a flag marking it as opened from search.
 * The radio group, the price button and the pager keep each other in step. A button picks a page,
 * and selecting a page checks its button and sets the up and down arrow images. The static
 * searchContent is filled from the intent in initView and again by the keyboard search action, and
 * getItem reads it when it builds a page.
 */
package com.talnolin.activities.home;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;

import com.melviren.R;
import com.talnolin.base.BaseActivityLB;
import com.talnolin.fragment.FtStore;
import com.talnolin.utils.Lg;
import com.talnolin.utils.T;
import com.talnolin.views.NestRadioGroup;
import com.talnolin.views.ViewPager;
import com.talnolin.vo.StoreCategoryBean;
import com.sortlistview.ClearEditText;

import java.util.ArrayList;
import java.util.List;

public class StoreSearchActivity extends BaseActivityLB {

	@Bind(R.id.store_vp)
	ViewPager storeVp;
	@Bind(R.id.search_et_common)
	ClearEditText searchEtCommon;
	@Bind(R.id.cancel_tv)
	TextView cancel_tv;
	@Bind(R.id.sort_price_rbtn)
	RadioButton sort_price_rbtn;
	List<StoreCategoryBean.StoreTypesEntity> dataList = new ArrayList<>();
	@Bind(R.id.up_iv)
	ImageView up_iv;
	@Bind(R.id.down_iv)
	ImageView down_iv;
	@Bind(R.id.nestRadioGroup)
	NestRadioGroup nestRadioGroup;
	int page = 1;
	int count = 30;
	/**
	 * Sort code for each pager position, read as sort[position]. It has five entries to match
	 * getCount, and each code equals its index.
	 */
	int[] sort = {0,1,2,3,4};
	public static String searchContent;
	/**
	 * Last instance to run initView. onDestroy clears searchContent only when this still points at
	 * the instance being destroyed, so closing an older instance leaves a newer one's text alone.
	 */
	private static StoreSearchActivity current;
	public static final String SEARCH_CONTENT = "searchContent";
	public static final int REQUEST_CODE = 1;

	
	@Override
	protected Object setTitle() {
		return "";
	}
	
	@Override
	protected int getContentView() {
		setTitleLayoutIsVisible(false);
		return R.layout.act_store_search;
	}
	
	@Override
	public void initView() {
		searchContent = getIntent().getStringExtra(SEARCH_CONTENT);
		current = this;
		searchEtCommon.setHint("搜索在售商品");
		searchEtCommon.setText(searchContent);
		// Puts the cursor after the prefilled text.
		searchEtCommon.setSelection(searchContent.length());
		MyAdapter adapter = new MyAdapter(getSupportFragmentManager());
		storeVp.setAdapter(adapter);
		
	}

	@Override
	public void setListener() {
		cancel_tv.setOnClickListener(this);
		sort_price_rbtn.setOnClickListener(this);
		nestRadioGroup.setOnCheckedChangeListener(new NestRadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(NestRadioGroup group, int checkedId) {
				// Only the general, sales and newest buttons map to pages 0 to 2 here. Pages 3 and
				// 4 are reached through the price button in onClick.
				switch (checkedId) {
				case R.id.sort_general_rbtn:
					storeVp.setCurrentItem(0);
					break;
				case R.id.sort_sales_rbtn:
					storeVp.setCurrentItem(1);
					break;
				case R.id.sort_newest_rbtn:
					storeVp.setCurrentItem(2);
					break;
				}
			}
		});
		searchEtCommon.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Any editor action other than search returns false and is left to the default
				// handling.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					searchContent = searchEtCommon.getText().toString().trim();
					if (TextUtils.isEmpty(searchContent)) {
						T.show("请输入您要搜索的内容");
					} else {
						// Moves the pager off the page the user is on. From page 0 it goes to page
						// 1, and from any other page it goes to page 0.
						if (index == 0) {
							storeVp.setCurrentItem(1);;
						}else{
							storeVp.setCurrentItem(0);
						}
						Lg.e("-----searchContent---" + searchContent);
					}
					// The keyboard is hidden and true is returned even when the empty-text toast
					// was shown.
					hideKeyboard();
					return true;
				}
				return false;
			}
		});
		
		storeVp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				
			}
			
			@Override
			public void onPageSelected(int position) {
				// Stores the selected page in index, which the search action reads to choose which
				// page to switch to.
				index =  position;
				// Pages 3 and 4 share the price entry, the group's fourth child, which is a layout
				// wrapping the radio button. Page 3 selects the up arrow. Page 4 reaches the same
				// child through position-1 (4-1=3) and selects the down arrow. Pages 0 to 2 are
				// plain radio buttons at their own index, and both arrows are cleared for them.
				if (position !=0 && position !=1 && position !=2) {
					if (position ==3) {
						LinearLayout ll_price = (LinearLayout) nestRadioGroup.getChildAt(position);
						RadioButton btn = (RadioButton) ll_price.getChildAt(0);
						btn.setChecked(true);
						up_iv.setSelected(true);
						down_iv.setSelected(false);
					}else{
						LinearLayout ll_price = (LinearLayout) nestRadioGroup.getChildAt(position-1);
						RadioButton btn = (RadioButton) ll_price.getChildAt(0);
						btn.setChecked(true);
						up_iv.setSelected(false);
						down_iv.setSelected(true);
					}
					
				}else{
					up_iv.setSelected(false);
					down_iv.setSelected(false);
					RadioButton rbtn = (RadioButton) nestRadioGroup.getChildAt(position);
					rbtn.setChecked(true);
				}
			}
			
			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}
	
	/**
	 * Position of the last selected page; it is 0 until the pager reports a selection.
	 */
	int index;
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel_tv:
			finish();
			break;
		case R.id.sort_price_rbtn:
			// Taps alternate between the two price pages. With the up arrow unselected the pager
			// goes to page 3, which selects up. The next tap goes to page 4, which selects down,
			// and the tap after that goes back to page 3.
			if (!up_iv.isSelected()) {
				storeVp.setCurrentItem(3);
			}else{
				storeVp.setCurrentItem(4);
			}
			break;
		}
	}

	@Override
	public void getJSONByRequest(boolean isRefresh) {
	}

	class MyAdapter extends FragmentPagerAdapter{  
		  
        public MyAdapter(FragmentManager fm) {  
            super(fm);  
        }  

        @Override  
        public Fragment getItem(int position) { 
        	// Builds a fresh fragment and copies the current searchContent into its arguments.
        	// FragmentPagerAdapter calls getItem only for a position that has no fragment yet, so
        	// the arguments hold the text from when that page was first created.
        	FtStore fragment= new FtStore();
        	Bundle bundle = new Bundle();
        	bundle.putString(SEARCH_CONTENT, searchContent);
        	bundle.putInt("sort", sort[position]);
        	Lg.e("-----sort-----"+sort[position]);
        	bundle.putBoolean("is_from_search", true);
        	fragment.setArguments(bundle);
            return fragment;  
        }  
  
        @Override  
        public int getCount() {   
            // Must not exceed the length of sort, because getItem indexes sort by position.
            return 5;  
        }  
    } 
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the shared search state only if no newer instance has replaced current.
		if (current == this) {
			searchContent = null;
			current = null;
		}
	}
}
