/*
 * Unpacks a jar into a new temporary directory and builds a class loader over that directory. The
 * calls go in order: makeWorkDir reserves the directory, extractJar fills it, and configClassPath
 * loads classes from what was extracted.
 */
package com.midavel.autoinvoker.util;

import com.midavel.autoinvoker.exceptions.DirNotAvailableException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class JarUtil {

    public static File makeWorkDir(String prefix, String suffix) throws IOException {
        // A unique temp file name is taken, then the file is replaced by a directory.
        File workDir = File.createTempFile(prefix, suffix);
        // Both steps must succeed. A false result from either delete or mkdir ends in an
        // IOException that names the path.
        if (!workDir.delete() || !workDir.mkdir()) {
            throw new IOException("Work dir failed to create: " + workDir);
        }
        return workDir;
    }

    /**
     * Writes every entry of the jar under workDir, keeping its path inside the jar.
     */
    public static void extractJar(File jar, File workDir) throws IOException {
        try (JarFile jarFile = new JarFile(jar)) {
            Enumeration<JarEntry> entries = jarFile.entries();
            while (entries.hasMoreElements()) {
                JarEntry entry = entries.nextElement();
                // Entry names use '/' separators, so nested entries resolve to subdirectories
                // below workDir.
                File file = new File(workDir, entry.getName());
                File parent = file.getParentFile();
                // The parent directory is created before the entry is written, because entries can
                // arrive before their directory entries. If the parent cannot be made,
                // DirNotAvailableException names the file.
                if (!parent.isDirectory() && !parent.mkdirs()) {
                    throw new DirNotAvailableException(file);
                }
                if (entry.isDirectory()) {
                    // The result is ignored, because an earlier file entry may already have
                    // created this directory through mkdirs.
                    file.mkdir();
                } else {
                    try (InputStream in = jarFile.getInputStream(entry)) {
                        // REPLACE_EXISTING lets a file be written over a copy already left at that
                        // path.
                        Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
        }
    }

    /**
     * Loads the classes extracted into workDir.
     */
    public static ClassLoader configClassPath(File jar, File workDir) throws IOException {
        // File.toURI gives a directory URL ending in '/', which URLClassLoader reads as a class
        // directory and not as a jar.
        return new URLClassLoader(new URL[] { workDir.toURI().toURL() });
    }
}
