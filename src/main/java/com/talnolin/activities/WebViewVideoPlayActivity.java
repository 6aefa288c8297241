/*
 * Plays a video page in a WebView, under a title bar whose views Butter Knife binds. When the
 * page's player asks to go fullscreen, DefaultWebChromeClient moves the player view into the video
 * FrameLayout and switches the screen to landscape and fullscreen. hideCustomView undoes all of
 * this. The back key and the left title button share back(), which first leaves fullscreen, then
 * steps back through WebView history, and only then finishes with a result. The share button takes
 * its text from MainActivity.shareSigns.
 */
package com.talnolin.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melviren.R;
import com.talnolin.GeneralUtils;
import com.talnolin.base.dao.APIData;
import com.talnolin.base.dao.wrapper.EasyAPI;
import com.talnolin.model.loader.event.APIEvent;

public class WebViewVideoPlayActivity extends Activity implements View.OnClickListener {
    /**
     * Same key that LoadUrl reads as the literal "videoUrl".
     */
    public static final String VIDEO_URL = "videoUrl";

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.titleLeft_iv)
    ImageView back_btn;//回退按钮
    @Bind(R.id.titleRight_iv)
    ImageView titleRight_iv;
    private WebView webView;
    private FrameLayout video;
    /**
     * Set only while a custom fullscreen view is shown; hideCustomView clears it.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_esw_video);
        // Must come after setContentView so the views exist, and before intiview, which uses the
        // bound fields.
        ButterKnife.bind(this);
        intiview();
        LoadUrl();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }


    private void intiview() {
        webView = (WebView) findViewById(R.id.webview);
        video = (FrameLayout) findViewById(R.id.video);
        webView.setWebViewClient(new MyWebViewClient());
        back_btn.setOnClickListener(this);
        title.setText(getIntent().getStringExtra("videoTitle"));
        titleRight_iv.setVisibility(View.VISIBLE);
        titleRight_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str=null;
                // The loop never breaks, so the last entry of type 4 wins. With types [1, 4, 4]
                // the third entry's sign is used; with none of type 4, str stays null.
                if (MainActivity.shareSigns!=null){
                    for (int i =0; i <MainActivity.shareSigns.size(); i++) {
                        if (MainActivity.shareSigns.get(i).type == 4) {
                            str = MainActivity.shareSigns.get(i).sign;
                        }
                    }
                }
                GeneralUtils.showWebviewShare(WebViewVideoPlayActivity.this,"http://a.app.qq.com/o/simple.jsp?pkgname=com.melviren", str, null);

            }
        });
    }

    @SuppressLint({"SetJavaScriptEnabled", "InlinedApi", "NewApi"})
    private void LoadUrl() {
        // Sends the request with the videoid extra, or 0 when that extra is absent, and passes
        // this activity as the target.
        EasyAPI.getInstance().execute("http://203.0.113.10/app/videzone/playvideo?id", this, getIntent().getIntExtra("videoid", 0));
        webView.getSettings().setJavaScriptEnabled(true);
        // Wide viewport together with overview mode makes the page fit the screen width.
        webView.getSettings().setUseWideViewPort(true);
        webView.setWebChromeClient(new DefaultWebChromeClient());
        webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        webView.getSettings().setLoadWithOverviewMode(true);
        // The page itself comes from the VIDEO_URL extra; the API request above does not change
        // it.
        webView.loadUrl(getIntent().getStringExtra("videoUrl"));
    }

    public void onGetData(APIEvent apiEvent) {
        APIData result = apiEvent.getData();
        if (result.code == 0) {

        }
    }

    private class DefaultWebChromeClient extends WebChromeClient {
        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            customViewCallback = callback;
            webView.setVisibility(View.GONE);
            back_btn.setVisibility(View.VISIBLE);
            video.addView(view);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            setFullScreen();
        }

        @Override
        public void onHideCustomView() {
            hideCustomView();
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

    }

    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // Dismisses the dialog of whichever BaseActivity is stored in the static field, and
            // does nothing when that field is null.
            if (BaseActivity.baseActivity != null)
                BaseActivity.baseActivity.dismissDialog();
            super.onPageFinished(view, url);
        }
    }

    /**
     * Tells the WebView that its custom view is gone, takes that view out, and shows the page
     * again in portrait, out of fullscreen.
     */
    private void hideCustomView() {
        // The field is cleared before onCustomViewHidden runs, so a nested call back into
        // hideCustomView finds null and does not notify twice.
        if (customViewCallback != null) {
            WebChromeClient.CustomViewCallback callback = customViewCallback;
            customViewCallback = null;
            callback.onCustomViewHidden();
        }
        // Runs even when no callback was stored, so calling this outside fullscreen still restores
        // portrait and shows the page.
        video.removeAllViews();
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        quitFullScreen();
        webView.setVisibility(View.VISIBLE);
        back_btn.setVisibility(View.GONE);
    }

    /**
     * 全屏
     */
    private void setFullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 退出全屏
     */

    private void quitFullScreen() {

        final WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // Clears just the FLAG_FULLSCREEN bit and keeps the other window flags;
        // FLAG_LAYOUT_NO_LIMITS is cleared as well.
        attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attrs);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean need = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:  //返回键
                back();
                need = true;
                break;
            default:
                break;
        }
        return need;
    }

    /**
     * 返回键处理逻辑
     */
    private void back() {
        // Landscape stands in for "fullscreen video showing", because onShowCustomView sets
        // landscape and hideCustomView sets portrait.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            hideCustomView();
        } else if (webView.canGoBack()) {
            webView.goBack();
        } else {
            Intent intent = new Intent();
            // Sends the caller's isVideoTheme extra back unchanged, false when absent.
            intent.putExtra("isVideoTheme", getIntent().getBooleanExtra("isVideoTheme", false));
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The player view is removed from the frame before the WebView is destroyed; unbind then
        // nulls the bound fields.
        video.removeAllViews();
        webView.destroy();
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Only the left title button is handled here; the share button has its own listener set in
        // intiview.
        switch (v.getId()) {
            case R.id.titleLeft_iv:
                back();
                break;

        }
    }
}
