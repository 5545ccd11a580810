/*
 * Implements the importer HTTP client with no network access: size reports 0 for every URL, and
 * post, get and close return without doing anything, so no target file is ever created.
 */
package org.taltevik.test;

import java.io.File;
import java.net.URL;

import org.taltevik.ImportProgress;
import org.taltevik.ImporterHttpClient;
import org.taltevik.Parameters;

public class LocalHttpClient implements ImporterHttpClient {
	
	public LocalHttpClient() {
	}

	@Override
	public long size(URL url) {
		return 0;
	}

	@Override
	public void post(URL url, File targetFile, Parameters params,
			ImportProgress progress) {
	}

	@Override
	public void get(URL url, File toFile, Parameters params,
			ImportProgress progress) {
	}

	@Override
	public void close() {
	}
}
