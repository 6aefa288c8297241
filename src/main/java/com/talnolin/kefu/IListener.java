package com.talnolin.kefu;

/**
 * Description: <通过观察者模式定义Activity之间的监听方法名>
 */
public  interface IListener {
    //提供方法给注册监听器实现
    void notifyEvent(String eventType, Object extraData);
}
