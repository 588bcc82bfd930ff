/*
 * Orders "x@@@y" strings by their second "@@@"-separated field, placing listed measurement names
 * before others in fixed pairs. Phase currents come A, B, C, then the voltages. 温度 comes before
 * 频率, which comes before 电池电压, and 有功 comes before 无功, which comes before 因子. Nulls, strings
 * without the separator, and unlisted pairs compare as equal.
 */
package com.example.xhdlsm.adapter;

import java.util.Comparator;

/**
 * custom the compator
 * 
 *
 */
public class MessageComparable implements Comparator<String> {

	private String SPLIT ="@@@";
	@Override
	public int compare(String one, String anther) {
		int result = order(one, anther);
		return result != 0 ? result : -order(anther, one);
	}

	private int order(String one, String anther) {
		if (one == null || !one.contains(SPLIT) ||  anther == null || !anther.contains(SPLIT)  ) {
			return 0;
		}
		
		// Only the second field takes part; the text before the first separator never affects the
		// order.
		String oneSub = one.split(SPLIT)[1];
		String otherSub = anther.split(SPLIT)[1];
		// Listed pairs give -1 here, compare gives 1 for the reverse pairs, and other pairs
		// give 0.
		if("A相电流".equals(oneSub) && "B相电流".equals(otherSub)){
			return -1;
		}
		if("B相电流".equals(oneSub) && "C相电流".equals(otherSub)){
			return -1;
		}
		if("C相电流".equals(oneSub) && "C相电压".equals(otherSub)){
			return -1;
		}
		if("C相电流".equals(oneSub) && "A相电压".equals(otherSub)){
			return -1;
		}
		if("A相电压".equals(oneSub) && "B相电压".equals(otherSub)){
			return -1;
		}
		if("B相电压".equals(oneSub) && "C相电压".equals(otherSub)){
			return -1;
		}
		if("温度".equals(oneSub) && "频率".equals(otherSub)){
			return -1;
		}
		if("频率".equals(oneSub) && "电池电压".equals(otherSub)){
			return -1;
		}
		if(oneSub.contains("有功") && otherSub.contains("无功")){
			return -1;
		}
		if(oneSub.contains("有功") && otherSub.contains("因子")){
			return -1;
		}
		if(oneSub.contains("无功") && otherSub.contains("因子")){
			return -1;
		}
	
		return 0;
		
	}

}
