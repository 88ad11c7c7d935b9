package com.ixrelor.nonferrous.account.fragment;

class NewsLoadErrorListener implements com.a.a.t.a_2 {
    final AccountFragment fragment;

    NewsLoadErrorListener(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(com.a.a.y error) {
        fragment.setMoreChecked(false);
    }
}
