/*
 * Shows the device's local image folders as a list sorted by photo count, with an optional footer
 * row for videos, and returns a selection to the caller. A background thread fills the shared
 * LocalImageHelper singleton, and only then, on the UI thread, is the folder adapter built, which
 * also fills folderNames for the click handler. Tapping a folder opens LocalAlbumDetailActivity,
 * and tapping the footer opens the system video picker. The header's right button starts the
 * camera. The new photo is rotated, downscaled and recompressed in place, then added to the
 * helper's checked items before the activity finishes.
 */
package com.talnolin.activities.album;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.melviren.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.talnolin.activities.BaseActivity;
import com.talnolin.activities.HeadActivity;
import com.talnolin.model.album.ImageUtils;
import com.talnolin.model.album.LocalImageHelper;
import com.talnolin.model.album.LocalImageHelper.LocalFile;
import com.talnolin.utils.Lg;
import com.talnolin.utils.SPUtils;
import com.talnolin.utils.StringUtils;
import com.talnolin.utils.ViewUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LocalAlbumActivity extends HeadActivity {
    /**
     * Set in onCreate and cleared in onDestroy only while it still points to that same instance,
     * so a newer instance's reference is not wiped by an older one being destroyed.
     */
    public static LocalAlbumActivity localAlbumActivity;
    private LocalImageHelper helper;
    private ListView listView;
    private LayoutInflater mLayoutInflater;
    /**
     * Created with the no-argument constructor while the activity is built on the main thread, so
     * runnables posted from worker threads run on the main thread.
     */
    private Handler handler = new Handler();
    /**
     * Assigned and filled only by the FolderAdapter constructor, in descending order of folder
     * size; list position i maps to folderNames.get(i).
     */
    private List<String> folderNames;
    private ImageView progress;

    /**重新加载图库数据*/
    public static void updateGallery(final Context context){
        //重新加载图片列表
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Asks the media scanner to rescan the camera directory, then rebuilds the
                // helper's data from scratch.
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                String dirPath = Environment.getExternalStorageDirectory()+"/DCIM/Camera";
                File dir = new File(dirPath);
                Uri uri = Uri.fromFile(dir);
                intent.setData(uri);
                context.sendBroadcast(intent);

                // Holding the helper's monitor while clearing paths and the folder map and
                // resetting isRunning keeps the onCreate loader thread, which locks the same
                // instance, from interleaving with this rebuild.
                synchronized (LocalImageHelper.getInstance()) {
                    LocalImageHelper.getInstance().paths.clear();
                    LocalImageHelper.getInstance().getFolderMap().clear();
                    LocalImageHelper.getInstance().isRunning=false;
                    LocalImageHelper.getInstance().initImage();
                }
                Lg.e("----更新图库-----" + LocalImageHelper.getInstance().isRunning);

            }
        }).start();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs in parallel with the loader thread started below; both lock the helper, so their
        // initImage calls run one after the other in whichever order they get the lock.
        updateGallery(this);
        mLayoutInflater = getLayoutInflater();
        setContentView(R.layout.local_album);
        localAlbumActivity=this;
        listView = (ListView) findViewById(R.id.local_album_list);
        progress = (ImageView)findViewById(R.id.progress_bar);

        helper = LocalImageHelper.getInstance();
        //替换加载动画
        Animation ani = AnimationUtils.loadAnimation(this, R.anim.rotate_loading);
        progress.startAnimation(ani);
        new Thread(new Runnable() {
            @Override
            public void run() {
                //加载本地图片
                synchronized (LocalImageHelper.getInstance()) {
                    LocalImageHelper.getInstance().initImage();
                }
                // View work must happen on the UI thread; the isFinishing check skips it when the
                // activity is already closing.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            Lg.e("初始化相册****最大可选图片数***" + LocalImageHelper.getInstance().getMaxSize());
                            // Runs only after initImage has returned, so the adapter snapshots the
                            // folder map as loaded.
                            initAdapter();
                            progress.clearAnimation();
                            ((View) progress.getParent()).setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        }).start();


        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // No header views are added, so folder rows fill positions 0 to size-1 and the
                // video footer, when present, sits at folderNames.size(); with 3 folders, position
                // 3 is the footer.
                if (position == folderNames.size()) {
                    Intent intent = new Intent();
                    intent.setType("video/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    // Request code 0 is shared with the folder branch; onActivityResult forwards
                    // either result to the caller and finishes.
                    startActivityForResult(intent, 0);
                    return;
                } else {
                    Intent intent = new Intent(LocalAlbumActivity.this, LocalAlbumDetailActivity.class);
                    intent.putExtra("local_folder_name", folderNames.get(position));
                    startActivityForResult(intent, 0);
                }
            }
        });
    }

    public void initAdapter(){
        if (LocalImageHelper.sysVideoList != null && LocalImageHelper.sysVideoList.size() > 0) {
            // The footer is added before setAdapter and only when the helper's video list is
            // non-empty.
            View view_video = mLayoutInflater.inflate(R.layout.video_imageview, null);
            ImageView imageView = (ImageView) view_video.findViewById(R.id.imageView);
            TextView textView = (TextView) view_video.findViewById(R.id.textview);
            textView.setText("视频文件(" + LocalImageHelper.sysVideoList.size() + ")");
            imageView.setImageResource(R.drawable.common_video_ic);
            listView.addFooterView(view_video);
        }
        // The adapter copies the map, so later changes to the helper's map do not change the row
        // count.
        listView.setAdapter(new FolderAdapter(this, helper.getFolderMap()));
    }
    /** 旋转并压缩图片，写回原文件*/
    private void transferImage(final File file) {
        // This starting quality is replaced by the stored "quality" setting (default 80) before
        // the first compression.
        int quality = 95;
        int degree=ImageUtils.getBitmapDegree(file.getAbsolutePath());
        Lg.e("--degree---" + degree);
        //通过Options可以只读取图片的边界及大小，可以实现即时不占内存
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only pass: fills outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        // Either dimension alone triggers halving; a 4000x3000 photo decodes as 2000x1500, while
        // 1600x1200 stays full size.
        if (options.outWidth >= 1920 || options.outHeight >= 2560)
            options.inSampleSize = 2;// 尺寸缩小一半
        options.inJustDecodeBounds = false;
        Bitmap cameraBitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        // A non-zero EXIF angle is applied to the pixels, so the saved file is upright.
        if(degree!=0){
            cameraBitmap=ImageUtils.rotateBitmapByDegree(cameraBitmap,degree);
        }
        FileOutputStream fos = null;
        ByteArrayOutputStream boas = new ByteArrayOutputStream();
        try {
            quality = (Integer) SPUtils.get(this, "quality", 80);
            cameraBitmap.compress(Bitmap.CompressFormat.JPEG, quality, boas);
            // 循环判断如果压缩后图片是否大于500kb,大于继续压缩
            while (boas.toByteArray().length / 1024 > 500) {
                Lg.e("--length-----" + boas.toByteArray().length / 1024);
                // 重置baos即清空baos
                boas.reset();
                // 这里每次压缩质量递减10
                quality -= 10;
                cameraBitmap.compress(Bitmap.CompressFormat.JPEG, quality, boas);
            }
            // Opening this stream truncates the source file, so the bitmap must already be compressed
            // into memory above before this line runs.
            fos = new FileOutputStream(file);
            BufferedOutputStream bos = new BufferedOutputStream(fos);
            bos.write(boas.toByteArray());
            // The flush is needed because the finally block closes only fos; closing it alone
            // would not write out the bytes still held in bos's buffer.
            bos.flush();

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // fos is non-null only once the file was opened for writing; if an exception came
            // earlier, the original file is left untouched and no rescan is sent.
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();
                    ScannerByReceiver(this,file);
                    Lg.e("---cameraPath----" + file.getAbsolutePath() + "--quality---" + quality + "-------" + boas.toByteArray().length / 1024);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Releases the decoded or rotated bitmap's pixel memory whether or not writing
            // succeeded.
            if (cameraBitmap != null) {
                try {
                    cameraBitmap.recycle();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
    }
    // 通过广播更新相册
    private static void ScannerByReceiver(Context context, File path) {

        // Requests a media rescan of the single rewritten file so galleries pick up its new
        // content.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(path)));
        Lg.e("receiver scanner completed");
    }

    // 通过MediaScannerConnection更新相册
    private static void ScannerByMedia(Context context, String path) {
        // Passing null for the MIME type lets the scanner infer it from the file extension; no
        // completion callback is used.
        MediaScannerConnection.scanFile(context, new String[] { path }, null, null);
        Lg.e("media scanner completed");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any non-OK result is ignored and the album list stays open.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    //选择视频确定
                    if(data!=null){
                        // Passes the picker's result intent through unchanged, so the caller
                        // receives the chosen video's data.
                        setResult(RESULT_OK,data);
                    }else{
                        setResult(RESULT_OK);
                    }
                    finish();
                    break;
                case 1:
                    // 拍照成功请求
                    final String path = LocalImageHelper.getInstance().getCameraImgPath();
                    if (StringUtils.isEmpty(path)) {
                        Toast.makeText(this, "图片获取失败", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Lg.e("---返回路径----" + path);
                    final File file = new File(path);
                    if (!file.exists()) {
                        Toast.makeText(this, "图片获取失败", Toast.LENGTH_SHORT).show();
                    } else {
                        //处理图片并加入已选列表
                        new Thread() {
                            public void run() {
                                try {
                                    if (BaseActivity.baseActivity != null) {
                                        BaseActivity.baseActivity.showDialog("图片处理中...");
                                    }
                                } catch (Exception e) {
                                    Lg.e("--拍照异常-----"+e.getMessage());
                                }
                                transferImage(file);
                                Uri cameraUri = Uri.fromFile(file);
                                LocalFile localFile = new LocalFile();
                                localFile.setThumbnailUri(cameraUri.toString());
                                localFile.setOriginalUri(cameraUri.toString());
                                localFile.setPath(file.getAbsolutePath());
                                LocalImageHelper.getInstance().getCheckedItems().add(localFile);
                                LocalImageHelper.getInstance().setResultOk(true);

                                // Posts back to the main thread one second after processing, where
                                // the result is set, the dialog dismissed and the activity
                                // finished.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        setResult(RESULT_OK);
                                        if (BaseActivity.baseActivity != null) {
                                            BaseActivity.baseActivity.dismissDialog();
                                        }
                                        finish();
                                    }
                                }, 1000);

                            }
                        }.start();
                    }
                    break;
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onDestroy() {
        if (localAlbumActivity == this) {
            localAlbumActivity = null;
        }
        super.onDestroy();
    }

    /**
     * Inner class: its constructor writes the outer folderNames, which the item click handler and
     * getView both index by position.
     */
    public class FolderAdapter extends BaseAdapter {
        Map<String, List<LocalFile>> folders;
        Context context;
        DisplayImageOptions options;

        FolderAdapter(Context context, Map<String, List<LocalFile>> folders) {
            // Copied under the helper's lock, so a refresh running at the same time is seen
            // either not at all or complete.
            synchronized (helper) {
                // Shallow copy: the key order matches the source map, but the file lists inside
                // are the same objects as the helper's.
                this.folders = new LinkedHashMap<String, List<LocalFile>>(folders);
            }
            this.context = context;
            // Replaced on each construction, so names always match this adapter's snapshot.
            folderNames = new ArrayList<String>();
            options = new DisplayImageOptions.Builder().cacheInMemory(true)
                    .cacheOnDisk(false).considerExifParams(true)
                    .showImageForEmptyUri(R.drawable.dangkr_no_picture_small)
                    .showImageOnFail(R.drawable.dangkr_no_picture_small)
                    .showImageOnLoading(R.drawable.dangkr_no_picture_small)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .displayer(new SimpleBitmapDisplayer()).build();

            Iterator<Map.Entry<String, List<LocalFile>>> iter = this.folders.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, List<LocalFile>> entry = iter.next();
                String key = entry.getKey();
                folderNames.add(key);
            }

            // Descending by file count, since rhs is compared with lhs; Collections.sort is
            // stable, so folders A(5), B(12), C(5) come out as B, A, C with the tie kept in map
            // order.
            Collections.sort(folderNames, new Comparator<String>() {
                @Override
                public int compare(String lhs, String rhs) {
                    Integer leftValue = FolderAdapter.this.folders.get(lhs).size();
                    Integer rightRhs = FolderAdapter.this.folders.get(rhs).size();
                    return rightRhs.compareTo(leftValue);
                }
            });
        }
        @Override
        public int getCount() {
            // Matches folderNames.size(), so the footer position check in the click handler lines
            // up.
            return folders.size();
        }

        @Override
        public Object getItem(int position) {
            // Clicks are resolved through folderNames by position, not through getItem or
            // getItemId.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled view without a holder tag is inflated anew instead of reused.
            if (convertView == null || convertView.getTag() == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.item_albumfoler, null);

                holder.imageView = (ImageView) convertView
                        .findViewById(R.id.imageView);
                holder.textView = (TextView) convertView.findViewById(R.id.textview);
                convertView.setTag(holder);
                ViewUtils.relayoutViewHierarchy(convertView);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String key = folderNames.get(position);
            List<LocalImageHelper.LocalFile> fileList = this.folders.get(key);

            holder.textView.setText(key + "(" + fileList.size() + ")");
            // The folder's first file serves as the cover, shown through the options above with a
            // placeholder while loading, on failure or for an empty URI.
            if (fileList.size() > 0) {
                String imageUrl = fileList.get(0).getOriginalUri();
                ImageLoader.getInstance().displayImage(imageUrl,
                        new ImageViewAware(holder.imageView), options, null, null);
            }
            return convertView;
        }

        private class ViewHolder {
            ImageView imageView;
            TextView textView;
        }
    }

    /**
     * 旋转Bitmap
     *
     * @param bm
     *            原始Bitmap
     * @param degree
     *            旋转角度
     * @return 旋转后的Bitmap
     */
    public static Bitmap rotateBitmapByDegree(Bitmap bm, int degree) {
        // Rotates with a matrix; on OutOfMemoryError it returns the input unchanged, otherwise it
        // recycles the input, so callers must only use the returned bitmap. A 90 degree turn of
        // 2000x1500 gives 1500x2000.
        Lg.e("---旋转角度-----"+degree);
        Bitmap returnBm = null;
        // 根据旋转角度，生成旋转矩阵
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        try {
            // 将原始图片按照旋转矩阵进行旋转，并得到新的图片
            returnBm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
        }
        if (returnBm == null) {
            returnBm = bm;
        }
        if (bm != returnBm) {
            bm.recycle();
        }
        return returnBm;
    }
    @Override
    protected int getRightId() {
        // Layout for the header's right-hand control, whose clicks reach onRight.
        return R.layout.album_list_headright;
    }
    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.album_list_title);
    }

    /**
     * Blocks the camera when already-held plus checked images reach the maximum; with max 9,
     * current 4 and checked 5, 4 + 5 = 9 >= 9 shows the limit toast.
     */
    @Override
    protected void onRight(View v) {
        // 点击拍照，进入系统拍照
        if (LocalImageHelper.getInstance().getCurrentSize()
                + LocalImageHelper.getInstance().getCheckedItems().size() >= LocalImageHelper
                .getInstance().getMaxSize()) {
            Toast.makeText(this, "最多选择" + LocalImageHelper.getInstance().getMaxSize() + "张图片", Toast.LENGTH_SHORT).show();
        } else {
            Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The returned path is also kept by the helper, and onActivityResult reads it back
            // with getCameraImgPath for request code 1.
            String path = LocalImageHelper.getInstance().setCameraImgPath();
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(path)));

            startActivityForResult(openCameraIntent, 1);
        }
    }
}
