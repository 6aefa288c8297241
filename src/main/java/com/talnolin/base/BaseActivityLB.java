/*
 * Base activity for screens that share one title bar above a content frame, both in act_base.
 * onCreate builds the progress dialog, looks up the header views, and inflates the subclass layout
 * into the frame. It then binds ButterKnife and calls initView, setListener and
 * getJSONByRequest(true), in that order, and only after that sets the title. The
 * getJsonFromNetwork overloads all funnel into one method: it shows the dialog, chooses GET or
 * POST from the static isPostRequest flag, and passes the body to the jsonParse hooks. Loading and
 * error overlays are toggled on the UI thread. The refresh callbacks drive bgaRefreshLayout, which
 * subclasses assign.
 */
package com.talnolin.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;
import cn.pedant.SweetAlert.SweetAlertDialog;

import com.welvatia.ILoadingView;
import com.welvatia.LoadingView;
import com.melviren.R;
import com.talnolin.Global;
import com.talnolin.impl.OnRefreshAndLoadMore;
import com.talnolin.utils.Lg;
import com.talnolin.utils.ScreenUtils;
import com.talnolin.utils.T;
import com.torranex.ui.PhotoViewActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Arrays;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

public abstract class BaseActivityLB extends AppAct implements View.OnClickListener, OnRefreshAndLoadMore, ILoadingView {
	public Intent intent;
	/**
	 * Text for the progress dialog shown by getJsonFromNetwork; null or empty falls back to the
	 * default text. It is static, so one value is shared by every instance and is never reset
	 * here.
	 */
	public static String dialogStr;
	public Bundle bundle;
	public AjaxParams ajaxParams;
	/**
	 * Set in onCreate, so it holds the most recently created instance.
	 */
	public static BaseActivityLB baseActivity;
	private FrameLayout contentview;
	private TextView tv_title, title_tv_left, title_tv_right;
	private ImageView title_iv_left, title_iv_right;
	private RelativeLayout leftLayout, titleLayout, rightLayout;
	private LinearLayout titleLayout_parent;
	/**
	 * Static switch that makes the next getJsonFromNetwork call use POST. Both callbacks reset it
	 * to false, so set it again before each POST request.
	 */
	public static boolean isPostRequest;
	public static long startTime;
	/**
	 * Not assigned in this class; isCanRefresh, onRefreshComplete and onLoadMoreComplete
	 * dereference it, so a subclass must assign it before those are called.
	 */
	public BGARefreshLayout bgaRefreshLayout;
	public View loadingView, errorView, baseTitleLayout_include;
	public boolean isRefresh = true, isMoreData = true;
	public abstract void setListener();

	public abstract void initView();

	public abstract void getJSONByRequest(boolean isRefresh);

	/**
	 * May return a String or an Integer string resource id; onCreate calls it several times, so it
	 * must return the same value each time.
	 */
	protected abstract Object setTitle();
	// 内容布局的资源ID，为0时不加载内容

	protected abstract int getContentView();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		baseActivity = this;
		// Created before any subclass hook runs, so a showDialog call from getJSONByRequest during
		// onCreate finds the dialog.
		pDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
		pDialog.getProgressHelper().setBarColor(Color.parseColor("#A5DC86"));
		pDialog.setCancelable(true);
		setContentView(R.layout.act_base);
		// Must follow setContentView, because init looks up views inside act_base.
		init();
		replaceTitleView();
		startTime = System.currentTimeMillis();
		// A zero layout id skips inflation and every subclass hook, including initView, the first
		// request and the title.
		if (getContentView() != 0) {
			BaseSetContentView(getContentView());
			// Binding after the content is inflated lets ButterKnife find the subclass's own
			// views.
			ButterKnife.bind(this);
			initView();
			setListener();
			getJSONByRequest(true);
			// String branch: an empty string leaves the title text as it is in the layout.
			if (setTitle() != null && setTitle() instanceof String) {
				if (!TextUtils.isEmpty(setTitle().toString())) {
					String title = (String) setTitle();
					tv_title.setText(title);
				}
			} else if (setTitle() != null) {
				// 如果为整数
				int resId = (Integer) setTitle();
				tv_title.setText(resId);
			}
			Lg.e("----标题大小----" + ScreenUtils.px2sp(this, tv_title.getTextSize()));

		}

	}

	private void replaceTitleView() {

	}

	/**
	 * Default left-click behaviour finishes the activity; clickLeft_tv and clickLeft_layout
	 * replace that listener.
	 */
	private void init() {
		tv_title = getViewById(R.id.title);
		title_tv_left = getViewById(R.id.titleLeft_tv);
		title_iv_left = getViewById(R.id.titleLeft_iv);
		title_tv_right = getViewById(R.id.titleRight_tv);
		title_iv_right = getViewById(R.id.titleRight_iv);
		titleLayout = getViewById(R.id.titleLayout);
		leftLayout = getViewById(R.id.leftLayout);
		rightLayout = getViewById(R.id.rightLayout);
		titleLayout_parent = getViewById(R.id.titleLayout_parent);
		baseTitleLayout_include =getViewById(R.id.baseTitleLayout_include);
		leftLayout.setOnClickListener(backListener);
		bundle = new Bundle();
		loadingView = getViewById(R.id.common_loading);
		errorView = findViewById(R.id.common_error);
		errorView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tapping the error view retries the first-page request.
				getJSONByRequest(true);
			}
		});

	}

	/**
	 * Posted to the UI thread, so network callbacks can call this and the other overlay methods.
	 */
	public void showLoadingView() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				errorView.setVisibility(View.GONE);
				loadingView.setVisibility(View.VISIBLE);
			}
		});

	}

	public void dismissLoadingView() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				loadingView.setVisibility(View.GONE);
			}
		});

	}

	public void showEmptyView(String text) {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Hides both overlays, leaving the content frame visible.
				errorView.setVisibility(View.GONE);
				loadingView.setVisibility(View.GONE);
			}
		});

	}

	public void showErrorView() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				errorView.setVisibility(View.VISIBLE);
				loadingView.setVisibility(View.GONE);

			}
		});
	}

	public void dismissErrorView() {

		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				errorView.setVisibility(View.GONE);
				loadingView.setVisibility(View.GONE);

			}
		});

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	/** 隐藏键盘 **/
	public void hideKeyboard() {
		View focusView = getCurrentFocus();
		// With no focused view there is no window token to hide the keyboard from.
		if (focusView == null) {
			return;
		}
		((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(focusView.getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/** 显示键盘 **/
	public void showKeyboard(View view) {
		// 传入的view必须是EditText，否则这里会闪退
		EditText editText = (EditText) view;
		editText.requestFocus();
		InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		mInputMethodManager.showSoftInput(view,
				InputMethodManager.SHOW_IMPLICIT);
	}

	/**
	 * 根据id查找view的简洁写法，尽量少类型转换
	 * 
	 * @param id
	 * @return
	 */
	@SuppressWarnings("unchecked")
	public <VT extends View> VT getViewById(@IdRes int id) {
		// Unchecked cast to whatever type the caller assigns to; a mismatch throws
		// ClassCastException at the call site.
		return (VT) findViewById(id);
	}

	public View.OnClickListener backListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			finish();
		}
	};

	@Override
	public void onClick(View v) {

	}

	public void phone(String phoneNum) {
		// Opens the dialer with a tel: URI only when CALL_PHONE is granted. Without that
		// permission the method returns without any action.
		if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {// 权限赋予成功
			if (!TextUtils.isEmpty(phoneNum)) {
				Intent dialIntent = new Intent(Intent.ACTION_DIAL,
						Uri.parse("tel:" + phoneNum));
				startActivity(dialIntent);
			} else {
				T.show("电话错误或不存在");
			}
		}
	}

	/** 获得title的文字view */
	public TextView getTv_title() {
		return tv_title;
	}

	/*****
	 * @param isVisible
	 *            设置titile_include是否 可见
	 */

	public void setTitleLayoutIsVisible(boolean isVisible) {
		baseTitleLayout_include.setVisibility(isVisible ? View.VISIBLE : View.GONE);

	}

	/*****
	 * @param resid
	 *            设置标题的背景颜色
	 */
	public TextView setTitlebg(int resid) {
		tv_title.setBackgroundResource(resid);
		return tv_title;
	}

	/*****
	 * @param resid
	 *            设置标题栏的背景
	 */

	public void setTitleLayoutBg(int resid) {
		baseTitleLayout_include.setBackgroundResource(resid);
	}

	/** 左边显示文字 */
	public void clickLeft_tv(int resId, View.OnClickListener listener) {
		clickLeft_tv(BaseActivityLB.this.getString(resId), listener);
	}

	/** 左边显示文字 */
	public void clickLeft_tv(String text, View.OnClickListener listener) {
		// Hides the back arrow, and the new listener replaces backListener, so the left area no
		// longer finishes the activity.
		hideBackIv();
		title_tv_left.setText(text);
		leftLayout.setOnClickListener(listener);
	}

	/** 右边显示文字， */
	public void clickRight_tv(int text, View.OnClickListener listener) {
		clickRight_tv(BaseActivityLB.this.getString(text), listener);
	}

	/** 右边显示文字， */
	public void clickRight_tv(String text, View.OnClickListener listener) {
		title_tv_right.setText(text);
		// The listener goes on the text view itself, not on rightLayout.
		title_tv_right.setOnClickListener(listener);
	}

	/** 右边显示其他布局 */
	public void clickRight_layout(int layoutID, View.OnClickListener listener) {
		// Making the layout visible undoes hideRightIv; removeAllViews stops repeated calls from
		// stacking inflated views.
		rightLayout.setVisibility(View.VISIBLE);
		rightLayout.removeAllViews();
		rightLayout.addView(getLayoutInflater().inflate(layoutID, null));
		rightLayout.setOnClickListener(listener);
	}

	/** 右边显示其他布局 点击跳转到那个类 */
	public void clickRight_layout(int layoutID, final Class<?> cls) {
		rightLayout.setVisibility(View.VISIBLE);
		rightLayout.removeAllViews();
		rightLayout.addView(getLayoutInflater().inflate(layoutID, null));
		rightLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Starts cls through the inherited forward method.
				forward(cls);
			}
		});
	}

	/** 左边显示其他布局 */
	public void clickLeft_layout(int layoutID, View.OnClickListener listener) {
		leftLayout.removeAllViews();
		leftLayout.addView(getLayoutInflater().inflate(layoutID, null));
		leftLayout.setOnClickListener(listener);
	}

	public void setTitleLayout(int layoutId) {
		// Only the centre slot is replaced; tv_title still refers to the view that was removed, so
		// getTv_title and setTitlebg no longer affect what is shown.
		titleLayout.removeAllViews();
		titleLayout.addView(getLayoutInflater().inflate(layoutId, null));
	}

	public void setTitleBarLayout(int layoutId) {
		// Replaces the whole bar, so the cached left, right and title view fields then point at
		// detached views.
		titleLayout_parent.removeAllViews();
		titleLayout_parent.addView(getLayoutInflater().inflate(layoutId, null));
	}

	/** 获得右边显示的文字 */
	public String getRight_tvString() {
		// Trimmed, so text that is only whitespace returns "".
		return title_tv_right.getText().toString().trim();
	}

	public TextView getRight_tv() {
		return title_tv_right;
	}

	public ImageView getRight_iv() {
		return title_iv_right;
	}

	/** 左边显示图片 */
	public void clickLeft_iv(View.OnClickListener listener) {
		title_iv_left.setOnClickListener(listener);
	}

	/** 左边显示图片 */
	public void clickLeft_iv(int resID, View.OnClickListener listener) {
		title_iv_left.setImageResource(resID);
		title_iv_left.setOnClickListener(listener);
	}

	/**
	 * 右边显示图片
	 */
	public void clickRight_iv(int resID, View.OnClickListener listener) {
		title_iv_right.setVisibility(View.VISIBLE);
		title_iv_right.setImageResource(resID);
		title_iv_right.setOnClickListener(listener);
	}

	/** 隐藏返回键 */
	public void hideBackIv() {
		title_iv_left.setVisibility(View.GONE);
	}

	/** 隐藏右边功能按钮以及布局 */
	public void hideRightIv() {
		// Hides the whole right area, not just the image; clickRight_layout shows it again.
		findViewById(R.id.rightLayout).setVisibility(View.GONE);
	}

	SweetAlertDialog pDialog;

	public void showDialog() {
		// An empty text makes showDialog use its default title.
		showDialog("");
	}

	@Override
	public void showDialog(final String text) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (TextUtils.isEmpty(text)) {
					pDialog.setTitleText("请稍等").show();
				} else {
					pDialog.setTitleText(text).show();
				}
			}
		});
		// This log runs at once on the calling thread, before the posted dialog is shown.
		Lg.e("-----加载框------");

	}

	@Override
	public void dismissDialog() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The null and isShowing checks make repeated dismiss calls harmless.
				if (pDialog != null && pDialog.isShowing()) {
					pDialog.dismiss();
				}
			}
		});
	}

	@SuppressLint("NewApi")
	public void BaseSetContentView(int layoutID) {
		// Keeps the frame in contentview for loadStatus. Each call adds another layout to the
		// frame without clearing it.
		contentview = (FrameLayout) findViewById(R.id.contentview);
		contentview.addView(getLayoutInflater().inflate(layoutID, null));
	}

	/** 请求成功、失败时的提示文字 */
	public String successToast, failToast;

	public BaseActivityLB setSuccessToast(String ToastStr) {
		this.successToast = ToastStr;
		// Returns this so a call can be chained, as in
		// setSuccessToast(msg).getJsonFromNetwork(url).
		return this;
	}

	public BaseActivityLB getJsonFromNetwork(String url) {
		// Defaults: no params, no token, isRefresh false, what 0.
		return getJsonFromNetwork(url, false, 0);
	}

	/**
	 * @param isRefresh
	 *            是否刷新
	 */
	public BaseActivityLB getJsonFromNetwork(String url, boolean isRefresh,
			int what) {
		return getJsonFromNetwork(url, null, isRefresh, what);
	}

	public BaseActivityLB getJsonFromNetwork(String url, AjaxParams ajaxParams,
			int what) {
		return getJsonFromNetwork(url, ajaxParams, false, what);
	}

	/**
	 * @param isRefresh
	 *            是否刷新
	 */
	public BaseActivityLB getJsonFromNetwork(String url, AjaxParams ajaxParams,
			boolean isRefresh, int what) {
		return getJsonFromNetwork(url, ajaxParams, false, isRefresh, what);
	}

	public BaseActivityLB getJsonFromNetwork(String url, boolean isAddHeader,
			AjaxParams ajaxParams, int what) {
		// ajaxParams must be non-null here, because the token is put into it.
		return getJsonFromNetwork(url, ajaxParams, isAddHeader, false, what);
	}

	/**
	 * 根据isPostRequest决定使用post还是get请求
	 * 
	 * @param isRefresh
	 *            是否刷新
	 */
	public BaseActivityLB getJsonFromNetwork(String url, AjaxParams ajaxParams,
			boolean isAddHeader, final boolean isRefresh, final int what) {
		if (TextUtils.isEmpty(dialogStr)) {
			showDialog("加载中...");
		} else {
			showDialog(dialogStr);
		}
		FinalHttp fh = null;
		if (fh == null) {
			// Each call builds its own FinalHttp client.
			fh = new FinalHttp();
		}
		if (isAddHeader) {
			// Adds the access token from Global as a "token" parameter.
			ajaxParams.put("token", Global.getAccessToken());
		}
		AjaxCallBack<String> callBack = new AjaxCallBack<String>() {
			@Override
			public void onSuccess(String json) {
				Lg.e("----请求返回的数据---json------" + json);
				dismissDialog();
				// An empty body or any two-character body, such as an empty JSON object or array,
				// counts as no data: the fail text is shown and the parse hooks are skipped.
				if (TextUtils.isEmpty(json) || json.length() == 2) {
					// 可能是null
					T.show(TextUtils.isEmpty(failToast) ? "抱歉,没有获取到数据" : failToast);
					failToast = "";
				} else {
					if (!TextUtils.isEmpty(successToast)) {
						T.show(successToast);
						successToast = null;
					}
					// Both hooks receive the body; what is passed through as requestCount so one
					// screen can tell several requests apart.
					jsonParse(json, isRefresh);
					jsonParse(json, isRefresh, what);
				}
				// Reset so the next request defaults to GET.
				isPostRequest = false;

			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				Lg.e("----请求异常信息-----" + t.getMessage() + "---errorNo---"
						+ errorNo + "---strMsg---" + strMsg);
				T.show(TextUtils.isEmpty(failToast) ? "抱歉,没有获取到数据" : failToast);
				failToast = null;
				// Subclasses are told about the failure before the dialog is dismissed; an empty
				// body does not reach this hook.
				isRequestFail(true);
				dismissDialog();
				isPostRequest = false;

			}
		};
		// Four routes: for example, isPostRequest true with non-null params calls fh.post(url,
		// params, callBack), while false with null params calls fh.get(url, callBack).
		if (ajaxParams == null) {
			if (isPostRequest) {
				Lg.e("-----isPostRequest=true-----ajaxParams == null--");
				fh.post(url, callBack);
			} else {
				Lg.e("-----isPostRequest=false----ajaxParams == null---");
				fh.get(url, callBack);
			}
		} else {
			if (isPostRequest) {
				Lg.e("-----isPostRequest=true----ajaxParams != null---");
				fh.post(url, ajaxParams, callBack);

			} else {
				Lg.e("-----isPostRequest=false----ajaxParams != null---");
				fh.get(url, ajaxParams, callBack);
			}
		}
		// Returns before the response arrives; results come only through the callbacks.
		return this;
	}

	// json解析
	public void jsonParse(String json, boolean isRefresh) {
	}

	protected void isRequestFail(boolean IsRequestFail) {
	}

	// json解析
	public void jsonParse(String json, boolean isRefresh, int requestCount) {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 进入大图展示
	 * 
	 * @param context
	 * @param index
	 * @param picUrls
	 */
	public static void GoBigPicAct(Context context, int index, String[] picUrls) {
		// A null or empty array does nothing; otherwise it is copied into an ArrayList for the
		// intent extra.
		if (picUrls != null && picUrls.length > 0) {
			GoBigPicAct(context, index, new ArrayList<String>(Arrays.asList(picUrls)));
		}
	}

	/**
	 * 进入大图展示
	 * 
	 * @param context
	 * @param index
	 * @param picUrls
	 */
	public static void GoBigPicAct(Context context, int index, ArrayList<String> picUrls) {
		if (picUrls != null && picUrls.size() > 0) {
			// index is forwarded as it is, with no range check against the list.
			Intent intent = new Intent(context, PhotoViewActivity.class);
			intent.putStringArrayListExtra(PhotoViewActivity.URL_LIST, picUrls);
			intent.putExtra(PhotoViewActivity.INDEX, index);
			context.startActivity(intent);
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
		if (isCanRefresh) {
			bgaRefreshLayout.setPullDownRefreshEnable(true);
		} else {
			bgaRefreshLayout.setPullDownRefreshEnable(false);
		}
	}

	@Override
	public void onLoadMore() {
	}

	@Override
	public void onRefreshComplete() {
		bgaRefreshLayout.endRefreshing();
	}

	@Override
	public void onLoadMoreComplete() {
		bgaRefreshLayout.endLoadingMore();
	}

	boolean isShowLoadingView = true;

	@Override
	public void loadStatus(LoadingView.LoadStatus loadingStatus) {
		// Draws the load state over contentview, so getContentView must have been non-zero; the
		// reload callback requests the first page again.
		LoadingView.getInstance().loadingView(contentview, isShowLoadingView,
				loadingStatus, new LoadingView.IReload() {
					@Override
					public void reload() {
						getJSONByRequest(true);
					}
				});
	}

}
