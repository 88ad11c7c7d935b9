/*
 * Copies the module's R ids into static int fields grouped by kind: drawables, animations, view
 * ids and layouts. Pay code can refer to them through these holders. PayIds and PayLayouts are
 * non-final and are extended by PayResources' empty nested classes, so both names give the same
 * values.
 */
package com.meltalia.news.payproject.agri;

/**
 * Resource ids of the pay module, taken from its R (the app's ids).
 */
public final class ResourceIds {
	/**
	 * Error-state images; each field holds the same int as the R entry of the same name.
	 */
	public static final class Drawables {
		/**
		 * Renaming or deleting a resource breaks the build here until the field is changed to
		 * match.
		 */
		public static final int no_collect_error = R.drawable.no_collect_error;
		public static final int no_data_error = R.drawable.no_data_error;
		public static final int no_network_error = R.drawable.no_network_error;
		public static final int no_network_instability_error = R.drawable.no_network_instability_error;
		public static final int no_server_error = R.drawable.no_server_error;
	}
	public static final class Anims {
		public static final int in_from_right = R.anim.in_from_right;
		public static final int out_to_right = R.anim.out_to_right;
		public static final int stay_screen = R.anim.stay_screen;
	}
	/**
	 * Non-final so PayResources.PayIds can extend it. A field read through the subclass resolves
	 * to these same statics.
	 */
	public static class PayIds {
		public static final int alipayRadioBtn = R.id.alipayRadioBtn;
		public static final int alipayRadioBtnContainer = R.id.alipayRadioBtnContainer;
		public static final int backImage = R.id.backImage;
		public static final int contentTV = R.id.contentTV;
		public static final int createTime = R.id.createTime;
		public static final int currentLayout = R.id.currentLayout;
		public static final int detailTextView = R.id.detailTextView;
		public static final int errorContainer = R.id.errorContainer;
		public static final int errorImageView = R.id.errorImageView;
		public static final int errorTextView = R.id.errorTextView;
		public static final int helpText = R.id.helpText;
		public static final int helpWeb = R.id.helpWeb;
		public static final int leftRadioButton = R.id.leftRadioButton;
		public static final int loadMoreListViewContainer = R.id.loadMoreListViewContainer;
		public static final int moneyTV = R.id.moneyTV;
		/**
		 * The product list that OrderDetailActivity binds to its adapter.
		 */
		public static final int orderItemsListView = R.id.orderItemsListView;
		public static final int orderListView = R.id.orderListView;
		public static final int orderName = R.id.orderName;
		public static final int orderNum = R.id.orderNum;
		/**
		 * The button that OrderDetailActivity gives its click listener.
		 */
		public static final int payBtn = R.id.payBtn;
		public static final int payCount = R.id.payCount;
		public static final int payMoney = R.id.payMoney;
		public static final int payRadioGroup = R.id.payRadioGroup;
		public static final int payType = R.id.payType;
		public static final int productName = R.id.productName;
		public static final int productType = R.id.productType;
		public static final int pullRefreshContainer = R.id.pullRefreshContainer;
		public static final int rightRadioButton = R.id.rightRadioButton;
		public static final int sumNum = R.id.sumNum;
		public static final int sureBtn = R.id.sureBtn;
		public static final int telephoneTV = R.id.telephoneTV;
		public static final int titleText = R.id.titleText;
		/**
		 * OrderDetailActivity casts this view to TopBar and uses its progress bar as the request
		 * spinner.
		 */
		public static final int topBar = R.id.topBar;
		public static final int topLayout = R.id.topLayout;
		public static final int useMoney = R.id.useMoney;
		public static final int useStatus = R.id.useStatus;
		public static final int viewPager = R.id.viewPager;
		public static final int wechatRadioBtn = R.id.wechatRadioBtn;
		public static final int wechatRadioContainer = R.id.wechatRadioContainer;
	}
	/**
	 * Non-final for the same reason as PayIds, so PayResources.PayLayouts carries these values.
	 */
	public static class PayLayouts {
		public static final int layout_help = R.layout.layout_help;
		/**
		 * layout_order_cofirm, spelled as in R, is the layout OrderDetailActivity sets.
		 */
		public static final int layout_order_cofirm = R.layout.layout_order_cofirm;
		public static final int layout_order_list = R.layout.layout_order_list;
		public static final int layout_order_pay = R.layout.layout_order_pay;
		public static final int layout_order_result = R.layout.layout_order_result;
		public static final int layout_pay_new_orders = R.layout.layout_pay_new_orders;
		public static final int order_list_item = R.layout.order_list_item;
		/**
		 * Row layout inflated by OrderDetailActivity's adapter; it must hold productName and
		 * productType views.
		 */
		public static final int product_list_item = R.layout.product_list_item;
	}
}
