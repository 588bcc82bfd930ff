package com.example.treeadapter;

import android.view.View;
import android.widget.AdapterView;

/**
 * Callback for a long press inside a row, receiving its node.
 */
public interface OnInnerItemLongClickListener<T extends Node<T>> {
    void onLongClick(T t, AdapterView<?> parent, View view, int position);
}
