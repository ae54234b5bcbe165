package com.calvonex.util;

import java.io.File;

/**
 * File operations: deleting a folder with everything in it.
 */
public class OperationFileHelper {

	/**
	 * Deletes file, or folder with everything below it; depth is how deep below the first call this one is.
	 * Returns whether everything went.
	 */
	public static boolean RecursionDeleteFile(File file, int depth) {
		boolean ok = true;
		if (file.isDirectory()) {
			File[] children = file.listFiles();
			if (children != null) {
				for (File child : children) {
					ok &= RecursionDeleteFile(child, depth + 1);
				}
			}
		}
		return file.delete() && ok;
	}
}
