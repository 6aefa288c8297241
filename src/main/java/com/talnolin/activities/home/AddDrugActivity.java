/*
 * Edits a variable-length list of text entries, one inflated row per entry, and returns the
 * non-empty ones. initView seeds rows from the DRUG_NAME string-list extra, or adds one blank row.
 * add_tv appends blank rows, and each row's delete icon removes its own row. On confirm every
 * row's text is read back from the container in order, trimmed, blanks dropped, and the list
 * returned under DRUG_NAME with RESULT_OK. When CLASS_NAME names ShortCutMsgActivity only the row
 * hint changes.
 */
package com.talnolin.activities.home;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.melviren.R;
import com.talnolin.base.BaseActivityLB;
import com.talnolin.kefu.ShortCutMsgActivity;
import com.talnolin.utils.Lg;

import java.util.ArrayList;

public class AddDrugActivity extends BaseActivityLB {
    public static final String DRUG_NAME = "drug_name";
    public static final String CLASS_NAME = "class_name";

    @Bind(R.id.laout)
    LinearLayout layout;
    @Bind(R.id.add_tv)
    TextView add_tv;

    String name;
    /**
     * Replaced in initView by the intent's list, which may be null.
     */
    ArrayList<String> namelist = new ArrayList<>();
    String className;

    @Override
    protected Object setTitle() {
        return "添加";
    }

    @Override
    protected int getContentView() {
        return R.layout.act_add_drug;
    }

    @Override
    public void initView() {
        // DRUG_NAME is read both as a single string and as a string list; only the list drives the
        // rows.
        name = getIntent().getStringExtra(DRUG_NAME);
        className = getIntent().getStringExtra(CLASS_NAME);
        namelist = getIntent().getStringArrayListExtra(DRUG_NAME);
        // A null or empty list still gets one blank row, so there is always a field to type in.
        if(namelist!=null&&namelist.size()!=0){
            for(int i=0;i<namelist.size();i++){
                Lg.e("----namelist----" + namelist.get(i));
                addview(namelist.get(i));
            }
        }else {
            addview("");
        }
    }

    /**
     * The listeners capture this row's view, so its delete icon removes exactly this row; row
     * order in layout is the order returned on confirm.
     */
    private void addview(String name) {
        final View view = getLayoutInflater().inflate(R.layout.item_add_drug, null);
        final EditText name_tv = (EditText) view.findViewById(R.id.drug_name_tv);
        final ImageView del_iv = (ImageView) view.findViewById(R.id.del_iv);
        name_tv.requestFocus();
        if (className != null && className.equals(ShortCutMsgActivity.class.getName())) {
            name_tv.setHint("添加自定义常用语");
        }
        layout.addView(view);
        // Seeded rows show the delete icon at once; blank rows keep the layout's default until
        // text appears, and neither watcher hides the icon again when text is cleared.
        if(!TextUtils.isEmpty(name)){
            name_tv.setText(name);
            del_iv.setVisibility(View.VISIBLE);
        }
        del_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout.removeView(view);
            }
        });
        name_tv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // beforeTextChanged sees the old text, so it covers editing existing text, while
                // afterTextChanged covers the first character typed.
                if(!TextUtils.isEmpty(s)){
                    del_iv.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if(!TextUtils.isEmpty(s.toString())){
                    del_iv.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void setListener() {
        add_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addview("");
            }
        });
        clickRight_tv("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<String> list = new ArrayList<String>();
                intent = new Intent();
                // Expects every child of layout to be a row from addview holding a drug_name_tv.
                for (int i = 0; i < layout.getChildCount(); i++) {
                    TextView tv = (TextView) layout.getChildAt(i).findViewById(R.id.drug_name_tv);
                    String s = tv.getText().toString().trim();
                    if(!TextUtils.isEmpty(s)){
                        list.add(s);
                    }

                }
                // If every row is blank an empty list is still returned with RESULT_OK.
                intent.putExtra(DRUG_NAME, list);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void getJSONByRequest(boolean isRefresh) {

    }
}
