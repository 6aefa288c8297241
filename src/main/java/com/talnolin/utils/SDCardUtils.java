/*
 * Builds folders and files under the external-storage root and deletes them. filenameTemp is read
 * once when the class loads. mkFile goes through mkdir(), so every file it makes lands in the
 * default folder. delFile walks directories depth-first.
 */
package com.talnolin.utils;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

/**
 * 获得SD卡根目录地址,作为静态变量
 *
 */
public class SDCardUtils {

    /**
     * This is a static final, so it is fixed when the class loads and a later change of storage
     * root is not seen here.
     */
    public static final String filenameTemp = Environment.getExternalStorageDirectory().getAbsolutePath();

    /**
     * 判断SD卡是否存在
     */
    public static boolean isSDCardExist() {
        String state = Environment.getExternalStorageState();
        // Only a read-write mount counts; a read-only mount returns false.
        return state.equals(Environment.MEDIA_MOUNTED);
    }

    public static File mkdir() {
        return mkdir(null);
    }

    /**
     * 创建文件夹：路径为sdcard根目录下的，youchongguanjia
     *
     * @param folderName 文件夹名字
     * @return 返回文件夹对象
     */
    public static File mkdir(String folderName) {
        // A non-empty folderName is appended to the root as it is, so it needs its own leading
        // separator: "/pics" gives root + "/pics".
        File file = new File(filenameTemp + (TextUtils.isEmpty(folderName) ? "/youchongguanjia" : folderName));
        if (!file.exists()) {
            try {
                file.mkdirs();
            } catch (Exception e) {
                // A failure is only logged and the File is returned either way, so callers cannot
                // rely on the folder existing.
                Lg.e("-----mkdir()异常----" + e.getMessage());
            }
        }
        return file;
    }

    public static File mkFile() {
        return mkFile(null);
    }

    /**
     * 创建sd卡/youchongguanjia文件夹下的文件
     *
     * @param fileName 文件名字
     * @return 返回文件对象
     */
    public static File mkFile(String fileName) {
        String time = TimeUtils.getyyyyMMddHHmmss(System.currentTimeMillis()) + ".jpg";
        // Without a name, the file is called yyyyMMddHHmmss.jpg from the current time, and it
        // always sits inside the default folder.
        File file = new File(mkdir().getAbsolutePath() + File.separator + (!TextUtils.isEmpty(fileName) ? fileName : time));
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (Exception e) {
                Lg.e("-----mkFile()异常----" + e.getMessage());
            }
        }
        return file;
    }

    public static void delFile(File file) {
        // The one-argument form empties folders but keeps them.
        delFile(file, false);
    }

    /**
     * 删除指定路径文件夹或文件夹中的文件
     *
     * @param file      文件或文件夹
     * @param isDelFile 删除文件夹本身
     */
    public static void delFile(File file, boolean isDelFile) {
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File[] files = file.listFiles();
                // listFiles gives null when a directory can't be listed, and that case is handled
                // the same as an empty one.
                if (files == null || files.length == 0) {
                    if (isDelFile) {
                        file.delete();
                    }
                    return;
                }
                // Children are deleted with the same isDelFile, so nested folders are emptied but
                // kept only when it is false.
                for (File f : files) {
                    delFile(f, isDelFile);
                }
                if (isDelFile) {
                    file.delete();
                }
            }
        }
    }
}
