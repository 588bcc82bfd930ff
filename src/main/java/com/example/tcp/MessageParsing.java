/*
 * Decodes device readings from raw bytes into display text and encodes user settings back into
 * fixed-width fields. Both buefferToTeishuStr overloads read the same layout: bytes 0–5 are three
 * currents as high/low byte pairs, bytes 6–7 a voltage, and byte 8 a switch state. Only the first
 * overload reads byte 8; it also scales the currents by a ratio and adds a row to the
 * LoadListAdapter as each field is decoded. The class has no fields, so no state is kept between
 * calls.
 */
package com.example.tcp;

import com.example.xhdlsm.adapter.LoadListAdapter;

import java.text.DecimalFormat;

public class MessageParsing {

	// 数组转换字符串
	public String[] buefferToTeishuStr(byte[] buffer,double ratio,LoadListAdapter loadListAdapter) {
		// Both elements stay null unless the buffer reaches index 8, but rows for the fields
		// decoded before that point are still added to the adapter.
		String[] strings = new String[2];
		String ia = "";
		String ib = "";
		String ic = "";
		String uc = "";
		String kg = "";
		for (int i = 0; i < buffer.length; i++) {
			int su = buffer[i] & 0xFF;
			if(i % 2 != 0 && i <= 5){
				switch (i) {
				case 1:
					// Each byte's hex text is parsed as decimal, so the byte is read as two BCD
					// digits: 0x01,0x23 gives 1*100+23 = 123, and with ratio 0.1 the result is
					// "12.30". A byte such as 0x1A makes parseInt throw NumberFormatException.
					ia = getLong((Integer.parseInt(Integer.toHexString(buffer[0]&0xFF)) * 100 + Integer.parseInt(Integer.toHexString(buffer[1]&0xFF))) * ratio);
					loadListAdapter.addListOne("A相电流", ia+"A");
					ia = "Ia:"+ia+ " A  ";
					break;
				case 3:
					ib = getLong((Integer.parseInt(Integer.toHexString(buffer[2]&0xFF)) * 100 + Integer.parseInt(Integer.toHexString(buffer[3]&0xFF))) * ratio);
					loadListAdapter.addListOne("B相电流", ib+"A");
					ib = "Ib:"+ib+"A  ";
					break;
				case 5:
					ic = getLong((Integer.parseInt(Integer.toHexString(buffer[4]&0xFF)) * 100 + Integer.parseInt(Integer.toHexString(buffer[5]&0xFF))) * ratio);
					loadListAdapter.addListOne("C相电流", ic+"A");
					ic = "Ic:"+ic+"A   ";
					break;
				default:
					break;
				}
			}else{
				switch (i) {
				case 6:
					uc = Integer.toHexString(su)+".";
					break;
				case 7:
					if((String.valueOf(su)).length() == 1){
						uc += "0"+ Integer.toHexString(su)+"kV";
					}else{
						uc += Integer.toHexString(su)+"kV";
					}
					loadListAdapter.addListOne("C相电压", uc);
					break;
				case 8:
					String str = "";
					// Any state other than 1 or 2 leaves str empty, but both result strings are
					// still filled.
					if(Integer.toHexString(su).equals("1")){
						str = "合闸";
					}else if(Integer.toHexString(su).equals("2")){
						str = "分闸";
					}
					kg = "   开关状态:"+str;
					loadListAdapter.addListOne("开关状态", str);
					strings[0] = ia + ib + ic + "Uc:" + uc + kg;
					strings[1] = str;
					break;
				default:
					break;
				}
			}
		}
		return strings;
	}
	
	// 数组转换字符串
	public String buefferToTeishuStr(byte[] buffer) {
		String ia = "";
		String ib = "";
		String ic = "";
		String uc = "";
		for (int i = 0; i < buffer.length; i++) {
			int su = buffer[i] & 0xFF;
			String strip="";
			strip = Integer.toHexString(su).toString();
			switch (i) {
			case 0:
				ia += Integer.toHexString(su);
				break;
			case 1:
				if(strip.length() == 1){
					ia += "0"+Integer.toHexString(su);
				}else{
					ia += Integer.toHexString(su);
				}
				break;
			}
			switch (i) {
			case 2:
				ib += Integer.toHexString(su);
				break;
			case 3:
				if(strip.length() == 1){
					ib += "0"+Integer.toHexString(su);
				}else{
					ib += Integer.toHexString(su);
				}
				break;
			}
			switch (i) {
			case 4:
				ic += Integer.toHexString(su);
				break;
			case 5:
				if(strip.length() == 1){
					ic += "0"+Integer.toHexString(su);
				}else{
					ic += Integer.toHexString(su);
				}
				break;
			}
			switch (i) {
			case 6:
				uc += Integer.toHexString(su);
				break;
			case 7:
				if(strip.length() == 1){
					uc += "0"+Integer.toHexString(su);
				}else{
					uc += Integer.toHexString(su);
				}
				break;
			}
		}
		// The hex text pads the low byte to two digits, so a full pair gives three or four
		// characters. A point goes before the last digit: 0x01,0x23 gives "12.3(A)", and 0x00,0x56
		// gives "05.6(A)", which the check below turns into "5.6(A)".
		if (ia.length() == 3) {
			ia = new StringBuffer(ia).insert(2, ".").toString();
			ia = ia + "(A)";
		}else if (ia.length() == 4) {
			ia = new StringBuffer(ia).insert(3, ".").toString();
			ia = ia + "(A)";
		}
		if (ia.startsWith("0")) {
			ia = ia.substring(1);
		}
		if (ib.length() == 3) {
			ib = new StringBuffer(ib).insert(2, ".").toString();
			ib = ib + "(A)";
		}else if (ib.length() == 4) {
			ib = new StringBuffer(ib).insert(3, ".").toString();
			ib = ib + "(A)";
		}
		if (ib.startsWith("0")) {
			ib = ib.substring(1);
		}
		if (ic.length() == 3) {
			ic = new StringBuffer(ic).insert(2, ".").toString();
			ic = ic + "(A)";
		}else if (ic.length() == 4) {
			ic = new StringBuffer(ic).insert(3, ".").toString();
			ic = ic + "(A)";
		}
		if (ic.startsWith("0")) {
			ic = ic.substring(1);
		}
		// Voltage gets two decimal places instead of one, and no leading zero is stripped:
		// 0x10,0x05 gives "10.05(kV)".
		if (uc.length() == 3) {
			uc = new StringBuffer(uc).insert(1, ".").toString();
			uc = uc + "(kV)";
		}else if (uc.length() == 4) {
			uc = new StringBuffer(uc).insert(2, ".").toString();
			uc = uc + "(kV)";
		}
		return "Ia："+ia + "     Ib："+ib + "      Ic："+ic + "     Uc" + uc +"  ";
	}
	
	// 数组转换字符串
	public String buefferToTeishuStronOut(byte[] buffer) {
		// No padding is added, so {0x01,0x23} and {0x12,0x03} both give "123".
		String str = "";
		for (int i = 0; i < buffer.length; i++) {
			int su = buffer[i] & 0xFF;
			str += Integer.toHexString(su);
		}
		return str;
	}
	
	// 设置时间字符串组装
	public String setTimeStrAssembly(String setStr) {
		// Left-pads to four characters without checking the content: "7" gives "0007". Five or
		// more characters throw IllegalArgumentException.
		int strLang = setStr.length();
		switch (strLang) {
		case 0:
			setStr = "0000";
			break;
		case 1:
			setStr = "000"+setStr;
			break;
		case 2:
			setStr = "00"+setStr;
			break;
		case 3:
			setStr = "0"+setStr;
			break;
		case 4:
			setStr = setStr;
			break;
		default:
			throw new IllegalArgumentException("more than four digits: " + setStr);
		}
		return setStr;
	}
	
	// 设置电流组装字符串
	public String setCurrentStrAssembly(String setStr,double Ratio) {
		// Throws NumberFormatException on non-numeric input, and IllegalArgumentException when the
		// quotient has more than four digits. The quotient is truncated, e.g. "12.5" with ratio 0.5
		// gives 25, then "0025".
		float a = Float.valueOf(setStr).floatValue();
		// With Ratio 0, a nonzero input gives Infinity, which casts to Integer.MAX_VALUE and then
		// throws because it has ten digits. A negative result keeps its sign inside the padding,
		// so -5 gives "00-5".
		setStr = String.valueOf((int)(a / Ratio));
		int strLang = setStr.length();
		switch (strLang) {
		case 0:
			setStr = "0000";
			break;
		case 1:
			setStr = "000"+setStr;
			break;
		case 2:
			setStr = "00"+setStr;
			break;
		case 3:
			setStr = "0"+setStr;
			break;
		case 4:
			setStr = setStr;
			break;
		default:
			throw new IllegalArgumentException("more than four digits: " + setStr);
		}
		return setStr;
	}
	// 保留两位小数
	public String getLong(double data){
		// Gives two fraction digits and at least one integer digit: 0.5 gives "0.50".
		DecimalFormat fnum   =   new   DecimalFormat("######0.00");    
        return fnum.format(data);
	}
	// 负载电流
	public double loadRatio(double currentRead) {
		// This is the reciprocal of settingRatio around 40: a reading of 200 gives 5 here and 0.2
		// from settingRatio.
		double ratio = currentRead;
		double lo21 = ratio/40;
		return lo21;
	}
		
	// 设定电流返回倍率
	public double settingRatio(double currentRead) {
		double ratio = 40;
		double lo21 = ratio/currentRead;
		return lo21;
	}

}
