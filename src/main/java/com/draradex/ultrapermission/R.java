package com.draradex.ultrapermission;

public final class R {
    private R() {
    }

    public static final class color {
        private color() {
        }

        public static final int black = 2130968586;
        public static final int text_blue = 2130968690;
        public static final int white = 2130968721;
        public static final int window_bg_gray = 2130968722;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int selector_btn_choose_or_not_bottom = 2131099932;
        public static final int selector_btn_choose_or_not_left = 2131099933;
        public static final int selector_btn_choose_or_not_right = 2131099934;
        public static final int shape_btn_chooseed_gray_bg_bottom = 2131099992;
        public static final int shape_btn_chooseed_gray_bg_left = 2131099993;
        public static final int shape_btn_chooseed_gray_bg_right = 2131099994;
        public static final int shape_btn_not_choose_white_bottom = 2131099995;
        public static final int shape_btn_not_choose_white_left = 2131099996;
        public static final int shape_btn_not_choose_white_right = 2131099997;
        public static final int shape_custom_alert_dialog = 2131100000;
    }

    public static final class id {
        private id() {
        }

        public static final int btnNegative = 2131165234;
        public static final int btnPositive = 2131165240;
        public static final int line = 2131165393;
        public static final int lyContent = 2131165428;
        public static final int tvMessage = 2131165804;
        public static final int tvTitle = 2131165886;
    }

    public static final class layout {
        private layout() {
        }

        public static final int custom_alert_dialog = 2131296291;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 2131492995;
    }

    public static final class style {
        private style() {
        }

        public static final int AlertActivity_AlertStyle = 2131558400;
        public static final int Theme_Transparent = 2131558449;
    }
}
