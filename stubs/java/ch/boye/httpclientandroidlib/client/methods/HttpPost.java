/*
 * Stand-in for httpclientandroidlib's POST request (ch.boye.httpclientandroidlib.client.methods.HttpPost).
 */
package ch.boye.httpclientandroidlib.client.methods;

import ch.boye.httpclientandroidlib.entity.mime.MultipartEntity;

public class HttpPost {

    private final String mUri;

    private MultipartEntity mEntity;

    /**
     * The uri is kept as given with no parsing, unlike the library, whose constructor parses it
     * into a URI and throws IllegalArgumentException when it is malformed.
     */
    public HttpPost(String uri) {
        mUri = uri;
    }

    public void setEntity(MultipartEntity entity) {
        mEntity = entity;
    }

    public String getUri() {
        return mUri;
    }

    public MultipartEntity getEntity() {
        return mEntity;
    }
}
