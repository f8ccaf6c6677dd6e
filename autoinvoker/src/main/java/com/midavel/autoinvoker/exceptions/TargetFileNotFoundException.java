/*
 * FileNotFoundException naming the target path; `FileComparator` throws it when that file cannot
 * be opened.
 */
package com.midavel.autoinvoker.exceptions;

import java.io.FileNotFoundException;

public class TargetFileNotFoundException extends FileNotFoundException {
	public TargetFileNotFoundException(String path) {
		super("File Not Found: " + path);
	}

	public TargetFileNotFoundException() {
	}
}
