package com.ixrelor.nonferrous.account.fragment;

class SignInErrorListener implements com.a.a.t.a_2 {
	final AccountFragment fragment;
	SignInErrorListener(final AccountFragment fragment){
		this.fragment =fragment;
	}
	@Override
	public void a(com.a.a.y error) {
		
	}
}
