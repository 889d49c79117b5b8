package com.dalbebex.sdk.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;

import com.dalbebex.sdk.util.MessageToast;

class BindPhoneHandler extends Handler {

    final BindPhoneDialog dialog;

    BindPhoneHandler(BindPhoneDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * 处理获取验证码倒计时和绑定手机的结果
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // 获取验证码倒计时，一秒钟一次
            case 10:
                if (dialog.countdownSeconds > 0) {
                    dialog.handler.postDelayed(dialog.countdownRunnable, 1000);
                    dialog.sendCodeBtn.setText("获取验证码(" + dialog.countdownSeconds + ")");
                } else {
                    dialog.sendCodeBtn.setEnabled(true);
                    dialog.sendCodeBtn.setText("获取验证码");
                }
                break;
            case 13:
                LoadingDialog.dismissLoading();
                new MessageToast(dialog.context, "绑定手机成功");
                SharedPreferences.Editor editor = dialog.context.getSharedPreferences("WeiUUSDK",
                        Context.MODE_PRIVATE).edit();
                editor.putString("phoneNUM", dialog.phoneInput.getText().toString().trim());
                editor.commit();
                dialog.dismiss();
                break;
            case 14:
                LoadingDialog.dismissLoading();
                new MessageToast(dialog.context, (String) msg.obj);
                break;
            default:
                break;
        }
    }
}
