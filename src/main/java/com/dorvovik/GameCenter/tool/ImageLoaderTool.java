/*
 * Wraps the Universal Image Loader singleton behind one shared ImageLoaderTool, so screens
 * configure, display, preload and purge images through the same library instance. getInstance
 * lazily creates both the wrapper and the library handle. init must run once with a Context before
 * any display or load call, because the library refuses to work unconfigured. Callers build
 * options with initOption and pass them to a displayImage overload. Events come back through
 * ImageCallback, which gets all five stages, or through SimpleImageCallback, which gets only
 * completion and failure.
 */
package com.dorvovik.GameCenter.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

public class ImageLoaderTool {
    /**
     * Filled in only by getInstance, so the instance methods should be reached through
     * getInstance().
     */
    private static ImageLoader imageLoader;
    private static ImageLoaderTool imageLoaderTool;

    /**
     * 获取返回ImageLoaderTool实例
     *
     * @return
     */
    public static ImageLoaderTool getInstance() {
        if (imageLoaderTool == null) {

            imageLoaderTool = new ImageLoaderTool();
        }
        if (imageLoader == null) {
            imageLoader = ImageLoader.getInstance();
        }
        return imageLoaderTool;
    }

    /**
     * 初始化
     *
     * @param context
     */
    public void init(Context context) {

        // 480x800 caps the width and height of bitmaps kept in memory. Three loader threads run at
        // NORM_PRIORITY - 2, that is 5 - 2 = 3. Only one decoded size per URI is cached. The
        // memory cache holds up to 2 * 1024 * 1024 = 2,097,152 bytes and evicts the least
        // frequently used images first.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context)
                .memoryCacheExtraOptions(480, 800)
                .threadPoolSize(3)
                .threadPriority(Thread.NORM_PRIORITY - 2)
                .denyCacheImageMultipleSizesInMemory()
                .memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024))
                .memoryCacheSize(2 * 1024 * 1024)
                .defaultDisplayImageOptions(DisplayImageOptions.createSimple())
                .writeDebugLogs()
                .build();
        // The library ignores a second init once it is configured, so the first configuration
        // stays in force.
        imageLoader.init(config);

    }

    /**
     * DisplayImageOptions初始化
     *
     * @param defPic   加载时显示的图片
     * @param failPic  加载失败显示的图片
     * @return
     */
    public DisplayImageOptions initOption(int defPic, int failPic) {

        // RGB_565 stores 2 bytes per pixel instead of 4, so a 480x800 bitmap takes 768,000 bytes
        // rather than 1,536,000, and it has no transparency. resetViewBeforeLoading clears a
        // reused ImageView before the new image arrives. defPic is shown both for a null or empty
        // path and while loading; failPic is shown when loading fails.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .bitmapConfig(Bitmap.Config.RGB_565)
                .cacheInMemory(true)
                .resetViewBeforeLoading(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .cacheOnDisk(true)
                .showImageForEmptyUri(defPic)
                .showImageOnLoading(defPic)
                .showImageOnFail(failPic)
                .build();
        return options;
    }

    /**
     * 加载图片
     *
     * @param path    图片的路径
     * @param view    显示的ImageView
     * @param imgCall 加载的状态以及进度的回调接口
     */
    public void displayImage(String path, ImageView view, DisplayImageOptions options, final ImageCallback imgCall) {

        // Every library event is forwarded unchanged to imgCall, so imgCall must not be null.
        imageLoader.displayImage(path, view, options, new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String imageUri, View view) {
                imgCall.start(imageUri, view);

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                imgCall.fail(imageUri, view, failReason);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                imgCall.complete(imageUri, view, loadedImage);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
                imgCall.cancel(imageUri, view);
            }

        }, new ImageLoadingProgressListener() {

            @Override
            public void onProgressUpdate(String imageUri, View view, int now, int max) {
                imgCall.progress(imageUri, view, now, max);
            }
        });

    }

    /**
     * 加载图片
     *
     * @param path    图片的路径
     * @param view    显示的ImageView
     */
    public void displayImage(String path, ImageView view, DisplayImageOptions options) {

        // With no listener, the options alone decide what the view shows while loading and after a
        // failure.
        imageLoader.displayImage(path, view, options);
    }
    /**
     * 加载图片
     *
     * @param path    图片的路径
     * @param view    显示的ImageView
     * @param simpleImageCallback 加载完成或失败的回调接口
     */
    public void displayImage(String path, ImageView view, DisplayImageOptions options, final SimpleImageCallback simpleImageCallback) {

        // Start, cancel and progress events are dropped here; only completion and failure reach
        // simpleImageCallback.
        imageLoader.displayImage(path, view, options, new ImageLoadingListener() {

            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                simpleImageCallback.fail(imageUri, view, failReason);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                simpleImageCallback.complete(imageUri, view, loadedImage);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }

        }, new ImageLoadingProgressListener() {

            @Override
            public void onProgressUpdate(String imageUri, View view, int now, int max) {
            }
        });

    }
    /**
     * 加载图片*/
    public void loadImg(String path, final SimpleImageCallback simpleImageCallback){

        // Loads a bitmap without binding it to a view, using the configuration's default options
        // because none are passed; the image is delivered only through
        // simpleImageCallback.complete.
        imageLoader.loadImage(path, new ImageLoadingListener() {

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                simpleImageCallback.fail(imageUri, view, failReason);
            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                simpleImageCallback.complete(imageUri, view, loadedImage);
            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {
            }

            @Override
            public void onLoadingStarted(String imageUri, View view) {
            }
        });
    }


    /**
     * 清除缓存
     */
    public void  clear(){
        // Both caches are emptied, so every image is fetched again the next time it is displayed.
        imageLoader.clearMemoryCache();
        imageLoader.clearDiskCache();
    }




    /**
     * Full listener for displayImage: each method mirrors one library event, and in progress, now
     * and max are the bytes read so far and the total.
     */
    public interface ImageCallback {
        public void complete(String path, View view, Bitmap bmp);

        public void fail(String path, View view, FailReason failReason);

        public void cancel(String path, View view);

        public void start(String path, View view);

        public void progress(String path, View view, int now, int max);
    }
    /**
     * Reduced callback, used by displayImage and loadImg when only the outcome matters.
     */
    public interface SimpleImageCallback {
        public void complete(String path, View view, Bitmap bmp);

        public void fail(String path, View view, FailReason failReason);
    }

}
