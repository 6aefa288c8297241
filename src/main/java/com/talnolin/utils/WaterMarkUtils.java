/*
 * Draws a text or image watermark onto a copy of a bitmap and writes the result to a file. Every
 * public method funnels into the private addWaterMark, which picks addCharMark or addPicMark by
 * type. Each of those copies the source onto a new ARGB_8888 bitmap, places the mark with
 * getMarkPos and hands the result to save. The result is null for a missing or recycled source or
 * mark. It is "" for empty text, running out of memory or a failed write, and otherwise it is the
 * output path as given.
 */
package com.talnolin.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.talnolin.model.album.ImageUtils;

import java.io.File;
import java.io.IOException;

public class WaterMarkUtils {

    /**
     * Position codes are added together, a vertical part plus a horizontal part, so POS_TOP +
     * POS_RIGHT = 70. Every sum that the switch in getMarkPos uses is distinct.
     */
    public static final int POS_LEFT = 11;
    public static final int POS_MIDDLE = 20;
    public static final int POS_RIGHT = 30;

    public static final int POS_TOP = 40;

    public static final int POS_BOTTOM = 55;

    /**
     * Chooses which private drawer addWaterMark calls.
     */
    public static final int TYPE_PIC = 1;
    public static final int TYPE_CHAR = 2;

    public static String addWaterMark(Bitmap bitmap, Bitmap mark, int alpha,
                                      int posType, String outPutUrl) {
        // An empty output path is replaced by "empty", which save resolves as a file of that name
        // in the working directory.
        return addWaterMark(bitmap, mark, "",alpha,0,0,
                TYPE_PIC, posType, StringUtils.isEmpty(outPutUrl) ? "empty" : outPutUrl);
    }

    /**
     * @param bitmapPath 原图地址
     * @param text 水印文字
     * @param alpha 0～255 透明度
     * @param color 字体颜色
     * @param size 字体大小
     * @param posType POS_LEFT, POS_MIDDLE, POS_RITHT
     * @param outPutUrl 生成图片地址
     * @return 原图无效时返回null，否则返回生成图片地址（未能写入时返回空字符串）
     */
    public static String addCharWaterMark(String bitmapPath, String text, int alpha,
                                          int color, int size, int posType, String outPutUrl) {
        String outPathNotNull =  StringUtils.isEmpty(outPutUrl) ? "empty" : outPutUrl;
        // loadImageSync blocks until the image is loaded, so the load runs on the calling thread.
        return addWaterMark(ImageLoader.getInstance().loadImageSync(bitmapPath),
                null, text, alpha,color,size,TYPE_CHAR,
                posType, outPathNotNull);
    }

    public static String addImageWaterMark(String bitmapPath, String markPath, int alpha,
                                           int posType) {
        // The output path is bitmapPath itself, so the marked image is written back to the source
        // location.
        return addWaterMark(ImageLoader.getInstance().loadImageSync(bitmapPath),
                ImageLoader.getInstance().loadImageSync(markPath),"",alpha,0,0,
                TYPE_PIC, posType, bitmapPath);
    }

    /**
     * @param bitmap 原bitmap
     * @param text 水印文字
     * @param alpha 0～255 透明度
     * @param color 字体颜色
     * @param size 字体大小
     * @param posType POS_LEFT, POS_MIDDLE, POS_RITHT
     * @param outPutUrl 生成图片地址
     * @return 原图无效时返回null，否则返回生成图片地址（未能写入时返回空字符串）
     */
    public static String addWaterMark(Bitmap bitmap, String text, int alpha,
                                      int color, int size, int posType, String outPutUrl) {
        return addWaterMark(bitmap, null, text, alpha,color,size,TYPE_CHAR,
                posType, StringUtils.isEmpty(outPutUrl) ? "empty" : outPutUrl);
    }

    /** 此方法不对外开放，用户调用内部分调用方法 */
    private static String addWaterMark(Bitmap bitmap, Bitmap mark, String text, int alpha,
                                       int color, int size, int markType,
                                       int posType, String outPutUrl) {
        String returnPath = null;
        // Any markType other than the two TYPE_ values leaves the result null.
        switch (markType) {
            case TYPE_PIC:
                returnPath = addPicMark(bitmap, mark, alpha, posType, outPutUrl);
                break;
            case TYPE_CHAR:
                returnPath = addCharMark(bitmap, text, alpha, color, size, posType, outPutUrl);
                break;
        }

        return returnPath;
    }

    private static String addCharMark(Bitmap sourceBitmap, String text, int alpha,
                                      int color, int size, int posType, String markPath) {
        if (sourceBitmap == null || sourceBitmap.isRecycled()) {
            return null;
        }
        // Empty text returns "" before any bitmap is made.
        if (StringUtils.isEmpty(text)) {
            return "";
        }

        // w and h set both the size of the copy and the wrap width of the layout.
        final int w = sourceBitmap.getWidth();
        final int h = sourceBitmap.getHeight();

        Typeface font = Typeface.create("宋体", Typeface.NORMAL);
        TextPaint textPaint = new TextPaint();
        textPaint.setColor(color);
        textPaint.setAlpha(alpha);
        textPaint.setTypeface(font);
        textPaint.setTextSize(size);

        // The layout wraps the text to the image width but is used only for its height; drawText
        // below still draws a single line.
        StaticLayout layout = new StaticLayout(text, textPaint, w,
                Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
        try {
            Bitmap bitmap = Bitmap.createBitmap(w, h,
                    Bitmap.Config.ARGB_8888);// 创建一个新的和SRC长度宽度一样的位图
            Canvas cv = new Canvas(bitmap);
            cv.drawBitmap(sourceBitmap, 0, 0, null);// 在0，0坐标开始画入src
            // measureText gives the drawn width of the text, not the wrap width w given above.
            int markWidth = (int) Math.ceil(textPaint.measureText(text));
            int markHeight = layout.getHeight();


            final int[] pos = getMarkPos(w, h, markWidth, markHeight,
                    posType);// 获取水印的位置

            // drawText takes a baseline and ascent() is negative, so subtracting it puts the top
            // of the text at pos[1]. For example, pos[1] = 690 with an ascent of -30 puts the
            // baseline at 720.
            cv.drawText(text, pos[0], pos[1] - textPaint.ascent(), textPaint);

            cv.save(Canvas.ALL_SAVE_FLAG);// 保存

            cv.restore();
            return save(bitmap, markPath);
        } catch (OutOfMemoryError e) {
            // Running out of memory is only logged; the method then returns "".
            Log.i("OutOfMemoryError", "out of memory, clearing mem cache");
        }
        return "";
    }

    private static String addPicMark(Bitmap sourceBitmap, Bitmap markBitmap,
                                     int alpha, int posType, String markPath) {

        // The source is checked before the mark, so a bad source gives null even when the mark is
        // also bad.
        if (sourceBitmap == null || sourceBitmap.isRecycled()) {
            return null;
        }

        final int w = sourceBitmap.getWidth();

        final int h = sourceBitmap.getHeight();
        try {
            Bitmap retBitmap = Bitmap.createBitmap(w, h,
                    Bitmap.Config.ARGB_8888);// 创建一个新的和SRC长度宽度一样的位图
            Canvas cv = new Canvas(retBitmap);
            cv.drawBitmap(sourceBitmap, 0, 0, null);// 在0，0坐标开始画入src

            Paint paint = new Paint();
            // A missing or recycled mark returns null, after the copy bitmap has already been
            // allocated.
            if (markBitmap == null || markBitmap.isRecycled()) {
                return null;
            }
            int markWidth = markBitmap.getWidth();
            int markHeight = markBitmap.getHeight();

            // alpha, from 0 to 255, scales the mark's opacity through the paint used to draw it.
            paint.setAlpha(alpha);

            final int[] pos = getMarkPos(w, h, markWidth, markHeight,
                    posType);// 获取水印的位置

            cv.drawBitmap(markBitmap, pos[0], pos[1], paint);// 在计算出的位置画入水印

            cv.save(Canvas.ALL_SAVE_FLAG);// 保存

            cv.restore();
            return save(retBitmap, markPath);
        } catch (OutOfMemoryError e) {
            Log.i("OutOfMemoryError", "out of memory, clearing mem cache");
        }
        return "";
    }

    /** Writes the marked bitmap to the output path and returns that path, or "" when it can't be written. */
    private static String save(Bitmap bitmap, String outPutUrl) {
        // The absolute form gives a bare name such as "empty" a parent folder; without it
        // getParent would return null.
        File out = new File(outPutUrl).getAbsoluteFile();
        try {
            ImageUtils.saveOriginalImage2SD(bitmap, out.getParent(), out.getName());
            // The path is returned as it was passed in, not in its absolute form.
            return outPutUrl;
        } catch (IOException e) {
            Log.i("IOException", "watermark not saved to " + outPutUrl);
            return "";
        }
    }

    private static int[] getMarkPos(int sourceWidth, int sourceHeight, int markWidth,
                                    int markHeight, int posType) {
        int[] markPos = new int[2];
        int padding = 10;
        // A mark that is not smaller than the source in both width and height stays at (0, 0). So
        // does any code the switch lacks, such as POS_TOP or POS_BOTTOM alone.
        if (sourceWidth > markWidth && sourceHeight > markHeight) {
            switch (posType) {
                // POS_LEFT and POS_RIGHT on their own sit at the bottom, the same as their
                // POS_BOTTOM sums.
                case POS_LEFT:
                    markPos[0] = padding;
                    markPos[1] = sourceHeight - padding - markHeight;
                    break;
                case POS_RIGHT:
                    markPos[0] = sourceWidth - markWidth - padding;
                    markPos[1] = sourceHeight - padding - markHeight;
                    break;
                case POS_TOP + POS_LEFT:
                    markPos[0] = padding;
                    markPos[1] = padding;

                    break;
                case POS_TOP + POS_MIDDLE:
                    // Centring uses integer halves, so a source 1000 wide and a mark 201 wide give
                    // x = 500 - 100 = 400.
                    markPos[0] = sourceWidth / 2 - markWidth / 2;
                    markPos[1] = padding;
                    break;
                case POS_TOP + POS_RIGHT:
                    markPos[0] = sourceWidth - markWidth - padding;
                    markPos[1] = padding;
                    break;
                case POS_BOTTOM + POS_LEFT:
                    markPos[0] = padding;
                    markPos[1] = sourceHeight - padding - markHeight;
                    break;
                case POS_BOTTOM + POS_MIDDLE:
                    markPos[0] = sourceWidth / 2 - markWidth / 2;
                    markPos[1] = sourceHeight - padding - markHeight;
                    break;
                // For example, a 1000x800 source and a 200x100 mark give x = 1000 - 200 - 10 = 790
                // and y = 800 - 10 - 100 = 690.
                case POS_BOTTOM + POS_RIGHT:
                    markPos[0] = sourceWidth - markWidth - padding;
                    markPos[1] = sourceHeight - padding - markHeight;
                    break;
                case POS_MIDDLE:
                    markPos[0] = sourceWidth / 2 - markWidth / 2;
                    markPos[1] = sourceHeight / 2 - markHeight / 2;
                    break;
                case POS_MIDDLE + POS_LEFT:
                    markPos[0] = padding;
                    markPos[1] = sourceHeight / 2 - markHeight / 2;
                    break;
                case POS_MIDDLE + POS_RIGHT:
                    markPos[0] = sourceWidth - markWidth - padding;
                    markPos[1] = sourceHeight / 2 - markHeight / 2;
                    break;

            }
        }
        return markPos;
    }

}
