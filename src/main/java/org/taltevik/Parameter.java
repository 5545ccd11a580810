/*
 * Holds one name and value pair that cannot change and is not checked; Parameters.concatValues
 * writes a null part as the text null.
 */
package org.taltevik;

/**
 * One name/value pair of a request.
 */
public class Parameter {

    private final String name;

    private final String value;

    public Parameter(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
