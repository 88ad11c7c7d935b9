package com.meltalia.integral.mymodule.app2.activity;

/**
 * Ignores every value passed to it; the activity's views stay exactly as they were.
 */
class ParadLoadErrorListener implements com.a.a.t.a_2 {
	final IntegralParadActivity activity;


	ParadLoadErrorListener(IntegralParadActivity off) {
		this.activity = off;
	}

	@Override
	public void a(com.a.a.y vol) {
	}
}
