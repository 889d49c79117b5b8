package com.dalbebex.sdk.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalbebex.sdk.api.DalbebexApi;
import com.dalbebex.sdk.resource.ResourceUtil;
import com.dalbebex.sdk.api.UserService;
import com.dalbebex.sdk.util.BillDetail;
import com.dalbebex.sdk.util.ConfigUtil;
import com.dalbebex.sdk.util.DeviceInfo;
import com.dalbebex.sdk.util.MessageToast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class RechargeDialog extends SizedDialog implements View.OnClickListener {
	private EditText amountInput;
	private Button amount1000Button;
	private Button amount2000Button;
	private Button amount5000Button;
	private Button amount10000Button;
	private String phoneNumber;
	private SharedPreferences preferences;
	private Context context;
	private TextView userHeadText;
	private ImageView voucherView;
	private TextView newsText;
	private TextView nextButton;
	ArrayList vouchers = new ArrayList();
	TextView couponCountText;
	TextView moneyText;
	Handler handler = new RechargeHandler(this);
	private final String fontBlackStart = "<font color='#000000'>";
	private final String fontEnd = "</font>";
	private final String fontOrangeStart = "<font color='#fe9603'>";
	private final String fontOrangeEnd = "</font>";

	public RechargeDialog(Context context) {
		super(context, ResourceUtil.getResourceId(context, "style", "DalbebexDialog"));
		this.context = context;
		preferences = context.getSharedPreferences("WeiUUSDK",
				Context.MODE_PRIVATE);
	}

	final void refreshVouchers() {
		UserService userservice = UserService.getInstance();
		int gameId = 0;
		SharedPreferences preferences = context.getSharedPreferences("WeiUUSDK",
				Context.MODE_PRIVATE);
		String userId = preferences.getString("userId", "");
		String userName = preferences.getString("username", "");
		String gameIdString = preferences.getString("gameId", "");
		gameId = Integer.valueOf(gameIdString);
		vouchers = userservice.getCashCoupons(userId, userName, gameId, handler);
		userservice.getUserWealth(userId, userName, handler, context);
	}

	private void initViews() {
		userHeadText = (TextView) this.findViewById(ResourceUtil.getResourceId(
				context, "id", "dalbebex_user_head"));
		phoneNumber = preferences.getString("phoneNUM", "");
		String name = null;
		if (!(TextUtils.isEmpty(phoneNumber)) && !phoneNumber.equals("null")) {
			name = phoneNumber;
		} else {
			name = preferences.getString("username", "");
		}
		userHeadText.setText("欢迎登陆：" + name);
		couponCountText = (TextView) this.findViewById(ResourceUtil.getResourceId(
				context, "id", "dalbebex_user_dai"));
		voucherView = ((ImageView) this.findViewById(ResourceUtil.getResourceId(
				context, "id", "daijinq_view")));
		voucherView.setOnClickListener(this);
		amount1000Button = ((Button) this.findViewById(ResourceUtil.getResourceId(
				context, "id", "umoney_text1")));
		amount1000Button.setOnClickListener(this);
		amount2000Button = ((Button) this.findViewById(ResourceUtil.getResourceId(
				context, "id", "umoney_text2")));
		amount2000Button.setOnClickListener(this);
		amount5000Button = ((Button) this.findViewById(ResourceUtil.getResourceId(
				context, "id", "umoney_text3")));
		amount5000Button.setOnClickListener(this);
		amount10000Button = ((Button) this.findViewById(ResourceUtil
				.getResourceId(context, "id", "umoney_text4")));
		amount10000Button.setOnClickListener(this);
		moneyText = (TextView) this.findViewById(ResourceUtil.getResourceId(
				context, "id", "dalbebex_money"));
		amountInput = ((EditText) this.findViewById(ResourceUtil.getResourceId(
				context, "id", "dalbebex_eidt_number")));
		nextButton = ((TextView) this.findViewById(ResourceUtil.getResourceId(
				context, "id", "next_button")));
		nextButton.setOnClickListener(this);
		newsText = ((TextView) this.findViewById(ResourceUtil.getResourceId(
				context, "id", "pao_text")));
		String title = ConfigUtil.getString(context, "title");
		if (!TextUtils.isEmpty(title) && !title.equals("null")
				&& title != null) {
			newsText.setText(ConfigUtil.getString(context, "title"));
		} else {
			newsText.setVisibility(View.INVISIBLE);
		}
		newsText.setOnClickListener(this);
	}
	
	private String buildTokenParam() {
		SharedPreferences preferences = context.getSharedPreferences("WeiUUSDK", Context.MODE_PRIVATE);
		String token = preferences.getString("token", "");
		if(TextUtils.isEmpty(token.trim())) {
			return "";
		} else {
			String enToken ="";
			try {
				enToken = URLEncoder.encode(token, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			return "token=" + enToken;
		}
	}
	
	private String buildGameIdParam() {
		SharedPreferences preferences = context.getSharedPreferences("WeiUUSDK", Context.MODE_PRIVATE);
		String gameId = preferences.getString("gameId", "");
		if(TextUtils.isEmpty(gameId.trim())) {
			return "";
		} else {
			return gameId;
		}
	}

	@Override
	public void onClick(View v) {
		String msg = null;
		if (v == voucherView) {
			msg = "代金劵";
			String userId = ConfigUtil.getString(context, "userId");
			new WebPageDialog2(
					context,
					msg,
					"http://m.portal.example/voucher/tip.html?"+  buildTokenParam() +"&userId="
							+ userId +"&gameId="+buildGameIdParam()+ "&type=0",0);
		} else if (v == amount1000Button) {
			amountInput.setText("1000");
		} else if (v == amount2000Button) {
			amountInput.setText("2000");
		} else if (v == amount5000Button) {
			amountInput.setText("5000");
		} else if (v == amount10000Button) {
			amountInput.setText("10000");
		} else if (v == nextButton) {
			if (amountInput.getText().toString().length() != 0) {
				BillDetail bill = new BillDetail();
				bill.productId = "1";
				bill.productName = "U币";
				bill.productNum = "1";
				bill.productDiscount = "1";
				bill.productPrice = "1";
				bill.realPrice = "1";
				bill.totalMoney = "1";
				double realMoney = Double.parseDouble(amountInput.getText()
						.toString()) / 100;
				SimpleDateFormat df = new SimpleDateFormat(
						"yyyyMMddHHmmssSSS");// 设置日期格式
				String time = df.format(System.currentTimeMillis());
				int i = (int) ((Math.random() * 9 + 1) * 1000);
				String orderNum = time + i;

				DalbebexApi dalbebexApi = DalbebexApi.getDalbebexApi();
				DeviceInfo deviceInfo = new DeviceInfo();
				deviceInfo.setPartnerId(dalbebexApi.mPartnerId);
				deviceInfo.setGameId(buildGameIdParam());
				new PayDialog2(
						context,
						amountInput.getText().toString() + "U币",
						amountInput.getText().toString() + "U币",
						realMoney + "",
						"http://www.sdk-service.example/service/notifytest/notifyUrl.json",
						orderNum, deviceInfo, bill, "", new RechargeCallback(this), 2);
			} else {
				new MessageToast(context, "请输入U币数量");
			}
		} else if (v == newsText) {
			String userId = ConfigUtil.getString(context, "userId");
			new WebPageDialog2(
					context,
					"消息",
					"http://m.portal.example/news/newslist.html?"+ buildTokenParam() +"&gameId="+buildGameIdParam()+"&userId=" + userId
							+ "&type=0",1);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtil.getResourceId(context, "layout", "dalbebex_getu_view"));
		initViews();
		setLandscapeLayout();
	}

	@Override
	public void show() {
		super.show();
		refreshVouchers();
	}
}
