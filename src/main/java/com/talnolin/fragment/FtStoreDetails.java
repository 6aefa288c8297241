/*
 * Shows one web page: initView takes the address from the URL argument and loads it into the bound
 * WebView. No listeners or data requests are set up.
 */
package com.talnolin.fragment;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.Bind;

import com.melviren.R;
import com.talnolin.base.BaseFragmentLB;
import com.talnolin.utils.Lg;

public class FtStoreDetails extends BaseFragmentLB {

    @Bind(R.id.webview)
    WebView webView;

    public static final String URL="url";
    String url;

    public FtStoreDetails() {
    }

    @Override
    protected Object setTitle() {
        return null;
    }

    @Override
    protected int getContentView() {
        return R.layout.ft_store_detials;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Arguments must be set; with none, getArguments() returns null and this line throws.
        url=getArguments().getString(URL);
        Lg.e("-url---"+url);
        webView.loadUrl(url);
    }


    @Override
    protected void setListener() {
    }

    @Override
    protected void getJsonData(boolean isRefresh) {

    }
}
