package com.dalbebex.sdk.dialog;

class RegisterCountdownTask implements Runnable {
	
	final RegisterDialog registerDialog;

	RegisterCountdownTask(RegisterDialog registerDialog) {
		this.registerDialog = registerDialog;
	}

	public void run() {
		this.registerDialog.countdown--;
		// 10: 倒计时消息
		this.registerDialog.handler.sendEmptyMessage(10);
	}

}
