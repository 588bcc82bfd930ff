package com.example.treeadapter;

import android.view.View;
import android.widget.AdapterView;

/**
 * Callback for a long press on an expandable row, given its node.
 */
public interface OnExpandableItemLongClickListener<T extends Node<T>> {
    void onExpandableItemLongClick(T t, AdapterView<?> parent, View view, int position);
}
