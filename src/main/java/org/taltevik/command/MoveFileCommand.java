package org.taltevik.command;

import java.io.File;
import java.nio.file.Path;

import org.taltevik.ImportContext;
import org.taltevik.ImporterException;

/**
 * Moves file or folder from the download dir to the
 * importer's data directory.
 */
public class MoveFileCommand extends MoveCommand implements Command {

	// name of the file to move
	private final String path;
	
	public MoveFileCommand(String path) {
		this.path = path;
	}

	/**
	 * Moves file from import download directory to the
	 * importer's work directory.
	 */
	@Override
	public void perform(ImportContext context) {
		// Both ends must stay inside their base directories after normalization, so "../x" is
		// rejected before anything moves.
		File sourceFile = requireInside(new File(context.getDownloadDir(), "."),
				new File(context.getDownloadDir(), path));
		File tagetFile = requireInside(new File(context.getConfig().getAppDataDir(), "."),
				new File(context.getConfig().getAppDataDir(), path));
		// Source and target use the same relative path, so the layout under the download dir is
		// kept in the data dir.
		forceRename(sourceFile, tagetFile);
	}

	/**
	 * Compares absolute, normalized paths element by element and returns file unchanged when it
	 * lies under base.
	 */
	private static File requireInside(File base, File file) {
		Path basePath = base.getAbsoluteFile().toPath().normalize();
		Path filePath = file.getAbsoluteFile().toPath().normalize();
		if (!filePath.startsWith(basePath)) {
			throw new ImporterException(ImporterException.Reason.DATA_FORMAT_ERROR,
					file.getPath() + " is outside of " + base.getPath(), null);
		}
		return file;
	}

	@Override
	public String toString() {
		return "Moves file " + path;
	}
}
