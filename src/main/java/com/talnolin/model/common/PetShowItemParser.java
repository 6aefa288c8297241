/*
 * Fills one pet-show list row from a PetShowObj and opens media when it is tapped. parse sets the
 * text, turning web links into MyURLSpan spans, then sets the name, date, counters and avatar. It
 * then calls one of four process methods, chosen by getItemType, which decides the visible media
 * view. Each media view carries its PetShowObj as a tag, so onClick, shared by every row this
 * parser fills, reads the tapped row's data from the view. displayImage loads pictures and, for a
 * .gif URL, swaps in a GifDrawable read from the image loader's disk cache.
 */
package com.talnolin.model.common;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.melviren.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.talnolin.GeneralUtils;
import com.talnolin.activities.PetShow.MyURLSpan;
import com.talnolin.activities.home.VideoPlayActivity;
import com.talnolin.adapter.question.PetShowListAdapter;
import com.talnolin.base.BaseActivityLB;
import com.talnolin.base.CommonAdapter;
import com.talnolin.base.ViewHolder;
import com.talnolin.utils.Lg;
import com.talnolin.utils.ScreenUtils;
import com.talnolin.utils.ViewUtils;
import com.talnolin.views.GridViewForScrollView;
import com.talnolin.vo.PetShowObj;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class PetShowItemParser implements View.OnClickListener {

    /**
     * These are the row layouts returned by getItemType; parse switches on them to choose which
     * media view is shown.
     */
    private static final int TYPE_TEXT = 0;
    private static final int TYPE_VIDEO = 1;
    private static final int TYPE_ONLYPIC = 2;

    private static final int TYPE_PICS = 3;
    /**
     * Static, so each new parser replaces these options for every instance.
     */
    public static DisplayImageOptions options;
    PetShowListAdapter adapter;
    public PetShowObj data;
    /**
     * Holder, data and adapter come from the latest parse call; a parser reused across rows keeps
     * only the last row's values here.
     */
    private PetShowItemViewHolder holder;
    private Activity mActivity;
    /**
     * Screen width minus 56 dp, in pixels; measureLineCount divides measured text width by it.
     */
    private int contentWidth;

    public PetShowItemParser(Activity mActivity) {
        this.mActivity = mActivity;
        // A third of the screen width minus 20 px. For example, a 1080 px screen gives 360 - 20 =
        // 340. Used as the grid cell size.
        width = ScreenUtils.getScreenWidth(mActivity) / 3 - 20;
        options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheOnDisk(true).considerExifParams(true)
                .showImageForEmptyUri(R.drawable.default_load_img90)
                .build();
        contentWidth = ScreenUtils.getScreenWidth(mActivity) - ScreenUtils.dp2px(mActivity,56);
    }

    /**
     * Every branch sets visibility or content explicitly, because the holder may come from a
     * recycled row that still shows an earlier item's state.
     */
    public void parse(PetShowItemViewHolder holder, final PetShowObj data, PetShowListAdapter adapter) {
        this.holder = holder;
        this.data = data;
        this.adapter = adapter;
        int type = getItemType(data);
        // Empty or null content hides the text view, and the long-click copy listener is then left
        // as it was.
        if (TextUtils.isEmpty(data.content)) {
            holder.contentView.setVisibility(View.GONE);
        } else {

            /**
             * 添加超链接的
             */
            if (data.content.contains("http") || data.content.contains("www")) {

                // 使TextView的点击效果跟a标签一样
                holder.contentView.setMovementMethod(LinkMovementMethod
                        .getInstance());
                // 识别链接文本
                holder.contentView.setAutoLinkMask(Linkify.WEB_URLS);
                // 这里需要将text的值转为html格式的,否则识别为需要链接的
                holder.contentView.setText(Html.fromHtml(data.content));
                // Html.fromHtml with the web-URL mask leaves URLSpans in the text. The block
                // copies the text, removes all spans, and reattaches a MyURLSpan over each former
                // URLSpan's start and end; clearSpans also drops any other styling fromHtml
                // produced.
                CharSequence text = holder.contentView.getText();
                if (text instanceof Spannable) {
                    int end = text.length();
                    Spannable sp = (Spannable) holder.contentView.getText();
                    URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
                    SpannableStringBuilder style = new SpannableStringBuilder(
                            text);
                    style.clearSpans();
                    for (URLSpan url : urls) {
                        Lg.e("----url.getURL()------" + url.getURL());
                        MyURLSpan myURLSpan = new MyURLSpan(mActivity,
                                url.getURL());
                        style.setSpan(myURLSpan, sp.getSpanStart(url),
                                sp.getSpanEnd(url),
                                Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                    }
                    holder.contentView.setText(style);
                }
            } else {
                // A recycled row may still carry the WEB_URLS mask from an earlier linked item;
                // clearing it keeps plain content from being linkified.
                holder.contentView.setAutoLinkMask(0); // 这个一定要设为0
                holder.contentView.setText(data.content);

            }
            holder.contentView.setVisibility(View.VISIBLE);
            holder.contentView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    GeneralUtils.copy(mActivity, data.content);
                    return false;
                }
            });
        }

        // Each media view carries its row's PetShowObj as a tag; onClick, shared by all rows,
        // reads it back from the tapped view.
        holder.videoLayout.setTag(data);
        holder.onlyPicView.setTag(data);
        holder.gif_iv.setTag(data);

        holder.videoLayout.setOnClickListener(this);
        holder.onlyPicView.setOnClickListener(this);
        holder.gif_iv.setOnClickListener(this);


        holder.nameView.setText(data == null ? "空" : data.uname);
        holder.dateView.setText(GeneralUtils.isToday(data.issuedDate));
        holder.like_num_rbtn.setText(String.valueOf(data.upsum));
        holder.like_num_rbtn.setText(String.valueOf(data.upsum));

        holder.home_like_num_rbtn.setText(String.valueOf(data.upsum));


        // isup 0 means not liked; any other value selects both like buttons.
        if (data.isup == 0) {
            holder.like_num_rbtn.setSelected(false);
            holder.home_like_num_rbtn.setSelected(false);
        } else {
            holder.like_num_rbtn.setSelected(true);
            holder.home_like_num_rbtn.setSelected(true);
        }


        holder.comment_num_tv.setText(String.valueOf(data.commentssum));
        holder.home_comment_num_tv.setText(String.valueOf(data.commentssum));

        // An empty avatar URL sets the default drawable explicitly, so a reused row does not keep
        // the previous user's avatar.
        if (!TextUtils.isEmpty(data.uicon))
            ImageLoader.getInstance().displayImage(data.uicon, holder.iconView, ViewHolder.options);
        else
            holder.iconView.setImageResource(R.drawable.default_load_img90);


        // getItemType returns only these four values, so each row reaches one process method,
        // which makes exactly one media view visible or hides all of them.
        switch (type) {
            case TYPE_VIDEO:
                processVideo(holder, data);
                break;
            case TYPE_ONLYPIC:
                processOnlyPic(holder, data);
                break;

            case TYPE_PICS:
                processPics(holder, data);
                break;
            case TYPE_TEXT:
                processText(holder);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The tag was set by parse, so data here is the tapped row's item, not the data field.
        PetShowObj data = (PetShowObj) v.getTag();
        ArrayList<String> pic_list = new ArrayList<>();
        // Without a ";" in images the list stays empty; "a.jpg;" gives [a.jpg] and "a.jpg;b.jpg"
        // gives two entries, since split drops trailing empty strings.
        if (!TextUtils.isEmpty(data.images)&&data.images.contains(";")){

            pic_list = new ArrayList<>(Arrays.asList(data.images.split(";")));

        }

        switch (v.getId()) {
            case R.id.question_list_item_video_layout:
                startVideoActivity(data.video);
                break;



            // Both picture views open the viewer at index 0 with the whole list.
            case R.id.question_list_item_img_onlyone:

                BaseActivityLB.GoBigPicAct(mActivity, 0,pic_list
                );

                break;
            case R.id.gif_iv:

                BaseActivityLB.GoBigPicAct(mActivity, 0,pic_list
                );

                break;

            default:
                break;
        }
    }


    /**
     * Passes the URL to VideoPlayActivity under the "VideoFileUrl" extra, which that activity must
     * read by the same key.
     */
    public void startVideoActivity(String videoUrl) {
        Intent intent = new Intent(mActivity, VideoPlayActivity.class);
        intent.putExtra("VideoFileUrl", videoUrl);
        mActivity.startActivity(intent);
    }


    public void processVideo(PetShowItemViewHolder holder, PetShowObj talk) {
        holder.onlyPicView.setVisibility(View.GONE);
        holder.pet_show_gv.setVisibility(View.GONE);
        holder.gif_iv.setVisibility(View.GONE);
        holder.videoLayout.setVisibility(View.VISIBLE);
        // With an empty videoalbum, the thumbnail view falls back to the default image.
        if (!TextUtils.isEmpty(talk.videoalbum)) {
            // networkPolicy NO_CACHE makes Picasso skip the HTTP cache when fetching; the
            // thumbnail is resized to a square ViewUtils.scaleViewSize(355) on each side, with the
            // default drawable as placeholder and on error.
            Picasso.with(mActivity).load(talk.videoalbum)
                    .networkPolicy(NetworkPolicy.NO_CACHE, NetworkPolicy.NO_CACHE)
                    .placeholder(R.drawable.default_load_img90).
                    resize(ViewUtils.scaleViewSize(355), ViewUtils.scaleViewSize(355))
                    .error(R.drawable.default_load_img90)
                    .into(holder.videoAlbum);
        } else {
            // Cancelling first stops an earlier load still pending for this reused view from
            // replacing the default drawable.
            Picasso.with(mActivity).cancelRequest(holder.videoAlbum);
            holder.videoAlbum.setImageResource(R.drawable.default_load_img90);
        }
    }

    /**
     * Shows only the first picture, and only when images contains ";". gif_iv is hidden here and
     * shown again by displayImage's completion callback for a GIF.
     */
    public void processOnlyPic(PetShowItemViewHolder holder, PetShowObj talk) {
        holder.onlyPicView.setVisibility(View.VISIBLE);
        holder.gif_iv.setVisibility(View.GONE);
        holder.videoLayout.setVisibility(View.GONE);
        holder.pet_show_gv.setVisibility(View.GONE);
        ArrayList<String> pics;
        // From parse this runs only as TYPE_ONLYPIC, where the split yields one entry, so
        // pics.get(0) is that entry; without a ";" nothing is loaded.
        if (!TextUtils.isEmpty(talk.images)&&talk.images.contains(";")){
            pics = new ArrayList<>(Arrays.asList(talk.images.split(";")));

        displayImage(pics.get(0), holder.onlyPicView, holder.gif_iv);
        }
    }

    /**
     * Used for rows with neither a video nor a split picture list; all four media views are
     * hidden.
     */
    public void processText(PetShowItemViewHolder holder) {
        holder.onlyPicView.setVisibility(View.GONE);
        holder.gif_iv.setVisibility(View.GONE);
        holder.videoLayout.setVisibility(View.GONE);
        holder.pet_show_gv.setVisibility(View.GONE);
    }

    /**
     * Grid cell side in pixels, set once in the constructor and read by each cell in processPics.
     */
    int width ;
    public void processPics(PetShowItemViewHolder holder, PetShowObj talk) {
        holder.onlyPicView.setVisibility(View.GONE);
        holder.gif_iv.setVisibility(View.GONE);
        holder.videoLayout.setVisibility(View.GONE);
        ArrayList<String> pics = null;
        holder.pet_show_gv.setVisibility(View.VISIBLE);
        // From parse this runs only as TYPE_PICS, so the split yields at least two entries and the
        // adapter gets a non-null list.
        if (!TextUtils.isEmpty(talk.images)&&talk.images.contains(";")){
            pics = new ArrayList<>(Arrays.asList(talk.images.split(";")));

        }

        final ArrayList<String> finalPics = pics;
        CommonAdapter<String> adapter = new CommonAdapter<String>(
                mActivity, pics, R.layout.layout_imageview) {


            @Override
            public void convert(final ViewHolder holder, final String item) {
                ImageView iv = (ImageView) holder.getView(R.id.item_iv);
                GifImageView gif_iv = (GifImageView) holder.getView(R.id.gif_iv);
                // Both views get the same square size, so GIF and still cells line up.
                iv.setLayoutParams(new FrameLayout.LayoutParams(width, width));
                gif_iv.setLayoutParams(new FrameLayout.LayoutParams(width, width));

                View.OnClickListener click = new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Opens the viewer over the full list at the index the cell's holder
                        // reports.
                        BaseActivityLB.GoBigPicAct(mActivity, holder.getPosition(),
                                finalPics
                        );
                    }
                };

                iv.setOnClickListener(click);
                gif_iv.setOnClickListener(click);

                displayImage(item, iv, gif_iv);

            }
        };

        holder.pet_show_gv.setAdapter(adapter);


    }

    /**
     * Loads item into iv first, and only on completion makes the GIF check, so until then the
     * visibility set by the caller stays; failure and cancel leave the views unchanged.
     */
    private void displayImage(final String item, final ImageView iv, final GifImageView gif_iv) {
        ImageLoader.getInstance().displayImage(item, iv, ViewHolder.options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (!TextUtils.isEmpty(imageUri)) {


                    // The test uses the requested item and is case-sensitive, so a URL ending
                    // ".GIF" takes the still-image branch.
                    if (item.endsWith(".gif")) {

                        iv.setVisibility(View.GONE);
                        gif_iv.setVisibility(View.VISIBLE);
                        // The GIF is read from the image loader's disk cache for imageUri; with no
                        // cached file, gif_iv stays visible without a new drawable while iv stays
                        // hidden.
                        File f = ImageLoader.getInstance()
                                .getDiskCache().get(imageUri);
                        if (f != null && f.exists()) {

                            try {
                                GifDrawable drawable = new GifDrawable(f);

                                gif_iv.setImageDrawable(drawable);
                            } catch (IOException e) {
                                e.printStackTrace();
                                iv.setVisibility(View.VISIBLE);
                                gif_iv.setVisibility(View.GONE);
                                iv.setImageURI(Uri.fromFile(f));
                                Lg.e("--gif-e---" + e.getMessage());
                            }

                        }
                    } else {
                        gif_iv.setVisibility(View.GONE);
                        iv.setVisibility(View.VISIBLE);

                    }

                }


            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
    }

    /**
     * Video wins over pictures. Otherwise images is split only when it contains ";": "a.jpg;"
     * gives one entry and TYPE_ONLYPIC, "a.jpg;b.jpg" gives TYPE_PICS, and "a.jpg" alone gives
     * TYPE_TEXT.
     */
    public int getItemType(PetShowObj talk) {
        int videoType = TYPE_VIDEO;
        ArrayList<String> pics = null;
        if (!TextUtils.isEmpty(talk.images)&&talk.images.contains(";")){
            pics = new ArrayList<>(Arrays.asList(talk.images.split(";")));

        }
        String videoUrl = talk.video;
        // An empty or null video URL falls through to the picture count; any non-empty one returns
        // TYPE_VIDEO whatever images holds.
        return TextUtils.isEmpty(videoUrl) ? (pics != null && pics.size() > 0 ? (pics
                .size() == 1 ? TYPE_ONLYPIC : TYPE_PICS) : TYPE_TEXT)
                : videoType;
    }








    /**
     * Sets speak.moreStatu to 1 and hides tv_fullText for short text, or sets it to 2 and shows
     * tv_fullText when the text would span more than four widths of contentWidth.
     */
    private void measureLineCount(TextView tv_fullText, TextView content_tv, String content, PetShowObj speak) {


        if (speak.content.length() < 80) {

            speak.moreStatu = 1;
            tv_fullText.setVisibility(View.GONE);

        } else {
            long width = (int) getTextViewLength(content_tv, content);
            // Integer division: with contentWidth 912, a 4600 px text gives 5 and moreStatu 2, but
            // a 4500 px text gives 4 and moreStatu 1.
            if (width / contentWidth > 4) {
                speak.moreStatu = 2;
                tv_fullText.setVisibility(View.VISIBLE);
            } else {
                speak.moreStatu = 1;
                tv_fullText.setVisibility(View.GONE);
            }


        }


    }





    /**
     * Measures the text as one unbroken line with the view's current paint, so the result ignores
     * wrapping and view width.
     */
    public static float getTextViewLength(TextView textView, String text) {
        TextPaint paint = textView.getPaint();

        // 得到使用该paint写上text的时候,像素为多少
        float textLength = paint.measureText(text);
        return textLength;
    }

    /**
     * Holds the views of one row, filled by the matching ViewBinder's bind and cleared by its
     * unbind.
     */
    public static class PetShowItemViewHolder {

        @Bind(R.id.comment_num_tv)
        @Nullable
        public TextView comment_num_tv;
        @Bind(R.id.like_num_rbtn)
        @Nullable
        public TextView like_num_rbtn;

        @Bind(R.id.pet_show_gv)
        public GridViewForScrollView pet_show_gv;

        @Bind(R.id.del_tv)
        public TextView del_tv;

        @Bind(R.id.question_list_item_icon)
        public CircleImageView iconView;
        @Bind(R.id.question_list_item_name)
        public TextView nameView;

        @Bind(R.id.top_iv)
        public ImageView top_iv;
        @Bind(R.id.expert_iv)
        public ImageView expert_iv;

        @Bind(R.id.question_list_item_date)
        public TextView dateView;
        @Bind(R.id.expandable_text)
        public TextView contentView;
        @Bind(R.id.question_list_item_video_layout)
        public View videoLayout;
        @Bind(R.id.question_list_item_video_thumb)
        public ImageView videoAlbum;
        @Bind(R.id.question_list_item_img_onlyone)
        public ImageView onlyPicView;

        @Bind(R.id.gif_iv)
        public GifImageView gif_iv;

        @Bind(R.id.question_item_share)
        public TextView shareView;


        @Bind(R.id.home_like_num_rbtn)
        public TextView home_like_num_rbtn;


        @Bind(R.id.ll_bottom_like_comment)
        @Nullable
        public View ll_bottom_like_comment;

        @Bind(R.id.ll_home_like_comment)
        public View ll_home_like_comment;
        @Bind(R.id.ll_petshow_like_comment)
        @Nullable
        public View ll_petshow_like_comment;

        @Bind(R.id.home_comment_num_tv)
        public TextView home_comment_num_tv;
    }
}
