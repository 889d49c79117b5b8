package com.dalbebex.sdk.dialog;

class RegisterCountdownTask implements Runnable {
	
	final RegisterDialog registerDialog;

	RegisterCountdownTask(RegisterDialog paramRegisterDialog) {
		this.registerDialog = paramRegisterDialog;
	}

	public void run() {
		RegisterDialog localRegisterDialog = this.registerDialog;
		localRegisterDialog.countdown = (-1 + localRegisterDialog.countdown);
		// 10: 倒计时消息
		this.registerDialog.handler.sendEmptyMessage(10);
	}

}
