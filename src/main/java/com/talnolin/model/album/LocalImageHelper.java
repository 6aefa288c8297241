/*
 * Scans MediaStore for images and videos and keeps the results, together with the current
 * selection, in one process-wide instance shared by the picker pages. initImage must run first,
 * off the main thread, to fill the folder map, the path list and sysVideoList; until then these
 * are empty or null. Pages read folders through getFolderMap or getFolder and add or remove
 * LocalFile entries in the checked list. They call clear before each new selection and setMaxSize
 * after it. The class also owns the temp directory used for camera and crop files.
 */
package com.talnolin.model.album;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.talnolin.base.App;
import com.talnolin.utils.Lg;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 本地相册:经MediaStore读出设备上的图片(按所在文件夹分组)和视频,
 * 并保存本次已选的图片、可选上限和拍照的文件路径。单例,各选图页面共用。
 */
public class LocalImageHelper {

    private static LocalImageHelper instance;

    /**
     * 设备上的视频,initImage后可用
     */
    public static List<LocalFile> sysVideoList;

    /**
     * 为true时initImage不再扫描;置为false可强制重新扫描
     */
    public boolean isRunning = false;

    /**
     * 扫描到的全部图片路径
     */
    public List<String> paths = new ArrayList<String>();

    private final Context context;
    /**
     * Maps a folder name to its images; the LinkedHashMap keeps folders in the order their newest
     * image appeared in the scan.
     */
    private final Map<String, List<LocalFile>> folderMap = new LinkedHashMap<String, List<LocalFile>>();
    /**
     * The selection shared between pages; contains and remove rely on LocalFile.equals, which
     * compares only originalUri.
     */
    private final List<LocalFile> checkedItems = new ArrayList<LocalFile>();
    /** The limit of a screen that sets none. */
    private static final int DEFAULT_MAX_SIZE = 9;
    private int maxSize = DEFAULT_MAX_SIZE;
    private int currentSize;
    private boolean resultOk;
    private String cameraImgPath;

    private LocalImageHelper(Context context) {
        this.context = context;
    }

    public static synchronized LocalImageHelper getInstance() {
        if (instance == null) {
            // Created on first use from App.getInstance(); the context is kept for content queries
            // and cache directories.
            instance = new LocalImageHelper(App.getInstance());
        }
        return instance;
    }

    /**
     * 扫描设备上的图片和视频。会阻塞,应在子线程调用
     */
    public synchronized void initImage() {
        // Also stops repeat scans; initImage never clears this flag itself.
        if (isRunning) {
            return;
        }
        isRunning = true;

        // Results go into local collections first and replace folderMap and paths only after the
        // cursor has been read, so a scan never adds to stale entries from an earlier one.
        Map<String, List<LocalFile>> folders = new LinkedHashMap<String, List<LocalFile>>();
        List<String> imagePaths = new ArrayList<String>();
        String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME};
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                columns, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(1);
                    // Rows with no path, a missing or empty file, or a path already seen are
                    // skipped; the duplicate check is a linear scan of imagePaths.
                    File file = path == null ? null : new File(path);
                    // Entries whose file was deleted since the last media scan are skipped.
                    if (file == null || !file.exists() || file.length() == 0 || imagePaths.contains(path)) {
                        continue;
                    }
                    String folder = cursor.getString(2);
                    // When the provider gives no bucket name, the name of the parent directory is
                    // used, or an empty string if there is no parent.
                    if (folder == null) {
                        folder = file.getParentFile() != null ? file.getParentFile().getName() : "";
                    }
                    // The content Uri is built from _ID; for example, id 42 gives
                    // EXTERNAL_CONTENT_URI followed by /42. It is used as both the original and
                    // the thumbnail Uri.
                    String uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            cursor.getLong(0)).toString();
                    LocalFile localFile = new LocalFile();
                    localFile.setOriginalUri(uri);
                    localFile.setThumbnailUri(uri);
                    localFile.setPath(path);
                    List<LocalFile> files = folders.get(folder);
                    if (files == null) {
                        files = new ArrayList<LocalFile>();
                        folders.put(folder, files);
                    }
                    files.add(localFile);
                    imagePaths.add(path);
                }
            } finally {
                cursor.close();
            }
        }
        folderMap.clear();
        folderMap.putAll(folders);
        paths.clear();
        paths.addAll(imagePaths);
        // Videos are rescanned along with every image scan, and the log line counts all three
        // results.
        sysVideoList = queryVideos();
        Lg.e("---本地图片---" + paths.size() + "---文件夹---" + folderMap.size() + "---视频---" + sysVideoList.size());
    }

    private List<LocalFile> queryVideos() {
        List<LocalFile> videos = new ArrayList<LocalFile>();
        String[] columns = {MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA};
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                columns, null, null, MediaStore.Video.Media.DATE_MODIFIED + " DESC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String path = cursor.getString(1);
                    // A video only needs a non-null path to an existing file; unlike images, empty
                    // files and duplicate paths are kept.
                    if (path == null || !new File(path).exists()) {
                        continue;
                    }
                    String uri = ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                            cursor.getLong(0)).toString();
                    LocalFile localFile = new LocalFile();
                    localFile.setOriginalUri(uri);
                    localFile.setThumbnailUri(uri);
                    localFile.setPath(path);
                    videos.add(localFile);
                }
            } finally {
                cursor.close();
            }
        }
        return videos;
    }

    /**
     * 文件夹名 -> 该文件夹里的图片(新的在前)
     */
    public Map<String, List<LocalFile>> getFolderMap() {
        // Returns the live map rather than a copy, and its contents change on the next scan.
        return folderMap;
    }

    /**
     * Returns null for a folder name that was not in the last scan.
     */
    public List<LocalFile> getFolder(String folder) {
        return folderMap.get(folder);
    }

    /**
     * 已选的图片,可直接增删
     */
    public List<LocalFile> getCheckedItems() {
        return checkedItems;
    }

    /**
     * Removes the first entry with the same originalUri, so an object from a newer scan still
     * matches.
     */
    public void remove(LocalFile file) {
        checkedItems.remove(file);
    }

    /**
     * 清空已选图片,重新开始一次选择;上限回到默认,要别的上限的页面在此之后设定
     */
    public void clear() {
        checkedItems.clear();
        maxSize = DEFAULT_MAX_SIZE;
        // Also resets currentSize and resultOk, so no state from the previous selection carries
        // over.
        currentSize = 0;
        resultOk = false;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    /**
     * 页面上已有、不在已选列表里的图片数,与已选数一起不能超过上限
     */
    public int getCurrentSize() {
        return currentSize;
    }

    /**
     * 选图确定后置为true
     */
    public void setResultOk(boolean resultOk) {
        this.resultOk = resultOk;
    }

    /**
     * 生成新的拍照文件路径并记下
     */
    public String setCameraImgPath() {
        File dir = getTempDir();
        dir.mkdirs();
        // Each call makes a new timestamped name and replaces the recorded path; the file itself
        // is created later by the camera.
        cameraImgPath = new File(dir, "camera_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
        return cameraImgPath;
    }

    public String getCameraImgPath() {
        return cameraImgPath;
    }

    /**
     * 删除拍照和裁剪留下的临时文件
     */
    public void delTmepFile() {
        // listFiles returns null when the directory does not exist, and that case is skipped. Only
        // direct children are deleted, and failed deletes are ignored.
        File[] files = getTempDir().listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /**
     * 拍照和裁剪的临时文件目录
     */
    File getTempDir() {
        // The external cache is null when external storage is unavailable, so the internal cache
        // directory is used in that case.
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        return new File(base, "album_temp");
    }

    /**
     * One image or video from MediaStore: its content Uri, stored twice as original and thumbnail,
     * and its file path.
     */
    public static class LocalFile {
        private String originalUri;
        private String thumbnailUri;
        private String path;

        public String getOriginalUri() {
            return originalUri;
        }

        public void setOriginalUri(String originalUri) {
            this.originalUri = originalUri;
        }

        public String getThumbnailUri() {
            return thumbnailUri;
        }

        public void setThumbnailUri(String thumbnailUri) {
            this.thumbnailUri = thumbnailUri;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        /**
         * 同一张图(originalUri相同)即相等,重新扫描得到的对象也能与已选的对上
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof LocalFile)) {
                return false;
            }
            LocalFile other = (LocalFile) o;
            return originalUri == null ? other.originalUri == null : originalUri.equals(other.originalUri);
        }

        @Override
        public int hashCode() {
            // The hash uses originalUri alone to match equals, so a LocalFile works as a map key
            // or set element.
            return originalUri == null ? 0 : originalUri.hashCode();
        }

        @Override
        public String toString() {
            return "LocalFile{" +
                    "originalUri='" + originalUri + '\'' +
                    ", thumbnailUri='" + thumbnailUri + '\'' +
                    ", path='" + path + '\'' +
                    '}';
        }
    }
}
