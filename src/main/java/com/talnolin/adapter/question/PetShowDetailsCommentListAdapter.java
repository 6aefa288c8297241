/*
 * Lists the comments under a pet-show post, with a single placeholder row when there are none.
 * getCount and getItemViewType both treat a null or empty list as one empty-state row of type 0.
 * Otherwise each comment is a type 1 row, whose views are reached through a CommentViewHolder kept
 * in the row's tag. A comment row shows the commenter's name, the text with a leading @mention
 * coloured, the formatted comment time, and the R.id.chong image only when uid is nonzero. The
 * list is created by addTop or taken over by addAll.
 */
package com.talnolin.adapter.question;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melviren.R;
import com.talnolin.GeneralUtils;
import com.talnolin.utils.ViewUtils;
import com.talnolin.vo.PetShowCommentObj;

import java.util.ArrayList;
import java.util.List;

/**
 * 对宠秀详情的评论列表进行的适配器的封装
 */
public class PetShowDetailsCommentListAdapter extends BaseAdapter {

    protected Activity mActivity;
    protected LayoutInflater mInflater;
    protected List<PetShowCommentObj> mDatas;

    public PetShowDetailsCommentListAdapter(Activity context) {
        mActivity = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Inserts at the top without refreshing, so the caller needs to call notifyDataSetChanged
     * afterwards.
     */
    public void addTop(PetShowCommentObj obj) {
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        mDatas.add(0, obj);
    }

    public void clear() {
        if (mDatas != null) {
            mDatas.clear();
        }
        notifyDataSetChanged();
    }

    public void addAll(List<PetShowCommentObj> datas) {
        if (mDatas != null) {
            mDatas.addAll(datas);
        } else {
            // With no list yet, the caller's list is kept by reference, so later addTop and clear
            // calls change that list too.
            mDatas = datas;
        }
        notifyDataSetChanged();
    }

    public List<PetShowCommentObj> getDatas() {
        return mDatas;
    }

    @Override
    public int getCount() {
        // An empty or null list still yields one row for the empty-state view: 0 comments give 1
        // row, 3 comments give 3 rows.
        return (mDatas == null || mDatas.size() == 0) ? 1 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be type 0, and only while there are no comments.
        return (position == 0 && (mDatas == null || mDatas.size() == 0)) ? 0 : 1;
    }

    @Override
    public int getViewTypeCount() {
        // Two types keep the framework from handing an empty-state view to a comment row, or the
        // reverse.
        return 2;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        CommentViewHolder holder = null;
        if (convertView == null) {
            if (type == 0) {
                convertView = mInflater.inflate(R.layout.question_detail_answer_empty, null);
                TextView toastTv = (TextView) convertView.findViewById(R.id.empty_toast_tv);
            }else {
                convertView = mInflater.inflate(R.layout.question_detail_answer_item, null);
                holder = new CommentViewHolder();
                convertView.setTag(holder);
                ButterKnife.bind(holder,convertView);


            }
            // Both layouts are scaled once, at inflation; recycled views keep that layout.
            ViewUtils.relayoutViewHierarchy(convertView, ViewUtils.SCALE);
        }else{
            // Empty-state views have no holder in their tag, so the holder is read only for
            // comment rows.
            if( type != 0)
                holder = (CommentViewHolder) convertView.getTag();

        }
        if (type != 0) {
            final PetShowCommentObj commentData = mDatas.get(position);
            holder.nameView.setText(commentData.uname);
            String content = commentData.content;
            SpannableString spannableString = new SpannableString(content == null ? "" : content);
            //可能直接就是回复用户的
            if (!TextUtils.isEmpty(content) && content.startsWith("@")) {
                // The mention ends at the first space: for "@Tom hi" indexOf gives 4, so
                // characters 0 to 3, "@Tom", are coloured.
                int maxIndex = content.indexOf(" ");
                // no space after the mention: highlight the whole text
                if (maxIndex < 0) {
                    maxIndex = content.length();
                }
                spannableString.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.color_019969)), 0, maxIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            holder.contentView.setText(spannableString);
            holder.dateView.setText(GeneralUtils.getDate(commentData.commenttime));

            // The comment is stored on the row under the content view's id as key, separate from
            // the holder kept in the plain tag.
            convertView.setTag(R.id.question_detail_answer_content, commentData);
            //是否显示崇
            if (commentData.uid == 0)
                holder.chongView.setVisibility(View.GONE);
            else
                holder.chongView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }


    public static class CommentViewHolder {
        @Bind(R.id.question_detail_answer_name)
        TextView nameView;
        @Bind(R.id.question_detail_answer_content)
        TextView contentView;
        @Bind(R.id.question_detail_answer_item_date)
        TextView dateView;//回答的日期
        @Bind(R.id.chong)
        ImageView chongView;//崇的View
    }


}
