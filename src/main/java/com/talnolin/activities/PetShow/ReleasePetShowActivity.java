/*
 * Editor for posting a pet show made of text plus pictures or a video. onClick switches between
 * three modes (keyboard, picture, video). Picture mode starts LocalAlbumActivity and video mode
 * starts RecorderActivity, and their results return through onActivityResult, which fills the
 * picture grid via addPic or the video thumbnail via showVideo(String). Picked pictures live in
 * the shared LocalImageHelper singleton, which this class clears on create and on mode changes;
 * the video lives in mVideoPath and mVideoThumbPath. onRight gathers both for
 * PetShowController.releasePetShow, and the reply arrives in onGetData.
 */
package com.talnolin.activities.PetShow;

import android.app.ActionBar;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.melviren.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talnolin.Global;
import com.talnolin.activities.HeadActivity;
import com.talnolin.activities.IndexActivity;
import com.talnolin.activities.album.LocalAlbumActivity;
import com.talnolin.activities.album.RecorderActivity;
import com.talnolin.base.BaseActivityLB;
import com.talnolin.base.ViewHolder;
import com.talnolin.base.dao.APIData;
import com.talnolin.controllers.PetShowController;
import com.talnolin.model.album.LocalImageHelper;
import com.talnolin.model.loader.event.APIEvent;
import com.talnolin.utils.Lg;
import com.talnolin.utils.T;
import com.talnolin.utils.ViewUtils;
import com.talnolin.views.FixGridLayout;
import com.talnolin.vo.PetShowAllObj;
import com.talnolin.vo.PetShowObj;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布宠物秀编辑器
 *
 */
public class ReleasePetShowActivity extends HeadActivity implements
        View.OnClickListener {
    /**
     * The bound fields are package-visible so the view binder in this package can assign them when
     * ButterKnife.bind runs in onCreate.
     */
    @Bind(R.id.question_write_keyboad_checkbox)
    RadioButton mKeyboardView;// 选择编辑框的单选按钮
    @Bind(R.id.question_write_pic_checkbox)
    RadioButton mPicView;// 选择图片
    @Bind(R.id.question_write_video_checkbox)
    RadioButton mVideoView;// 选择视频

    @Bind(R.id.question_write_pic_layout)
    FixGridLayout mGridLayout;// 图片


    @Bind(R.id.question_write_video_thumbil_layout)
    View mThumbirlLayout;
    @Bind(R.id.question_write_video_thumbil)
    ImageView mVideoThumbView;// 视频缩略图
    @Bind(R.id.question_write_content)
    EditText mContentEditText;// 编辑框

    @Bind(R.id.question_write_video)
    View videoLayout;//视频布局
    @Bind(R.id.question_write_pic)
    View picLayout ;//照相布局
    @Bind(R.id.question_write_keyboard)
    View keyboardLayout;//编辑布局
    

    /**
     * Both are null while no video is attached; onRight sends a video only when mVideoPath is set.
     */
    private String mVideoPath;// 视频文件地址
    private String mVideoThumbPath;// 视频缩略图文件地址

    /**
     * The add tile and its params are built once in onCreate and re-appended after each grid
     * change, so the tile stays the last cell.
     */
    private ViewGroup.LayoutParams mAddParams;
    private ImageView mAddBtn;// 添加按钮
    /**
     * Request codes passed to startActivityForResult; onActivityResult branches on them.
     */
    public static final int SELECT_PICTURE = 0;
    private static final int SELECT_VIDEO = 1;

    @Override
    protected void onResume() {
        super.onResume();


    }

    /**
     * Shared by BigPicListener, whose constructor overwrites it, and DelPicListener, which removes
     * deleted paths from it.
     */
    private ArrayList<String> picPathList;//每张图片就是一个路径
    /**
     * Rebuilt by every addPic call from all checked pictures, and handed to the big-picture
     * viewer.
     */
    private ArrayList<String> list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Global.initImageLoader(this);
        mAddBtn = new ImageView(this);
        // The add tile is 208 units scaled by ViewUtils, matching the grid cell size set below.
        mAddParams = new ActionBar.LayoutParams(ViewUtils.scaleViewSize(208),
                ViewUtils.scaleViewSize(208));
        mAddBtn.setImageResource(R.drawable.tianjia_btn);
        mAddBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                takePhoto();
            }
        });
        // Empties the singleton of pictures from an earlier editor session, so the grid and the
        // upload start empty.
        LocalImageHelper.getInstance().clear();
        setContentView(R.layout.activity_pet_show_write);
        // Must follow setContentView, because the binder looks the views up in the inflated
        // layout.
        ButterKnife.bind(this);
        mGridLayout.setmCellHeight(ViewUtils.scaleViewSize(208));
        mGridLayout.setmCellWidth(ViewUtils.scaleViewSize(208));
        // The add tile is left out once nine pictures are checked; the same test is repeated after
        // every grid change.
        if (LocalImageHelper.getInstance().getCheckedItems() == null || LocalImageHelper.getInstance().getCheckedItems().size() < 9) {
            mGridLayout.addView(mAddBtn, mAddParams);
        }

        // Each mode's layout and its radio button lead to the same handler in onClick.
        keyboardLayout.setOnClickListener(this);
        mKeyboardView.setOnClickListener(this);
        picLayout.setOnClickListener(this);
        mPicView.setOnClickListener(this);
        videoLayout.setOnClickListener(this);
        mVideoView.setOnClickListener(this);
        mThumbirlLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the thumbnail drops the attached video: the bitmap, both paths and the
            // thumbnail box are cleared.
            case R.id.question_write_video_thumbil_layout:
                mVideoThumbView.setImageBitmap(null);
                mVideoPath = null;
                mVideoThumbPath = null;
                v.setVisibility(View.GONE);
                break;
            case R.id.question_write_keyboard:
            case R.id.question_write_keyboad_checkbox:
                showKeyboard();
                break;

            case R.id.question_write_pic:
            case R.id.question_write_pic_checkbox:
                showPic();
                break;

            case R.id.question_write_video:
            case R.id.question_write_video_checkbox:
                showVideo();
                break;

            default:
                break;
        }

    }

    /**
     * Text-only mode discards any video and every picked picture, including the singleton's list,
     * so onRight then sends only text.
     */
    private void showKeyboard() {
        mContentEditText.setMinHeight(ViewUtils.scaleViewSize(200));
        mKeyboardView.setChecked(true);
        mThumbirlLayout.setVisibility(View.GONE);
        mGridLayout.setVisibility(View.GONE);
        mVideoPath = null;
        mVideoThumbPath = null;
        mGridLayout.removeAllViews();
        LocalImageHelper.getInstance().clear();
    }


    /**
     * Keeps the pictures already picked but drops any video, moves the add tile back to the end,
     * then opens the album.
     */
    private void showPic() {
        mContentEditText.setMinHeight(ViewUtils.scaleViewSize(100));
        mPicView.setChecked(true);
        mThumbirlLayout.setVisibility(View.GONE);
        mGridLayout.setVisibility(View.VISIBLE);
        mGridLayout.removeView(mAddBtn);
        if (LocalImageHelper.getInstance().getCheckedItems() == null || LocalImageHelper.getInstance().getCheckedItems().size() < 9) {
            mGridLayout.addView(mAddBtn, mAddParams);
        }
        mVideoPath = null;
        mVideoThumbPath = null;
        takePhoto();

    }

    /**
     * Discards picked pictures before recording; the video itself is set later by
     * showVideo(String) from the result.
     */
    private void showVideo() {
        mContentEditText.setMinHeight(ViewUtils.scaleViewSize(100));
        mVideoView.setChecked(true);
        mGridLayout.setVisibility(View.GONE);
        mThumbirlLayout.setVisibility(View.VISIBLE);
        mGridLayout.removeAllViews();
        LocalImageHelper.getInstance().clear();
        takeVideo();
    }

    @Override
    protected void onRight(View view) {
        // imgfiles stays null, not empty, when no picture is checked.
        List<File> imgfiles = null;
        List<LocalImageHelper.LocalFile> checkedItems = LocalImageHelper.getInstance().getCheckedItems();
        if (checkedItems != null && checkedItems.size() > 0) {
            imgfiles = new ArrayList<File>();
            for (LocalImageHelper.LocalFile localFile : checkedItems) {
                File tempfile = new File(localFile.getPath());
                imgfiles.add(tempfile);
            }
        }
        File videoMediaFile = null;
        File videoThumbFile = null;
        // A thumbnail file goes only with a video, and only once the background save has assigned
        // its path.
        if (mVideoPath != null) {
            videoMediaFile = new File(mVideoPath);
            videoThumbFile = mVideoThumbPath != null ? new File(mVideoThumbPath) : null;
        }
        String content = mContentEditText.getText().toString();
        // The post is refused only when the text, an existing video file and pictures are all
        // missing; for example, empty text with one checked picture still posts.
        if (TextUtils.isEmpty(content) && (videoMediaFile == null || !videoMediaFile.exists()) && (checkedItems == null || checkedItems.size() == 0)) {
            T.show("请输入您要发表的内容,图片或视频");
            return;
        }
        // The dialog is dismissed in onGetData when the controller's reply arrives.
        showDialog("正在提交...");
        PetShowController.releasePetShow(this, Global.getAccessToken(), content, imgfiles, videoMediaFile, videoThumbFile);
    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.release_pet_show);
    }

    @Override
    protected int getRightId() {
        return R.layout.question_write_headright;
    }

    private void takePhoto() {
        Intent intent = new Intent(getApplicationContext(),
                LocalAlbumActivity.class);
        startActivityForResult(intent, SELECT_PICTURE);
    }

    private void takeVideo() {
        Intent intent = new Intent(getApplicationContext(), RecorderActivity.class);
        startActivityForResult(intent, SELECT_VIDEO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored and leave the editor unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case SELECT_PICTURE:
                    List<LocalImageHelper.LocalFile> checkedItems = LocalImageHelper.getInstance().getCheckedItems();
                    // When no picture is checked but a URI came back, the album result is treated
                    // as a video pick, and its path and duration are read from the media store.
                    if (data != null && checkedItems.size() == 0) {
                        Uri uri = data.getData();
                        String[] media = {MediaStore.Images.Media.DATA, MediaStore.Video.Media.DURATION};
                        Cursor cursor = getContentResolver().query(uri, media, null, null, null);
                        if (cursor != null && cursor.moveToFirst()) {
                            String filPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                            long duration = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                            cursor.close();

                            //加个时长限制
                            if (duration > 5 * 60 * 1000) {
                                // 5 * 60 * 1000 is 300000 ms, so a 300001 ms clip is refused and
                                // nothing is attached.
                                T.show("选择的视频不能超过五分钟");
                                return;
                            }

                            mGridLayout.setVisibility(View.GONE);
                            showVideo(filPath);
                        } else if (cursor != null) {
                            // The cursor is closed even when it has no rows.
                            cursor.close();
                        }


                    } else {
                        // Pictures come back through the singleton, not the intent, so this branch
                        // needs data to be null; addPic skips pictures already in the grid.
                        if (checkedItems != null && checkedItems.size() > 0 && data == null) {
                            for (LocalImageHelper.LocalFile localFile : checkedItems) {
                                addPic(localFile, checkedItems);
                            }
                        }
                    }

                    break;

                case SELECT_VIDEO:
                    if (data != null) {
                        // RecorderActivity returns the recorded file under the "path" extra.
                        String videoPath = data.getStringExtra("path");
                        showVideo(videoPath);
                    } else {
                        T.show("请重新选择视频");
                    }
                    break;
            }
        }
    }

    /**
     * Attaches the video, builds a MINI_KIND frame thumbnail, fits it into a scaled 320 by 320 box
     * while recycling the first bitmap, shows it with its delete icon, then saves it to disk.
     */
    private void showVideo(String videoPath) {
        mVideoPath = videoPath;

        Bitmap vbitmap = ThumbnailUtils.createVideoThumbnail(mVideoPath,
                MediaStore.Video.Thumbnails.MINI_KIND);
        vbitmap = ThumbnailUtils.extractThumbnail(vbitmap,
                ViewUtils.scaleViewSize(320), ViewUtils.scaleViewSize(320),
                ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        mVideoThumbView.setImageBitmap(vbitmap);
        mThumbirlLayout.setVisibility(View.VISIBLE);
        mThumbirlLayout.findViewById(R.id.question_write_video_del).setVisibility(View.VISIBLE);
        // Saving runs on another thread, so mVideoThumbPath is only set some time after this
        // method returns.
        saveVideoThumb(vbitmap);
    }

    private void saveVideoThumb(final Bitmap bm) {
        if (bm != null) {
            new Thread() {
                public void run() {
                    // Each file is named by the current time in milliseconds plus _thumb.png under
                    // cimg_cache, so every save gets a new file.
                    String parent = Global.getDir().getPath("cimg_cache");
                    mVideoThumbPath = parent + "/" + System.currentTimeMillis()
                            + "_thumb.png";
                    File file = new File(mVideoThumbPath);
                    // Creates cimg_cache if it is absent; any failure to open or write the file is
                    // caught below and only logged.
                    file.getParentFile().mkdirs();
                    FileOutputStream out = null;
                    try {
                        out = new FileOutputStream(file);
                        bm.compress(Bitmap.CompressFormat.JPEG, 100, out);

                    } catch (Throwable t) {
                        t.printStackTrace();
                    } finally {
                        if (out != null) {
                            try {
                                out.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                }

                ;
            }.start();
        }
    }

    /**
     * Opens the big-picture viewer at the index given at construction.
     */
    private class BigPicListener implements View.OnClickListener {

        private int position;

        /**
         * Stores the passed list in the activity's picPathList, so the newest listener decides
         * which list later deletes edit.
         */
        public BigPicListener(ArrayList<String> list, int position) {
            picPathList = list;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            Log.e("看地图***", "position:" + position + "list:" + picPathList.size());
            // Passes the activity's current list field, which each later addPic call replaces.
            BaseActivityLB.GoBigPicAct(ReleasePetShowActivity.this, position, list);
        }

    }

    private void addPic(LocalImageHelper.LocalFile localFile, List<LocalImageHelper.LocalFile> files) {
        list = new ArrayList();

        String savePath = null;
        for (int i = 0; i < files.size(); i++) {
            savePath = files.get(i).getPath();
            if (!TextUtils.isEmpty(savePath)) {
                list.add(savePath.startsWith("http") ? savePath : "file://" + savePath);
            }
        }

        int count = mGridLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = mGridLayout.getChildAt(i);
            // Tiles are tagged with their LocalFile, so a tag equal to it marks a picture already
            // shown.
            if (localFile.equals(view.getTag())) {
                return;
            }

        }
        View view = LayoutInflater.from(this).inflate(
                R.layout.question_write_pic_item, null);
        RelativeLayout rl_pic_item = (RelativeLayout) view;
        // In the item layout, the first child is the picture and the second is the delete icon.
        ImageView img = (ImageView) rl_pic_item.getChildAt(0);
        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageView del_pic_iv = (ImageView) rl_pic_item.getChildAt(1);
        // Displays the original URI when present, falling back to the local path as a file URI.
        String path = localFile.getOriginalUri();
        if (TextUtils.isEmpty(path)) {
            path = "file://" + localFile.getPath();
        }
        ImageLoader.getInstance().displayImage(path, img, ViewHolder.options);
        ViewUtils.relayoutViewHierarchy(rl_pic_item);
        rl_pic_item.setTag(localFile);
        del_pic_iv.setTag(localFile);
        // When the add button is the last child, count - 1 is this picture's index; otherwise count is.
        // Example: two pictures plus the button gives count 3, so position 2 is the third picture.
        BigPicListener bigPicListener = new BigPicListener(this.list, mGridLayout.indexOfChild(mAddBtn) >= 0 ? mGridLayout.getChildCount() - 1 : mGridLayout.getChildCount());
        rl_pic_item.setOnClickListener(bigPicListener);//弹出大图
        del_pic_iv.setOnClickListener(new DelPicListener(rl_pic_item));
        view.setTag(localFile);
        del_pic_iv.setTag(localFile);
        mGridLayout.addView(view);
        // The add tile is removed and, while fewer than nine items are checked, appended again so
        // it stays last.
        mGridLayout.removeView(this.mAddBtn);
        if (LocalImageHelper.getInstance().getCheckedItems() == null || LocalImageHelper.getInstance().getCheckedItems().size() < 9) {
            mGridLayout.addView(this.mAddBtn, this.mAddParams);
        }
    }

    /**
     * Deletes the picture tile given at construction; the LocalFile comes from the tag on the
     * clicked delete icon.
     */
    private class DelPicListener implements View.OnClickListener {
        private View mView;

        public DelPicListener(View mView) {
            this.mView = mView;
        }

        @Override
        public void onClick(View v) {
            LocalImageHelper.LocalFile tag = (LocalImageHelper.LocalFile) v.getTag();
            LocalImageHelper.getInstance().remove(tag);//从缓存的文件中删除
            mGridLayout.removeView(mView);//从grid layout中删除
            mGridLayout.removeView(mAddBtn);//移除加号图标
            String tagPath = tag.getPath();
            picPathList.remove(tagPath != null && !tagPath.startsWith("http") ? "file://" + tagPath : tagPath);
            if (LocalImageHelper.getInstance().getCheckedItems() == null || LocalImageHelper.getInstance().getCheckedItems().size() < 9) {
                mGridLayout.addView(mAddBtn, mAddParams);
            }
        }
    }

    /**
     * Handles the reply to releasePetShow. Code 0 means success: temporary files are deleted and
     * the posted item is returned as "data" with RESULT_OK, which the list screen forwards to its
     * fragment under request code 3. Any other code shows the server message, if one was sent, and
     * leaves the editor open.
     */
    public void onGetData(APIEvent aEvent) {
        Lg.e("---发布宠物秀返回数据---" + aEvent.getData().toString());
        @SuppressWarnings("unchecked")
        APIData<PetShowAllObj> data = (APIData<PetShowAllObj>) aEvent.getData();
        dismissDialog();
        if (data.getCode() == 0) {


            PetShowObj petShowObj = data.getData().showIndexVo;
            T.show("发布成功");
            LocalImageHelper.getInstance().delTmepFile();
            Intent intent = new Intent(this, IndexActivity.class);
            intent.putExtra("data", petShowObj);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            T.show(TextUtils.isEmpty(data.msg) ? "发布失败" : ("发布失败:" + data.msg));
        }

    }

}
