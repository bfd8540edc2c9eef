/*
 * Holds the same ten names in the same order as IMG_BATTLE_READY, and offset repeats them by
 * index.
 */
package com.alrevio.aceoftennis.cyvarel;

public final class IMG_BATTLE_READY_EN
{
        public static final int BACK = 0;
        /**
         * BACK through RIBBON_TEXT are each index × 136, from 0 to 816. BUTTON_OFF, BUTTON_ON and
         * BUTTON_TEXT step by 136 again, starting from 6234.
         */
        public static final int BATTLE_BACK = 136;
        public static final int BATTLE_TITLE_BACK = 272;
        public static final int TEXT_BACK = 408;
        public static final int VS = 544;
        public static final int RIBBON = 680;
        public static final int RIBBON_TEXT = 816;
        public static final int BUTTON_OFF = 6234;
        public static final int BUTTON_ON = 6370;
        public static final int BUTTON_TEXT = 6506;

        public static final int[] offset = {
            BACK,
            BATTLE_BACK,
            BATTLE_TITLE_BACK,
            TEXT_BACK,
            VS,
            RIBBON,
            RIBBON_TEXT,
            BUTTON_OFF,
            BUTTON_ON,
            BUTTON_TEXT,
            };
}
