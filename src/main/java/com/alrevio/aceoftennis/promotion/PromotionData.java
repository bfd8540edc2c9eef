/*
 * Keeps the promotion pages in static state shared by all callers: parallel package, image and
 * show-flag arrays sized by setCount() and filled by set(), plus the selected page index. show()
 * selects a page, the getters read it, initNowPage() clears it, and init() or destory() reset
 * everything. setCount() must run before set(), because set() writes into the arrays that
 * setCount() allocates. nowPageIndex is -1 when nothing is selected, but it starts at 0 until
 * init() or destory() first runs.
 */
package com.alrevio.aceoftennis.promotion;

import android.graphics.Bitmap;

import com.solmerex.gl2d.Gl2dImage;

import tools.Debug;

public class PromotionData {
    private static String packages[];
    private static Gl2dImage images[];
    private static boolean showFlags[];

    private static int pageCount = 0;
    private static int nowPageIndex;

    /**
     * The clearing loop is bounded by pageCount, so it must run before pageCount is zeroed.
     * Nulling the arrays makes the next setCount() allocate new ones.
     */
    public static void destory() {
        Gl2dImage.ImageArrayRelease(images);
        for (int i=0; i<pageCount; i++ ) {
            packages[i] = null;
            showFlags[i] = false;
        }
        packages = null;
        images = null;
        showFlags = null;
        pageCount = 0;
        nowPageIndex = -1;
    }
    /**
     * init(i) rejects any index at or above pageCount, so the loop must run before pageCount is
     * zeroed. The arrays themselves survive and are reused by setCount().
     */
    public static void init() {
        for (int i=0; i<pageCount; i++) {
            init(i);
        }
        pageCount = 0;
        nowPageIndex = -1;
    }

    public static void init(int index) {
        if (index < 0 || index >= pageCount) {
            return;
        }
        if (packages[index] != null) {
            packages[index] = null;
        }
        // The image is released, but the slot keeps its reference, so later null checks on
        // images[index] still see an object.
        if (images[index] != null) {
            images[index].Release();
        }
        showFlags[index] = false;
    }

    public static void initNowPage() {
        init(nowPageIndex);
    }

    /**
     * Arrays are allocated only when null, so their lengths are fixed by the first call after
     * destory().
     */
    public static void setCount(int count) {
        pageCount = count;
        if (packages == null) {
            packages = new String[pageCount];
        }
        if (images == null) {
            images = new Gl2dImage[pageCount];
        }
        if (showFlags == null) {
            showFlags = new boolean[pageCount];
        }
        for (int i=0; i<pageCount; i++) showFlags[i] = false;
    }

    public static void set(int index, String packagename, Bitmap bitmap) {
        packages[index] = packagename;
        images[index] = new Gl2dImage(bitmap);
    }

    public static boolean check() {
        if (pageCount > 0) {
            for (int i = 0; i < pageCount; i++) {
                if (images[i] != null && images[i].mResBitmapRecycle == true) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Picks the lowest-indexed page that check() would accept. If none qualifies, nowPageIndex
     * keeps its old value, and that page's flag is still set unless the value is -1.
     */
    public static void show() {
        if (pageCount > 0) {
            for (int i = 0; i < pageCount; i++) {
                if (images[i] != null && images[i].mResBitmapRecycle == true) {
                    nowPageIndex = i;
                    Debug.Log("@@@", "show() : iNowPageIndex = " + nowPageIndex);
                    break;
                }
            }
            if (nowPageIndex != -1)
                showFlags[nowPageIndex] = true;
        }
    }

    public static boolean isNowPageDrawable() {
        // The -1 and null tests come first so the short-circuit && never indexes with -1 or into a
        // null array.
        return (nowPageIndex != -1 &&
                showFlags != null && images != null &&
                showFlags[nowPageIndex] && images[nowPageIndex] != null);
    }

    public static boolean isNowPageMoveable() {
        return (nowPageIndex != -1 &&
                showFlags != null && images != null &&
                showFlags[nowPageIndex] && packages[nowPageIndex] != null);
    }

    public static Gl2dImage getNowPageImage() {
        if (nowPageIndex == -1 || images == null || images[nowPageIndex] == null)
            return null;
        return images[nowPageIndex];
    }

    public static String getNowPagePackage() {
        if (nowPageIndex == -1 || packages == null || packages[nowPageIndex] == null)
            return null;
        return packages[nowPageIndex];
    }

    public static float getNowPageImageWidth() {
        // Returns 0 when no page is selected, there is no image, or mTexture is still -1, so the
        // sizes are only real after the texture has loaded.
        if (nowPageIndex == -1 || images == null || images[nowPageIndex] == null ||
                images[nowPageIndex].mTexture == -1) {
            return 0;
        }
        return images[nowPageIndex].mWidth;
    }

    public static float getNowPageImageHeight() {
        if (nowPageIndex == -1 || images == null || images[nowPageIndex] == null ||
                images[nowPageIndex].mTexture == -1) {
            return 0;
        }
        return images[nowPageIndex].mHeight;
    }

    public static float getRate(float screen_width, float screen_height) {
        float img_w = getNowPageImageWidth();
        float img_h = getNowPageImageHeight();
        float rate1 = screen_width / img_w;
        float rate2 = screen_height / img_h;
        // Taking the smaller ratio makes the image fit both screen sides while keeping its aspect.
        // For example, 640x480 on 1280x720 gives ratios of 2.0 and 1.5, so the rate is 1.5 and the
        // image becomes 960x720.
        return (rate1 < rate2) ? rate1 : rate2;
    }

    public static void clearImage() {
        for (int i=0; i<pageCount; i++) {
            if (images[i] != null) {
                images[i].Clear();
            }
        }
    }
}
