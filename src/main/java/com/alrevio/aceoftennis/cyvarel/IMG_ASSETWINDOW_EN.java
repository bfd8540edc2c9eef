/*
 * Holds the same twenty image names in the same order as IMG_ASSETWINDOW, each with its own
 * position, and offset repeats them in declaration order so offset[k] equals the k-th constant.
 */
package com.alrevio.aceoftennis.cyvarel;

public final class IMG_ASSETWINDOW_EN {
    public static final int BOARD = 0;
    /**
     * From BOARD through TEXT_GOLD each value is its index times 136; for example, COIN_1 at index
     * 7 is 7 × 136 = 952. The gaps widen only from TEXT_COIN onward.
     */
    public static final int GOLDBAR_1 = 136;
    public static final int GOLDBAR_2 = 272;
    public static final int GOLDBAR_3 = 408;
    public static final int GOLDBAR_4 = 544;
    public static final int GOLDBAR_5 = 680;
    public static final int GOLDBAR_6 = 816;
    public static final int COIN_1 = 952;
    public static final int COIN_2 = 1088;
    public static final int COIN_3 = 1224;
    public static final int COIN_4 = 1360;
    public static final int COIN_5 = 1496;
    public static final int COIN_6 = 1632;
    public static final int LIGHTNING = 1768;
    public static final int FIST = 1904;
    public static final int TEXT_GOLD = 2040;
    public static final int TEXT_COIN = 24505;
    public static final int TEXT_LIGHTNING = 40364;
    public static final int TEXT_FIST = 57972;
    public static final int DIAMOND = 73502;

            /**
             * Keep this order identical to IMG_ASSETWINDOW.offset so that one index selects the
             * same named image in either table.
             */
            public static final int[] offset = {
                    BOARD,
                    GOLDBAR_1,
                    GOLDBAR_2,
                    GOLDBAR_3,
                    GOLDBAR_4,
                    GOLDBAR_5,
                    GOLDBAR_6,
                    COIN_1,
                    COIN_2,
                    COIN_3,
                    COIN_4,
                    COIN_5,
                    COIN_6,
                    LIGHTNING,
                    FIST,
                    TEXT_GOLD,
                    TEXT_COIN,
                    TEXT_LIGHTNING,
                    TEXT_FIST,
                    DIAMOND,
                    };
}
