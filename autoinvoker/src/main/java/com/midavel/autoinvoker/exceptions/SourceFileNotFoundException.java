/*
 * FileNotFoundException naming the source path; `FileComparator` throws it when that file cannot
 * be opened.
 */
package com.midavel.autoinvoker.exceptions;

import java.io.FileNotFoundException;

public class SourceFileNotFoundException extends FileNotFoundException {
	public SourceFileNotFoundException(String path) {
		super("File Not Found: " + path);
	}

	public SourceFileNotFoundException() {
	}
}
