package com.ixrelor.nonferrous.account.fragment;

class MessageLoadErrorListener implements com.a.a.t.a_2 {
    final AccountFragment fragment;

    MessageLoadErrorListener(AccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(com.a.a.y error) {
        fragment.setMoreChecked(false);
    }
}
