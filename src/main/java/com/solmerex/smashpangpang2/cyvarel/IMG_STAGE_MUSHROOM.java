/*
 * Defines thirty-six int constants named IMG_STAGE_MS_* and an offset array that lists them by
 * ascending value, from SKY_01 at 0 to LIGHTMAP_3 at 1510830. The declarations run alphabetically,
 * so only the array fixes each name's index. A constant added without an array entry can be read
 * by name but has no index.
 */
package com.solmerex.smashpangpang2.cyvarel;

public final class IMG_STAGE_MUSHROOM {
    public static final int IMG_STAGE_MS_BLUEHOUSE_01        = 754940;
    public static final int IMG_STAGE_MS_BLUEMS01_01         = 551546;
    public static final int IMG_STAGE_MS_BLUEMS01_02         = 643100;
    public static final int IMG_STAGE_MS_BLUEMS03_01         = 488757;
    /**
     * BLUEMS03_01_ differs from BLUEMS03_01 only by its trailing underscore. The two hold
     * different values, 692670 and 488757, and sit at indexes 21 and 14 respectively.
     */
    public static final int IMG_STAGE_MS_BLUEMS03_01_        = 692670;
    public static final int IMG_STAGE_MS_BOARD_01            = 452821;
    public static final int IMG_STAGE_MS_BUGS_01             = 481131;
    public static final int IMG_STAGE_MS_BUSH_01             = 263127;
    public static final int IMG_STAGE_MS_COURTGROUND_01      = 924200;
    public static final int IMG_STAGE_MS_FARBACKGROUND_01    = 848818;
    public static final int IMG_STAGE_MS_FLOWER_01           = 129411;
    public static final int IMG_STAGE_MS_GRAYMS01_01         = 607883;
    public static final int IMG_STAGE_MS_GREENVANE_01        = 213293;
    /**
     * GROUND_01 has the largest of the three GROUND values, so offset lists GROUND_02, GROUND_03
     * and GROUND_01 at indexes 28 to 30.
     */
    public static final int IMG_STAGE_MS_GROUND_01           =1106247;
    public static final int IMG_STAGE_MS_GROUND_02           =1004982;
    public static final int IMG_STAGE_MS_GROUND_03           =1055504;
    /**
     * LIGHTMAP_1 to LIGHTMAP_3 hold the three largest values and take the last indexes, 33 to 35.
     */
    public static final int IMG_STAGE_MS_LIGHTMAP_1          =1327689;
    public static final int IMG_STAGE_MS_LIGHTMAP_2          =1421302;
    public static final int IMG_STAGE_MS_LIGHTMAP_3          =1510830;
    public static final int IMG_STAGE_MS_MUSHROOMGROUP01_01  =1164193;
    public static final int IMG_STAGE_MS_NET                 =1229076;
    public static final int IMG_STAGE_MS_ORANGEMS01_01       = 578382;
    public static final int IMG_STAGE_MS_POST_01             = 344553;
    public static final int IMG_STAGE_MS_REDHOUSE_01         = 788793;
    public static final int IMG_STAGE_MS_REDMS01_01          = 519785;
    public static final int IMG_STAGE_MS_ROCK_01             = 305379;
    public static final int IMG_STAGE_MS_ROOF_TOP            = 671423;
    public static final int IMG_STAGE_MS_SCOREBOARD_01       = 430413;
    public static final int IMG_STAGE_MS_SKY_01              =      0;
    public static final int IMG_STAGE_MS_STONE_01            =  87265;
    public static final int IMG_STAGE_MS_TREECHAIR_01        = 100906;
    public static final int IMG_STAGE_MS_TREE_01             = 403665;
    public static final int IMG_STAGE_MS_VIOLETMS01_01       = 723698;
    public static final int IMG_STAGE_MS_WOODSTAIR_01        = 243253;
    public static final int IMG_STAGE_MS_WOODTABLE_01        = 372296;
    public static final int IMG_STAGE_MS_YELLOWHOUSE_01      = 819374;
    /**
     * With thirty-six entries, 35 is the highest valid index. offset[0] is SKY_01 and offset[32]
     * is NET (1229076), and each entry is larger than the one before it. The biggest step is
     * 98613, from NET to LIGHTMAP_1 (1327689). Because the array is a shared static whose elements
     * stay writable despite final, a write to an element changes what every reader sees.
     */
    public static final int offset[] = {
        IMG_STAGE_MS_SKY_01,
        IMG_STAGE_MS_STONE_01,
        IMG_STAGE_MS_TREECHAIR_01,
        IMG_STAGE_MS_FLOWER_01,
        IMG_STAGE_MS_GREENVANE_01,
        IMG_STAGE_MS_WOODSTAIR_01,
        IMG_STAGE_MS_BUSH_01,
        IMG_STAGE_MS_ROCK_01,
        IMG_STAGE_MS_POST_01,
        IMG_STAGE_MS_WOODTABLE_01,
        IMG_STAGE_MS_TREE_01,
        IMG_STAGE_MS_SCOREBOARD_01,
        IMG_STAGE_MS_BOARD_01,
        IMG_STAGE_MS_BUGS_01,
        IMG_STAGE_MS_BLUEMS03_01,
        IMG_STAGE_MS_REDMS01_01,
        IMG_STAGE_MS_BLUEMS01_01,
        IMG_STAGE_MS_ORANGEMS01_01,
        IMG_STAGE_MS_GRAYMS01_01,
        IMG_STAGE_MS_BLUEMS01_02,
        IMG_STAGE_MS_ROOF_TOP,
        IMG_STAGE_MS_BLUEMS03_01_,
        IMG_STAGE_MS_VIOLETMS01_01,
        IMG_STAGE_MS_BLUEHOUSE_01,
        IMG_STAGE_MS_REDHOUSE_01,
        IMG_STAGE_MS_YELLOWHOUSE_01,
        IMG_STAGE_MS_FARBACKGROUND_01,
        IMG_STAGE_MS_COURTGROUND_01,
        IMG_STAGE_MS_GROUND_02,
        IMG_STAGE_MS_GROUND_03,
        IMG_STAGE_MS_GROUND_01,
        IMG_STAGE_MS_MUSHROOMGROUP01_01,
        IMG_STAGE_MS_NET,
        IMG_STAGE_MS_LIGHTMAP_1,
        IMG_STAGE_MS_LIGHTMAP_2,
        IMG_STAGE_MS_LIGHTMAP_3,
    };
}
