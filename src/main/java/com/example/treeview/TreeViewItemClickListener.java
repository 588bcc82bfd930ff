/*
 * Expands or collapses tree rows on click by editing the adapter's visible list in place and then
 * refreshing it. Clicking a leaf only shows a toast. The list must be ordered so that each node's
 * descendants follow it in one unbroken run, all with a greater level.
 */
package com.example.treeview;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import java.util.ArrayList;

public class TreeViewItemClickListener implements AdapterView.OnItemClickListener {
    private TreeViewAdapter treeViewAdapter;

    public TreeViewItemClickListener(TreeViewAdapter treeViewAdapter, Activity activity) {
        this.treeViewAdapter = treeViewAdapter;
        this.activity = activity;
    }

    private Activity activity;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Element element = (Element) treeViewAdapter.getItem(position);
        ArrayList<Element> elements = treeViewAdapter.getElements();
        ArrayList<Element> elementsData = treeViewAdapter.getElementsData();
        if (!element.isHasChildren()) {
            Toast.makeText(activity, "long click: " + element.getContentText(), Toast.LENGTH_SHORT).show();
            return;
        }
        if (element.isExpanded()) {
            // collapse: remove all following rows that are deeper than this one
            element.setExpanded(false);
            ArrayList<Element> tempElements = new ArrayList<Element>();
            // The scan stops at the first row whose level is not deeper. For example, clicking a
            // level-1 row at position 2 removes rows 3 and 4 at levels 2 and 3, and a level-1 row
            // at 5 ends the scan.
            for (int i = position + 1; i < elements.size(); i++) {
                if (element.getLevel() < elements.get(i).getLevel()) {
                    tempElements.add(elements.get(i));
                } else {
                    break;
                }
            }
            elements.removeAll(tempElements);
            treeViewAdapter.notifyDataSetChanged();
        } else {
            // expand: insert direct children right after this row
            element.setExpanded(true);
            // k is the insert offset, so children appear right after the clicked row in
            // elementsData order: for a click at position 4, the children go to 5, 6 and so on.
            int k = 1;
            for (Element e : elementsData) {
                if (e.getParendId() == element.getId()) {
                    // Collapsing does not reset the expanded flags of descendants, so a child
                    // shown again would otherwise draw the expanded icon with no children beneath
                    // it.
                    e.setExpanded(false);
                    elements.add(position + k, e);
                    k++;
                }
            }
            treeViewAdapter.notifyDataSetChanged();
        }
    }
}
