package com.gf.sdk.client.browser;

public final class R {

    private R() {

    }

    public static final class xml {
        private xml() {

        }

        public static final int file_provider_paths = 0x7f040001;
    }

    public static final class string {
        private string() {

        }

        public static final int hwy_browser_error = 0x7f060153;
        public static final int hwy_browser_loading = 0x7f060154;
        public static final int hwy_tips_image_not_exist = 0x7f060155;
        public static final int hwy_tips_open_camera_failed = 0x7f060156;
        public static final int hwy_tips_open_file_chooser_failed = 0x7f060157;
        public static final int hwy_tips_open_gallery_failed = 0x7f060158;
    }

    public static final class layout {
        private layout() {

        }

        public static final int hwy_browser_action_sheet = 0x7f030025;
        public static final int hwy_browser_controller = 0x7f030026;
        public static final int hwy_browser_dialog = 0x7f030027;
        public static final int hwy_browser_error = 0x7f030028;
        public static final int hwy_browser_loading = 0x7f030029;
        public static final int hwy_browser_progress_bar_horizontal = 0x7f03002a;
    }

    public static final class id {
        private id() {

        }

        public static final int hwy_browser_controller_back = 0x7f070064;
        public static final int hwy_browser_controller_close = 0x7f070065;
        public static final int hwy_browser_controller_container = 0x7f070066;
        public static final int hwy_browser_controller_forward = 0x7f070067;
        public static final int hwy_browser_controller_refresh = 0x7f070068;
        public static final int hwy_browser_dialog_action_cancel = 0x7f070069;
        public static final int hwy_browser_dialog_action_capture = 0x7f07006a;
        public static final int hwy_browser_dialog_action_gallery = 0x7f07006b;
        public static final int hwy_browser_dialog_action_sheet = 0x7f07006c;
        public static final int hwy_browser_dialog_content = 0x7f07006d;
        public static final int hwy_browser_dialog_root = 0x7f07006e;
        public static final int hwy_browser_error_layout = 0x7f07006f;
        public static final int hwy_browser_error_tv = 0x7f070070;
        public static final int hwy_browser_loading_layout = 0x7f070071;
        public static final int hwy_browser_loading_tv = 0x7f070072;
    }

    public static final class drawable {
        private drawable() {

        }

        public static final int hwy_browser_ic_back = 0x7f020069;
        public static final int hwy_browser_ic_close = 0x7f02006a;
        public static final int hwy_browser_ic_error = 0x7f02006b;
        public static final int hwy_browser_ic_forward = 0x7f02006c;
        public static final int hwy_browser_ic_refresh = 0x7f02006d;
    }

    public static final class color {
        private color() {

        }

        public static final int hwy_primary_color = 0x7f0b0040;
        public static final int hwy_primary_text_color = 0x7f0b0041;
    }

}
