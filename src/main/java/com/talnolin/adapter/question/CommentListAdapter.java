/*
 * Shows comments in a list, or a single placeholder row when there are none. getItemViewType marks
 * that placeholder as type 0 and every real comment as type 1. getView inflates and scales a view
 * of the right type, or reuses one. For comments, it fills in the author, content, date and
 * avatar. Doctor authors, whose did is not 0, get a chong marker and an avatar that opens their
 * detail screen. Other authors get the expert badge when isexpert is 1.
 */
package com.talnolin.adapter.question;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melviren.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talnolin.GeneralUtils;
import com.talnolin.activities.doctor.DoctorDetailActivity;
import com.talnolin.base.ViewHolder;
import com.talnolin.utils.Lg;
import com.talnolin.utils.ViewUtils;
import com.talnolin.vo.apis.CommentData;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class CommentListAdapter extends BaseAdapter {

	/**
	 * Stays null until addTop or addAll first runs. With no list yet, addAll stores the caller's
	 * list itself rather than a copy.
	 */
	protected List<CommentData>		mDatas;
	protected Activity				mActivity;
	protected LayoutInflater		mInflater;

	public CommentListAdapter(Activity activity) {
		mActivity = activity;
		mInflater = LayoutInflater.from(activity);
	}

	/**
	 * Inserts at the front without calling notifyDataSetChanged, so the caller has to notify
	 * before the list shows the new comment.
	 */
	public void addTop(CommentData data) {
		if (mDatas == null)
			mDatas = new ArrayList<CommentData>();
		mDatas.add(0, data);
	}

	public void clear() {
		if (mDatas != null)
			mDatas.clear();
		notifyDataSetChanged();
	}

	public void addAll(List<CommentData> datas) {
		if (mDatas != null)
			mDatas.addAll(datas);
		else
			mDatas = datas;
		notifyDataSetChanged();
	}

	public List<CommentData> getDatas() {
		return mDatas;
	}

	/** With no data, a single placeholder row is shown. */
	@Override
	public int getCount() {
		return mDatas == null || mDatas.size() == 0 ? 1 : mDatas.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position, so callers read comments through getDatas or through
		// the row tag set in getView.
		return null;
	}

	@Override
	public int getItemViewType(int position) {
		// The placeholder type applies only to position 0 when the list is empty. With two view
		// types, the list keeps the placeholder view separate from comment rows when it reuses
		// views.
		return position == 0 && (mDatas == null || mDatas.size() == 0) ? 0 : 1;
	}

	@Override
	public int getViewTypeCount() {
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
				TextView tv = (TextView) convertView.findViewById(R.id.empty_toast_tv);
			} else {
				convertView = mInflater.inflate(R.layout.question_detail_answer_item, null);
				holder = new CommentViewHolder();
				convertView.setTag(holder);
				ButterKnife.bind(holder, convertView);
			}
			// Scaling runs only when a view is first inflated. Reused views skip it.
			ViewUtils.relayoutViewHierarchy(convertView, ViewUtils.SCALE);
		} else {
			if (type != 0) {
				holder = (CommentViewHolder) convertView.getTag();
			}
		}

		if (type != 0) {
			final CommentData commentData = mDatas.get(position);
			holder.nameView.setText(commentData.getUser().getNickname());
			String content = commentData.getComment().getContent();
			// The single | evaluates both checks, but the result is the same as ||. The else
			// branch clears the mask that a reused view may carry.
			if(content.contains("http") | content.contains("www")) {
				holder.contentView.setAutoLinkMask(Linkify.ALL);
			} else {
				holder.contentView.setAutoLinkMask(0);
			}

			SpannableString ss = new SpannableString(Html.fromHtml(commentData.getComment().getContent()));

			// The mention colour spans from 0 to the first space of the raw content, or to its
			// end. For example, "@Ann ok" colours characters 0 to 4.
			if(!TextUtils.isEmpty(content) && content.startsWith("@")){
				int end = content.indexOf(" ");
				if (end < 0) {
					end = content.length();
				}
				ss.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.color_019969)), 0,end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}

			holder.contentView.setText(ss);
			holder.dateView.setText(GeneralUtils.getDate(commentData.getComment().getTimestamp()));

			// Keyed by an id so the comment sits alongside the holder kept in the plain tag.
			convertView.setTag(R.id.question_detail_answer_content, commentData);

			// did 0 marks a non-doctor author. Here the chong marker is hidden, any avatar click
			// from a previous use is removed, and the expert badge follows isexpert.
			if(commentData.getUser().getDid() == 0){
				holder.chongView.setVisibility(View.GONE);
				holder.circle_iv.setOnClickListener(null);

				if(commentData.getUser().isexpert == 1){
					holder.isExpert_iv.setVisibility(View.VISIBLE);
				} else {
					holder.isExpert_iv.setVisibility(View.GONE);
				}

			} else {
				// Doctor rows hide the expert badge and make the avatar open DoctorDetailActivity,
				// passing the doctor's id and nickname.
				holder.chongView.setVisibility(View.VISIBLE);
				holder.isExpert_iv.setVisibility(View.GONE);
				holder.circle_iv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Lg.e("-------" + commentData.toString());
						Intent doctor_intent = new Intent(mActivity, DoctorDetailActivity.class);
						doctor_intent.putExtra("doctorId", commentData.getUser().getDid());
						doctor_intent.putExtra("doctorName", commentData.getUser().getNickname());
						mActivity.startActivity(doctor_intent);
					}
				});
			}
			// With no icon, any pending load for this view is cancelled before the default image
			// is set, so an earlier row's image cannot arrive late.
			if (!TextUtils.isEmpty(commentData.getUser().getIcon())) {
				ImageLoader.getInstance().displayImage(commentData.getUser().getIcon(), holder.circle_iv, ViewHolder.options);
			} else {
				ImageLoader.getInstance().cancelDisplayTask(holder.circle_iv);
				holder.circle_iv.setImageResource(R.drawable.default_load_img90);
			}
		}
		return convertView;
	}

	public static class CommentViewHolder {
		@Bind(R.id.question_detail_answer_name)
		TextView	nameView;
		@Bind(R.id.question_detail_answer_content)
		TextView	contentView;
		@Bind(R.id.question_detail_answer_item_date)
		TextView	dateView;
		@Bind(R.id.circle_iv)
		CircleImageView circle_iv;
		@Bind(R.id.chong)
		ImageView chongView;
		@Bind(R.id.isExpert_iv)
		ImageView isExpert_iv;
	}

}
