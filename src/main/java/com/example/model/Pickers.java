/*
 * Represents one selectable entry made of an id and a display text, and builds an initials string
 * from that text once, in the constructor, using pinyin4j. A character above 128 that has a pinyin
 * reading becomes the first letter of its first lowercase, toneless reading, while ASCII
 * characters and ones with no reading are copied as they are. Only the show flag can change
 * afterwards, and it starts as true.
 */
package com.example.model;

import java.io.Serializable;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class Pickers implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * 编号
	 */
	private String showId;
	/**
	 * 名字
	 */
	private String showConetnt;
	/**
	 * 名字首字
	 */
	private String initials;
	
	/**
	 * 是否显示
	 */
	private boolean isShow;
	
	public String getShowConetnt() {
		return showConetnt;
	}
	public String getShowId() {
		return showId;
	}
	public String getInitials() {
		return initials;
	}
	public boolean isShow() {
		return isShow;
	}
	public void setShow(boolean isShow) {
		this.isShow = isShow;
	}
	public Pickers(String showConetnt, String showId){
		this.showConetnt = showConetnt;
		this.showId = showId;
		// initials has no setter, so it stays tied to the text given here.
		this.initials = toFirstChar(showConetnt);
		this.isShow = true;
	}	

	/*************************************************************
	 * 
	 * 获取拼音首字
	 */
	private String toFirstChar(String string) {
		char[] chars = string.toCharArray();
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        String pingyin = "";
        for (int i = 0; i < chars.length; i++) {
            // Characters at or below 128 are copied without a pinyin lookup.
            if (chars[i] > 128) {
                try {
					String[] pinyinArray = PinyinHelper.toHanyuPinyinStringArray(chars[i], format);
					// 非汉字字符没有拼音，保留原字符
					if (pinyinArray == null || pinyinArray.length == 0 || pinyinArray[0].isEmpty()) {
						pingyin += chars[i];
					} else {
						// When a character has several readings only the first counts, so 北京ab
						// gives bjab.
						pingyin += pinyinArray[0].charAt(0);
					}
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    // After this error the character is left out of the result.
                    e.printStackTrace();
                }
            } else {
            	pingyin += chars[i];
            }
        }
        return pingyin;
	}
}
