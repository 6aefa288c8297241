/*
 * Records a short video from the back camera into an mp4 named by the current time under the
 * cimg_cache directory and returns its path. The camera follows the preview surface: it opens when
 * the surface is created and is released, together with any recording in progress, when the
 * surface is destroyed. One button toggles startRecord and stopRecord, a Handler ticks a mm:ss
 * counter every second while recording, and the recorder stops itself at the maximum duration. A
 * failed stop deletes the file and resets the button and timer.
 */
package com.talnolin.activities.album;

import android.content.Intent;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.melviren.R;
import com.talnolin.Global;
import com.talnolin.activities.BaseActivity;
import com.talnolin.utils.Lg;
import com.talnolin.utils.T;

import java.io.File;
import java.util.Locale;

/**
 * 录制小视频：用后置摄像头预览，MediaRecorder 录成 mp4（最长 MAX_DURATION 毫秒），
 * 录完以 RESULT_OK 返回，文件路径放在 "path" 里。
 */
public class RecorderActivity extends BaseActivity implements SurfaceHolder.Callback {

    /**
     * 最长录制时间
     */
    private static final int MAX_DURATION = 30 * 1000;

    private SurfaceView mSurfaceView;
    private SurfaceHolder mSurfaceHolder;
    private TextView mTimeView;
    private TextView mRecordView;
    private Camera mCamera;
    private MediaRecorder mMediaRecorder;
    private String mVideoPath;
    private boolean isRecording;
    private int mSeconds;
    private Handler mHandler = new Handler();

    private Runnable mTimeRunnable = new Runnable() {
        @Override
        public void run() {
            // Counts whole seconds and reposts itself until removed; e.g. 75 seconds shows
            // "01:15".
            mSeconds++;
            mTimeView.setText(String.format(Locale.CHINA, "%02d:%02d", mSeconds / 60, mSeconds % 60));
            mHandler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_recorder);
        mSurfaceView = (SurfaceView) findViewById(R.id.recorder_surfaceview);
        mTimeView = (TextView) findViewById(R.id.recorder_time_tv);
        mRecordView = (TextView) findViewById(R.id.recorder_btn);
        mSurfaceHolder = mSurfaceView.getHolder();
        mSurfaceHolder.addCallback(this);
        // 兼容低版本的预览
        mSurfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        setOnClickListener(R.id.recorder_btn, R.id.recorder_cancel_tv);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.recorder_btn:
                if (isRecording) {
                    stopRecord();
                } else {
                    startRecord();
                }
                break;
            case R.id.recorder_cancel_tv:
                finish();
                break;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The camera is opened only once a surface exists, because setPreviewDisplay needs one.
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // An unfinished recording is discarded and its file deleted; the camera is released either
        // way and reopened when the surface is created again.
        if (isRecording) {
            // 界面不可见时放弃本次录制
            releaseRecorder();
            deleteVideo();
        }
        releaseCamera();
    }

    private void openCamera() {
        try {
            // Any failure here, including a null camera from open(), lands in the catch, which
            // leaves mCamera null so startRecord refuses to record.
            mCamera = Camera.open();
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewDisplay(mSurfaceHolder);
            mCamera.startPreview();
        } catch (Exception e) {
            Lg.e("----打开摄像头失败----" + e.getMessage());
            releaseCamera();
            T.show("无法打开摄像头");
        }
    }

    private void startRecord() {
        if (mCamera == null) {
            T.show("无法打开摄像头");
            return;
        }
        File dir = new File(Global.getDir().getPath("cimg_cache"));
        dir.mkdirs();
        mVideoPath = new File(dir, System.currentTimeMillis() + ".mp4").getAbsolutePath();
        try {
            // The camera must be unlocked before MediaRecorder can take it; sources must be set
            // before setProfile, which fixes format and encoders, then the output file, and
            // prepare before start.
            mCamera.unlock();
            mMediaRecorder = new MediaRecorder();
            mMediaRecorder.setCamera(mCamera);
            mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.CAMCORDER);
            mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
            // Falls back to the lowest profile on devices without 480p.
            if (CamcorderProfile.hasProfile(CamcorderProfile.QUALITY_480P)) {
                mMediaRecorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_480P));
            } else {
                mMediaRecorder.setProfile(CamcorderProfile.get(CamcorderProfile.QUALITY_LOW));
            }
            mMediaRecorder.setOutputFile(mVideoPath);
            mMediaRecorder.setMaxDuration(MAX_DURATION);
            // Tags the file with the same 90-degree rotation as the preview so it plays upright.
            mMediaRecorder.setOrientationHint(90);
            mMediaRecorder.setPreviewDisplay(mSurfaceHolder.getSurface());
            mMediaRecorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
                @Override
                public void onInfo(MediaRecorder mr, int what, int extra) {
                    // Reaching MAX_DURATION is handled as a normal stop, so the clip is returned.
                    if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                        stopRecord();
                    }
                }
            });
            mMediaRecorder.prepare();
            mMediaRecorder.start();
        } catch (Exception e) {
            Lg.e("----开始录制失败----" + e.getMessage());
            // releaseRecorder relocks the camera when a recorder was created, and the empty file
            // is removed, leaving the screen ready for another try.
            releaseRecorder();
            deleteVideo();
            T.show("录制失败");
            return;
        }
        // State changes only after start succeeded, so a failed start leaves the button with its
        // old label.
        isRecording = true;
        mRecordView.setText("停止");
        mSeconds = 0;
        mTimeView.setText("00:00");
        mHandler.postDelayed(mTimeRunnable, 1000);
    }

    private void stopRecord() {
        if (!isRecording) {
            return;
        }
        isRecording = false;
        mHandler.removeCallbacks(mTimeRunnable);
        boolean success = true;
        try {
            // stop throws a RuntimeException when no valid data was recorded; the file is then
            // deleted and the screen reset for another try.
            mMediaRecorder.stop();
        } catch (RuntimeException e) {
            // 刚开始就停止时没有写入任何数据
            Lg.e("----停止录制失败----" + e.getMessage());
            success = false;
        }
        releaseRecorder();
        if (success) {
            Intent intent = new Intent();
            intent.putExtra("path", mVideoPath);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            deleteVideo();
            mRecordView.setText("录制");
            mTimeView.setText("00:00");
            T.show("录制失败");
        }
    }

    private void releaseRecorder() {
        if (mMediaRecorder != null) {
            // reset then release frees the recorder; the camera is relocked only when a recorder
            // existed, since startRecord is the only place that unlocks it.
            mMediaRecorder.reset();
            mMediaRecorder.release();
            mMediaRecorder = null;
            if (mCamera != null) {
                mCamera.lock();
            }
        }
        // Clearing the flag and the timer here lets the error paths rely on this call alone.
        isRecording = false;
        mHandler.removeCallbacks(mTimeRunnable);
    }

    private void releaseCamera() {
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    private void deleteVideo() {
        // A null path makes this a no-op, and clearing it means a repeat call does nothing.
        if (mVideoPath != null) {
            new File(mVideoPath).delete();
            mVideoPath = null;
        }
    }
}
