package com.telnerex.ticketview;

public final class R {
    private R() {}

    public static final class attr {
        public static final int tv_anchor1 = 0x7f0403ac;
        public static final int tv_anchor2 = 0x7f0403ad;
        public static final int tv_circleRadius = 0x7f0403ae;
        public static final int tv_circleSpace = 0x7f0403af;
        public static final int tv_dashColor = 0x7f0403b0;
        public static final int tv_dashSize = 0x7f0403b1;

        private attr() {}
    }

    public static final class string {
        public static final int app_name = 0x7f12001e;

        private string() {}
    }

    public static final class styleable {
        public static final int TicketView_android_elevation = 0;
        public static final int TicketView_tv_anchor1 = 21;
        public static final int TicketView_tv_anchor2 = 22;
        public static final int TicketView_tv_circleRadius = 23;
        public static final int TicketView_tv_circleSpace = 24;
        public static final int TicketView_tv_dashColor = 25;
        public static final int TicketView_tv_dashSize = 26;
        public static final int TicketView_ticketBackgroundAfterDivider = 1;
        public static final int TicketView_ticketBackgroundBeforeDivider = 2;
        public static final int TicketView_ticketBackgroundColor = 3;
        public static final int TicketView_ticketBorderColor = 4;
        public static final int TicketView_ticketBorderWidth = 5;
        public static final int TicketView_ticketCornerRadius = 6;
        public static final int TicketView_ticketCornerType = 7;
        public static final int TicketView_ticketDividerColor = 8;
        public static final int TicketView_ticketDividerDashGap = 9;
        public static final int TicketView_ticketDividerDashLength = 10;
        public static final int TicketView_ticketDividerPadding = 11;
        public static final int TicketView_ticketDividerType = 12;
        public static final int TicketView_ticketDividerWidth = 13;
        public static final int TicketView_ticketElevation = 14;
        public static final int TicketView_ticketOrientation = 15;
        public static final int TicketView_ticketScallopPositionPercent = 16;
        public static final int TicketView_ticketScallopRadius = 17;
        public static final int TicketView_ticketShadowColor = 18;
        public static final int TicketView_ticketShowBorder = 19;
        public static final int TicketView_ticketShowDivider = 20;
        public static final int[] TicketView = {
            0x01010440,
            0x7f040380,
            0x7f040381,
            0x7f040382,
            0x7f040383,
            0x7f040384,
            0x7f040385,
            0x7f040386,
            0x7f040387,
            0x7f040388,
            0x7f040389,
            0x7f04038a,
            0x7f04038b,
            0x7f04038c,
            0x7f04038d,
            0x7f04038e,
            0x7f04038f,
            0x7f040390,
            0x7f040391,
            0x7f040392,
            0x7f040393,
            0x7f0403ac,
            0x7f0403ad,
            0x7f0403ae,
            0x7f0403af,
            0x7f0403b0,
            0x7f0403b1
        };

        private styleable() {}
    }
}
