/*
 * Fragment counterpart of the base activity: it inflates base_fragment, with its title bar and
 * content frame, and inflates the subclass layout into that frame. onCreateView binds ButterKnife
 * to rootView and calls initView, getJsonData and setListener, in that order, then sets the title
 * or hides the bar. The host must be a BaseActivityLB, since onAttach casts to it and the dialog
 * helpers delegate to it. The refresh callbacks do nothing here.
 */
package com.talnolin.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welvatia.ILoadingView;
import com.welvatia.LoadingView;
import com.melviren.R;
import com.talnolin.impl.OnRefreshAndLoadMore;
import com.talnolin.impl.OnRefreshAndLoadMoreImpl;
import com.talnolin.utils.Lg;

public abstract class BaseFragmentLB extends Fragment implements OnRefreshAndLoadMore, ILoadingView {
	public static BaseFragmentLB baseFragmentLB;
	public static long startTime;
	protected String TAG;
	protected View rootView;
	protected App mApp;
	protected BaseActivityLB mActivity;
	protected Bundle bundle;
	private TextView tv_title, title_tv_left, title_tv_right;
	private ImageView title_iv_left, title_iv_right;
	private FrameLayout contentview;
	protected boolean isRefresh = true, isMoreData = true;
	private OnRefreshAndLoadMoreImpl impl;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		TAG = this.getClass().getSimpleName();
		mApp = App.getInstance();
		// Throws ClassCastException if the host activity is not a BaseActivityLB.
		mActivity = (BaseActivityLB) activity;
		// Static: holds the most recently attached fragment.
		baseFragmentLB = this;
		Lg.e("----当前执行的界面类ft-----" + TAG);

	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		this.isVisibleToUser = isVisibleToUser;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Undoes the ButterKnife.bind done against rootView in onCreateView.
		ButterKnife.unbind(this);
	}

	protected abstract void setListener();

	protected abstract void initView(Bundle savedInstanceState);

	protected abstract void getJsonData(boolean isRefresh);

	protected abstract int getContentView();

	protected abstract Object setTitle();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		init();
		startTime = System.currentTimeMillis();
		BaseSetContentView(getContentView());
		ButterKnife.bind(this, rootView);
		initView(savedInstanceState);
		// Unlike the activity, the first request runs before setListener.
		getJsonData(isRefresh);
		setListener();
		// A null or empty title hides the bar. An Integer id such as 123 gives the non-empty
		// string "123", so it reaches the resource branch below.
		if (setTitle() != null && !TextUtils.isEmpty(setTitle().toString())) {
			if (setTitle() instanceof String) {
				String title = (String) setTitle();
				tv_title.setText(title);
			} else {
				// 如果为整数
				int resId = (Integer) setTitle();
				tv_title.setText(resId);
			}
		} else {
			hideTitleLayout();
		}
		return rootView;
	}

	private void init() {
		// 初始化其他头部布局
		bundle = new Bundle();
		// Inflated without a parent; onCreateView returns it as the fragment view.
		rootView = LayoutInflater.from(getActivity()).inflate(R.layout.base_fragment, null);
		tv_title = getViewById(R.id.title);
		title_tv_left = getViewById(R.id.titleLeft_tv);
		title_iv_left = getViewById(R.id.titleLeft_iv);
		title_tv_right = getViewById(R.id.titleRight_tv);
		title_iv_right = getViewById(R.id.titleRight_iv);
		Lg.e("---impl==null---" + (impl == null));

		if (impl == null) {
		}
	}

	boolean isVisibleToUser;

	/**
	 * @param layoutID
	 *            设置内容
	 */
	public void BaseSetContentView(int layoutID) {
		contentview = (FrameLayout) rootView.findViewById(R.id.contentview);
		// Passing contentview as the root attaches the subclass layout directly to the frame.
		LayoutInflater.from(getActivity()).inflate(layoutID, contentview);
	}

	/** 获得title的文字view */
	public TextView getTv_title() {
		return tv_title;
	}

	public void hideTitleLayout() {
		getViewById(R.id.baseTitleLayout_include).setVisibility(View.GONE);
	}

	/**
	 * 根据id查找view的简洁写法，尽量少类型转换
	 * 
	 * @param id
	 * @return
	 */
	@SuppressWarnings("unchecked")
	protected <VT extends View> VT getViewById(@IdRes int id) {
		return (VT) rootView.findViewById(id);
	}

	protected void showLoadingDialog(String toastStr) {
		mActivity.showDialog(toastStr);
	}

	protected void dismissLoadingDialog() {
		mActivity.dismissDialog();
	}

	/**
	 * 跳转
	 * 
	 * @param cls
	 */
	public final void forward(Class<?> cls) {
		forward(cls, null);
	}

	/**
	 * 带上bundle跳转
	 * 
	 * @param cls
	 * @param bundle
	 */
	public final void forward(Class<?> cls, Bundle bundle) {
		forward(cls, bundle, -1);
	}

	/**
	 * 跳转 带intent的flag 一般用于启动模式设置
	 * 
	 * @param cls
	 * @param bundle
	 * @param flag
	 */
	public final void forward(Class<?> cls, Bundle bundle, int flag) {
		// A null class is ignored, and only a positive flag is added, so the default -1 adds none.
		if (cls != null) {
			Intent intent = new Intent(getActivity(), cls);
			if (bundle != null) {
				intent.putExtras(bundle);
			}
			if (flag > 0) {
				intent.addFlags(flag);
			}
			startActivity(intent);
		}
	}

	@Override
	public void onRefresh() {

	}

	@Override
	public void isCanLoadMore(boolean isCanLoadMore) {

	}

	@Override
	public void isCanRefresh(boolean isCanRefresh) {
	}

	@Override
	public void onLoadMore() {

	}

	@Override
	public void onRefreshComplete() {

	}

	@Override
	public void onLoadMoreComplete() {

	}

	boolean isShowLoadingView = true;

	@Override
	public void loadStatus(LoadingView.LoadStatus loadingStatus) {
		LoadingView.getInstance().loadingView(contentview, isShowLoadingView, loadingStatus, new LoadingView.IReload() {
			@Override
			public void reload() {
				// Reload requests a fresh first page through the subclass.
				getJsonData(true);
			}
		});

	}

}
