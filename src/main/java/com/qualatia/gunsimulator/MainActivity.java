/*
 * Hosts the Unity game and links it to ads, billing, Flurry analytics and local notifications.
 * Most public internal* methods only post a code to MyHandler, whose handleMessage runs on the
 * thread that built the activity and passes each code to the ad platform's handler, the store or a
 * Toast. Requests that show ads are dropped while DoodlePreferences reports ads-free, and
 * HintGoods sets that flag after purchases. onCreate must run before the other methods because it
 * creates doodlePreferences and starts the store. The server-time listener it registers fills
 * serverTime later, while SetNotification schedules alarm broadcasts to MyReceiver.
 */
package com.qualatia.gunsimulator;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.format.Time;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.doodlemobile.gamecenter.Platform;
import com.doodlemobile.gamecenter.billing.Goods;
import com.doodlemobile.gamecenter.billing.Store;
import com.doodlemobile.gamecenter.billing.util.IabHelper;
import com.doodlemobile.gamecenter.billing.util.Purchase;
import com.doodlemobile.gamecenter.cache.DGlobalPrefences;
import com.doodlemobile.gamecenter.fullscreen.Resources;
import com.flurry.android.FlurryAgent;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

public class MainActivity extends UnityPlayerActivityNew {
	public static int API_LEVEL = 8;
	private String FLURRY_ID = "YOUR_FLURRY_API_KEY";
	public static String ActivityName = "com.qualatia.gunsimulator.MainActivity";
	/**
	 * Holds seconds, shifted by the local time-zone offset, or the local clock in seconds when
	 * useServerTime is false; it stays -1 until the listener gets a non-negative time.
	 */
	private long serverTime = -1L;
	private boolean useServerTime = true;
	
	/**
	 * SKU_ID, SKU_NUM and goodsArray line up by index, so entry i of each describes one product;
	 * for example index 6 pairs "gem_0" with 40.
	 */
	private static final String[] SKU_ID = { "money_0", "money_1", "money_2", "money_3", "money_4",
			"money_5", "gem_0", "gem_1", "gem_2", "gem_3",
			"gem_4", "gem_5", };
	private static final int[] SKU_NUM = {5000, 13000, 30000, 65000, 170000, 350000, 40, 104, 240, 520, 1360, 2800};
	
	/**
	 * Sent as the message object with platform code 5 when the feature view is shown; Rect takes
	 * left 185, top 405, right 615, bottom 480.
	 */
	private static final Rect FEATURE_VIEW_RECT_MID = new Rect(185, 405, 615,
			480);
	private DoodlePreferences doodlePreferences;
	String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";

	/**
	 * Field initializers run in declaration order, so goodsArray exists before store receives it;
	 * each HintGoods gets this before onCreate runs, so it must only use the activity later.
	 * money_0 and gem_0 carry isAdFree false; every other product carries true.
	 */
	public Goods[] goodsArray = new Goods[] {
			new HintGoods(this, SKU_ID[0], 0, false), //money_0
			new HintGoods(this, SKU_ID[1], 1, true), // money_1
			new HintGoods(this, SKU_ID[2], 2, true), // money_2
			new HintGoods(this, SKU_ID[3], 3, true), // money_3
			new HintGoods(this, SKU_ID[4], 4, true), // money_4
			new HintGoods(this, SKU_ID[5], 5, true), // money_5
			
			new HintGoods(this, SKU_ID[6], 6, false), //gem_0
			new HintGoods(this, SKU_ID[7], 7, true), // gem_1
			new HintGoods(this, SKU_ID[8], 8, true), // gem_2
			new HintGoods(this, SKU_ID[9], 9, true), // gem_3
			new HintGoods(this, SKU_ID[10], 10, true), // gem_4
			new HintGoods(this, SKU_ID[11], 11, true), // gem_5
	};
	/**
	 * The store is built with the activity; store.onCreate is called in onCreate and again for
	 * HANDLER_BILLING_CREATE, and store.onDestroy in onDestroy and for HANDLER_BILLING_DESTROY.
	 */
	private Store store = new Store(base64EncodedPublicKey, goodsArray);
	/**
	 * Fetched once at construction; internalBuy posts product indices to this handler.
	 */
	public final Handler billHandler = store.getBillingHandler();
	//MyHandler start
	private final int HANDLER_RATING = 0;
	/**
	 * MyHandler's own codes, 0 to 14, each with one case in handleMessage; they are separate from
	 * the platform handler codes (5, 6, 2, 9, 17, 16) that those cases send on.
	 */
	private final int HANDLER_FEATURE_VIEW_SHOW = 1;
	private final int HANDLER_FEATURE_VIEW_HIDE = 2;
	private final int HANDLER_FAKE_LOADING_HIDE = 3;
	private final int HANDLER_MOREGAMES = 4;
	private final int HANDLER_FULL_SCREEN_SMALL_SHOW = 5;
	private final int HANDLER_FULL_SCREEN_SMALLEXIT_SHOW = 6;
	private final int HANDLER_FULL_SCREEN_SMALL_HIDE = 7;
	private final int HANDLER_BILLING_CREATE = 8;
	private final int HANDLER_BILLING_DESTROY = 9;
	private final int HANDLER_SHOW_NOT_SUPPORT = 10;
	private final int HANDLER_SHOW_NOT_DAILY = 11;
	private final int HANDLER_SHOW_NOT_NETWORK = 12;
	private final int HANDLER_SHOW_RELOAD = 13;
	private final int HANDLER_SHOW_SPECIAL = 14;
	/**
	 * Created as a field, so it binds to the looper of the thread that constructs the activity;
	 * every UI change that the internal* methods ask for goes through it.
	 */
	private MyHandler myHandler = new MyHandler();
	/**
	 * Set in onCreate to five seconds after creation and read by internalGetTimeLeft.
	 */
	private long endLoadingTime;
	/**
	 * Looked up in onCreate from the inflated main layout; only HANDLER_FAKE_LOADING_HIDE changes
	 * it.
	 */
	private RelativeLayout fakeLoading;

	
	
	/**
	 * Posts an empty message whose what code is the product index, so index i lines up with
	 * goodsArray[i] and SKU_ID[i]; for example 7 is gem_1. Any exception is printed and swallowed,
	 * so the caller gets no failure signal.
	 */
	public void internalBuy(int index) {
		try {
			billHandler.sendEmptyMessage(index);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.out(getModel());
		
		Platform.setFull_Admob_ID("YOUR_ADMOB_AD_UNIT_ID");
		// If keep-screen-on cannot be set, the error is ignored so startup goes on.
		try {
			  getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
			
			    WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		} catch (Exception e) {
			
		}
		// Must exist before any ads-free check or setAdsFree call, since those dereference it
		// without a null test.
		doodlePreferences = new DoodlePreferences(this);
		Platform.onCreate(this, true, true);
		// 网络时间获取，需要下面的函数返回值
		Platform.setGetServerTimeListener(new Resources.GetServerTimeListener() {
			
			@Override
			public void onServerTimeRecived(long servertime) {
				// A negative value counts as a failed fetch, and serverTime keeps its earlier
				// value.
				if (servertime == -1 || servertime < 0) {
					Log.e("ServerTime", "Get ServerTime failed, you should ues local time instead.");
				} else {
					if (useServerTime) {
						Log.e("ServerTime", "sdsdds");
						// The value is treated as seconds, like the local fallback, plus the zone
						// offset in seconds; for example 1000 with offset 3600 gives 4600. The
						// same number goes to DGlobalPrefences.serverTime, which the bonus-day
						// methods read.
						serverTime = servertime + DGlobalPrefences.GetTimeZoneOffsetSecond();
						DGlobalPrefences.serverTime = servertime + DGlobalPrefences.GetTimeZoneOffsetSecond();
					} else {
						// Local clock converted from milliseconds to seconds, with no zone offset.
						serverTime = System.currentTimeMillis()/1000;
						DGlobalPrefences.serverTime = System.currentTimeMillis()/1000;
					}
				}
			}
		});
		
		Platform.setFullScreenCloseListener(new Resources.FullScreenCloseListener() {
			
			@Override
			public void onFullSCreenClosed() {
				// When a full-screen ad closes, the Unity object ContainerQuit receives hide.
				UnityPlayer.UnitySendMessage("ContainerQuit","hide","");
			}
		});
		
		Platform.setInAppBillingStartConsumeListener(new Resources.InAppBillingStartConsumeListener() {
			
			@Override
			public void onInAppBillingStartConsume(IabHelper mHelper,
					Purchase purchase,
					IabHelper.OnConsumeFinishedListener mConsumeFinishedListener) {
				// Consumption is skipped if any argument is null, and an IllegalStateException
				// from consumeAsync is printed, not rethrown.
				if (mHelper != null && purchase != null && mConsumeFinishedListener != null) {
					try {
						mHelper.consumeAsync(purchase, mConsumeFinishedListener);
					} catch (IllegalStateException e) {
						e.printStackTrace();
					}
				}
			}
		});
		
		store.onCreate(this);

		// addContentView places the layout over any existing content and fills the window, so
		// fakeLoading covers the game until it is hidden.
		View mainLayout = getLayoutInflater().inflate(R.layout.main, null);
		addContentView(mainLayout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));
		fakeLoading = findViewById(R.id.fake_loading);
		endLoadingTime = System.currentTimeMillis() + 5000;
		
	}
	
	public String getModel () {
		return Build.MODEL;
	}

	/**
	 * Rebuilds the intent with the same class, action and request code id so it matches the
	 * PendingIntent that SetNotification registered, since extras play no part in that match.
	 * FLAG_CANCEL_CURRENT cancels the existing PendingIntent before AlarmManager.cancel removes
	 * the alarm. UnityPlayer.currentActivity must be non-null.
	 */
	public void internalCancelNotification(int id) {
		final Activity currentActivity = UnityPlayer.currentActivity;
		AlarmManager am;
		am = (AlarmManager) currentActivity
				.getSystemService(Context.ALARM_SERVICE);

		Intent intent = new Intent(currentActivity, MyReceiver.class)
				.setAction(MyReceiver.class.getName());
		PendingIntent pendingIntent = PendingIntent.getBroadcast(
				currentActivity, id, intent,
				PendingIntent.FLAG_CANCEL_CURRENT);
		am.cancel(pendingIntent);
	}
	
	/**
	 * Fixes unityClass to ActivityName and type to the literal "type"; id picks the schedule
	 * inside SetNotification.
	 */
	public void internalSetNotification(int id,int hasGetReward, long delay, String title, String message) {
		SetNotification(id,hasGetReward,ActivityName,delay, title, message,"type");
	}
	
	
	/**
	 * The id picks the schedule: 1 repeats daily at 8:00 local time, 2 repeats every three days
	 * starting three days from now, and any other id fires once after delay seconds. Each
	 * PendingIntent uses id as its request code with FLAG_UPDATE_CURRENT, so calling again with
	 * the same id replaces the extras and the alarm instead of adding a second one.
	 */
	public void SetNotification(int id, int hasGetReward, String unityClass, long delay, String title, String message,String type) {
		final Activity currentActivity = UnityPlayer.currentActivity;
		AlarmManager am;
		am = (AlarmManager) currentActivity
				.getSystemService(Context.ALARM_SERVICE);

		Intent intent = new Intent(currentActivity, MyReceiver.class)
				.setAction(MyReceiver.class.getName());
		intent.putExtra("title", title);
		intent.putExtra("message", message);
		intent.putExtra("id", id);
		intent.putExtra("unityClass", unityClass);
		intent.putExtra("Type", type);
		if (id == 1) {
			//每天进游戏时间在晚上00:00-8:00这个时间段的话，就推送一个，若在8:00以后进游戏，则第二天的8:00推送。
			Time t=new Time();
	        t.setToNow();
	        int standardHour=8;  
	        int currentHour=t.hour;
	        int currentMinute=t.minute;
	        int currentSecond=t.second;
	        // The target is 8:00 today only before 8:00 when hasGetReward is not 1; otherwise it
	        // is 8:00 tomorrow, written as hour 32 counted from today's midnight.
	        if(currentHour>=standardHour || hasGetReward==1){
	        	standardHour+=24;
	        }
	        // Milliseconds from now to the target. At 21:30:00 it gives (115200 - 77400) * 1000 =
	        // 37,800,000, which is 10.5 hours. At 06:00 with hasGetReward 0 it gives 7200 * 1000,
	        // which is 2 hours. The largest product, 115,200,000, stays within int range.
	        long tempDelay=(standardHour*3600-(currentHour*3600+currentMinute*60+currentSecond))*1000;
	        long startTime=tempDelay+System.currentTimeMillis();
			am.setRepeating(AlarmManager.RTC_WAKEUP,
					startTime, // starts after delay
					AlarmManager.INTERVAL_DAY,
					PendingIntent.getBroadcast(currentActivity, id, intent,
							PendingIntent.FLAG_UPDATE_CURRENT));
		} else if (id == 2) {
			// First fires three days from now, then every three days after that.
			am.setRepeating(AlarmManager.RTC_WAKEUP,
					System.currentTimeMillis() + 3 * AlarmManager.INTERVAL_DAY,
					3 * AlarmManager.INTERVAL_DAY,
							PendingIntent.getBroadcast(currentActivity, id, intent,
									PendingIntent.FLAG_UPDATE_CURRENT));
		} else {
			// delay is in seconds; the long literal makes the product long, so a large delay
			// cannot overflow int.
			am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 1000l
					* delay,
					PendingIntent.getBroadcast(currentActivity, id, intent,
							PendingIntent.FLAG_UPDATE_CURRENT));
		}
	}


	@Override
	protected void onStart() {
		super.onStart();
		Platform.onStart();
		// The Flurry session opened here is closed in onStop, so the two calls frame the visible
		// period.
		FlurryAgent.onStartSession(this, FLURRY_ID);
	}

	@Override
	protected void onPause() {
		super.onPause();
		Platform.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		Platform.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(this);
		Platform.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Platform.onDestroy();
		store.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The store sees each result first; only results it does not claim reach the superclass.
		if (!store.onActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Handles each posted code on its looper thread. Ad cases pass a code to Platform.getHandler
	 * only when Platform.getActivity() is non-null, and most cases print and swallow exceptions
	 * instead of letting them reach the looper.
	 */
	private class MyHandler extends Handler {

		@Override
		public void handleMessage(Message msg) {
		switch (msg.what) {
			case HANDLER_FAKE_LOADING_HIDE:
				try {
						fakeLoading.setVisibility(View.GONE);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case HANDLER_RATING:
				Intent intent = new Intent(Intent.ACTION_VIEW);
				// A market: URI for this package; if no activity can open it, startActivity throws
				// and a Toast is shown.
				intent.setData(Uri.parse("market://details?id=" + getPackageName()));
				try {
					startActivity(intent);
				} catch (Exception e) {
					Toast.makeText(MainActivity.this, "Market Not Work", Toast.LENGTH_LONG).show();
				}
				break;
			case HANDLER_FEATURE_VIEW_SHOW:
				LogUtils.out("show feature view!");
				try {
					if (Platform.getActivity() !=null) {
						// Sends platform code 5 with FEATURE_VIEW_RECT_MID as the message object.
						Platform
								.getHandler(MainActivity.this)
								.sendMessage(
										Message.obtain(
												Platform.getHandler(MainActivity.this),
												5,
												FEATURE_VIEW_RECT_MID));
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case HANDLER_FEATURE_VIEW_HIDE:
				try {
					if (Platform.getActivity() !=null) {
						Platform.getHandler(MainActivity.this)
								.sendEmptyMessage(6);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case HANDLER_MOREGAMES:
				try {
					if (Platform.getActivity() !=null) {
						Platform.getHandler(MainActivity.this).sendEmptyMessage(2);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case HANDLER_FULL_SCREEN_SMALL_SHOW:
				try {
					if (Platform.getActivity() !=null) {
						Platform.getHandler(MainActivity.this).sendEmptyMessage(9);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case HANDLER_FULL_SCREEN_SMALLEXIT_SHOW:
				try {
					LogUtils.out("show full screen small exit!");
					if (Platform.getActivity() !=null) {
						// obtainMessage(17, true) sets what to 17 and the autoboxed Boolean.TRUE
						// as obj.
						Message newMsg = Platform.getHandler(MainActivity.this).obtainMessage(
								17,
								true);
						Platform.getHandler(MainActivity.this).sendMessage(newMsg);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case HANDLER_FULL_SCREEN_SMALL_HIDE:
				LogUtils.out("hide full screen small");
				try {
					if (Platform.getActivity() !=null) {
						Platform.getHandler(MainActivity.this).sendEmptyMessage(16);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case HANDLER_BILLING_CREATE:
				// Store setup and teardown here run on the handler's thread, not on the thread
				// that called internalCreateBilling or internalEndBilling.
				store.onCreate(MainActivity.this);
				break;
			case HANDLER_BILLING_DESTROY:
				store.onDestroy();
				break;
			case HANDLER_SHOW_NOT_SUPPORT:
				try {
					Toast.makeText(MainActivity.this, "Not Support", Toast.LENGTH_SHORT).show();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case HANDLER_SHOW_NOT_DAILY:
				try {
					Toast.makeText(MainActivity.this, "You should be connected to the Internet.", Toast.LENGTH_LONG).show();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case HANDLER_SHOW_NOT_NETWORK:
				try {
					Toast.makeText(MainActivity.this, "Network failure, please check the network!", Toast.LENGTH_LONG).show();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case HANDLER_SHOW_RELOAD:
				try {
					Toast.makeText(MainActivity.this, "RELOAD", Toast.LENGTH_SHORT).show();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case HANDLER_SHOW_SPECIAL:
				try {
					Toast.makeText(MainActivity.this, "Complete chapter1 to unlock the special mode.", Toast.LENGTH_SHORT).show();
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Reads msgwhat as a block base plus a value: the range picks the event name, and msgwhat
	 * minus the base becomes the single parameter. For example 2015 logs Victory with level 15,
	 * and 11003 logs GunBuy with gun 3. 8000 logs Sale with no parameters. Codes 1000-1999 and
	 * 14000-14999 both log Times, under the keys level and times. Values outside every range, such
	 * as 0 or 6100-6999, log nothing.
	 */
	public void flurryLogEvent(int msgwhat) {
		LogUtils.out(msgwhat+"fuck");
		// A new map is built on each call and sent with the event of the matching range.
		Map<String, String> flurryParams = new HashMap<String, String>();
		if (msgwhat >= 1 && msgwhat <= 999) {
			// Tutorial
			flurryParams.put("guide", msgwhat + "");
			FlurryAgent.logEvent("Guide", flurryParams);
		} else if (msgwhat >= 1000 && msgwhat <= 1999) {
			// 关卡次数
			flurryParams.put("level", (msgwhat - 1000) + "");
			FlurryAgent.logEvent("Times", flurryParams);
		} else if (msgwhat >= 2000 && msgwhat <= 2999) {
			// 胜利
			flurryParams.put("level", (msgwhat - 2000) + "");
			FlurryAgent.logEvent("Victory", flurryParams);
		} else if (msgwhat >= 3000 && msgwhat <= 3999) {
			// newLose
			flurryParams.put("newLose", (msgwhat - 3000) + "");
			FlurryAgent.logEvent("NewLose", flurryParams);
		} else if (msgwhat >= 4000 && msgwhat <= 4999) {
			// retry
			flurryParams.put("level", (msgwhat - 4000) + "");
			FlurryAgent.logEvent("Retry", flurryParams);
		} else if (msgwhat >= 5000 && msgwhat <= 5999) {
			// exit
			flurryParams.put("level", (msgwhat - 5000) + "");
			FlurryAgent.logEvent("Exit", flurryParams);
		} else if (msgwhat >= 6000 && msgwhat <= 6099) {
			// new item
			flurryParams.put("newItem", (msgwhat - 6000) + "");
			FlurryAgent.logEvent("NewItem", flurryParams);
		} else if (msgwhat >= 7000 && msgwhat <= 7999) {
			// daily
			flurryParams.put("day", (msgwhat - 7000) + "");
			FlurryAgent.logEvent("Daily", flurryParams);
		} else if (msgwhat == 8000) {
			// first gun sale 8000
			FlurryAgent.logEvent("Sale");
		} else if (msgwhat >= 9000 && msgwhat <= 9999) {
			// 购买游戏币
			flurryParams.put("money", (msgwhat - 9000) + "");
			FlurryAgent.logEvent("Money", flurryParams);
		} else if (msgwhat >= 10000 && msgwhat <= 10999) {
			// 训练任务
			flurryParams.put("mission", (msgwhat - 10000) + "");
			FlurryAgent.logEvent("Traning", flurryParams);
		} else if (msgwhat >= 11000 && msgwhat <= 11999) {
			// 枪枝购买
			flurryParams.put("gun", (msgwhat - 11000) + "");
			FlurryAgent.logEvent("GunBuy", flurryParams);
		} else if (msgwhat >= 12000 && msgwhat <= 12999) {
			// 枪枝升级
			flurryParams.put("gun", (msgwhat - 12000) + "");
			FlurryAgent.logEvent("GunUpdate", flurryParams);
		} else if (msgwhat >= 13000 && msgwhat <= 13999) {
			// Spin 转盘
			flurryParams.put("spin", (msgwhat - 13000) + "");
			FlurryAgent.logEvent("Spin", flurryParams);
		} else if (msgwhat >= 14000 && msgwhat <= 14999) {
			// 关卡通关次数
			flurryParams.put("times", (msgwhat - 14000) + "");
			FlurryAgent.logEvent("Times", flurryParams);
		} else if (msgwhat >= 15000 && msgwhat <= 15999) {
			// 失败之后retry 次数
			flurryParams.put("loseRetry", (msgwhat - 15000) + "");
			FlurryAgent.logEvent("LoseRetry", flurryParams);
		} else if (msgwhat >= 16000 && msgwhat <= 16999) {
			// 关卡完成之后retry 次数
			flurryParams.put("winRetry", (msgwhat - 16000) + "");
			FlurryAgent.logEvent("WinRetry", flurryParams);
		} else if(msgwhat >= 17000 && msgwhat <= 17019) {
			//退出到maintain,退出到哪个chapter.
			flurryParams.put("quitlevel", (msgwhat - 17000) + "");
			FlurryAgent.logEvent("Quit", flurryParams);
		} else if (msgwhat >= 18000 && msgwhat <= 18099) {
			flurryParams.put("firstBuyMoney", (msgwhat - 18000) + "");
			FlurryAgent.logEvent("FirstBuyMoney", flurryParams);
		} else if (msgwhat >=19000 && msgwhat <= 19099) {
			flurryParams.put("firstBuyGem", (msgwhat - 19000) + "");
			FlurryAgent.logEvent("FirstBuyGem", flurryParams);
		}
	}

	/**
	 * Saved through DoodlePreferences, which writes only on a change; HintGoods calls this after
	 * each successful purchase.
	 */
	public void setAdsFree(boolean adsFree) {
		doodlePreferences.setAdsFree(adsFree);
	}

	public void internalHideFakeLoading() {
		Log.i("tag", "internalHideFakeLoading");
		myHandler.sendEmptyMessage(HANDLER_FAKE_LOADING_HIDE);
	}

	/**
	 * Positive during the five seconds after onCreate and negative afterwards; for example 1200
	 * means 1.2 seconds remain.
	 */
	public long internalGetTimeLeft() {
		return endLoadingTime - System.currentTimeMillis();
	}

	/**
	 * Returns -1 until the listener has stored a valid time.
	 */
	public long internalGetServerTime() {
		Log.i("tag"," get server time:"+serverTime);
		return serverTime;
	}

	/**
	 * Uses DGlobalPrefences.serverTime, which the server-time listener sets; returns -1 if the
	 * call throws.
	 */
	public int internalGetBonusDayCount(){
		int count = -1;
	    try {
			count = DGlobalPrefences.GetBonusDayCount(DGlobalPrefences.serverTime);
			LogUtils.out(count+"");
		} catch (Exception e) {
			e.printStackTrace();
		}
	    return count;
	} 
	
	/**
	 * Records the bonus day against DGlobalPrefences.serverTime; exceptions are printed and
	 * swallowed.
	 */
	public void internalSetBonusDay(){
		try {
			DGlobalPrefences.SetBonusDay(DGlobalPrefences.serverTime);
		} catch (Exception e) {
			e.printStackTrace();
		}
	} 
	
	/**
	 * Returns 0 if the call throws.
	 */
	public int internalGetBonusAlreadyGet(){
		int count = 0;
		try {
			LogUtils.out(DGlobalPrefences.GetBonusAlreadyGet()+"");
			count = DGlobalPrefences.GetBonusAlreadyGet();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return count;
	} 
	
	

	public void internalRating() {
		Log.i("tag"," rating game");
		myHandler.sendEmptyMessage(HANDLER_RATING);
	}

	/**
	 * The ads-free check runs on the calling thread, so the show message is never posted while
	 * ads-free is set.
	 */
	public void internalShowFeatureView() {
		Log.i("tag", " show FeatureView adsFree="+doodlePreferences.isAdsFree());
		if (!doodlePreferences.isAdsFree()) {
			myHandler.sendEmptyMessage(HANDLER_FEATURE_VIEW_SHOW);
		}
	}

	
	
	/**
	 * Hide requests are posted whatever the ads-free flag says.
	 */
	public void internalHideFeatureView() {
		myHandler.sendEmptyMessage(HANDLER_FEATURE_VIEW_HIDE);
	}

	public void internalCreateBilling() {
		myHandler.sendEmptyMessage(HANDLER_BILLING_CREATE);
	}
	
	public void internalEndBilling() {
		myHandler.sendEmptyMessage(HANDLER_BILLING_DESTROY);
	}

	public void internalMoreGames() {
		myHandler.sendEmptyMessage(HANDLER_MOREGAMES);
	}

	/**
	 * Posted only while ads-free is not set.
	 */
	public void internalShowFullScreenSmall() {
		if(!doodlePreferences.isAdsFree())
			myHandler.sendEmptyMessage(HANDLER_FULL_SCREEN_SMALL_SHOW);
	}

	public void internalShowFullScreenExitSmall() {
		if (!doodlePreferences.isAdsFree()) {
			myHandler.sendEmptyMessage(HANDLER_FULL_SCREEN_SMALLEXIT_SHOW);
		}
	}

	public void internalHideFullScreenSmall() {
		myHandler.sendEmptyMessage(HANDLER_FULL_SCREEN_SMALL_HIDE);
	}
	
	public boolean internalIsAdsFree() {
		return doodlePreferences.isAdsFree(); 
	}
	
	/**
	 * Asks Platform directly on the calling thread, without going through myHandler.
	 */
	public boolean internalIsFullScreenSmallShowing() {
		return Platform.isFullScreenSmallShowing();
	}
	
	/**
	 * Reports false while ads-free is set, so callers see no ad ready whatever the platform
	 * reports.
	 */
	public boolean internalIsFulScreenSmallReady() {
		if (doodlePreferences.isAdsFree()) return false;
		else return Platform.isFullScreenSmallIsReady();
	}

	/**
	 * The five internalShow* methods below each post one Toast code, so the Toast is shown on the
	 * handler's thread.
	 */
	public void internalShowNotSupport() {
		myHandler.sendEmptyMessage(HANDLER_SHOW_NOT_SUPPORT);
	}
	
	public void internalShowNotDaily() {
		myHandler.sendEmptyMessage(HANDLER_SHOW_NOT_DAILY);
	}
	
	public void internalShowNotNetwork() {
		myHandler.sendEmptyMessage(HANDLER_SHOW_NOT_NETWORK);
	}
	
	public void internalShowReload() {
		myHandler.sendEmptyMessage(HANDLER_SHOW_RELOAD);
	}
	
	public void internalShowSpecial() {
		myHandler.sendEmptyMessage(HANDLER_SHOW_SPECIAL);
	}
}
