package com.draradex.widget.quickactionlib;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int disappear = 2130771978;
        public static final int grow_from_bottom = 2130771979;
        public static final int grow_from_bottomleft_to_topright = 2130771980;
        public static final int grow_from_bottomright_to_topleft = 2130771981;
        public static final int grow_from_top = 2130771982;
        public static final int grow_from_topleft_to_bottomright = 2130771983;
        public static final int grow_from_topright_to_bottomleft = 2130771984;
        public static final int pump_bottom = 2130771989;
        public static final int pump_top = 2130771990;
        public static final int rail = 2130771991;
        public static final int shrink_from_bottom = 2130771994;
        public static final int shrink_from_bottomleft_to_topright = 2130771995;
        public static final int shrink_from_bottomright_to_topleft = 2130771996;
        public static final int shrink_from_top = 2130771997;
        public static final int shrink_from_topleft_to_bottomright = 2130771998;
        public static final int shrink_from_topright_to_bottomleft = 2130771999;

        private anim() {
        }
    }

    public static final class drawable {
        public static final int action_item_btn = 2131099648;
        public static final int action_item_selected = 2131099649;
        public static final int arrow_down = 2131099661;
        public static final int arrow_up = 2131099662;
        public static final int ic_launcher = 2131099787;
        public static final int menu_cancel = 2131099898;
        public static final int menu_down_arrow = 2131099899;
        public static final int menu_eraser = 2131099900;
        public static final int menu_info = 2131099901;
        public static final int menu_ok = 2131099902;
        public static final int menu_search = 2131099903;
        public static final int menu_up_arrow = 2131099904;
        public static final int popup = 2131099917;
        public static final int shape_round_rect_white = 2131100020;

        private drawable() {
        }
    }

    public static final class id {
        public static final int actionRoot = 2131165198;
        public static final int arrow_down = 2131165206;
        public static final int arrow_up = 2131165207;
        public static final int divide = 2131165289;
        public static final int iv_icon = 2131165384;
        public static final int scroller = 2131165627;
        public static final int tracks = 2131165695;
        public static final int tv_title = 2131165943;

        private id() {
        }
    }

    public static final class layout {
        public static final int action_item_horizontal = 2131296258;
        public static final int action_item_vertical = 2131296259;
        public static final int horiz_separator = 2131296330;
        public static final int popup_horizontal = 2131296414;
        public static final int popup_vertical = 2131296415;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131492995;

        private string() {
        }
    }

    public static final class style {
        public static final int Animations = 2131558401;
        public static final int Animations_PopDownMenu = 2131558402;
        public static final int Animations_PopDownMenu_Center = 2131558403;
        public static final int Animations_PopDownMenu_Left = 2131558404;
        public static final int Animations_PopDownMenu_Reflect = 2131558405;
        public static final int Animations_PopDownMenu_Right = 2131558406;
        public static final int Animations_PopUpMenu = 2131558407;
        public static final int Animations_PopUpMenu_Center = 2131558408;
        public static final int Animations_PopUpMenu_Left = 2131558409;
        public static final int Animations_PopUpMenu_Reflect = 2131558410;
        public static final int Animations_PopUpMenu_Right = 2131558411;
        public static final int AppBaseTheme = 2131558412;

        private style() {
        }
    }
}
