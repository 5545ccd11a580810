/*
 * Application subclass that exposes itself through a static reference set in its constructor. On
 * onCreate it builds the shared services: action manager, preferences, HTTP and QR interceptors,
 * and the database. Preferences are created first because both interceptors take them. Until init
 * has run, every getter returns null.
 */
package cz.valvatec;

import android.annotation.SuppressLint;
import android.app.Application;

import cz.valvatec.action.ActionManager;
import cz.valvatec.action.ActionManagerImpl;
import cz.valvatec.db.GuideDB;
import cz.valvatec.db.GuideDBGreenDao;
import cz.valvatec.importer.GuideHttpInterceptor;
import cz.valvatec.importer.HttpInterceptor;
import cz.valvatec.importer.SingleThreadHttpClient;
import cz.valvatec.qr.GuideQRCodeInterceptor;
import cz.valvatec.qr.QRCodeInterceptor;
import cz.valvatec.utils.GuidePreferences;
import cz.valvatec.utils.GuidePreferencesImpl;

import java.util.concurrent.atomic.AtomicReference;

import org.taltevik.ImporterHttpClient;

public class BaseApplication extends Application {

	/**
	 * Set in the constructor, so getInstance works as soon as the object exists, even before
	 * onCreate has built the services.
	 */
	private static final AtomicReference<BaseApplication> instanceRef = new AtomicReference<>();
	private ActionManager actionManager;
	private GuidePreferences preferences;
	private HttpInterceptor httpInterceptor;
	private GuideDB guideDB;
	private QRCodeInterceptor qrInterceptor;

	public BaseApplication() {
		instanceRef.set(this);
	}

	@Override
	@SuppressLint("SdCardPath")
	public void onCreate() {
		super.onCreate();
		afterCreate();
	}

	/**
	 * posledni inicializacni krok po onCreate. zde nastava pouziti
	 */
	protected void afterCreate() {
		init();
	}

	/**
	 * inicializace
	 */
	protected void init() {
		// Assignment here and the synchronized getters lock on the same object, so a getter never
		// sees a half-finished init.
		synchronized (this) {
			actionManager = new ActionManagerImpl(this);

			preferences = new GuidePreferencesImpl(this);

			httpInterceptor = new GuideHttpInterceptor(preferences);

			guideDB = new GuideDBGreenDao(this);

			qrInterceptor = new GuideQRCodeInterceptor(preferences);
		}
	}

	/**
	 * @return instance aplikace
	 */
	public static BaseApplication getInstance() {
		return instanceRef.get();
	}

	/**
	 * vrati managera akci
	 *
	 * @return
	 */
	public synchronized ActionManager getActionManager() {
		return actionManager;
	}

	/**
	 * Returns a new client on every call; all of them wrap the single shared HTTP interceptor.
	 */
	public synchronized ImporterHttpClient getImporterHttpClient() {
		return new SingleThreadHttpClient(httpInterceptor);
	}

	public synchronized GuideDB getGuideDB() {
		return guideDB;
	}

	public synchronized GuidePreferences getPreferences() {
		return preferences;
	}

	public synchronized HttpInterceptor getHttpInterceptor() {
		return httpInterceptor;
	}

	public synchronized QRCodeInterceptor getQrInterceptor() {
		return qrInterceptor;
	}
}
