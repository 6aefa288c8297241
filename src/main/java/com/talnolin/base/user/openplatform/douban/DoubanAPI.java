/*
 * Starts a Douban authorization and turns its activity result into a listener callback. createAPI
 * stores the credentials, and login passes them to DoubanAuthActivity under request code 10089 and
 * keeps the listener. The host activity must forward its onActivityResult arguments to
 * authorizeResult, which parses the returned JSON or reports an error code. The listener is held
 * in the instance between these two calls, so the same DoubanAPI object has to receive both.
 */
package com.talnolin.base.user.openplatform.douban;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import org.json.JSONObject;

public class DoubanAPI {

    public String appid;

    private String secret,redirecturl,scope;

    private DoubanAuthListener authListener ;

    private DoubanAPI() {

    }

    /**
     * Instances come only from here because the constructor is private; no argument is checked, so
     * null values are put into the intent extras as they are.
     */
    public static DoubanAPI createAPI(String appid,String secret,String redirecturl,String scope){
        DoubanAPI api = new DoubanAPI();
        api.appid = appid;
        api.secret = secret;
        api.redirecturl = redirecturl;
        api.scope = scope;
        return api;
    }


    /**
     * Replaces any earlier listener, so only the latest login receives the result.
     */
    public void login(Activity context,DoubanAuthListener listener){
        this.authListener = listener;
        Intent intent = new Intent(context,DoubanAuthActivity.class);
        intent.putExtra("appid",appid);
        intent.putExtra("secret",secret);
        intent.putExtra("redirecturl",redirecturl);
        intent.putExtra("scope",scope);
        context.startActivityForResult(intent,10089);
    }


    /**
     * Results with another request code, or arriving before any login has set a listener, are
     * dropped without a callback. Any failure to read or parse, including a null data intent,
     * becomes onError("-9999"). A result other than RESULT_OK passes on the "error" extra, or
     * "-9999" when that extra is null or empty.
     */
    public void authorizeResult(int requestCode, int resultCode, Intent data){

        if(requestCode != 10089){
            return ;
        }
        if(authListener == null){
            return ;
        }

        if(resultCode == Activity.RESULT_OK){
            try {
                String content = data.getStringExtra("content");
                JSONObject object = new JSONObject(content);
                authListener.onSuccess(object);
            }catch (Throwable e){
                e.printStackTrace();
                authListener.onError("-9999");
            }
        }else{
            try {
                String error = data.getStringExtra("error");
                authListener.onError(TextUtils.isEmpty(error)?"-9999":error);
            }catch (Throwable e){
                e.printStackTrace();
                authListener.onError("-9999");
            }
        }
    }



    public interface DoubanAuthListener {

        void onSuccess(JSONObject object);

        void onError(String code);

    }
}
