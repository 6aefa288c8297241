/*
 * Grid adapter for a multi-picture picker. Each LocalFile shows as a square thumbnail with a
 * delete button, followed by one trailing add cell while fewer than INT (30) files are held. A
 * delete removes the file through LocalImageHelper's shared instance, not through localFiles
 * directly, and then redraws. For remote uris, the path of the disk-cached copy is written back
 * into the LocalFile once loading completes.
 */
package com.talnolin.activities.mypet;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.melviren.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.talnolin.model.album.LocalImageHelper;
import com.talnolin.utils.Lg;
import com.talnolin.utils.ScreenUtils;

import java.io.File;
import java.util.List;

/**
 * 动态多张图片的适配器
 */
public class GridAdapter extends BaseAdapter {

    Context context;
    List<LocalImageHelper.LocalFile> localFiles;
    /**
     * Maximum number of pictures. Once the list reaches it, getCount stops adding the add cell.
     */
    public static final int INT = 30;
    int picWidth;

    public GridAdapter(Context context, List<LocalImageHelper.LocalFile> localFiles) {
        this.context = context;
        this.localFiles = localFiles;
        Lg.e("------适配器构造------");
    }

    @Override
    public int getCount() {
        int size;
        // Example: 5 files give 6 cells, the sixth being the add cell, while 30 files give exactly
        // 30 cells and no add cell.
        if (localFiles.size() < INT) {
            Lg.e("---getCount-+1--" + (localFiles.size() + 1));
            size = localFiles.size() + 1;
        } else {
            Lg.e("---getCount---" + localFiles.size());
            size = localFiles.size();
        }

        return size;
    }

    @Override
    public Object getItem(int position) {
        // Position localFiles.size() is the add cell and has no item behind it, so callers must
        // not ask for it here.
        return localFiles.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_new_records_pic_layout, null);
            holder = new ViewHolder(convertView);
            holder.del_pic_iv.setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // This branch runs only for the add cell, because getCount adds that extra position only
        // while size is below INT.
        if (position == localFiles.size()) { // 最后一条
            Lg.e("---position----" + position + "--size--" + localFiles.size());
            ImageLoader.getInstance().displayImage("drawable://2130838111", holder.pic_iv);
            holder.del_pic_iv.setVisibility(View.GONE);
            if (position == INT) {
                Lg.e("---position == 9---");
                holder.pic_iv.setVisibility(View.GONE);
            }
        } else {
            final LocalImageHelper.LocalFile localFile = localFiles.get(position);
            Lg.e("----LocalFile-----" + localFile.toString());
            // A recycled view may have been the add cell, so the delete button is made visible
            // again for every picture cell.
            holder.del_pic_iv.setVisibility(View.VISIBLE);
            holder.del_pic_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is captured when the view is bound. Since notifyDataSetChanged
                    // rebinds every view, each listener is replaced with one holding the current
                    // position.
                    LocalImageHelper.getInstance().remove(localFiles.get(position));
                    notifyDataSetChanged();
                }
            });
            // RGB_565 uses half the memory per pixel of ARGB_8888, and EXIF orientation is
            // honoured. Disk caching is what lets onLoadingComplete find the file afterwards.
            DisplayImageOptions options = new DisplayImageOptions.Builder()
                    .cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .considerExifParams(true)
                    .build();
            final String finalUri = localFile.getOriginalUri();
            ImageLoader.getInstance().displayImage(finalUri, holder.pic_iv, options,
                    new ImageLoadingListener() {
                        @Override
                        public void onLoadingStarted(String s, View view) {

                        }

                        @Override
                        public void onLoadingFailed(String s, View view, FailReason failReason) {

                        }

                        @Override
                        public void onLoadingComplete(String s, View view, Bitmap bitmap) {
                            // Only http uris are looked up in the disk cache, while local uris
                            // keep their path. The cached file's absolute path then becomes the
                            // LocalFile path, so getPath points at a file on the device.
                            if (finalUri.startsWith("http")) {
                                File file = ImageLoader.getInstance().getDiskCache().get(finalUri);
                                if (file.exists()) {
                                    String path = file.getAbsolutePath();
                                    localFile.setPath(path);
                                } else {
                                    Lg.e("---缓存的文件不存在-----");
                                }
                            }
                        }

                        @Override
                        public void onLoadingCancelled(String s, View view) {

                        }
                    });
        }
        return convertView;
    }

    public class ViewHolder {
        public ImageView pic_iv;
        public ImageView del_pic_iv;

        public ViewHolder(View v) {
            // The screen width minus 32dp is split into three square columns. For example, a
            // 1080px screen at 3x density gives (1080 - 96) / 3 = 328px per side.
            int pic_width = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(GridAdapter.this.context, 32)) / 3;
            pic_iv = (ImageView) v.findViewById(R.id.big_pic_iv);
            del_pic_iv = (ImageView) v.findViewById(R.id.del_pic_iv);
            pic_iv.setLayoutParams(new RelativeLayout.LayoutParams(pic_width, pic_width));
        }
    }
}
