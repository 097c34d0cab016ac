/*
 * Holds the id and the two list-position flags shared by every documents-list entry; subclasses
 * set them through the setters, and DocumentFolder sets the id from its constructor.
 */
package com.branelor.materials.documents.ui.models;

/**
 * One entry of a documents list, a folder or a file. A child file sits inside a folder; a parent
 * folder is one the user can go up from.
 */
public abstract class Document implements java.io.Serializable {

    /**
     * Boxed, so it may be null, as for a folder built with a null folderId.
     */
    private Long id;
    private boolean childFile;
    private boolean parentFolder;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public boolean isChildFile() {
        return childFile;
    }

    public void setChildFile(boolean childFile) {
        this.childFile = childFile;
    }

    public boolean isParentFolder() {
        return parentFolder;
    }

    public void setParentFolder(boolean parentFolder) {
        this.parentFolder = parentFolder;
    }
}
