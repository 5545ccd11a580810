/*
 * Holds one media card record with its title, type, text and media locations, plus the version and
 * deleted flag used for sync. Unlike the link entity, it has no session or relation code, only
 * plain accessors. updateProperty and getProperty give by-name access to the fields declared here
 * and pass any other name to the superclass.
 */
package cz.valvatec.entity;

import org.taltevik.SyncObject;

public class MediaCard extends SyncObject implements GuideEntity {

    private String version;
    private Boolean deleted;
    private String title;
    private Short type;
    private Boolean dirtyText;
    private String text;
    private String mediaUrl;
    private String thumbnailPath;

    public MediaCard() {
    }

    /**
     * guid is an inherited field; every other field stays null.
     */
    public MediaCard(Long guid) {
        this.guid = guid;
    }

    /**
     * timestamp goes into an inherited field; the argument order differs from the field order,
     * with timestamp between title and type.
     */
    public MediaCard(Long guid, String version, Boolean deleted, String title, Long timestamp, Short type, Boolean dirtyText, String text, String mediaUrl, String thumbnailPath) {
        this.guid = guid;
        this.version = version;
        this.deleted = deleted;
        this.title = title;
        this.timestamp = timestamp;
        this.type = type;
        this.dirtyText = dirtyText;
        this.text = text;
        this.mediaUrl = mediaUrl;
        this.thumbnailPath = thumbnailPath;
    }

    @Override
    public String getVersion() {
        return version;
    }

    @Override
    public void setVersion(String version) {
        this.version = version;
    }

    public Boolean getDeleted() {
        return deleted;
    }

    public void setDeleted(Boolean deleted) {
        this.deleted = deleted;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Short getType() {
        return type;
    }

    public void setType(Short type) {
        this.type = type;
    }

    public Boolean getDirtyText() {
        return dirtyText;
    }

    public void setDirtyText(Boolean dirtyText) {
        this.dirtyText = dirtyText;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    @Override
    public void updateProperty(String attributeName, Object attributeValue) {
        // Names are compared in a fixed order and the first match wins. A null attributeName
        // throws NullPointerException at the first equals, and a value of the wrong type throws
        // ClassCastException.
        if (attributeName.equals("version")) {
            version = (String) attributeValue;
        } else if (attributeName.equals("deleted")) {
            deleted = (Boolean) attributeValue;
        } else if (attributeName.equals("title")) {
            title = (String) attributeValue;
        } else if (attributeName.equals("type")) {
            // type must be passed as a Short, not an Integer, or the cast fails.
            type = (Short) attributeValue;
        } else if (attributeName.equals("dirtyText")) {
            dirtyText = (Boolean) attributeValue;
        } else if (attributeName.equals("text")) {
            text = (String) attributeValue;
        } else if (attributeName.equals("mediaUrl")) {
            mediaUrl = (String) attributeValue;
        } else if (attributeName.equals("thumbnailPath")) {
            thumbnailPath = (String) attributeValue;
        } else {
            // Names not declared here, such as guid or timestamp, are passed to the superclass.
            super.updateProperty(attributeName, attributeValue);
        }

    }

    @Override
    public Object getProperty(String attributeName) {
        // Uses the same names as updateProperty, so a value read here can be written back there
        // under the same name.
        if (attributeName.equals("version")) {
            return version;
        } else if (attributeName.equals("deleted")) {
            return deleted;
        } else if (attributeName.equals("title")) {
            return title;
        } else if (attributeName.equals("type")) {
            return type;
        } else if (attributeName.equals("dirtyText")) {
            return dirtyText;
        } else if (attributeName.equals("text")) {
            return text;
        } else if (attributeName.equals("mediaUrl")) {
            return mediaUrl;
        } else if (attributeName.equals("thumbnailPath")) {
            return thumbnailPath;
        } else {
            return super.getProperty(attributeName);
        }
    }

}
