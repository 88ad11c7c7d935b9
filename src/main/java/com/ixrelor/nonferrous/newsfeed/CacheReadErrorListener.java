package com.ixrelor.nonferrous.newsfeed;

import com.a.a.y;
import com.ixrelor.nonferrous.util.PrefsUtils;

class CacheReadErrorListener implements com.a.a.t.a_2 {

    final MacroPriceFragment owner;

    CacheReadErrorListener(final MacroPriceFragment owner) {
        this.owner = owner;
    }

    @Override
    public void a(y error) {
        try {
            String cache = PrefsUtils.getString2(
                    owner.getActivity(), "USER_PRIVATE_DATA",
                    "INDEX_DATA_KEY",
                    "");
            owner.bindQuotes(cache);
        } catch (Exception exception) {
        }
    }
}
