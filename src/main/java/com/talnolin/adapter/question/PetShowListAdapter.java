/*
 * Binds pet-show posts to list rows and handles their clicks: share, delete, like, comment and
 * open details. The constructor used sets the mode: one keeps a PetShowFt and sets the static my
 * flag, and the other keeps a HomeFragment in baseFragment and sets the static formHome flag.
 * onBindData picks the row's layout by whether baseFragment is a HomeFragment. Each clickable view
 * carries its PetShowObj as tag, so onClick acts on the right post. Likes post directly to the
 * server and update the post in place; deletes go through PetShowController with a DeleteTag that
 * applies the result.
 */
package com.talnolin.adapter.question;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;

import com.melviren.R;
import com.talnolin.GeneralUtils;
import com.talnolin.Global;
import com.talnolin.activities.PetShow.PetShowDetailsActivity;
import com.talnolin.adapter.CommonAdapter;
import com.talnolin.base.dao.APIData;
import com.talnolin.controllers.PetShowController;
import com.talnolin.fragment.BaseFragment;
import com.talnolin.fragment.HomeFragment;
import com.talnolin.fragment.PetShowFt;
import com.talnolin.model.common.PetShowItemParser;
import com.talnolin.model.loader.event.APIEvent;
import com.talnolin.utils.JsonUtils;
import com.talnolin.utils.Lg;
import com.talnolin.utils.ViewUtils;
import com.talnolin.vo.PetShowObj;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

/**
 * 对宠秀列表适配器的封装
 */
public class PetShowListAdapter extends CommonAdapter<PetShowObj> implements View.OnClickListener, AdapterView.OnItemClickListener, GeneralUtils.DelPetShowListener {

    /**
     * Set only by the first constructor. The delete paths, DeleteTag and showEmpty call it, so
     * they need an adapter built with a PetShowFt.
     */
    private PetShowFt mPetShowFt;
    public PetShowItemParser mParser;
    /**
     * Static, so shared by every instance: onItemClick stores the last clicked post here.
     */
    public static PetShowObj data;
    /**
     * Static flag set by the first constructor and sent to the detail screen as the my extra; a
     * later adapter overwrites it for all instances.
     */
    public static boolean my;
    private  BaseFragment baseFragment;

    Activity mActivity;

    public PetShowListAdapter(Activity activity, PetShowFt fragment, boolean IsMy) {
        super(activity);
        this.mActivity = activity;
        mPetShowFt = fragment;
        mParser = new PetShowItemParser(activity);
        PetShowListAdapter.my = IsMy;

    }

    public PetShowListAdapter(boolean IsMy, Activity activity, HomeFragment homeFragment) {
        super(activity);
        this.mActivity = activity;
        this.baseFragment = homeFragment;
        mParser = new PetShowItemParser(activity);
        // This constructor writes formHome and leaves my as an earlier adapter set it.
        PetShowListAdapter.formHome = IsMy;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_pet_show;
    }

    public static boolean formHome;
    /**
     * Reassigned on every onBindData, so it refers only to the most recently bound row.
     */
    public PetShowItemParser.PetShowItemViewHolder holder;

    @Override
    protected void onBindData(Object v1, final PetShowObj data) {
        holder = (PetShowItemParser.PetShowItemViewHolder) v1;
        mParser.parse(holder, data, this);
        int commentssum = data.commentssum;

        // Every clickable view gets the post as its tag on each bind, so the shared onClick reads
        // the post the row currently shows, even after recycling.
        holder.shareView.setOnClickListener(this);
        holder.shareView.setTag(data);
        holder.shareView.setVisibility(View.VISIBLE);

        holder.del_tv.setTag(data);
        holder.del_tv.setOnClickListener(this);

        holder.comment_num_tv.setTag(data);

        holder.like_num_rbtn.setTag(data);
        holder.like_num_rbtn.setOnClickListener(this);

        holder.home_comment_num_tv.setTag(data);
        holder.home_comment_num_tv.setOnClickListener(this);

        holder.home_like_num_rbtn.setTag(data);
        holder.home_like_num_rbtn.setOnClickListener(this);

        //区别是从哪儿过来的主界面过来的还是宠秀过来的
        if (baseFragment instanceof HomeFragment){
            Drawable jing_ico = mActivity.getResources().getDrawable(R.drawable.jing_ico);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to its
            // minimum size first.
            jing_ico.setBounds(0, 0, jing_ico.getMinimumWidth(), jing_ico.getMinimumHeight());
            holder.dateView.setText("编辑精选");
            holder.dateView.setCompoundDrawablePadding(ViewUtils.scaleViewSize(10));
            holder.dateView.setCompoundDrawables(jing_ico, null, null, null);
            // Home mode shows the home like/comment bar instead of the pet-show one and never
            // offers delete.
            holder.ll_petshow_like_comment.setVisibility(View.GONE);
            holder.ll_home_like_comment.setVisibility(View.VISIBLE);
            holder.del_tv.setVisibility(View.GONE);
            if (data.isRecommend==1){
                holder.top_iv.setVisibility(View.VISIBLE);
            }else {
                holder.top_iv.setVisibility(View.GONE);
            }
        }else {
            Drawable jing_ico = mActivity.getResources().getDrawable(R.drawable.jing_ico);
            holder.nameView.setCompoundDrawables(null,null,jing_ico,null);
            holder.ll_petshow_like_comment.setVisibility(View.VISIBLE);
            holder.ll_home_like_comment.setVisibility(View.GONE);
            // Delete is offered only on the current user's own posts.
            if (data.uid == Global.getUID()) {
                holder.del_tv.setVisibility(View.VISIBLE);
            }else{
                holder.del_tv.setVisibility(View.GONE);
            }
        }


        if (data.uisexpert == 1) {
            holder.expert_iv.setVisibility(View.VISIBLE);
        } else {
            holder.expert_iv.setVisibility(View.GONE);
        }
    }

    @Override
    protected Object newViewHolder() {
        return new PetShowItemParser.PetShowItemViewHolder();
    }

    @Override
    public void onClick(View viewGroup) {
        // Every view with this listener was tagged with its PetShowObj in onBindData.
        final PetShowObj data = (PetShowObj) viewGroup.getTag();

        switch (viewGroup.getId()) {
            case R.id.question_item_share:
                GeneralUtils.showShare(mActivity,data,this,baseFragment);
                break;
            case R.id.del_tv:
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                builder.setTitle("提示")
                        .setMessage("您确定要删除该条晒脸吗")
                        .setPositiveButton("是", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Once confirmed, progress is shown and then deletion is requested
                                // with a DeleteTag holding the post and this adapter; its
                                // onDelResult dismisses the dialog and applies the outcome.
                                mPetShowFt.showDialog("正在删除...");
                                PetShowController.delPetShow(new DeleteTag(data, PetShowListAdapter.this), Global.getAccessToken(), data.id);
                            }
                        })
                        .setNegativeButton("否", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .show();
                break;
            case R.id.like_num_rbtn:
                like(data, viewGroup);
                break;
            case R.id.home_like_num_rbtn:
                like(data, viewGroup);
                break;
            case R.id.home_comment_num_tv:
                Lg.e("---评论传的对象-----"+data.hashCode());
                // Relies on home mode, where baseFragment holds the HomeFragment that opens the
                // comment input for this post.
                HomeFragment hf = (HomeFragment)baseFragment;
                hf.showEditText(data);
                break;

        }
    }

    /**
     * Toggles the like on the server and mirrors the reply: code 2 means liked, code 0 means
     * unliked, and any other code or a failure changes nothing. Example: upsum 5 becomes 6 on code
     * 2 and 4 on code 0; at 0 it stays 0 on code 0.
     */
    private void like(final PetShowObj data, final View likeView) {
        FinalHttp fh = new FinalHttp();
        AjaxParams p = new AjaxParams();
        p.put("token", Global.getAccessToken());
        p.put("showid", data.id + "");
        fh.post(com.talnolin.hardcore.URLS.toServer("http://203.0.113.10/app/show/up?token,showid"), p, new AjaxCallBack<String>() {
            @Override
            public void onSuccess(String s) {
                super.onSuccess(s);
                Lg.e("---点赞返回数据---" + s);
                APIData apidata = JsonUtils.fromJson(s, APIData.class);
                if (apidata.code == 2) {
                    toast("点赞成功");
                    // The pre-increment already changes upsum, so the net effect is a single
                    // increment.
                    data.upsum = ++data.upsum;
                    data.isup = 1;
                    likeView.setSelected(true);
                    // Rebinding redraws the counts from the updated post.
                    notifyDataSetChanged();
                } else if (apidata.code == 0) {
                    if (data.upsum>0)
                    data.upsum = --data.upsum;
                    data.isup = 0;
                    likeView.setSelected(false);
                    notifyDataSetChanged();
                    toast("点赞取消");
                }

            }

            @Override
            public void onFailure(Throwable t, int errorNo, String strMsg) {
                super.onFailure(t, errorNo, strMsg);
            }
        });
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position i indexes mDatas directly, and the post is also kept in the static data field.
        data = mDatas.get(i);
        Lg.e("---传的对象是----" + data.hashCode());
        Intent petShowIntent = new Intent(mActivity, PetShowDetailsActivity.class);
        petShowIntent.putExtra("data", data);
        petShowIntent.putExtra("id", data.id);
        petShowIntent.putExtra("my", my);
        // The detail screen's result returns to the activity's onActivityResult with request code
        // 3.
        mActivity.startActivityForResult(petShowIntent, 3);
    }

    public void showEmpty() {
        mPetShowFt.showEmpty();
    }


    @Override
    public void del(PetShowObj data) {
        mPetShowFt.showDialog("正在删除...");
        PetShowController.delPetShow(new DeleteTag(data, this), Global.getAccessToken(), data.id);
    }

    public class Like {

        PetShowListAdapter adapter;

        public Like(PetShowListAdapter adapter) {
            this.adapter = adapter;
        }

    }



    /**
     * Carries a post and its adapter to the delete request so the result can be applied to that
     * post; as an inner class it also reaches the outer mPetShowFt.
     */
    public class DeleteTag {

        private PetShowObj data;
        private PetShowListAdapter adapter;

        public DeleteTag(PetShowObj data, PetShowListAdapter adapter) {
            this.data = data;
            this.adapter = adapter;
        }

        public void onDelResult(APIEvent ev) {
            mPetShowFt.dismissDialog();
            int code = ev.getData().getCode();
            // Code 0 is success: the post is removed, the empty state is shown once nothing is
            // left, and then a toast appears. Any other code only shows the failure toast.
            if (code == 0) {
                adapter.remove(data);
                if (adapter.getDatas() == null || adapter.getDatas().size() == 0) {
                    adapter.showEmpty();
                }
                adapter.toast("删除成功");
            } else {
                adapter.toast("删除失败");
            }
        }

    }
}
