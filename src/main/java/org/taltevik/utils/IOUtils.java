/*
 * Gathers the stream and file routines the importer uses: a quiet close, a recursive delete, a
 * copy with progress reports and ZIP extraction, all built on one private buffered copy loop. IO
 * failures in copyFile and unpack become an ImporterException with a reason of their own.
 */
package org.taltevik.utils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.taltevik.ImporterException;

/**
 * File helpers of the importer.
 */
public class IOUtils {

	/**
	 * Listener of a copy in progress.
	 */
	public interface IOProgress {

		/**
		 * @param transfered bytes copied so far
		 * @param progress percent of getTotalSize
		 */
		public void onProgress(long transfered, int progress);

		public long getTotalSize();
	}

	public static void closeStream(Closeable stream) {
		if (stream != null) {
			try {
				stream.close();
			} catch (IOException e) {
				// nothing left to do
			}
		}
	}

	/**
	 * Deletes dir with all its content; a missing dir is fine.
	 */
	public static void deleteDir(File dir) {
		// listFiles gives null for a plain file or a missing path, so the recursion stops there
		// and delete is tried on that entry itself.
		File[] children = dir.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteDir(child);
			}
		}
		dir.delete();
	}

	public static void copyFile(File source, File target, IOProgress progress) {
		InputStream is = null;
		OutputStream os = null;
		try {
			// The absolute path is taken first, because a bare relative file name has no parent to
			// create.
			target.getAbsoluteFile().getParentFile().mkdirs();
			is = new FileInputStream(source);
			os = new FileOutputStream(target);
			copy(is, os, progress);
		} catch (IOException e) {
			throw new ImporterException(ImporterException.Reason.CANNOT_COPY_FILE, "Cannot copy " + source, e);
		} finally {
			// Both streams are closed on every path, including when opening the target failed and
			// os is still null.
			closeStream(is);
			closeStream(os);
		}
	}

	/**
	 * Unpacks the ZIP archive into dir.
	 */
	public static void unpack(File zipFile, File dir) {
		ZipInputStream zis = null;
		try {
			zis = new ZipInputStream(new FileInputStream(zipFile));
			ZipEntry entry;
			while ((entry = zis.getNextEntry()) != null) {
				File file = new File(dir, entry.getName());
				if (entry.isDirectory()) {
					file.mkdirs();
				} else {
					// Parent folders are made because an archive may list files without separate
					// directory entries.
					file.getParentFile().mkdirs();
					OutputStream os = new FileOutputStream(file);
					try {
						// The entry's bytes are read from the shared ZIP stream, which ends each
						// entry's data at its boundary. Only os is closed here, because closing
						// zis would end the loop.
						copy(zis, os, null);
					} finally {
						closeStream(os);
					}
				}
			}
		} catch (IOException e) {
			throw new ImporterException(ImporterException.Reason.UNZIPPING_ERROR, "Cannot unzip " + zipFile, e);
		} finally {
			closeStream(zis);
		}
	}

	private static void copy(InputStream is, OutputStream os, IOProgress progress) throws IOException {
		byte[] buffer = new byte[8192];
		long transfered = 0;
		int read;
		while ((read = is.read(buffer)) != -1) {
			os.write(buffer, 0, read);
			transfered += read;
			if (progress != null) {
				long total = progress.getTotalSize();
				// The percent is rounded down from the running total: 4096 of 16384 bytes gives
				// 25. A total of zero or less reports 0 percent, which avoids a division by zero.
				progress.onProgress(transfered, total > 0 ? (int) (transfered * 100 / total) : 0);
			}
		}
	}
}
