package com.velnevio.mydefaultpname.utils;

import java.util.List;

/**
 * String methods.
 *
 */
public final class StringUtils {

	/**
	 * Count the number of lines in a string.
	 * @param string
	 * @return The number of lines in a string.
	 */
	public static int countLines(String string) {
		// The limit -1 keeps trailing empty pieces, so this counts newline characters: a then
		// newline then b gives 1.
		String[] lines = string.split("\n", -1);
		return lines.length - 1;
	}

	/**
	 * Gets file extension from a filename or URL
	 * @param encodedUrlOrFilename
	 * @return Lowercase extension including leading period
	 */
	public static String getExtension(String encodedUrlOrFilename) {
		String extension = "";
		
		if (encodedUrlOrFilename.length() > 0 && encodedUrlOrFilename.lastIndexOf('.') != -1) {
			// The extension starts at the last dot anywhere, so a dot in a URL path or host also
			// counts when the final segment has none.
			extension = encodedUrlOrFilename.substring(encodedUrlOrFilename.lastIndexOf('.')).toLowerCase();
			
			if (extension.indexOf("?") != -1) {
				extension = extension.substring(0, extension.indexOf("?"));
			}
		}
		
		return extension;
	}

    public static boolean containsIgnoreCase(List<String> strings, String str) {
        boolean contains = false;
        for (String string : strings) {
            if (string.equalsIgnoreCase(str)) {
                contains = true;
                break;
            }
        }
        return contains;
    }

    public static String removeSpacers(String cleanAbstract) {
        // Only this exact run of five break and space pairs is removed.
        String noSpacing = "<br>&nbsp;<br>&nbsp;<br>&nbsp;<br>&nbsp;<br>&nbsp;";
        return cleanAbstract.replace(noSpacing, "");
    }
}
