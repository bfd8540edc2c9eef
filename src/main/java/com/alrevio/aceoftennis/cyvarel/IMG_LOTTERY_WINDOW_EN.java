/*
 * Declares 60 named int constants and lists each exactly once in the public offset array, in the
 * same order as IMG_LOTTERY_WINDOW, so offset[k] names the same slot in both classes while holding
 * this class's own value. Along the array the values rise strictly, from 0 at BACK to 0x0004_7136
 * at COIN_6. There are no methods. Three slots carry names that differ from IMG_LOTTERY_WINDOW:
 * TAG_TEXT5, PORTION_ICON_7DAY and TAG_COIN.
 */
package com.alrevio.aceoftennis.cyvarel;

public final class IMG_LOTTERY_WINDOW_EN {

    public static final int BUTTON_OFF = 0x0000_7a90;
    public static final int BUTTON_ON = 0x0000_7b18;
    public static final int BOARD_NORMAL = 0x0000_9a83;
    public static final int BOARD_PREMIUM = 0x0000_9b0b;
    /**
     * BACK is 0 and comes first, as offset[0].
     */
    public static final int BACK = 0x0000_0000;
    public static final int NORMAL_ICON = 0x0000_78f8;
    public static final int NORMAL_TEXT = 0x0000_3826;
    public static final int NORMAL_FULLSET = 0x0000_9b93;
    public static final int NORMAL_PACK = 0x0000_c192;
    public static final int PREMIUM_ICON = 0x0000_7980;
    public static final int PREMIUM_TEXT = 0x0000_4f20;
    public static final int PREMIUM_FULLSET = 0x0000_e78d;
    public static final int PREMIUM_PACK = 0x0001_1257;
    public static final int TEXT_PET = 0x0000_8967;
    public static final int TEXT_BOARD = 0x0000_7a08;
    public static final int TEXT_90SALE = 0x0001_3d07;
    public static final int TEXT_FULLSET = 0x0001_e6d3;
    /**
     * TAG_OFF, TAG_ON and TAG_TEXT1 take indices 1 to 3, directly after BACK.
     */
    public static final int TAG_OFF = 0x0000_0088;
    public static final int TAG_ON = 0x0000_0110;
    public static final int TAG_TEXT1 = 0x0000_0198;
    public static final int TAG_TEXT2 = 0x0000_1649;
    public static final int TAG_TEXT3 = 0x0000_25c4;
    public static final int TAG_TEXT4 = 0x0001_f2cb;
    /**
     * Index 25. IMG_LOTTERY_WINDOW spells this TAG_TEXT_5, so a reference by name cannot be moved
     * between the two classes unchanged.
     */
    public static final int TAG_TEXT5 = 0x0002_0679;
    public static final int PORTION_1HOUR = 0x0002_1637;
    public static final int PORTION_3HOURS = 0x0002_3ae7;
    public static final int PORTION_7HOURS = 0x0002_6219;
    public static final int PORTION_1DAY = 0x0002_8853;
    public static final int PORTION_3DAYS = 0x0002_ae96;
    public static final int PORTION_7DAYS = 0x0002_d6ad;
    public static final int PORTION_ICON_BACK = 0x0002_fdf0;
    public static final int PORTION_ICON_1HOUR = 0x0002_fe78;
    public static final int PORTION_ICON_3HOURS = 0x0002_ff00;
    public static final int PORTION_ICON_7HOURS = 0x0002_ff88;
    public static final int PORTION_ICON_1DAY = 0x0003_0010;
    public static final int PORTION_ICON_3DAY = 0x0003_0098;
    /**
     * Index 38; IMG_LOTTERY_WINDOW calls this slot PORTION_ICON_7DAYS.
     */
    public static final int PORTION_ICON_7DAY = 0x0003_0120;
    public static final int TEXT_TOKEN = 0x0000_9075;
    public static final int TEXT_COSTUME = 0x0000_7ba0;
    /**
     * Declared with the text constants yet placed at index 39, after the seven PORTION_ICON
     * entries.
     */
    public static final int TEXT_50SALE = 0x0003_01a8;
    /**
     * BOSSTICKET_20 to BOSSTICKET_1500 fill indices 40 to 45 in declaration order.
     */
    public static final int BOSSTICKET_20 = 0x0003_b58a;
    public static final int BOSSTICKET_55 = 0x0003_cf67;
    public static final int BOSSTICKET_120 = 0x0003_e8bd;
    public static final int BOSSTICKET_360 = 0x0004_04c6;
    public static final int BOSSTICKET_680 = 0x0004_2170;
    public static final int BOSSTICKET_1500 = 0x0004_3e11;
    /**
     * Index 47, after TAG_DIAMOND in the array though declared before it; IMG_LOTTERY_WINDOW calls
     * this slot TAT_COIN.
     */
    public static final int TAG_COIN = 0x0004_653b;
    public static final int DIAMOND_1 = 0x0004_6b5e;
    public static final int DIAMOND_2 = 0x0004_6be6;
    public static final int DIAMOND_3 = 0x0004_6c6e;
    public static final int DIAMOND_4 = 0x0004_6cf6;
    public static final int DIAMOND_5 = 0x0004_6d7e;
    public static final int DIAMOND_6 = 0x0004_6e06;
    public static final int TAG_DIAMOND = 0x0004_5af4;
    public static final int COIN_1 = 0x0004_6e8e;
    public static final int COIN_2 = 0x0004_6f16;
    public static final int COIN_3 = 0x0004_6f9e;
    public static final int COIN_4 = 0x0004_7026;
    public static final int COIN_5 = 0x0004_70ae;
    public static final int COIN_6 = 0x0004_7136;

    /**
     * Indices run 0 to 59, and the trailing comma after COIN_6 adds no element. For example,
     * offset[39] is TEXT_50SALE, 0x0003_01a8, while the same index in IMG_LOTTERY_WINDOW holds
     * 0x0006_6e8d: an index is shared across the two classes but its value is not.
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
            TAG_TEXT5,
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
            PORTION_ICON_7DAY,
            TEXT_50SALE,
            BOSSTICKET_20,
            BOSSTICKET_55,
            BOSSTICKET_120,
            BOSSTICKET_360,
            BOSSTICKET_680,
            BOSSTICKET_1500,
            TAG_DIAMOND,
            TAG_COIN,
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
