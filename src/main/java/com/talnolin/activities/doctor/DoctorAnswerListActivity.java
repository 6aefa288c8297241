/*
 * Shows a paged list of one doctor's answers for the "uid" intent extra. onCreate builds the
 * screen through ListViewLoader from the inner view model, shows the loading view and requests
 * page 1, passing the same loader to QuestionController.getDoctorAnswer. Each fetched page reaches
 * the model's onNewData, which appends rows and advances the shared page counter. onLoadNext asks
 * for the next unread page, while onRefresh and onRetry reset the counter to 1 first.
 */
package com.talnolin.activities.doctor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.melviren.R;
import com.talnolin.Global;
import com.talnolin.activities.HeadActivity;
import com.talnolin.adapter.doctor.DoctorAnswerListAdapter;
import com.talnolin.controllers.QuestionController;
import com.talnolin.model.loader.ListViewLoader;
import com.talnolin.model.loader.impl.CommonListViewModel;
import com.talnolin.utils.ViewUtils;
import com.talnolin.vo.apis.QuestionData;
import com.talnolin.vo.apis.page.PageQuestionData;

import java.util.List;

public class DoctorAnswerListActivity extends HeadActivity {
	private ListViewLoader mLoader;
	private DoctorAnswerListAdapter mAdapter;
	private DoctorAnswerListViewModel mModel;
	/**
	 * Next page to request, 1-based: after two non-empty pages it is 3.
	 */
	private int page = 1;
	private String uid;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mAdapter = new DoctorAnswerListAdapter(this);
		mLoader = new ListViewLoader();
		mModel = new DoctorAnswerListViewModel();
		View view = mLoader.parseView(mModel, LayoutInflater.from(this), this, false);
		setContentView(view);
		// Must be read before getData below, because the request sends uid.
		uid = getIntent().getStringExtra("uid");
		ListView listView = mLoader.getListView();
		listView.setDivider(getResources().getDrawable(R.drawable.common_listview_divider));
		listView.setDividerHeight(ViewUtils.scaleViewSize(1));
		mLoader.showLoadingView();
		getData(page);
	}
	
	private void getData(int page) {
		// Page size is fixed at 30; mLoader is the loader built with mModel in onCreate.
		QuestionController.getDoctorAnswer(Global.getAccessToken(), uid, page, 30, mLoader);
	}
	
	private class DoctorAnswerListViewModel extends CommonListViewModel<PageQuestionData> {
		/**
		 * Last hasmore flag from a page; false until the first page arrives, so hasMore reports
		 * nothing further before then.
		 */
		private boolean more;
		@Override
		public BaseAdapter getAdapter() {
			return mAdapter;
		}
		@Override
		public void onLoadNext() {
			getData(page);
		}
		@Override
		public boolean hasMore() {
			return more;
		}
		@Override
		public void onRefresh() {
			page = 1;
			getData(page);
		}
		@Override
		public void onClear() {
			mAdapter.clear();
		}
		@Override
		public int getLayoutId() {
			return R.layout.activity_doctor_answer_list;
		}
		@Override
		public int getContentId() {
			return R.id.common_refreshlayout;
		}
		@Override
		public void onRetry() {
			page = 1;
			getData(page);
		}
		@Override
		public void onNewData(PageQuestionData data) {
			// Taken from every page, empty or not, so an empty final page can still switch paging
			// off.
			more = data.isHasmore();
			List<QuestionData> datas = data.getQuestions();
			// page advances only on a non-empty page: page 1 with 30 items makes it 2, an empty
			// reply leaves it unchanged. The empty view appears only when the adapter holds
			// nothing, so an empty later page keeps earlier rows on screen.
			if (datas != null && datas.size() > 0) {
				mLoader.showContentView();
				mAdapter.addAll(datas);
				page++;
			} else if (mAdapter.getCount() == 0) {
				mLoader.showEmptyView();
			}
		}
	}
	
	@Override
	protected String getTitleText() {
		return getResources().getString(R.string.activity_doctor_answer_title);
	}
}
