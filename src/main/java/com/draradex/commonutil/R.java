package com.draradex.commonutil;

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
    public static final class drawable {
        public static final int bg_toast=0x7f060012;

        private drawable() {}
    }
    public static final class id {
        public static final int iv=0x7f0700ab;
        public static final int textView1=0x7f0701f3;

        private id() {}
    }
    public static final class layout {
        public static final int toast_layout=0x7f0900da;

        private layout() {}
    }
    public static final class string {
        public static final int commonutil_unitutil_1=0x7f0c0137;
        public static final int commonutil_unitutil_11=0x7f0c0138;
        public static final int commonutil_unitutil_12=0x7f0c0139;
        public static final int commonutil_unitutil_13=0x7f0c013a;
        public static final int commonutil_unitutil_14=0x7f0c013b;
        public static final int commonutil_unitutil_15=0x7f0c013c;
        public static final int commonutil_unitutil_2=0x7f0c013d;
        public static final int commonutil_unitutil_20=0x7f0c013e;
        public static final int commonutil_unitutil_21=0x7f0c013f;
        public static final int commonutil_unitutil_22=0x7f0c0140;
        public static final int commonutil_unitutil_23=0x7f0c0141;
        public static final int commonutil_unitutil_24=0x7f0c0142;
        public static final int commonutil_unitutil_25=0x7f0c0143;
        public static final int commonutil_unitutil_26=0x7f0c0144;
        public static final int commonutil_unitutil_27=0x7f0c0145;
        public static final int commonutil_unitutil_28=0x7f0c0146;
        public static final int commonutil_unitutil_29=0x7f0c0147;
        public static final int commonutil_unitutil_3=0x7f0c0148;
        public static final int commonutil_unitutil_30=0x7f0c0149;
        public static final int commonutil_unitutil_31=0x7f0c014a;
        public static final int commonutil_unitutil_32=0x7f0c014b;
        public static final int commonutil_unitutil_33=0x7f0c014c;
        public static final int commonutil_unitutil_34=0x7f0c014d;
        public static final int commonutil_unitutil_35=0x7f0c014e;
        public static final int commonutil_unitutil_36=0x7f0c014f;
        public static final int commonutil_unitutil_37=0x7f0c0150;
        public static final int commonutil_unitutil_4=0x7f0c0151;
        public static final int commonutil_unitutil_5=0x7f0c0152;
        public static final int commonutil_unitutil_6=0x7f0c0153;
        public static final int commonutil_unitutil_7=0x7f0c0154;
        public static final int commonutil_unitutil_8=0x7f0c0155;
        public static final int commonutil_unitutil_9=0x7f0c0156;

        private string() {}
    }
}
