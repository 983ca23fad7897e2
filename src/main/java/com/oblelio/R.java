package com.oblelio;

public final class R {
	public static final class attr {
	}

	public static final class drawable {
		public static final int alarm = 0x7f020000;
		public static final int bg = 0x7f020001;
		public static final int btnbg = 0x7f020002;
		public static final int btnbg1 = 0x7f020003;
		public static final int btnbg2 = 0x7f020004;
		public static final int call = 0x7f020005;
		public static final int common_option_ic_tab_more_apps = 0x7f020007;
		public static final int con_alarm = 0x7f020008;
		public static final int con_call = 0x7f020009;
		public static final int con_media = 0x7f02000a;
		public static final int con_noti = 0x7f02000b;
		public static final int con_ringer = 0x7f02000c;
		public static final int con_sys = 0x7f02000d;
		public static final int fb = 0x7f02000e;
		public static final int icon = 0x7f02000f;
		public static final int media = 0x7f020010;
		public static final int more = 0x7f020011;
		public static final int normal1 = 0x7f020012;
		public static final int normal2 = 0x7f020013;
		public static final int noti = 0x7f020014;
		public static final int ringer = 0x7f020015;
		public static final int seek = 0x7f020016;
		public static final int silent1 = 0x7f020017;
		public static final int silent2 = 0x7f020018;
		public static final int sys = 0x7f020019;
		public static final int vb1 = 0x7f02001a;
		public static final int vb2 = 0x7f02001b;
		public static final int vibrate1 = 0x7f02001c;
		public static final int vibrate2 = 0x7f02001d;
		public static final int volume = 0x7f02001e;
		public static final int volume_frame = 0x7f02001f;
		public static final int wigetnor = 0x7f020020;
		public static final int wigetsil = 0x7f020021;
		public static final int wigetvb = 0x7f020022;

		public static final int common_option_ic_tab_feed = 2130837510;
	}

	public static final class id {
		public static final int button = 0x7f070000;
		public static final int button1 = 0x7f070001;
		public static final int button2 = 0x7f070002;
		public static final int button3 = 0x7f070003;
		public static final int ring = 0x7f070008;
		public static final int ringSeek = 0x7f070009;
		public static final int ringvb = 0x7f07000a;
		public static final int mylist = 0x7f07000b;
		public static final int normal = 0x7f07000c;
		public static final int silent = 0x7f07000d;
		public static final int vibrate = 0x7f07000e;
		public static final int adlayout = 0x7f07000f;
		
		public static final int cd_request_review_text_message = 2131165188;
		public static final int cd_request_review_button_review_now = 0x7f070005;
		public static final int cd_request_review_button_review_later = 0x7f070006;
		public static final int cd_request_review_button_never_show_again = 0x7f070007;
		public static final int menu_select_feed = 0x7f070010;
		public static final int menu_select_portal = 0x7f070011;
		
	}

	public static final class layout {
		public static final int appwidget = 0x7f030000;
		public static final int appwidgetl = 0x7f030001;

		public static final int common_dialog_request_review = 2130903042;
		public static final int main = 0x7f030003;
		public static final int mylistview = 0x7f030004;
	}

	public static final class menu {
		    public static final int common = 2131099648;
	}

	public static final class string {		
		public static final int single = 0x7f05000e;
		public static final int thr = 0x7f05000f;
		public static final int more = 0x7f050010;
		public static final int feedback = 0x7f050011;
		public static final int feedback_info = 0x7f050012;
		public static final int feedback_send = 0x7f050013;
		public static final int feedback_close = 0x7f050014;
		public static final int feedback_declaration = 0x7f050015;
		    public static final int common_option_menu_feed = 2131034112;
		    public static final int common_option_menu_portal = 2131034113;
		    public static final int common_option_feed_title = 2131034114;
		    public static final int common_option_dialog_title = 2131034115;
		    public static final int common_option_dialog_body = 2131034116;
		    public static final int common_option_dialog_bt_ok = 2131034117;
		    public static final int common_option_dialog_bt_cancel = 2131034118;
		    public static final int common_review_title = 2131034119;
		    public static final int common_review_message1 = 2131034120;
		    public static final int common_review_message2 = 2131034121;
		    public static final int common_review_bt_review_now = 2131034122;
		    public static final int common_review_bt_review_later = 2131034123;
		    public static final int common_review_bt_never_show_again = 2131034124;
		public static final int app_name = 2131034125;
		
	}

	public static final class xml {
		public static final int mywidget = 0x7f040000;
		public static final int mywidgetl = 0x7f040001;
	}
}
