/*
 * Pairs two int constants in an offset array: SPIDER_1 (0) at index 0 and WEB_1 (19663) at index
 * 1.
 */
package com.solmerex.smashpangpang2.cyvarel;

public final class IMG_OBJECT_SPIDER {
    public static final int IMG_OBJECT_SPIDER_1              =      0;
    public static final int IMG_OBJECT_WEB_1                 =  19663;
    public static final int offset[] = {
        IMG_OBJECT_SPIDER_1,
        IMG_OBJECT_WEB_1,
    };
}
