package com.example.treeadapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ListView adapter over a flat list of tree nodes in any order. It keeps the caller's list (the
 * caller may clear and refill it, then call notifyDataSetChanged) and shows the level-0 nodes with
 * their descendants depth-first, below expanded nodes only, siblings in list order.
 * A click on a node with children expands or collapses it; a click on a leaf goes to the inner
 * listener. The adapter installs the ListView's click listeners itself.
 */
public abstract class TreeAdapter<T extends Node<T>> extends BaseAdapter {
    private final List<T> nodes;
    private final List<T> visible = new ArrayList<T>();
    private OnInnerItemClickListener<T> innerItemClickListener;
    private OnInnerItemLongClickListener<T> innerItemLongClickListener;

    public TreeAdapter(ListView listView, List<T> nodes) {
        this.nodes = nodes;
        rebuild();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                T node = visible.get(position);
                if (node.hasChild()) {
                    node.isExpand = !node.isExpand;
                    notifyDataSetChanged();
                } else if (innerItemClickListener != null) {
                    innerItemClickListener.onClick(node, parent, view, position);
                }
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                T node = visible.get(position);
                if (!node.hasChild() && innerItemLongClickListener != null) {
                    innerItemLongClickListener.onLongClick(node, parent, view, position);
                    return true;
                }
                return false;
            }
        });
    }

    /** Recomputes hasChild of every node and the visible rows from the current list. */
    private void rebuild() {
        Map<String, List<T>> children = new HashMap<String, List<T>>();
        for (T node : nodes) {
            String key = (node.level - 1) + ":" + node.getpId();
            List<T> siblings = children.get(key);
            if (siblings == null) {
                siblings = new ArrayList<T>();
                children.put(key, siblings);
            }
            siblings.add(node);
        }
        for (T node : nodes) {
            node.hasChild = children.containsKey(node.level + ":" + node.getId());
        }
        visible.clear();
        for (T node : nodes) {
            if (node.level == 0) {
                addVisible(node, children);
            }
        }
    }

    private void addVisible(T node, Map<String, List<T>> children) {
        visible.add(node);
        List<T> kids = children.get(node.level + ":" + node.getId());
        if (node.isExpand && kids != null) {
            for (T kid : kids) {
                addVisible(kid, children);
            }
        }
    }

    @Override
    public void notifyDataSetChanged() {
        rebuild();
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return visible.size();
    }

    @Override
    public Object getItem(int position) {
        return visible.get(position);
    }

    @Override
    public long getItemId(int position) {
        return visible.get(position).getId();
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder<T> holder;
        if (convertView == null) {
            holder = getHolder(position);
            convertView = holder.createConvertView();
            convertView.setTag(holder);
        } else {
            holder = (Holder<T>) convertView.getTag();
        }
        holder.setData(visible.get(position), position);
        return convertView;
    }

    /** Returns a new holder for the row at position (its view type decides the layout). */
    protected abstract Holder<T> getHolder(int position);

    public void setOnInnerItemClickListener(OnInnerItemClickListener<T> listener) {
        innerItemClickListener = listener;
    }

    public void setOnInnerItemLongClickListener(OnInnerItemLongClickListener<T> listener) {
        innerItemLongClickListener = listener;
    }

    /** Builds one row view and fills it for a node. */
    public static abstract class Holder<T> {
        protected abstract void setData(T node, int position);

        protected abstract View createConvertView();
    }
}
