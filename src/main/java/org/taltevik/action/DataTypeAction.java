package org.taltevik.action;

import org.taltevik.ImportContext;
import org.taltevik.SyncObject;

/**
 * Turns one attribute value of a declared data type into commands.
 */
public interface DataTypeAction {

    /**
     * @param entity null for a document-level command
     */
    public void perform(ImportContext context, SyncObject entity, String attributeName, String attributeValue);
}
