package com.dalbebex.sdk.util;

/**
 * 支付时的实体类
 * 
 */
public class PayChannel {

	// 产品编号
	public String productId;

	// 实付价格
	public String amount;

	// 订单币种
	public String currency;

	/**
	 * All values are strings set by the caller. None are checked here.
	 */
	public String orderId;

	public String notifyUrl;

	// 游戏方透传参数
	public String extra;

	// 财付通商户号
	public String bargainorId;

	public String billNo;

	// 商户密钥
	public String key;

}
