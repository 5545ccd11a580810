/*
 * Thin wrappers that close an input or output stream through
 * org.taltevik.utils.IOUtils.closeStream.
 */
package cz.valvatec.utils;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stream helpers; closing ignores errors, as the importer's IOUtils does.
 */
public class IOUtils {

    public static void closeInputStream(InputStream is) {
        org.taltevik.utils.IOUtils.closeStream(is);
    }

    public static void closeOutputStream(OutputStream os) {
        org.taltevik.utils.IOUtils.closeStream(os);
    }
}
