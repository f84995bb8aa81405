// Stand-in for DataEye's payment report: each call is written to the Android log.
package com.dataeye;

import android.util.Log;

public class DCVirtualCurrency {

	public static void paymentSuccess(String item, double amount, String currency, String payType) {
		Log.i("DCVirtualCurrency", "paymentSuccess " + item + " " + amount + " " + currency + " " + payType);
	}
}
