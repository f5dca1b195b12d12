package cn.calrodex.drawer;

public final class R {
    private R() {}

    public static final class attr {
        public static int autoClose = 2130968698;
        public static int autoLayout = 2130968701;
        public static int bottomDragOpen = 2130968822;
        public static int bottomLayout = 2130968823;
        public static int bottomMode = 2130968824;
        public static int bottomScroll = 2130968826;
        public static int bottomType = 2130968829;
        public static int dragClose = 2130969283;
        public static int dragDamping = 2130969284;
        public static int dragRange = 2130969286;
        public static int dragSlop = 2130969288;
        public static int duration = 2130969305;
        public static int interpolator = 2130969569;
        public static int leftDragOpen = 2130969711;
        public static int leftLayout = 2130969712;
        public static int leftMode = 2130969713;
        public static int leftScroll = 2130969714;
        public static int leftType = 2130969715;
        public static int mainLayout = 2130969751;
        public static int mainOpen = 2130969752;
        public static int mainScroll = 2130969753;
        public static int mainType = 2130969754;
        public static int mask = 2130969755;
        public static int maskClose = 2130969756;
        public static int maskColor = 2130969757;
        public static int maxDragSize = 2130969791;
        public static int mode = 2130969935;
        public static int open = 2130970062;
        public static int parentDrawer = 2130970081;
        public static int rightDragOpen = 2130970196;
        public static int rightLayout = 2130970197;
        public static int rightMode = 2130970198;
        public static int rightScroll = 2130970199;
        public static int rightType = 2130970200;
        public static int scrollOuterDrag = 2130970471;
        public static int showLayout = 2130970535;
        public static int shrinkRange = 2130970551;
        public static int topDragOpen = 2130970913;
        public static int topLayout = 2130970914;
        public static int topMode = 2130970915;
        public static int topScroll = 2130970916;
        public static int topType = 2130970917;

        private attr() {}
    }

    public static final class id {
        public static int bottom = 2131361962;
        public static int click = 2131362147;
        public static int cover = 2131362180;
        public static int drawer = 2131362230;
        public static int fixed = 2131362348;
        public static int general = 2131362375;
        public static int gradual = 2131362380;
        public static int intercept = 2131362437;
        public static int left = 2131362633;
        public static int none = 2131363121;
        public static int right = 2131363218;
        public static int scrollX = 2131363342;
        public static int scrollY = 2131363343;
        public static int top = 2131363535;
        public static int view = 2131364241;

        private id() {}
    }

    public static final class string {
        public static int app_name = 2131951672;

        private string() {}
    }

    public static final class styleable {
        public static int SwipeDrawer_autoClose = 0;
        public static int SwipeDrawer_autoLayout = 1;
        public static int SwipeDrawer_bottomDragOpen = 2;
        public static int SwipeDrawer_bottomLayout = 3;
        public static int SwipeDrawer_bottomMode = 4;
        public static int SwipeDrawer_bottomScroll = 5;
        public static int SwipeDrawer_bottomType = 6;
        public static int SwipeDrawer_dragClose = 7;
        public static int SwipeDrawer_dragDamping = 8;
        public static int SwipeDrawer_dragRange = 9;
        public static int SwipeDrawer_dragSlop = 10;
        public static int SwipeDrawer_duration = 11;
        public static int SwipeDrawer_interpolator = 12;
        public static int SwipeDrawer_leftDragOpen = 13;
        public static int SwipeDrawer_leftLayout = 14;
        public static int SwipeDrawer_leftMode = 15;
        public static int SwipeDrawer_leftScroll = 16;
        public static int SwipeDrawer_leftType = 17;
        public static int SwipeDrawer_mainLayout = 18;
        public static int SwipeDrawer_mainOpen = 19;
        public static int SwipeDrawer_mainScroll = 20;
        public static int SwipeDrawer_mainType = 21;
        public static int SwipeDrawer_mask = 22;
        public static int SwipeDrawer_maskClose = 23;
        public static int SwipeDrawer_maskColor = 24;
        public static int SwipeDrawer_maxDragSize = 25;
        public static int SwipeDrawer_mode = 26;
        public static int SwipeDrawer_open = 27;
        public static int SwipeDrawer_parentDrawer = 28;
        public static int SwipeDrawer_rightDragOpen = 29;
        public static int SwipeDrawer_rightLayout = 30;
        public static int SwipeDrawer_rightMode = 31;
        public static int SwipeDrawer_rightScroll = 32;
        public static int SwipeDrawer_rightType = 33;
        public static int SwipeDrawer_scrollOuterDrag = 34;
        public static int SwipeDrawer_showLayout = 35;
        public static int SwipeDrawer_shrinkRange = 36;
        public static int SwipeDrawer_topDragOpen = 37;
        public static int SwipeDrawer_topLayout = 38;
        public static int SwipeDrawer_topMode = 39;
        public static int SwipeDrawer_topScroll = 40;
        public static int SwipeDrawer_topType = 41;
        public static int[] SwipeDrawer = {
                2130968698, 2130968701, 2130968822, 2130968823,
                2130968824, 2130968826, 2130968829, 2130969283,
                2130969284, 2130969286, 2130969288, 2130969305,
                2130969569, 2130969711, 2130969712, 2130969713,
                2130969714, 2130969715, 2130969751, 2130969752,
                2130969753, 2130969754, 2130969755, 2130969756,
                2130969757, 2130969791, 2130969935, 2130970062,
                2130970081, 2130970196, 2130970197, 2130970198,
                2130970199, 2130970200, 2130970471, 2130970535,
                2130970551, 2130970913, 2130970914, 2130970915,
                2130970916, 2130970917
        };

        private styleable() {}
    }
}
