/*
 * Lets the user pick up to three pet food brands from a server list sorted by pinyin, with a
 * letter side bar to jump through it and a search box to filter it. getJSONByRequest asks
 * PetController for brands of the current pet type, and onGetData passes a successful reply to
 * setData. setData runs filledData, which copies each entry, derives its sort letter and
 * first-letter string, and rebuilds the side bar index, then sorts and installs the adapter. Taps
 * toggle names and ids in two public static lists that start from the launching Intent, and the OK
 * button ends with RESULT_OK.
 */
package com.talnolin.activities.mypet;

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
import com.talnolin.controllers.PetController;
import com.talnolin.model.loader.event.APIEvent;
import com.talnolin.utils.Lg;
import com.talnolin.utils.T;
import com.sortlistview.CharacterParser;
import com.sortlistview.ClearEditText;
import com.sortlistview.PinyinComparator;
import com.sortlistview.SideBar;
import com.sortlistview.SortAdapterPetFoodBrand;
import com.sortlistview.SortModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PetFoodBrandActivity extends BaseActivityLB {

	private ListView sortListView;
	private ClearEditText mClearEditText;// 上方搜索框
	private TextView titleText;
	private TextView dialog;
	private SideBar sideBar;

	private CharacterParser characterParser;// 汉字转拼音
	/**
	 * Holds the full sorted list once setData has run; filterData always filters from this list,
	 * so it must never be replaced by a filtered subset.
	 */
	private List<SortModel> sourceDateList = new ArrayList<SortModel>();// 根据拼音来排列ListView里面的数据类
	private List<String> listAllFirStrings = new ArrayList<String>();
	// 已选宠粮品牌名称和ID的 Intent 键
	public static final String checkedPetFoodName = "checkedPetFoodName";
	public static final String checkedPetFoodId = "checkedPetFoodId";

	public static String SORT_MODLE_KEY = "sortModle";

	List<String> listChar = new ArrayList<String>();
	private PinyinComparator pinyinComparator;
	private SortAdapterPetFoodBrand adapter;

	/**
	 * Public and static so the choices are still readable after finish(); initView replaces both
	 * with the Intent extras, which are null when the extras are absent.
	 */
	public static ArrayList<String> checkedPetFoodNameList = new ArrayList<>();
	public static ArrayList<String> checkedPetFoodIdList = new ArrayList<>();

	private String string;
	/**
	 * Copied from PetFilingActivity.type once, when this object is created, so a later change to
	 * that field does not affect this screen's request.
	 */
	private int type = PetFilingActivity.type;
	private int dog = 1;
	private int cat = 2;

	@Override
	protected int getContentView() {
		return R.layout.activity_varieties_pet;
	}

	@Override
	protected Object setTitle() {
		return "宠粮品牌";
	}

	@Override
	public void initView() {
		intent = getIntent();
		sortListView = (ListView) findViewById(R.id.sortListView);
		characterParser = CharacterParser.getInstance();
		pinyinComparator = new PinyinComparator();
		titleText = (TextView) findViewById(R.id.title_text);
		sideBar = (SideBar) findViewById(R.id.sideBar);
		dialog = (TextView) findViewById(R.id.dialog);
		mClearEditText = (ClearEditText) findViewById(R.id.filter_edit);
		sideBar.setTextView(dialog);

		// getStringArrayListExtra returns null for a missing key; the tap handler replaces a null
		// list with an empty one before using it.
		checkedPetFoodNameList = intent.getStringArrayListExtra(checkedPetFoodName);
		checkedPetFoodIdList = intent.getStringArrayListExtra(checkedPetFoodId);
	}

	@Override
	public void getJSONByRequest(boolean isRefresh) {
		PetController.getFoodPet(type, this);
	}

	public void onGetData(APIEvent event) {
		APIData<SortModel> data = event.getData();
		// Only code 0 updates the screen; any other code leaves the current list and adapter as
		// they were.
		if (data.code == 0) {
			sourceDateList = data.data.petfoodtypes;
			setData(sourceDateList);
		}
	}

	@Override
	public void setListener() {
		sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The row's holder comes from the view's tag, so the check mark can be changed in
				// place without rebuilding the adapter.
				SortAdapterPetFoodBrand.ViewHolder holder = (SortAdapterPetFoodBrand.ViewHolder) view.getTag();
				SortModel sortModel = adapter.getItem(position);
				if (checkedPetFoodNameList == null) {
					checkedPetFoodNameList = new ArrayList<String>();
				}
				if (checkedPetFoodIdList == null) {
					checkedPetFoodIdList = new ArrayList<String>();
				}
				// Selection is keyed by name: tapping a chosen brand removes its name and its id,
				// each matched by equality in its own list.
				if (checkedPetFoodNameList.contains(sortModel.getName())) {
					checkedPetFoodNameList.remove(sortModel.getName());
					checkedPetFoodIdList.remove(sortModel.getId());
					holder.checked_rbtn.setChecked(false);
					holder.checked_rbtn.setVisibility(View.GONE);
					Lg.e("----移除---" + sortModel.toString());
				} else {
					Lg.e("---添加----" + sortModel.toString());
					// Adding is capped at three; with three already chosen, a fourth tap shows the
					// limit message and leaves both lists unchanged.
					if (checkedPetFoodNameList.size() < 3) {
						checkedPetFoodNameList.add(sortModel.getName());
						checkedPetFoodIdList.add(sortModel.getId());
						holder.checked_rbtn.setChecked(true);
						holder.checked_rbtn.setVisibility(View.VISIBLE);
					} else {
						T.show("最多选择3个品牌");
					}
				}
			}
		});

		clickRight_tv(android.R.string.ok, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only an existing empty list blocks; a null list, with no extras and no taps,
				// passes and the screen finishes with RESULT_OK.
				if (checkedPetFoodNameList != null && checkedPetFoodNameList.size() == 0) {
					T.show("请先选择宠粮品牌");
				} else {
					intent = new Intent();
					// The caller reads the choices from the static lists.
					setResult(RESULT_OK, intent);
					finish();
				}
			}
		});

		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {

			@Override
			public void onTouchingLetterChanged(String s) {
				// 该字母首次出现的位置
				if (adapter != null) {
					// The adapter is null until the first data arrives; a result of -1 means no
					// entry has that letter, so the list stays where it is.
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
		// filledData also resets the side bar index, so the letters always match the list that was
		// just loaded.
		sourceDateList = filledData(data);
		Collections.sort(sourceDateList, pinyinComparator);// 根据a-z进行排序
		adapter = new SortAdapterPetFoodBrand(PetFoodBrandActivity.this, sourceDateList);
		sortListView.setAdapter(adapter);

		// The title view shows the name of the first sorted entry, and is left untouched when the
		// list is empty.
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
			String sortString = pinyin.substring(0, 1).toUpperCase();
			String str = "";
			// Builds the first-letter string by converting each character on its own and keeping
			// its first letter; for example, characters whose pinyin are "wang" and "cai" give
			// "wc", in the case getSelling returns.
			for (int j = 0; j < date.get(i).getName().length(); j++) {
				str += characterParser.getSelling(date.get(i).getName().subSequence(j, j + 1).toString())
                        .substring(0, 1);
			}
			// Collects each distinct first letter once, including ones that are not A–Z, even
			// though such entries are grouped under "#".
			if (!indexString.contains(sortString)) {
				indexString.add(sortString);
			}
			// 正则表达式，判断首字母是否是英文字母
			if (sortString.matches("[A-Z]")) {
				sortModel.setSortLetters(sortString.toUpperCase());
				sortModel.allFirstLetter = str;
			} else {
				sortModel.setSortLetters("#");
			}

			mSortList.add(sortModel);
		}
		// Sorted in natural String order, so the side bar lists the letters alphabetically
		// whatever order the server used.
		Collections.sort(indexString);
		sideBar.setIndexText(indexString);
		return mSortList;

	}

	private void filterData(String filterStr) {
		List<SortModel> filterDateList = new ArrayList<SortModel>();
		// Empty text reuses the full list object itself, which is then sorted again in place.
		if (TextUtils.isEmpty(filterStr)) {
			filterDateList = sourceDateList;
		} else {
			filterDateList.clear();
			for (SortModel sortModel : sourceDateList) {
				String name = sortModel.getName();
				// An entry matches if the text occurs in its first-letter string or its name, or
				// if its full pinyin starts with the text; all three checks are case-sensitive, so
				// "wc" matches "wc" but "WC" does not.
				if (sortModel.allFirstLetter.indexOf(filterStr) > -1 || name.indexOf(filterStr.toString()) != -1 || characterParser
						.getSelling(name).startsWith(filterStr.toString())) {
					filterDateList.add(sortModel);
				}
			}
		}
		Collections.sort(filterDateList, pinyinComparator);
		// Before the first data arrives there is no adapter, and the filtered result is thrown
		// away.
		if (adapter != null) {
			adapter.updateListView(filterDateList);
		}
	}

}
