package com.example.treeadapter;

/**
 * A row of a {@link TreeAdapter}. A node is the child of another when its pId is the other's id and
 * it sits exactly one level deeper. level and isExpand are public because the rows' holders read
 * them directly; hasChild is worked out by the adapter each time it rebuilds its rows.
 */
public class Node<T extends Node<T>> {
    private final int id;
    private final int pId;
    public int level;
    public boolean isExpand;
    boolean hasChild;

    public Node(int id, int pId, int level, boolean isExpand) {
        this.id = id;
        this.pId = pId;
        this.level = level;
        this.isExpand = isExpand;
    }

    public int getId() {
        return id;
    }

    public int getpId() {
        return pId;
    }

    public int getLevel() {
        return level;
    }

    public boolean hasChild() {
        return hasChild;
    }
}
