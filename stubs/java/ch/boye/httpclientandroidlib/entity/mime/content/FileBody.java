/*
 * Stand-in for httpclientandroidlib's file part (ch.boye.httpclientandroidlib.entity.mime.content.FileBody).
 */
package ch.boye.httpclientandroidlib.entity.mime.content;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.RequestBody;

import java.io.File;

public class FileBody extends ContentBody {

    private final File mFile;

    private final MediaType mType;

    /**
     * No null check is made here, unlike the library's FileBody, which rejects a null file with
     * IllegalArgumentException; in this stub a null file fails only later, in getFilename.
     */
    public FileBody(File file, String mimeType) {
        mFile = file;
        mType = MediaType.parse(mimeType);
    }

    @Override
    public String getFilename() {
        return mFile.getName();
    }

    @Override
    public RequestBody toRequestBody() {
        return RequestBody.create(mType, mFile);
    }
}
