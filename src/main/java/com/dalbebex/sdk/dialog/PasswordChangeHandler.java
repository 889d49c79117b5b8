/*
 * Receives the password-change result on the dialog's thread. For each of the three handled codes
 * it closes the loading dialog and shows a toast. Other codes are ignored and leave the loading
 * dialog showing.
 */
package com.dalbebex.sdk.dialog;

import android.os.Handler;
import android.os.Message;

import com.dalbebex.sdk.util.CryptoUtil;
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
                // On success, the new password is read back from the dialog's still-open field,
                // encrypted, and written to file dalbebex2 before the dialog closes.
                PrefsUtil.writeFile(dialog.context, "dalbebex2", CryptoUtil.encrypt(
                        dialog.newPassword.getText().toString()));// 存储新密码（密文）
                dialog.dismiss();
                break;
            case 15:
                LoadingDialog.dismissLoading();
                new MessageToast(dialog.context, "修改密码失败");
                break;
            case 17:
                LoadingDialog.dismissLoading();
                // Code 17 expects msg.obj to be a String to display; any other type fails the
                // cast.
                String message = (String) msg.obj;
                new MessageToast(dialog.context, message);
                break;
            default:
                break;
        }
    }
}
