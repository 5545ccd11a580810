package org.taltevik.action;

import java.net.MalformedURLException;
import java.net.URL;

import org.taltevik.ImportContext;
import org.taltevik.SyncObject;
import org.taltevik.command.DownloadFileCommand;
import org.taltevik.command.DownloadedFileSizeCommand;
import org.taltevik.command.SetPropertyCommand;
import org.taltevik.utils.ImportUtils;

public class DownloadFileConvertor implements DataTypeAction {

	/**
	 * Download file and then save relative file name
	 * to the field.
	 * @param entity it's optional if FILE type marks top-level FILE node
	 * and not some property or field
	 */
	@Override
	public void perform(ImportContext context, SyncObject entity, String attributeName, String attributeValue) {
		URL url = null;
		try {
			// A malformed address fails here, before any command is queued.
			url = new URL(attributeValue);
		} catch (MalformedURLException e) {
			throw new RuntimeException(e);
		}
		// The delegate may choose the stored name; null falls back to the last segment of the URL
		// path.
		String targetFileName = context.getConfig().getImporterDelegate().resolveImportFileName(url);
		if (targetFileName == null) {
			targetFileName = ImportUtils.extractFileName(url);
		}
		// Commands run in list order, so the size command is queued ahead of the download.
		context.getCommandList().add(new DownloadedFileSizeCommand(attributeValue));
		context.getCommandList().add(new DownloadFileCommand(attributeValue, targetFileName));
		// Without an entity, only the download is queued and no field records the name.
		if (entity != null) {
			context.getCommandList().add(new SetPropertyCommand(entity, attributeName, targetFileName));
		}
	}
}
