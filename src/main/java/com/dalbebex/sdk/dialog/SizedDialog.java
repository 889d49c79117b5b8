package com.dalbebex.sdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import com.dalbebex.sdk.util.NetworkUtil;

public class SizedDialog extends Dialog {
	private Context context;

	public SizedDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}
	
	protected void releaseResources() {
		LoadingDialog.dismissLoading();
	}
	protected void setFullWidthLayout() {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		WindowManager mw = (WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE);
		lp.width = mw.getDefaultDisplay().getWidth() * 9 / 10;
		lp.height = mw.getDefaultDisplay().getHeight();
	}

	protected void setPortraitLayout() {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		WindowManager mw = (WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE);
		if (NetworkUtil.isLandscape(context)) {
			lp.width = mw.getDefaultDisplay().getWidth() * 6 / 10;
			lp.height = mw.getDefaultDisplay().getHeight() * 8 / 10;
		} else {
			lp.width = mw.getDefaultDisplay().getWidth() * 9 / 10;
			lp.height = mw.getDefaultDisplay().getHeight() * 5 / 10;
		} 
	}

	protected void setLandscapeLayout() {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		WindowManager mw = (WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE);
		if (NetworkUtil.isLandscape(context)) {
			lp.width = mw.getDefaultDisplay().getWidth() * 6 / 10;
			lp.height = mw.getDefaultDisplay().getHeight() * 9 / 10;
		} else {
			lp.width = mw.getDefaultDisplay().getWidth() * 9 / 10;
			lp.height = mw.getDefaultDisplay().getHeight() * 5 / 10;
		} 
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setOnDismissListener(new SizedDialogDismissListener(this));
		if (Build.VERSION.SDK_INT >= 19){
	        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	    }
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
	    super.onWindowFocusChanged(hasFocus);
	}

}
