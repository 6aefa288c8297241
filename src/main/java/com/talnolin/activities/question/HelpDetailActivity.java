/*
 * Shows one question from the launching intent as a list header, with its comment pages below. The
 * user can reply to the question or to a comment, delete their own comment, or delete the
 * question. A ListViewLoader builds the screen from the inner model and is handed each comment
 * page that getAnswer requests; the model's onNewData appends the page and advances mPage. Replies
 * and deletions go out through QuestionController or EasyAPI with this activity passed along.
 * onAnswer, onDeleteQuestion and onDelCommentResult act on the returned APIEvent codes, and finish
 * hands the updated comment count and question back to the caller.
 */
package com.talnolin.activities.question;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melviren.R;
import com.talnolin.GeneralUtils;
import com.talnolin.Global;
import com.talnolin.activities.HeadActivity;
import com.talnolin.activities.IndexActivity;
import com.talnolin.adapter.question.CommentListAdapter;
import com.talnolin.base.dao.APIData;
import com.talnolin.base.dao.wrapper.EasyAPI;
import com.talnolin.controllers.QuestionController;
import com.talnolin.model.common.QuestionItemParser;
import com.talnolin.model.loader.ListViewLoader;
import com.talnolin.model.loader.event.APIEvent;
import com.talnolin.model.loader.impl.CommonListViewModel;
import com.talnolin.utils.ActivityManagerUtil;
import com.talnolin.utils.T;
import com.talnolin.utils.ViewUtils;
import com.talnolin.views.SelectPicPopupWindow;
import com.talnolin.vo.apis.CommentData;
import com.talnolin.vo.apis.QuestionData;
import com.talnolin.vo.apis.page.PageCommentData;

/**
 * 宠互问题详情
 * 
 */
public class HelpDetailActivity extends HeadActivity implements AdapterView.OnItemClickListener, android.view.View.OnClickListener  {
	private ListViewLoader mLoader;
	private QuestionDetailListViewModel mModel;
	private CommentListAdapter mAdapter;

	private QuestionData mQuestionData;
	private View mHeadView;
	private TextView answerCountText;
	/**
	 * The comment being replied to; null means a reply to the question itself, which answer sends
	 * as an empty parent id.
	 */
	private CommentData commentData;
	private SelectPicPopupWindow menuWindow;
	@Bind(R.id.question_detail_edittext) EditText mEditText;
	@Bind(R.id.question_answer_layout) View question_answer_layout;
	@Bind(R.id.question_detail_ianswer_layout) View question_detail_ianswer_layout;
	private View expert_iv;
	/**
	 * Next page to request. It starts at 1, goes back to 1 on refresh or retry, and rises by one
	 * after each page arrives.
	 */
	private int mPage = 1;
	/**
	 * Comment count shown in the header. It is seeded from the question and then changed locally
	 * by one after each successful post or delete, without being read again from the server.
	 */
	private int mAnswerCount;

	public static final String DATA = "data";
	/**
	 * From the "my" extra; true hides the header's share view.
	 */
	private boolean my;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		my = getIntent().getBooleanExtra("my", false);
		// The question must be in the intent under DATA, because every later step reads its talk,
		// user or interact data.
		mQuestionData = getIntent().getParcelableExtra(DATA);
		mAnswerCount = mQuestionData.getInteract().getCommentnum();
		mAdapter = new CommentListAdapter(this);
		mLoader = new ListViewLoader();
		mModel = new QuestionDetailListViewModel();
		// The loader builds the content from the model's layout, so setContentView and
		// ButterKnife.bind must come after it or the @Bind fields would find nothing.
		View view = mLoader.parseView(mModel, LayoutInflater.from(this), this, false);
		setContentView(view);
		ButterKnife.bind(this);
		mHeadView = LayoutInflater.from(this).inflate(R.layout.question_detail_item, null);
		answerCountText =  (TextView) mHeadView.findViewById(R.id.question_detail_answercount);
		expert_iv = mHeadView.findViewById(R.id.expert_iv);// 如果医生
		// isexpert equal to 1 shows the expert badge in the header; any other value hides it.
		if (mQuestionData.getUser().isexpert==1) {
			expert_iv.setVisibility(View.VISIBLE);
		}else {
			expert_iv.setVisibility(View.GONE);
		}

		mLoader.getListView().addHeaderView(mHeadView);
		mLoader.getListView().setOnItemClickListener(this);
		answerCountText.setText("评论（" + mAnswerCount + "）");
		processHead();

		findViewById(R.id.question_detail_ianswer_layout).setOnClickListener(this);
		findViewById(R.id.send_question_btn).setOnClickListener(this);
		findViewById(R.id.question_detail_ianswer).setOnClickListener(this);
 		findViewById(R.id.enterStore_tv).setOnClickListener(this);

		// Shows the loading state, then requests page 1.
		mLoader.showLoadingView();
		getAnswer(mPage);
	}
	

	private void getAnswer(int page) {
		// Asks for 30 comments of the given page for this question's tid; the loader is passed as
		// the receiver of the response.
		QuestionController.getAnswer(Global.getAccessToken(), "" + mQuestionData.getTalk().getTid(), page, 30, mLoader);
	}

	/**
	 * Fills the standalone header view with the question through QuestionItemParser, then sets up
	 * the share and delete views.
	 */
	private void processHead() {
		ViewUtils.relayoutViewHierarchy(mHeadView);
		QuestionItemParser questionItemParser = new QuestionItemParser(this);
		QuestionItemParser.QuestionItemViewHolder holder = new QuestionItemParser.QuestionItemViewHolder();
		ButterKnife.bind(holder, mHeadView);
		questionItemParser.parse(holder, mQuestionData);
		TextView question_item_share = (TextView) mHeadView.findViewById(R.id.question_item_share);
		// For the user's own question the share view is hidden; otherwise it is shown with text
		// that leads to the pet description.
		if (my) {
			question_item_share.setVisibility(View.GONE);
		} else {
			question_item_share.setVisibility(View.VISIBLE);
			question_item_share.setText("查看档案");
		}
		question_item_share.setOnClickListener(this);
		mHeadView.findViewById(R.id.del_tv).setOnClickListener(this);
	}

	protected int getRightId() {
		return R.layout.common_head_more;
	}

	/**
	 * Opens the share sheet. Its delete callback ignores the data passed in and deletes the
	 * question shown here; the string talk type goes through Integer.valueOf, which throws if it
	 * is not numeric.
	 */
	protected void onRight(View v) {
		GeneralUtils.showShare(HelpDetailActivity.this, mQuestionData, new GeneralUtils.DelQuestionListener() {
			@Override
			public void del(QuestionData data) {
				showDialog("正在删除...");
				QuestionController.delMyQuestion(Global.getAccessToken(), Integer.valueOf(mQuestionData.getTalk().getTtype()), mQuestionData.getTalk().getTid(), HelpDetailActivity.this);
			}
		});
	}

	protected String getTitleText() {
		return getResources().getString(R.string.question_detail_title);
	}

	/**
	 * Every call returns RESULT_OK with the current count under "commentnum" and the question
	 * under DATA. It replaces any result set just before it, as in onDeleteQuestion or onKeyDown.
	 */
	public void finish() {
		Intent intent = new Intent();
		intent.putExtra("commentnum", mAnswerCount);
		intent.putExtra(DATA, mQuestionData);
		setResult(RESULT_OK, intent);
		super.finish();
	}





	/**
	 * Binds the loader to mAdapter and the paging state. Load-next asks for mPage, refresh and
	 * retry restart at page 1, and each delivered page appends its list and takes hasMore from the
	 * response.
	 */
	private class QuestionDetailListViewModel extends CommonListViewModel<PageCommentData> {
		@Override
		public BaseAdapter getAdapter() {
			return mAdapter;
		}
		@Override
		public void onLoadNext() {
			getAnswer(mPage);
		}
		@Override
		public boolean hasMore() {
			return more;
		}
		@Override
		public View getFooterView() {
			return LayoutInflater.from(getApplicationContext()).inflate(R.layout.common_footerview, null);
		}
		@Override
		public void onRefresh() {
			// Only resets the page. onAnswer and onDelCommentResult clear mAdapter before calling
			// this, so page 1 is not appended to the old rows.
			mPage = 1;
			getAnswer(mPage);
		}
		@Override
		public void onClear() {
			mAdapter.clear();
		}
		@Override
		public int getLayoutId() {
			return R.layout.activity_question_detail;
		}
		@Override
		public int getContentId() {
			return R.id.common_refreshlayout;
		}
		@Override
		public void onRetry() {
			mPage = 1;
			getAnswer(mPage);
		}
		@Override
		public void onNewData(PageCommentData questionData) {
			// For example, page 1 arriving with hasmore true moves mPage to 2, and the next load
			// asks for page 2.
			more = questionData.isHasmore();
			mAdapter.addAll(questionData.getList());
			mPage++;
		}

		private boolean more;
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
		// The comment is read from the row view's tag instead of by position, so a row without
		// that tag gives null and the click is ignored.
		CommentData object = (CommentData) view.getTag(R.id.question_detail_answer_content);
		commentData = object;
		if (object != null) {
			// isme 1 marks the user's own comment and opens the popup whose click deletes it. isme
			// 0 opens an empty reply box aimed at that comment's author. Any other value changes
			// nothing except commentData.
			if (object.getComment().getIsme() == 1 ) {
				question_detail_ianswer_layout.setVisibility(View.VISIBLE);
				question_answer_layout.setVisibility(View.GONE);
				menuWindow = new SelectPicPopupWindow(this,new PopItemClick(object, position));
				menuWindow.showAtLocation(mHeadView, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
			} else if ( object.getComment().getIsme() == 0 ) {
				question_detail_ianswer_layout.setVisibility(View.GONE);
				question_answer_layout.setVisibility(View.VISIBLE);
				mEditText.setText("");
				mEditText.setHint("@"+ object.getUser().getNickname());
			}
		}
	}



	/**
	 * On code 0 this lowers the count by one, resets the popup's views, switches back to the
	 * answer button, reloads from page 1, and dismisses the popup 500 ms later. Codes 2 and 3 show
	 * a message, and other codes do nothing.
	 */
	public void onDelCommentResult(APIEvent event) {
		APIData data = event.getData();
		int code = data.code;
		if (code == 0) {
			mAnswerCount -= 1;
			answerCountText.setText("回答（" + mAnswerCount + "）");
			menuWindow.getBtn_show_photo().setVisibility(View.VISIBLE);
			menuWindow.getLinearLayout().setVisibility(View.GONE);
			question_detail_ianswer_layout.setVisibility(View.VISIBLE);
			question_answer_layout.setVisibility(View.GONE);
			mAdapter.clear();
			mModel.onRefresh();
			// new Handler() uses the calling thread's looper; the null check covers a popup
			// already cleared before the delay ends.
			new Handler().postDelayed(new Runnable() {
				public void run() {
					if (menuWindow != null) {
						menuWindow.dismiss();
						menuWindow = null;
					}

				}
			}, 500);
		} else if (code == 2) {
			T.show("该条评论不存在");
		} else if (code == 3) {
			T.show("无法删除非自己发表的品论");
		}
	}


	/**
	 * Closes the progress dialog. Code 0 finishes the screen, and finish then replaces this plain
	 * result with its own data.
	 */
	public void onDeleteQuestion(APIEvent event) {
		dismissDialog();
		int code = event.getData().getCode();
		if (code == 0) {
			T.show("删除成功");
			setResult(RESULT_OK);
			finish();
		} else {
			T.show("删除失败");
		}
	}

	@Override
	public void onClick( View v) {
		switch ( v.getId()){
		// Switches the index screen to page 1, closes the question list, then closes this screen.
		case R.id.enterStore_tv :
			IndexActivity.gotoPage(1);
			ActivityManagerUtil.finishActivity(QuestionListActivity.class);
			finish();
			break;

		case R.id.question_detail_ianswer :  //回答
			// Clearing commentData turns the next send into a reply to the question rather than to
			// a comment.
			commentData = null;
			mEditText.setHint("");
			question_detail_ianswer_layout.setVisibility(View.GONE);
			question_answer_layout.setVisibility(View.VISIBLE);
			break;

		case R.id.question_detail_ianswer_layout :   //回答（0）
			commentData = null;
			mEditText.setHint("");
			v.setVisibility(View.GONE);
			question_answer_layout.setVisibility(View.VISIBLE);
			break;
		case R.id.send_question_btn :  //提交
			answer();
			break;

		// Deletes the whole question; the result arrives in onDeleteQuestion.
		case R.id.del_tv:
			showDialog("正在删除...");
			QuestionController.delMyQuestion(Global.getAccessToken(), Integer.valueOf(mQuestionData.getTalk().getTtype()),
					mQuestionData.getTalk().getTid(), HelpDetailActivity.this);
			break;
		// With my true this view is hidden in processHead; otherwise a click shows the pet's
		// description.
		case R.id.question_item_share:
			if (my) {
				showDialog("正在删除...");
				QuestionController.delMyQuestion(Global.getAccessToken(),
						Integer.valueOf(mQuestionData.getTalk().getTtype()), mQuestionData.getTalk().getTid(),
						HelpDetailActivity.this);
			} else {
				GeneralUtils.showPet(HelpDetailActivity.this, mQuestionData.getPet().getPetdesc());
			}
			break;
		}
	}

	/**
	 * Empty text is refused with a message. Otherwise the reply is posted to the question's tid,
	 * with the selected comment's cid as parent, or an empty string when replying to the question.
	 */
	private void answer() {
		String content = mEditText.getText().toString();
		if(TextUtils.isEmpty(content)){
			T.show("请输入评论内容");
		}else {
			showDialog("正在提交...");
			QuestionController.answer(Global.getAccessToken(), mQuestionData.getTalk().getTid(),commentData==null?"":commentData.getComment().getCid(), content, HelpDetailActivity.this);
		}
	}

	/**
	 * Success with a returned comment reloads from page 1, raises the count and clears the input.
	 * Success without a comment only clears the reply target. Failure shows the server message
	 * when one is present.
	 */
	public void onAnswer(APIEvent event){
		dismissDialog();
		APIData<CommentData> data = event.getData();
		if(data.getCode()==0){
			commentData = null;

			CommentData comment = data.getData();
			if (comment != null) {
				mAdapter.clear();
				mModel.onRefresh();

				mAnswerCount += 1;
				answerCountText.setText("回答（" + mAnswerCount + "）");

				mEditText.setText("");
				mEditText.setHint("");

				T.show("发布成功");
			}
		}else {
			T.show(TextUtils.isEmpty(data.msg)?"提交发布出错，请重试":"评论失败:"+data.msg);
		}

	}

	/**
	 * Back first closes an open reply box and restores the answer button; a second back finishes
	 * with RESULT_OK. The method returns false for back, and only other keys reach super.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean retVal = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (question_answer_layout.getVisibility() == View.VISIBLE) {
				question_detail_ianswer_layout.setVisibility(View.VISIBLE);
				question_answer_layout.setVisibility(View.GONE);
			} else  {
				HelpDetailActivity.this.setResult(RESULT_OK, getIntent());
				finish();
			}
		} else {
			// 摁下非back按键的情况
			retVal = super.onKeyDown(keyCode, event);
		}
		return retVal;
	}


	/**
	 * Remembers the comment chosen in onItemClick. A click sends a delete request with the access
	 * token and that comment's cid, filling the token and id parameters named in the URL, and this
	 * activity is passed as the receiver.
	 */
	private class PopItemClick implements View.OnClickListener {
		private CommentData commentObj;
		private int postion;
		public PopItemClick(CommentData commentData, int position) {
			commentObj = commentData;
			postion = position;
		}
		@Override
		public void onClick(View v) {
			String url = "http://203.0.113.10//answer/delcomment?token,id";
			EasyAPI.getInstance().execute(url, HelpDetailActivity.this, new Object[]{Global.getAccessToken(),
					commentObj.getComment().getCid()});
		}
	}

}
