/*
 * Runs the Douban authorization-code flow inside a WebView and returns the outcome to DoubanAPI as
 * an activity result. onCreate reads the four extras, loads the authorize page and intercepts
 * navigation. When a page redirects to the configured redirect URL, its first query parameter
 * picks the path: a code goes to getAccesstoken, which posts it to the token endpoint on a
 * background thread, and any other parameter goes to error. Each path ends the activity with
 * setResult and finish, putting the data in the "content" or "error" extra that DoubanAPI reads.
 */
package com.talnolin.base.user.openplatform.douban;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;

public class DoubanAuthActivity extends Activity {

    /**
     * Filled from the launching intent in onCreate, then read by the WebViewClient and by the
     * token thread.
     */
    private String appid,secret,redirecturl,scope;

    @SuppressLint({ "SetJavaScriptEnabled", "NewApi" })
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final WebView w = new WebView(this);

        // Below API 17 the platform WebView exposes this built-in JavaScript interface, so it is
        // removed before JavaScript is enabled and before any page loads.
        if(Build.VERSION.SDK_INT < 17){
            w.removeJavascriptInterface("searchBoxJavaBridge_");
        }

        appid = getIntent().getStringExtra("appid");
        secret = getIntent().getStringExtra("secret");
        redirecturl = getIntent().getStringExtra("redirecturl");
        scope = getIntent().getStringExtra("scope");

        // Values are concatenated without URL encoding, so redirecturl and scope must already be
        // valid inside a query string.
        String url = "https://www.douban.com/service/auth2/auth?client_id="+appid+"&redirect_uri="+redirecturl+"&response_type=code&scope="+scope;

        setContentView(w);

        w.getSettings().setJavaScriptEnabled(true);
        w.setWebViewClient(new WebViewClient(){
            //防止加载网页时调起系统浏览器
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String l) {
                Log.i("code","url:"+l);
                // Any URL that does not begin with the redirect URL is loaded in this same
                // WebView, and returning true keeps the system from handling it. A matching
                // redirect with an empty query does nothing, so the WebView stays on the current
                // page.
                if(!l.startsWith(redirecturl)){
                    w.loadUrl(l);
                }else{
                    URI uri = URI.create(l);
                    String query = uri.getQuery();
                    if(!TextUtils.isEmpty(query)){
                        // The first query parameter is split on "=". For example, "code=abc" gives
                        // name "code" and value "abc".
                        String[] querys = query.split("&")[0].split("=", 2);
                        if(querys!= null && querys.length>0){
                            String code = querys[0];
                            // A first parameter with no "=", such as "error", gives an empty
                            // value.
                            String value = querys.length > 1 ? querys[1] : "";
                            // Only a first parameter named exactly "code" goes to the token
                            // exchange. For example, "error=access_denied&x=1" calls
                            // error("access_denied").
                            if(code.equals("code")){//取出code
                                getAccesstoken(value);
                            }else{
                                Log.i("code","error:"+value);
                                error(value);
                            }
                        }
                    }
                }
                return true;
            }
        });
        w.loadUrl(url);
    }

    /**
     * Ends with result code 9898, which DoubanAPI handles as a result other than RESULT_OK by
     * reading "error". The "" + prefix turns a null value into the text "null".
     */
    private void error(String value) {
        Intent intent = new Intent();
        intent.putExtra("error", "" + value);
        setResult(9898, intent);
        finish();

    }

    /**
     * The request runs on a new thread because it does network I/O. Calling setDoOutput(true)
     * makes HttpURLConnection send a POST with the form text as its body. The response is read
     * line by line and joined without line breaks, then returned as "content". Any exception,
     * including the IOException that getInputStream throws for an HTTP error status, goes to error
     * with the exception's text.
     */
    private void getAccesstoken(final String code) {
        new Thread() {

            @Override
            public void run() {
                OutputStream os = null;
                BufferedReader reader = null;
                HttpURLConnection con = null;
                try {
                    String content = "client_id="+appid+"&client_secret="+secret+"&redirect_uri="+redirecturl+"&grant_type=authorization_code&code="+code;
                    con = (HttpURLConnection) new URL("https://www.douban.com/service/auth2/token").openConnection();
                    con.setDoOutput(true);
                    os = con.getOutputStream();
                    os.write(content.getBytes("UTF-8"));
                    os.flush();
                    con.connect();
                    reader = new BufferedReader(new InputStreamReader(con.getInputStream(), "UTF-8"));
                    String line;
                    StringBuilder builder = new StringBuilder();
                    while (((line = reader.readLine()) != null)) {
                        builder.append(line);
                    }
                    content = builder.toString();
                    Intent intent = new Intent();
                    intent.putExtra("content", "" + content);
                    // DoubanAPI parses "content" as JSON.
                    setResult(RESULT_OK, intent);
                    finish();
                } catch (Throwable e) {
                    e.printStackTrace();
                    error(String.valueOf(e));
                } finally {
                    if (os != null) {
                        try {
                            os.close();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                    if (con != null) {
                        try {
                            con.disconnect();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }.start();
    }


}
