package com.ixrelor.nonferrous.activity.news;

/**
 * Errors are dropped. The page stays as it is, and no message is shown.
 */
class TableErrorListener implements com.a.a.t.a_2 {
	final DetailTableActivity activity;

	TableErrorListener(DetailTableActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(com.a.a.y error) {
	}
}
