/*
 * Holds one option of a form question together with the question it belongs to. Every field is set
 * once in the constructor and is only read afterwards, so the question's id, name and multi-choice
 * flag are repeated on each of its option rows.
 */
package com.example.model;

/**
 * One option of a question (subject) in the fault assessment or feedback form.
 */
public class SubjectItem {
    private String subjectId;
    private String subjectName;
    private String itemId;
    private String itemName;
    /**
     * When true, more than one option of this question may be picked.
     */
    private boolean isMultiChoice;

    public SubjectItem(String subjectId, String subjectName, String itemId, String itemName, boolean isMultiChoice) {
        this.subjectId = subjectId;
        this.subjectName = subjectName;
        this.itemId = itemId;
        this.itemName = itemName;
        this.isMultiChoice = isMultiChoice;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getItemId() {
        return itemId;
    }

    public String getItemName() {
        return itemName;
    }

    public boolean isMultiChoice() {
        return isMultiChoice;
    }
}
