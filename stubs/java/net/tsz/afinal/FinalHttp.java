/*
 * Stand-in for the afinal HTTP client (net.tsz.afinal.FinalHttp).
 * Real HTTP, handed on to okhttp 2.7.5: GET with the params as query string, POST as form or
 * multipart (see AjaxParams). The request runs on okhttp's threads; the callback's onSuccess
 * (body as text, for a 2xx answer) or onFailure runs on the main thread.
 */
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import java.io.IOException;

/**
 * Only get and post are here. afinal's FinalHttp also offers download, addHeader and
 * configTimeout, which this stub lacks.
 */
public class FinalHttp {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public void get(String url, AjaxCallBack<String> callBack) {
        get(url, null, callBack);
    }

    public void get(String url, AjaxParams params, AjaxCallBack<String> callBack) {
        String query = params == null ? "" : params.getParamString();
        if (query.length() > 0) {
            if (url.indexOf('?') < 0) {
                url = url + "?" + query;
            } else if (url.endsWith("?") || url.endsWith("&")) {
                url = url + query;
            } else {
                url = url + "&" + query;
            }
        }
        send(new Request.Builder().url(url).get().build(), callBack);
    }

    public void post(String url, AjaxCallBack<String> callBack) {
        post(url, null, callBack);
    }

    public void post(String url, AjaxParams params, AjaxCallBack<String> callBack) {
        RequestBody body = params == null ? new AjaxParams().getEntity() : params.getEntity();
        send(new Request.Builder().url(url).post(body).build(), callBack);
    }

    private void send(Request request, final AjaxCallBack<String> callBack) {
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                failed(callBack, e);
            }

            @Override
            public void onResponse(Response response) {
                final int code = response.code();
                final String body;
                try {
                    body = response.body().string();
                } catch (IOException e) {
                    failed(callBack, e);
                    return;
                }
                if (response.isSuccessful()) {
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onSuccess(body);
                        }
                    });
                } else {
                    final IOException e = new IOException("HTTP " + code + " " + response.message());
                    mMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFailure(e, code, body);
                        }
                    });
                }
            }
        });
    }

    private void failed(final AjaxCallBack<String> callBack, final IOException e) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                callBack.onFailure(e, 0, e.getMessage());
            }
        });
    }
}
