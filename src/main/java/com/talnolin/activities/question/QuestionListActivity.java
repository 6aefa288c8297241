/*
 * Shows two tabs of HealthFragment lists, type 1 and type 2, and passes the "my_pet" flag to both.
 * The head's right button opens ReleaseHelpActivity for a result. A returned question marks the
 * list as changed and is forwarded to the tab that matches its talk type, and finish reports
 * RESULT_OK only after such a return.
 */
package com.talnolin.activities.question;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.melviren.R;
import com.talnolin.activities.TabIndicatorActivity;
import com.talnolin.fragment.HealthFragment;
import com.talnolin.vo.apis.QuestionData;

/**
 * 文字问答页面
 * 
 */
public class QuestionListActivity extends TabIndicatorActivity {

	private boolean my;
	/**
	 * Becomes true once a returned question is handled, and stays true until the screen closes.
	 */
	private boolean refresh;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		my = getIntent().getBooleanExtra("my_pet", false);
		setContentView(R.layout.activity_question_listactivity);
	}

	@Override
	protected int getRightId() {
		return R.layout.question_list_head_help;
	}

	@Override
	protected String getTitleText() {
		return getResources().getString(R.string.question_list_title);
	}

	@Override
	protected void onRight(View v) {
		Intent intent = new Intent(QuestionListActivity.this, ReleaseHelpActivity.class);
		startActivityForResult(intent, RESULT_FIRST_USER);
	}

	/**
	 * Index order matters: onActivityResult sends type "1" questions to adapter item 0 (type 1)
	 * and every other type to item 1 (type 2).
	 */
	protected Fragment[] getFragments() {
		HealthFragment healthFragment = new HealthFragment();
		healthFragment.setMy(my);
		healthFragment.setType(1);
		HealthFragment maintainFragment = new HealthFragment();
		maintainFragment.setMy(my);
		maintainFragment.setType(2);
		Fragment[] fragments = { healthFragment, maintainFragment
		};
		return fragments;
	};

	/**
	 * Titles are listed in the same order as the fragments in getFragments.
	 */
	protected String[] getFragmentTitles() {
		String[] titles = {
				getResources().getString(R.string.question_list_title_health),
				getResources().getString(R.string.question_list_title_maintain) };
		return titles;
	};

	public void finish() {
		if (refresh) {
			setResult(RESULT_OK);
		}
		super.finish();
	}
	
	

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// data is read without a null check, so a RESULT_OK result must come with an intent; a
		// missing or null "data" extra leaves the tabs and the refresh flag unchanged.
		if (resultCode == RESULT_OK) {
			QuestionData questionData = data.getParcelableExtra("data");
			if (questionData != null) {
				refresh = true;
				// The talk type is compared as a string, so only exactly "1" selects the first
				// tab.
				if (questionData.getTalk().getTtype().equals("1")){
					adapter.getItem(0).onActivityResult(requestCode, resultCode, data);
				} else {
					adapter.getItem(1).onActivityResult(requestCode, resultCode, data);
				}
			}
		}
	}
}
