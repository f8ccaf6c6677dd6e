/*
 * File names resolved against the working directory: test cases, run settings and log.
 */
package com.midavel.autoinvoker.config;

public class Configuration {
	public static final String TEST_CASE_PATH = "TestCase.auto.xml";
	public static final String RUN_INITIAL_PATH = "run.ini";
	public static final String LOG_PATH = "auto_invoker.log";
}
