/*
 * Holds a parsed URL and a target file name, and when performed fetches the URL into that name
 * under the app data directory through the configured HTTP client's post, refusing any name that
 * resolves outside that directory.
 */
package org.taltevik.command;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.file.Path;

import org.taltevik.ImportContext;
import org.taltevik.ImporterException;
import org.taltevik.Parameters;

/**
 * Downloads file and prepare it for import.
 */
public class DownloadFileCommand implements Command {
	
	private final URL url; 
	private final String fileName;
	
	public DownloadFileCommand(String url, String fileName) {
		try {
			this.url = new URL(url); this.fileName = fileName;
		} catch (MalformedURLException e) {
			// An invalid URL fails at construction, before the command can be queued or performed.
			throw new ImporterException(ImporterException.Reason.MALFORMED_URL, url + " is not valid URL address", e);
		}
	}

	/**
	 * Downloads file from URL using Importer HTTP service.
	 */
	@Override
	public void perform(ImportContext context) {
		File targetFile = new File(context.getConfig().getAppDataDir(), fileName); 
		Path basePath = new File(context.getConfig().getAppDataDir(), ".").getAbsoluteFile().toPath().normalize();
		// Normalizing removes ".." segments, so a name like "../x" resolves above basePath and is
		// rejected before any download.
		if (!targetFile.getAbsoluteFile().toPath().normalize().startsWith(basePath)) {
			throw new ImporterException(ImporterException.Reason.DATA_FORMAT_ERROR,
					fileName + " is outside of the data directory", null);
		}
		context.getConfig().getImporterHttpClient().post(url, targetFile, new Parameters(), context.getProgress());
	}

	@Override
	public String toString() {
		return "Downloads file [url=" + url + ", fileName=" + fileName + "]";
	}
}
