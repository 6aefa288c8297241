/*
 * Fills rows of expert articles, each with a thumbnail, a title and an optional strip of tags.
 * Tapping the title or any tag opens the article's link in WebViewActivity. convert binds one
 * item, and both click paths end in goTo, which builds the intent from that same item.
 */
package com.talnolin.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.melviren.R;
import com.talnolin.activities.common.WebViewActivity;
import com.talnolin.base.CommonAdapter;
import com.talnolin.base.ViewHolder;
import com.talnolin.vo.ExpertsSayObj;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Arrays;

public class ExpertSayAdapter extends CommonAdapter<ExpertsSayObj.ExpertssayVosEntity> {

    Context context;

    public ExpertSayAdapter(Context context) {
        super(context, R.layout.item_experts_say_layout);
        this.context = context;
    }

    @Override
    public void convert(ViewHolder holder, final ExpertsSayObj.ExpertssayVosEntity item) {
        // Each setter returns the holder, so the image and the clickable title are set in one
        // chained statement.
        holder.setImageByUrl(R.id.iv, item.smallimage).setText(R.id.expert_tv, item.title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goTo(item);
            }
        });
        final TagFlowLayout flowLayout = (TagFlowLayout) holder.getView(R.id.flowLayout);
        // Both branches set visibility, so the tag strip reflects only the current item.
        if (!TextUtils.isEmpty(item.tags)) {
            flowLayout.setVisibility(View.VISIBLE);
            // Tags come as one comma-separated string. "diet,sleep" gives two tag views, while
            // "a,,b" also yields an empty middle tag, because split keeps inner empty strings.
            String[] strings = item.tags.split(",");
            flowLayout.setAdapter(new TagAdapter<String>(new ArrayList<String>(Arrays.asList(strings))) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    // Inflated against flowLayout for its layout params but not attached, since
                    // the view is returned to the tag adapter instead.
                    TextView tv = (TextView) LayoutInflater.from(context).inflate(R.layout.tag_expert_say_layout, flowLayout, false);
                    tv.setText(s);
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goTo(item);
                        }
                    });
                    return tv;
                }
            });
        } else {
            flowLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sends link, title, a share flag of true and the launching context's simple class name as the
     * extras url, title, share and fromWhere.
     */
    private void goTo(ExpertsSayObj.ExpertssayVosEntity item) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", item.link);
        intent.putExtra("title", item.title);
        intent.putExtra("share", true);
        intent.putExtra("fromWhere", context.getClass().getSimpleName());
        context.startActivity(intent);
    }
}
