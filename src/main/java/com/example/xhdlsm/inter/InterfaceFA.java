package com.example.xhdlsm.inter;

/**
 * Opens the line settings (FA) page of the line at the given list position.
 */
public interface InterfaceFA {
    void entryFA(int position);
}
