/*
 * Flattens a Node tree into ListView rows. The constructor walks the tree depth-first into
 * allNodes. filterNode copies into showNodes only the nodes that should be visible now, and
 * getCount, getItem and getView all read that list. Expanding or collapsing flips the node's flag
 * and reruns filterNode. Ticking a box pushes the new state down the whole subtree and then
 * recomputes each ancestor upward. The check and expand flags are kept on the Node objects
 * themselves, and every change ends with notifyDataSetChanged so the rows rebind.
 */
package com.example.xhdlsm.device;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.model.Node;
import com.example.xhdlsm.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 带复选框的设备树(所有设备 → 变电站 → 线路)。只显示祖先都已展开的节点；
 * 勾选一个节点时同时勾选/取消它的全部子节点，父节点在有子节点被勾选时为勾选状态。
 */
public class DeviceTreeAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /** 先序排列的全部节点 */
    private List<Node> allNodes = new ArrayList<Node>();
    /** 当前显示的节点 */
    private List<Node> showNodes = new ArrayList<Node>();
    private boolean hasCheckBox = true;
    private int expandedIcon = 0;
    private int collapsedIcon = 0;
    private int indent;

    public DeviceTreeAdapter(Context context, Node root) {
        inflater = LayoutInflater.from(context);
        // Left padding per tree level is 24dp in pixels; at density 2.0 that is 48px, so a node
        // whose getLevel() is 2 gets 96px.
        indent = (int) (24 * context.getResources().getDisplayMetrics().density);
        // The tree is flattened only here, so children added to a Node afterwards never appear,
        // because allNodes is not rebuilt.
        addNode(root);
        filterNode();
    }

    /**
     * Preorder: a node is added before its children, so showNodes, filtered from allNodes in
     * order, lists each child directly under its parent.
     */
    private void addNode(Node node) {
        allNodes.add(node);
        for (Node child : node.getChildren()) {
            addNode(child);
        }
    }

    /**
     * 根节点总是显示，其他节点在祖先都展开时显示
     */
    private void filterNode() {
        showNodes.clear();
        for (Node node : allNodes) {
            if (node.isRoot() || !node.isParentCollapsed()) {
                showNodes.add(node);
            }
        }
    }

    /**
     * 是否显示复选框
     */
    public void setCheckBox(boolean hasCheckBox) {
        this.hasCheckBox = hasCheckBox;
        notifyDataSetChanged();
    }

    /**
     * 展开和折叠时的图标
     */
    public void setExpandedCollapsedIcon(int expandedIcon, int collapsedIcon) {
        this.expandedIcon = expandedIcon;
        this.collapsedIcon = collapsedIcon;
        notifyDataSetChanged();
    }

    /**
     * 等级小于 level 的节点展开，其余折叠
     */
    public void setExpandLevel(int level) {
        for (Node node : allNodes) {
            // With level 1, only nodes whose getLevel() is 0 end up expanded; every other node is
            // set collapsed.
            node.setExpanded(node.getLevel() < level);
        }
        filterNode();
        notifyDataSetChanged();
    }

    /**
     * 展开或折叠显示列表中第 position 个节点
     */
    public void ExpandOrCollapse(int position) {
        // position indexes showNodes, the visible rows, so callers pass the ListView row position,
        // not an index into the whole tree.
        Node node = showNodes.get(position);
        if (node.isLeaf()) {
            return;
        }
        node.setExpand(!node.isExpanded());
        filterNode();
        notifyDataSetChanged();
    }

    /**
     * 所有勾选的节点(含非叶子节点)
     */
    public List<Node> getSeletedNodes() {
        // Parents count as checked whenever any child is checked, so a station with one checked
        // line is returned along with that line.
        List<Node> nodes = new ArrayList<Node>();
        for (Node node : allNodes) {
            if (node.isChecked()) {
                nodes.add(node);
            }
        }
        return nodes;
    }

    /**
     * Sets node and every descendant, so ticking the root ticks the whole tree.
     */
    private void setChildrenChecked(Node node, boolean checked) {
        node.setChecked(checked);
        for (Node child : node.getChildren()) {
            setChildrenChecked(child, checked);
        }
    }

    /**
     * Walks up to the top: each parent becomes checked if any of its children is checked, else
     * unchecked. Example: unticking the only checked line of a station unticks the station, and
     * then the root too unless another station still has a checked child.
     */
    private void updateParentChecked(Node node) {
        Node parent = node.getParent();
        if (parent == null) {
            return;
        }
        boolean checked = false;
        for (Node child : parent.getChildren()) {
            checked |= child.isChecked();
        }
        parent.setChecked(checked);
        updateParentChecked(parent);
    }

    @Override
    public int getCount() {
        return showNodes.size();
    }

    @Override
    public Object getItem(int position) {
        return showNodes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions in showNodes, so they shift whenever a node above is expanded or
        // collapsed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_device_tree, null);
            holder.ivIcon = (ImageView) convertView.findViewById(R.id.iv_device_tree_icon);
            holder.cbCheck = (CheckBox) convertView.findViewById(R.id.cb_device_tree);
            holder.tvText = (TextView) convertView.findViewById(R.id.tv_device_tree_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Rows are recycled, so every holder field below is set again for this node, the click
        // listener included.
        final Node node = showNodes.get(position);
        convertView.setPadding(indent * node.getLevel(), 0, 0, 0);

        if (node.isLeaf()) {
            // INVISIBLE rather than GONE keeps the icon's space, so a leaf's text lines up with
            // its expandable siblings.
            holder.ivIcon.setVisibility(View.INVISIBLE);
        } else {
            holder.ivIcon.setVisibility(View.VISIBLE);
            holder.ivIcon.setImageResource(node.isExpanded() ? expandedIcon : collapsedIcon);
        }

        // The box shows only when both the adapter-wide switch and the node's own flag allow it.
        holder.cbCheck.setVisibility(hasCheckBox && node.hasCheckBox() ? View.VISIBLE : View.GONE);
        holder.cbCheck.setChecked(node.isChecked());
        holder.cbCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs after the click has toggled the box, so isChecked is the new state; node is
                // this row's node because the listener is replaced on every bind.
                setChildrenChecked(node, ((CheckBox) v).isChecked());
                updateParentChecked(node);
                notifyDataSetChanged();
            }
        });

        holder.tvText.setText(node.getText());
        holder.tvText.setTextSize(TypedValue.COMPLEX_UNIT_SP, node.getTextSize());
        return convertView;
    }

    static class ViewHolder {
        ImageView ivIcon;
        CheckBox cbCheck;
        TextView tvText;
    }
}
