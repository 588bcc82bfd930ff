package com.example.xhdlsm.inter;

/**
 * Tells the host which project row was picked.
 */
public interface InterfaceProject {
    void onItemClick(int position, String projectId);
}
