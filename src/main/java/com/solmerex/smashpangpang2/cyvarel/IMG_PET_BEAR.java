/*
 * The offset array maps index 0 to CHARA_HEAD (0) and index 1 to CHARA_BODY (45395).
 */
package com.solmerex.smashpangpang2.cyvarel;

public final class IMG_PET_BEAR {
    public static final int IMG_CHARA_BODY                   =  45395;
    public static final int IMG_CHARA_HEAD                   =      0;
    public static final int offset[] = {
        IMG_CHARA_HEAD,
        IMG_CHARA_BODY,
    };
}
