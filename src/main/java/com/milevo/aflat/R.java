package com.milevo.aflat;

public final class R {
    public static final class color {
        public static final int notification_template_icon_bg = 2131099648;
        public static final int notification_template_icon_low_bg = 2131099649;
    }

    public static final class id {
        public static final int notification_background = 2131361845;
        public static final int notification_icon = 2131361844;
        public static final int notification_info = 2131361854;
        public static final int notification_line1 = 2131361846;
        public static final int notification_line3 = 2131361852;
        public static final int notification_progress = 2131361851;
        public static final int notification_right_icon = 2131361855;
        public static final int notification_text = 2131361853;
        public static final int notification_text2 = 2131361850;
        public static final int notification_time = 2131361848;
        public static final int notification_title = 2131361847;
        public static final int status_bar_latest_event_content = 2131361843;
        public static final int time = 2131361849;
    }

    public static final class layout {
        public static final int notification_layout = 2130903053;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131165184;
        public static final int AppTheme = 2131165185;
    }
}
