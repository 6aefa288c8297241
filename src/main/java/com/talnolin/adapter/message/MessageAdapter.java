/*
 * Binds message records to list rows and opens the matching detail screen when a row is tapped.
 * onBindData sets the date and content and shows an expert badge. It then picks a single preview
 * for the linked post: a video cover, a first picture, the post text, or a deleted-post notice.
 * The message type decides which record is used: type 5 uses the show and the user, and every
 * other type uses the talk and the sending user. onItemClick uses the same type test to choose
 * between the pet-show detail screen and the help detail screen.
 */
package com.talnolin.adapter.message;

import android.app.Activity;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.melviren.R;
import com.talnolin.GeneralUtils;
import com.talnolin.activities.PetShow.PetShowDetailsActivity;
import com.talnolin.activities.question.HelpDetailActivity;
import com.talnolin.adapter.CommonAdapter;
import com.talnolin.controllers.ImageController;
import com.talnolin.vo.apis.MsgData;
import com.talnolin.vo.apis.QuestionData;

public class MessageAdapter extends CommonAdapter<MsgData> implements AdapterView.OnItemClickListener {

    public MessageAdapter(Activity activity) {
        super(activity);
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.msg_item;
    }

    @Override
    protected void onBindData(Object holder, MsgData data) {
        // The cast holds because newViewHolder always supplies a ViewHolder.
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.dateView.setText(GeneralUtils.getDate(data.getMsg().getTimestamp()));
        String content = data.getMsg().getContent();
        SpannableString ss = new SpannableString(content);
        // Colours a leading @mention up to the first space, or the whole text if it has no space.
        // For example, "@Tom hi" gives indexOf(" ") = 4, so characters 0 to 4 ("@Tom") are
        // coloured.
        if(!TextUtils.isEmpty(content) && content.startsWith("@")){
            int end = content.indexOf(" ");
            if (end < 0) {
                end = content.length();
            }
            ss.setSpan(new ForegroundColorSpan(mActivity.getResources().getColor(R.color.color_019969)), 0,end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // The visibility is set in both branches so the badge reflects only this row's isexpert
        // value.
        if(data.getUser().isexpert == 1){
            viewHolder.isExpert_iv.setVisibility(View.VISIBLE);
        } else {
            viewHolder.isExpert_iv.setVisibility(View.GONE);
        }

        viewHolder.contentView.setText(ss);
        // The preview variables default to no image, no text and no play icon. An image preview
        // takes priority over a text preview further down.
        String image = null;
        String ccontent = "";
        boolean isPlayVideo = false;
        // 显示图片
        if (data.getMsg().getTtype() == 5) {
            viewHolder.nameView.setText(data.getUser().getNickname());
            if (data.getShow() == null) {
                // A deleted show leaves image and ccontent empty, so the deleted-post text is shown.
            } else if (!TextUtils.isEmpty(data.getShow().videoalbum)) {
                image = data.getShow().videoalbum;
                isPlayVideo = true;
            } else if (!TextUtils.isEmpty(data.getShow().images)) {
                // images holds a ';'-separated list, and only its first entry is previewed. For
                // example, "a.jpg;b.jpg" gives "a.jpg".
                image = data.getShow().images.split(";")[0];
            } else if (!TextUtils.isEmpty(data.getShow().content)) {
                ccontent = data.getShow().content;
            }

        } else {
            // Any other type names the sending user and reads the talk. A null talk leaves both
            // preview values empty.
            viewHolder.nameView.setText(data.getFromUser().getNickname());
            if (data.getTalk() != null) {
                if (!TextUtils.isEmpty(data.getTalk().getVideoalbum())) {
                    image = data.getTalk().getVideoalbum();
                    isPlayVideo = true;
                } else if (data.getTalk().getPics() != null && !data.getTalk().getPics().isEmpty() && !TextUtils.isEmpty(data.getTalk().getPics().get(0))) {
                    image = data.getTalk().getPics().get(0);
                } else if (!TextUtils.isEmpty(data.getTalk().getContent())) {
                    ccontent = data.getTalk().getContent();
                }
            }
        }
        // With an image, the picture view replaces the text view. The play icon appears only when
        // the image came from a video cover.
        if (!TextUtils.isEmpty(image)) {
            viewHolder.imgView.setVisibility(View.VISIBLE);
            ImageController.getInstance().displayImage(image, viewHolder.imgView);
            viewHolder.msg_tv.setVisibility(View.GONE);
            if(isPlayVideo){
                viewHolder.play_video_iv.setVisibility(View.VISIBLE);
            } else{
                viewHolder.play_video_iv.setVisibility(View.GONE);
            }
        } else {
            // Every view state is set again in this branch so nothing left over from an image
            // preview stays visible.
            viewHolder.play_video_iv.setVisibility(View.GONE);
            viewHolder.imgView.setVisibility(View.GONE);
            viewHolder.msg_tv.setVisibility(View.VISIBLE);
            // With empty text, nothing is set here and the check below supplies the deleted-post
            // text instead.
            if (!TextUtils.isEmpty(ccontent)) {
                viewHolder.msg_tv.setText(ccontent);
            }
        }
        // Catches the case where neither an image nor text was found, whether the record is
        // missing or all its fields are empty.
        if (TextUtils.isEmpty(image) && TextUtils.isEmpty(ccontent)) {
            viewHolder.msg_tv.setText("该动态已删除,无法查看");
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // position is used directly as an index into the adapter's list.
        MsgData datas = (MsgData) getDatas().get(position);
        // The deleted toast appears only when both the talk and the show are missing.
        if (datas.getTalk() == null && datas.getShow() == null) {
            toast("该动态已删除,无法查看");
        } else {
            if (datas.getMsg().getTtype() == 5) {
                // Request code 0 is used for the show detail screen and 2 for the help screen, so
                // the activity's result handler can tell the two apart.
                Intent intent = new Intent(mActivity, PetShowDetailsActivity.class);
                intent.putExtra("data", datas.getShow());
                intent.putExtra("id", datas.getShow().id);
                intent.putExtra("fromHomeFt", false);
                mActivity.startActivityForResult(intent, 0);
            } else {
                // The help screen takes a QuestionData, so the message's interact, pet, talk and
                // user are copied into a new instance.
                QuestionData data = new QuestionData();
                data.setInteract(datas.getInteract());
                data.setPet(datas.getPet());
                data.setTalk(datas.getTalk());
                data.setUser(datas.getUser());
                Intent intent = new Intent(mActivity, HelpDetailActivity.class);
                intent.putExtra("data", data);
                intent.putExtra("my", false);
                mActivity.startActivityForResult(intent, 2);
            }
        }
    }

    public static class ViewHolder {
        @Bind(R.id.isExpert_iv)
        ImageView isExpert_iv;
        @Bind(R.id.msg_img)
        ImageView imgView;
        @Bind(R.id.play_video_iv)
        ImageView play_video_iv;
        @Bind(R.id.msg_name)
        TextView nameView;
        @Bind(R.id.msg_date)
        TextView dateView;
        @Bind(R.id.msg_content)
        TextView contentView;
        @Bind(R.id.msg_tv)
        TextView msg_tv;

    }

    @Override
    protected Object newViewHolder() {
        return new ViewHolder();
    }

}
