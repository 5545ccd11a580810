/*
 * Gives subclasses one recursive move helper that works on both files and folders.
 */
package org.taltevik.command;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.taltevik.ImporterException;

/**
 * Moves files of a package into the data directory.
 */
public abstract class MoveCommand {

	/**
	 * Moves source to target, replacing what is there. A folder is merged into an existing one
	 * file by file. A source that is gone while the target is there was moved before.
	 */
	protected void forceRename(File source, File target) {
		if (!source.exists()) {
			if (target.exists()) {
				return;
			}
			throw new ImporterException(ImporterException.Reason.CANNOT_COPY_FILE, "Missing " + source);
		}
		if (source.isDirectory()) {
			// Files already in the target folder stay, unless the source has one of the same name,
			// which replaces them.
			target.mkdirs();
			for (File child : source.listFiles()) {
				forceRename(child, new File(target, child.getName()));
			}
			// The source folder is deleted last, after its children have moved; the result of
			// delete is ignored.
			source.delete();
			return;
		}
		// Missing parent folders of the target are created first, because Files.move does not
		// create them.
		target.getParentFile().mkdirs();
		try {
			Files.move(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			throw new ImporterException(ImporterException.Reason.CANNOT_COPY_FILE, "Cannot move " + source, e);
		}
	}
}
