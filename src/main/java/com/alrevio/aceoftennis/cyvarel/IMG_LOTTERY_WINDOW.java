/*
 * Declares 60 named int constants and lists each exactly once in the public offset array, which a
 * caller can index instead of naming a constant. The array order is not the declaration order.
 * Along the array the values rise strictly, from 0 at BACK to 0x0009_1b14 at COIN_6.
 * IMG_LOTTERY_WINDOW_EN lists its constants in the same order, so one index refers to the same
 * slot in both classes while the values differ.
 */
package com.alrevio.aceoftennis.cyvarel;

public final class IMG_LOTTERY_WINDOW {

    public static final int BUTTON_OFF = 0x0001_500e;
    public static final int BUTTON_ON = 0x0001_6902;
    public static final int BOARD_NORMAL = 0x0001_98ea;
    public static final int BOARD_PREMIUM = 0x0001_c5b2;
    /**
     * BACK is 0 and is offset[0]; every other value here is larger.
     */
    public static final int BACK = 0x0000_0000;
    public static final int NORMAL_ICON = 0x0000_7cd6;
    public static final int NORMAL_TEXT = 0x0000_4f5d;
    public static final int NORMAL_FULLSET = 0x0002_2ffd;
    public static final int NORMAL_PACK = 0x0002_4f75;
    public static final int PREMIUM_ICON = 0x0000_df5b;
    public static final int PREMIUM_TEXT = 0x0000_5ecf;
    public static final int PREMIUM_FULLSET = 0x0002_6781;
    public static final int PREMIUM_PACK = 0x0002_8cf9;
    public static final int TEXT_PET = 0x0001_8a8a;
    public static final int TEXT_BOARD = 0x0001_4c65;
    public static final int TEXT_90SALE = 0x0002_aaa4;
    public static final int TEXT_FULLSET = 0x0003_7dae;
    /**
     * TAG_OFF and TAG_ON are declared below the board constants but come right after BACK in the
     * array, at indices 1 and 2, matching their values being the next smallest.
     */
    public static final int TAG_OFF = 0x0000_108e;
    public static final int TAG_ON = 0x0000_1600;
    public static final int TAG_TEXT1 = 0x0000_1c94;
    public static final int TAG_TEXT2 = 0x0000_2f27;
    public static final int TAG_TEXT3 = 0x0000_3db1;
    public static final int TAG_TEXT4 = 0x0003_88a3;
    /**
     * Spelled TAG_TEXT_5 here and TAG_TEXT5 in IMG_LOTTERY_WINDOW_EN. Both sit at index 25, so a
     * reference written against one class's names does not compile against the other's.
     */
    public static final int TAG_TEXT_5 = 0x0003_9af0;
    public static final int PORTION_1HOUR = 0x0003_ae79;
    public static final int PORTION_3HOURS = 0x0003_d5e0;
    public static final int PORTION_7HOURS = 0x0003_fdaa;
    public static final int PORTION_1DAY = 0x0004_2459;
    public static final int PORTION_3DAYS = 0x0004_4aa9;
    public static final int PORTION_7DAYS = 0x0004_708c;
    public static final int PORTION_ICON_BACK = 0x0004_952d;
    public static final int PORTION_ICON_1HOUR = 0x0004_fc4b;
    public static final int PORTION_ICON_3HOURS = 0x0005_2ed8;
    public static final int PORTION_ICON_7HOURS = 0x0005_67f7;
    public static final int PORTION_ICON_1DAY = 0x0005_a708;
    public static final int PORTION_ICON_3DAY = 0x0005_e882;
    /**
     * Index 38; IMG_LOTTERY_WINDOW_EN names this slot PORTION_ICON_7DAY.
     */
    public static final int PORTION_ICON_7DAYS = 0x0006_299d;
    public static final int TEXT_TOKEN = 0x0001_8fe8;
    public static final int TEXT_COSTUME = 0x0001_801b;
    public static final int TEXT_50SALE = 0x0006_6e8d;
    public static final int BOSSTICKET_20 = 0x0007_2e39;
    public static final int BOSSTICKET_55 = 0x0007_45e6;
    public static final int BOSSTICKET_120 = 0x0007_5cd1;
    public static final int BOSSTICKET_360 = 0x0007_75c9;
    public static final int BOSSTICKET_680 = 0x0007_8f63;
    public static final int BOSSTICKET_1500 = 0x0007_a929;
    /**
     * Index 47, right after TAG_DIAMOND in the array although declared before it;
     * IMG_LOTTERY_WINDOW_EN names this slot TAG_COIN.
     */
    public static final int TAT_COIN = 0x0007_cbf2;
    public static final int DIAMOND_1 = 0x0007_d199;
    public static final int DIAMOND_2 = 0x0007_ee9c;
    public static final int DIAMOND_3 = 0x0008_0c46;
    public static final int DIAMOND_4 = 0x0008_2969;
    public static final int DIAMOND_5 = 0x0008_4727;
    public static final int DIAMOND_6 = 0x0008_6554;
    public static final int TAG_DIAMOND = 0x0007_c418;
    public static final int COIN_1 = 0x0008_82cc;
    public static final int COIN_2 = 0x0008_a191;
    public static final int COIN_3 = 0x0008_bfb3;
    public static final int COIN_4 = 0x0008_de5b;
    public static final int COIN_5 = 0x0008_fc81;
    public static final int COIN_6 = 0x0009_1b14;

    /**
     * offset.length is 60, and the comma after COIN_6 is legal Java that adds no element. For
     * example, offset[40] is BOSSTICKET_20, 0x0007_2e39, and offset[59] is COIN_6, the last valid
     * index.
     */
    public static final int[] offset = {
            BACK,
            TAG_OFF,
            TAG_ON,
            TAG_TEXT1,
            TAG_TEXT2,
            TAG_TEXT3,
            NORMAL_TEXT,
            PREMIUM_TEXT,
            NORMAL_ICON,
            PREMIUM_ICON,
            TEXT_BOARD,
            BUTTON_OFF,
            BUTTON_ON,
            TEXT_COSTUME,
            TEXT_PET,
            TEXT_TOKEN,
            BOARD_NORMAL,
            BOARD_PREMIUM,
            NORMAL_FULLSET,
            NORMAL_PACK,
            PREMIUM_FULLSET,
            PREMIUM_PACK,
            TEXT_90SALE,
            TEXT_FULLSET,
            TAG_TEXT4,
            TAG_TEXT_5,
            PORTION_1HOUR,
            PORTION_3HOURS,
            PORTION_7HOURS,
            PORTION_1DAY,
            PORTION_3DAYS,
            PORTION_7DAYS,
            PORTION_ICON_BACK,
            PORTION_ICON_1HOUR,
            PORTION_ICON_3HOURS,
            PORTION_ICON_7HOURS,
            PORTION_ICON_1DAY,
            PORTION_ICON_3DAY,
            PORTION_ICON_7DAYS,
            TEXT_50SALE,
            BOSSTICKET_20,
            BOSSTICKET_55,
            BOSSTICKET_120,
            BOSSTICKET_360,
            BOSSTICKET_680,
            BOSSTICKET_1500,
            TAG_DIAMOND,
            TAT_COIN,
            DIAMOND_1,
            DIAMOND_2,
            DIAMOND_3,
            DIAMOND_4,
            DIAMOND_5,
            DIAMOND_6,
            COIN_1,
            COIN_2,
            COIN_3,
            COIN_4,
            COIN_5,
            COIN_6,
    };
}
