/*
 * A plain row record for a tree list, holding its text, depth, own id and parent id, plus flags
 * for children and expansion. Only the expansion flag can change after construction, so expanding
 * or collapsing a row goes through setExpanded.
 */
package com.example.treeview;

/**
 * One row of the tree list: its text, id, parent id, depth, and whether it has children and is
 * expanded.
 */
public class Element {
    private String contentText;
    private int level;
    private int id;
    private int parendId;
    /**
     * Set by the caller and never checked against the other rows.
     */
    private boolean hasChildren;
    private boolean isExpanded;

    public Element(String contentText, int level, int id, int parendId, boolean hasChildren, boolean isExpanded) {
        this.contentText = contentText;
        this.level = level;
        this.id = id;
        this.parendId = parendId;
        this.hasChildren = hasChildren;
        this.isExpanded = isExpanded;
    }

    public String getContentText() {
        return contentText;
    }

    public int getLevel() {
        return level;
    }

    public int getId() {
        return id;
    }

    public int getParendId() {
        return parendId;
    }

    public boolean isHasChildren() {
        return hasChildren;
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    public void setExpanded(boolean isExpanded) {
        this.isExpanded = isExpanded;
    }
}
