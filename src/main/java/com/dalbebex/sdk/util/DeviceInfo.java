/*
 * Mutable bean carrying device identifiers such as IMEI, IMSI, MAC and phone number, along with
 * the OS version, game and partner IDs, a random name and the screen dpi. Each field has a getter
 * and a setter, and no value is validated.
 */
package com.dalbebex.sdk.util;

/**
 * 设备信息
 *
 */
public class DeviceInfo {
	private String imei;
	/**
	 * The IDs are stored as strings, so no numeric parsing happens here.
	 */
	private String gameId;// 游戏ID
	private String partnerId;// 市场ID
	private String deviceName;// 设备名称
	private String randomName;// 随机用户名
	private String osVersion;// 操作系统版本
	private String mac;
	private String imsi;
	private String phone;
	/**
	 * A primitive int, so an instance whose dpi was never set reports 0.
	 */
	private int dpi;

	public String getImei() {
		return imei;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public String getOsVersion() {
		return osVersion;
	}

	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}

	public String getGameId() {
		return gameId;
	}

	public void setGameId(String gameId) {
		this.gameId = gameId;
	}

	public String getPartnerId() {
		return partnerId;
	}

	public void setPartnerId(String partnerId) {
		this.partnerId = partnerId;
	}

	public String getRandomName() {
		return randomName;
	}

	public void setRandomName(String randomName) {
		this.randomName = randomName;
	}

	public String getMac() {
		return mac;
	}

	public void setMac(String mac) {
		this.mac = mac;
	}

	public String getImsi() {
		return imsi;
	}

	public void setImsi(String imsi) {
		this.imsi = imsi;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public int getDpi() {
		return dpi;
	}

	public void setDpi(int dpi) {
		this.dpi = dpi;
	}
}
