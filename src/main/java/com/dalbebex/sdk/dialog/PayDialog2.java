package com.dalbebex.sdk.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dalbebex.sdk.api.UserService;
import com.dalbebex.sdk.interfaces.PayCallBack;
import com.dalbebex.sdk.resource.ResourceUtil;
import com.dalbebex.sdk.util.BillDetail;
import com.dalbebex.sdk.util.CashCoupon;
import com.dalbebex.sdk.util.DeviceInfo;
import com.dalbebex.sdk.util.MessageToast;
import com.dalbebex.sdk.util.PayChannel;
import com.dalbebex.sdk.util.PrefsUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 支付对话框：订单、代金券、U币，选择财付通或微信支付
 */
public class PayDialog2 extends SizedDialog implements View.OnClickListener {
	static final String TENPAY_INIT_URL = "http://wap.tenpay.com/cgi-bin/wappayv2.0/wappay_init.cgi";
	static final String WECHAT_PAY_URL = "http://sdk.gamehost.example/service/weixin/pay.html";

	Context context;
	private SharedPreferences prefs;
	String name;
	private String desc;
	private String price;
	private String notifyUrl;
	private String orderNo;
	private DeviceInfo deviceInfo;
	private BillDetail billDetail;
	private String extension;
	PayCallBack payCallback;
	private int billType;

	ArrayList coupons = new ArrayList();
	int points;
	boolean wechat;
	PayChannel payChannel;
	String payMoney;

	private View backButton;
	private View payButton;
	private TextView tenpayView;
	private TextView wechatView;
	CheckBox couponCheck;
	CheckBox pointsCheck;
	private TextView realAmountText;

	Handler handler = new PayDialog2Handler(this);

	public PayDialog2(Context context, String name, String desc, String price, String notifyUrl,
			String orderNo, DeviceInfo deviceInfo, BillDetail billDetail, String extension,
			PayCallBack payCallback, int billType) {
		super(context, ResourceUtil.getResourceId(context, "style", "DalbebexDialog"));
		this.context = context;
		this.prefs = context.getSharedPreferences("WeiUUSDK", Context.MODE_PRIVATE);
		this.name = name;
		this.desc = desc;
		this.price = price;
		this.notifyUrl = notifyUrl;
		this.orderNo = orderNo;
		this.deviceInfo = deviceInfo;
		this.billDetail = billDetail;
		this.extension = extension;
		this.payCallback = payCallback;
		this.billType = billType;
		show();
	}

	private View find(String id) {
		return findViewById(ResourceUtil.getResourceId(context, "id", id));
	}

	private void initViews() {
		((TextView) find("dalbebex_pay_account")).setText("账号：" + prefs.getString("username", ""));
		((TextView) find("dalbebex_pay_goods")).setText("商品：" + name + "  " + desc);
		((TextView) find("dalbebex_pay_amount")).setText("金额：" + price + "元");
		couponCheck = (CheckBox) find("check_djj");
		pointsCheck = (CheckBox) find("umoney_use");
		realAmountText = (TextView) find("dalbebex_rpay_amount");
		tenpayView = (TextView) find("dalbebex_cai");
		wechatView = (TextView) find("dalbebex_wei");
		backButton = find("dalbebex_pay_back");
		payButton = find("dalbebex_pay_btn");
		for (View view : new View[] { couponCheck, pointsCheck, tenpayView, wechatView, backButton, payButton }) {
			view.setOnClickListener(this);
		}
		tenpayView.setSelected(true);
		refreshAmount();
		UserService service = UserService.getInstance();
		String userId = prefs.getString("userId", "");
		String username = prefs.getString("username", "");
		coupons = service.getCashCoupons(userId, username, Integer.parseInt(deviceInfo.getGameId()), handler);
		service.getUserWealth(userId, username, handler, context);
	}

	double couponMoney() {
		double money = 0;
		if (couponCheck.isChecked()) {
			for (Object coupon : coupons) {
				money += ((CashCoupon) coupon).getMoney();
			}
		}
		return money;
	}

	/**
	 * 使用的U币，100 U币抵 1 元，不超过代金券抵扣后的金额
	 */
	int usedPoints() {
		if (!pointsCheck.isChecked()) {
			return 0;
		}
		double rest = Double.parseDouble(price) - couponMoney();
		return (int) Math.max(0, Math.min(points, Math.ceil(rest * 100)));
	}

	final void refreshAmount() {
		couponCheck.setText("使用代金券（" + coupons.size() + "张）");
		pointsCheck.setText("使用U币（可用" + points + "）");
		double real = Math.max(0, Double.parseDouble(price) - couponMoney() - usedPoints() / 100.0);
		realAmountText.setText("实付：" + String.format("%.2f", real) + "元");
	}

	private void saveBill() {
		String packetId = PrefsUtil.readChannel(context.getApplicationInfo().sourceDir, context);
		LoadingDialog.showLoading(context, false, false, true);
		UserService.getInstance().saveBill(prefs.getString("userId", ""), price, String.valueOf(couponMoney()),
				prefs.getString("token", ""), deviceInfo.getPartnerId(), deviceInfo.getGameId(), notifyUrl, orderNo,
				billDetail, couponCheck.isChecked() ? coupons : new ArrayList(), handler,
				TextUtils.isEmpty(packetId) ? "1021" : packetId, extension, usedPoints(), billType);
	}

	/**
	 * 订单已保存：财付通先取 token_id，微信直接打开支付页
	 */
	final void billSaved(String answer) throws JSONException {
		JSONObject data = new JSONObject(answer).getJSONObject("data");
		payChannel = new PayChannel();
		payChannel.billNo = data.getString("billNo");
		payChannel.bargainorId = data.optString("bargainorId");
		payChannel.key = data.optString("key");
		payMoney = data.getString("payMoney");
		if (wechat) {
			new WechatPayDialog(context, "微信支付", WECHAT_PAY_URL,
					"billNo=" + payChannel.billNo + "&payMoney=" + payMoney, payCallback, handler);
		} else {
			LoadingDialog.showLoading(context, false, false, true);
			long fee = Math.round(Double.parseDouble(payMoney) * 100);
			UserService.getInstance().pay(TENPAY_INIT_URL, name, String.valueOf(fee), payChannel, handler);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == backButton) {
			payCallback.onCancel();
			dismiss();
		} else if (v == tenpayView || v == wechatView) {
			wechat = v == wechatView;
			tenpayView.setSelected(!wechat);
			wechatView.setSelected(wechat);
		} else if (v == payButton) {
			saveBill();
		} else {
			refreshAmount();
		}
	}

	@Override
	public void onBackPressed() {
		payCallback.onCancel();
		super.onBackPressed();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtil.getResourceId(context, "layout", "dalbebex_pay"));
		initViews();
		setLandscapeLayout();
	}
}
