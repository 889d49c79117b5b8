package com.dalbebex.sdk.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbebex.sdk.api.UserService;
import com.dalbebex.sdk.interfaces.BandPhoneCallBack;
import com.dalbebex.sdk.resource.ResourceUtil;
import com.dalbebex.sdk.util.DeviceInfo;
import com.dalbebex.sdk.util.MessageToast;
import com.dalbebex.sdk.util.NetworkUtil;
import com.dalbebex.sdk.util.PrefsUtil;

/**
 * 绑定手机对话框：type 0 绑定手机，1 更换绑定手机
 */
public class BindPhoneDialog extends SizedDialog implements View.OnClickListener {
    Context context;
    private int type;
    private ImageView backButton;
    EditText phoneInput;// 手机号输入框
    private EditText codeInput;// 验证码输入框
    Button sendCodeBtn;// 获取验证码按钮
    private Button bindButton;// 确认绑定按钮
    int countdownSeconds;

    Handler handler = new BindPhoneHandler(this);
    Runnable countdownRunnable = new BindPhoneCountdownTask(this);

    public BindPhoneDialog(Context context, DeviceInfo deviceInfo, BandPhoneCallBack callback,
            boolean fromUserCenter, int type) {
        super(context, ResourceUtil.getResourceId(context, "style", "DalbebexDialog"));
        this.context = context;
        this.type = type;
        show();
    }

    private View find(String name) {
        return findViewById(ResourceUtil.getResourceId(context, "id", name));
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        backButton = (ImageView) find("dalbebex_banding_back");
        phoneInput = (EditText) find("dalbebex_phone");
        codeInput = (EditText) find("dalbebex_chptcha");
        sendCodeBtn = (Button) find("dalbebex_get_identifying");
        bindButton = (Button) find("dalbebex_phone_btn");
        ((TextView) find("dalbebex_bandphone_title")).setText(type == 0 ? "绑定手机" : "更换绑定手机");
        backButton.setOnClickListener(this);
        sendCodeBtn.setOnClickListener(this);
        bindButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        String phone = phoneInput.getText().toString().trim();
        String code = codeInput.getText().toString().trim();
        if (view == backButton) {
            dismiss();
        } else if (!PrefsUtil.isValidPhone(phone)) {
            new MessageToast(context, "手机号码格式不正确");
        } else if (view == bindButton && TextUtils.isEmpty(code)) {
            new MessageToast(context, "验证码不能为空");
        } else if (!NetworkUtil.isNetworkAvailable(context)) {
            new MessageToast(context, "无网络连接");
        } else if (view == sendCodeBtn) {// 获取验证码，开始倒计时
            UserService.getInstance().sendSms(phone, handler);
            sendCodeBtn.setEnabled(false);
            countdownSeconds = 60;
            handler.post(countdownRunnable);
        } else if (view == bindButton) {
            LoadingDialog.showLoading(context, false, false, true);
            UserService.getInstance().bindPhone(phone, code,
                    context.getSharedPreferences("WeiUUSDK", Context.MODE_PRIVATE).getString("userId", ""), handler);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getResourceId(context, "layout", "dalbebex_bandphone_new"));
        initViews();
        setPortraitLayout();
    }
}
