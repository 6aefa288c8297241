/*
 * Stand-in for the WeChat open SDK share message body (com.tencent.mm.sdk.modelmsg.WXMediaMessage).
 */
package com.tencent.mm.sdk.modelmsg;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class WXMediaMessage {

    /** What a message shows; WXWebpageObject is the kind the app shares. */
    public interface IMediaObject {
    }

    public String title;

    public String description;

    /** PNG bytes of the thumbnail, or null when none was set. */
    public byte[] thumbData;

    public IMediaObject mediaObject;

    public void setThumbImage(Bitmap bitmap) {
        if (bitmap == null) {
            thumbData = null;
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        thumbData = out.toByteArray();
    }
}
