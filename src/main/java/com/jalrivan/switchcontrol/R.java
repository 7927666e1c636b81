package com.jalrivan.switchcontrol;

public final class R {
    public static final class attr {
    }
    public static final class color {
        public static final int dodgerblue=0x7f050001;
        public static final int white=0x7f050000;
    }
    public static final class drawable {
        public static final int appwidgetbutton_selector=0x7f020000;
        public static final int background=0x7f020001;
        public static final int icon=0x7f020002;
        public static final int jiantou=0x7f020003;
        public static final int middle_bluetooth_button=0x7f020004;
        public static final int middle_brightness_button=0x7f020005;
        public static final int middle_mode_button=0x7f020006;
        public static final int middle_wifi_button=0x7f020007;
        public static final int more=0x7f020008;
        public static final int more_unpress=0x7f020009;
        public static final int morecontrolbutton_long=0x7f02000a;
        public static final int morecontrolbutton_selector=0x7f02000b;
        public static final int normal_audio=0x7f02000c;
        public static final int off_bluetooth_button=0x7f02000d;
        public static final int off_brightness_button=0x7f02000e;
        public static final int off_flashlight=0x7f02000f;
        public static final int off_gps_button=0x7f020010;
        public static final int off_mode_button=0x7f020011;
        public static final int off_orientation=0x7f020012;
        public static final int off_wifi_button=0x7f020013;
        public static final int on_bluetooth_button=0x7f020014;
        public static final int on_brightness_button=0x7f020015;
        public static final int on_flashlight=0x7f020016;
        public static final int on_gps_button=0x7f020017;
        public static final int on_mode_button=0x7f020018;
        public static final int on_orientation=0x7f020019;
        public static final int on_wifi_button=0x7f02001a;
        public static final int settings=0x7f02001b;
        public static final int silent_audio=0x7f02001c;
        public static final int title_bg=0x7f02001d;
        public static final int tuodongtishi=0x7f02001e;
        public static final int vibrate_audio=0x7f02001f;
    }
    public static final class id {
        public static final int more_Button=0x7f070004;
        public static final int switchcontrol_ButtonFour=0x7f070003;
        public static final int switchcontrol_ButtonOne=0x7f070000;
        public static final int switchcontrol_ButtonThree=0x7f070002;
        public static final int switchcontrol_ButtonTwo=0x7f070001;
    }
    public static final class layout {
        public static final int appwidgetlayout=0x7f030000;
        public static final int lightactivity=0x7f030001;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
        public static final int noflashlight=0x7f060002;
        public static final int title=0x7f060001;
    }
    public static final class xml {
        public static final int info=0x7f040000;
    }
}
