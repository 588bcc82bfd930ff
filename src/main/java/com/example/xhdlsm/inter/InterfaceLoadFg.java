package com.example.xhdlsm.inter;

/**
 * Called by the load fragment when a path entry is clicked, with the id of that entry.
 */
public interface InterfaceLoadFg {
    void pathOnClick(long currentId);
}
