/*
 * Base class for fragments that caches the application singleton and a BaseActivity host when
 * attached, then forwards keyboard and dialog requests to that host. The helpers need onAttach to
 * have run first, because they all go through mActivity.
 */
package com.talnolin.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talnolin.activities.BaseActivity;
import com.talnolin.base.App;
import com.talnolin.base.AppFragment;
import com.talnolin.utils.Lg;

public abstract class BaseFragment extends AppFragment {

    protected App mApp;
    private Dialog mDialog;
    /**
     * Set only when the host is a BaseActivity; under any other host it stays null.
     */
    protected BaseActivity mActivity;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mApp = App.getInstance();
        if (activity instanceof BaseActivity) {
            mActivity = (BaseActivity) activity;
        } else if (activity instanceof BaseActivity) {
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Lg.e("----当前fragment------" + getClass());
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Lg.e("----当前fragment------" + getClass());
        return super.onCreateView(inflater, container, savedInstanceState);
    }


    /**
     * 隐藏键盘
     */
    public void hideKeyboard() {
        // This is a precondition: call it only while attached to a BaseActivity host, or mActivity
        // is still null.
        mActivity.hideKeyboard();
    }

    /**
     * 显示键盘
     */
    public void showKeyboard(View view) {
        mActivity.showKeyboard(view);
    }

    /**
     * Builds an explicit Intent from the current host to clazz and starts it through that host, so
     * getActivity() must be non-null.
     */
    public void startActivity(Class clazz) {
        Intent intent = new Intent(getActivity(), clazz);
        getActivity().startActivity(intent);
    }


    /**
     * The host activity owns the dialog, and dismissDialog closes it through the same host.
     */
    public void showDialog(String msg) {
        mActivity.showDialog(msg);
    }

    public void dismissDialog() {
        mActivity.dismissDialog();
    }

}
