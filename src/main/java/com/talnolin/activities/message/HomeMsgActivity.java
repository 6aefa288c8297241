/*
 * Message center with three rows, each opening SystemAndNoticeMsgAcitvity for one message type,
 * plus an unread badge per row. getJSONByRequest requests the counts from GET_UNREAD_MSG_NUM, and
 * onRestart requests them again each time the screen returns to the front. onGetUnreadMsg writes
 * the reply into the three badges through setNum.
 */
package com.talnolin.activities.message;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.melviren.R;
import com.talnolin.Global;
import com.talnolin.base.BaseActivityLB;
import com.talnolin.base.dao.APIData;
import com.talnolin.base.dao.wrapper.EasyAPI;
import com.talnolin.hardcore.URLS;
import com.talnolin.model.loader.event.APIEvent;
import com.talnolin.utils.Lg;
import com.talnolin.vo.UnreadMsgNumBean;

/**
 * 消息中心：评论消息、系统消息、系统通知三类，各显示未读数，点开进入该类消息列表
 * （SystemAndNoticeMsgAcitvity，extras "msg_type" 和 "title"）。
 */
public class HomeMsgActivity extends BaseActivityLB {

    /**
     * 消息类型，即消息接口的 type 参数
     */
    public static final int TYPE_COMMENT = 1;
    public static final int TYPE_SYSTEM_MSG = 2;
    public static final int TYPE_SYSTEM_INFORM = 3;

    private TextView comment_num_tv;
    private TextView system_msg_num_tv;
    private TextView system_inform_num_tv;

    @Override
    protected Object setTitle() {
        return "消息中心";
    }

    @Override
    protected int getContentView() {
        return R.layout.act_home_msg;
    }

    @Override
    public void initView() {
        comment_num_tv = (TextView) findViewById(R.id.comment_msg_num_tv);
        system_msg_num_tv = (TextView) findViewById(R.id.system_msg_num_tv);
        system_inform_num_tv = (TextView) findViewById(R.id.system_inform_num_tv);
    }

    @Override
    public void setListener() {
        // Makes this activity the click handler of the three row layouts, which onClick tells
        // apart by view id.
        setOnClickListener(R.id.comment_msg_layout, R.id.system_msg_layout, R.id.system_inform_layout);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.comment_msg_layout:
                startMsgList(TYPE_COMMENT, "评论消息");
                break;
            case R.id.system_msg_layout:
                startMsgList(TYPE_SYSTEM_MSG, "系统消息");
                break;
            case R.id.system_inform_layout:
                startMsgList(TYPE_SYSTEM_INFORM, "系统通知");
                break;
        }
    }

    /**
     * The type goes in "msg_type" as an int and the row's label in "title"; for example, the
     * system notice row sends 3 and 系统通知.
     */
    private void startMsgList(int type, String title) {
        Intent intent = new Intent(this, SystemAndNoticeMsgAcitvity.class);
        intent.putExtra("msg_type", type);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    @Override
    public void getJSONByRequest(boolean isRefresh) {
        EasyAPI.getInstance().execute(URLS.GET_UNREAD_MSG_NUM, this, Global.getAccessToken());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // 从消息列表返回后刷新未读数
        getJSONByRequest(true);
    }

    public void onGetUnreadMsg(APIEvent event) {
        APIData<UnreadMsgNumBean> data = event.getData();
        // A failed reply, or one without data or unReadnum, leaves the badges as they were, so the
        // previous counts stay on screen.
        if (data.code == 0 && data.data != null && data.data.unReadnum != null) {
            UnreadMsgNumBean.UnReadNum num = data.data.unReadnum;
            Lg.e("----未读消息----" + num.toString());
            setNum(comment_num_tv, num.commentnum);
            setNum(system_msg_num_tv, num.sysmsgnum);
            setNum(system_inform_num_tv, num.sysinformnum);
        }
    }

    /**
     * 没有未读时隐藏
     */
    private void setNum(TextView textView, int num) {
        // Zero and negative counts both hide the badge; for example, 5 shows "5" and 0 hides it.
        if (num > 0) {
            textView.setText(String.valueOf(num));
            textView.setVisibility(View.VISIBLE);
        } else {
            textView.setVisibility(View.GONE);
        }
    }
}
