package com.draradex.widget.circularseekbar;

public final class R {
    private R() {
    }

    public static final class anim {
        private anim() {
        }

        public static final int activity_close_in_anim = 2130771968;
        public static final int activity_close_out_anim = 2130771969;
        public static final int activity_close_out_to_botttom = 2130771970;
        public static final int activity_open_in_anim = 2130771971;
        public static final int activity_open_in_from_bottom = 2130771972;
        public static final int activity_open_out_anim = 2130771973;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int bg_toast = 2131099666;
        public static final int ic_dip = 2131099767;
        public static final int scrubber_control_normal_holo = 2131099919;
        public static final int scrubber_control_pressed_holo = 2131099920;
    }

    public static final class id {
        private id() {
        }

        public static final int iv = 2131165355;
        public static final int textView1 = 2131165683;
    }

    public static final class layout {
        private layout() {
        }

        public static final int toast_layout = 2131296474;
    }

    public static final class string {
        private string() {
        }

        public static final int bei = 2131493058;
        public static final int dong = 2131493636;
        public static final int dongbei = 2131493637;
        public static final int dongnan = 2131493638;
        public static final int nan = 2131494117;
        public static final int unitutil_1 = 2131494807;
        public static final int unitutil_2 = 2131494809;
        public static final int unitutil_28 = 2131494810;
        public static final int unitutil_3 = 2131494811;
        public static final int unitutil_4 = 2131494813;
        public static final int unitutil_5 = 2131494824;
        public static final int unitutil_6 = 2131494829;
        public static final int xi = 2131494899;
        public static final int xibei = 2131494900;
        public static final int xinan = 2131494901;
        public static final int zhengbei = 2131494902;
        public static final int zhengdong = 2131494903;
        public static final int zhengnan = 2131494904;
        public static final int zhengxi = 2131494905;
    }

    public static final class style {
        private style() {
        }

        public static final int AppBaseTheme = 2131558412;
        public static final int AppTheme = 2131558413;
    }
}
