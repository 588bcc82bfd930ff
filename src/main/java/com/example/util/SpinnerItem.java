/*
 * Pairs an id with a display name. toString returns the name, so adapters that render items
 * through toString show the name.
 */
package com.example.util;

/**
 * 下拉框选项: 编号和显示名称
 */
public class SpinnerItem {

	private String id;
	private String name;

	public SpinnerItem(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return name;
	}
}
