/*
 * Writes a plain-text run log through one static stream opened in append mode on
 * Configuration.LOG_PATH, falling back to standard error when that file cannot be opened. The
 * begin and end methods print banners and separators; nothing enforces their order. dispose closes
 * the shared stream and should come last, since PrintStream silently drops writes after close.
 */
package com.midavel.autoinvoker.util;

import com.midavel.autoinvoker.config.Configuration;
import com.midavel.autoinvoker.testcase.TestCase;

import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Logger {

    private static PrintStream out = FileUtil.createFileStream(Configuration.LOG_PATH, true);

    static {
        // Without a log file the log goes to the console.
        if (out == null) {
            out = System.err;
        }
        // Printed once per class load, separating runs that append to the same log file.
        out.println("##########################################################");
    }

    /**
     * 输出Exception日志
     * @param e
     * @param message
     */
    public static void log(Exception e, String message) {
        out.println(message);
        log(e);
    }

    /**
     * 输出Exception日志
     * @param e
     */
    public static void log(Exception e) {
        String message = "Exception Occur :" + e.getLocalizedMessage();
        out.println(message); //输出到log文件
        // Only the one-line message reaches the console; the stack trace goes to the log stream
        // alone.
        System.out.println(message); //输出到System.out

        //输出到log文件
        e.printStackTrace(out);
    }

    /**
     * 输出string
     * @param message
     */
    public static void log(String message) {
        out.println(message);
    }

    /**
     * 输出主程序执行结束时的信息
     * @param testCase
     * @param time
     */
    public static void logInvokeEnd(TestCase testCase, long time) {
        // Time is printed as given, with no unit added.
        out.println(String.format("[%s] Time Elapsed : %d", testCase.getName(), time));
    }

    /**
     * 输出测试开始
     * @param currentID
     */
    public static void logTestBegin(String currentID) {
        // A new formatter per call, so no SimpleDateFormat instance is shared between threads.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        out.println(String.format("# Test Time : \t%s", df.format(new Date())));
        out.println(String.format("# Test ID : \t%s", currentID));
        out.println("========================================================================");
    }

    /**
     * 输出测试条例开始
     * @param currentID
     * @param testCase
     */
    public static void logTestCaseBegin(String currentID, TestCase testCase) {
        out.println("-------------------------------------------------------------------------");
        out.println(String.format("# %s: Test Case [%s] Begin.", currentID, testCase.getName()));
    }

    /**
     * 输出测试条例结束
     * @param testCase
     */
    public static void logTestCaseEnd(TestCase testCase) {
        out.println(String.format("Test Case [%s] End.", testCase.getName()));
        out.println("-------------------------------------------------------------------------");
    }

    /**
     * 输出测试结束
     */
    public static void logTestEnd() {
        out.println("========================================================================");
    }

    //释放资源
    public static void dispose() {
        out.flush();
        // If the fallback is in use, this closes System.err for the rest of the process.
        out.close();
    }

}
