package com.example.xhdlsm.model;

import java.io.Serializable;

/**
 * One line of a station in the project → station → line tree. Serializable because lists of lines
 * travel as the "line" intent extra.
 */
public class Line implements Serializable {

	private static final long serialVersionUID = 1L;

	private String lineId;
	private String lineName;
	/**
	 * 线路图路径
	 */
	private String svgPath;

	public Line() {
	}

	public String getLineId() {
		return lineId;
	}

	public void setLineId(String lineId) {
		this.lineId = lineId;
	}

	public String getLineName() {
		return lineName;
	}

	public void setLineName(String lineName) {
		this.lineName = lineName;
	}

	public void setSvgPath(String svgPath) {
		this.svgPath = svgPath;
	}

	@Override
	public String toString() {
		return "Line{lineId=" + lineId + ", lineName=" + lineName + ", svgPath=" + svgPath + "}";
	}
}
