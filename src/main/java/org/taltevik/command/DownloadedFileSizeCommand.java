/*
 * Asks the configured HTTP client for the size at a URL and records it against that URL in the
 * import progress.
 */
package org.taltevik.command;

import java.net.MalformedURLException;
import java.net.URL;

import org.taltevik.ImportContext;
import org.taltevik.ImporterException;

/**
 * Asks the server for a file's size and adds it to the progress total.
 */
public class DownloadedFileSizeCommand implements Command {

	private final URL url;

	public DownloadedFileSizeCommand(String url) {
		// The URL is parsed in the constructor, so a malformed address fails while commands are
		// being queued, not when they run.
		try {
			this.url = new URL(url);
		} catch (MalformedURLException e) {
			throw new ImporterException(ImporterException.Reason.MALFORMED_URL, url + " is not valid URL address", e);
		}
	}

	@Override
	public void perform(ImportContext context) {
		long size = context.getConfig().getImporterHttpClient().size(url);
		context.getProgress().setTotal(url, size);
	}
}
