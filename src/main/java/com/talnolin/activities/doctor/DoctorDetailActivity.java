/*
 * Shows one doctor's profile with a preview of their answers. onCreate reads the name and numeric
 * id extras, builds the screen through ViewLoader from the inner view model, binds the annotated
 * views and requests the doctor. onNewData fills the profile and points taps on the answer header
 * and answer block to DoctorAnswerListActivity. Only when the answer count is positive does it
 * request the first 30 answers, with this activity passed as receiver. onAPIEvent then adds up to
 * five answer rows to mAnswerLayout and reveals it. mDoctorData, set in onNewData, is shared by
 * getAnswer and the click handlers.
 */
package com.talnolin.activities.doctor;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melviren.R;
import com.talnolin.GeneralUtils;
import com.talnolin.Global;
import com.talnolin.activities.HeadActivity;
import com.talnolin.activities.question.HelpDetailActivity;
import com.talnolin.base.BaseActivityLB;
import com.talnolin.base.dao.APIData;
import com.talnolin.controllers.QuestionController;
import com.talnolin.model.loader.ViewLoader;
import com.talnolin.model.loader.event.APIEvent;
import com.talnolin.model.loader.impl.CommonViewModel;
import com.talnolin.utils.T;
import com.talnolin.utils.ViewUtils;
import com.talnolin.views.RoundedTransformation;
import com.talnolin.vo.Doctor;
import com.talnolin.vo.User;
import com.talnolin.vo.apis.DoctorData;
import com.talnolin.vo.apis.QuestionData;
import com.talnolin.vo.apis.page.PageQuestionData;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class DoctorDetailActivity extends HeadActivity{
	/**
	 * Intent extra keys; DOCTOR_ID must be sent as an int, since onCreate reads it with
	 * getIntExtra.
	 */
	public static final String DOCTOR_NAME = "doctorName";
	public static final  String DOCTOR_ID = "doctorId";
	@Bind(R.id.doctor_detail_icon)
	ImageView mIconView;
	@Bind(R.id.doctor_detail_name)
	TextView mNameView;
	@Bind(R.id.doctor_detail_desc)
	TextView mDescView;
	@Bind(R.id.doctor_detail_place)
	TextView mPlaceView;
	@Bind(R.id.doctor_detail_remark)
	TextView mRemarkView;
	@Bind(R.id.doctor_detail_cert)
	ImageView mCertView;
	@Bind(R.id.doctor_detail_star)
	ImageView mStarView;

	@Bind(R.id.doctor_answer_item_head)
	TextView mAnswerHead;
	@Bind(R.id.doctor_detail_location)
	TextView mLocationView;
	@Bind(R.id.doctor_answer_itemlayout)
	LinearLayout mAnswerLayout;
	
	private ViewLoader mLoader;
	private String mName;
	private DoctorDetailViewModel mModel;
	private String did;
	private DoctorData mDoctorData;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mName = getIntent().getStringExtra(DOCTOR_NAME);
		// A missing id extra defaults to 0, giving did the value "0".
		did = String.valueOf(getIntent().getIntExtra(DOCTOR_ID, 0));
		mModel = new DoctorDetailViewModel();
		mLoader = new ViewLoader();
		View view = mLoader.parseView(mModel, LayoutInflater.from(this), this, false);
		setContentView(view);
		// Must follow setContentView, because the annotated views are looked up in the layout the
		// loader just set.
		ButterKnife.bind(this);
		mLoader.showLoadingView();
		getData();
	}
	
	private void getData() {
		QuestionController.getDoctor(Global.getAccessToken(), String.valueOf(did), mLoader);
	}
	/**
	 * Fills the profile views from doctor, whose getters are called directly, so doctor must be
	 * non-null. The icon loads only when a URL is present, while a missing certificate hides its
	 * view.
	 */
	private void processDoctor(final Doctor doctor) {
		String docIcon = doctor.getdIconUrl();
		if (!TextUtils.isEmpty(docIcon)) {
			Picasso.with(this)
				.load(docIcon)
				.transform(new RoundedTransformation(100, 0))
				.resize(ViewUtils.scaleViewSize(90), ViewUtils.scaleViewSize(90))
				.into(mIconView);
		}
		final String Certificate = doctor.getCertificate();
		if (!TextUtils.isEmpty(Certificate)) {
			Picasso.with(this)
			.load(Certificate)
			.transform(new RoundedTransformation(0, 0))
			.resize(ViewUtils.scaleViewSize(100), ViewUtils.scaleViewSize(90))
			.into(mCertView);
		} else {
			mCertView.setVisibility(View.GONE);
		}
		mNameView.setText(doctor.getdName());
		mDescView.setText(doctor.getdDesc());
		mPlaceView.setText(doctor.getHospital());
		mRemarkView.setText(doctor.getSkill());
		mLocationView.setText(doctor.getLocation());
		mCertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The certificate URL goes as a one-element list with start index 0.
				ArrayList<String> list = new ArrayList<String>();
				list.add(Certificate);
				BaseActivityLB.GoBigPicAct(DoctorDetailActivity.this, 0, list);
			}
		});
	}
	/**
	 * Inflates one answer row, binds an AnswerHolder to it, rescales it and appends it to
	 * mAnswerLayout. Tapping the row opens HelpDetailActivity with the whole QuestionData as the
	 * "data" extra. Without a user, name and icon are hidden. getTalk is read unguarded, so it
	 * must be non-null.
	 */
	private void addAnswer(final QuestionData questionData) {
		View view = LayoutInflater.from(this).inflate(R.layout.doctor_stub_item_answer, null);
		AnswerHolder holder = new AnswerHolder();
		ButterKnife.bind(holder, view);
		
		ViewUtils.relayoutViewHierarchy(view);
		User user = questionData.getUser();
		if (user != null) {
			String icon = questionData.getUser().getIcon();
			if (!TextUtils.isEmpty(icon)) {
				Picasso.with(this)
				.load(icon)
				.transform(new RoundedTransformation(100, 0))
				.resize(ViewUtils.scaleViewSize(60), ViewUtils.scaleViewSize(60))
				.into(holder.mAnswerIcon);
			}
			holder.mAnswerName.setText(questionData.getUser().getNickname());
		} else {
			holder.mAnswerName.setVisibility(View.GONE);
			holder.mAnswerIcon.setVisibility(View.GONE);
		}
		holder.mAnswerContent.setText(questionData.getTalk().getContent());
		holder.mAnswerDate.setText(GeneralUtils.getDate(questionData.getTalk().getTimestamp()));
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(DoctorDetailActivity.this, HelpDetailActivity.class);
				intent.putExtra("data", questionData);
				startActivity(intent);
			}
		});
		mAnswerLayout.addView(view);
	}

	private void getAnswer() {
		// Runs only after onNewData has stored a non-null mDoctorData; it asks for page 1 of size
		// 30.
		QuestionController.getDoctorAnswer(Global.getAccessToken(), mDoctorData.getDoctor().getDid(),  1, 30, this);
	}

	public void onAPIEvent(APIEvent event) {
		APIData<PageQuestionData> datas = event.getData();
		int code = event.getData().getCode();
		// Only a zero code with non-null data adds rows; otherwise mAnswerLayout stays hidden, as
		// onNewData left it.
		if (code == 0 && datas.getData() != null) {
			List<QuestionData> questionDatas = datas.getData().getQuestions();
			if (questionDatas != null && questionDatas.size() > 0) {
				// Counts added rows: 12 answers add five and stop, 3 answers add all three.
				int index = 0;
				// show at most five answers
				for (QuestionData questionData : questionDatas) {
					addAnswer(questionData);
					index++;
					if (index == 5) break;
				}
				mAnswerLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Gives the loader the detail layout and content id, and receives the fetched DoctorData.
	 */
	private class DoctorDetailViewModel extends CommonViewModel<DoctorData> {
		@Override
		public int getLayoutId() {
			return R.layout.activity_doctor_detail;
		}

		@Override
		public int getContentId() {
			return R.id.common_data;
		}

		@Override
		public void onRetry() {
			getData();
		}

		@Override
		public void onNewData(DoctorData data) {
			mDoctorData = data;
			if (mDoctorData != null) {
				processDoctor(mDoctorData.getDoctor());
				int answernum = mDoctorData.getAnswerNum();
				// The count is passed as a string argument, so 7 becomes "7" in the header text.
				mAnswerHead.setText(getResources().getString(R.string.doctor_detail_answer_title, ""+answernum));
				findViewById(R.id.doctor_answer_headlayout).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getApplicationContext(), DoctorAnswerListActivity.class);
						intent.putExtra("uid", "" + mDoctorData.getDoctor().getDid());
						startActivity(intent);
					}
				});
				mAnswerLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getApplicationContext(), DoctorAnswerListActivity.class);
						intent.putExtra("uid", "" + mDoctorData.getDoctor().getDid());
						startActivity(intent);
					}
				});
				// Starts hidden and becomes visible only after onAPIEvent adds at least one row.
				mAnswerLayout.setVisibility(View.GONE);
				if (answernum > 0) {
					getAnswer();
				}
			} else {
				T.show("获取医生信息失败");
			}
		}
	}
	
	@Override
	protected void onRight(View view) {
		super.onRight(view);
		GeneralUtils.showWebviewShare(this, "", "小伙伴推荐你的医生", null);
	}
	@Override
	protected int getRightId() {
		return R.layout.common_head_more;
	}
	@Override
	protected String getTitleText() {
		return mName;
	}
	/**
	 * Fields are non-private so the generated AnswerHolder binder can assign them directly.
	 */
	public static class AnswerHolder {
		@Bind(R.id.doctor_answer_item_icon)
		public ImageView mAnswerIcon;
		@Bind(R.id.doctor_answer_item_name)
		public TextView mAnswerName;
		@Bind(R.id.doctor_answer_item_date)
		public TextView mAnswerDate;
		@Bind(R.id.doctor_answer_item_content)
		public TextView mAnswerContent;
	}
}
