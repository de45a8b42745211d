package com.dratetor;

public final class R {

    private R() {

    }

    public static final class style {
        private style() {

        }

        public static final int common_theme = 0x7f050166;
        public static final int ft_tipsdialog_basestyle_Dialog = 0x7f050168;
        public static final int roundtable_splashDialog = 0x7f05016b;
    }

    public static final class string {
        private string() {

        }

        public static final int app_name = 0x7f060000;
        public static final int cn_exit_cancel = 0x7f060039;
        public static final int cn_exit_confirm = 0x7f06003a;
        public static final int cn_exit_message = 0x7f06003b;
        public static final int cn_exit_title = 0x7f06003c;
        public static final int kr_before_permission_button_ok = 0x7f0601b8;
        public static final int kr_before_permission_msg = 0x7f0601b9;
        public static final int kr_before_permission_title = 0x7f0601ba;
        public static final int kr_exit_cancel = 0x7f0601c8;
        public static final int kr_exit_confirm = 0x7f0601c9;
        public static final int kr_exit_message = 0x7f0601ca;
        public static final int kr_exit_title = 0x7f0601cb;
        public static final int kr_over_permission_button_cancel = 0x7f0601d9;
        public static final int kr_over_permission_button_setting = 0x7f0601da;
        public static final int kr_over_permission_msg = 0x7f0601db;
        public static final int kr_over_permission_title = 0x7f0601dc;
        public static final int permission_msg_ja = 0x7f060226;
        public static final int permission_msg_ko = 0x7f060227;
        public static final int permission_msg_th = 0x7f060228;
        public static final int permission_msg_tw = 0x7f060229;
        public static final int permission_msg_us = 0x7f06022a;
        public static final int permission_msg_vi = 0x7f06022b;
        public static final int permission_msg_zh = 0x7f06022c;
        public static final int roundtable_version = 0x7f06022d;
        public static final int th_exit_cancel = 0x7f060262;
        public static final int th_exit_confirm = 0x7f060263;
        public static final int th_exit_message = 0x7f060264;
        public static final int th_exit_title = 0x7f060265;
        public static final int tw_exit_cancel = 0x7f0602a7;
        public static final int tw_exit_confirm = 0x7f0602a8;
        public static final int tw_exit_message = 0x7f0602a9;
        public static final int tw_exit_title = 0x7f0602aa;
        public static final int us_exit_cancel = 0x7f0602fe;
        public static final int us_exit_confirm = 0x7f0602ff;
        public static final int us_exit_message = 0x7f060300;
        public static final int us_exit_title = 0x7f060301;
        public static final int vn_exit_cancel = 0x7f06034f;
        public static final int vn_exit_confirm = 0x7f060350;
        public static final int vn_exit_message = 0x7f060351;
        public static final int vn_exit_title = 0x7f060352;
    }

    public static final class layout {
        private layout() {

        }

        public static final int ft_tipsdialog_base_dialog = 0x7f030023;
    }

    public static final class id {
        private id() {

        }

        public static final int ft_tipsdialog_divide_ngandpt = 0x7f07005a;
        public static final int ft_tipsdialog_no_back_content = 0x7f07005b;
        public static final int ft_tipsdialog_no_back_message = 0x7f07005c;
        public static final int ft_tipsdialog_no_back_negativeButton = 0x7f07005d;
        public static final int ft_tipsdialog_no_back_positiveButton = 0x7f07005e;
        public static final int ft_tipsdialog_no_back_title = 0x7f07005f;
    }

    public static final class color {
        private color() {

        }

        public static final int colorBackground = 0x7f0b0027;
    }

}
