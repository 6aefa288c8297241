/*
 * Lists FAQ entries as rows of the faq_item_search layout, each showing only the entry's question
 * text. CommonAdapter obtains the holder from newViewHolder and fills it through onBindData.
 */
package com.talnolin.adapter.faq;

import android.app.Activity;
import android.widget.TextView;

import butterknife.Bind;

import com.melviren.R;
import com.talnolin.adapter.CommonAdapter;
import com.talnolin.vo.FAQ;

public class FAQAdapter extends CommonAdapter<FAQ> {

    public FAQAdapter(Activity mActivity) {
        super(mActivity);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.faq_item_search;
    }

    @Override
    protected void onBindData(Object vh, FAQ m) {
        FAQViewHolder holder = (FAQViewHolder) vh;
        holder.contentView.setText(m.getQuestion());

    }

    @Override
    protected Object newViewHolder() {

        return new FAQViewHolder();
    }

    public static class FAQViewHolder {


        /**
         * Package-private so the binder class in this package can assign it directly.
         */
        @Bind(R.id.faq_item_content)
        TextView contentView;
    }
}
