/*
 * Configuration strings for the WeChat payment code, with ShowMsg holding the key names for a
 * title, a message and thumbnail data.
 */
package com.mobile.pay.weichat;

public class WeChatConstants {
	public final static String APP_ID = "";
	public final static String MCH_ID = "";
	public final static String API_KEY = "";
	public final static String NOTIFY_URL = "";
	
	public static class ShowMsg {
		public static final String TITLE = "showmsg_title";
		public static final String MESSAGE = "showmsg_message";
		public static final String THUMB_DATA = "showmsg_thumb_data";
	}
}
