/*
 * Stands in for the U8SDK aggregator's role data (com.u8.sdk.UserExtraData), which cannot be had:
 * the setters MainActivity calls and their getters. The data type is the game's event
 * (MainActivity sends 1 to 3 on player info, 4 on level up, 5 on exit).
 */
package com.u8.sdk;

public class UserExtraData {
	private int dataType, serverID, moneyNum;
	private String serverName, roleID, roleName, roleLevel;

	public void setDataType(int dataType) { this.dataType = dataType; }
	public void setServerID(int serverID) { this.serverID = serverID; }
	public void setMoneyNum(int moneyNum) { this.moneyNum = moneyNum; }
	public void setServerName(String serverName) { this.serverName = serverName; }
	public void setRoleID(String roleID) { this.roleID = roleID; }
	public void setRoleName(String roleName) { this.roleName = roleName; }
	public void setRoleLevel(String roleLevel) { this.roleLevel = roleLevel; }

	public int getDataType() { return dataType; }
	public int getServerID() { return serverID; }
	public int getMoneyNum() { return moneyNum; }
	public String getServerName() { return serverName; }
	public String getRoleID() { return roleID; }
	public String getRoleName() { return roleName; }
	public String getRoleLevel() { return roleLevel; }

	@Override
	public String toString() {
		return "UserExtraData{type=" + dataType + ", server=" + serverID + " " + serverName + ", role=" + roleID
				+ " " + roleName + " lv" + roleLevel + ", money=" + moneyNum + "}";
	}
}
