/*
 * Stand-in for the afinal request parameters (net.tsz.afinal.http.AjaxParams).
 * Text values become a query string (GET) or a form body (POST); once a File is put, a POST body
 * is multipart/form-data. Built on okhttp 2.7.5.
 */
package net.tsz.afinal.http;

import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.RequestBody;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

public class AjaxParams {

    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    private final LinkedHashMap<String, String> mTexts = new LinkedHashMap<String, String>();

    private final LinkedHashMap<String, File> mFiles = new LinkedHashMap<String, File>();

    /** A null key or value is not sent. */
    public void put(String key, String value) {
        if (key != null && value != null) {
            mTexts.put(key, value);
        }
    }

    public void put(String key, File file) throws FileNotFoundException {
        if (file == null || !file.isFile()) {
            throw new FileNotFoundException(String.valueOf(file));
        }
        mFiles.put(key, file);
    }

    /** The text values URL-encoded as UTF-8, a=1&b=2 (files are not part of a query). */
    public String getParamString() {
        StringBuilder query = new StringBuilder();
        try {
            for (Map.Entry<String, String> e : mTexts.entrySet()) {
                if (query.length() > 0) {
                    query.append('&');
                }
                query.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(e.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return query.toString();
    }

    /** The POST body: multipart when a file was put, else a form. */
    public RequestBody getEntity() {
        if (!mFiles.isEmpty()) {
            MultipartBuilder multipart = new MultipartBuilder().type(MultipartBuilder.FORM);
            for (Map.Entry<String, String> e : mTexts.entrySet()) {
                multipart.addFormDataPart(e.getKey(), e.getValue());
            }
            for (Map.Entry<String, File> e : mFiles.entrySet()) {
                File file = e.getValue();
                multipart.addFormDataPart(e.getKey(), file.getName(), RequestBody.create(OCTET_STREAM, file));
            }
            return multipart.build();
        }
        FormEncodingBuilder form = new FormEncodingBuilder();
        for (Map.Entry<String, String> e : mTexts.entrySet()) {
            form.add(e.getKey(), e.getValue());
        }
        return mTexts.isEmpty() ? RequestBody.create(null, new byte[0]) : form.build();
    }
}
