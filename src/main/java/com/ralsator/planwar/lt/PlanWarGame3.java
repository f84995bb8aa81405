/*
 * Hosts the native Cocos2d-x game and bridges its static calls to Android for vibration, toasts,
 * purchase prompts and analytics. onCreate stores the activity in the static tSMS, which every
 * static bridge method dereferences, so they need onCreate to have run first. For a purchase,
 * native code calls setSMSType, which shows a confirmation dialog on the UI thread. "Buy" posts
 * the type to mHandler, which starts SmsCostDemo.sms, and IAPListener later answers with
 * nativePaySuccess or nativePayFail. "Cancel" reports failure at once.
 */
package com.ralsator.planwar.lt;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.view.WindowManager;
import android.widget.Toast;

import com.chinaMobile.MobileAgent;
import com.dataeye.DCAgent;

import mm.purchasesdk.Purchase;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class PlanWarGame3 extends Cocos2dxActivity{
	private static final String APPID = "YOUR_APP_ID";
	private static final String APPKEY = "YOUR_APP_KEY";
	
    /**
     * Set in onCreate and used by all static methods as their Context.
     */
    public static PlanWarGame3 tSMS ;
    /**
     * 1-based item type; the dialog callbacks read it when clicked, so a later setSMSType before
     * the click changes which item is bought or failed.
     */
    public static int type = 1;
    // Purchase dialog texts, indexed by type - 1
    static final String jifeiInfo[] = {
    	"立即激活正版即可获得必杀5个，护盾5个，宝石10000  \n仅需4元！",
    	"宝石数量升到满级        \n仅需2元！",
    	"武器攻击等级升到满级     \n仅需2元！",
    	"量子护盾个数及携带上限升到满级                   \n仅需2元！",
    	"僚机协助战斗能力升到满级                \n仅需2元！",
    	"暴走持续时间升到满级                 \n仅需2元！",
    	"必杀攻击时间升到满级               \n仅需2元！",
    	"立即获得必杀5个         \n仅需2元！",
    	"立即获得护盾5个         \n仅需2元！",
    	"立即获得天宫战神        \n仅需6元！",
    	"购买超值礼包，获得50000宝石，10必杀，10护盾，3生命\n仅需12元！",
    	"购买土豪金礼包，获得300000宝石，30必杀，30护盾，10生命               \n仅需25元！",
    	"原地复活，并获得生命X2   \n仅需4元 ！",
    	"购买10000宝石            \n仅需2元！",
    	"所有技能全部满级           \n仅需15元！",
    	"购买感恩回馈礼包，获得护盾*3，只能购买一次。      \n仅需0.1元！",
    	"亲！购买感恩回馈礼包，获得护盾*3，只能购买一次。      \n仅需0.1元！",
    	"！"
    };
    static {
        // Loads the native library before any native method such as nativePaySuccess can be
        // called.
        System.loadLibrary("cocos2dcpp") ;
    }
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// add for keep screen hot
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
				WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		
		tSMS = this ;
		//dcAgent初始化
		DCAgent.setReportMode(1);
		DCAgent.setDebugMode(false);
		
		//mm初始化
		initMM();
	}
	@Override
    public Cocos2dxGLSurfaceView onCreateView() {
    	Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
    	// PlanWarGame3 should create stencil buffer
    	glSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
    	
        return glSurfaceView;
    }
       

     public void initMM(){
    	// Handler and listener are shared through SmsCostDemo's statics. App info is set before
    	// init, and each step is wrapped so an exception is printed instead of stopping activity
    	// startup.
    	IAPHandler iapHandler = new IAPHandler(tSMS);
 		SmsCostDemo.mListener = new IAPListener(tSMS, iapHandler);
 		SmsCostDemo.purchase = Purchase.getInstance();
 		try {
 			SmsCostDemo.purchase.setAppInfo(APPID, APPKEY,1);
 		} catch (Exception e) {
 			e.printStackTrace();
 		}
 		try {
 			SmsCostDemo.purchase.init(tSMS,SmsCostDemo.mListener);
 		} catch (Exception e) {
 			e.printStackTrace();
 		}
	}
	@Override
	public void onPause() {
		super.onPause();
		
		// add for dataAgent
		DCAgent.onPause(tSMS);
		// add for MobileAgent
		MobileAgent.onPause(tSMS);
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// add for dataAgent
		DCAgent.onResume(tSMS);
		// add for MobileAgent
		MobileAgent.onResume(tSMS);
	}
	
	
	//震动
	public static void shakeWithTime(int time){
        // The duration in milliseconds travels in Message.what, so the vibration runs on
        // mShakeHandler's thread, the one that created the activity, not on the caller's.
        Message m = new Message();
        m.what = time;
		tSMS.mShakeHandler.sendMessage(m);
	}
	
	@SuppressLint("HandlerLeak") public Handler mShakeHandler = new Handler() {
		public void handleMessage(Message msg) {
			shake(msg.what);
		}
	};
	
	private void shake(int time) {
		Vibrator vib = (Vibrator) tSMS.getSystemService(Context.VIBRATOR_SERVICE);
		vib.vibrate(time);
	}
	 
	 public static void showToast(){
		 tSMS.runOnUiThread(new Runnable() {
				public void run() {
					Toast.makeText(tSMS, "技能已全满级",Toast.LENGTH_SHORT).show();
				}
			
		});
	 }
	 
	 public static native void nativePaySuccess(int type);
	 public static native void nativePayFail(int type);
	 
	 //退出游戏
	 public static void dcExitGame(){
		 DCAgent.onKillProcessOrExit();
	 }
	 
	 public static void setSMSType(int _type){
		 type = _type;
		 System.out.println("tSMS.type---"+type);
		 // The dialog must be built on the UI thread, since the native caller runs on another
		 // thread.
		 tSMS.runOnUiThread(new Runnable() {
				public void run() {
					AlertDialog.Builder builder = new AlertDialog.Builder(tSMS);
	 				// Type 1 shows the first text. The dialog cannot be dismissed, so the user has
	 				// to pick buy or cancel.
	 				builder.setMessage(jifeiInfo[type-1])
	 						.setCancelable(false)
	 						.setPositiveButton("购买",new DialogInterface.OnClickListener() {
	 							@Override
	 							public void onClick(DialogInterface dialog,int id) {
	 								Message m = new Message();
	 								m.what = type;
	 								tSMS.mHandler.sendMessage(m);
	 								
	 							}
	 						})
	 						.setNegativeButton("取消",new DialogInterface.OnClickListener() {
	 							public void onClick(DialogInterface dialog, int id) {
	 								// Cancel never contacts the SDK; the native side gets the
	 								// failure directly.
	 								nativePayFail(type);
	 							}
	 						});
	 				AlertDialog alert = builder.create();
	 				alert.show();
				}
			});
		
	 }
	// 处理购买的handler
	public Handler mHandler = new Handler() {
	     public void handleMessage(Message msg) {
	     	  // Runs on the thread that created the activity, with msg.what holding the item type.
	     	  sendsms(msg.what);
	     }
	};
	// 购买短信
	 private void sendsms(int type) {
 		 SmsCostDemo.getInstance().sms(type);
 	}
}
