package com.fenvatia.game;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int app_icon=0x7f020000;
        public static final int fzl=0x7f020001;
        public static final int hwy=0x7f020002;
        public static final int icon=0x7f020003;
        public static final int logo=0x7f020004;
        public static final int ycdemo_btn_shape=0x7f020005;
        public static final int ycdemo_ic_launcher=0x7f020006;
    }
    public static final class id {
        public static final int buttonlay=0x7f070000;
        public static final int scrollView1=0x7f070001;
        public static final int txtlay=0x7f070002;
    }
    public static final class layout {
        public static final int ycdemo_activity_main=0x7f030000;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
        public static final int yc_demo_app_name=0x7f060001;
    }
    public static final class style {
        public static final int UnityThemeSelector=0x7f050000;
        public static final int YC_Demo_AppBaseTheme=0x7f050001;
        public static final int YC_Demo_AppTheme=0x7f050002;
    }
    public static final class xml {
        public static final int file_paths=0x7f040000;
    }
}
