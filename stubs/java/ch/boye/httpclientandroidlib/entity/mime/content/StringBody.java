/*
 * Stand-in for httpclientandroidlib's text part (ch.boye.httpclientandroidlib.entity.mime.content.StringBody).
 */
package ch.boye.httpclientandroidlib.entity.mime.content;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

import java.nio.charset.Charset;

public class StringBody extends ContentBody {

    private final byte[] mBytes;

    private final MediaType mType;

    public StringBody(String text, Charset charset) {
        // A null charset throws here, unlike the library, which falls back to US-ASCII.
        mBytes = text.getBytes(charset);
        mType = MediaType.parse("text/plain; charset=" + charset.name());
    }

    @Override
    public String getFilename() {
        return null;
    }

    @Override
    public RequestBody toRequestBody() {
        return RequestBody.create(mType, mBytes);
    }
}
