/*
 * Serializable holder of one project's id, name and station list, the top of the project → station
 * → line tree.
 */
package com.example.xhdlsm.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One project (region or company) with its stations, the root of the project → station → line tree.
 */
public class ProjectDevice implements Serializable {

	private static final long serialVersionUID = 1L;

	private String projectId;
	private String projectName;
	/**
	 * Starts as an empty list, so getListStations returns null only if setListStations was given
	 * null; the setter stores the list passed in, not a copy.
	 */
	private List<Station> listStations = new ArrayList<Station>();

	public ProjectDevice() {
	}

	public String getProjectId() {
		return projectId;
	}

	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public List<Station> getListStations() {
		return listStations;
	}

	public void setListStations(List<Station> listStations) {
		this.listStations = listStations;
	}

	@Override
	public String toString() {
		return "ProjectDevice{projectId=" + projectId + ", projectName=" + projectName + ", listStations=" + listStations + "}";
	}
}
