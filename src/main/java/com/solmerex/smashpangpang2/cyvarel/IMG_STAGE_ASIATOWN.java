/*
 * Defines twenty-eight int constants named IMG_STAGE_KR_* and an offset array that lists all of
 * them in ascending value order, from SKY at 0 to LIGHTMAP_03 at 1157340. The constants are
 * declared alphabetically, so the array, not the declarations, fixes each name's index. A new
 * constant keeps that order only if it is inserted into the array at its value's rank.
 */
package com.solmerex.smashpangpang2.cyvarel;

public final class IMG_STAGE_ASIATOWN {
    /**
     * Declaration order has no effect on indexes; BLOCK_01, declared first, is index 2 of offset.
     */
    public static final int IMG_STAGE_KR_BLOCK_01            = 231538;
    public static final int IMG_STAGE_KR_BOOK_01             = 648223;
    public static final int IMG_STAGE_KR_BOX_01              = 617061;
    public static final int IMG_STAGE_KR_CAR_01              = 588399;
    public static final int IMG_STAGE_KR_COURTGROUND_01      =  73959;
    public static final int IMG_STAGE_KR_DESK_01             = 556229;
    public static final int IMG_STAGE_KR_FARBACKGROUND_01    = 269510;
    public static final int IMG_STAGE_KR_FENCE_01            = 713321;
    public static final int IMG_STAGE_KR_HOUSE_01_01         = 453920;
    public static final int IMG_STAGE_KR_HOUSE_01_02         = 770075;
    public static final int IMG_STAGE_KR_HOUSE_02            = 804533;
    public static final int IMG_STAGE_KR_HOUSE_02_01         = 854889;
    public static final int IMG_STAGE_KR_LIGHTMAP_01         = 936037;
    /**
     * Values above 1000000 still fit well within int, whose maximum is 2147483647.
     */
    public static final int IMG_STAGE_KR_LIGHTMAP_02         =1049593;
    public static final int IMG_STAGE_KR_LIGHTMAP_03         =1157340;
    public static final int IMG_STAGE_KR_LIGHTPOST_01        = 390110;
    public static final int IMG_STAGE_KR_LIGHT_02            = 522499;
    public static final int IMG_STAGE_KR_NET                 = 911811;
    public static final int IMG_STAGE_KR_PLANT_01            = 839827;
    public static final int IMG_STAGE_KR_PLANT_02            = 359548;
    public static final int IMG_STAGE_KR_PLANT_03            = 684874;
    public static final int IMG_STAGE_KR_POST_01             = 327973;
    public static final int IMG_STAGE_KR_SKY                 =      0;
    public static final int IMG_STAGE_KR_SPEAR_01            = 493558;
    public static final int IMG_STAGE_KR_TREE_01             = 751361;
    public static final int IMG_STAGE_KR_TREE_02             = 893879;
    public static final int IMG_STAGE_KR_VASESTON_01         = 298883;
    public static final int IMG_STAGE_KR_WIND_01             = 420521;
    /**
     * Index 0 is SKY, 1 is COURTGROUND_01, 2 is BLOCK_01 and 24 is NET, and the last three, 25 to
     * 27, are LIGHTMAP_01 to LIGHTMAP_03. The widest step between neighbours is 157579, from
     * COURTGROUND_01 (73959) to BLOCK_01 (231538).
     */
    public static final int offset[] = {
        IMG_STAGE_KR_SKY,
        IMG_STAGE_KR_COURTGROUND_01,
        IMG_STAGE_KR_BLOCK_01,
        IMG_STAGE_KR_FARBACKGROUND_01,
        IMG_STAGE_KR_VASESTON_01,
        IMG_STAGE_KR_POST_01,
        IMG_STAGE_KR_PLANT_02,
        IMG_STAGE_KR_LIGHTPOST_01,
        IMG_STAGE_KR_WIND_01,
        IMG_STAGE_KR_HOUSE_01_01,
        IMG_STAGE_KR_SPEAR_01,
        IMG_STAGE_KR_LIGHT_02,
        IMG_STAGE_KR_DESK_01,
        IMG_STAGE_KR_CAR_01,
        IMG_STAGE_KR_BOX_01,
        IMG_STAGE_KR_BOOK_01,
        IMG_STAGE_KR_PLANT_03,
        IMG_STAGE_KR_FENCE_01,
        IMG_STAGE_KR_TREE_01,
        IMG_STAGE_KR_HOUSE_01_02,
        IMG_STAGE_KR_HOUSE_02,
        IMG_STAGE_KR_PLANT_01,
        IMG_STAGE_KR_HOUSE_02_01,
        IMG_STAGE_KR_TREE_02,
        IMG_STAGE_KR_NET,
        IMG_STAGE_KR_LIGHTMAP_01,
        IMG_STAGE_KR_LIGHTMAP_02,
        IMG_STAGE_KR_LIGHTMAP_03,
    };
}
