package com.selnoVio.GCOffers;

public final class R {

    private R() {
    }

    public static final class id {
        public static final int img_appIcon = 2131230874;
        public static final int tv_desc = 2131231325;
        public static final int tv_left_btn = 2131231329;
        public static final int tv_right_btn = 2131231337;
        public static final int tv_tittle = 2131231340;

        private id() {
        }
    }

    public static final class layout {
        public static final int dialog_vigame_update = 2131427366;

        private layout() {
        }
    }

    public static final class string {
        public static final int txt_logout_content1 = 2131558648;
        public static final int txt_logout_content2 = 2131558649;
        public static final int  txt_logout_title1= 2131558650;
        public static final int txt_logout_title2 = 2131558651;

        private string() {
        }
    }
}
