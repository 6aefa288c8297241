/*
 * Stand-in for httpclientandroidlib's multipart part content
 * (ch.boye.httpclientandroidlib.entity.mime.content.ContentBody); parts become okhttp bodies.
 */
package ch.boye.httpclientandroidlib.entity.mime.content;

import com.squareup.okhttp.RequestBody;

public abstract class ContentBody {

    /** File name sent with the part, null for a text part. */
    public abstract String getFilename();

    public abstract RequestBody toRequestBody();
}
