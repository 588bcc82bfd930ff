package com.example.treeadapter;

import android.view.View;
import android.widget.AdapterView;

/**
 * Callback for a click inside a row, receiving its node.
 */
public interface OnInnerItemClickListener<T extends Node<T>> {
    void onClick(T t, AdapterView<?> parent, View view, int position);
}
