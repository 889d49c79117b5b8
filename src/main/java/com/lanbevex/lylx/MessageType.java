package com.lanbevex.lylx;

/** The messages U3DInterface.SendMessage sends; each is the name of the Unity method receiving it. */
public class MessageType {
	/** A login went through; the message is the login parameters and the uid. */
	public static final String ON_LOGIN = "OnLogin";
	/** The player logged out. */
	public static final String ON_LOGOUT = "OnLogout";
}
