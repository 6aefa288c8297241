/*
 * Stand-in for httpclientandroidlib's timeout settings (ch.boye.httpclientandroidlib.params.HttpConnectionParams).
 * Timeouts are in milliseconds; 0 means the client's default.
 */
package ch.boye.httpclientandroidlib.params;

public final class HttpConnectionParams {

    private static final String CONNECTION_TIMEOUT = "http.connection.timeout";

    private static final String SO_TIMEOUT = "http.socket.timeout";

    private HttpConnectionParams() {
    }

    public static void setConnectionTimeout(BasicHttpParams params, int timeout) {
        params.setIntParameter(CONNECTION_TIMEOUT, timeout);
    }

    public static void setSoTimeout(BasicHttpParams params, int timeout) {
        params.setIntParameter(SO_TIMEOUT, timeout);
    }

    public static int getConnectionTimeout(BasicHttpParams params) {
        // Null params throw NullPointerException here; the library rejects them with
        // IllegalArgumentException.
        return params.getIntParameter(CONNECTION_TIMEOUT, 0);
    }

    public static int getSoTimeout(BasicHttpParams params) {
        return params.getIntParameter(SO_TIMEOUT, 0);
    }
}
