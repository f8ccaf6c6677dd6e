/*
 * IOException whose message names the parent directory of the given file.
 */
package com.midavel.autoinvoker.exceptions;

import java.io.File;
import java.io.IOException;

public class DirNotAvailableException extends IOException {
	public DirNotAvailableException(File file) {
		super("Dirs failed to create: "+file.getParentFile().toString());
	}
}
