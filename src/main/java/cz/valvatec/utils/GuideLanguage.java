/*
 * Gives each supported language a fixed numeric code, from CZ 1 to RU 5, read through getLngCode.
 */
package cz.valvatec.utils;

/**
 * Languages the guide offers; the code is the GalleryContent language the server sends.
 */
public enum GuideLanguage {
    CZ(1), EN(2), DE(3), PL(4), RU(5);

    private final int lngCode;

    private GuideLanguage(int lngCode) {
        this.lngCode = lngCode;
    }

    public int getLngCode() {
        return lngCode;
    }
}
