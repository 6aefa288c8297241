/*
 * Chat screen for the conversation with the KEFU_IM_ACCOUNT user, run through EMChatManager.
 * onCreate builds the message list and loads the conversation. When "img_selected" is 1, it also
 * sends a track message and may show an order card. Typed text and card sends go through
 * sendMessage, while a shortcut phrase is only placed in the input box. The messages list is never
 * edited directly: refreshList rebuilds it from the conversation, marks all messages read and
 * scrolls to the end. refreshList runs after each send, in each send callback, on each new-message
 * event and on each onResume. New-message events arrive only between onResume and onStop.
 */
package com.talnolin.kefu;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.melviren.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talnolin.GeneralUtils;
import com.talnolin.base.AppAct;
import com.talnolin.base.CommonAdapter;
import com.talnolin.base.ViewHolder;
import com.talnolin.utils.Lg;
import com.talnolin.utils.T;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 联系客服：和客服 IM 账号的会话。从商品详情、商城订单进入时带 "img_selected"=1，
 * 进入即把正在看的商品/订单作为轨迹消息发给客服，并在顶部显示可发送的订单卡片（内容来自 MessageHelper）。
 */
public class ChatActivity extends AppAct implements EMEventListener {

    /**
     * 当前打开的聊天页，账号被移除或在其他设备登录时由首页关闭
     */
    public static ChatActivity activityInstance;

    /**
     * 客服的 IM 账号
     */
    public static final String KEFU_IM_ACCOUNT = "kefu";

    /**
     * 扩展消息（订单、轨迹）的属性名
     */
    private static final String ATTR_MSGTYPE = "msgtype";

    /**
     * Request code for ShortCutMsgActivity, checked in onActivityResult to pick up the chosen
     * text.
     */
    private static final int SHORT_CUT_MSG_REQUEST_CODE = 1;

    private ListView mListView;
    private EditText mInputEt;
    private View mOrderLayout;
    private EMConversation conversation;
    /**
     * Filled only by refreshList; the adapter is built over this same list.
     */
    private List<EMMessage> messages = new ArrayList<EMMessage>();
    private CommonAdapter<EMMessage> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_chat);
        // The newest chat screen takes the static reference; onDestroy clears it only if it still
        // points at this instance.
        activityInstance = this;

        ((TextView) findViewById(R.id.chat_title_tv)).setText("客服");
        mListView = (ListView) findViewById(R.id.chat_lv);
        mInputEt = (EditText) findViewById(R.id.chat_input_et);
        mOrderLayout = findViewById(R.id.chat_order_layout);
        setOnClickListener(R.id.chat_back_tv, R.id.chat_send_tv, R.id.chat_shortcut_tv, R.id.chat_order_send_tv);

        adapter = new CommonAdapter<EMMessage>(this, messages, R.layout.item_chat_message) {
            @Override
            public void convert(ViewHolder holder, EMMessage item) {
                String text = getMessageText(item);
                // Each row shows its message time formatted with GeneralUtils.DATE_FORMATTER.
                holder.setText(R.id.chat_row_time_tv, GeneralUtils.DATE_FORMATTER.format(new Date(item.getMsgTime())));
                // Sent messages use the send bubble and hide the receive one, and received
                // messages do the opposite. Both visibilities are set every time, so a row never
                // keeps the other direction's state.
                if (item.direct == EMMessage.Direct.SEND) {
                    holder.setText(R.id.chat_row_send_tv, text);
                    holder.getView(R.id.chat_row_send_tv).setVisibility(View.VISIBLE);
                    holder.getView(R.id.chat_row_receive_tv).setVisibility(View.GONE);
                } else {
                    holder.setText(R.id.chat_row_receive_tv, text);
                    holder.getView(R.id.chat_row_receive_tv).setVisibility(View.VISIBLE);
                    holder.getView(R.id.chat_row_send_tv).setVisibility(View.GONE);
                }
            }
        };
        mListView.setAdapter(adapter);

        conversation = EMChatManager.getInstance().getConversation(KEFU_IM_ACCOUNT);
        // Must run after conversation is set, because refreshList reads from it.
        refreshList();

        // Only callers that pass 1 get the track message. Its text comes from the "track" object,
        // and the whole JSON goes along as the msgtype attribute. The order card is then shown or
        // hidden from MessageHelper's picture ext, whether or not a track existed.
        if (getIntent().getIntExtra("img_selected", 0) == 1) {
            // 把正在看的商品/订单作为轨迹消息告诉客服
            JSONObject track = MessageHelper.getTrackMessageEntity();
            if (track != null) {
                sendMessage(getCardText(track.optJSONObject("track")), track);
            }
            showOrderCard(MessageHelper.getMessageExtFromPicture());
        }
    }

    private void showOrderCard(JSONObject ext) {
        JSONObject order = ext == null ? null : ext.optJSONObject("order");
        // A null ext, or one without an "order" object, hides the card. Otherwise the title,
        // description, price and image come from order_title, desc, price and img_url, and missing
        // keys show as empty strings.
        if (order == null) {
            mOrderLayout.setVisibility(View.GONE);
            return;
        }
        mOrderLayout.setVisibility(View.VISIBLE);
        ((TextView) findViewById(R.id.chat_order_title_tv)).setText(order.optString("order_title"));
        ((TextView) findViewById(R.id.chat_order_desc_tv)).setText(order.optString("desc"));
        ((TextView) findViewById(R.id.chat_order_price_tv)).setText(order.optString("price"));
        ImageLoader.getInstance().displayImage(order.optString("img_url"), (ImageView) findViewById(R.id.chat_order_iv));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chat_back_tv:
                finish();
                break;
            case R.id.chat_send_tv:
                // The input is trimmed; empty or whitespace-only input sends nothing and leaves
                // the field as it is.
                String content = mInputEt.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                sendMessage(content, null);
                mInputEt.setText("");
                break;
            case R.id.chat_shortcut_tv:
                // The text chosen on the shortcut screen comes back through onActivityResult and
                // only fills in the input box.
                startActivityForResult(new Intent(this, ShortCutMsgActivity.class), SHORT_CUT_MSG_REQUEST_CODE);
                break;
            case R.id.chat_order_send_tv:
                // The card content is read again from MessageHelper at click time. The card is
                // hidden after the click even when there was nothing to send.
                JSONObject ext = MessageHelper.getMessageExtFromPicture();
                if (ext != null) {
                    sendMessage(getCardText(ext.optJSONObject("order")), ext);
                }
                mOrderLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 卡片消息的文字：标题 + 描述 + 价格
     */
    private String getCardText(JSONObject card) {
        // Joins title, desc and price with newlines, e.g. {title:A, desc:B, price:9.9} gives
        // "A\nB\n9.9". A null card gives "", and missing keys become empty lines.
        if (card == null) {
            return "";
        }
        return card.optString("title") + "\n" + card.optString("desc") + "\n" + card.optString("price");
    }

    private void sendMessage(String content, JSONObject ext) {
        // Builds a text message addressed to the service account; a non-null ext is attached as a
        // JSON attribute under ATTR_MSGTYPE.
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
        message.addBody(new TextMessageBody(content));
        message.setReceipt(KEFU_IM_ACCOUNT);
        if (ext != null) {
            message.setAttribute(ATTR_MSGTYPE, ext);
        }
        // Sending is asynchronous: both callbacks post back with runOnUiThread before touching the
        // list. The refreshList after this call runs at once, before either callback.
        EMChatManager.getInstance().sendMessage(message, new EMCallBack() {
            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshList();
                    }
                });
            }

            @Override
            public void onError(int code, final String error) {
                // On failure the code and error are logged, then the user gets a toast and the
                // list is reloaded.
                Lg.e("----客服消息发送失败----" + code + "--" + error);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        T.show("发送失败");
                        refreshList();
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        refreshList();
    }

    private String getMessageText(EMMessage message) {
        // Only TXT messages have a text body; any other type shows an empty string.
        if (message.getType() == EMMessage.Type.TXT) {
            return ((TextMessageBody) message.getBody()).getMessage();
        }
        return "";
    }

    private void refreshList() {
        // Clearing and refilling the whole list keeps it in step with the conversation. Marking
        // all messages read here means every refresh of the open chat clears its unread count. An
        // empty list gets no selection.
        messages.clear();
        messages.addAll(conversation.getAllMessages());
        conversation.markAllMessagesAsRead();
        adapter.notifyDataSetChanged();
        if (messages.size() > 0) {
            mListView.setSelection(messages.size() - 1);
        }
    }

    @Override
    public void onEvent(EMNotifierEvent event) {
        // Only EventNewMessage is handled, which is also the only event registered in onResume.
        // The refresh is posted to the UI thread because it changes the adapter's list.
        switch (event.getEvent()) {
            case EventNewMessage:
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshList();
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pushing to DemoHelper and registering the listener happen on every resume and are paired
        // with unregistering and popping in onStop. The refreshList that follows picks up messages
        // that arrived while no listener was registered.
        DemoHelper.getInstance().pushActivity(this);
        EMChatManager.getInstance().registerEventListener(this, new EMNotifierEvent.Event[]{EMNotifierEvent.Event.EventNewMessage});
        refreshList();
    }

    @Override
    protected void onStop() {
        super.onStop();
        EMChatManager.getInstance().unregisterEventListener(this);
        DemoHelper.getInstance().popActivity(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requires the shortcut request code, RESULT_OK and a data intent. A non-empty "content"
        // replaces the input text and moves the cursor to its end, but is not sent.
        if (requestCode == SHORT_CUT_MSG_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            String content = data.getStringExtra("content");
            if (!TextUtils.isEmpty(content)) {
                mInputEt.setText(content);
                mInputEt.setSelection(content.length());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer ChatActivity may already have replaced activityInstance; this check keeps an
        // older screen's destroy from clearing it.
        if (activityInstance == this) {
            activityInstance = null;
        }
    }
}
