/*
 * Fills one question list item from a QuestionData: the text, the author's name and avatar, the
 * date, the delete button, and one of four media layouts picked by getItemType (video, single
 * picture, picture grid or text only). The same instance is the click listener for the delete,
 * video and single-picture views. parse stores the QuestionData as each of those views' tags, and
 * onClick reads it back to open the video player or the big-picture screen at an index. Single and
 * grid pictures both load through displayImage, which switches to the GifImageView when the URL
 * ends in ".gif" and the cached file decodes. Each process method sets the visibility of all four
 * media views, because holders are reused between items.
 */
package com.talnolin.model.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.melviren.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.talnolin.GeneralUtils;
import com.talnolin.Global;
import com.talnolin.activities.common.ImageViewActivity;
import com.talnolin.activities.home.VideoPlayActivity;
import com.talnolin.base.BaseActivityLB;
import com.talnolin.base.CommonAdapter;
import com.talnolin.base.ViewHolder;
import com.talnolin.utils.Lg;
import com.talnolin.utils.ScreenUtils;
import com.talnolin.utils.ViewUtils;
import com.talnolin.views.GridViewForScrollView;
import com.talnolin.views.RoundedTransformation;
import com.talnolin.vo.Talk;
import com.talnolin.vo.User;
import com.talnolin.vo.apis.QuestionData;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class QuestionItemParser implements View.OnClickListener {

    /**
     * Return values of getItemType. parse switches on them to pick one of the four process
     * methods.
     */
    private static final int TYPE_TEXT = 0;
    private static final int TYPE_VIDEO = 1;
    private static final int TYPE_ONLYPIC = 2;
    private static final int TYPE_PICS = 3;

    /**
     * Context for Picasso, for starting activities and for copying text. It is also the host
     * passed to the big-picture screen.
     */
    private Activity mActivity;

    public QuestionItemParser(Activity mActivity) {
        this.mActivity = mActivity;
    }

    /**
     * Requires data.getTalk() to be non-null. data.getUser() may be null. Every view is reset
     * here, not only the ones that were set, because the holder may still show the previous item.
     */
    public void parse(QuestionItemViewHolder holder, QuestionData data) {
        final Talk talk = data.getTalk();
        final User user = data.getUser();
        int type = getItemType(talk);
        if (TextUtils.isEmpty(talk.getContent())) {
            holder.contentView.setVisibility(View.GONE);
        } else {
            if (talk.getContent().contains("http") || talk.getContent().contains("www")) {
                holder.contentView.setAutoLinkMask(Linkify.WEB_URLS);
            } else {
                holder.contentView.setAutoLinkMask(0);
            }
            holder.contentView.setVisibility(View.VISIBLE);
            holder.contentView.setText(talk.getContent());
            holder.contentView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    GeneralUtils.copy(mActivity, talk.getContent());
                    // Returning false leaves the long press unconsumed after the text is copied.
                    return false;
                }
            });
        }
        // The tag carries the item to the shared onClick. It must be set on every clickable view,
        // because onClick casts it without a check.
        holder.videoLayout.setTag(data);
        holder.onlyPicView.setTag(data);
        holder.del_tv.setOnClickListener(this);
        holder.del_tv.setTag(data);
        holder.videoLayout.setOnClickListener(this);
        holder.onlyPicView.setOnClickListener(this);
        // A null user shows a fixed placeholder literal in place of a nickname.
        holder.nameView.setText(null == user ? "空" : user.getNickname());
        holder.dateView.setText(GeneralUtils.isToday(talk.getTimestamp()));
        // The avatar is resized to a scaled 90x90 and rounded. Without an icon, the pending
        // Picasso request is cancelled so a late load for the previous item cannot replace the
        // default image.
        if (user != null && !TextUtils.isEmpty(user.getIcon())) {
            Picasso.with(mActivity)
                    .load(user.getIcon())
                    .resize(ViewUtils.scaleViewSize(90), ViewUtils.scaleViewSize(90))
                    .transform(new RoundedTransformation(100,0))
                    .placeholder(R.drawable.default_load_img90)
                    .into(holder.iconView);
        } else {
            Picasso.with(mActivity).cancelRequest(holder.iconView);
            holder.iconView.setImageResource(R.drawable.default_load_img90);
        }
        // The delete button appears only when the author's uid equals the signed-in uid from
        // Global.
        if(user != null && user.getUid()== Global.getUID()){
            holder.del_tv.setVisibility(View.VISIBLE);
        }else{
            holder.del_tv.setVisibility(View.GONE);
        }
        switch (type) {
            case TYPE_TEXT:
                processText(holder);
                break;
            case TYPE_VIDEO:
                processVideo(holder, talk);
                break;
            case TYPE_ONLYPIC:
                processOnlyPic(holder, talk);
                break;
            case TYPE_PICS:
                processPics(holder, talk);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Reads pics before looking at the id, so every view using this listener needs a
        // QuestionData tag whose talk is non-null. Ids not listed below do nothing.
        QuestionData data = (QuestionData) v.getTag();
        ArrayList<String> pic_list = data.getTalk().getPics();
        switch (v.getId()) {
            case R.id.question_list_item_video_layout:
                startVideoActivity(data.getTalk().getVideo());
                break;
            case R.id.question_list_item_img_onlyone:
            // The single picture and the first grid image both open index 0. img2 through img9 map
            // to indexes 1 through 8.
            case R.id.question_list_item_img1:
                BaseActivityLB.GoBigPicAct(mActivity, 0, pic_list);
                break;
            case R.id.question_list_item_img2:
                BaseActivityLB.GoBigPicAct(mActivity,  1, pic_list);
                break;
            case R.id.question_list_item_img3:
                BaseActivityLB.GoBigPicAct(mActivity, 2, pic_list);
                break;
            case R.id.question_list_item_img4:
                BaseActivityLB.GoBigPicAct(mActivity, 3, pic_list);
                break;
            case R.id.question_list_item_img5:
                BaseActivityLB.GoBigPicAct(mActivity, 4, pic_list);
                break;
            case R.id.question_list_item_img6:
                BaseActivityLB.GoBigPicAct(mActivity, 5, pic_list);
                break;
            case R.id.question_list_item_img7:
                BaseActivityLB.GoBigPicAct(mActivity, 6, pic_list);
                break;
            case R.id.question_list_item_img8:
                BaseActivityLB.GoBigPicAct(mActivity, 7, pic_list);
                break;
            case R.id.question_list_item_img9:
                BaseActivityLB.GoBigPicAct(mActivity, 8, pic_list);
                break;

            default:
                break;
        }
    }

    public void startVideoActivity(String videoUrl) {
        Intent i = new Intent(mActivity, VideoPlayActivity.class);
        // VideoPlayActivity reads the URL from the "VideoFileUrl" extra.
        i.putExtra("VideoFileUrl", videoUrl);
        mActivity.startActivity(i);
    }

    public void startPicActivity(String imageUrl) {
        Intent i = new Intent(mActivity, ImageViewActivity.class);
        // Passes one image URL under the "url" extra, unlike GoBigPicAct, which takes a list and
        // an index.
        i.putExtra("url", imageUrl);
        mActivity.startActivity(i);
    }

    /**
     * Shows only the video frame. The thumbnail is requested with Picasso's NO_CACHE policy, so it
     * is fetched over the network rather than from the HTTP cache, and it is resized to a scaled
     * 355x355. Without a thumbnail URL, the old request is cancelled and the default image shown.
     */
    public void processVideo(QuestionItemViewHolder holder, Talk talk) {
        holder.onlyPicView.setVisibility(View.GONE);
        holder.gif_iv.setVisibility(View.GONE);
        holder.pet_show_gv.setVisibility(View.GONE);
        holder.videoLayout.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(talk.getVideoalbum())) {
            Picasso.with(mActivity).load(talk.getVideoalbum())
                    .networkPolicy(NetworkPolicy.NO_CACHE, NetworkPolicy.NO_CACHE)
                    .placeholder(R.drawable.default_load_img90)
                    .resize(ViewUtils.scaleViewSize(355), ViewUtils.scaleViewSize(355))
                    .error(R.drawable.default_load_img90)
                    .into(holder.videoAlbum);
        } else {
            Picasso.with(mActivity).cancelRequest(holder.videoAlbum);
            holder.videoAlbum.setImageResource(R.drawable.default_load_img90);
        }
    }

    public void processOnlyPic(QuestionItemViewHolder holder, Talk talk) {
        holder.onlyPicView.setVisibility(View.VISIBLE);
        holder.gif_iv.setVisibility(View.GONE);
        holder.pet_show_gv.setVisibility(View.GONE);
        holder.videoLayout.setVisibility(View.GONE);
        // get(0) is safe here only because getItemType returns TYPE_ONLYPIC when pics has exactly
        // one entry. An empty first URL leaves the previous image in place.
        if (!TextUtils.isEmpty(talk.getPics().get(0))) {
            displayImage(talk.getPics().get(0), holder.onlyPicView, holder.gif_iv);
        }
    }

    /**
     * Loads through Universal Image Loader with the shared ViewHolder.options. Only after the load
     * completes does it decide between the static and the animated view, so until then iv keeps
     * whatever visibility the caller set.
     */
    private void displayImage(final String item, final ImageView iv, final GifImageView gif_iv) {
        ImageLoader.getInstance().displayImage(item, iv, ViewHolder.options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {}

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {}

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (!TextUtils.isEmpty(imageUri)) {
                    // The check uses the requested item, not the imageUri reported back. The GIF
                    // is decoded only when the disk cache holds a file for that URI.
                    if (item.endsWith(".gif")) {
                        iv.setVisibility(View.GONE);
                        gif_iv.setVisibility(View.VISIBLE);
                        File f = ImageLoader.getInstance().getDiskCache().get(imageUri);
                        if (f != null && f.exists()) {
                            try {
                                GifDrawable drawable = new GifDrawable(f);
                                gif_iv.setImageDrawable(drawable);
                            } catch (IOException e) {
                                // If the GIF cannot be decoded, the static view is shown again and
                                // pointed at the cached file, so the first frame or a still image
                                // still appears.
                                e.printStackTrace();
                                iv.setVisibility(View.VISIBLE);
                                gif_iv.setVisibility(View.GONE);
                                iv.setImageURI(Uri.fromFile(f));
                                Lg.e("--gif-e---" + e.getMessage());
                            }
                        }
                    } else {
                        // For a non-GIF load, the static view is restored in case a reused holder
                        // was last showing a GIF.
                        iv.setVisibility(View.VISIBLE);
                        gif_iv.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {}
        });
    }

    /**
     * Text items hide all four media views. The content text itself is handled in parse.
     */
    public void processText(QuestionItemViewHolder holder) {
        holder.onlyPicView.setVisibility(View.GONE);
        holder.pet_show_gv.setVisibility(View.GONE);
        holder.gif_iv.setVisibility(View.GONE);
        holder.videoLayout.setVisibility(View.GONE);
    }

    /**
     * Builds a new adapter on every bind. Each cell is a square one third of the screen width
     * minus 20 px; for example, on a 1080 px screen that is 1080 / 3 - 20 = 340 px. The static
     * view and the GIF view in each cell get the same size.
     */
    public void processPics(QuestionItemViewHolder holder, Talk talk) {
        holder.onlyPicView.setVisibility(View.GONE);
        holder.videoLayout.setVisibility(View.GONE);
        holder.pet_show_gv.setVisibility(View.VISIBLE);
        holder.gif_iv.setVisibility(View.GONE);
        final ArrayList<String> pics = talk.getPics();
        holder.pet_show_gv.setAdapter(new CommonAdapter<String>(mActivity, pics, R.layout.layout_imageview) {
            @Override
            public void convert(final ViewHolder holder, final String item) {
                ImageView iv = (ImageView) holder.getView(R.id.item_iv);
                int width = ScreenUtils.getScreenWidth(mActivity) / 3 - 20;
                iv.setLayoutParams(new FrameLayout.LayoutParams(width, width));
                GifImageView gif_iv = (GifImageView) holder.getView(R.id.gif_iv);
                gif_iv.setLayoutParams(new FrameLayout.LayoutParams(width, width));
                View.OnClickListener click = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The grid ViewHolder's position is the tapped cell's index in pics, so
                        // the big-picture screen opens on that image.
                        BaseActivityLB.GoBigPicAct(mActivity, holder.getPosition(), pics);
                    }
                };
                iv.setOnClickListener(click);
                gif_iv.setOnClickListener(click);
                displayImage(item, iv, gif_iv);
            }
        });
        Lg.e("----QuestionItemParser----pics--------:" + pics.size());
    }


    /**
     * A non-empty video URL takes precedence over pictures. For example, a video with 3 pictures
     * gives TYPE_VIDEO. With no video, 1 picture gives TYPE_ONLYPIC, 2 or more give TYPE_PICS, and
     * a null or empty list gives TYPE_TEXT.
     */
    public int getItemType(Talk talk) {
        List<String> pics = talk.getPics();
        String videoUrl = talk.getVideo();
        if (TextUtils.isEmpty(videoUrl)) {
            if (pics != null && pics.size() > 0) {
                if (pics.size() == 1) {
                    return TYPE_ONLYPIC;
                } else {
                    return TYPE_PICS;
                }
            } else {
                return TYPE_TEXT;
            }
        } else {
            return TYPE_VIDEO;
        }
    }

    /**
     * Fields are filled by id through the matching ViewBinder and read directly by parse and the
     * process methods.
     */
    public static class QuestionItemViewHolder {

        @Bind(R.id.pet_show_gv)
        public GridViewForScrollView pet_show_gv;

        @Bind(R.id.del_tv)
        public TextView del_tv;

        @Bind(R.id.question_list_item_icon)
        public ImageView iconView;
        @Bind(R.id.question_list_item_name)
        public TextView nameView;
        @Bind(R.id.expert_iv)
        public ImageView expert_iv;

        @Bind(R.id.question_list_item_date)
        public TextView dateView;
        @Bind(R.id.expandable_text)
        public TextView contentView;
        /**
         * Fields marked Nullable are looked up as optional and stay null when the item layout
         * lacks their id.
         */
        @Nullable
        @Bind(R.id.question_comment_count)
        public TextView commentCountView;

        @Bind(R.id.question_list_item_video_layout)
        public View videoLayout;
        @Bind(R.id.question_list_item_video_thumb)
        public ImageView videoAlbum;

        @Bind(R.id.question_list_item_img_onlyone)
        public ImageView onlyPicView;
        @Bind(R.id.gif_iv)
        public GifImageView gif_iv;
        @Nullable
        @Bind(R.id.question_list_ianswer)
        public View answerView;

        @Bind(R.id.question_item_share)
        public TextView shareView;
        @Nullable
        @Bind(R.id.question_list_viewpet)
        public View showPetView;
        @Nullable
        @Bind(R.id.question_list_yun)
        public View showPetYun;

    }

}
