package com.dalbebex.sdk.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.dalbebex.sdk.api.UserService;
import com.dalbebex.sdk.interfaces.LoginCallBack;
import com.dalbebex.sdk.resource.ResourceUtil;
import com.dalbebex.sdk.util.DeviceInfo;
import com.dalbebex.sdk.util.MessageToast;
import com.dalbebex.sdk.util.NetworkUtil;
import com.dalbebex.sdk.util.PrefsUtil;

/**
 * 注册对话框
 */
public class RegisterDialog extends SizedDialog implements View.OnClickListener {
	Context context;
	SharedPreferences prefs;
	LoginCallBack callback;
	private DeviceInfo deviceInfo;
	EditText usernameInput;
	EditText passwordInput;
	View registerForm;
	View resultView;
	private View registerButton;
	private View backButton;
	Button getCodeButton;
	int countdown;
	Handler handler = new RegisterHandler(this);
	Runnable countdownTask = new RegisterCountdownTask(this);

	public RegisterDialog(Context context, DeviceInfo deviceInfo, LoginCallBack callback) {
		super(context, ResourceUtil.getResourceId(context, "style", "DalbebexDialog"));
		this.context = context;
		this.deviceInfo = deviceInfo;
		this.callback = callback;
		this.prefs = context.getSharedPreferences("WeiUUSDK", Context.MODE_PRIVATE);
	}

	private void initViews() {
		registerForm = findViewById(ResourceUtil.getResourceId(context, "id", "dalbebex_register_ll"));
		resultView = findViewById(ResourceUtil.getResourceId(context, "id", "register_desc"));
		usernameInput = (EditText) findViewById(ResourceUtil.getResourceId(context, "id", "dalbebex_register_username"));
		passwordInput = (EditText) findViewById(ResourceUtil.getResourceId(context, "id", "dalbebex_register_password"));
		registerButton = findViewById(ResourceUtil.getResourceId(context, "id", "dalbebex_register_btn"));
		backButton = findViewById(ResourceUtil.getResourceId(context, "id", "dalbebex_register_back"));
		registerButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			dismiss();
			return;
		}
		String username = usernameInput.getText().toString().trim();
		String password = passwordInput.getText().toString();
		if (TextUtils.isEmpty(username)) {
			new MessageToast(context, "用户名不能为空");
		} else if (!PrefsUtil.isValidUsername(username)) {
			new MessageToast(context, "用户名格式不正确，请输入6-20位字母、数字");
		} else if (!PrefsUtil.isValidPassword(password)) {
			new MessageToast(context, "密码格式不正确，请输入6-20位字母、数字");
		} else if (!NetworkUtil.isNetworkAvailable(context)) {
			new MessageToast(context, "无网络连接");
		} else {
			LoadingDialog.showLoading(context, false, false, true);
			UserService.getInstance().register(context, username, password, deviceInfo, handler);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtil.getResourceId(context, "layout", "dalbebex_register"));
		initViews();
		setPortraitLayout();
	}
}
