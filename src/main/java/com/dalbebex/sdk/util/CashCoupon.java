/*
 * Serializable bean for one cash coupon record, holding server, channel, owner, counts, money
 * ratio, status and timestamps. Nearly every field has a setter, but only level, ratio, type, id,
 * status and the coupon money can be read back through getters.
 */
package com.dalbebex.sdk.util;

import java.io.Serializable;

/**
 * 名称：CashCoupon<br/>
 * 说明：代金券
 */
public class CashCoupon implements Serializable{
	private String server;      //游戏服务器名称
	private String channel;     //渠道名称
	private String name;        //代金券名称
	private Integer count;      //个数
	private Integer rank;       //代金券序号
	private Integer level;      //使用等级
	/**
	 * A primitive, so an unset ratio reads as 0.0 rather than null.
	 */
	private double ratio;       //金钱比率
	private Integer status;     //状态
	private Integer version;    //记录修改次数
	/**
	 * The timestamps are boxed Long values and stay null until they are set.
	 */
	private Long startTime;
	private Long endTime;
	private Long expireTime;
	private Long createTime;
	private Long updateTime;
	//代金券类型
	private int type;
	private Integer id;
	/**
	 * A primitive double that is written by setCashCouponMoney and read by getMoney.
	 */
	private double cashCouponMoney;
	private Integer gameId;
	private Integer userId;
	private String username;
	private Integer createUserId;
	private Integer updateUserId;
	private String obtainPayNo;
	private String usePayNo;
	private Long useTime;
	/**
	 * Returns the boxed level, which is null until setLevel runs; unboxing it in that state throws
	 * NullPointerException.
	 */
	public Integer getLevel() {
		return level;
	}
	public void setRatio(double ratio) {
		this.ratio = ratio;
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setLevel(Integer level) {
		this.level = level;
	}
	public void setStartTime(Long startTime) {
		this.startTime = startTime;
	}
	public void setName(String name) {
		this.name = name;
	}
	public double getRatio() {
		return ratio;
	}
	public void setCount(Integer count) {
		this.count = count;
	}
	public void setEndTime(Long endTime) {
		this.endTime = endTime;
	}
	public void setServer(String server) {
		this.server = server;
	}
	public int getType() {
		return type;
	}
	public void setRank(Integer rank) {
		this.rank = rank;
	}
	public void setCreateTime(Long createTime) {
		this.createTime = createTime;
	}
	public void setChannel(String channel) {
		this.channel = channel;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}
	public void setExpireTime(Long expireTime) {
		this.expireTime = expireTime;
	}
	public void setVersion(Integer version) {
		this.version = version;
	}
	public void setUpdateTime(Long updateTime) {
		this.updateTime = updateTime;
	}
	public Integer getId() {
		return id;
	}
	public void setId(Integer id) {
		this.id = id;
	}
	/**
	 * Returns cashCouponMoney. The getter's name differs from the field and its setter, so search
	 * for both names when tracing money.
	 */
	public double getMoney() {
		return cashCouponMoney;
	}
	public void setCashCouponMoney(double cashCouponMoney) {
		this.cashCouponMoney = cashCouponMoney;
	}
	/**
	 * Null until setStatus runs, like the other boxed fields.
	 */
	public Integer getStatus() {
		return status;
	}
	public void setGameId(Integer gameId) {
		this.gameId = gameId;
	}
	public void setUserId(Integer userId) {
		this.userId = userId;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public void setCreateUserId(Integer createUserId) {
		this.createUserId = createUserId;
	}
	public void setUpdateUserId(Integer updateUserId) {
		this.updateUserId = updateUserId;
	}
	public void setObtainPayNo(String obtainPayNo) {
		this.obtainPayNo = obtainPayNo;
	}
	public void setUsePayNo(String usePayNo) {
		this.usePayNo = usePayNo;
	}
	public void setUseTime(Long useTime) {
		this.useTime = useTime;
	}
}
