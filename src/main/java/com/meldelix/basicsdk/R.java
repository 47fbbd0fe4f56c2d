package com.meldelix.basicsdk;

public final class R {

    public static final class string{
        public static final int app_name = 0x7f070009;
        public static final int mst_back = 0x7f070007;
    }
    public static final class style{
        public static final int AppBaseTheme = 0x7f080003;
        public static final int AppTheme = 0x7f080004;
    }

    public static final class layout{
        public static final int mst_webview_act_main = 0x7f0300c2;
    }

    public static final class id{
        public static final int mst_webview = 0x7f0902f1;
        public static final int mst_webview_linearlayout_00 = 0x7f0902f0;
        public static final int mst_webview_linearlayout_01 = 0x7f0902eb;
        public static final int mst_webview_linearlayout_02 = 0x7f0902f2;
        public static final int mst_webview_title = 0x7f0902ee;
        public static final int mst_webview_title_01 = 0x7f0902ef;
        public static final int mst_webview_back = 0x7f0902f3;
        public static final int mst_webview_forward = 0x7f0902f4;
        public static final int mst_webview_refresh = 0x7f0902f5;
        public static final int mst_back_linearlayout = 0x7f0902ec;
        public static final int mst_game_back = 0x7f0902ed;
    }

    public static final class drawable{
        public static final int mst_webview_back = 0x7f0201cd;
        public static final int mst_webview_forwart = 0x7f0201d1;
        public static final int mst_webview_boder = 0x7f0201d0;
        public static final int mst_webview_refresh = 0x7f0201d5;
        public static final int mst_webview_refresh_press = 0x7f0201d6;
        public static final int mst_webview_back_press = 0x7f0201ce;
        public static final int mst_webview_back_selector = 0x7f0201cf;
        public static final int mst_webview_forwart_selector = 0x7f0201d3;
        public static final int mst_webview_forwart_press = 0x7f0201d2;
        public static final int mst_exit = 0x7f0201cc;
        public static final int mst_webview_refresh_selector = 0x7f0201d7;
        public static final int mst_webview_night_back_bar_selector = 0x7f0201d4;
        public static final int pushicon = 0x7f020009;
    }

    public static final class dimen{
        public static final int activity_vertical_margin = 0x7f050001;
        public static final int activity_horizontal_margin = 0x7f050000;
    }
    public static final class color{
        public static final int mst_bule = 0x7f060000;
        public static final int mst_lightgray = 0x7f060001;
        public static final int mst_gray = 0x7f060002;
    }
}
