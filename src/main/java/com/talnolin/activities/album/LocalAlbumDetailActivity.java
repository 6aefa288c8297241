/*
 * Looks up one folder's images in LocalImageHelper by the name given in the intent and shows them
 * in a grid whose checkboxes mirror the helper's checked list. Taps add files to that list or
 * remove them, capped so the helper's current size plus the files checked here stays within its
 * maximum, and the right-hand title button shows the running count. A copy of the list taken on
 * entry is written back in finish unless the done button set isCompleted first.
 */
package com.talnolin.activities.album;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;

import com.melviren.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.talnolin.base.BaseActivityLB;
import com.talnolin.base.CommonAdapter;
import com.talnolin.base.ViewHolder;
import com.talnolin.model.album.LocalImageHelper;
import com.talnolin.model.album.LocalImageHelper.LocalFile;
import com.talnolin.utils.Lg;
import com.talnolin.utils.T;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册文件夹详情：显示一个文件夹里的图片，勾选的图片直接记入 LocalImageHelper 的已选列表，
 * 最多可选张数由调用页通过 LocalImageHelper.setMaxSize 设定。点"完成"以 RESULT_OK（不带数据）返回，
 * 直接返回则撤销本页的勾选。
 */
public class LocalAlbumDetailActivity extends BaseActivityLB {

    private GridView mGridView;
    private LocalImageHelper helper;
    private String folderName;
    private List<LocalFile> folder;
    private List<LocalFile> checkedItems;
    /**
     * 进入本页时的已选列表，取消返回时恢复
     */
    private List<LocalFile> checkedBackup;
    private boolean isCompleted;
    private DisplayImageOptions options;

    @Override
    protected Object setTitle() {
        return folderName;
    }

    @Override
    protected int getContentView() {
        return R.layout.act_local_album_detail;
    }

    @Override
    public void initView() {
        intent = getIntent();
        folderName = intent.getStringExtra("local_folder_name");
        helper = LocalImageHelper.getInstance();
        folder = helper.getFolder(folderName);
        // An unknown folder name shows an empty grid instead of failing.
        if (folder == null) {
            folder = new ArrayList<LocalFile>();
        }
        checkedItems = helper.getCheckedItems();
        // checkedBackup is a separate copy, so the edits to checkedItems below do not reach it.
        checkedBackup = new ArrayList<LocalFile>(checkedItems);
        mGridView = (GridView) findViewById(R.id.album_detail_gv);

        // Memory cache only, EXIF rotation applied, and RGB_565 uses 2 bytes per pixel instead of
        // 4 for ARGB_8888, halving thumbnail memory.
        options = new DisplayImageOptions.Builder().cacheInMemory(true)
                .cacheOnDisk(false).considerExifParams(true)
                .showImageForEmptyUri(R.drawable.dangkr_no_picture_small)
                .showImageOnFail(R.drawable.dangkr_no_picture_small)
                .showImageOnLoading(R.drawable.dangkr_no_picture_small)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new SimpleBitmapDisplayer()).build();

        mGridView.setAdapter(new CommonAdapter<LocalFile>(this, folder, R.layout.item_album_detail) {
            @Override
            public void convert(ViewHolder holder, LocalFile item) {
                ImageView imageView = holder.getView(R.id.album_detail_iv);
                CheckBox checkBox = holder.getView(R.id.album_detail_cb);
                ImageLoader.getInstance().displayImage(item.getOriginalUri(),
                        new ImageViewAware(imageView), options, null, null);
                // Cells may be reused, so the checkbox is recomputed from the checked list on
                // every bind.
                checkBox.setChecked(indexOfChecked(item) != -1);
            }
        });
        refreshCount();
    }

    @Override
    public void setListener() {
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LocalFile file = folder.get(position);
                CheckBox checkBox = (CheckBox) view.findViewById(R.id.album_detail_cb);
                // A checked file is removed; otherwise the limit counts helper.getCurrentSize()
                // plus the files checked here, e.g. 3 + 6 with a maximum of 9 refuses the tap.
                int index = indexOfChecked(file);
                if (index != -1) {
                    checkedItems.remove(index);
                    checkBox.setChecked(false);
                } else if (helper.getCurrentSize() + checkedItems.size() >= helper.getMaxSize()) {
                    T.show("最多选择" + helper.getMaxSize() + "张图片");
                } else {
                    checkedItems.add(file);
                    checkBox.setChecked(true);
                }
                refreshCount();
            }
        });
    }

    @Override
    public void getJSONByRequest(boolean isRefresh) {
    }

    private void refreshCount() {
        // Rebuilt after every change so the label reads current/max, e.g. four selected of nine
        // shows "完成(4/9)"; setting isCompleted before finish() keeps the selection, because finish
        // restores the backup only while it is false.
        clickRight_tv("完成(" + (helper.getCurrentSize() + checkedItems.size()) + "/" + helper.getMaxSize() + ")", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Lg.e("----已选图片----" + checkedItems.size());
                isCompleted = true;
                helper.setResultOk(true);
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    /**
     * 相册每次打开都会重新扫描，同一张图片可能是新的 LocalFile 对象，所以按路径比较
     */
    private int indexOfChecked(LocalFile file) {
        for (int i = 0; i < checkedItems.size(); i++) {
            LocalFile checked = checkedItems.get(i);
            // Matches by identity, or by equal path when the checked file has a non-empty path; a
            // checked file without a path matches only itself.
            if (checked == file || (!TextUtils.isEmpty(checked.getPath()) && checked.getPath().equals(file.getPath()))) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public void finish() {
        // A back press also ends here through finish, so leaving without pressing done undoes this
        // visit's changes to the shared list in place.
        if (!isCompleted) {
            // 未点完成：恢复进入时的已选列表
            checkedItems.clear();
            checkedItems.addAll(checkedBackup);
        }
        super.finish();
    }
}
