package com.meltalia.integral.mymodule.app2.exchange;

import com.meltalia.integral.mymodule.app2.util.LoadingDialogUtil;
import com.meltalia.integral.mymodule.app2.util.ToastUtils;

class ExchangeObjectErrorListener implements com.a.a.t.a_2 {
	final ExchangeObjectActivity activity;

    ExchangeObjectErrorListener(ExchangeObjectActivity activity) {
        this.activity = activity;
    }

	@Override
	public void a(com.a.a.y error) {
		LoadingDialogUtil.dismiss();
		ToastUtils.showToast("兑换失败,请稍候兑换", activity);
	}
}
