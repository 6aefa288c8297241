/*
 * Stand-in for httpclientandroidlib's status line (ch.boye.httpclientandroidlib.StatusLine).
 */
package ch.boye.httpclientandroidlib;

public interface StatusLine {

    int getStatusCode();
}
