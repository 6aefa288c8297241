/*
 * Lists pet shows page by page, either all shows or only the user's own, and lets the user comment
 * on one. The root view is built once and reused on later onCreateView calls. The inner view model
 * turns refresh, load-next and retry into load calls that use the shared page counter, and it
 * appends each page to the adapter. A comment starts with showEditText, which records the chosen
 * show in data and opens the edit bar. The send button posts against data.id, and onGetComment
 * raises that show's comment count on success. A static reference, a public Handler and
 * onActivityResult let other screens trigger a reload or push new counts.
 */
package com.talnolin.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melviren.R;
import com.talnolin.Global;
import com.talnolin.activities.BaseActivity;
import com.talnolin.adapter.question.PetShowListAdapter;
import com.talnolin.base.dao.APIData;
import com.talnolin.controllers.PetShowController;
import com.talnolin.model.loader.ListViewLoader;
import com.talnolin.model.loader.event.APIEvent;
import com.talnolin.model.loader.impl.CommonListViewModel;
import com.talnolin.utils.Lg;
import com.talnolin.utils.T;
import com.talnolin.vo.PetShowAllObj;
import com.talnolin.vo.PetShowObj;

import java.util.ArrayList;
import java.util.List;

/**
 * 萌宠秀
 */

public class PetShowFt extends BaseFragment implements View.OnClickListener {
    private ListViewLoader mLoader;
    private PetShowListViewModel mModel;
    private PetShowListAdapter mAdapter;
    /**
     * Chooses between the user's own shows and all shows in load. Set it before onCreateView,
     * since the adapter receives it there.
     */
    private boolean my;
    private View mEditLayout;
    private EditText mEditor;
    @Bind(R.id.to_top_iv)
    ImageView to_top_iv;
    /**
     * Show currently targeted by a comment or by a returned result; it is set by setData or
     * showEditText.
     */
    private PetShowObj data;
    private int type;
    View rootView;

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
        // The view is built only once, and the loader, adapter and first page request all belong
        // to this first pass.
        if (rootView == null) {
            // Static handle, set to this instance on the first build.
            petShowFt = this;
            mAdapter = new PetShowListAdapter(getActivity(), this, my);
            mLoader = new ListViewLoader();
            mModel = new PetShowListViewModel();
            rootView = mLoader.parseView(mModel, LayoutInflater.from(getActivity()), (BaseActivity) getActivity(), true);
            ButterKnife.bind(this, rootView);
            mLoader.getListView().setOnItemClickListener(mAdapter);
            mLoader.getListView().setDivider(new ColorDrawable(getResources().getColor(R.color.common_all_background)));
            mLoader.setListViewDivider(3 * 10, 0);

            mEditor = (EditText) rootView.findViewById(R.id.question_list_edittext);
            mEditor.setHint("我来评论...");
            mEditLayout = rootView.findViewById(R.id.include_question_list_editlayout);
            mLoader.showLoadingView();
            // The comment bar stays hidden until showEditText opens it.
            mEditLayout.setVisibility(View.GONE);
            load(page);
            setListener();
        } else {
            // On a repeat call the cached view may still sit in its old container, so it is
            // detached and the new container can add it.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }

    private void setListener() {
        mLoader.setToTopViewIsVisiable(new ListViewLoader.ToTopViewIsVisiable() {
            @Override
            public void isVisiable(boolean isVisiable) {
                to_top_iv.setVisibility(isVisiable ? View.VISIBLE : View.GONE);
            }
        });
        // This fragment handles clicks for both the send button and the to-top button; see
        // onClick.
        rootView.findViewById(R.id.send_question_btn).setOnClickListener(this);
        to_top_iv.setOnClickListener(this);
    }

    /**
     * Next page to request, starting at 1. It is shared by load-next, refresh and retry.
     */
    int page = 1;

    private class PetShowListViewModel extends CommonListViewModel<PetShowAllObj> {
        /**
         * Set by each arriving page: true when the page held at least one show, false when it was
         * empty, so paging stops after an empty page.
         */
        private boolean more;

        @Override
        public void onLoadNext() {
            // The next page is requested only when some shows are already listed. page is advanced
            // before the call, for example from 1 to 2.
            List<PetShowObj> datas = mAdapter.getDatas();
            if (datas != null && datas.size() > 0) {
                page++;
                load(page);
            }
        }

        @Override
        public void onRefresh() {
            // Refresh restarts from page 1.
            page = 1;
            load(page);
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
        public boolean hasMore() {
            return more;
        }

        @Override
        public BaseAdapter getAdapter() {
            return mAdapter;
        }

        @Override
        public void onRetry() {
            // Retry asks again for the current page without changing the counter.
            load(page);
        }

        @Override
        public void onNewData(PetShowAllObj data) {
            ArrayList<PetShowObj> datas = data.showIndexVos;
            if (datas != null && datas.size() > 0) {
                more = true;
            } else {
                more = false;
            }
            Lg.e("--more-----" + more);
            // The empty view appears only when nothing has been loaded yet. An empty later page
            // just ends paging.
            if ((datas == null || datas.size() == 0) && !mLoader.isLoaded()) {
                mLoader.showEmptyView();
            }
            // Each page is appended rather than replacing the list; clearing is left to onClear.
            mAdapter.addAll(datas);
        }

    }

    /**
     * Requests 30 shows per page with mLoader passed along: the user's own shows when my is true,
     * otherwise all shows.
     */
    private void load(int page) {
        if (my) {
            Lg.e("--------my-------" + my);
            PetShowController.getMyPetShowData(mLoader, page, 30);
        } else {
            Lg.e("--------my-------" + my);
            PetShowController.getPetShowData(mLoader, page, 30);
        }

    }

    /**
     * Handles the reply to postComment. Code 0 counts as success: it adds one to the targeted
     * show's comment count, redraws the list and clears the editor. Any other code only shows a
     * failure message.
     */
    public void onGetComment(APIEvent event) {
        Lg.e("--onAnswer---" + event.getData().toString());
        APIData<PetShowAllObj> data = event.getData();
        if (data.getCode() == 0) {
            this.data.commentssum++;
            mAdapter.notifyDataSetChanged();
            mEditor.setText("");
            T.show("评论成功");
        } else {
            T.show("提交评论失败，请重试...");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_question_btn:
                // Empty text shows a prompt and sends nothing. Otherwise the bar and keyboard are
                // hidden before the comment is posted for data.id.
                String content = mEditor.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    T.show("请输入评论内容");
                } else {
                    mEditLayout.setVisibility(View.GONE);
                    InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    PetShowController.postComment(this, Global.getAccessToken(), data.id, content);
                }
                break;
            case R.id.to_top_iv:
                // Jumps to the first row and hides the to-top button.
                mLoader.getListView().setSelection(0);
                to_top_iv.setVisibility(View.GONE);
                break;
        }
    }

    public static PetShowFt petShowFt;

    public void setData(PetShowObj data) {
        this.data = data;
        Lg.e("---接收的对象是----" + data.hashCode());
    }

    /**
     * Called with the show to comment on. It stores the show, opens the comment bar and focuses
     * the editor with the keyboard. mEditLayout and mEditor exist only after onCreateView.
     */
    public void showEditText(PetShowObj data) {
        Lg.e("---接收的对象是----" + data.hashCode());
        this.data = data;
        mEditLayout.setVisibility(View.VISIBLE);
        mEditor.requestFocus();
        showKeyboard(mEditor);
    }

    /**
     * Message what 1 reloads the list if the loader exists; other codes are ignored.
     */
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (mLoader != null) {
                    mLoader.onRefresh();
                }
            }

        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Lg.e("--petshowft---onActivityResult------");
        // RESULT_OK reloads the list, whatever the request code.
        if (resultCode == Activity.RESULT_OK) {
            if (mLoader != null) {
                mLoader.onRefresh();
            }
            // Counts come back as the extras commentnum and likenum, and a missing extra reads as
            // 0.
            int answerCount = data.getIntExtra("commentnum", 0);
            int likenum = data.getIntExtra("likenum", 0);
            Lg.e("--answerCount--" + answerCount + "--Glikenum---" + likenum);
            // Counts of 0 or more are written into the targeted show, and the list redraws, when
            // both the show and the adapter exist.
            if (likenum >= 0 || answerCount >= 0) {
                if (this.data != null) {
                    this.data.commentssum = answerCount;
                    this.data.upsum = likenum;
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
