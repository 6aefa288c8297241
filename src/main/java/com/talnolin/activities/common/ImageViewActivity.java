/*
 * Shows one image full screen by putting a new PhotoViewFragment, built from the launching
 * intent's "url" extra, into image_view_container.
 */
package com.talnolin.activities.common;

import android.os.Bundle;

import com.melviren.R;
import com.talnolin.activities.BaseActivity;
import com.torranex.ui.PhotoViewFragment;

/**
 * 全屏查看一张图片（店铺图标等），extra "url" 为图片地址；可缩放、保存，点击图片关闭。
 */
public class ImageViewActivity extends BaseActivity {

    @Override
    protected boolean requriedLogin() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_image_view);
        // PhotoViewFragment 只从构造参数取地址，重建后恢复的页面没有地址，所以每次都替换成新的
        String url = getIntent().getStringExtra("url");
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.image_view_container, new PhotoViewFragment(url))
                .commit();
    }
}
