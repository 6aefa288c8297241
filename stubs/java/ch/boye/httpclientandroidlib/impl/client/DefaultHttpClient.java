/*
 * Stand-in for httpclientandroidlib's client (ch.boye.httpclientandroidlib.impl.client.DefaultHttpClient).
 * Real HTTP, handed on to okhttp 2.7.5. execute is synchronous (call it off the main thread) and
 * answers with the real status code; the answer's body is dropped.
 */
package ch.boye.httpclientandroidlib.impl.client;

import ch.boye.httpclientandroidlib.HttpResponse;
import ch.boye.httpclientandroidlib.StatusLine;
import ch.boye.httpclientandroidlib.client.HttpClient;
import ch.boye.httpclientandroidlib.client.methods.HttpPost;
import ch.boye.httpclientandroidlib.params.BasicHttpParams;
import ch.boye.httpclientandroidlib.params.HttpConnectionParams;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

public class DefaultHttpClient implements HttpClient {

    private final OkHttpClient mClient = new OkHttpClient();

    public DefaultHttpClient(BasicHttpParams params) {
        int connectTimeout = HttpConnectionParams.getConnectionTimeout(params);
        int soTimeout = HttpConnectionParams.getSoTimeout(params);
        // A zero timeout keeps okhttp's 10-second default, whereas the library's client treats
        // zero as no limit.
        if (connectTimeout > 0) {
            mClient.setConnectTimeout(connectTimeout, TimeUnit.MILLISECONDS);
        }
        if (soTimeout > 0) {
            mClient.setReadTimeout(soTimeout, TimeUnit.MILLISECONDS);
            // The socket timeout also bounds writes here; in the library it bounds only reads.
            mClient.setWriteTimeout(soTimeout, TimeUnit.MILLISECONDS);
        }
    }

    @Override
    public HttpResponse execute(HttpPost request) throws IOException {
        RequestBody body = request.getEntity() != null
                ? request.getEntity().toRequestBody() : RequestBody.create(null, new byte[0]);
        Response response = mClient.newCall(new Request.Builder().url(request.getUri()).post(body).build()).execute();
        final int code = response.code();
        response.body().close();
        return new HttpResponse() {
            @Override
            public StatusLine getStatusLine() {
                return new StatusLine() {
                    @Override
                    public int getStatusCode() {
                        return code;
                    }
                };
            }
        };
    }
}
