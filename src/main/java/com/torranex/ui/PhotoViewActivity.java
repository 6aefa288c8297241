/*
 * Shows the given pictures full screen in a ViewPager, one PhotoViewFragment per page, and keeps a
 * page-number label and a per-page title in step with the page shown. onCreate reads the addresses
 * and titles from the intent, builds the adapter over urls, then selects the start page;
 * showPageInfo refreshes both labels from urls and titles.
 */
package com.torranex.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.melviren.R;
import com.talnolin.utils.Lg;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * 全屏看大图：每页一个 PhotoViewFragment，可左右翻页。
 * URL_LIST 为图片地址（ArrayList<String>，或 JSON 数组字符串），URL_TITLES 为按位置对应的标题
 * （JSON 数组字符串，可不传），INDEX 为先显示的一页。
 */
public class PhotoViewActivity extends FragmentActivity {

	public static final String URL_LIST = "url_list";
	public static final String URL_TITLES = "url_titles";
	public static final String INDEX = "index";

	private ViewPager viewPager;
	private TextView titleTV;
	private TextView indexTV;
	private List<String> urls = new ArrayList<String>();
	private List<String> titles = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.z_activity_photo_view);
		viewPager = (ViewPager) findViewById(R.id.photo_viewpager);
		titleTV = (TextView) findViewById(R.id.photo_title_tv);
		indexTV = (TextView) findViewById(R.id.photo_index_tv);

		// A real string-list extra wins; otherwise the same key is read as a JSON array string,
		// and a missing or empty one leaves no pages.
		ArrayList<String> list = getIntent().getStringArrayListExtra(URL_LIST);
		if (list != null) {
			urls = list;
		} else {
			urls = parseArray(getIntent().getStringExtra(URL_LIST));
		}
		titles = parseArray(getIntent().getStringExtra(URL_TITLES));

		viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				return new PhotoViewFragment(urls.get(position));
			}

			@Override
			public int getCount() {
				return urls.size();
			}
		});
		viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showPageInfo(position);
			}
		});

		int index = getIntent().getIntExtra(INDEX, 0);
		// An out-of-range start, e.g. 7 with 3 pictures, falls back to the first page; with no
		// pictures it stays 0.
		if (index < 0 || index >= urls.size()) {
			index = 0;
		}
		viewPager.setCurrentItem(index);
		// Selecting page 0 on a fresh pager is no page change, so the labels are filled here
		// rather than left to the listener.
		showPageInfo(index);
	}

	private void showPageInfo(int position) {
		// Position 2 of 5 pictures reads "3/5".
		indexTV.setText((position + 1) + "/" + urls.size());
		// 只有一张时不显示页码
		indexTV.setVisibility(urls.size() > 1 ? View.VISIBLE : View.GONE);
		// Titles may be fewer than pictures; a page with no title, or an empty one, hides the
		// title view.
		if (position < titles.size() && !TextUtils.isEmpty(titles.get(position))) {
			titleTV.setText(titles.get(position));
			titleTV.setVisibility(View.VISIBLE);
		} else {
			titleTV.setVisibility(View.GONE);
		}
	}

	private List<String> parseArray(String json) {
		List<String> result = new ArrayList<String>();
		if (!TextUtils.isEmpty(json)) {
			try {
				JSONArray array = new JSONArray(json);
				for (int i = 0; i < array.length(); i++) {
					result.add(array.getString(i));
				}
			} catch (JSONException e) {
				Lg.e("----图片地址解析失败----" + e.getMessage());
			}
		}
		return result;
	}
}
