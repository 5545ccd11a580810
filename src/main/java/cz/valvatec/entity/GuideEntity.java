/*
 * Contract for entities that have a Long guid and a version string that callers can read and
 * replace.
 */
package cz.valvatec.entity;

/**
 * Every imported entity: the importer sends its guid and version to the server.
 */
public interface GuideEntity {

    public Long getGuid();

    public String getVersion();

    public void setVersion(String version);
}
