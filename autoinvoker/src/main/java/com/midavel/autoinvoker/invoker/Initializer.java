/*
 * Reads run.ini from the working directory once, in the constructor, and fixes the base directory,
 * jar name, class name and method name, falling back to a default for each missing key. The
 * current ID does not come from the file; it is set afterwards by the caller and handed on to the
 * reporter.
 */
package com.midavel.autoinvoker.invoker;

import com.midavel.autoinvoker.config.Configuration;
import com.midavel.autoinvoker.util.Logger;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class Initializer {
	private String currentID;
	private String baseDir;
	private String appName;
	private String className;
	private String methodName;

	private Properties properties;

	public Initializer() {
		init();
	}

	/**
	 * If run.ini cannot be read, the error is logged and every field takes its default.
	 */
	private void init() {
		properties = new Properties();
		try {
			InputStream inputStream = new FileInputStream(Configuration.RUN_INITIAL_PATH);
			properties.load(inputStream);
			inputStream.close();

		} catch (IOException e) {
			Logger.log(e, "Run.ini: I/O Error");
		}
		// Each key falls back on its own, so a run.ini that sets only "app" still gets
		// "com.midavel.ui.Terminal" and "execute" for the class and method.
		baseDir = properties.getProperty("dir", ".");
		appName = properties.getProperty("app", "nba.jar");
		className = properties.getProperty("class", "com.midavel.ui.Terminal");
		methodName = properties.getProperty("method", "execute");
	}

	public void setCurrentID(String currentID) {
		this.currentID = currentID;
	}

	public String getCurrentID() {
		return currentID;
	}

	public String getBaseDir() {
		return baseDir;
	}

	public String getAppName() {
		return appName;
	}

	public String getClassName() {
		return className;
	}

	public String getMethodName() {
		return methodName;
	}
}
