package com.example.xhdlsm.inter;

/**
 * Lets the station, line and device list fragments tell their host activity which row was picked,
 * or that the user wants the previous page.
 */
public interface InterfaceDevice {
    void onItemClick(int position);

    void returnFrontPage();
}
