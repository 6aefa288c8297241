/*
 * Stand-in for httpclientandroidlib's client (ch.boye.httpclientandroidlib.client.HttpClient).
 */
package ch.boye.httpclientandroidlib.client;

import ch.boye.httpclientandroidlib.HttpResponse;
import ch.boye.httpclientandroidlib.client.methods.HttpPost;

import java.io.IOException;

public interface HttpClient {

    /** Sends the request and waits for the answer. */
    HttpResponse execute(HttpPost request) throws IOException;
}
