/*
 * Receives the Purchase SDK's callbacks and turns billing results into calls into the native game
 * and a DataEye payment report. A callback does not say which item was ordered, so the type is
 * read from the SmsCostDemo singleton, which holds the type passed to the most recent sms call.
 * Only the init result is posted to the IAPHandler, as message 10000; billing, query and
 * unsubscribe results are otherwise just printed.
 */
package com.ralsator.planwar.lt;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import com.dataeye.DCVirtualCurrency;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class IAPListener implements OnPurchaseListener {

	private final String TAG = "IAPListener";
	private IAPHandler iapHandler;
	private PlanWarGame3  context ;

	
	/**
	 * The cast means the context must be a PlanWarGame3; any other Context throws
	 * ClassCastException here.
	 */
	public IAPListener(Context context, IAPHandler iapHandler){
		this.context = (PlanWarGame3)context ;
		this.iapHandler = iapHandler;
	}
	
	@Override
	public void onAfterApply() {
		
	}

	@Override
	public void onAfterDownload() {
	}

	@Override
	public void onBeforeApply() {
		
	}

	@Override
	public void onBeforeDownload() {
		
	}
    // Goods names reported to DataEye, indexed by order id - 1
    String goodsInfo[] = {
    		"激活游戏，送新手大礼包",
    		"升至满级（宝石转化）",
    		"升至满级（粒子光炮）",
    		"升至满级（量子护盾）",
    		"升至满级（变身攻击）",
    		"升至满级（僚机支援）",
    		"升至满级（必杀攻击）",
    		"补给5个必杀",
    		"补给5个护盾",
    		"开启天宫战神",
    		"购买1000水晶",
    		"购买土豪金礼包",
    		"立即复活，获得2生命",
    		"购买10000宝石",
    		"所有技能全部满级",
    		"感恩回馈礼包"
    };
    // Prices in RMB, indexed by order id - 1
    double rmb[] = {
       		4,
    		2,
    		2,
    		2,
    		2,
    		2,
    		2,
    		2,
    		2,
    		6,
    		12,
    		25,
    		4,
    		2,
    		15,
    		0.1
    		};

	@Override
	public void onInitFinish(int code) {
		Log.d(TAG, "Init finish, status code = " + code);
		// The message carries the SDK's reason text for the code and is handled on the
		// IAPHandler's looper.
		Message message = iapHandler.obtainMessage (10000);
		String result = "初始化结果：" + Purchase.getReason(code);
		message.obj = result;
		message.sendToTarget();
	}

	@Override
	public void onBillingFinish(int code, HashMap arg1) {
		
		Log.d(TAG, "billing finish, status code = " + code);
		String result = "订购结果：订购成功";
		iapHandler.obtainMessage (10001);
		// The type stored by the last SmsCostDemo.sms call must be 1 to 16 for the goodsInfo and
		// rmb lookups below.
		int type = SmsCostDemo.getInstance().getOrderId();
		
			// Codes 102, 104 and 1001 count as success; every other code reports failure to the
			// native side.
			if (code==102||code==104||code==1001) {
				// The order details only add to the printed text, so success still reaches native
				// code when arg1 is null.
				if (arg1 != null) {
    				String leadday = (String) arg1.get("LeftDay");//剩余时间 
    				if (leadday != null && leadday.trim().length() != 0){
    					result += ",剩余时间 ： " + leadday;
    				}
				
					String orderID = (String) arg1.get("OrderId");
    				if (orderID != null && orderID.trim().length() != 0){
    					result += ",OrderID ： " + orderID;
    				}
					
    				String paycode = (String) arg1.get("Paycode");//Paycode  
    				if (paycode != null && paycode.trim().length() != 0){
    					result += ",Paycode:" + paycode;
    				}
				
					String tradeID = (String) arg1.get("TradeID");
    				if (tradeID != null && tradeID.trim().length() != 0){
    					result += ",tradeID:" + tradeID;
    				}
					
					String ordertype = (String) arg1.get("OrderType");
    				if (ordertype != null && ordertype.trim().length() != 0){
    					result += ",ORDERTYPE:" + ordertype;
    				}
	        	   }
        	PlanWarGame3.nativePaySuccess(type);
        	// For example, type 11 reports goodsInfo[10] at rmb[10] = 12 RMB.
        	DCVirtualCurrency.paymentSuccess(goodsInfo[type-1],rmb[type-1],"RMB","移动用户");
 		} else {
 			// The success text is replaced by the SDK's reason for the failing code.
 			result = "订购结果：" + Purchase.getReason(code);
 			PlanWarGame3.nativePayFail(type);
 		}
		System.out.println(result);
	}

	@Override
	public void onQueryFinish(int code, HashMap arg1) {
		Log.d(TAG, "license finish, status code = " + code);
		iapHandler.obtainMessage (10002);
		
		String result = "查询成功,该商品已购买";
		// Only code 101 counts as already bought, and the result is only printed.
		if (code == 101) {
			String leadday = (String) arg1.get("LeftDay");//剩余时间 
			if (leadday != null && leadday.trim().length() != 0){
				result += ",剩余时间 ： " + leadday;
			}
			
			String orderID = (String) arg1.get("OrderId");
			if (orderID != null && orderID.trim().length() != 0){
				result += ",OrderID ： " + orderID;
			}
			
			String paycode = (String) arg1.get("Paycode");//Paycode  
			if (paycode != null && paycode.trim().length() != 0){
				result += ",Paycode:" + paycode;
			}
			
		}else {
			result = "查询结果：" + Purchase.getReason(code);		
		}
		System.out.println(result);
	}

	@Override
	public void onUnsubscribeFinish(int code) {
		String result = "退订结果：" + Purchase.getReason(code);
		System.out.println(result);
	}
}
