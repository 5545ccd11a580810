package org.taltevik;

/**
 * Marks a many-to-many link object that the importer deletes and recreates.
 */
public interface RelationObject {
}
