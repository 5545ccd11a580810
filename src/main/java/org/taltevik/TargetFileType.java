/*
 * Reads the first two bytes of a local file to choose how the importer handles it.
 */
package org.taltevik;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Kind of a fetched file, told by its first bytes: "PK" is a ZIP archive, '<' an XML document.
 */
public enum TargetFileType {
    XML, ZIP, UNKNOWN;

    public static TargetFileType fromURL(File file) {
        byte[] head = new byte[2];
        int read;
        InputStream is = null;
        try {
            is = new FileInputStream(file);
            // One read call may return fewer than two bytes, or -1 for an empty file; read keeps
            // that count for the checks below.
            read = is.read(head);
        } catch (IOException e) {
            throw new ImporterException(ImporterException.Reason.INVALID_PATH, "Cannot read " + file, e);
        } finally {
            org.taltevik.utils.IOUtils.closeStream(is);
        }
        // Only a full two-byte read can match ZIP. A one-byte file starting with '<' still counts
        // as XML, and an empty file is UNKNOWN.
        if (read == 2 && head[0] == 'P' && head[1] == 'K') {
            return ZIP;
        }
        // A UTF-8 byte order mark may precede the XML declaration.
        if (read > 0 && (head[0] == '<' || head[0] == (byte) 0xEF)) {
            return XML;
        }
        return UNKNOWN;
    }
}
