/*
 * Shows an HTML agreement page bundled with the app inside a web view, with a progress bar above
 * it. setTitle and getContentView supply the screen title and layout, and initView sets up the web
 * view before loading the page. It turns JavaScript on, lets the chrome client drive the bar from
 * load progress, and lets the view client keep every link inside the same web view. setListener
 * and getJSONByRequest are empty overrides, since nothing here needs listeners or a request.
 */
package com.talnolin.activities.login;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.Bind;

import com.melviren.R;
import com.talnolin.base.BaseActivityLB;

public class LegacyActivity extends BaseActivityLB {
    @Bind(R.id.webview)
    WebView mWebView;
    @Bind(R.id.progressBar)
    ProgressBar mProgressbar;

    @Override
    protected Object setTitle() {
        return "软件协议与服务协议";
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_webview;
    }

    @Override
    public void initView() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the page is done and the bar is hidden; any lower value shows the bar
                // again if it was hidden and sets its level, so a later link load makes it
                // reappear.
                if (newProgress == 100) {
                    mProgressbar.setVisibility(View.GONE);//加载完毕进度条消失
                } else {
                    if (mProgressbar.getVisibility() == View.GONE) {
                        mProgressbar.setVisibility(View.VISIBLE);//开始加载时进度条出现
                    }
                    mProgressbar.setProgress(newProgress);//设置进度条
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps every link in this web view
                // instead of letting the system pick another app.
                mWebView.loadUrl(url);//在webview内打开页面
                return true;
            }
        });
        mWebView.loadUrl("file:///android_asset/chong_legacy.html");//加载apk包中的html页面
    }

    @Override
    public void setListener() {

    }

    @Override
    public void getJSONByRequest(boolean isRefresh) {

    }
}
