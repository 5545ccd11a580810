/*
 * Shows a QR scan button whose listener is attached only when the host GuideActivity has a guide.
 * A click first checks that the device reports a camera feature. Without one it shows a short
 * toast; otherwise it starts a scan through IntentIntegrator, with BaseCaptureActivity as the
 * capture screen.
 */
package cz.valvatec;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.Toast;

import com.google.zxing.lib.android.integration.IntentIntegrator;

import cz.valvatec.entity.GalleryGuide;

public class GuideQRFragment extends BaseFragment {

	private ImageButton btnQRScan;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.guide_qr_fragment, container, false);

		// The button is looked up here but wired only in onActivityCreated, once the host's guide
		// is known.
		btnQRScan = (ImageButton) view.findViewById(R.id.btnQRScan);

		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		GuideActivity activity = ((GuideActivity) getBaseActivity());

		GalleryGuide guide = activity.getGuide();

		// With no guide, the button stays inert because no listener is set.
		if (guide != null) {
			btnQRScan.setOnClickListener(new QRScanButtonListener());
		}
	}

	/**
	 * Creates a new Guide QR fragment
	 * 
	 * @return the created fragment
	 */
	public static GuideQRFragment create() {
		GuideQRFragment fragment = new GuideQRFragment();
		return fragment;
	}

	/**
	 * Class for implementation of the qr scan listener
	 */
	private class QRScanButtonListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (!getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
				Toast.makeText(getActivity(), R.string.cameraNotAvailable,
						Toast.LENGTH_SHORT).show();
			}
			else {
				// Both the integrator and the scan call receive the host activity, not this
				// fragment.
				IntentIntegrator integrator = new IntentIntegrator(getActivity());
				integrator.initiateScan(getActivity(), BaseCaptureActivity.class);
			}
		}

	}
}
