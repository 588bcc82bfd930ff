/*
 * Models one node of a checkable, collapsible tree. It holds display text, text size, a value, an
 * icon ID and check, expansion and check-box flags, plus position, pole, switch and phase readings
 * as strings. Each node links to its parent and keeps a list of children, and level, ancestry and
 * collapsed state are found by walking up parent links recursively. Linking is manual on both
 * sides: add only puts a node in the children list, so setParent must also be called for getLevel,
 * isRoot and the ancestor checks to see the link.
 */
package com.example.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 树节点Bean类
 */
public class Node implements Serializable {
    /**
     * 显示文本内容
     */
    private String text;
    /**
     * 字的大小
     */
    private int textSize;
    /**
     * 该对象的值
     */
    private String value;
    /**
     * 父节点信息
     */
    private Node parent;
    /**
     * 图标id
     */
    private int icon;
    /**
     * 所有子节点
     */
    private List<Node> children = new ArrayList<>();
    /**
     * 是否勾选
     */
    private boolean isChecked = false;
    /**
     * 是否显示子节点
     */
    private boolean isExpanded = true;
    /**
     * 是否显示checkBox控件，默认为true
     */
    private boolean hasCheckBox = true;

    /**
     * Position is kept as strings; no constructor sets parent or icon, so a new node is a root
     * with icon 0.
     */
    private String longitude;

    private String latitude;

    private String poleName; //杆塔号
    private String switchStatus; //开关状态
    //A相电流
    private String currentA;
    //B相电流
    private String currentB;
    //C相电流
    private String currentC;
    //C相电压
    private String voltageC;

    /**
     * This constructor and the next leave value (here), coordinates and all readings null.
     */
    public Node(String text, int textSize) {
        this.text = text;
        this.textSize = textSize;
    }

    public Node(String text, String value, int textSize) {
        this.text = text;
        this.value = value;
        this.textSize = textSize;
    }

    /**
     * Puts value before text, unlike the two-argument and three-argument constructors;
     * switchStatus stays null here, and the eleven-argument form inserts it after textSize.
     */
    public Node(String value, String text, String poleName, int textSize, String currentA, String currentB, String currentC, String voltageC,String longitude,String latitude) {
        this.value = value;
        this.text = text;
        this.poleName = poleName;
        this.textSize = textSize;
        this.currentA = currentA;
        this.currentB = currentB;
        this.currentC = currentC;
        this.voltageC = voltageC;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public Node(String value, String text, String poleName, int textSize, String switchStatus, String currentA, String currentB, String currentC, String voltageC,String longitude,String latitude) {
        this.value = value;
        this.text = text;
        this.poleName = poleName;
        this.textSize = textSize;
        this.switchStatus = switchStatus;
        this.currentA = currentA;
        this.currentB = currentB;
        this.currentC = currentC;
        this.voltageC = voltageC;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    /**
     * Takes text before value and textSize last, so its argument order differs from the other
     * constructors.
     */
    public Node(String text, String value, String longitude, String latitude,int textSize) {
        this.text = text;
        this.value = value;
        this.longitude = longitude;
        this.latitude = latitude;
        this.textSize = textSize;
    }

    public Node getParent() {
        return parent;
    }

    public void setParent(Node parent) {
        this.parent = parent;
    }

    public List<Node> getChildren() {
        return children;
    }

    /**
     * Keeps the given list itself, so later changes the caller makes to that list change this
     * node's children; a null list makes isLeaf, add, clear and remove throw NullPointerException.
     */
    public void setChildren(List<Node> children) {
        this.children = children;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean expanded) {
        isExpanded = expanded;
    }

    public boolean isHasCheckBox() {
        return hasCheckBox;
    }

    public void setHasCheckBox(boolean hasCheckBox) {
        this.hasCheckBox = hasCheckBox;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getPoleName() {
        return poleName;
    }

    public void setPoleName(String poleName) {
        this.poleName = poleName;
    }

    public String getSwitchStatus() {
        return switchStatus;
    }

    public void setSwitchStatus(String switchStatus) {
        this.switchStatus = switchStatus;
    }

    public String getCurrentA() {
        return currentA;
    }

    public void setCurrentA(String currentA) {
        this.currentA = currentA;
    }

    public String getCurrentB() {
        return currentB;
    }

    public void setCurrentB(String currentB) {
        this.currentB = currentB;
    }

    public String getCurrentC() {
        return currentC;
    }

    public void setCurrentC(String currentC) {
        this.currentC = currentC;
    }

    public String getVoltageC() {
        return voltageC;
    }

    public void setVoltageC(String voltageC) {
        this.voltageC = voltageC;
    }

    /**
     * 根据父节点的等级来判定本节点的等级
     *
     * @return 返回本节点的等级
     */
    public int getLevel() {
        // Counts parent links recursively: a root is 0, its child 1 and a grandchild 2, and the
        // recursion depth equals the level.
        return parent == null ? 0 : parent.getLevel() + 1;
    }

    // 设置是否展开
    public void setExpand(boolean isExpand) {
        // Collapsing cascades false to every descendant, but expanding changes only this node, so
        // a re-expanded parent keeps its children collapsed; setExpanded changes only this node
        // either way.
        this.isExpanded = isExpand;
        if (!isExpanded) { // 父节点的状态影响到子节点
            for (Node node : children) {
                node.setExpand(isExpand);
            }
        }
    }

    /**
     * 是否为根节点
     */
    public boolean isRoot() {
        return parent == null;
    }

    /**
     * 是否有父节点处于折叠状态
     */
    public boolean isParentCollapsed() {
        // Example: for root (expanded), child A (collapsed) and grandchild B, B gets true because
        // A is collapsed, while A goes up to the root and gets !true, which is false.
        if (null == parent) {
            return !isExpanded; // 根节点
        } else if (!parent.isExpanded()) {
            return true; // 父节点折叠
        } else {// 父节点表张开状态
            return parent.isParentCollapsed(); // 根据父节点的状态判断
        }
    }

    /**
     * 判断给定节点是否为本节点的祖先节点
     */
    public boolean isParent(Node node) {
        // Walks up the parent chain; Node inherits equals from Object, so this compares identity,
        // and a node never counts as its own ancestor.
        if (null == parent) {
            return false;
        } else {
            if (node.equals(parent)) {
                return true;
            } else {
                return parent.isParent(node);
            }
        }
    }

    /**
     * 判断父节点是否为展开状态
     */
    public boolean isParentExpand() {
        // Checks only the direct parent's flag and gives false for a root; isParentCollapsed
        // instead looks all the way up.
        if (null == parent) {
            return false;
        }
        return parent.isExpanded();
    }

    /**
     * 当前节点是否没有子节点
     */
    public boolean isLeft() {
        // Gives the same result as isLeaf.
        return children.size() < 1;
    }

    /**
     * 是否为叶子节点(没有子节点)
     */
    public boolean isLeaf() {
        return children.size() < 1;
    }

    /**
     * 是否显示勾选框
     */
    public boolean hasCheckBox() {
        return hasCheckBox;
    }

    /**
     * 设置是否显示勾选框
     */
    public void setCheckBox(boolean critical) {
        // Writes the same field as setHasCheckBox.
        this.hasCheckBox = critical;

    }

    /**
     * 添加子节点，已存在则不重复添加
     */
    public void add(Node node) {
        // The duplicate check uses equals, which is identity for Node, so only the same object is
        // skipped; the child's parent link is not set here.
        if (!children.contains(node)) {
            children.add(node);
        }
    }

    /**
     * 清空所有子节点
     */
    public void clear() {
        // Removed children keep their parent link pointing at this node.
        children.clear();
    }

    /**
     * 移除子节点
     */
    public void remove(Node node) {
        // Removes the first element equal to the node and does nothing if it is absent; the node's
        // parent link is left unchanged.
        if (children.contains(node)) {
            children.remove(node);
        }
    }

    /**
     * 移除子节点
     */
    public void remove(int i) {
        // An index outside 0 to size-1 makes the list throw IndexOutOfBoundsException; the removed
        // node keeps its parent link.
        children.remove(i);
    }
}
