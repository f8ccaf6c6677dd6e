package com.midavel.autoinvoker.util;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

public class FileUtil {

    /**
     * 根据文件名创建文件输出流，覆盖原文件
     * @param targetFileName
     * @return
     */
    public static PrintStream createFileStream(String targetFileName) {
        return createFileStream(targetFileName, false);
    }

    /**
     * 根据文件名和是否追加输出创建文件输出流
     * @param targetFileName
     * @param isAppend
     * @return
     */
    public static PrintStream createFileStream(String targetFileName, boolean isAppend) {

        // 创建文件输出流
        try {
            File targetFile = new File(targetFileName);
            // createNewFile is called only when the file already exists, so it has no effect
            // there; FileOutputStream creates missing files.
            if (targetFile.exists()) {
                targetFile.createNewFile();
            }

            FileOutputStream fos = new FileOutputStream(targetFile, isAppend);
            return new PrintStream(fos);

        } catch (IOException e) {
            System.out.println("Result File Cannot Be Created : " + targetFileName);
            // Callers receive null on failure and must check it.
            return null;
        }
    }

    /**
     * 删除文件/文件夹
     *
     * @param targetPath 文件路径
     */
    public static boolean deleteFile(String targetPath) throws Exception {

        try {

            File file = new File(targetPath);
            if (file.isDirectory()) {
                //如果是个文件夹，则删除其子目录
                String[] fileList = file.list();

                // list() gives null for an unreadable directory; its children are then left.
                for (int i = 0; fileList != null && i < fileList.length; i++) {
                    // Children are deleted first, because File.delete fails on a non-empty
                    // directory.
                    deleteFile(targetPath + File.separator + fileList[i]);
                }
            }

            file.delete();

        } catch (FileNotFoundException e) {
            Logger.log(e);
        }
        // Always returns true, even when a delete failed.
        return true;
    }
}
