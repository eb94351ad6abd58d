package com.melleTo.TJManager;

public final class R {

    private R() {
    }

    public static final class drawable {
        public static final int ph_wb_permission_close = 2131165472;
        public static final int ph_wb_permission_goopen = 2131165473;

        private drawable() {
        }
    }

    public static final class id {
        public static final int ph_btn_close = 2131231030;
        public static final int ph_btn_confirm = 2131231031;
        public static final int view = 2131231349;

        private id() {
        }
    }

    public static final class layout {
        public static final int permission_notification = 2131427439;

        private layout() {
        }
    }
}
