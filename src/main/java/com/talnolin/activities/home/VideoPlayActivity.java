/*
 * Plays a video from the URL in the intent in a VideoView with standard media controls. A progress
 * bar stays visible until the player is prepared and is shown again while the player buffers. When
 * buffering ends, the bar is hidden only if playback has resumed. An empty or missing URL shows a
 * toast and closes the screen without playing.
 */
package com.talnolin.activities.home;

import android.annotation.TargetApi;
import android.app.Activity;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.melviren.R;
import com.talnolin.utils.T;

/**
 * @Desc 播放视频
 */

public class VideoPlayActivity extends Activity {
    /**
     * Intent extra key that holds the video URL string.
     */
    public static final String VIDEO_FILE_URL = "VideoFileUrl";
    private ProgressBar mProgressBar;
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_videoplay);
        
        String mVideoUrl = getIntent().getStringExtra(VIDEO_FILE_URL);
        VideoView mVideoPlay = (VideoView) findViewById(R.id.vv_videoplay);
        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);


        mVideoPlay.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                // Buffering start shows the progress bar. Buffering end hides it only while the
                // player reports that it is playing.
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                    // 开始缓存，暂停播放
                    mProgressBar.setVisibility(View.VISIBLE);

                } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                    // 缓存完成，继续播放
                    if (mp.isPlaying()) {
                        mProgressBar.setVisibility(View.GONE);
                    }


                }
                // Every info event is reported as handled, including kinds that are not checked
                // here.
                return true;
            }
        });
        mVideoPlay.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {


                // The progress bar is hidden once the source is prepared.
                mProgressBar.setVisibility(View.GONE);
            }
        });
        mVideoPlay.setMediaController(new MediaController(this));
        // A null or empty URL goes to the else branch, so Uri.parse only ever sees non-empty text.
        if (!TextUtils.isEmpty(mVideoUrl)){
            Uri uri = Uri.parse(mVideoUrl);
            mVideoPlay.setVideoURI(uri);
            mVideoPlay.start();
        }else{
            T.show("视频地址获取失败,请重新播放");
            finish();
        }

        // Focus is requested on the video view in both branches, including after finish has been
        // called.
        mVideoPlay.requestFocus();
    }

}
