/*
 * Loads the breeds for the pet type passed in the intent, rebuilds each one with a sort letter and
 * pinyin initials, sorts them by pinyin and shows them in a list with a letter side bar and a
 * search box. Fetched data goes through setData, which runs filledData and installs a new adapter;
 * the side bar and the search box act only once that adapter exists. Tapping a row returns that
 * row's SortModel with RESULT_OK and closes the screen.
 */
package com.talnolin.activities;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.melviren.R;
import com.talnolin.base.BaseActivityLB;
import com.talnolin.base.dao.APIData;
import com.talnolin.base.dao.wrapper.EasyAPI;
import com.talnolin.hardcore.URLS;
import com.talnolin.model.loader.event.APIEvent;
import com.talnolin.utils.Lg;
import com.sortlistview.CharacterParser;
import com.sortlistview.ClearEditText;
import com.sortlistview.PinyinComparator;
import com.sortlistview.SideBar;
import com.sortlistview.SortAdapterPetFoodBrand;
import com.sortlistview.SortModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 品种选择：按拼音排序列出猫或狗的品种，带字母索引和搜索框，点一项即把该品种带回调用页。
 */
public class PetVarietiesActivity extends BaseActivityLB {

	// 调用页传入的宠物类型（1 狗，2 猫）的 Intent 键
	public static final String PET_TYPE = "petType";
	// 返回所选品种（SortModel）的 Intent 键
	public static final String SORT_MODLE_KEY = "sortModle";

	private ListView sortListView;
	private ClearEditText mClearEditText;// 上方搜索框
	private TextView titleText;
	private TextView dialog;
	private SideBar sideBar;

	private CharacterParser characterParser;// 汉字转拼音
	private List<SortModel> sourceDateList = new ArrayList<SortModel>();// 根据拼音来排列ListView里面的数据类
	private PinyinComparator pinyinComparator;
	private SortAdapterPetFoodBrand adapter;

	private int type = 1;

	@Override
	protected int getContentView() {
		return R.layout.activity_varieties_pet;
	}

	@Override
	protected Object setTitle() {
		// Only type 2 gives the cat title; any other value, including the default 1, gives the dog
		// title.
		return type == 2 ? "猫咪品种" : "狗狗品种";
	}

	@Override
	public void initView() {
		intent = getIntent();
		type = intent.getIntExtra(PET_TYPE, 1);
		sortListView = (ListView) findViewById(R.id.sortListView);
		characterParser = CharacterParser.getInstance();
		pinyinComparator = new PinyinComparator();
		titleText = (TextView) findViewById(R.id.title_text);
		sideBar = (SideBar) findViewById(R.id.sideBar);
		dialog = (TextView) findViewById(R.id.dialog);
		mClearEditText = (ClearEditText) findViewById(R.id.filter_edit);
		sideBar.setTextView(dialog);
	}

	@Override
	public void getJSONByRequest(boolean isRefresh) {
		// The pet type is passed as the request argument, so cats and dogs come from the same
		// endpoint.
		EasyAPI.getInstance().execute(URLS.GET_VarietiesPet, this, type);
	}

	public void onGetData(APIEvent event) {
		APIData<SortModel> data = event.getData();
		// A non-zero code or missing pettypes leaves the current list and adapter untouched.
		if (data.code == 0 && data.data != null && data.data.pettypes != null) {
			sourceDateList = data.data.pettypes;
			setData(sourceDateList);
		}
	}

	@Override
	public void setListener() {
		sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				SortModel sortModel = adapter.getItem(position);
				Lg.e("---选择品种----" + sortModel.toString());
				intent = new Intent();
				// SortModel travels as an intent extra, so the caller reads it back under
				// SORT_MODLE_KEY.
				intent.putExtra(SORT_MODLE_KEY, sortModel);
				setResult(RESULT_OK, intent);
				finish();
			}
		});

		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

			@Override
			public void onTouchingLetterChanged(String s) {
				// 该字母首次出现的位置
				if (adapter != null) {
					// Jumps to the first row for the touched letter; -1 means no breed has that
					// letter and the list stays where it is.
					int position = adapter.getPositionForSection(s.charAt(0));
					if (position != -1) {
						sortListView.setSelection(position);
					}
				}
			}
		});
		mClearEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// 当输入框里面的值为空，更新为原来的列表，否则为过滤数据列表
				filterData(s.toString());
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	private void setData(final List<SortModel> data) {
		// The list is replaced by fresh copies carrying sort data and then sorted; a new adapter
		// is created on every load.
		sourceDateList = filledData(data);
		Collections.sort(sourceDateList, pinyinComparator);// 根据a-z进行排序
		adapter = new SortAdapterPetFoodBrand(PetVarietiesActivity.this, sourceDateList);
		sortListView.setAdapter(adapter);

		if (sourceDateList.size() > 0) {
			titleText.setText(sourceDateList.get(0).getName());
		}
	}

	private List<SortModel> filledData(List<SortModel> date) {
		List<SortModel> mSortList = new ArrayList<SortModel>();
		// 添加索引数据
		ArrayList<String> indexString = new ArrayList<String>();
		for (int i = 0; i < date.size(); i++) {
			SortModel sortModel = new SortModel();
			sortModel.setName(date.get(i).getName());
			sortModel.setId(date.get(i).getId());
			sortModel.setImage(date.get(i).getImage());
			// 汉字转换成拼音
			String pinyin = characterParser.getSelling(date.get(i).getName());
			// The sort letter is the upper-cased first letter of the full pinyin, e.g. a name
			// whose pinyin starts with "j" files under "J".
			String sortString = pinyin.substring(0, 1).toUpperCase();
			// 每个字拼音的首字母，供搜索用，如"金毛"为"jm"
			String str = "";
			for (int j = 0; j < date.get(i).getName().length(); j++) {
				str += characterParser.getSelling(date.get(i).getName().subSequence(j, j + 1).toString())
						.substring(0, 1);
			}
			// The side-bar index gets each distinct first letter before the A-Z check, so a
			// non-letter initial is listed as itself while the row is filed under "#".
			if (!indexString.contains(sortString)) {
				indexString.add(sortString);
			}
			// 正则表达式，判断首字母是否是英文字母
			if (sortString.matches("[A-Z]")) {
				sortModel.setSortLetters(sortString.toUpperCase());
				sortModel.allFirstLetter = str;
			} else {
				// Non-letter names get no initials, so search can match them only by name or full
				// pinyin.
				sortModel.setSortLetters("#");
				sortModel.allFirstLetter = "";
			}

			mSortList.add(sortModel);
		}
		// Index letters are sorted in plain String order, and the side bar shows only letters that
		// occur.
		Collections.sort(indexString);
		sideBar.setIndexText(indexString);
		return mSortList;
	}

	private void filterData(String filterStr) {
		// 数据还没返回时无可过滤
		if (adapter == null) {
			return;
		}
		List<SortModel> filterDateList = new ArrayList<SortModel>();
		if (TextUtils.isEmpty(filterStr)) {
			filterDateList = sourceDateList;
		} else {
			for (SortModel sortModel : sourceDateList) {
				String name = sortModel.getName();
				// A row matches when its initials contain the query, its name contains it, or its
				// full pinyin starts with it; e.g. "jm" matches through the initials.
				if (sortModel.allFirstLetter.indexOf(filterStr) > -1 || name.indexOf(filterStr) != -1
						|| characterParser.getSelling(name).startsWith(filterStr)) {
					filterDateList.add(sortModel);
				}
			}
		}
		// Results are re-sorted so a filtered list keeps pinyin order.
		Collections.sort(filterDateList, pinyinComparator);
		adapter.updateListView(filterDateList);
	}

}
