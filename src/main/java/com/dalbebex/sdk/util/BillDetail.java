/*
 * Public string fields describing one order item; prices, counts and totals are kept as text and
 * are never checked or converted here.
 */
package com.dalbebex.sdk.util;

/**
 * 订单信息
 * 
 *
 */
public class BillDetail {
	/**
	 * 商品ID
	 */
	public String productId;
	/**
	 * 商品名称
	 */
	public String productName;
	/**
	 * 市场价
	 */
	public String productPrice;
	/**
	 * 折扣
	 */
	public String productDiscount;
	public String productNum;
	public String realPrice;
	
	/**
	 * <i>实际总金额</i>
	 */
	public String totalMoney;
}
