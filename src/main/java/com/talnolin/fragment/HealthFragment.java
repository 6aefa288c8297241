/*
 * Shows a paged list of questions, loaded either for everyone by page number or for the user's own
 * questions by the last question's id, and lets the user answer one from an input bar.
 * onCreateView builds the list through ListViewLoader with the inner model, which turns refresh,
 * load-next and retry into load calls and adds each page to the adapter. showEditText sets the
 * question that the send button and onAnswer both use, so it must run before a send. Results
 * coming back from other screens either refresh the list or update the shown comment count.
 */
package com.talnolin.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melviren.R;
import com.talnolin.Global;
import com.talnolin.activities.BaseActivity;
import com.talnolin.adapter.question.QuestionListAdapter;
import com.talnolin.base.dao.APIData;
import com.talnolin.controllers.QuestionController;
import com.talnolin.model.loader.ListViewLoader;
import com.talnolin.model.loader.event.APIEvent;
import com.talnolin.model.loader.impl.CommonListViewModel;
import com.talnolin.utils.Lg;
import com.talnolin.utils.T;
import com.talnolin.vo.apis.CommentData;
import com.talnolin.vo.apis.QuestionData;
import com.talnolin.vo.apis.page.PageQuestionData;

import java.util.List;

public class HealthFragment extends BaseFragment {
    private int page = 1;
    private int count = 30;
    private QuestionListAdapter mAdapter;
    private ListViewLoader mLoader;
    private QuestionListViewModel mModel;
    private EditText mEditor;
    /**
     * The question being answered. showEditText sets it, and it is read on send, in onAnswer and
     * in onActivityResult.
     */
    private QuestionData data;
    View help_parent_layout;
    LinearLayout send_layout;
    /**
     * Must be set through setMy before onCreateView, because the adapter and the first load read
     * it there.
     */
    private boolean my;
    /**
     * Question type sent with both kinds of request.
     */
    private int type;
    private int screenHeight = 0;//屏幕高度
    private int keyHeight = 0; //软件盘弹起后所占高度阀值
    @Bind(R.id.to_top_iv)
    ImageView to_top_iv;

    public HealthFragment() {
    }

    public void showEmpty() {
        mLoader.showEmptyView();
    }

    public void setMy(boolean my) {
        this.my = my;
    }

    public void setType(int type) {
        this.type = type;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The adapter gets this fragment and my, and also acts as the list's item click listener
        // below.
        mAdapter = new QuestionListAdapter(getActivity(), this, my);
        mLoader = new ListViewLoader();
        mModel = new QuestionListViewModel();
        // The host activity must be a BaseActivity, or this cast throws.
        View view = mLoader.parseView(mModel, LayoutInflater.from(getActivity()), (BaseActivity) getActivity(), true);
        // Binding runs after the view exists so that to_top_iv is set before setLisntener uses it.
        ButterKnife.bind(this, view);
        mLoader.getListView().setOnItemClickListener(mAdapter);
        mLoader.getListView().setDivider(new ColorDrawable(getResources().getColor(R.color.common_all_background)));
        mLoader.setListViewDivider(30, R.color.full_transparent);
        mEditor = (EditText) view.findViewById(R.id.comment_et);
        help_parent_layout = view.findViewById(R.id.help_parent_layout);
        send_layout = (LinearLayout) view.findViewById(R.id.send_layout);
        view.findViewById(R.id.send_question_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = mEditor.getText().toString();
                // Empty input only shows a prompt and sends nothing.
                if (TextUtils.isEmpty(content)) {
                    T.show("请输入评论内容");
                } else {
                    send_layout.setVisibility(View.GONE);
                    ((InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE)).toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    // Posts the answer to the talk id of data, so showEditText must have set data
                    // first. onAnswer handles the reply.
                    QuestionController.answer(Global.getAccessToken(), data.getTalk().getTid(), null, mEditor.getText().toString(), HealthFragment.this);
                }
            }
        });
        // The loading view stays until the first page arrives, and the send bar stays hidden until
        // showEditText.
        mLoader.showLoadingView();
        send_layout.setVisibility(View.GONE);
        screenHeight = getActivity().getWindowManager().getDefaultDisplay().getHeight(); //获取屏幕高度
        // On a screen 1920px tall this is 192px.
        keyHeight = screenHeight / 10;//弹起高度为屏幕高度的1/10
        // An empty tid asks for the first page of the user's own questions; the other list uses
        // page 1.
        load("");
        setLisntener();
        return view;
    }

    private void setLisntener() {
        to_top_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps to the first row and hides the button right away, without waiting for the
                // loader's callback.
                mLoader.getListView().setSelection(0);
                to_top_iv.setVisibility(View.GONE);
            }
        });
        // The loader reports when back-to-top should show, and the button follows that report.
        mLoader.setToTopViewIsVisiable(new ListViewLoader.ToTopViewIsVisiable() {
            @Override
            public void isVisiable(boolean isVisiable) {
                to_top_iv.setVisibility(isVisiable ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Adapts the loader's list events to this fragment: each event becomes a load call, and each
     * returned page is added to mAdapter.
     */
    private class QuestionListViewModel extends CommonListViewModel<PageQuestionData> {
        /**
         * Copied from the hasmore flag of the most recent page.
         */
        private boolean more;

        @Override
        public BaseAdapter getAdapter() {
            return mAdapter;
        }

        @Override
        public void onLoadNext() {
            Lg.e("---onLoadNext----");
            List<QuestionData> datas = mAdapter.getDatas();
            // Loads the next page only when rows exist. The last row's tid is the position marker
            // for the user's own questions, and page++ serves the other list. For example, after
            // page 1 the request is for page 2, together with the tid of row 30.
            if (datas != null && datas.size() > 0) {
                page++;
                load(datas.get(datas.size() - 1).getTalk().getTid());
            }
        }

        @Override
        public void onRefresh() {
            Lg.e("---onRefresh----");
            // Refresh starts again at page 1 with a null tid, unlike the empty tid of the first
            // load.
            page = 1;
            load(null);
        }

        @Override
        public void onClear() {
            mAdapter.clear();
        }

        @Override
        public int getLayoutId() {
            return R.layout.fragment_question_list;
        }

        @Override
        public int getContentId() {
            return R.id.common_refreshlayout;
        }

        @Override
        public void onRetry() {
            Lg.e("---onRetry----");
            // Retry keeps the current page and sends a null tid.
            load(null);
        }

        @Override
        public void onNewData(PageQuestionData data) {
            Lg.e("---onNewData----");
            more = data.isHasmore();
            List<QuestionData> datas = data.getQuestions();
            if (datas == null || datas.size() == 0) {
                // The empty view appears only before anything has loaded, so an empty later page
                // keeps the rows already shown.
                if (!mLoader.isLoaded()) mLoader.showEmptyView();
            }
            mAdapter.addAll(data.getQuestions());
        }

        @Override
        public boolean hasMore() {
            Lg.e("--more-----" + more);
            // The user's own list always reports more pages; the other list follows the server's
            // flag.
            if (my) {
                return true;
            } else {
                return more;
            }
        }
    }

    private void load(String tid) {
        if (my) {
            Lg.e("--------my-------" + my);
            QuestionController.getMyQuestion(Global.getAccessToken(), type, tid, count, mLoader);
        } else {
            Lg.e(page + "--------my-------" + my);
            QuestionController.getQuestions(Global.getAccessToken(), type, page, count, mLoader);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled.
        if (resultCode == Activity.RESULT_OK) {
            QuestionData questionData = data.getParcelableExtra("data");
            if (questionData != null) {
                // A returned question triggers a full reload.
                mLoader.onRefresh();
            }
            int answerCount = data.getIntExtra("commentnum", 0);
            // A positive count is written to the question last passed to showEditText.
            if (answerCount > 0) {
                if (this.data != null) {
                    this.data.getInteract().setCommentnum(answerCount);
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    public void onAnswer(APIEvent event) {
        APIData<CommentData> data = event.getData();
        CommentData commentData = data.getData();
        // Success needs code 0 and a payload. The comment count is then raised by one locally,
        // with no reload.
        if (data.getCode() == 0 && commentData != null) {
            this.data.getInteract().setCommentnum(this.data.getInteract().getCommentnum() + 1);
            mAdapter.notifyDataSetChanged();
            mEditor.setText("");
            // When addcredit is 0 the toast shows a fixed string resource; otherwise it shows the
            // credits gained on a new line.
            T.show("发布成功" + (commentData.getComment().addcredit == 0 ? getString(R.string.add_jifen_num) : "\n积分+" + commentData.getComment().addcredit));
        } else {
            T.show("提交发布失败，请重试...");
        }
    }


    /**
     * Sets the question to answer, then shows the send bar and opens the keyboard on the input
     * field.
     */
    public void showEditText(QuestionData data) {
        this.data = data;
        send_layout.setVisibility(View.VISIBLE);
        showKeyboard(mEditor);
    }
}
