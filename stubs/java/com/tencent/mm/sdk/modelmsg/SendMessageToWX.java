/*
 * Stand-in for the WeChat open SDK share messages (com.tencent.mm.sdk.modelmsg.SendMessageToWX).
 * Sharing is a service that is not rebuilt: a share is answered as cancelled by the user.
 */
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public final class SendMessageToWX {

    private SendMessageToWX() {
    }

    public static class Req extends BaseReq {

        /** Chat with a friend. */
        public static final int WXSceneSession = 0;

        /** Moments. */
        public static final int WXSceneTimeline = 1;

        public WXMediaMessage message;

        public int scene;

        @Override
        public int getType() {
            return 2;
        }
    }

    public static class Resp extends BaseResp {

        @Override
        public int getType() {
            return 2;
        }
    }
}
