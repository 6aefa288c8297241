package com.talnolin.impl;

/**
 * Here setContentView returns a layout ID instead of applying it.
 */
public interface IBaseAct {

    /**
     * 放布局ID
     */
    int setContentView();

    /**
     * 放Title
     */
    Object setTitle();

    void initView();

    void setListener();

    /**
     * 联网的动作放这里
     * @param isRefresh 是否为刷新请求
     */
    void getJSONByRequest(boolean isRefresh);
}
