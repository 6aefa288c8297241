/*
 * Shows question rows with tappable share, answer, pet, delete and record buttons, and opens a
 * question's detail screen when its row is tapped. Each row's buttons carry the row's QuestionData
 * as their tag, so one shared onClick can tell which question was tapped. Deleting a question
 * shows a progress dialog and calls QuestionController, passing a DeleteTag that later removes the
 * row and shows the empty state once no rows remain. The record button first stores the question
 * in questionData and then asks whether the user is a doctor; onResult reads that stored question
 * to open its pet's record.
 */
package com.talnolin.adapter.question;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.melviren.R;
import com.talnolin.GeneralUtils;
import com.talnolin.Global;
import com.talnolin.activities.mypet.MedicalRecordManagementActivity;
import com.talnolin.activities.mypet.NewMedicalRecordManagementDetailsActivity;
import com.talnolin.activities.question.HelpDetailActivity;
import com.talnolin.adapter.CommonAdapter;
import com.talnolin.base.dao.APIData;
import com.talnolin.base.dao.wrapper.EasyAPI;
import com.talnolin.controllers.QuestionController;
import com.talnolin.fragment.HealthFragment;
import com.talnolin.model.common.QuestionItemParser;
import com.talnolin.model.loader.event.APIEvent;
import com.talnolin.utils.Lg;
import com.talnolin.utils.T;
import com.talnolin.vo.Interact;
import com.talnolin.vo.apis.QuestionData;

public class QuestionListAdapter extends CommonAdapter<QuestionData> implements View.OnClickListener
        , AdapterView.OnItemClickListener, GeneralUtils.DelQuestionListener {
    /**
     * Set only by the record-button click; onResult reads its pet, so it holds whichever question
     * was tapped most recently.
     */
    QuestionData questionData;
    private HealthFragment mHealthFragment;
    private QuestionItemParser mParser;
    /**
     * Passed to the detail screen as the "my" extra.
     */
    private boolean my;

    public QuestionListAdapter(Activity mActivity, HealthFragment fragment, boolean my) {
        super(mActivity);
        mHealthFragment = fragment;
        mParser = new QuestionItemParser(mActivity);
        this.my = my;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.question_list_item;
    }

    @Override
    protected void onBindData(Object viewHolder, final QuestionData data) {


        final Interact interact = data.getInteract();
        QuestionItemParser.QuestionItemViewHolder holder = (QuestionItemParser.QuestionItemViewHolder) viewHolder;
        mParser.parse(holder, data);
        int count = 0;
        // A question with no Interact shows a comment count of 0.
        if (interact == null) {
            count = 0;
        } else {
            count = data.getInteract().getCommentnum();
        }
        holder.shareView.setOnClickListener(this);
        holder.shareView.setTag(data);
        holder.shareView.setVisibility(View.VISIBLE);
        holder.commentCountView.setText(String.valueOf(count));
        holder.answerView.setTag(data);
        holder.answerView.setOnClickListener(this);
        holder.showPetView.setTag(data);
        holder.showPetYun.setTag(data);
        holder.del_tv.setTag(data);
        holder.del_tv.setOnClickListener(this);
        holder.showPetView.setOnClickListener(this);
        holder.showPetYun.setOnClickListener(this);
        // The expert badge shows only when isexpert is exactly 1; any other value hides it.
        if (data.getUser().isexpert == 1) {
            holder.expert_iv.setVisibility(View.VISIBLE);
        } else {
            holder.expert_iv.setVisibility(View.GONE);
        }
    }

    @Override
    protected Object newViewHolder() {
        return new QuestionItemParser.QuestionItemViewHolder();
    }

    @Override
    public void onClick(View v) {
        // The tag set in onBindData tells which question the tapped button belongs to.
        final QuestionData data = (QuestionData) v.getTag();
        switch (v.getId()) {
            case R.id.del_tv:
                new AlertDialog.Builder(mActivity)
                        .setTitle("提示")
                        .setMessage("您确定要删除该条求助吗")
                        .setPositiveButton("是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                mHealthFragment.showDialog("正在删除...");
                                // The ttype string is parsed with Integer.valueOf, so a
                                // non-numeric value throws NumberFormatException before the
                                // request is sent.
                                QuestionController.delMyQuestion(Global.getAccessToken() ,Integer.valueOf(data.getTalk().getTtype()), data.getTalk().getTid() , new DeleteTag(data, QuestionListAdapter.this));
                            }
                        }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).show();
                break;
            case R.id.question_list_viewpet:
                GeneralUtils.showPet(mActivity, data.getPet().getPetdesc());
                break;
            case R.id.question_list_ianswer:
                mHealthFragment.showEditText(data);
                break;
            case R.id.question_item_share:
                GeneralUtils.showShare(mActivity, data, this);
                break;
            case R.id.question_list_yun:
                // Stored before the request so the doctor-check response can find which pet to
                // open.
                questionData = data;
                EasyAPI.getInstance().execute("http://203.0.113.10/app/doctor/userisdoctor?token", this, Global.getAccessToken());
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // position indexes straight into mDatas; the detail screen is started with request code 2.
        QuestionData data = mDatas.get(position);
        Intent intent = new Intent(mActivity, HelpDetailActivity.class);
        intent.putExtra("data", data);
        intent.putExtra("my", my);
        mActivity.startActivityForResult(intent, 2);
    }

    public void showEmpty() {
        mHealthFragment.showEmpty();
    }


    /**
     * Holds both the question and the adapter, so the delete response removes exactly the row that
     * was deleted.
     */
    public class DeleteTag {
        private QuestionData data;
        private QuestionListAdapter adapter;

        public DeleteTag(QuestionData data, QuestionListAdapter adapter) {
            this.data = data;
            this.adapter = adapter;
        }

        public void onDeleteQuestion(APIEvent event) {
            // The progress dialog is closed before the result code is checked, so it closes
            // whether the delete succeeded or failed.
            mHealthFragment.dismissDialog();
            int code = event.getData().getCode();
            if (code == 0) {
                adapter.remove(data);
                // A null list or an empty list after removal switches the fragment to its empty
                // view.
                if (adapter.getDatas() == null || adapter.getDatas().size() == 0) {
                    adapter.showEmpty();
                }
                adapter.toast("删除成功");
            } else {
                adapter.toast("删除失败");
            }
        }
    }

    @Override
    public void del(QuestionData data) {
        mHealthFragment.showDialog("正在删除...");
        QuestionController.delMyQuestion(Global.getAccessToken() ,Integer.valueOf(data.getTalk().getTtype()), data.getTalk().getTid() , new DeleteTag(data, QuestionListAdapter.this));
    }


    /**
     * Code 0 with isdoctor true opens the stored pet's record details. Code 0 with isdoctor false
     * shows a notice that only verified doctors can view records. Any other code shows a notice
     * that identity verification failed.
     */
    public void onResult(APIEvent event) {
        APIData<IsDoctor> data = event.getData();
        if (data.code == 0) {
            if (data.data.isdoctor) {
                Intent intent = new Intent(mActivity, NewMedicalRecordManagementDetailsActivity.class);
                intent.putExtra(MedicalRecordManagementActivity.PET  , questionData.getPet());
                mActivity.startActivity(intent);
            } else {
                toast("只有认证医生才可以查看病历");
            }
            Lg.e("----" + data.toString());
        } else {
            T.show("身份验证失败,只有认证医生才可以查看病历");
        }
    }

    public static class IsDoctor {
        /**
         * A Java boolean field defaults to false, so the user counts as not a doctor until a true
         * value is set.
         */
        boolean isdoctor;
    }
}
