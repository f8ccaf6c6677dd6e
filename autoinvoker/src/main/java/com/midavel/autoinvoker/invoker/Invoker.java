package com.midavel.autoinvoker.invoker;

import com.midavel.autoinvoker.util.FileUtil;
import com.midavel.autoinvoker.util.JarUtil;
import com.midavel.autoinvoker.util.Logger;

import java.io.File;
import java.lang.reflect.Method;

/*
 * Extracts a jar into a temp dir, loads a class from it and
 * invokes one of its methods by reflection.
 */
public class Invoker {

	private File file;
	private File workDir;
	private Class<?> clazz;
	private ClassLoader loader;
	private Method method;

	/*
	 * new a Invoker
	 * 
	 */
	public Invoker(String fileName, String clazzName, String methodName,
			Class[] classes) throws Exception {

		// Resolved against the working directory.
		file = new File(fileName);
		workDir = JarUtil.makeWorkDir("nba_", "_bin");
		JarUtil.extractJar(file, workDir);
		loader = JarUtil.configClassPath(file, workDir);
		// Allows the class name to be given in slash form, such as a/b/C.
		clazzName = clazzName.replaceAll("/", ".");
		// Passing true initialises the class right away, so its static initialisers run in this
		// constructor.
		clazz = Class.forName(clazzName, true, loader);
		method = clazz.getMethod(methodName, classes);
	}

	public void run(Object... args) throws Exception {
		// A new instance is created for every call, so the class needs an accessible no-argument
		// constructor. Exceptions thrown by the target arrive wrapped in
		// InvocationTargetException.
		method.invoke(clazz.newInstance(), args);
	}

	/*
	 * delete the temp Dir
	 */
	public void dispose() {
		try {
			Logger.log("# Delete Temp File : " + workDir.getPath());
			// Failures are logged and not rethrown.
			FileUtil.deleteFile(workDir.getPath());
		} catch (Exception e) {
			Logger.log(e, "Delete Temp File :" + workDir.getPath());
		}
	}
}
