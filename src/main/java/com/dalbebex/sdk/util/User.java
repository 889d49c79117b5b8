package com.dalbebex.sdk.util;

/**
 * 登录用户
 */
public class User {
	private String username;
	private String head;
	private String id;
	private String uuid;
	private String nickName;
	private String sign;
	private int age;
	private int gender;
	private String job;
	private String haunted;
	private String hobby;
	private String token;
	private String showDialog;

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public void setHead(String head) {
		this.head = head;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	public void setAge(int age) {
		this.age = age;
	}

	public void setGender(int gender) {
		this.gender = gender;
	}

	public void setJob(String job) {
		this.job = job;
	}

	public void setHaunted(String haunted) {
		this.haunted = haunted;
	}

	public void setHobby(String hobby) {
		this.hobby = hobby;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getShowDialog() {
		return showDialog;
	}

	public void setShowDialog(String showDialog) {
		this.showDialog = showDialog;
	}
}
