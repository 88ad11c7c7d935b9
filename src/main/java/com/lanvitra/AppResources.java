/*
 * Resource ID constants for an Android app, grouped by resource kind into nested holder classes:
 * style, strings, layouts, view IDs, drawables and one further group. ProgressHud finds its theme,
 * its layout and its message and spinner views through these. Each value must match the ID the
 * build gave that resource, or a lookup returns the wrong resource or none.
 */
package com.lanvitra;

public final class AppResources {
	public static final class Style {
		public static final int ProgressHUD = 2131624106;
	}

	public static final class StringRes {
		public static final int app_name = 2131558444;
		public static final int simple_indeterminate = 2131558639;
	}

	public static final class LayoutRes {
		public static final int main = 2130968769;
		public static final int progress_hud = 2130968803;
	}

	public static final class IdRes {
		public static final int message = 2131428236;
		public static final int spinnerImageView = 2131428235;
	}

	public static final class DrawableRes {
		public static final int ic_launcher = 2130837776;
		public static final int progress_hud_bg = 2130837966;
		/**
		 * The spinner constants ascend in text order of their names, so spinner_10 and spinner_11
		 * fall between spinner_1 and spinner_2.
		 */
		public static final int spinner_0 = 2130838038;
		public static final int spinner_1 = 2130838039;
		public static final int spinner_10 = 2130838040;
		public static final int spinner_11 = 2130838041;
		public static final int spinner_2 = 2130838042;
		public static final int spinner_3 = 2130838043;
		public static final int spinner_4 = 2130838044;
		public static final int spinner_5 = 2130838045;
		public static final int spinner_6 = 2130838046;
		public static final int spinner_7 = 2130838047;
		public static final int spinner_8 = 2130838048;
		public static final int spinner_9 = 2130838049;
	}

	public static final class MiscRes {
		public static final int spinner = 2131034157;
	}
}
