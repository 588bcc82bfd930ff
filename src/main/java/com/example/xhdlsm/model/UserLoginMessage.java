/*
 * Holds the fields of one user login record: phone and project, password, user name, several int
 * values, login time and state, and the isTas5, account, tas5db and rt settings also found in
 * SystemInfo. There is no constructor beyond the default, so every field is filled through
 * setters, and unset strings stay null while ints stay 0.
 */
package com.example.xhdlsm.model;

public class UserLoginMessage {
	private String phoneAndProject;
	private String phoneNumber;
	private String projectName;
	private String userPW;
	private String userName;
	private String aORIDArray;
	private int kvLine;
	private int dGStation;
	private int highFaultLine;
	private String loginTime;
	private int userLoginState;
	private int isTas5;
	private String account;
	private String tas5db;
	private String rt;
 
	/**
	 * phoneAndProject is stored on its own; setting phoneNumber or projectName does not update it.
	 */
	public void setPhoneAndProject(String phoneAndProject) {
		this.phoneAndProject = phoneAndProject;
	}
 
	public void setPhoneNumber(String phoneNumber) {
		this.phoneNumber = phoneNumber;
	}
 
	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}
 
	public void setUserPW(String userPW) {
		this.userPW = userPW;
	}
 
	public void setUserName(String userName) {
		this.userName = userName;
	}
 
	/**
	 * Accessors for aORIDArray and dGStation keep the field's lowercase first letter after set and
	 * get.
	 */
	public void setaORIDArray(String aORIDArray) {
		this.aORIDArray = aORIDArray;
	}
 
	public void setKvLine(int kvLine) {
		this.kvLine = kvLine;
	}
 
	public void setdGStation(int dGStation) {
		this.dGStation = dGStation;
	}
 
	public void setHighFaultLine(int highFaultLine) {
		this.highFaultLine = highFaultLine;
	}
 
	/**
	 * loginTime is held as text and never parsed here.
	 */
	public void setLoginTime(String loginTime) {
		this.loginTime = loginTime;
	}
 
	public void setUserLoginState(int userLoginState) {
		this.userLoginState = userLoginState;
	}
 
	public void setTas5db(String tas5db) {
		this.tas5db = tas5db;
	}
 
	/**
	 * isTas5 is an int here, while UserSystemBean keeps the same name as a boolean.
	 */
	public void setIsTas5(int isTas5) {
		this.isTas5 = isTas5;
	}
 
	public void setAccount(String account) {
		this.account = account;
	}
 
	public void setRt(String rt) {
		this.rt = rt;
	}
 
	public String getPhoneAndProject() {
		return phoneAndProject;
	}
 
	public String getPhoneNumber() {
		return phoneNumber;
	}
 
	public String getProjectName() {
		return projectName;
	}
 
	public String getUserPW() {
		return userPW;
	}
 
	public String getUserName() {
		return userName;
	}
 
	public String getaORIDArray() {
		return aORIDArray;
	}
 
	public int getKvLine() {
		return kvLine;
	}
 
	public int getdGStation() {
		return dGStation;
	}
 
	public int getHighFaultLine() {
		return highFaultLine;
	}
 
	public String getLoginTime() {
		return loginTime;
	}
 
	public int getUserLoginState() {
		return userLoginState;
	}
 
	public String getTas5db() {
		return tas5db;
	}
 
	public int getIsTas5() {
		return isTas5;
	}
 
	public String getAccount() {
		return account;
	}
 
	public String getRt() {
		return rt;
	}
 
	/**
	 * Prints all fifteen fields in declaration order, userPW included, with int values unquoted.
	 */
	@Override
	public String toString() {
		return "UserLoginMessage{" +
				"phoneAndProject='" + phoneAndProject + '\'' +
				", phoneNumber='" + phoneNumber + '\'' +
				", projectName='" + projectName + '\'' +
				", userPW='" + userPW + '\'' +
				", userName='" + userName + '\'' +
				", aORIDArray='" + aORIDArray + '\'' +
				", kvLine=" + kvLine +
				", dGStation=" + dGStation +
				", highFaultLine=" + highFaultLine +
				", loginTime='" + loginTime + '\'' +
				", userLoginState=" + userLoginState +
				", isTas5=" + isTas5 +
				", account='" + account + '\'' +
				", tas5db='" + tas5db + '\'' +
				", rt='" + rt + '\'' +
				'}';
	}
}
