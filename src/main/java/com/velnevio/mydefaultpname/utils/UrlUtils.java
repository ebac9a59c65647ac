package com.velnevio.mydefaultpname.utils;

/**
 * URL methods.
 *
 */
public final class UrlUtils {

	/**
	 * Strips off path from URL.
	 * 
	 * @param fullUrl URL
	 * @return Filename at end of URL
	 */
	public static String getUrlFileName(String fullUrl) {
		// The result is lowercased and the query string is removed; a URL ending in a slash gives
		// an empty name.
		String filename = fullUrl.substring(fullUrl.lastIndexOf("/") + 1).toLowerCase();
		if (filename.indexOf("?") != -1) {
			filename = filename.substring(0, filename.indexOf("?"));
		}
		
		return filename;
	}
	
	/**
	 * Checks if the supplied URL points to a PDF file or not.
	 * @param urlString The url as a string to check.
	 * @return true if the URL points to a PDF, false otherwise.
	 */	
	public static boolean isPdfUrl(String urlString) {
		// Matches only when the last dot starts .pdf, ignoring case and any query string.
		return ".pdf".equals(StringUtils.getExtension(urlString));
	}
}
