package com.ixrelor.nonferrous.account.fragment;

class SilentErrorListener implements com.a.a.t.a_2 {

	final AccountFragment accountFragment;

	SilentErrorListener(AccountFragment accountFragment) {
		this.accountFragment = accountFragment;
	}

	@Override
	public void a(com.a.a.y error) {
		// 悄悄的失败
	}
}
