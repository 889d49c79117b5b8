package com.lanbevex.lylx.dalbebex;

import android.app.Activity;
import android.util.Log;

import com.dalbebex.sdk.api.DalbebexApi;
import com.dalbebex.sdk.interfaces.LoginCallBack;
import com.dalbebex.sdk.interfaces.PayCallBack;
import com.dalbebex.sdk.util.ConfigUtil;
import com.dalbebex.sdk.util.User;
import com.lanbevex.lylx.CommonActivityWithJPush;
import com.u8.sdk.IActivityCallback;
import com.u8.sdk.IPay;
import com.u8.sdk.IUser;
import com.u8.sdk.PayParams;
import com.u8.sdk.PayResult;
import com.u8.sdk.U8SDK;
import com.u8.sdk.UserExtraData;
import com.u8.sdk.verify.UToken;

/**
 * The U8 channel plug-in for dalbebex (微游汇), named by the manifest's U8_CHANNEL meta-data:
 * U8SDK hands it the game's login, account switch and payments, and it reports the SDK's answers
 * back through U8SDK. The partner and game ids come from the manifest (DALBEBEX_PARTNER_ID,
 * DALBEBEX_GAME_ID).
 */
public class DalbebexChannel implements IUser, IPay {
	private static final String TAG = "DalbebexChannel";

	/** Also asks U8SDK for the activity's resume and pause, which measure the play time. */
	@Override
	public void init(final Activity activity) {
		U8SDK.getInstance().setActivityCallback(new IActivityCallback() {
			public void onResume() {
				ConfigUtil.setStartTime(activity, System.currentTimeMillis());
			}

			public void onPause() {
				ConfigUtil.accumulatePlayTime(activity, System.currentTimeMillis());
			}
		});
		String partnerId = CommonActivityWithJPush.getManifestMeta(activity, "DALBEBEX_PARTNER_ID");
		String gameId = CommonActivityWithJPush.getManifestMeta(activity, "DALBEBEX_GAME_ID");
		DalbebexApi.getDalbebexApi().init(activity, partnerId, gameId);
	}

	/** Opens the SDK's login dialog; a login reaches the game as the uid and token. */
	@Override
	public void login() {
		DalbebexApi.getDalbebexApi().login(new LoginCallBack() {
			public void onSuccess(User user) {
				U8SDK.getInstance().onLoginResult("uid=" + user.getId() + "&token=" + user.getToken());
				U8SDK.getInstance().onAuthResult(new UToken(true, user.getId(), user.getToken()));
			}

			public void onFailure(String message) {
				U8SDK.getInstance().onResult(U8SDK.CODE_LOGIN_FAIL, message);
			}

			public void onCancel(String message) {
				U8SDK.getInstance().onResult(U8SDK.CODE_LOGIN_CANCEL, message);
			}
		});
	}

	/** Logs the player out of the platform, tells the game, and opens the login again. */
	@Override
	public void switchLogin() {
		DalbebexApi.getDalbebexApi().logout();
		U8SDK.getInstance().onLogout();
		login();
	}

	/** The SDK has no exit dialog (isSupport("exit") is false), so the game exits by itself. */
	@Override
	public void exit() {
		Log.i(TAG, "exit: no exit dialog in the dalbebex SDK");
	}

	@Override
	public boolean isSupport(String method) {
		return false;
	}

	/** Nothing in the SDK takes role data: it is only logged. */
	@Override
	public void submitExtraData(UserExtraData data) {
		Log.i(TAG, "submitExtraData " + data);
	}

	/** Opens the SDK's pay dialog for the product; PayParams' price is in yuan, as the SDK wants it. */
	@Override
	public void pay(final PayParams params) {
		DalbebexApi.getDalbebexApi().pay(params.getProductName(), params.getProductDesc(),
				String.valueOf(params.getPrice()), params.getPayNotifyUrl(), params.getOrderID(),
				params.getExtension(), new PayCallBack() {
					public void onSuccess() {
						U8SDK.getInstance().onPayResult(new PayResult(params.getProductId(),
								params.getProductName(), params.getExtension()));
					}

					public void onFailure() {
						U8SDK.getInstance().onResult(U8SDK.CODE_PAY_FAIL, "pay failed: " + params.getOrderID());
					}

					public void onCancel() {
						U8SDK.getInstance().onResult(U8SDK.CODE_PAY_CANCEL, "pay cancelled: " + params.getOrderID());
					}
				});
	}
}
