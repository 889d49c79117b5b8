package com.dalbebex.sdk.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dalbebex.sdk.api.UserService;
import com.dalbebex.sdk.interfaces.LoginCallBack;
import com.dalbebex.sdk.resource.ResourceUtil;
import com.dalbebex.sdk.util.AesUtil;
import com.dalbebex.sdk.util.CryptoUtil;
import com.dalbebex.sdk.util.DeviceInfo;
import com.dalbebex.sdk.util.MessageToast;
import com.dalbebex.sdk.util.NetworkUtil;
import com.dalbebex.sdk.util.PrefsUtil;
import com.dalbebex.sdk.util.User;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 登录对话框：账号登录、手机登录、一键注册、找回密码
 */
public class LoginDialog extends SizedDialog implements View.OnClickListener {
	Context context;
	SharedPreferences prefs;
	LoginCallBack loginCallback;
	private DeviceInfo deviceInfo;

	View loginLayout;
	View resetLayout;
	View determineLayout;
	private View phoneLayout;
	EditText usernameInput;
	EditText passwordInput;
	EditText newPasswordInput;
	CheckBox rememberCheckBox;
	Button sendCodeBtn;
	private EditText phoneInput;
	private EditText codeInput;
	private EditText resetNameInput;
	private EditText resetCodeInput;

	/**
	 * 登录过的账号及密码，与本地 weiuuuser 对应
	 */
	ArrayList usernameList = new ArrayList();
	ArrayList passwordList = new ArrayList();
	PopupWindow userListPopup;

	User fetchedUser;
	int countdownSeconds;
	Handler callbackHandler = new LoginHandler(this);
	Runnable countdownRunnable = new CountdownTask(this);

	public LoginDialog(Context context, DeviceInfo deviceInfo, LoginCallBack callback) {
		super(context, ResourceUtil.getResourceId(context, "style", "DalbebexDialog"));
		this.context = context;
		this.deviceInfo = deviceInfo;
		this.loginCallback = callback;
		this.prefs = context.getSharedPreferences("WeiUUSDK", Context.MODE_PRIVATE);
	}

	private View bind(String name) {
		View view = findViewById(ResourceUtil.getResourceId(context, "id", name));
		view.setOnClickListener(this);
		return view;
	}

	private void initViews() {
		loginLayout = findViewById(ResourceUtil.getResourceId(context, "id", "dalbebex_login"));
		phoneLayout = findViewById(ResourceUtil.getResourceId(context, "id", "login_by_phone_view"));
		resetLayout = findViewById(ResourceUtil.getResourceId(context, "id", "dalbebex_reset"));
		determineLayout = findViewById(ResourceUtil.getResourceId(context, "id", "dalbebex_determine"));
		usernameInput = (EditText) findViewById(ResourceUtil.getResourceId(context, "id", "dalbebex_login_username"));
		passwordInput = (EditText) findViewById(ResourceUtil.getResourceId(context, "id", "dalbebex_login_password"));
		rememberCheckBox = (CheckBox) findViewById(ResourceUtil.getResourceId(context, "id", "dalbebex_login_remember"));
		rememberCheckBox.setOnCheckedChangeListener(new RememberCheckListener(this));
		phoneInput = (EditText) findViewById(ResourceUtil.getResourceId(context, "id", "dalbebex_phone"));
		codeInput = (EditText) findViewById(ResourceUtil.getResourceId(context, "id", "dalbebex_chptcha"));
		resetNameInput = (EditText) findViewById(ResourceUtil.getResourceId(context, "id", "dalbebex_reset_username"));
		resetCodeInput = (EditText) findViewById(ResourceUtil.getResourceId(context, "id", "dalbebex_reset_identifying"));
		newPasswordInput = (EditText) findViewById(ResourceUtil.getResourceId(context, "id", "dalbebex_determine_password"));
		for (String name : new String[] { "btn_dalbebex_choseuser", "dalbebex_login_btn", "login_quick_register", "register",
				"dalbebex_phone_btn", "dalbebex_login_forgetPassword", "dalbebex_get_identifying", "dalbebex_plogin_btn",
				"back_loginby_phone", "dalbebex_reset_get_identifying", "dalbebex_reset_next_btn", "dalbebex_reset_back",
				"dalbebex_determine_btn", "dalbebex_determine_back" }) {
			bind(name);
		}
		// 记住密码时显示上次的账号
		if (prefs.getBoolean("check", false)) {
			usernameInput.setText(prefs.getString("username", ""));
			passwordInput.setText("++++++");
		}
	}

	private void showLayout(View layout) {
		loginLayout.setVisibility(layout == loginLayout ? View.VISIBLE : View.GONE);
		phoneLayout.setVisibility(layout == phoneLayout ? View.VISIBLE : View.GONE);
		resetLayout.setVisibility(layout == resetLayout ? View.VISIBLE : View.GONE);
		determineLayout.setVisibility(layout == determineLayout ? View.VISIBLE : View.GONE);
	}

	/**
	 * 本地保存的密码是密文；旧版本账号列表里保存的明文照原样使用
	 */
	private String savedPassword() {
		String saved = prefs.getString("pwd", "");
		String plain = AesUtil.decryptAes(saved, CryptoUtil.KEY);
		return plain != null ? plain : saved;
	}

	private boolean checkNetwork() {
		if (NetworkUtil.isNetworkAvailable(context)) {
			return true;
		}
		new MessageToast(context, "无网络连接");
		return false;
	}

	final void login(String username, String password) {
		usernameInput.setText(username);
		passwordInput.setText(password);
		LoadingDialog.showLoading(context, false, false, true);
		UserService.getInstance().login(context, username, password, deviceInfo, callbackHandler);
	}

	final void loginWithSavedAccount() {
		login(prefs.getString("username", ""), savedPassword());
	}

	private void passwordLogin() {
		String username = usernameInput.getText().toString().trim();
		String password = passwordInput.getText().toString();
		if (TextUtils.isEmpty(username)) {
			new MessageToast(context, "用户名不能为空");
		} else if (TextUtils.isEmpty(password)) {
			new MessageToast(context, "密码不能为空");
		} else if (password.equals("++++++")) {
			if (checkNetwork()) {
				login(username, savedPassword());
				passwordInput.setText("++++++");
			}
		} else if (!PrefsUtil.isValidUsername(username) && !PrefsUtil.isValidPhone(username)) {
			new MessageToast(context, "用户名格式不正确");
		} else if (!PrefsUtil.isValidPassword(password)) {
			new MessageToast(context, "密码格式不正确，请输入6-20位字母、数字");
		} else if (checkNetwork()) {
			login(username, password);
		}
	}

	private void sendCode(Button button, String mobile) {
		if (TextUtils.isEmpty(mobile)) {
			new MessageToast(context, "请输入手机号");
		} else if (checkNetwork()) {
			UserService.getInstance().sendSms(mobile, callbackHandler);
			sendCodeBtn = button;
			sendCodeBtn.setEnabled(false);
			countdownSeconds = 60;
			callbackHandler.post(countdownRunnable);
		}
	}

	/**
	 * 显示本地保存的账号列表
	 */
	private void showUserList(View anchor) {
		usernameList.clear();
		passwordList.clear();
		try {
			JSONArray array = new JSONArray(prefs.getString("weiuuuser", "[]"));
			for (int i = 0; i < array.length(); i++) {
				JSONObject account = array.getJSONObject(i);
				usernameList.add(account.getString("name"));
				passwordList.add(account.optString("pwd"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		if (usernameList.isEmpty()) {
			new MessageToast(context, "没有保存的账号");
			return;
		}
		ListView list = (ListView) LayoutInflater.from(context).inflate(
				ResourceUtil.getResourceId(context, "layout", "dalbebex_list"), null);
		list.setAdapter(new AccountListAdapter(this));
		list.setOnItemClickListener(new AccountItemClickListener(this));
		userListPopup = new PopupWindow(list, usernameInput.getWidth() + anchor.getWidth(),
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		userListPopup.showAsDropDown(usernameInput);
	}

	@Override
	public void onClick(View v) {
		String name = context.getResources().getResourceEntryName(v.getId());
		String phone = phoneInput.getText().toString().trim();
		String resetName = resetNameInput.getText().toString().trim();
		if (name.equals("dalbebex_login_btn")) {
			passwordLogin();
		} else if (name.equals("btn_dalbebex_choseuser")) {
			showUserList(v);
		} else if (name.equals("login_quick_register")) {
			if (checkNetwork()) {
				LoadingDialog.showLoading(context, false, false, true);
				UserService.getInstance().quickRegister(context, deviceInfo, callbackHandler);
			}
		} else if (name.equals("register")) {
			new RegisterDialog(context, deviceInfo, loginCallback).show();
			dismiss();
		} else if (name.equals("dalbebex_phone_btn")) {
			showLayout(phoneLayout);
		} else if (name.equals("dalbebex_login_forgetPassword")) {
			showLayout(resetLayout);
		} else if (name.equals("back_loginby_phone") || name.equals("dalbebex_reset_back")
				|| name.equals("dalbebex_determine_back")) {
			showLayout(loginLayout);
		} else if (name.equals("dalbebex_get_identifying")) {
			if (PrefsUtil.isValidPhone(phone)) {
				sendCode((Button) v, phone);
			} else {
				new MessageToast(context, "手机号码格式不正确");
			}
		} else if (name.equals("dalbebex_plogin_btn")) {
			if (!PrefsUtil.isValidPhone(phone)) {
				new MessageToast(context, "手机号码格式不正确");
			} else if (TextUtils.isEmpty(codeInput.getText().toString().trim())) {
				new MessageToast(context, "验证码不能为空");
			} else if (checkNetwork()) {
				LoadingDialog.showLoading(context, false, false, true);
				UserService.getInstance().loginByPhone(context, phone, codeInput.getText().toString().trim(),
						deviceInfo, callbackHandler);
			}
		} else if (name.equals("dalbebex_reset_get_identifying")) {
			sendCode((Button) v, resetName);
		} else if (name.equals("dalbebex_reset_next_btn")) {
			if (TextUtils.isEmpty(resetName) || TextUtils.isEmpty(resetCodeInput.getText().toString().trim())) {
				new MessageToast(context, "账号和验证码不能为空");
			} else if (checkNetwork()) {
				LoadingDialog.showLoading(context, false, false, true);
				UserService.getInstance().checkCaptcha(resetName, resetCodeInput.getText().toString().trim(),
						callbackHandler);
			}
		} else if (name.equals("dalbebex_determine_btn")) {
			String password = newPasswordInput.getText().toString();
			if (!PrefsUtil.isValidPassword(password)) {
				new MessageToast(context, "密码格式不正确，请输入6-20位字母、数字");
			} else if (checkNetwork()) {
				LoadingDialog.showLoading(context, false, false, true);
				UserService.getInstance().resetPassword(context, resetName, password,
						resetCodeInput.getText().toString().trim(), callbackHandler);
			}
		}
	}

	@Override
	public void onBackPressed() {
		if (loginCallback != null) {
			loginCallback.onCancel("取消登录");
		}
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtil.getResourceId(context, "layout", "dalbebex_login"));
		initViews();
		setPortraitLayout();
	}
}
