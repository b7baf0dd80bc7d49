package com.velletro.widget.slideshow;

public final class R {
    private R() {}

    public static final class attr {
        private attr() {}

        public static final int enableAutoAdvance = 2130968790;

        public static final int loop = 2130968963;

        public static final int playlist = 2130968994;

        public static final int selector = 2130969036;

        public static final int slideDuration = 2130969045;

        public static final int transition = 2130969169;

        public static final int transitionDuration = 2130969170;
    }

    public static final class id {
        private id() {}

        public static final int fade = 2131296563;
        public static final int flipHorizontal = 2131296579;
        public static final int flipVertical = 2131296580;
        public static final int none = 2131296701;
        
        public static final int progress_indicator;
        
        public static final int random = 2131296795;
        public static final int sequential = 2131296844;
        public static final int slideAndZoom = 2131296852;
        public static final int zoom = 2131296989;

        static {
            progress_indicator = 2131296792;
        }
    }

    public static final class styleable {
        private styleable() {}

        public static final int[] SlideShowView = {

        2130968790, 2130968963, 2130968994, 2130969036, 2130969045, 2130969169, 2130969170};

        public static final int SlideShowView_enableAutoAdvance = 0;
        
        public static final int SlideShowView_loop = 1;
        
        public static final int SlideShowView_playlist = 2;
        
        public static final int SlideShowView_selector = 3;
        
        public static final int SlideShowView_slideDuration = 4;
        
        public static final int SlideShowView_transition = 5;
        
        public static final int SlideShowView_transitionDuration = 6;
    }
}
