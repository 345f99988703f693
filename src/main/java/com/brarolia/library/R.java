package com.brarolia.library;

/**
 * 资源类
 */
public final class R {
    private R(){

    }
    public static final class string{
        public static final int cc_app_name= 2131689515;
        private string(){

        }
    }

}
