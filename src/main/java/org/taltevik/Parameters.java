/*
 * Collects request parameters in a list and renders them as a query-style string.
 */
package org.taltevik;

import java.util.ArrayList;
import java.util.List;

/**
 * Request parameters in the order they were added.
 */
public class Parameters {

    private final List<Parameter> values = new ArrayList<Parameter>();

    public void add(Parameter parameter) {
        values.add(parameter);
    }

    public Iterable<Parameter> getValues() {
        return values;
    }

    /**
     * All pairs as name=value joined by '&amp;', in insertion order.
     */
    public String concatValues() {
        StringBuilder b = new StringBuilder();
        for (Parameter p : values) {
            // The separator goes only between pairs: [a=1, b=2] gives a=1&b=2, a single pair gives
            // no '&', and an empty list gives an empty string. Names and values are appended
            // unencoded.
            if (b.length() > 0) {
                b.append('&');
            }
            b.append(p.getName()).append('=').append(p.getValue());
        }
        return b.toString();
    }
}
