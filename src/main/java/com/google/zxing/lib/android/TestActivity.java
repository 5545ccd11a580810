/*
 * Demo activity with one button that launches a barcode scan and shows the result. Clicking the
 * button starts a scan aimed at CaptureActivity. onActivityResult then parses the returned intent
 * and writes the decoded contents onto that same button. Before any scan can start, onCreate
 * registers a ResourceProxy subclass that gives fixed settings and this app's resource ids.
 */
package com.google.zxing.lib.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.google.zxing.lib.android.integration.IntentIntegrator;
import com.google.zxing.lib.android.integration.IntentResult;

public class TestActivity extends Activity {

	private Button btn;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		// Registered before the button listener exists, so the proxy is already installed before
		// the first scan can be launched.
		ResourceProxy.setProxy(new RP());

		btn = (Button) findViewById(R.id.btn);
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A new integrator is built on every click; it and initiateScan both take this
				// activity as the launching context.
				IntentIntegrator integr = new IntentIntegrator(TestActivity.this);

				integr.initiateScan(TestActivity.this, CaptureActivity.class);
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// A null result leaves the button text unchanged. Otherwise the contents are logged and
		// shown on the button.
		IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
		if (scanResult != null) {
			Log.i("TAG", "QR CODE: " + scanResult.getContents());
			btn.setText("CODE: " + scanResult.getContents());
		}
	}

	/**
	 * Proxy with hard-coded answers. Reverse image, front light, vibrate and bulk mode are off;
	 * 1D, QR and DataMatrix decoding and the beep are on. Every other getter returns a colour, id,
	 * layout, string or raw resource id from this app's R.
	 */
	private static class RP extends ResourceProxy {

		private Context applicationContext;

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
			return true;
		}

		@Override
		public boolean getPrefKeyDecodeQR() {
			return true;
		}

		@Override
		public boolean getPrefKeyDecodeDataMatrix() {
			return true;
		}

		@Override
		public boolean getPrefKeyVibrate() {
			return false;
		}

		@Override
		public boolean getPrefKeyPlayBeep() {
			return true;
		}

		@Override
		public boolean getPrefKeyBulkMode() {
			return false;
		}

		/**
		 * The colour getters return resource ids, not colour values; the caller still has to
		 * resolve them.
		 */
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
		 * The id getters hand back ids from this app's R, so the capture layout they point into
		 * must declare matching views.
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

		public int getIdViewFinderView() {
			return R.id.btn;
		}

		public int getIdResultView() {
			return R.id.result_view;
		}

		public int getIdStatusView() {
			return R.id.status_view;
		}

		/**
		 * Layout inflated for the capture screen; the id getters above are expected to resolve
		 * inside it.
		 */
		@Override
		public int getLayoutCapture() {
			return R.layout.capture;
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
}
