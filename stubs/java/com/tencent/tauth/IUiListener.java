/*
 * Stand-in for the QQ open SDK callback (com.tencent.tauth.IUiListener).
 */
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError e);

    void onCancel();
}
