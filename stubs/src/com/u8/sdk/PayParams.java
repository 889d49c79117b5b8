/*
 * Stands in for the U8SDK aggregator's pay parameters (com.u8.sdk.PayParams), which cannot be had:
 * the setters MainActivity calls and the getters a channel needs. The price is in whole yuan,
 * as the game sends it.
 */
package com.u8.sdk;

public class PayParams {
	private int buyNum, coinNum, price, roleLevel;
	private String productId, productName, productDesc, extension, orderID, payNotifyUrl;
	private String roleId, roleName, serverId, serverName, vip;

	public void setBuyNum(int buyNum) { this.buyNum = buyNum; }
	public void setCoinNum(int coinNum) { this.coinNum = coinNum; }
	public void setPrice(int price) { this.price = price; }
	public void setRoleLevel(int roleLevel) { this.roleLevel = roleLevel; }
	public void setProductId(String productId) { this.productId = productId; }
	public void setProductName(String productName) { this.productName = productName; }
	public void setProductDesc(String productDesc) { this.productDesc = productDesc; }
	public void setExtension(String extension) { this.extension = extension; }
	public void setOrderID(String orderID) { this.orderID = orderID; }
	public void setPayNotifyUrl(String payNotifyUrl) { this.payNotifyUrl = payNotifyUrl; }
	public void setRoleId(String roleId) { this.roleId = roleId; }
	public void setRoleName(String roleName) { this.roleName = roleName; }
	public void setServerId(String serverId) { this.serverId = serverId; }
	public void setServerName(String serverName) { this.serverName = serverName; }
	public void setVip(String vip) { this.vip = vip; }

	public int getBuyNum() { return buyNum; }
	public int getCoinNum() { return coinNum; }
	public int getPrice() { return price; }
	public int getRoleLevel() { return roleLevel; }
	public String getProductId() { return productId; }
	public String getProductName() { return productName; }
	public String getProductDesc() { return productDesc; }
	public String getExtension() { return extension; }
	public String getOrderID() { return orderID; }
	public String getPayNotifyUrl() { return payNotifyUrl; }
	public String getRoleId() { return roleId; }
	public String getRoleName() { return roleName; }
	public String getServerId() { return serverId; }
	public String getServerName() { return serverName; }
	public String getVip() { return vip; }
}
