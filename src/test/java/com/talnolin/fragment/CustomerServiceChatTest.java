/*
 * Covers the customer-service chat reached from the "my" tab grid and from a goods screen, plus
 * the saved quick phrases. Opening chat takes two taps, because the first, made while logged out,
 * only starts the chat login and shows a toast. Quick phrases are kept in SPUtils under
 * SHORT_CUT_MSG1; the list holds six built-in entries plus the saved ones. A result from a
 * finished screen is handed back by hand through giveBack, and sent messages are checked both as
 * chat rows and in the chat SDK's conversation with ChatActivity.KEFU_IM_ACCOUNT.
 */
package com.talnolin.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.melviren.R;
import com.talnolin.AppTestCase;
import com.talnolin.activities.IndexActivity;
import com.talnolin.activities.home.AddDrugActivity;
import com.talnolin.activities.home.StoreDetailsActivtiy;
import com.talnolin.kefu.ChatActivity;
import com.talnolin.kefu.ShortCutMsgActivity;
import com.talnolin.utils.SPUtils;

import org.junit.Before;
import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class CustomerServiceChatTest extends AppTestCase {

    /** The chat login lives as long as the process, as the app's would; each test starts logged out. */
    @Before
    public void chatLoggedOut() {
        EMChatManager.getInstance().logout(false, null);
    }

    /**
     * Builds a fresh item view from the adapter and passes the position as both position and id.
     */
    private static void tap(AdapterView<?> list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    /** Hands the result that the finished screen set back to the screen that started it. */
    private static void giveBack(Activity to, Intent started, Activity finished) {
        // The finished screen must have called finish, which is when its result code and intent
        // are set.
        assertEquals(true, finished.isFinishing());
        // receiveResult delivers that result with the intent the earlier screen started, as the
        // platform would on return.
        shadowOf(to).receiveResult(started, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    private static List<EMMessage> conversation() {
        // Messages come back in the order they were sent, so index 0 is the first.
        return EMChatManager.getInstance().getConversation(ChatActivity.KEFU_IM_ACCOUNT).getAllMessages();
    }

    private static String text(EMMessage message) {
        return ((TextMessageBody) message.getBody()).getMessage();
    }

    @Test
    public void myTabLogsInThenSendsATypedMessageAndASavedQuickPhrase() {
        // With no saved phrases, the phrase list starts at its six built-in entries.
        SPUtils.put(ShortCutMsgActivity.SHORT_CUT_MSG1, "");
        loggedInUser("13800190011");
        IndexActivity index = open(IndexActivity.class);
        // gotoPage is static and switches the open index activity to the page that holds the grid.
        IndexActivity.gotoPage(4);
        waitFor(() -> index.findViewById(R.id.gridview) != null);
        AdapterView<?> grid = (AdapterView<?>) index.findViewById(R.id.gridview);

        // The first tap, while logged out, only starts the login; the toast is shown and no screen
        // is launched.
        tap(grid, 5);
        waitFor(() -> "正在登录客服系统".equals(lastToast()));
        assertNull(started(index));
        waitFor(() -> EMChat.getInstance().isLoggedIn());
        // The same grid entry, tapped again after login, opens the chat.
        tap(grid, 5);
        ChatActivity chat = follow(index);

        ((EditText) chat.findViewById(R.id.chat_input_et)).setText("你好，在吗");
        chat.findViewById(R.id.chat_send_tv).performClick();
        ListView rows = (ListView) chat.findViewById(R.id.chat_lv);
        waitFor(() -> rows.getAdapter().getCount() == 1);

        chat.findViewById(R.id.chat_shortcut_tv).performClick();
        Intent toPhrases = started(chat);
        ShortCutMsgActivity phrases = open(ShortCutMsgActivity.class, toPhrases);
        ListView phraseList = (ListView) phrases.findViewById(R.id.list);
        assertEquals(6, phraseList.getAdapter().getCount());
        // The add button opens AddDrugActivity, reused here as the phrase editor, and its right
        // title button saves.
        phrases.findViewById(R.id.add_tv).performClick();
        Intent toAdd = started(phrases);
        AddDrugActivity add = open(AddDrugActivity.class, toAdd);
        ((EditText) add.findViewById(R.id.drug_name_tv)).setText("请帮我查一下物流");
        add.findViewById(R.id.titleRight_tv).performClick();
        giveBack(phrases, toAdd, add);
        assertEquals(7, phraseList.getAdapter().getCount());
        // A saved phrase is stored followed by a comma, so one phrase turns "" into "请帮我查一下物流,".
        assertEquals("请帮我查一下物流,", SPUtils.get(ShortCutMsgActivity.SHORT_CUT_MSG1, ""));

        // The new phrase is the last of seven, at index 6; tapping it finishes the list with it as
        // the result, which fills the chat input.
        tap(phraseList, 6);
        giveBack(chat, toPhrases, phrases);
        assertEquals("请帮我查一下物流", ((EditText) chat.findViewById(R.id.chat_input_et)).getText().toString());
        chat.findViewById(R.id.chat_send_tv).performClick();
        waitFor(() -> rows.getAdapter().getCount() == 2);
        View second = rows.getAdapter().getView(1, null, rows);
        assertEquals("请帮我查一下物流", ((TextView) second.findViewById(R.id.chat_row_send_tv)).getText().toString());
        // The first message in the conversation is still the typed one, so the phrase was sent as
        // a new message.
        assertEquals("你好，在吗", text(conversation().get(0)));
    }

    @Test
    public void anEmptyQuickPhraseIsNotSaved() {
        SPUtils.put(ShortCutMsgActivity.SHORT_CUT_MSG1, "");
        ShortCutMsgActivity phrases = open(ShortCutMsgActivity.class);
        phrases.findViewById(R.id.add_tv).performClick();
        Intent toAdd = started(phrases);
        AddDrugActivity add = open(AddDrugActivity.class, toAdd);
        // Saving with the name field left empty must store nothing.
        add.findViewById(R.id.titleRight_tv).performClick();
        giveBack(phrases, toAdd, add);
        // The list keeps only the six built-in entries, and the stored value stays empty.
        assertEquals(6, ((ListView) phrases.findViewById(R.id.list)).getAdapter().getCount());
        assertEquals("", SPUtils.get(ShortCutMsgActivity.SHORT_CUT_MSG1, ""));
    }

    @Test
    public void goodsScreenTellsWhatIsViewedAndSendsItsCard() {
        loggedInUser("13800190012");
        StoreDetailsActivtiy goods = open(StoreDetailsActivtiy.class,
                new Intent(app, StoreDetailsActivtiy.class).putExtra(StoreDetailsActivtiy.ID, 1));
        TextView title = (TextView) goods.findViewById(R.id.good_title_tv);
        waitFor(() -> "成犬粮 2kg".equals(title.getText().toString()));
        goods.findViewById(R.id.kefu_tv).performClick();
        // As from the grid, the first tap only starts the login.
        waitFor(() -> "正在登录客服系统".equals(lastToast()));
        assertNull(started(goods));
        waitFor(() -> EMChat.getInstance().isLoggedIn());
        goods.findViewById(R.id.kefu_tv).performClick();
        ChatActivity chat = follow(goods);

        // Opening chat from a goods screen first sends a card with a prefix line, the goods name
        // and "￥" with the price.
        assertEquals("我正在看商品:\n成犬粮 2kg\n￥89.0", text(conversation().get(0)));
        assertEquals(View.VISIBLE, chat.findViewById(R.id.chat_order_layout).getVisibility());
        assertEquals("商品", ((TextView) chat.findViewById(R.id.chat_order_title_tv)).getText().toString());
        // The order bar's send button sends the same card text again and then hides the bar.
        chat.findViewById(R.id.chat_order_send_tv).performClick();
        ListView rows = (ListView) chat.findViewById(R.id.chat_lv);
        waitFor(() -> rows.getAdapter().getCount() == 2);
        assertEquals("我正在看商品:\n成犬粮 2kg\n￥89.0", text(conversation().get(1)));
        assertEquals(View.GONE, chat.findViewById(R.id.chat_order_layout).getVisibility());
    }
}
