package com.example.xhdlsm.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One station with its lines. The line list starts empty, because the setter is skipped when the
 * server reply has no lines and callers addAll() it unchecked.
 */
public class Station implements Serializable {

	private static final long serialVersionUID = 1L;

	private String stationId;
	private String stationName;
	private List<Line> listLines = new ArrayList<Line>();

	public Station() {
	}

	public String getStationId() {
		return stationId;
	}

	public void setStationId(String stationId) {
		this.stationId = stationId;
	}

	public String getStationName() {
		return stationName;
	}

	public void setStationName(String stationName) {
		this.stationName = stationName;
	}

	public List<Line> getListLines() {
		return listLines;
	}

	public void setListLines(List<Line> listLines) {
		this.listLines = listLines;
	}

	@Override
	public String toString() {
		return "Station{stationId=" + stationId + ", stationName=" + stationName + ", listLines=" + listLines + "}";
	}
}
