/*
 * Holds four settings: an integer flag isTas and three strings, acount, tasdb and rt. Fields start
 * as 0 and empty strings, so the no-argument constructor yields no null fields, and they are
 * package-private, so same-package code can change them directly.
 */
package com.example.xhdlsm.model;

public class SystemInfo {
	int isTas=0;
	String acount="";
	String tasdb="";
	String rt="";
	public SystemInfo(){}
	public SystemInfo(int isTas,String acount,String tasdb,String rt){
		this.isTas=isTas;
		this.acount=acount;
		this.tasdb=tasdb;
		this.rt=rt;
	}
	public String getRt() {
		return rt;
	}

	public void setRt(String rt) {
		this.rt = rt;
	}
	public int getIsTas() {
		return isTas;
	}
	public void setIsTas(int isTas) {
		this.isTas = isTas;
	}
	public String getAcount() {
		return acount;
	}
	public void setAcount(String acount) {
		this.acount = acount;
	}
	public String getTasdb() {
		return tasdb;
	}
	public void setTasdb(String tasdb) {
		this.tasdb = tasdb;
	}

	@Override
	public String toString() {
		return "SystemInfo{" +
				"isTas=" + isTas +
				", acount='" + acount + '\'' +
				", tasdb='" + tasdb + '\'' +
				", rt='" + rt + '\'' +
				'}';
	}

}
