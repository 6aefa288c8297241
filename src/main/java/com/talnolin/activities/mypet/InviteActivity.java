/*
 * Builds an invitation page address from the current user's id, then downloads and parses that
 * page with Jsoup on a background thread. It reads the invite code from the elements with class
 * "maincode" inside the element with id "main". The code is handed to a Handler that writes it
 * into the text view. Tapping that view opens a web share of the same address. loadHtml reads
 * htmlUrl, so initView must have set it before getJSONByRequest runs.
 */
package com.talnolin.activities.mypet;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.melviren.R;
import com.talnolin.GeneralUtils;
import com.talnolin.Global;
import com.talnolin.base.BaseActivityLB;

import java.net.URL;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class InviteActivity extends BaseActivityLB {
    private TextView inviteImageview;
    private String htmlUrl;
    @Override
    protected Object setTitle() {
        return "邀请好友";
    }

    @Override
    protected int getContentView() {
        return R.layout.invite_activity;
    }

    @Override
    public void initView() {
        // The current user's id is appended as the id query value before the address is passed
        // through URLS.toServer. Both the fetch and the share use this result.
        htmlUrl=com.talnolin.hardcore.URLS.toServer("http://203.0.113.10/app/invitation?id="+Global.getUID());
        inviteImageview= (TextView) findViewById(R.id.invite_imageview);
    }

    @Override
    public void setListener() {
        inviteImageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GeneralUtils.showWebviewShare(InviteActivity.this, htmlUrl, "晒猫晒狗,快来优宠管家找到知己!", "INVITE");
            }
        });
    }

    @Override
    public void getJSONByRequest(boolean isRefresh) {
        loadHtml();
    }

    /**
     * The handler is created during activity construction, so it binds to that thread's looper.
     * The worker thread posts the code here because views may only be changed on the UI thread.
     */
    public Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String inviteCode = (String) msg.obj;
            inviteImageview.setText(inviteCode);
        }
    };
    protected void loadHtml() {
        new Thread() {
            public void run() {
                super.run();
                try {
                    // The fetch times out after 5000 ms. Any failure, including a missing "main"
                    // element, is caught below and leaves the text view unchanged.
                    Document doc = Jsoup.parse(new URL(htmlUrl),5000);
                    Element main = doc.body().getElementById("main");
                    // text() joins the text of every matching element with spaces. It gives an
                    // empty string when none match.
                    String inviteCode = main.getElementsByClass("maincode").text();
                    Log.e("html**","title"+inviteCode);
                    Message msg=new Message();
                    msg.obj=inviteCode;
                    mHandler.sendMessage(msg);


                } catch (Exception e) {

                }
            }
        }.start();

    }
}
