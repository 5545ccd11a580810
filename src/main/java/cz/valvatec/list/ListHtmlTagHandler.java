/*
 * Formats ul, ol and li tags as the custom tag handler of Html.fromHtml, writing line breaks,
 * bullets or numbers into the Editable being built.
 */
package cz.valvatec.list;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

/**
 * Renders the HTML lists that Html.fromHtml leaves out: each item of a ul on its own line with a
 * bullet, each item of an ol with its number.
 */
public class ListHtmlTagHandler implements Html.TagHandler {

    private boolean ordered;
    /**
     * Counts the items of the current list and is reset by every ul or ol tag, opening or closing,
     * so numbering starts again at 1 in each list.
     */
    private int index;

    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        if (tag.equalsIgnoreCase("ul") || tag.equalsIgnoreCase("ol")) {
            ordered = tag.equalsIgnoreCase("ol");
            index = 0;
            newLine(output);
        } else if (tag.equalsIgnoreCase("li")) {
            if (opening) {
                newLine(output);
                // The increment comes before the value is used, so the first ol item gets "1. "
                // and the third "3. "; ul items get a bullet and a space.
                output.append(ordered ? ++index + ". " : "\u2022 ");
            } else {
                newLine(output);
            }
        }
    }

    private static void newLine(Editable output) {
        // Adds a break only when the text is non-empty and does not already end in one, so
        // repeated calls give a single break and no break starts the output.
        if (output.length() > 0 && output.charAt(output.length() - 1) != '\n') {
            output.append('\n');
        }
    }
}
