package com.draradex.waveprogresslib;

public final class R {
    private R() {
    }

    public static final class attr {
        private attr() {
        }

        public static final int mlv_borderColor = 2130903132;
        public static final int mlv_borderWidth = 2130903133;
        public static final int mlv_progressValue = 2130903134;
        public static final int mlv_shapeType = 2130903135;
        public static final int mlv_titleBottom = 2130903136;
        public static final int mlv_titleBottomColor = 2130903137;
        public static final int mlv_titleBottomSize = 2130903138;
        public static final int mlv_titleCenter = 2130903139;
        public static final int mlv_titleCenterColor = 2130903140;
        public static final int mlv_titleCenterSize = 2130903141;
        public static final int mlv_titleTop = 2130903142;
        public static final int mlv_titleTopColor = 2130903143;
        public static final int mlv_titleTopSize = 2130903144;
        public static final int mlv_waveAmplitude = 2130903145;
        public static final int mlv_waveColor = 2130903146;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int ic_launcher = 2131099787;
    }

    public static final class id {
        private id() {
        }

        public static final int circle = 2131165272;
        public static final int square = 2131165647;
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 2131492995;
    }

    public static final class style {
        private style() {
        }

        public static final int AppBaseTheme = 2131558412;
        public static final int AppTheme = 2131558413;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] WaveLoadingView = {2130903132, 2130903133, 2130903134, 2130903135, 2130903136,
                2130903137, 2130903138, 2130903139, 2130903140, 2130903141, 2130903142, 2130903143, 2130903144,
                2130903145, 2130903146};
        public static final int WaveLoadingView_mlv_borderColor = 0;
        public static final int WaveLoadingView_mlv_borderWidth = 1;
        public static final int WaveLoadingView_mlv_progressValue = 2;
        public static final int WaveLoadingView_mlv_shapeType = 3;
        public static final int WaveLoadingView_mlv_titleBottom = 4;
        public static final int WaveLoadingView_mlv_titleBottomColor = 5;
        public static final int WaveLoadingView_mlv_titleBottomSize = 6;
        public static final int WaveLoadingView_mlv_titleCenter = 7;
        public static final int WaveLoadingView_mlv_titleCenterColor = 8;
        public static final int WaveLoadingView_mlv_titleCenterSize = 9;
        public static final int WaveLoadingView_mlv_titleTop = 10;
        public static final int WaveLoadingView_mlv_titleTopColor = 11;
        public static final int WaveLoadingView_mlv_titleTopSize = 12;
        public static final int WaveLoadingView_mlv_waveAmplitude = 13;
        public static final int WaveLoadingView_mlv_waveColor = 14;
    }
}
