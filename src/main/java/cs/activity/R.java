package cs.activity;

/* AUTO-GENERATED FILE.  DO NOT MODIFY. */

public final class R {
    public static final class attr {
        public static final int appcode=0x7f010000;
        public static final int adtype=0x7f010001;
        public static final int gender=0x7f010002;
        public static final int age=0x7f010003;
        public static final int reloadInterval=0x7f010004;
        public static final int dynamicReloadInterval=0x7f010005;
        public static final int gps=0x7f010006;
        public static final int effect=0x7f010007;
        public static final int allowcall=0x7f010008;
    }
    public static final class drawable {
        public static final int bg=0x7f020000;
        public static final int box=0x7f020001;
        public static final int cloud_searcher_icon=0x7f020002;
        public static final int cloud_searcher_main=0x7f020003;
        public static final int cosmiz=0x7f020004;
        public static final int droid1=0x7f020005;
        public static final int droid2=0x7f020006;
        public static final int flps=0x7f020007;
        public static final int ic_4shared=0x7f020008;
        public static final int ic_elephant=0x7f020009;
        public static final int ic_launcher=0x7f02000a;
        public static final int ic_mediafire=0x7f02000b;
        public static final int mp3=0x7f02000c;
        public static final int music=0x7f02000d;
        public static final int note=0x7f02000e;
        public static final int pdf=0x7f02000f;
        public static final int tab_bg1=0x7f020010;
        public static final int tab_bg2=0x7f020011;
        public static final int tab_bg3=0x7f020012;
        public static final int video=0x7f020013;
        public static final int x=0x7f020014;
    }
    public static final class id {
        public static final int ad=0x7f060005;
        public static final int alertMessage=0x7f060001;
        public static final int alertNumber=0x7f060000;
        public static final int btn4shared=0x7f060013;
        public static final int btnMediafire=0x7f060014;
        public static final int btnSearch=0x7f06000c;
        public static final int btnTorrent=0x7f060015;
        public static final int btn_cancel=0x7f060011;
        public static final int btn_rename=0x7f060010;
        public static final int etKeyword=0x7f06000b;
        public static final int exitApp=0x7f060008;
        public static final int filelist_icon=0x7f060002;
        public static final int filelist_name=0x7f060003;
        public static final int filelist_size=0x7f060004;
        public static final int goHome=0x7f060007;
        public static final int linearLayout1=0x7f06000f;
        public static final int lyMain=0x7f060009;
        public static final int lySearchBar=0x7f06000a;
        public static final int new_file_name=0x7f06000e;
        public static final int openFileBrowser=0x7f06000d;
        public static final int selection=0x7f060006;
        public static final int sendURL=0x7f060012;
        public static final int wv4shared=0x7f060016;
        public static final int wvMediafire=0x7f060017;
        public static final int wvTorrent=0x7f060018;
    }
    public static final class layout {
        public static final int alertlayout=0x7f030000;
        public static final int file_item=0x7f030001;
        public static final int file_list=0x7f030002;
        public static final int file_option_menu=0x7f030003;
        public static final int main=0x7f030004;
        public static final int main_option_menu=0x7f030005;
        public static final int rename=0x7f030006;
        public static final int search_option_menu=0x7f030007;
        public static final int searchresult=0x7f030008;
    }
    public static final class string {
        public static final int app_name=0x7f040001;
        public static final int hello=0x7f040000;
        public static final int search=0x7f040002;
    }
    public static final class styleable {
        public static final int[] com_cauly_android_ad_AdView = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
            0x7f010008
        };
        public static final int com_cauly_android_ad_AdView_adtype = 1;
        public static final int com_cauly_android_ad_AdView_age = 3;
        public static final int com_cauly_android_ad_AdView_allowcall = 8;
        public static final int com_cauly_android_ad_AdView_appcode = 0;
        public static final int com_cauly_android_ad_AdView_dynamicReloadInterval = 5;
        public static final int com_cauly_android_ad_AdView_effect = 7;
        public static final int com_cauly_android_ad_AdView_gender = 2;
        public static final int com_cauly_android_ad_AdView_gps = 6;
        public static final int com_cauly_android_ad_AdView_reloadInterval = 4;
    }
}
