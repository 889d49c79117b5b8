package com.dalbebex.sdk.dialog;

import android.os.Handler;
import android.os.Message;
import android.util.Base64;

import com.dalbebex.sdk.util.MessageToast;
import com.dalbebex.sdk.util.PrefsUtil;

class PasswordChangeHandler extends Handler {

    final PasswordChangeDialog dialog;


    PasswordChangeHandler(PasswordChangeDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * 处理修改密码服务端返回信息
     */
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 16:
                LoadingDialog.dismissLoading();
                new MessageToast(dialog.context, "修改密码成功");
                PrefsUtil.writeFile(dialog.context, "dalbebex2", Base64.encodeToString(
                        dialog.newPassword.getText().toString().getBytes(),
                        Base64.NO_PADDING));// 存储新密码
                dialog.dismiss();
                break;
            case 15:
                LoadingDialog.dismissLoading();
                new MessageToast(dialog.context, "修改密码失败");
                break;
            case 17:
                LoadingDialog.dismissLoading();
                String message = (String) msg.obj;
                new MessageToast(dialog.context, message);
                break;
            default:
                break;
        }
    }
}
