/*
 * Clickable text span that, when tapped, opens the web video player for the URL given at
 * construction, passing it as "videoUrl" with a fixed title, and sets the tapped view's background
 * to fully transparent.
 */
package com.talnolin.activities.PetShow;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.style.ClickableSpan;
import android.view.View;

import com.talnolin.activities.WebViewVideoPlayActivity;
import com.talnolin.utils.Lg;

public class MyURLSpan extends ClickableSpan {

    private String mUrl;
		private Activity activity ;
    public MyURLSpan(Activity mActivity,String url) {
        mUrl = url;
        activity = mActivity;
        Lg.e("-----超链------" + mUrl);
    }

    @Override
    public void onClick(View widget) {
        Lg.e("-----超链点击------");
        widget.setBackgroundColor(Color.parseColor("#00000000"));
        Intent intent = new Intent(activity, WebViewVideoPlayActivity.class);
        intent.putExtra("videoUrl", mUrl);
        intent.putExtra("videoTitle", "链接详情");

        // Started from the activity held at construction, not from the widget's context.
        activity.startActivity(intent);


    }
}
