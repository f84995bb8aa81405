/*
 * Lazy singleton that maps a 1-based item type to its paycode and starts a Purchase SDK order. It
 * records the type so IAPListener can tell which item a result belongs to. Its static purchase and
 * mListener are set by PlanWarGame3.initMM, and sms needs mListener and PlanWarGame3.tSMS set
 * first.
 */
package com.ralsator.planwar.lt;

import mm.purchasesdk.Purchase;

public class SmsCostDemo {

	public static SmsCostDemo instance;

	private int orderId = 0;

	public static SmsCostDemo getInstance() {
		if (instance == null) {
			instance = new SmsCostDemo();
		}
		return instance;
	}

	public static Purchase purchase;
	public static IAPListener mListener;
	
	public void sms(int type) {
		String code = "";
		// Stored before ordering and overwritten by every call; IAPListener reads it when billing
		// finishes.
		orderId = type;
		// Each type from 1 to 16 selects its own paycode.
		switch (type) {
		case 1:
			code = "YOUR_PAYCODE_01";
			break;
		case 2:
			code = "YOUR_PAYCODE_02";
			break;
		case 3:
			code = "YOUR_PAYCODE_03";
			break;
		case 4:
			code = "YOUR_PAYCODE_04";
			break;
		case 5:
			code = "YOUR_PAYCODE_05";
			break;
		case 6:
			code = "YOUR_PAYCODE_06";
			break;
		case 7:
			code = "YOUR_PAYCODE_07";
			break;
		case 8:
			code = "YOUR_PAYCODE_08";
			break;
		case 9:
			code = "YOUR_PAYCODE_09";
			break;
		case 10:
			code = "YOUR_PAYCODE_10";
			break;
		case 11:
			code = "YOUR_PAYCODE_11";
			break;
		case 12:
			code = "YOUR_PAYCODE_12";
			break;
		case 13:
			code = "YOUR_PAYCODE_13";
			break;
		case 14:
			code = "YOUR_PAYCODE_14";
			break;
		case 15:
			code = "YOUR_PAYCODE_15";
			break;
		case 16:
			code = "YOUR_PAYCODE_16";
			break;
		}
		// The outcome comes back through mListener's onBillingFinish, not as a return value.
		Purchase.getInstance().order(PlanWarGame3.tSMS, code,
				mListener);
	}

	public int getOrderId() {
		return orderId;
	}

	public void setOrderId(int orderId) {
		this.orderId = orderId;
	}

}
