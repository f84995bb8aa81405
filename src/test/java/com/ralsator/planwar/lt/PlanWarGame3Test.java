/*
 * Drives PlanWarGame3 under Robolectric the way native game code would, by calling its public
 * static methods. Each test starts a freshly created and resumed activity while System.out is
 * captured, so billing result lines can be checked. Analytics and native calls are checked through
 * ShadowLog tags. Work posted to the main looper only runs after the looper is idled, so the tests
 * idle it before asserting. Purchase answers every order unpaid, so paid, query and unsubscribe
 * results are fed straight into SmsCostDemo.mListener.
 */
package com.ralsator.planwar.lt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Vibrator;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

// The tests play the game's C++ part: they call PlanWarGame3's public static methods.
@RunWith(RobolectricTestRunner.class)
public class PlanWarGame3Test {

	/**
	 * Kept so a test can move the activity through later lifecycle steps, such as pause.
	 */
	private ActivityController<PlanWarGame3> controller;
	private PlanWarGame3 game;
	private final ByteArrayOutputStream printed = new ByteArrayOutputStream();
	/**
	 * Restored after each test; otherwise output from later tests would stay captured.
	 */
	private PrintStream stdout;

	@Before
	public void start() {
		stdout = System.out;
		// Autoflush makes each printed line visible in the buffer at once.
		System.setOut(new PrintStream(printed, true));
		// setup() runs create, start and resume, so the init toast and resume logs already exist
		// when a test begins.
		controller = Robolectric.buildActivity(PlanWarGame3.class).setup();
		game = controller.get();
	}

	@After
	public void restoreOut() {
		System.setOut(stdout);
	}

	/**
	 * Needs an exact message match, so "nativePayFail 3" does not match "nativePayFail 30".
	 */
	private static boolean logged(String tag, String msg) {
		return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.equals(msg));
	}

	/**
	 * Idling first lets the posted dialog appear before it is fetched.
	 */
	private static AlertDialog buyDialog(int type) {
		PlanWarGame3.setSMSType(type);
		shadowOf(Looper.getMainLooper()).idle();
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	/**
	 * Idling after the click runs any callbacks it posted before the test asserts.
	 */
	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startingShowsBillingInitAndGameView() {
		// Purchase.init reports INIT_OK (100), and getReason gives 初始化成功 for that code.
		assertEquals("初始化结果：初始化成功", ShadowToast.getTextOfLatestToast());
		assertTrue((game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
		ViewGroup content = game.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertTrue(logged("DCAgent", "setReportMode 1"));
		assertTrue(logged("DCAgent", "setDebugMode false"));
		assertTrue(logged("DCAgent", "onResume PlanWarGame3"));
	}

	@Test
	public void buyingIsAnsweredUnpaidAndCancelFails() {
		AlertDialog dialog = buyDialog(3);
		// For type 3, the dialog shows jifeiInfo[2].
		assertEquals(PlanWarGame3.jifeiInfo[2], shadowOf(dialog).getMessage().toString());
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		// Purchase.order always answers 401 with no order map, so the purchase ends unpaid and
		// type 3 goes to nativePayFail.
		assertEquals(3, SmsCostDemo.getInstance().getOrderId());
		assertTrue(printed.toString().contains("订购结果：未付费"));
		assertTrue(logged("cocos2dcpp", "nativePayFail 3"));

		// Cancelling has to report a failure for type 5 and never a success.
		click(buyDialog(5), DialogInterface.BUTTON_NEGATIVE);
		assertTrue(logged("cocos2dcpp", "nativePayFail 5"));
		assertFalse(logged("cocos2dcpp", "nativePaySuccess 5"));
	}

	@Test
	public void paidOrderReportsSuccessWithOrderFields() {
		// Sets order 16 directly, then fakes a paid answer (1001), which Purchase itself never
		// sends.
		SmsCostDemo.getInstance().sms(16);
		HashMap<String, String> order = new HashMap<>();
		order.put("OrderId", "A1");
		order.put("TradeID", "T9");
		order.put("Paycode", " ");
		SmsCostDemo.mListener.onBillingFinish(1001, order);
		assertTrue(logged("cocos2dcpp", "nativePaySuccess 16"));
		// For order 16, the payment report carries an amount of 0.1 RMB.
		assertTrue(logged("DCVirtualCurrency", "paymentSuccess 感恩回馈礼包 0.1 RMB 移动用户"));
		assertTrue(printed.toString().contains("订购结果：订购成功,OrderID ： A1,tradeID:T9\n"));
	}

	@Test
	public void shakeRunsVibrator() {
		// The vibrator only runs once the main looper is idled.
		PlanWarGame3.shakeWithTime(300);
		shadowOf(Looper.getMainLooper()).idle();
		Vibrator vibrator = (Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE);
		assertEquals(300, shadowOf(vibrator).getMilliseconds());
	}

	@Test
	public void showToastTellsSkillsAreFull() {
		PlanWarGame3.showToast();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("技能已全满级", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void pauseResumeAndExitAreReported() {
		controller.pause();
		// The resume from setup() is also expected in MobileAgent's log.
		assertTrue(logged("DCAgent", "onPause PlanWarGame3"));
		assertTrue(logged("MobileAgent", "onPause PlanWarGame3"));
		assertTrue(logged("MobileAgent", "onResume PlanWarGame3"));
		PlanWarGame3.dcExitGame();
		assertTrue(logged("DCAgent", "onKillProcessOrExit"));
	}

	@Test
	public void queryAndUnsubscribeResults() {
		HashMap<String, String> order = new HashMap<>();
		order.put("Paycode", "P7");
		SmsCostDemo.mListener.onQueryFinish(101, order);
		// A 401 query with a null map must still print the unpaid result.
		SmsCostDemo.mListener.onQueryFinish(401, null);
		SmsCostDemo.mListener.onUnsubscribeFinish(401);
		assertTrue(printed.toString().contains("查询成功,该商品已购买,Paycode:P7\n"));
		assertTrue(printed.toString().contains("查询结果：未付费\n"));
		assertTrue(printed.toString().contains("退订结果：未付费\n"));
	}
}
