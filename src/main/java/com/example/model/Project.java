/*
 * Holds a project's name, IP, ProjectProt, partition and description as mutable strings, with
 * constructors for all five, for all but the name, or for none.
 */
package com.example.model;

public class Project {

    /**
     * Fields start with a capital letter and the parameters are lowercase, so setters and
     * constructors assign without this.
     */
    private String ProjectName;
    private String ProjectIP;
    /**
     * Kept as a String, so no numeric parsing or range check happens here.
     */
    private String ProjectProt;
    private String ProjectPartition;
    private String ProjectDescribe;

    public String getProjectName() {
        return ProjectName;
    }

    public void setProjectName(String projectName) {
        ProjectName = projectName;
    }

    public String getProjectIP() {
        return ProjectIP;
    }

    public void setProjectIP(String projectIP) {
        ProjectIP = projectIP;
    }

    public String getProjectProt() {
        return ProjectProt;
    }

    public void setProjectProt(String projectProt) {
        ProjectProt = projectProt;
    }

    public String getProjectPartition() {
        return ProjectPartition;
    }

    public void setProjectPartition(String projectPartition) {
        ProjectPartition = projectPartition;
    }

    public String getProjectDescribe() {
        return ProjectDescribe;
    }

    public void setProjectDescribe(String projectDescribe) {
        ProjectDescribe = projectDescribe;
    }

    public Project(String projectName, String projectIP, String projectProt, String projectPartition, String projectDescribe) {
        ProjectName = projectName;
        ProjectIP = projectIP;
        ProjectProt = projectProt;
        ProjectPartition = projectPartition;
        ProjectDescribe = projectDescribe;
    }

/**
 * Leaves ProjectName null until setProjectName is called.
 */
public Project(String projectIP, String projectProt, String projectPartition, String projectDescribe) {
        ProjectIP = projectIP;
        ProjectProt = projectProt;
        ProjectPartition = projectPartition;
        ProjectDescribe = projectDescribe;
        }
/**
 * Every field starts null.
 */
public Project(){

}

}
