/*
 * Lets the user choose between two image quality values saved under the SPUtils key "quality": 95
 * for the hd row and 80 for the ordinary row. On open, the saved value decides which of the two
 * check marks shows. A tap saves the new value at once, with no confirm step.
 */
package com.talnolin.activities.mypet;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.melviren.R;
import com.talnolin.activities.HeadActivity;
import com.talnolin.utils.SPUtils;

public class PicSettingsActivity extends HeadActivity {
    private View hdView, ordinaryView;
    private ImageView hdImg, ordinaryImg;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pet_activity_pic_settings);
        hdView = findViewById(R.id.hd_layout);
        ordinaryView = findViewById(R.id.ordinary_layout);
        hdImg = (ImageView)findViewById(R.id.hd_img);
        ordinaryImg = (ImageView)findViewById(R.id.ordinary_img);
        ordinaryView.setOnClickListener(onClickListener);
        hdView.setOnClickListener(onClickListener);
        // Only a stored 80 selects ordinary; any other value, including the default 95 used when
        // nothing is stored, shows hd, so a stored 90 also shows hd.
        if(((int)SPUtils.get(this, "quality", 95))==80){
            hdImg.setVisibility(View.GONE);
            ordinaryImg.setVisibility(View.VISIBLE);
        }else{
            hdImg.setVisibility(View.VISIBLE);
            ordinaryImg.setVisibility(View.GONE);
        }
    }
    private View.OnClickListener onClickListener =new  View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Both marks are hidden first so that, after a tap on either row, exactly one of them
            // is visible.
            hdImg.setVisibility(View.GONE);
            ordinaryImg.setVisibility(View.GONE);
            switch (v.getId()){
                case R.id.hd_layout:
                    hdImg.setVisibility(View.VISIBLE);
                    SPUtils.put(PicSettingsActivity.this, "quality", 95);
                    break;
                case R.id.ordinary_layout:
                    ordinaryImg.setVisibility(View.VISIBLE);
                    SPUtils.put(PicSettingsActivity.this, "quality", 80);
                    break;
            }
        }
    };

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.pic_settings);
    }
}
