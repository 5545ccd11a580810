package org.taltevik.utils;

import java.net.URL;

import org.taltevik.Parameters;

public class ImportUtils {

	/**
	 * Builds a hash key out of provided
	 * full request address and request parameters.
	 */
	public static String encodeRequest(URL url, Parameters params) {
		String urlString = url.toString() + "|" + params.concatValues(); 
		// The key is the absolute hash code in decimal, e.g. a hash of -42 gives "42"; different
		// requests can share a key.
		return String.valueOf(Math.abs(urlString.hashCode()));
	}
	
	/**
	 * Extracts file name from URL
	 */
	public static String extractFileName(URL url) {
		String path = url.getPath();
		return extractFileName(path);
	}
	
	public static String extractFileName(String path) {
		// Keeps the leading slash: "/docs/a.pdf" gives "/a.pdf". A path without a slash, such as
		// "a.pdf" or the empty path of a bare host, is the name itself.
		String fileName = path.substring(Math.max(path.lastIndexOf("/"), 0));
		return fileName;
	}

	/**
	 * Checks if this import should take data from
	 * local file system.
	 */
	public static boolean isLocalImport(URL url) {
		String protocol = url.getProtocol();
		return "file".equals(protocol);
	}
	
	public static boolean isRemoteImport(URL url) {
		String protocol = url.getProtocol();
		// Only http and https count as remote; file counts as local, and any other protocol is
		// neither.
		return "http".equals(protocol) || "https".equals(protocol);
	}
}
