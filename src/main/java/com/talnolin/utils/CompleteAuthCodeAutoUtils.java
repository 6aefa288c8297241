/*
 * Wires a send-code button: a click checks the phone number, restarts a countdown on the button,
 * moves focus to the code field and then asks the page to send the request. The countdown and the
 * pending result listener are static, so one countdown is current at a time across all screens. A
 * listener set with setOnSendResult during or after sendAuthCode runs once, on the next tick of
 * that countdown.
 */
package com.talnolin.utils;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 获取短信验证码:点击发送按钮后校验手机号,让页面去请求验证码,按钮进入倒计时,
 * 倒计时期间不能再点,结束后变为"重新发送"
 */
public class CompleteAuthCodeAutoUtils {

    /**
     * 默认倒计时秒数
     */
    private static final int DEFAULT_SECONDS = 60;

    private static TimeCount timeCount;
    private static OnSendResult onSendResult;

    /**
     * 页面实现:真正发出获取验证码的请求
     */
    public interface OnSendAuthCode {
        void sendAuthCode();
    }

    /**
     * 发送结果回调,在倒计时的下一次计时时调用一次(如请求失败时停止倒计时、恢复按钮)
     */
    public interface OnSendResult {
        void onSendResult(TimeCount timeCount, TextView sendButton);
    }

    /**
     * @param seconds      倒计时秒数,null时为60秒
     * @param mobileEdit   手机号输入框
     * @param sendBtn      发送验证码按钮
     * @param codeEdit     验证码输入框,发送后获得焦点
     * @param sendAuthCode 发出请求的页面
     */
    public static void getAuthCode(final Activity activity, final Integer seconds, final EditText mobileEdit, final TextView sendBtn,
                                   final EditText codeEdit, final OnSendAuthCode sendAuthCode) {
        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobile = mobileEdit.getText().toString().trim();
                if (!StringUtils.isPhoneNumberValid(mobile)) {
                    T.show(activity, "请检查您输入的手机号是否正确");
                    return;
                }
                // The previous countdown is cancelled so an older timer stops writing to its
                // button.
                if (timeCount != null) {
                    timeCount.cancel();
                }
                // A listener left over from an earlier click is dropped before sendAuthCode runs,
                // so only one set for this click can fire.
                onSendResult = null;
                // Multiplying by 1000L keeps the product long; the default 60 seconds gives 60000
                // ms, ticking every 1000 ms.
                long millis = (seconds == null ? DEFAULT_SECONDS : seconds) * 1000L;
                timeCount = new TimeCount(millis, 1000, sendBtn);
                timeCount.start();
                codeEdit.requestFocus();
                sendAuthCode.sendAuthCode();
            }
        });
    }

    public static void setOnSendResult(OnSendResult listener) {
        onSendResult = listener;
    }

    /**
     * 发送按钮的倒计时
     */
    public static class TimeCount extends CountDownTimer {
        private TextView button;

        public TimeCount(long millisInFuture, long countDownInterval, TextView button) {
            super(millisInFuture, countDownInterval);
            this.button = button;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Clickable is reset on every tick, so the button stays disabled until onFinish
            // enables it again.
            button.setClickable(false);
            // Integer division truncates, so 59500 ms left shows 59.
            button.setText(millisUntilFinished / 1000 + "秒后重新发送");
            // this == timeCount stops a cancelled older timer from consuming the listener;
            // clearing the field before the call makes it fire once, and a listener set again
            // inside the callback waits for the next tick.
            if (onSendResult != null && this == timeCount) {
                OnSendResult listener = onSendResult;
                onSendResult = null;
                listener.onSendResult(this, button);
            }
        }

        @Override
        public void onFinish() {
            button.setText("重新发送");
            button.setClickable(true);
        }
    }
}
