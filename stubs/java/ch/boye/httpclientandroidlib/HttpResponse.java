/*
 * Stand-in for httpclientandroidlib's response (ch.boye.httpclientandroidlib.HttpResponse).
 */
package ch.boye.httpclientandroidlib;

public interface HttpResponse {

    StatusLine getStatusLine();
}
