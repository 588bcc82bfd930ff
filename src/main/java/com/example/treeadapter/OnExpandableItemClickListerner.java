package com.example.treeadapter;

import android.view.View;
import android.widget.AdapterView;

/**
 * Callback for a click on an expandable row, given its node.
 */
public interface OnExpandableItemClickListerner<T extends Node<T>> {
    void onExpandableItemClick(T t, AdapterView<?> parent, View view, int position);
}
