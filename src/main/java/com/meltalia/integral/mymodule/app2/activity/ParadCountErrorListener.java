package com.meltalia.integral.mymodule.app2.activity;

class ParadCountErrorListener implements com.a.a.t.a_2 {
	final IntegralParadActivity activity;


	ParadCountErrorListener(IntegralParadActivity off) {
		this.activity = off;
	}

	/**
	 * Does nothing with the value it receives, so the screen keeps its current state.
	 */
	@Override
	public void a(com.a.a.y vol) {
	}
}
