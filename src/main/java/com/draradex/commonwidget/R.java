package com.draradex.commonwidget;

public final class R {
    private R() {}

    public static final class anim {
        public static final int activity_close_in_anim=0x7f010000;
        public static final int activity_close_out_anim=0x7f010001;
        public static final int activity_close_out_to_botttom=0x7f010002;
        public static final int activity_open_in_anim=0x7f010003;
        public static final int activity_open_in_from_bottom=0x7f010004;
        public static final int activity_open_out_anim=0x7f010005;

        private anim() {}
    }
    public static final class attr {
        public static final int backgroundDrawable=0x7f030005;
        public static final int canToggleSelf=0x7f030006;
        public static final int eTextSize=0x7f03002c;
        public static final int isBold=0x7f030068;
        public static final int isLeftShow=0x7f030069;
        public static final int isMidShow=0x7f03006a;
        public static final int isMidTextBold=0x7f03006b;
        public static final int isPwdEditText=0x7f03006c;
        public static final int isRightShow=0x7f03006d;
        public static final int isShowDelBtn=0x7f03006e;
        public static final int isShowPressEffect=0x7f03006f;
        public static final int isTextAllCaps=0x7f030070;
        public static final int leftDrawable=0x7f030078;
        public static final int leftText=0x7f030079;
        public static final int leftTextColor=0x7f03007a;
        public static final int leftTextSize=0x7f03007b;
        public static final int leftWidgetType=0x7f03007c;
        public static final int midDrawable=0x7f03007d;
        public static final int midLayoutResource=0x7f03007e;
        public static final int midText=0x7f03007f;
        public static final int midTextColor=0x7f030080;
        public static final int midTextSize=0x7f030081;
        public static final int midWidgetType=0x7f030082;
        public static final int minTextSize=0x7f030083;
        public static final int precision=0x7f0300a1;
        public static final int rightDrawable=0x7f0300de;
        public static final int rightText=0x7f0300df;
        public static final int rightTextColor=0x7f0300e0;
        public static final int rightTextSize=0x7f0300e1;
        public static final int rightWidgetType=0x7f0300e2;
        public static final int sizeToFit=0x7f0300e9;
        public static final int typeface=0x7f03011e;

        private attr() {}
    }
    public static final class color {
        public static final int arc_color_blue=0x7f040007;
        public static final int arc_color_red=0x7f040008;
        public static final int bg_blue=0x7f040009;
        public static final int black=0x7f04000a;
        public static final int blue_3=0x7f04000b;
        public static final int chart_fill_bg=0x7f04000c;
        public static final int chart_grid_bg=0x7f04000d;
        public static final int chart_item_text=0x7f04000e;
        public static final int chart_line=0x7f04000f;
        public static final int chart_x_grid_line=0x7f040010;
        public static final int chart_x_lable_text=0x7f040011;
        public static final int chart_xaixs_line=0x7f040012;
        public static final int chart_y_grid_line=0x7f040013;
        public static final int chart_y_lable_text=0x7f040014;
        public static final int chart_yaixs_line=0x7f040015;
        public static final int clip_gray=0x7f040016;
        public static final int collector_inner=0x7f040017;
        public static final int collector_outer=0x7f040018;
        public static final int common_bg=0x7f040019;
        public static final int device_chart_anhong=0x7f040025;
        public static final int device_chart_fense=0x7f040026;
        public static final int device_chart_huangse=0x7f040027;
        public static final int device_chart_juse=0x7f040028;
        public static final int device_chart_lanse=0x7f040029;
        public static final int device_chart_lvse=0x7f04002a;
        public static final int device_chart_qianlan=0x7f04002d;
        public static final int device_chart_zise=0x7f04002e;
        public static final int device_rg_dark_gray=0x7f04002f;
        public static final int divider_gray=0x7f040030;
        public static final int et_text_light_black=0x7f040039;
        public static final int gray=0x7f04003a;
        public static final int gray_3=0x7f04003c;
        public static final int hintColor=0x7f04003d;
        public static final int light_white=0x7f04003e;
        public static final int line_color=0x7f04003f;
        public static final int polygon_fill=0x7f04004b;
        public static final int polygon_point=0x7f04004c;
        public static final int polygon_stroke=0x7f04004d;
        public static final int range_seekbar_line_in=0x7f04004e;
        public static final int range_seekbar_line_out=0x7f04004f;
        public static final int range_seekbar_text_in_pop=0x7f040050;
        public static final int range_seekbar_text_out_pop=0x7f040051;
        public static final int red=0x7f040052;
        public static final int result_view=0x7f040053;
        public static final int selector_gray=0x7f040058;
        public static final int signColor=0x7f040066;
        public static final int station_barchart_fill_color=0x7f040067;
        public static final int station_device_list_checked_color=0x7f040068;
        public static final int station_error=0x7f040069;
        public static final int station_ing=0x7f04006a;
        public static final int station_linechart_fill_color=0x7f04006b;
        public static final int station_linechart_label_text_color=0x7f04006c;
        public static final int station_linechart_line_color=0x7f04006d;
        public static final int station_linechart_point_color=0x7f04006e;
        public static final int station_offline=0x7f04006f;
        public static final int station_online=0x7f040070;
        public static final int textColor=0x7f040071;
        public static final int text_blue=0x7f040072;
        public static final int text_dark_gray=0x7f040073;
        public static final int text_gray=0x7f040074;
        public static final int text_hint_gray=0x7f040075;
        public static final int text_light_black=0x7f040076;
        public static final int text_light_blue=0x7f040077;
        public static final int title_bg_color=0x7f040078;
        public static final int toolbar_gray=0x7f040079;
        public static final int transparent=0x7f04007a;
        public static final int transparent_black=0x7f04007b;
        public static final int transparent_gray=0x7f04007c;
        public static final int transparent_white=0x7f04007d;
        public static final int un_checked_msg=0x7f04007e;
        public static final int underline_default_color=0x7f04007f;
        public static final int underline_selected_color=0x7f040080;
        public static final int viewfinder_mask=0x7f040081;
        public static final int warning_error=0x7f040082;
        public static final int warning_important=0x7f040083;
        public static final int warning_secondary=0x7f040084;
        public static final int warning_serious=0x7f040085;
        public static final int warning_warn=0x7f040086;
        public static final int weather_cloud=0x7f040087;
        public static final int weather_fog=0x7f040088;
        /**
         * 阴天
         */
        public static final int weather_overcast=0x7f040089;
        public static final int weather_rain=0x7f04008a;
        public static final int weather_snow=0x7f04008b;
        public static final int weather_sun=0x7f04008c;
        public static final int weather_thunder=0x7f04008d;
        public static final int weather_thunder_rain=0x7f04008e;
        public static final int weather_thunder_snow=0x7f04008f;
        public static final int weather_unknow=0x7f040090;
        public static final int white=0x7f040091;
        public static final int window_bg_gray=0x7f040092;

        private color() {}
    }
    public static final class dimen {
        /**
         * 分隔线
         */
        public static final int divide_height=0x7f05000f;

        private dimen() {}
    }
    public static final class drawable {
        public static final int bg_toast=0x7f060012;
        public static final int bottom_shadow_rect_gray=0x7f060013;
        public static final int bottom_shadow_rect_white=0x7f060014;
        public static final int bottom_shadow_rect_white_padleft17=0x7f060015;
        public static final int btn_delete=0x7f06001e;
        public static final int btn_pwd_invisiable=0x7f060032;
        public static final int btn_pwd_visiable=0x7f060033;
        public static final int common_loading_bg=0x7f060043;
        public static final int selector_btn_choose_or_not_bottom=0x7f06011c;
        public static final int selector_btn_choose_or_not_left=0x7f06011d;
        public static final int selector_btn_choose_or_not_right=0x7f06011e;
        public static final int shape_btn_chooseed_gray_bg_bottom=0x7f060158;
        public static final int shape_btn_chooseed_gray_bg_left=0x7f060159;
        public static final int shape_btn_chooseed_gray_bg_right=0x7f06015a;
        public static final int shape_btn_not_choose_white_bottom=0x7f06015b;
        public static final int shape_btn_not_choose_white_left=0x7f06015c;
        public static final int shape_btn_not_choose_white_right=0x7f06015d;
        public static final int shape_custom_alert_dialog=0x7f060160;
        public static final int top_bottom_shadow_rect=0x7f06017d;

        private drawable() {}
    }
    public static final class id {
        public static final int btnNegative=0x7f070032;
        public static final int btnPositive=0x7f070038;
        public static final int button=0x7f070052;
        public static final int imageButton=0x7f07009f;
        public static final int iv=0x7f0700ab;
        public static final int lyContent=0x7f0700f4;
        public static final int progressBar1=0x7f070170;
        public static final int textView=0x7f0701f2;
        public static final int textView1=0x7f0701f3;
        public static final int tvMessage=0x7f07026c;
        public static final int tvTitle=0x7f0702be;
        public static final int viewGroup=0x7f0702fb;

        private id() {}
    }
    public static final class layout {
        public static final int custom_alert_dialog=0x7f090023;
        public static final int progress_dialog=0x7f0900a8;
        public static final int toast_layout=0x7f0900da;

        private layout() {}
    }
    public static final class string {
        public static final int unitutil_1=0x7f0c0797;
        public static final int unitutil_2=0x7f0c0799;
        public static final int unitutil_28=0x7f0c079a;
        public static final int unitutil_3=0x7f0c079b;
        public static final int unitutil_4=0x7f0c079d;
        public static final int unitutil_5=0x7f0c07a8;
        public static final int unitutil_6=0x7f0c07ad;

        private string() {}
    }
    public static final class style {
        public static final int AlertActivity_AlertStyle=0x7f0d0000;
        public static final int EditTextBase=0x7f0d000e;
        public static final int EtLightBlack_12=0x7f0d000f;
        public static final int EtLightBlack_13=0x7f0d0010;
        public static final int EtLightBlack_14=0x7f0d0011;
        public static final int EtLightBlack_15=0x7f0d0012;
        public static final int EtLightBlack_16=0x7f0d0013;
        public static final int EtLightBlack_17=0x7f0d0014;
        public static final int EtLightBlack_19=0x7f0d0015;
        public static final int EtLightBlack_20=0x7f0d0016;
        public static final int TextGray=0x7f0d0025;
        public static final int TextViewBase=0x7f0d0026;
        public static final int TextViewBlack=0x7f0d0027;
        public static final int TextViewBlue=0x7f0d0028;
        public static final int TextViewDarkGray=0x7f0d0029;
        public static final int TextViewGray=0x7f0d002a;
        public static final int TextViewLightBlack1=0x7f0d002b;
        public static final int TextViewLightBlack2=0x7f0d002c;
        public static final int TextViewLightBlue=0x7f0d002d;
        public static final int TextViewLightWhite=0x7f0d002e;
        public static final int TextViewRed=0x7f0d002f;
        public static final int TextViewWhite=0x7f0d0030;
        public static final int TvBlack10=0x7f0d0032;
        public static final int TvBlack11=0x7f0d0033;
        public static final int TvBlack12=0x7f0d0034;
        public static final int TvBlack13=0x7f0d0035;
        public static final int TvBlack14=0x7f0d0036;
        public static final int TvBlack15=0x7f0d0037;
        public static final int TvBlack16=0x7f0d0038;
        public static final int TvBlack17=0x7f0d0039;
        public static final int TvBlack18=0x7f0d003a;
        public static final int TvBlack19=0x7f0d003b;
        public static final int TvBlack20=0x7f0d003c;
        public static final int TvBlack22=0x7f0d003d;
        public static final int TvBlack23=0x7f0d003e;
        public static final int TvBlack24=0x7f0d003f;
        public static final int TvBlack25=0x7f0d0040;
        public static final int TvBlack26=0x7f0d0041;
        public static final int TvBlack27=0x7f0d0042;
        public static final int TvBlack30=0x7f0d0043;
        public static final int TvBlack50=0x7f0d0044;
        public static final int TvBlue_10=0x7f0d0045;
        public static final int TvBlue_11=0x7f0d0046;
        public static final int TvBlue_12=0x7f0d0047;
        public static final int TvBlue_13=0x7f0d0048;
        public static final int TvBlue_14=0x7f0d0049;
        public static final int TvBlue_15=0x7f0d004a;
        public static final int TvBlue_17=0x7f0d004b;
        public static final int TvBlue_20=0x7f0d004c;
        public static final int TvBlue_25=0x7f0d004d;
        public static final int TvBlue_33=0x7f0d004e;
        public static final int TvBlue_43=0x7f0d004f;
        public static final int TvBlue_46=0x7f0d0050;
        public static final int TvBlue_50=0x7f0d0051;
        public static final int TvBlue_8=0x7f0d0052;
        public static final int TvDarkGray10=0x7f0d0053;
        public static final int TvDarkGray11=0x7f0d0054;
        public static final int TvDarkGray12=0x7f0d0055;
        public static final int TvDarkGray13=0x7f0d0056;
        public static final int TvDarkGray14=0x7f0d0057;
        public static final int TvDarkGray15=0x7f0d0058;
        public static final int TvDarkGray16=0x7f0d0059;
        public static final int TvDarkGray17=0x7f0d005a;
        public static final int TvDarkGray25=0x7f0d005b;
        public static final int TvGray10=0x7f0d005c;
        public static final int TvGray12=0x7f0d005d;
        public static final int TvGray13=0x7f0d005e;
        public static final int TvGray14=0x7f0d005f;
        public static final int TvGray15=0x7f0d0060;
        public static final int TvGray17=0x7f0d0061;
        public static final int TvGray20=0x7f0d0062;
        public static final int TvLightBlack_10=0x7f0d0063;
        public static final int TvLightBlack_11=0x7f0d0064;
        public static final int TvLightBlack_12=0x7f0d0065;
        public static final int TvLightBlack_13=0x7f0d0066;
        public static final int TvLightBlack_14=0x7f0d0067;
        public static final int TvLightBlack_15=0x7f0d0068;
        public static final int TvLightBlack_16=0x7f0d0069;
        public static final int TvLightBlack_17=0x7f0d006a;
        public static final int TvLightBlack_18=0x7f0d006b;
        public static final int TvLightBlack_19=0x7f0d006c;
        public static final int TvLightBlack_20=0x7f0d006d;
        public static final int TvLightBlack_25=0x7f0d006e;
        public static final int TvLightBlack_7=0x7f0d006f;
        public static final int TvLightBlue_13=0x7f0d0070;
        public static final int TvLightBlue_15=0x7f0d0071;
        public static final int TvLightBlue_16=0x7f0d0072;
        public static final int TvLightWhite_15=0x7f0d0073;
        public static final int TvRed13=0x7f0d0074;
        public static final int TvRed14=0x7f0d0075;
        public static final int TvRed15=0x7f0d0076;
        public static final int TvRed17=0x7f0d0077;
        public static final int TvTextGray11=0x7f0d0078;
        public static final int TvTextGray12=0x7f0d0079;
        public static final int TvTextGray13=0x7f0d007a;
        public static final int TvTextGray15=0x7f0d007b;
        public static final int TvWhite_10=0x7f0d007c;
        public static final int TvWhite_12=0x7f0d007e;
        public static final int TvWhite_14=0x7f0d007f;
        public static final int TvWhite_15=0x7f0d0080;
        public static final int TvWhite_17=0x7f0d0081;
        public static final int TvWhite_18=0x7f0d0082;
        public static final int TvWhite_20=0x7f0d0083;
        public static final int TvWhite_40=0x7f0d0084;
        public static final int TvWhite_52=0x7f0d0085;
        public static final int TvWhite_7=0x7f0d0086;
        public static final int TvWhite_9=0x7f0d0087;

        private style() {}
    }
    /**
     * Attribute id arrays for the custom widgets, with the index of each attribute in its array.
     */
    public static final class styleable {
        public static final int[] AutofitTextView={
                0x7f030083, 0x7f0300a1, 0x7f0300e9
        };
        public static final int AutofitTextView_minTextSize=0;
        public static final int AutofitTextView_precision=1;
        public static final int AutofitTextView_sizeToFit=2;
        public static final int[] SubButton={
                0x7f03006f, 0x7f030070
        };
        public static final int SubButton_isShowPressEffect=0;
        public static final int SubButton_isTextAllCaps=1;
        public static final int[] SubEditText={
                0x7f03006c, 0x7f03006e
        };
        public static final int SubEditText_isPwdEditText=0;
        public static final int SubEditText_isShowDelBtn=1;
        public static final int[] SubRadioButton={
                0x7f030006
        };
        public static final int SubRadioButton_canToggleSelf=0;
        public static final int[] SubTextView={
                0x7f03002c, 0x7f030068, 0x7f03011e
        };
        public static final int SubTextView_eTextSize=0;
        public static final int SubTextView_isBold=1;
        public static final int SubTextView_typeface=2;
        public static final int[] SubToolBar={
                0x7f030005, 0x7f030069, 0x7f03006a, 0x7f03006b, 0x7f03006d,
                0x7f030078, 0x7f030079, 0x7f03007a, 0x7f03007b, 0x7f03007c,
                0x7f03007d, 0x7f03007e, 0x7f03007f, 0x7f030080, 0x7f030081,
                0x7f030082, 0x7f0300de, 0x7f0300df, 0x7f0300e0, 0x7f0300e1,
                0x7f0300e2
        };
        public static final int SubToolBar_backgroundDrawable=0;
        public static final int SubToolBar_isLeftShow=1;
        public static final int SubToolBar_isMidShow=2;
        public static final int SubToolBar_isMidTextBold=3;
        public static final int SubToolBar_isRightShow=4;
        public static final int SubToolBar_leftDrawable=5;
        public static final int SubToolBar_leftText=6;
        public static final int SubToolBar_leftTextColor=7;
        public static final int SubToolBar_leftTextSize=8;
        public static final int SubToolBar_leftWidgetType=9;
        public static final int SubToolBar_midDrawable=10;
        public static final int SubToolBar_midLayoutResource=11;
        public static final int SubToolBar_midText=12;
        public static final int SubToolBar_midTextColor=13;
        public static final int SubToolBar_midTextSize=14;
        public static final int SubToolBar_midWidgetType=15;
        public static final int SubToolBar_rightDrawable=16;
        public static final int SubToolBar_rightText=17;
        public static final int SubToolBar_rightTextColor=18;
        public static final int SubToolBar_rightTextSize=19;
        public static final int SubToolBar_rightWidgetType=20;

        private styleable() {}
    }
}
