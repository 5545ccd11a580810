/*
 * A static initializer installs a QRResourceProxy when the class first loads, before any capture
 * instance exists.
 */
package cz.valvatec;

import com.google.zxing.lib.android.CaptureActivity;
import com.google.zxing.lib.android.ResourceProxyManager;

import cz.valvatec.qr.QRResourceProxy;

public class BaseCaptureActivity extends CaptureActivity {
	static{
		ResourceProxyManager.setProxy(new QRResourceProxy());
	}

}
