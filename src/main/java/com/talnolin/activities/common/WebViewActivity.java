/*
 * Shows a web page from the intent URL, with a load progress bar, an optional price row, a grid of
 * related goods and an optional share button. onCreate reads the extras, binds the views, enables
 * JavaScript, loads the URL and requests related goods, and onRelatedProductsResult puts the
 * result in the grid. MyClient decides where tapped links go and sets the header title from the
 * page. The back key walks the WebView history before leaving, and finish goes home first.
 */
package com.talnolin.activities.common;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melviren.R;
import com.talnolin.GeneralUtils;
import com.talnolin.Global;
import com.talnolin.activities.HeadActivity;
import com.talnolin.activities.MainActivity;
import com.talnolin.activities.diagnosis.FAQListActivity;
import com.talnolin.activities.home.ExpertsSayActivity;
import com.talnolin.activities.home.ExpertsSayTypeActivity;
import com.talnolin.activities.home.StoreDetailsActivtiy;
import com.talnolin.adapter.home.ProductsAdapter;
import com.talnolin.base.dao.APIData;
import com.talnolin.base.dao.wrapper.EasyAPI;
import com.talnolin.model.loader.event.APIEvent;
import com.talnolin.utils.Lg;
import com.talnolin.views.GridViewForScrollView;
import com.talnolin.vo.StoreBean;

public class WebViewActivity extends HeadActivity {

    /**
     * 网页地址
     */
    public static final String URL = "url";
    /**
     * 网页标题
     */
    public static final String TITLE = "title";
    public static final String IMG_URL = "img_url";
    /**
     * 来源页面
     */
    public static final String FROM_WHERE = "fromWhere";
    /**
     * When true, the header's right side uses the common_head_more layout, and tapping it shares
     * the page.
     */
    public static final String IS_SHARE = "share";
    @Bind(R.id.common_head)
    View common_head;
    @Bind(R.id.booking_good_price)
    TextView mPriceView;
    @Bind(R.id.rl)
    View rl;
    @Bind(R.id.product_gv)
    GridViewForScrollView product_gv;
    private WebView mWebView;
    private ProgressBar mProgressbar;

    private String url;
    private String title;
    private String fromWhere;
    private String img_url;
    /**
     * Read from the "realtitle" extra; it is the share text for FAQ pages when no type 1 share
     * sign exists.
     */
    private String realtitle;
    private boolean share;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getIntent().getStringExtra(URL);
        title = getIntent().getStringExtra(TITLE);
        img_url = getIntent().getStringExtra(IMG_URL);
        realtitle = getIntent().getStringExtra("realtitle");
        fromWhere = getIntent().getStringExtra(FROM_WHERE);
        share = getIntent().getBooleanExtra(IS_SHARE, false);
        setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);
        common_head.setVisibility(View.VISIBLE);
        mWebView = (WebView) findViewById(R.id.webview);
        mProgressbar = (ProgressBar) findViewById(R.id.progressBar);
        mWebView.getSettings().setJavaScriptEnabled(true);

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // The bar is shown again when a later load reports under 100 after an earlier load
                // has finished.
                if (newProgress == 100) {
                    // 网页加载完成
                    mProgressbar.setVisibility(View.GONE);
                } else {
                    // 加载中
                    if (mProgressbar.getVisibility() == View.GONE)
                        mProgressbar.setVisibility(View.VISIBLE);
                    mProgressbar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

        });

        mWebView.setWebViewClient(new MyClient());
        Lg.e("----web-url---" + url);
        mWebView.loadUrl(url);
        // A non-empty price shows the price row, so "12" displays as "￥12 X 1".
        String price = getIntent().getStringExtra("price");
        if (!TextUtils.isEmpty(price)) {
            rl.setVisibility(View.VISIBLE);
            mPriceView.setText("￥" + price + " X 1");
        }
        try {
            // Uses the text after the first '=' as the goods id, so "...?id=42" gives "42". A URL
            // with no '=' throws, the empty catch absorbs it, and no related goods are requested.
            String goodsId = url.split("=")[1];
            EasyAPI.getInstance().
                    execute("http://203.0.113.1/app/expertssay/relatedgoods?id", this, goodsId);
        } catch (Exception e) {
        }
    }

    public void onRelatedProductsResult(APIEvent event) {
        Lg.e("----item----" + event.toString());
        APIData<StoreBean> data = event.getData();
        if (data.isSuccess()) {
            // The adapter also handles item clicks on the grid.
            ProductsAdapter adapter = new ProductsAdapter(this, data.data.goodses, R.layout.item_store);
            product_gv.setAdapter(adapter);
            product_gv.setOnItemClickListener(adapter);
        }
    }

    class MyClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true for every URL keeps navigation in this class. http and https links
            // load in this WebView, and a "shangchang" link opens store details with the number
            // after '=' as its id. Any other link is ignored.
            if (url.startsWith("http:") || url.startsWith("https:")) {
                view.loadUrl(url);
            } else if (url.startsWith("shangchang")) {
                Lg.e("---shangchang----" + url);
                Intent intent = new Intent(WebViewActivity.this, StoreDetailsActivtiy.class);
                // A missing or non-numeric part after '=' throws here.
                intent.putExtra("id", Integer.parseInt(url.split("=")[1]));
                startActivity(intent);
            }
            Lg.e("--点击的URL-----" + url);
            return true;
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // The header follows the page title once loading ends, unless the page reports none.
            if (view.getTitle() != null)
                WebViewActivity.this.setTitle(view.getTitle());
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            WebViewActivity.this.setTitle(view.getTitle());
            Lg.e("-onPageStarted---title-----" + view.getTitle());
        }
    }

    /**
     * 处理Webview的回退事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through the page history first and leaves the screen only when there is no
        // history left.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected int getRightId() {
        return share ? R.layout.common_head_more : super.getRightId();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRight(View view) {
        share();
    }

    private void share() {
        // Keeps the sign of the last type 1 entry in MainActivity.shareSigns, and stays null if
        // there is none.
        String shareStr = null;
        if (MainActivity.shareSigns != null) {
            for (int i = 0; i < MainActivity.shareSigns.size(); i++) {
                if (MainActivity.shareSigns.get(i).type == 1) {
                    shareStr = MainActivity.shareSigns.get(i).sign;
                }
            }
        }
        // Share arguments depend on the source page. With no source page the image is passed too,
        // and the two experts pages pass the URL and title. FAQ passes the sign or realtitle, and
        // any other value shares nothing.
        if (TextUtils.isEmpty(fromWhere)) {
            GeneralUtils.showWebviewShare(this, url, img_url, title, null);
        } else if (fromWhere.equals(ExpertsSayActivity.class.getSimpleName())) {
            GeneralUtils.showWebviewShare(this, url, title, null);
        } else if (fromWhere.equals(ExpertsSayTypeActivity.class.getSimpleName())) {
            GeneralUtils.showWebviewShare(this, url, title, null);
        } else if (fromWhere.equals(FAQListActivity.class.getSimpleName())) {
            GeneralUtils.showWebviewShare(this, url, TextUtils.isEmpty(shareStr) ? realtitle : shareStr, null);
        }

    }

    /**
     * 标题：如果传入的Title不为空显示为传入的Title，为空时显示默认标题
     */
    @Override
    protected String getTitleText() {
        return TextUtils.isEmpty(title) ? getResources().getString(
                R.string.webview_title) : title;
    }

    @Override
    public void finish() {
        // Every close, including back with no web history, first calls Global.goHome.
        Global.goHome(this);
        super.finish();
    }
}
