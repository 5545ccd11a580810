/*
 * Supplies fixed scanner settings and this application's resource ids to the zxing capture screen
 * through ResourceProxy overrides. QR decoding is on and the beep plays. 1D and Data Matrix
 * decoding, reversed image, front light, vibration and bulk mode are all off. The remaining
 * methods map each color, view id, message id, layout, string and sound that the library asks for
 * to the matching R constant.
 */
package cz.valvatec.qr;

import com.google.zxing.lib.android.ResourceProxy;

import cz.valvatec.R;

/**
 * The scanner's settings and the application's resources for its capture screen.
 */
public class QRResourceProxy extends ResourceProxy {

	@Override
	public boolean getPrefReverseImage() {
		return false;
	}

	@Override
	public boolean getPrefKeyFrontLight() {
		return false;
	}

	@Override
	public boolean getPrefKeyDecode1D() {
		return false;
	}

	/**
	 * This true, together with false for 1D and Data Matrix, leaves QR as the only format switched
	 * on.
	 */
	@Override
	public boolean getPrefKeyDecodeQR() {
		return true;
	}

	@Override
	public boolean getPrefKeyDecodeDataMatrix() {
		return false;
	}

	@Override
	public boolean getPrefKeyVibrate() {
		return false;
	}

	/**
	 * The beep is on while vibration is off; the sound used is the raw resource that getRawBeep
	 * returns.
	 */
	@Override
	public boolean getPrefKeyPlayBeep() {
		return true;
	}

	@Override
	public boolean getPrefKeyBulkMode() {
		return false;
	}

	@Override
	public int getColorViewFinderMask() {
		return R.color.viewfinder_mask;
	}

	@Override
	public int getColorResultView() {
		return R.color.result_view;
	}

	@Override
	public int getColorViewFinderFrame() {
		return R.color.viewfinder_frame;
	}

	@Override
	public int getColorViewFinderLaser() {
		return R.color.viewfinder_laser;
	}

	@Override
	public int getColorPossibleResultPoints() {
		return R.color.possible_result_points;
	}

	@Override
	public int getColorResultImageBorder() {
		return R.color.result_image_border;
	}

	@Override
	public int getColorResultPoints() {
		return R.color.result_points;
	}

	/**
	 * Every id, color, layout, string and raw value returned here comes from this application's R
	 * class, so each must be declared in its resources for the class to compile.
	 */
	@Override
	public int getIdAutoFocus() {
		return R.id.auto_focus;
	}

	@Override
	public int getIdRestartPreview() {
		return R.id.restart_preview;
	}

	@Override
	public int getIdDecodeSucceeded() {
		return R.id.decode_succeeded;
	}

	@Override
	public int getIdDecodeFailed() {
		return R.id.decode_failed;
	}

	@Override
	public int getIdReturnScanResult() {
		return R.id.return_scan_result;
	}

	@Override
	public int getIdLaunchProductQuery() {
		return R.id.launch_product_query;
	}

	@Override
	public int getIdDecode() {
		return R.id.decode;
	}

	@Override
	public int getIdQuit() {
		return R.id.quit;
	}

	@Override
	public int getIdPreviewView() {
		return R.id.preview_view;
	}

	@Override
	public int getLayoutCapture() {
		return R.layout.capture_activity;
	}

	@Override
	public int getStringMsgBulkModeScanned() {
		return R.string.msg_bulk_mode_scanned;
	}

	@Override
	public int getStringMsgDefaultStatus() {
		return R.string.msg_default_status;
	}

	@Override
	public int getRawBeep() {
		return R.raw.beep;
	}
}
