/*
 * Connects the Unity game to the U8 SDK for login, logout and account switching, payment,
 * role-data reporting and exit, and forwards the Activity lifecycle to U8SDK. Unity calls the
 * public methods, and SDK results come back through the listener set in onCreate, which relays
 * them to Unity through U3DInterface. The role and server fields are shared state:
 * UpdatePlayerInfo fills them, and Pay, UpdateLevel and the exit report read them.
 * UpdatePlayerInfo must therefore run before Pay or UpdateLevel, because Integer.parseInt on a
 * still-null field throws NumberFormatException.
 */
package com.lanbevex.lylx.dalbebex;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.u8.sdk.IU8SDKListener;
import com.u8.sdk.InitResult;
import com.u8.sdk.PayParams;
import com.u8.sdk.PayResult;
import com.u8.sdk.U8SDK;
import com.u8.sdk.UserExtraData;
import com.u8.sdk.plugin.U8Analytics;
import com.u8.sdk.plugin.U8Pay;
import com.u8.sdk.plugin.U8User;
import com.u8.sdk.verify.UToken;
import com.unity3d.player.UnityPlayer;
import com.lanbevex.lylx.CommonActivityWithJPush;
import com.lanbevex.lylx.MessageType;
import com.lanbevex.lylx.U3DInterface;

public class MainActivity extends CommonActivityWithJPush{
	
	public void Exit(){
		Print("微游汇退出--是否渠道退出" + U8User.getInstance().isSupport("exit"));
		// If the channel supports its own exit, the exit is left to the SDK on its main thread.
		// Otherwise the role's exit is reported, and then the base class exits.
		if(U8User.getInstance().isSupport("exit")){
			U8SDK.getInstance().runOnMainThread(new Runnable(){
				public void run() {
					U8User.getInstance().exit();
				}
			});
		}else{
			submitExitData();
			super.Exit();
		}
	}

	// the role's exit (type 5); no role yet (e.g. at the login screen): nothing to submit
	private void submitExitData(){
		if(serverId != null){
			UserExtraData data = new UserExtraData();
			data.setDataType(5);
			// serverId is parsed as an int, so a non-numeric value throws NumberFormatException
			// here.
			data.setServerID(Integer.parseInt(serverId));
			data.setServerName(serverName);
			data.setRoleID(roleId);
			data.setRoleName(roleName);
			data.setRoleLevel(roleLvl);
			data.setMoneyNum(Integer.parseInt(balance));
			
			U8User.getInstance().submitExtraData(data);
		}
	}

	public void Init() {
		super.Init();
		U3DInterface.Call("CheckLoginOut", "true");
	}
	
	public void Login(){
		Print("微游汇--login");
		UnityPlayer.currentActivity.runOnUiThread(new Runnable(){
			public void run() {
				U8User.getInstance().login();
			}
		});
	}
	
	public void LoginOut(){
		super.LoginOut();
		UnityPlayer.currentActivity.runOnUiThread(new Runnable(){
			public void run() {
				U8User.getInstance().switchLogin();
			}
		});
	}
	
	private String balance, roleId, roleLvl, roleName, roleVip;
	private String serverId, serverName;
	public void Pay(String msg){
		// msg fields, space separated: productId productName productDesc price extension orderId
		Print("微游汇--pay=" + msg);
		// The message is split on single spaces, so it needs at least six fields and no field may
		// contain a space, or the indexes shift. For example, "p1 Gem gems 600 ext ord1" gives
		// price 600 and order ID "ord1".
		final String[] data = msg.split(" ");
		final PayParams params = new PayParams();

		params.setBuyNum(1);
		// The coin count and role fields come from the last UpdatePlayerInfo or UpdateLevel, not
		// from msg.
		params.setCoinNum(Integer.parseInt(balance));
		params.setExtension(data[4]);
		params.setPrice(Integer.parseInt(data[3]));
		params.setProductId(data[0]);
		params.setProductName(data[1]);
		params.setProductDesc(data[2]);
		params.setRoleId(roleId);
		params.setRoleLevel(Integer.parseInt(roleLvl));
		params.setRoleName(roleName);
		params.setServerId(serverId);
		params.setServerName(serverName);
		params.setVip(roleVip);
		params.setPayNotifyUrl("http://203.0.113.10/hhsy/api/pay_callback.php?r=wyhjh");
		params.setOrderID(data[5]);
		
		// The parameters are built on the calling thread, and only the SDK pay call moves to the
		// UI thread.
		UnityPlayer.currentActivity.runOnUiThread(new Runnable(){
			public void run() {
				U8Pay.getInstance().pay(params);
			}
		
		});
	}
	
	public void UpdateLevel(int lvl){
		// The new level is stored as a string, so later Pay and exit reports send it too.
		roleLvl = lvl + "";
		
		UserExtraData data = new UserExtraData();
		data.setDataType(4);
		data.setServerID(Integer.parseInt(serverId));
		data.setServerName(serverName);
		data.setRoleID(roleId);
		data.setRoleName(roleName);
		data.setRoleLevel(roleLvl);
		data.setMoneyNum(Integer.parseInt(balance));
		
		U8User.getInstance().submitExtraData(data);
	}
	
	public void UpdatePlayerInfo(String info) { 
		Print("微游汇.UpdatePlayerInfo:" + info);
		// At least seven space-separated fields are expected. For example, "r1 10 Hero 3 S3 2 500"
		// gives roleId "r1", level "10", serverId "3", vip "2" and balance "500".
		String[] data = info.split(" ");
		roleId = data[0];
		roleLvl = data[1];
		roleName = data[2];
		serverId = data[3];
		serverName = data[4];
		roleVip = data[5];
		balance = data[6];
		
		// The same role data is submitted three times, as data types 1, 2 and 3 in that order.
		for (int i = 1; i < 4; i++) {
			UserExtraData msg = new UserExtraData();
			msg.setDataType(i);
			msg.setServerID(Integer.parseInt(serverId));
			msg.setServerName(serverName);
			msg.setRoleID(roleId);
			msg.setRoleName(roleName);
			msg.setRoleLevel(roleLvl);
			msg.setMoneyNum(Integer.parseInt(balance));
			U8User.getInstance().submitExtraData(msg);
		}
	}
	
	
	/**
	 * Filled from the manifest meta-data in onCreate and placed as the r= value of the login
	 * message.
	 */
	private String channelFlag = ""; 
	
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		U8SDK.getInstance().onActivityResult(requestCode, resultCode, intent);
		super.onActivityResult(requestCode, resultCode, intent);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		channelFlag = getManifestMeta(this, "CHANNELFLAG");
		
		// The listener is set before init so that results reported during init have a receiver.
		U8SDK.getInstance().setSDKListener(new IU8SDKListener() {

			public void onInitResult(InitResult result) {
			}

			public void onAuthResult(UToken token) {
				if(token.isSuc()) {
					Print("获取Token成功=" + token.getToken());
					
					// The query string and the user ID are joined by one space. For example, flag
					// "abc", user 42 and token "t" give "r=abc&uid=42&token=t 42". A failed token
					// sends nothing to Unity.
					String loginMsg = "r=" + channelFlag + "&uid=" + token.getUserID() + "&token=" + token.getToken() + " " + token.getUserID();
					Print("登录参数=" + loginMsg);
					U3DInterface.SendMessage(MessageType.ON_LOGIN, loginMsg);
				}
			}

			public void onLogout() {
				runOnUiThread(new Runnable() {
					public void run() {
						U3DInterface.SendMessage(MessageType.ON_LOGOUT, null);
					}
				});
			}

			public void onPayResult(PayResult result) {
				Print("支付成功---result=" + result);
			}

			public void onResult(int code, String msg) {
				final String message = msg;
				final int statusCode = code;
				// Codes are handled on the SDK main thread. Codes other than 8 and 30 are only
				// logged.
				U8SDK.getInstance().runOnMainThread(new Runnable() {
							public void run() {
								Print("U8SDK---onResult:" + message);
								switch (statusCode) {
								case 8:{
									// logout succeeded
									U8Analytics.getInstance().logout();
									U3DInterface.SendMessage(MessageType.ON_LOGOUT, null);
									break;
								}
								case 30: {
									// exit game
									submitExitData();

									// The role's exit is reported before finish() and
									// System.exit(0) end the process.
									finish();
									System.exit(0);
									break;
								}
								}
							}
						});
			}

			public void onSwitchAccount(){
				runOnUiThread(new Runnable() {
					public void run() {
						U3DInterface.SendMessage(MessageType.ON_LOGOUT, null);
					}
				});
				
			}
			
			public void onSwitchAccount(String account){
				runOnUiThread(new Runnable() {
					public void run() {
					}
				});

			}
			public void onLoginResult(String result) {

				Print("U8SDK---The sdk login result is " + result);
				
			}
		});

		// init receives this Activity before the SDK's onCreate hook runs.
		U8SDK.getInstance().init(this);
		U8SDK.getInstance().onCreate();
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);// 设置横屏
	}

	/**
	 * Each lifecycle override passes the event to U8SDK before the base class handles it.
	 */
	protected void onDestroy() {
		U8SDK.getInstance().onDestroy();
		super.onDestroy();
	}

	protected void onNewIntent(Intent intent) {
		U8SDK.getInstance().onNewIntent(intent);
		super.onNewIntent(intent);
	}

	protected void onPause() {
		U8SDK.getInstance().onPause();
		super.onPause();
	}

	protected void onRestart() {
		U8SDK.getInstance().onRestart();
		super.onRestart();
	}

	protected void onResume() {
		U8SDK.getInstance().onResume();
		super.onResume();
	}

	protected void onStart() {
		U8SDK.getInstance().onStart();
		super.onStart();
	}

	protected void onStop() {
		U8SDK.getInstance().onStop();
		super.onStop();
	}
	
}
