/*
 * Supplies a running action, through execute, with the HTTP client, the Android context and the
 * database.
 */
package cz.valvatec.action;

import android.content.Context;

import cz.valvatec.db.GuideDB;

import org.taltevik.ImporterHttpClient;

/**
 * What a running action may use.
 */
public interface ActionExecutionContext {

    public ImporterHttpClient getHttpClient();

    public Context getAndroidContext();

    public GuideDB getGuideDB();
}
