package com.dalbebex.sdk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalbebex.sdk.resource.ResourceUtil;

/**
 * 请求期间的加载框，同一时间只有一个
 */
public class LoadingDialog extends Dialog {

	private static LoadingDialog loading;

	private LoadingDialog(Context context) {
		super(context, ResourceUtil.getResourceId(context, "style", "DalbebexDialog"));
	}

	/**
	 * @param cancelable 返回键可关闭
	 * @param cancelOnTouchOutside 点击外部可关闭
	 * @param showText 显示“请稍候...”
	 */
	public static void showLoading(Context context, boolean cancelable,
			boolean cancelOnTouchOutside, boolean showText) {
		dismissLoading();
		loading = new LoadingDialog(context);
		LinearLayout layout = new LinearLayout(context);
		layout.addView(new ProgressBar(context));
		if (showText) {
			TextView text = new TextView(context);
			text.setText("请稍候...");
			layout.addView(text);
		}
		loading.setContentView(layout);
		loading.setCancelable(cancelable);
		loading.setCanceledOnTouchOutside(cancelOnTouchOutside);
		loading.show();
	}

	public static void dismissLoading() {
		if (loading != null) {
			if (loading.isShowing()) {
				loading.dismiss();
			}
			loading = null;
		}
	}
}
