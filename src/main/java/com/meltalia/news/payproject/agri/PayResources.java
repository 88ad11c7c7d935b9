package com.meltalia.news.payproject.agri;

/**
 * Ids and layouts of the pay screens, the same values as ResourceIds.
 */
public final class PayResources {
	public static final class PayIds extends ResourceIds.PayIds {
	}

	public static final class PayLayouts extends ResourceIds.PayLayouts {
	}
}
