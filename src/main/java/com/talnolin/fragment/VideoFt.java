/*
 * Shows a featured video banner above a paged two-column grid of videos inside a pull-to-refresh
 * scroll view, and opens a play screen when an item is tapped. onCreateView binds the views,
 * requests page 1, attaches listeners and computes the thumbnail width. load shows a dialog and
 * sets loading. onGetData then either builds a new adapter or appends to the current one,
 * depending on isRefresh. Pull-to-refresh sets page to 1 and isRefresh to true, while scrolling to
 * the bottom increments page and clears isRefresh. Play screens are started for result, and
 * onActivityResult raises the play count of the banner video or of the last tapped grid item.
 */
package com.talnolin.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melviren.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.talnolin.activities.WebViewVideoPlayActivity;
import com.talnolin.base.App;
import com.talnolin.base.CommonAdapter;
import com.talnolin.base.ViewHolder;
import com.talnolin.base.dao.APIData;
import com.talnolin.base.dao.wrapper.EasyAPI;
import com.talnolin.model.loader.event.APIEvent;
import com.talnolin.utils.Lg;
import com.talnolin.utils.ScreenUtils;
import com.talnolin.views.GridViewForScrollView;
import com.talnolin.views.ScaleScreenImageView;
import com.talnolin.vo.VideoAllObj;
import com.talnolin.vo.VideoObj;

import java.util.ArrayList;

public class VideoFt extends BaseFragment {
    View convertView;

    //视频列表数据
    private boolean more;
    /**
     * True from the start of a request until its response reaches onGetData.
     */
    private boolean loading;
    /**
     * Replaced by each refresh response and extended by later pages; the grid click and
     * onActivityResult read items through it.
     */
    CommonAdapter<VideoObj> adapter;
    /**
     * Page of the most recent request: starts at 1, is reset to 1 by pull-to-refresh and is
     * pre-incremented before each bottom-of-scroll load.
     */
    int page = 1;
    @Bind(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @Bind(R.id.video_gv)
    GridViewForScrollView video_gv;


    //视频主题
    @Bind(R.id.videoAD_iv)
    ScaleScreenImageView videoAD_iv;
    @Bind(R.id.videoThemeTitle_tv)
    TextView videoThemeTitle_tv;
    @Bind(R.id.videoThemePlayCount_tv)
    TextView videoThemePlayCount_tv;
    /**
     * Featured video from the latest successful response; the banner click and onActivityResult
     * read it, and it stays null until a response carries one.
     */
    VideoObj videoTheme;
    int REQUEST_CODE_VIDEO_THEME = 2;


    @Bind(R.id.scrollView)
    ScrollView scrollView;

    /**
     * Starts true, so the first response builds the adapter instead of appending to one that does
     * not exist yet.
     */
    boolean isRefresh = true;

    App mApp;

    /**
     * Last video opened from the grid, kept so onActivityResult knows whose play count to raise.
     */
    VideoObj videoObj;

    @Bind(R.id.common_content)
    LinearLayout common_content;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mApp = App.getInstance();
        convertView = inflater.inflate(R.layout.fragment_video, null);
        ButterKnife.bind(this, convertView);

        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.deep_green_color_399335);

        // The first request is sent before the listeners are attached and before picWidth is set.
        load(page);

        initListener();




        video_gv.setFocusable(false);
        // Two columns share the screen width minus 24dp of margins: on a 1080px screen where 24dp
        // is 72px, (1080 - 72) / 2 = 504px per thumbnail.
        picWidth = (ScreenUtils.getScreenWidth(getActivity()) - ScreenUtils
                .dp2px(getActivity(), 12 * 2)) / 2;

        return convertView;
    }
    int picWidth;

    private void initListener() {
        video_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Remembers the tapped item for onActivityResult; request code 3 is used by every
                // play screen this fragment opens.
                videoObj= (VideoObj) adapter.getItem(position);
                Intent intent = new Intent(getActivity(), WebViewVideoPlayActivity.class);
                intent.putExtra("videoid", videoObj.id);
                intent.putExtra("videoUrl", videoObj.videourl);
                intent.putExtra("videoTitle", videoObj.title);
                intent.putExtra("isVideoTheme",false);
                getActivity().startActivityForResult(intent,3);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With isRefresh true and page 1, the next response replaces the grid contents
                // instead of appending to them.
                isRefresh = true;
                page = 1;
                load(page);
            }
        });

        scrollView.setOnTouchListener(new View.OnTouchListener() {
            private int lastY = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        // Skipping offset 0 matters because content shorter than the view also
                        // passes the bottom test below, and would otherwise start paging at the
                        // top.
                        if (v.getScrollY() <= 0) {
                            Lg.e("--滑动到顶部------top");
                        } else {
                            // Bottom means the child's height fits within the visible height plus
                            // offset: a 3000px child in a 1000px view counts once scrollY reaches
                            // 2000.
                            if (scrollView.getChildAt(0).getMeasuredHeight() <= v.getHeight() + v.getScrollY()) {
                                // more becomes false after an empty page and stops paging; loading
                                // keeps repeated MOVE events from sending several requests for one
                                // scroll.
                                if (more && !loading) {
                                    Lg.e("----滑倒底部-------bottom");
                                    Lg.e("view.getMeasuredHeight() = " + scrollView.getMeasuredHeight() + ", v.getHeight() = " + v.getHeight() + ", v.getScrollY() = " + v.getScrollY() + ", view.getChildAt(0).getMeasuredHeight() = " + scrollView.getChildAt(0).getMeasuredHeight());
                                    //获取数据
                                    isRefresh = false;
                                    load(++page);
                                }
                            }
                        }
                        break;
                }
                // Returning false leaves the event to the ScrollView, so normal scrolling still
                // happens.
                return false;
            }
        });
    }

    //页数
    public void load(int page) {
        showDialog("数据加载中...");
        loading = true;
        // The page number travels as an argument to the request rather than inside the URL string.
        EasyAPI.getInstance().execute("http://203.0.113.10/app/videzone?page", this, page);
    }

    public void onGetData(final APIEvent event) {
        dismissDialog();
        // Cleared for every response, success or not, so that both paging and pull-to-refresh can
        // run again.
        loading = false;
        swipeRefreshLayout.setRefreshing(false);
        Lg.e("---onGetData--视频数据----"+event.toString());
        APIData<VideoAllObj> data = event.getData();
        // Code 0 is the only success case; any other code shows the error view with a retry
        // button.
        if (data.code==0) {

            convertView.findViewById(R.id.common_error).setVisibility(View.GONE);
            convertView.findViewById(R.id.common_loading).setVisibility(View.GONE);

            VideoAllObj allObj=data.getData();
            videoTheme = allObj.selectionVideo;
            // The banner is filled only when a featured video with a picture URL arrives;
            // otherwise it keeps whatever an earlier response set.
            if (videoTheme != null && !TextUtils.isEmpty(videoTheme.picurl)) {
                Lg.e("-------videoTheme------" + videoTheme.toString());
                videoThemeTitle_tv.setText(videoTheme.title);
                videoThemePlayCount_tv.setHint(videoTheme.playnum + "次播放");
                ImageLoader.getInstance().displayImage(videoTheme.picurl, videoAD_iv, ViewHolder.options);
                videoAD_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), WebViewVideoPlayActivity.class);
                        intent.putExtra("videoid", videoTheme.id);
                        intent.putExtra("videoUrl", videoTheme.videourl);
                        intent.putExtra("videoTitle", videoTheme.title);
                        intent.putExtra("isVideoTheme",true);
                        getActivity().startActivityForResult(intent, 3);
                    }
                });
            }


            ArrayList<VideoObj> videoObjs=new ArrayList<>();
            videoObjs=allObj.videos;
            // A missing or empty list sets more to false, which stops the scroll listener from
            // asking for further pages.
            more = videoObjs != null && videoObjs.size() > 0;
            // Thumbnails keep a 320:240 ratio: a 504px width gives al = 1.575 and height = 378.
            float al = (float) picWidth / 320f;
            final int height = (int) (al * 240);
            Lg.e("--宽---"+picWidth+"---高---"+height);
            // An empty URI shows the default image.
            final DisplayImageOptions options = new DisplayImageOptions.Builder().cacheInMemory(true)
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .showImageForEmptyUri(R.drawable.default_load_img90)
                    .build();
            // When isRefresh is true, a new adapter over this page's list replaces the old one;
            // when it is false, the page's items are appended with addMore.
            if (isRefresh) {
                Lg.e("-----adapter == null-----");
                adapter = new CommonAdapter<VideoObj>(getActivity(), videoObjs,
                        R.layout.item_video_layout) {
                    @Override
                    public void convert(ViewHolder holder, final VideoObj item) {
                        holder.setText(R.id.video_time_iv, item.timelen);
                        holder.setText(R.id.videoTitle_tv, item.title);
                        holder.setHint(R.id.videoPlayCount_tv, item.playnum + "次播放");
                        ImageView video_thumb_iv = (ImageView) holder.getView(R.id.video_thumb_iv);
                        // An explicit size per cell makes every thumbnail match the computed
                        // picWidth by height box, whatever the image's own size.
                        video_thumb_iv.setLayoutParams(new RelativeLayout.LayoutParams
                                (picWidth,  height));
                        holder.setImageByUrl(video_thumb_iv,item.picurl, options,new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // A tap on the thumbnail records the item in videoObj, just as the
                                // grid's item click does.
                                videoObj=item;
                                Intent intent = new Intent(getActivity(), WebViewVideoPlayActivity.class);
                                intent.putExtra("videoid", item.id);
                                intent.putExtra("videoUrl", item.videourl);
                                intent.putExtra("videoTitle", item.title);
                                intent.putExtra("isVideoTheme",false);
                                getActivity().startActivityForResult(intent,3);
                            }
                        });
                    }
                };
                video_gv.setAdapter(adapter);
            } else {
                Lg.e("-----添加更多-----");
                adapter.addMore(videoObjs);
            }


        }else {
            convertView.findViewById(R.id.common_error).setVisibility(View.VISIBLE);
            convertView.findViewById(R.id.common_retry).setOnClickListener(new View
                    .OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry requests the current page again and leaves isRefresh as it was, so the
                    // response is handled like the one that failed.
                    load(page);
                }
            });
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK counts as a play; the returned extra decides whether the banner or a grid
        // item is credited, and nothing is fetched again.
        if (resultCode == Activity.RESULT_OK) {
            Lg.e("--VideoFt---onActivityResult-----");
            boolean isThemeVideo=data.getBooleanExtra("isVideoTheme",false);
            if (isThemeVideo) {
                // The banner count is raised locally by one, so 41 plays become 42.
                videoThemePlayCount_tv.setText((++videoTheme.playnum) + "次播放");
            }else{
                videoObj.playnum=videoObj.playnum+1;
                // Redrawing the grid lets the raised count of the opened item show in its cell.
                adapter.notifyDataSetChanged();
            }

        }
    }
}
