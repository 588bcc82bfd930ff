/*
 * Holds one user's system entry: an index, phone number, project name, user name, the isTas5 flag
 * as a boolean and the tas5db and rt strings, filled through setters on a default-constructed
 * object. Strings stay null and index stays 0 until set.
 */
package com.example.xhdlsm.model;

public class UserSystemBean {
	private int index;
	private String phoneNumber;
	private String projectName;
	private boolean isTas5;
	private String userName;
	private String tas5db;
	private String rt;
 
	public void setIndex(int index) {

		this.index = index;
	}
 
	public void setPhoneNumber(String phoneNumber) {

		this.phoneNumber = phoneNumber;
	}
 
	public void setProjectName(String projectName) {

		this.projectName = projectName;
	}
 
	public void setIsTas5(boolean isTas5) {

		this.isTas5 = isTas5;
	}
 
	public void setUserName(String userName) {

		this.userName = userName;
	}
 
	public void setTas5db(String tas5db) {

		this.tas5db = tas5db;
	}
 
	public void setRt(String rt) {

		this.rt = rt;
	}
 
	public int getIndex() {

		return index;
	}
 
	public String getPhoneNumber() {

		return phoneNumber;
	}
 
	public String getProjectName() {

		return projectName;
	}
 
	/**
	 * Uses the get prefix rather than is for this boolean.
	 */
	public boolean getIsTas5() {

		return isTas5;
	}
 
	public String getUserName() {

		return userName;
	}
 
	public String getTas5db() {

		return tas5db;
	}
 
	public String getRt() {

		return rt;
	}
 
	/**
	 * Prints all seven fields; index and isTas5 appear unquoted.
	 */
	@Override
	public String toString() {
		return "UserSystemBean{" +
				"index=" + index +
				", phoneNumber='" + phoneNumber + '\'' +
				", projectName='" + projectName + '\'' +
				", isTas5=" + isTas5 +
				", userName='" + userName + '\'' +
				", tas5db='" + tas5db + '\'' +
				", rt='" + rt + '\'' +
				'}';
	}
}
