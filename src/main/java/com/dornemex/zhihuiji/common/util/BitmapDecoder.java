/*
 * Decodes images from streams or file paths into bitmaps shrunk toward a requested size, and
 * starts background loads into an ImageView. Both decode paths make two passes. A bounds-only
 * decode fills options.outWidth and outHeight, calculateSampleSize turns them into an
 * inSampleSize, and a full decode then uses it. The display overloads fill a missing placeholder
 * or scale type with null. They pass the path and sizes as strings to a new BitmapLoadTask.
 */
package com.dornemex.zhihuiji.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片处理工具类
 */
public final class BitmapDecoder {

    /**
     * 根据给的高宽信息，进行等比压缩
     * @param options BitmapFactory.Options对象
     * @param reqWidth 请求宽度
     * @param reqHeight 请求高度
     * @return 计算好的比率
     */
    private static int calculateSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // The ratio comes from the shorter side: height for a landscape image, otherwise width.
        // Example: 4000x3000 requested as 800x600 gives 3000/600 = 5.0, so 5. The decoder may
        // round that down to a power of two. A long thin image such as 1000x100 requested as
        // 500x500 gives round(0.2) = 0, which BitmapFactory treats like 1.
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;

        // When neither side exceeds the request, the sample size stays 1 and the image decodes at
        // full size. A failed bounds decode leaves outWidth and outHeight at -1, which also lands
        // here.
        if (height > reqHeight || width > reqWidth) {
            if (width > height) {
                inSampleSize = Math.round((float) height / reqHeight);
            } else {
                inSampleSize = Math.round((float) width / reqWidth);
            }
        }

        return inSampleSize;
    }

    /**
     * 将输入流中的图片按请求的高宽压缩后返回<br>
     * STEP1：先只取出图片的高宽，这个时候返回的bitmap为null <br>
     * STEP2：根据给的高宽信息，进行等比压缩 <br>
     * STEP3：利用高宽信息和压缩比，压缩照片并返回 <br>
     */
    public static Bitmap decodeStream(InputStream is, int reqWidth, int reqHeight) {
        // The whole stream is buffered in memory because its bytes are decoded twice and a stream
        // cannot be read a second time.
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        byte[] data = null;
        try {
            data = readStream(is);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (data == null) {
            return null;
        }
        // Bounds-only pass: it allocates no pixels and only fills the size fields.
        BitmapFactory.decodeByteArray(data, 0, data.length, options);
        options.inSampleSize = BitmapDecoder.calculateSampleSize(options, reqWidth, reqHeight);
        // This flag must be cleared, or the second decode would again return no bitmap.
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeByteArray(data, 0, data.length, options);
    }

    /**
     * 将stream中数据读取出
     */
    private static byte[] readStream(InputStream inStream) throws IOException {
        ByteArrayOutputStream outSteam = new ByteArrayOutputStream();
        // 跟ByteArrayOutputStream配合使用
        byte[] buffer = new byte[1024];
        // Copies in 1024-byte chunks until read returns -1; the byte array grows to the full image
        // size.
        int len = -1;
        // 从输入流读取数据到buffer
        while ((len = inStream.read(buffer)) != -1) {
            // 将buffer中的数据写入输出流
            outSteam.write(buffer, 0, len);
        }
        outSteam.close();
        inStream.close();
        return outSteam.toByteArray();
    }

    /**
     * 返回已经压缩过的图片
     */
    public static Bitmap decodeFile(String imagePath, int reqWidth, int reqHeight) {
        // 首先不加载图片,仅获取图片尺寸
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // A path that cannot be decoded leaves the bounds at -1 and the sample size at 1. The
        // second decodeFile then returns null instead of throwing.
        options.inJustDecodeBounds = true;
        // 当inJustDecodeBounds设为true时,BitmapFactory.decodeFile并不分配空间,
        // 但可计算出原始图片的长度和宽度
        BitmapFactory.decodeFile(imagePath, options);

        // 计算inSampleSize的大小
        options.inSampleSize = BitmapDecoder.calculateSampleSize(options, reqWidth, reqHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(imagePath, options);
    }

    /**
     * 异步加载并显示图片
     * 
     * @param imageView 图片视图
     * @param path 图片路径或URI
     * @param reqWidth 请求宽度
     * @param reqHeight 请求高度
     */
    public static void display(ImageView imageView, String path, int reqWidth, int reqHeight) {
        // Without a placeholder, a failed load leaves the view with no image.
        display(imageView, path, reqWidth, reqHeight, null, null);
    }

    /**
     * 异步加载并显示图片，并指定加载失败情况下的默认图片
     * 
     * @param imageView 图片视图
     * @param path 图片路径或URI
     * @param reqWidth 请求宽度
     * @param reqHeight 请求高度
     * @param placeholder 缺省时的默认图片
     */
    public static void display(ImageView imageView, String path, int reqWidth, int reqHeight, Drawable placeholder) {
        display(imageView, path, reqWidth, reqHeight, placeholder, null);
    }

    /**
     * 异步加载并显示图片，并指定加载失败情况下的默认图片
     * 
     * @param imageView 图片视图
     * @param path 图片路径或URI
     * @param reqWidth 请求宽度
     * @param reqHeight 请求高度
     * @param placeholder 缺省时的默认图片
     * @param successScaleType 加载成功时的缩放模式，为null时保持原样
     */
    public static void display(ImageView imageView, String path, int reqWidth, int reqHeight, Drawable placeholder, ImageView.ScaleType successScaleType) {
        // The widths travel as decimal strings because the task takes a single String array;
        // BitmapLoadTask parses them back with Integer.valueOf. Each call needs a fresh task,
        // since an AsyncTask can be executed only once.
        BitmapLoadTask bitmapLoade = new BitmapLoadTask(imageView, placeholder, successScaleType);
        bitmapLoade.execute(new String[] {path, String.valueOf(reqWidth), String.valueOf(reqHeight)});
    }
}
