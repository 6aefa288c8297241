/*
 * Wraps the system gallery, camera and crop screens, plus the bitmap work done after them. The
 * launchers only start an activity for result and return the file Uri the output will land in; the
 * caller's onActivityResult can turn a gallery Uri into a path with getAbsoluteImagePath. Camera
 * and crop files go into LocalImageHelper's temp directory. transferImage reads the EXIF rotation,
 * decodes with downsampling, rotates, recompresses toward 500 KB and overwrites the file; the
 * other helpers stand alone.
 */
package com.talnolin.model.album;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.talnolin.utils.Lg;
import com.talnolin.utils.SPUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具:相册选图、拍照、裁剪,以及图片的读取、旋转、缩放、压缩和保存。
 * 请求码:相册0,拍照1,裁剪由调用方指定
 */
public class ImageUtils {

    public static final int REQUEST_PHOTO = 0;
    public static final int REQUEST_CAMERA = 1;

    /**
     * 打开系统相册选一张图,结果回到activity的onActivityResult(请求码0)
     */
    public static void photo(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, REQUEST_PHOTO);
    }

    /**
     * 打开系统相机拍照(请求码1)
     *
     * @param path 照片保存路径,为空时由LocalImageHelper生成新路径(之后可从getCameraImgPath取得)
     * @return 照片文件的Uri
     */
    public static Uri Camera(Activity activity, String path) {
        // An empty path gets a new timestamped file in the temp directory, which is also recorded
        // as LocalImageHelper's camera path so it can be used after the result returns.
        if (TextUtils.isEmpty(path)) {
            path = LocalImageHelper.getInstance().setCameraImgPath();
        }
        Uri uri = Uri.fromFile(new File(path));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
        return uri;
    }

    /**
     * 打开系统裁剪
     *
     * @param aspectX aspectY 裁剪框宽高比,0为不限
     * @param outputX outputY 输出尺寸,0为不限
     * @return 裁剪结果文件的Uri
     */
    public static Uri cropImageUri(Activity activity, Uri uri, int aspectX, int aspectY, int outputX, int outputY,
                                   int requestCode) {
        File dir = LocalImageHelper.getInstance().getTempDir();
        dir.mkdirs();
        // The mkdirs call above lets this file be created on first use, and the timestamp keeps
        // successive crops from overwriting each other.
        Uri output = Uri.fromFile(new File(dir, "crop_" + System.currentTimeMillis() + ".jpg"));
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // The ratio and size extras are added only when both values are positive, so passing 0 for
        // either one drops that constraint.
        if (aspectX > 0 && aspectY > 0) {
            intent.putExtra("aspectX", aspectX);
            intent.putExtra("aspectY", aspectY);
        }
        if (outputX > 0 && outputY > 0) {
            intent.putExtra("outputX", outputX);
            intent.putExtra("outputY", outputY);
        }
        intent.putExtra("scale", true);
        // With return-data false, the crop is written to the EXTRA_OUTPUT Uri returned below
        // instead of being carried back in the result Intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        activity.startActivityForResult(intent, requestCode);
        return output;
    }

    /**
     * Uri对应的文件路径:媒体库的content Uri查DATA列,file Uri直接取路径
     */
    public static String getAbsoluteImagePath(Activity activity, Uri uri) {
        if (uri == null) {
            return null;
        }
        // Content Uris are resolved through the provider: the DATA column of the first row is
        // returned, or null if the query fails or has no rows. Any other scheme, such as the file
        // Uri built by Camera, falls through to getPath.
        if ("content".equals(uri.getScheme())) {
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = activity.getContentResolver().query(uri, proj, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    }
                } finally {
                    cursor.close();
                }
            }
            return null;
        }
        return uri.getPath();
    }

    /**
     * 旋转(按EXIF方向)并压缩图片,写回原文件。质量取设置里的"quality"(默认80),
     * 超过500KB时逐次降低质量
     *
     * @param reqWidth reqHeight 解码尺寸上限,为0时只对宽≥1920或高≥2560的图减半
     */
    public static void transferImage(File file, Context context, int reqWidth, int reqHeight) {
        if (!file.exists()) {
            return;
        }
        // The EXIF angle is read before anything is rewritten, because the re-encoded JPEG keeps
        // the rotation in its pixels rather than in a tag.
        int degree = getBitmapDegree(file.getAbsolutePath());
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without allocating pixels, so a sample
        // size can be chosen first.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (reqWidth > 0 && reqHeight > 0) {
            int sampleSize = 1;
            // Doubles the sample size while the halved image would still be at least the requested
            // size in both directions. Example: 4000x3000 with 1000x1000 gives 2, since
            // 4000/4=1000 passes but 3000/4=750 stops the loop, so the image decodes at 2000x1500.
            while (options.outWidth / (sampleSize * 2) >= reqWidth && options.outHeight / (sampleSize * 2) >= reqHeight) {
                sampleSize *= 2;
            }
            options.inSampleSize = sampleSize;
        } else if (options.outWidth >= 1920 || options.outHeight >= 2560) {
            options.inSampleSize = 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (bitmap == null) {
            return;
        }
        if (degree != 0) {
            bitmap = rotateBitmapByDegree(bitmap, degree);
        }
        int quality = (Integer) SPUtils.get(context, "quality", 80);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Because of integer division, the loop runs while the output is at least 501 KB (513024
        // bytes), lowering quality by 10 each time. From 80 it can drop to 70, 60 and so on down
        // to 10, where it stops even if the output is still larger.
        while (baos.size() / 1024 > 500 && quality > 10) {
            baos.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        bitmap.recycle();
        BufferedOutputStream bos = null;
        try {
            // Overwrites the source file in place; the logged quality and size are the values the
            // loop ended with.
            bos = new BufferedOutputStream(new FileOutputStream(file));
            bos.write(baos.toByteArray());
            bos.flush();
            Lg.e("---transferImage---" + file.getAbsolutePath() + "--quality--" + quality + "--" + baos.size() / 1024 + "KB");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 解码文件为Bitmap,失败时返回null
     */
    public static Bitmap getBitmapByFile(File file) {
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    /**
     * 等比缩小,使长边不超过maxSide(px);本来就不大于时原样返回
     */
    public static Bitmap zoomBitmap(Bitmap bitmap, double maxSide) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int longer = Math.max(width, height);
        // When the longer edge already fits within maxSide, the same object is returned, not a
        // copy.
        if (longer <= maxSide) {
            return bitmap;
        }
        // Both edges are scaled by maxSide/longer, rounded, and kept at least 1 px. Example:
        // 4000x3000 with maxSide 1000 gives ratio 0.25 and 1000x750, while 5000x2 gives 1000x1
        // instead of a zero height.
        double ratio = maxSide / longer;
        int newWidth = Math.max(1, (int) Math.round(width * ratio));
        int newHeight = Math.max(1, (int) Math.round(height * ratio));
        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    }

    /**
     * 读取图片EXIF里的旋转角度:0、90、180或270
     */
    public static int getBitmapDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            // A missing tag reads as ORIENTATION_NORMAL, and flip or transpose orientations also
            // fall to 0, so only plain rotations are handled.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 按角度旋转Bitmap;生成了新图时回收原图
     */
    public static Bitmap rotateBitmapByDegree(Bitmap bm, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        Bitmap returnBm = null;
        try {
            // Passing filter true smooths the rotated image. Out of memory is caught, so the
            // caller still gets the original bitmap, unrotated.
            returnBm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
        } catch (OutOfMemoryError e) {
            Lg.e("---旋转图片内存不足---");
        }
        if (returnBm == null) {
            return bm;
        }
        // createBitmap can return the source itself when no transform is needed, and recycling it
        // in that case would destroy the result.
        if (returnBm != bm) {
            bm.recycle();
        }
        return returnBm;
    }

    /**
     * 以JPEG原质量保存到 dir/fileName
     */
    public static void saveOriginalImage2SD(Bitmap bitmap, String dir, String fileName) throws IOException {
        File folder = new File(dir);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // The stream is closed in finally even if compress throws; an existing file with that name
        // is overwritten.
        FileOutputStream fos = new FileOutputStream(new File(folder, fileName));
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
        } finally {
            fos.close();
        }
    }

    /**
     * 通知媒体库扫描该文件,使其出现在相册中
     */
    public static void scanPhoto(Context context, String path) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
    }
}
