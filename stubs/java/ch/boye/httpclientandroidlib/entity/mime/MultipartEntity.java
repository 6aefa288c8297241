/*
 * Stand-in for httpclientandroidlib's multipart/form-data body
 * (ch.boye.httpclientandroidlib.entity.mime.MultipartEntity), built with okhttp 2.7.5.
 */
package ch.boye.httpclientandroidlib.entity.mime;

import ch.boye.httpclientandroidlib.entity.mime.content.ContentBody;

import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.RequestBody;

public class MultipartEntity {

    private final MultipartBuilder mBuilder = new MultipartBuilder().type(MultipartBuilder.FORM);

    public void addPart(String name, ContentBody body) {
        mBuilder.addFormDataPart(name, body.getFilename(), body.toRequestBody());
    }

    public RequestBody toRequestBody() {
        // With no parts added, okhttp's build throws IllegalStateException, whereas the library's
        // entity with no parts still writes a body holding only its closing boundary.
        return mBuilder.build();
    }
}
