/*
 * Shows a list of quick-reply phrases: six built-in phrases followed by user-added ones, stored
 * through SPUtils as one comma-separated string. Tapping a phrase returns it to the caller as the
 * "content" extra and closes the screen. The add button opens AddDrugActivity with the current
 * custom list. When that screen returns a "drug_name" list, the list is rebuilt from the built-ins
 * plus the returned names and saved back.
 */
package com.talnolin.kefu;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.melviren.R;
import com.talnolin.activities.home.AddDrugActivity;
import com.talnolin.base.AppAct;
import com.talnolin.base.CommonAdapter;
import com.talnolin.base.ViewHolder;
import com.talnolin.utils.Lg;
import com.talnolin.utils.SPUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ShortCutMsgActivity extends AppAct {

    private ListView mListView;
    private StringBuffer sb;
    private TextView add_tv;

    public static final String SHORT_CUT_MSG1 = "short_cut_msg";
    private ImageButton btnBack;
    private TextView txtTitle;
    private ArrayAdapter<String> mAdapter;
    private static final int SHORT_CUT_MSG_REQUEST_CODE = 1;
    private CommonAdapter adapter;
    protected List<String> shortCutMsgList = new ArrayList<String>();
    /**
     * Holds only the user-added phrases. It is passed to the editor and replaced by the editor's
     * result, while shortCutMsgList holds the built-ins plus these.
     */
    private ArrayList<String> cacheList = new ArrayList<>();
    private String[] shortMsgArray = new String[]{"你们多久可以发货", "还有其他的款式吗?", "你们发的是什么快递?",
            "今天可以发货吗?", "从哪个城市发?", "有现货么?"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.em_activity_shortcut);

        initView();

        // Built-ins are added first, so custom phrases always follow them in the list.
        shortCutMsgList.addAll(Arrays.asList(shortMsgArray));

        // 用户自定义的常用语以逗号分隔保存
        String shortMsg = (String) SPUtils.get(SHORT_CUT_MSG1, "");
        Lg.e("----常用语----" + shortMsg);
        if (!TextUtils.isEmpty(shortMsg)) {
            // Only strings containing a comma are split. Every saved entry ends with a comma, so a
            // single saved phrase "a," still passes, and split drops the trailing empty piece,
            // giving ["a"].
            if (shortMsg.contains(",")) {
                String[] shortMsgs = shortMsg.split(",");
                for (int i = 0; i < shortMsgs.length; i++) {
                    cacheList.add(shortMsgs[i]);
                    shortCutMsgList.add(shortMsgs[i]);
                }
            }

        }
        txtTitle.setText("常用语");
        btnBack.setOnClickListener(new onBackClickListener());
        mListView.setOnItemClickListener(new ListOnItemClick());
        add_tv = (TextView) findViewById(R.id.add_tv);
        add_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("drug_name", cacheList);
                bundle.putString("class_name", ShortCutMsgActivity.class.getName());
                // Sends the custom list under "drug_name" along with this class name, and starts
                // the editor with SHORT_CUT_MSG_REQUEST_CODE.
                forward(AddDrugActivity.class, SHORT_CUT_MSG_REQUEST_CODE, bundle);
            }
        });

        adapter = new CommonAdapter<String>(this, shortCutMsgList, R.layout.layout_category) {
            @Override
            public void convert(ViewHolder holder, String item) {
                holder.setText(R.id.category_name_tv, item);
            }
        };

        mListView.setAdapter(adapter);
    }

    private void initView() {
        mListView = (ListView) findViewById(R.id.list);
        txtTitle = (TextView) findViewById(R.id.txtTitle);
        btnBack = (ImageButton) findViewById(R.id.ib_back);
    }

    class onBackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            closeActivity();
        }
    }

    class ListOnItemClick implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            // The adapter item at the tapped position is the phrase string itself.
            String content = adapterView.getItemAtPosition(i).toString();
            setResult(RESULT_OK, new Intent().putExtra("content", content));
            closeActivity();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Calling closeActivity after super applies the activity_close exit animation.
        closeActivity();
    }

    private void closeActivity() {
        finish();
        overridePendingTransition(0, R.anim.activity_close);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            ArrayList<String> names = data.getStringArrayListExtra("drug_name");
            sb = new StringBuffer();
            if (names != null) {
                // Clearing the list and re-adding the built-ins before the returned names replaces
                // the old custom phrases instead of appending to them.
                shortCutMsgList.clear();
                shortCutMsgList.addAll(Arrays.asList(shortMsgArray));
                cacheList = names;
                shortCutMsgList.addAll(names);
                if (adapter != null)
                    adapter.notifyDataSetChanged();
                // Each name gets a trailing comma, e.g. [a, b] is saved as "a,b,", which the
                // onCreate split reads back as [a, b]. An empty list saves "", which onCreate
                // treats as no custom phrases.
                for (int i = 0; i < names.size(); i++) {
                    String name = names.get(i);
                    sb.append(name + ",");
                }
                SPUtils.put(SHORT_CUT_MSG1, sb.toString());
                Lg.e("----药名-----" + sb.toString());
            }
        }
    }
}
