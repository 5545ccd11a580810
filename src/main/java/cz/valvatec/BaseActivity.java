/*
 * Base activity that subclasses start through the layout-taking onCreate. That call opens a
 * database session, fetches the shared preferences, sets the content and wires the toolbar.
 * Toolbar toggle buttons act as a radio group: exactly one stays checked, and picking one calls
 * the onToolbarButtonClick hook. Scan results that come back with REQUEST_CODE_QR either switch on
 * debug mode or go to the QR interceptor and then to the onResultOfQRReader hook.
 */
package cz.valvatec;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.google.zxing.lib.android.integration.IntentIntegrator;
import com.google.zxing.lib.android.integration.IntentResult;

import cz.valvatec.entity.DaoSession;
import cz.valvatec.utils.GuidePreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * základní společné vlastnosti pro aktivity
 *
 */
public class BaseActivity extends FragmentActivity implements CompoundButton.OnCheckedChangeListener {
	private final static String TAG = BaseActivity.class.getSimpleName();
	/**
	 * onActivityResult acts only on results that arrive with this request code; any other code
	 * falls through the switch and nothing happens.
	 */
	protected final static int REQUEST_CODE_QR = 0x0000c0de;
	/**
	 * True when onCreate got a null saved state, meaning the activity was not restored from an
	 * earlier instance.
	 */
	private boolean firstCreate;
	/**
	 * Each activity gets its own session from the application's database; fragments read this
	 * field in onActivityCreated.
	 */
	protected DaoSession daoSession;
	protected cz.valvatec.utils.GuidePreferences guidePreferences;

	/**
	 * setContentView has to run before registerToolbar, because the toolbar buttons are found by
	 * view id.
	 */
	protected void onCreate(Bundle savedInstanceState, int layout) {
		super.onCreate(savedInstanceState);
		daoSession = BaseApplication.getInstance().getGuideDB().newSession();
		guidePreferences = BaseApplication.getInstance().getPreferences();
		firstCreate = savedInstanceState == null;
		setContentView(layout);
		registerToolbar();

	}

	/**
	 * ridi zda je aktivita zobrazena poprve
	 *
	 * @return
	 */
	protected boolean isFirstCreate() {
		return firstCreate;
	}

	/**
	 * nastavi retezec titulku v aktivite
	 *
	 * @param title
	 */
	protected void setTitlebarTitle(String title) {
		TextView txt = (TextView) findViewById(R.id.txtTitlebar);
		if (txt != null) {
			txt.setText(title);
		}
	}

	/**
	 * When the button is shown, the title gets equal left and right padding of one icon size; when
	 * hidden, both paddings become 0.
	 */
	protected void setTitlebarZoomButtonVisible(boolean visible) {
		ImageButton btn = (ImageButton) findViewById(R.id.btnFontZoom);
		if (btn != null) {
			TextView txt = (TextView) findViewById(R.id.txtTitlebar);
			if (txt != null) {
				int w = visible ? getResources().getDimensionPixelSize(R.dimen.titlebar_icon_size) : 0;
				txt.setPadding(w, 0, w, 0);

			}
			// 0 is the value of View.VISIBLE.
			btn.setVisibility(visible ? 0 : View.GONE);
		}
	}

	/**
	 * nastavi zdroj ze stringu
	 *
	 * @param resId id textu ze stringu
	 */
	protected void setTitlebarTitle(int resId) {
		setTitlebarTitle(getString(resId));
	}

	/* ----------------------- toolbar handling ----------------------- */

	/**
	 * nastavi posluchace tlacitkum toolbaru
	 */
	protected void registerToolbar() {
		for (ToggleButton button : listToolbarButtons()) {
			button.setOnCheckedChangeListener(this);
			// The on-text is set to the off-text, so a button's label stays the same in both
			// states.
			button.setTextOn(button.getTextOff());
		}
	}

	/**
	 * vrati seznam tlacitek toolbaru
	 *
	 * @return seznam tlacitek
	 */
	protected List<ToggleButton> listToolbarButtons() {
		// Only direct children of the toolbar that are ToggleButtons are collected. Without a
		// toolbar view the result is an empty immutable list.
		ViewGroup toolbar = (ViewGroup) findViewById(R.id.toolbar);
		if (toolbar != null) {
			ArrayList<ToggleButton> list = new ArrayList<>(toolbar.getChildCount());
			for (int i = 0; i < toolbar.getChildCount(); i++) {
				View bt = toolbar.getChildAt(i);
				if (bt instanceof ToggleButton) {
					list.add((ToggleButton) bt);
				}
			}
			return list;
		}
		return Collections.emptyList();
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		Log.i(TAG, "Zmenen stav '" + buttonView.getText() + "' " + isChecked);
		// The listener is taken off around each setChecked call, so the programmatic change does
		// not run this method again.
		if (!isChecked) {
			// zkontrolovat -> nemuze se odhlasit s tlacitka - aspon jedno musi byt prihlaseno
			// pokud uz neni prihlaseno zadne, pak se toto vraci do puvodniho stavu
			buttonView.setOnCheckedChangeListener(null);
			buttonView.setChecked(true);
			buttonView.setOnCheckedChangeListener(this);
			return;
		} else {
			// Every other button is unchecked before the hook runs, so at most one button is
			// checked at any time.
			for (ToggleButton btn : listToolbarButtons()) {
				if (btn != buttonView) {
					btn.setOnCheckedChangeListener(null);
					btn.setChecked(false);
					btn.setOnCheckedChangeListener(this);
				}
			}
			onToolbarButtonClick((ToggleButton) buttonView);
		}
	}

	/**
	 * reakce na kliknuti na tlacitko toolbaru
	 *
	 * @param button tlačítko, na které bylo kliknuto
	 */
	protected void onToolbarButtonClick(ToggleButton button) {
		// po vybrání tlačítka - změna obsahu
	}

	/**
	 * zamena puvodniho fragmentu za jiny
	 *
	 * @param newFragment novy fragment
	 */
	protected void replaceContent(Fragment newFragment) {
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		ft.replace(R.id.content, newFragment);
		// The commit is allowed even after state has been saved; in that case the replacement can
		// be lost when the activity is restored.
		ft.commitAllowingStateLoss();
	}

	/**
	 * order is an index into the toggle-button list, so a value outside its range throws
	 * IndexOutOfBoundsException. performClick toggles the button: an unchecked one becomes the
	 * selected one, while a checked one gets re-checked by onCheckedChanged.
	 */
	protected void doToolbarButtonClick(int order) {
		List<ToggleButton> toggleButtonList = listToolbarButtons();
		ToggleButton button = toggleButtonList.get(order);
		button.performClick();
	}
	/* --------------- QR camera handling ---------------- */

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case REQUEST_CODE_QR:
				IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
				if (scanResult != null) {
					// A result without contents is ignored.
					if (scanResult.getContents() != null) {
						String qrCode = scanResult.getContents();
						Log.i("TAG", "QR CODE: " + qrCode);
						GuidePreferences preferences = BaseApplication.getInstance().getPreferences();
						String urlCode = preferences.getCustomerDebugUrl();
						// A code that begins with the stored debug URL turns on debug mode and
						// shows a toast. It is then neither intercepted nor passed to the subclass
						// hook.
						if(qrCode!=null && qrCode.startsWith(urlCode)){
							preferences.setCustomerDebugEnabled(true);
							Toast.makeText(this,R.string.appIsInDebugMode, Toast.LENGTH_LONG).show();
						}else {
							// maybe intercept
							BaseApplication.getInstance().getQrInterceptor().intercept(qrCode);
							onResultOfQRReader(qrCode);
						}
					}
				}
				break;
		}
	}

	protected void onResultOfQRReader(String contents) {
		// process qr in subclasses
	}

	protected void onResultOfUrlSelect(String url){
		// handled in subclasses
	}

	/**
	 * Starts the resolver activity with an intent built from the content id and the point code.
	 */
	protected void defaultQRHandling(String pointCode, long contentGuid) {
		startActivity(QRResolverActivity.intent(this,contentGuid,pointCode));
	}
}
