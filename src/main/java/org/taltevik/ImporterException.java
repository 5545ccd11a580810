/*
 * Unchecked exception raised by the importer that carries an optional Reason code alongside the
 * usual message and cause, so a catcher can tell failures apart by Reason rather than by the
 * message text. The no-argument constructor leaves the reason null; every other constructor stores
 * the reason it is given, which getReason returns.
 */
package org.taltevik;

public class ImporterException extends RuntimeException {

    private static final long serialVersionUID = 2718663230202850383L;

    private final Reason reason;

    public ImporterException() {
        super();
        reason = null;
    }

    public ImporterException(Reason reason) {
        super();
        this.reason = reason;
    }

    public ImporterException(Reason reason, String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
        this.reason = reason;
    }

    public ImporterException(Reason reason, String detailMessage) {
        super(detailMessage);
        this.reason = reason;
    }

    public ImporterException(Reason reason, Throwable throwable) {
        super(throwable);
        this.reason = reason;
    }

    public Reason getReason() {
        return reason;
    }

    /**
     * The reason is held in a final field and cannot change after construction.
     */
    public enum Reason {
        INTERRUPTED, UNKNOWN_TARGET_TYPE, XML_PARSING_ERROR, PROTOCOL_NOT_DEFINED, CANNOT_UPDATE_PROPERTY, CANNOT_COPY_FILE, INVALID_PATH, UNZIPPING_ERROR, UNKNOWN_DATA_TYPE, DATA_FORMAT_ERROR, MALFORMED_URL, CANNOT_CREATE_ENTITY, DOWNLOADING_ERROR, UNKNOWN_ENTITY_CLASS, NO_CONNECTION_AVAILABLE, UNAUTHORIZED, APPLICATION_UPDATE_AVAILABLE, CANNOT_GET_PROPERTY, DISK_WRITE_ERROR
    }

}
