/*
 * Shows a password-change form. Its confirm button checks the old, new and confirm fields locally.
 * With a network connection, it then shows a loading dialog and asks UserService to change the
 * password for the username stored in SharedPreferences. The result comes back as messages to a
 * PasswordChangeHandler built with this dialog, which reads context and newPassword from it. The
 * constructor calls show(), so onCreate inflates the layout and sets up the views before any click
 * can arrive.
 */
package com.dalbebex.sdk.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbebex.sdk.api.UserService;
import com.dalbebex.sdk.resource.ResourceUtil;
import com.dalbebex.sdk.util.MessageToast;
import com.dalbebex.sdk.util.NetworkUtil;
import com.dalbebex.sdk.util.PrefsUtil;

/**
 * 修改密码对话框
 */
public class PasswordChangeDialog extends SizedDialog implements
        View.OnClickListener {
    Context context;
    private ImageView backButton;
    private TextView headView;// 标题命名框
    EditText newPassword;// 新密码输入框
    private EditText confirmPassword;// 确认密码输入框
    private SharedPreferences prefs;
    /**
     * 本地保存的密码
     */
    private String savedPassword;
    private EditText oldPassword;// 旧密码输入框
    private Button confirmButton;// 确认提交按钮

    /**
     * Created during field initialization, so the handler is bound to this dialog before any
     * request is sent. A no-argument Handler uses the Looper of the thread that constructs it.
     */
    Handler handler = new PasswordChangeHandler(this);

    public PasswordChangeDialog(Context context) {
        super(context, ResourceUtil.getResourceId(context, "style",
                "DalbebexDialog"));
        this.context = context;
        // The first show() runs onCreate, so the views exist only after this call.
        show();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        headView = (TextView) findViewById(ResourceUtil.getResourceId(context,
                "id", "dalbebex_user_head"));
        backButton = (ImageView) findViewById(ResourceUtil
                .getResourceId(context, "id", "dalbebex_user_back"));
        confirmButton = (Button) findViewById(ResourceUtil.getResourceId(
                context, "id", "dalbebex_comfirm_btn"));
        oldPassword = (EditText) findViewById(ResourceUtil.getResourceId(
                context, "id", "dalbebex_old_password"));
        newPassword = (EditText) findViewById(ResourceUtil.getResourceId(
                context, "id", "dalbebex_new_password"));
        confirmPassword = (EditText) findViewById(ResourceUtil.getResourceId(context,
                "id", "dalbebex_comfirm_password"));
        confirmButton.setOnClickListener(this);
        prefs = context.getSharedPreferences("WeiUUSDK",
                Context.MODE_PRIVATE);
        // The heading prefers the stored phone number. An empty value or the literal text "null"
        // falls back to the stored username.
        String phoneAccount = prefs.getString("phoneNUM", "");
        if (TextUtils.isEmpty(phoneAccount) || phoneAccount.equals("null"))
            phoneAccount = prefs.getString("username", "");
        headView.setText("账号：" + phoneAccount);
        savedPassword = prefs.getString("pwd", "");
        backButton.setOnClickListener(this);
    }

    /**
     * 提交修改密码
     */
    private void submitPasswordChange() {
        // The username comes from preferences, not from the heading, so the stored username is
        // sent even when the heading shows a phone number.
        UserService.getInstance().changePassword(context,
                prefs.getString("username", ""),
                oldPassword.getText().toString(),// 用户名，旧密码，新密码，结果回调Handler
                newPassword.getText().toString(), handler);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        dismiss();// 关闭当前类所属的修改密码对话框
    }

    @Override
    public void onClick(View view) {
        if (view == confirmButton) {// 确认按钮
            // The checks run in order and stop at the first failure, so only one toast appears;
            // e.g. new "abc" with a matching confirm passes the equality check and then fails the
            // minimum-length check.
            if (TextUtils.isEmpty(oldPassword.getText().toString().trim())) {// 旧密码为空
                new MessageToast(context, "旧密码不能为空");
                return;
            } else if (TextUtils.isEmpty(newPassword.getText().toString()
                    .trim())) {// 新密码为空
                new MessageToast(context, "新密码不能为空");
                return;
            } else if (!newPassword.getText().toString()// 确认密码和新密码
                    .equals(confirmPassword.getText().toString())) {// 必须一模一样
                new MessageToast(context, "输入的两次密码不一致");
                return;
            } else if (newPassword.getText().toString().trim().length() < 6) {// 新密码大于等于6位
                new MessageToast(context, "密码长度不能小于6位");
                return;
            } else if (newPassword.getText().toString().trim().length() > 16) {// 新密码小于等于16位
                new MessageToast(context, "密码长度不能大于16位");
                return;
            } else if (!PrefsUtil.isValidPassword(newPassword.getText().toString())) {// 密码不能有特殊字符
                new MessageToast(context, "密码包含特殊字符");
                return;
            } else if (NetworkUtil.isNetworkAvailable(context)) {
                // The loading dialog stays up until the handler dismisses it when a result message
                // arrives.
                LoadingDialog.showLoading(context, false, false, true);// 显示加载框
                submitPasswordChange();// 提交修改密码
            } else {
                new MessageToast(context, "无网络连接");
            }
        } else if (view == backButton) {// 返回按钮
            dismiss();// 关闭当前类所属的修改密码对话框
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getResourceId(context, "layout",
                "dalbebex_passwrod_new"));// 绑定布局对象
        initViews();// 初始化Views
        setPortraitLayout();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

}
