/*
 * Supplies the two shared fields and the name-based access that command objects such as
 * SetPropertyCommand use to change an entity.
 */
package org.taltevik;

/**
 * Base of every imported entity: it carries the guid and the timestamp, and lets the importer set
 * and read properties by name. Subclasses handle their own names and pass the rest here.
 */
public abstract class SyncObject {

    protected Long guid;

    protected Long timestamp;

    public Long getGuid() {
        return guid;
    }

    public void setGuid(Long guid) {
        this.guid = guid;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public void updateProperty(String name, Object value) {
        if ("guid".equals(name)) {
            // The value must already be a Long; an Integer or a String fails with
            // ClassCastException, which SetPropertyCommand turns into an ImporterException. A null
            // value is accepted and clears the field.
            guid = (Long) value;
        } else if ("timestamp".equals(name)) {
            timestamp = (Long) value;
        } else {
            // Any other name ends here, so a subclass that does not handle one of its properties
            // itself makes the import fail.
            throw new ImporterException(ImporterException.Reason.CANNOT_UPDATE_PROPERTY,
                    "Unknown property " + name + " of " + getClass().getSimpleName());
        }
    }

    public Object getProperty(String name) {
        if ("guid".equals(name)) {
            return guid;
        } else if ("timestamp".equals(name)) {
            return timestamp;
        }
        throw new ImporterException(ImporterException.Reason.CANNOT_GET_PROPERTY,
                "Unknown property " + name + " of " + getClass().getSimpleName());
    }
}
