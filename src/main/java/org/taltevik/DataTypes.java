/*
 * Lookup from attribute name to an int code, filled by register and read by getCode; a later
 * register for the same name replaces the earlier code.
 */
package org.taltevik;

import java.util.HashMap;
import java.util.Map;

/**
 * Data type code of each attribute name that a document declares.
 */
public class DataTypes {

    private final Map<String, Integer> codes = new HashMap<String, Integer>();

    public void register(String attrName, int code) {
        codes.put(attrName, code);
    }

    public int getCode(String attrName) {
        Integer code = codes.get(attrName);
        // An undeclared name raises ImporterException with UNKNOWN_DATA_TYPE instead of returning
        // a default code.
        if (code == null) {
            throw new ImporterException(ImporterException.Reason.UNKNOWN_DATA_TYPE,
                    "No data type declared for " + attrName);
        }
        return code;
    }
}
