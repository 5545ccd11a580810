/*
 * Callback that receives the raw text of each scanned QR code.
 */
package cz.valvatec.qr;

/**
 * Sees every scanned QR code before the screen handles it.
 */
public interface QRCodeInterceptor {

    public void intercept(String qrCode);
}
