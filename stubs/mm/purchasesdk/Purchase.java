// Stand-in for the carrier billing SDK (not rebuilt): init always succeeds and every order
// is answered unpaid, with no order data. Nothing here can make an order paid.
package mm.purchasesdk;

import android.content.Context;

public class Purchase {

	public static final int INIT_OK = 100;
	public static final int UNPAID = 401;

	private static Purchase instance;

	public static Purchase getInstance() {
		if (instance == null) {
			instance = new Purchase();
		}
		return instance;
	}

	public void setAppInfo(String appId, String appKey, int skipMode) {
	}

	public void init(Context context, OnPurchaseListener listener) {
		listener.onInitFinish(INIT_OK);
	}

	public void order(Context context, String paycode, OnPurchaseListener listener) {
		listener.onBillingFinish(UNPAID, null);
	}

	public static String getReason(int code) {
		switch (code) {
		case INIT_OK:
			return "初始化成功";
		case UNPAID:
			return "未付费";
		default:
			return "错误码 " + code;
		}
	}
}
