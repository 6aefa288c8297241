/*
 * Stand-in for the afinal HTTP callback (net.tsz.afinal.http.AjaxCallBack).
 * FinalHttp calls it on the main thread.
 */
package net.tsz.afinal.http;

public abstract class AjaxCallBack<T> {

    public void onSuccess(T t) {
    }

    /**
     * @param errorNo the HTTP status of an unsuccessful answer, 0 when no answer came
     * @param strMsg  the body of the unsuccessful answer, or the error's message
     */
    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }
}
