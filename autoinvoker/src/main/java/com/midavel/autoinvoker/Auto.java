/*
 * Runs a program's test cases against a class loaded from a jar and records the results in a
 * report. `main` parses command-line options into a `CmdConfig` and copies the standard-result
 * path and current ID into fields before `run` starts. `run` loads the cases, reads the target
 * app, class and method through `Initializer`, and builds an `Invoker`. It then submits one `Task`
 * per case to an executor, waits up to that case's time limit, and passes the elapsed time or
 * failure type to an `XmlReporter` scored by a `ScoreCalculator`.
 */
package com.midavel.autoinvoker;

import com.midavel.autoinvoker.invoker.Initializer;
import com.midavel.autoinvoker.invoker.Invoker;
import com.midavel.autoinvoker.report.ReportGenerator;
import com.midavel.autoinvoker.report.ReportInfo;
import com.midavel.autoinvoker.report.ScoreCalculator;
import com.midavel.autoinvoker.report.XmlReporter;
import com.midavel.autoinvoker.testcase.TestCase;
import com.midavel.autoinvoker.testcase.TestCaseLoader;
import com.midavel.autoinvoker.util.FileUtil;
import com.midavel.autoinvoker.util.Logger;

import de.tototec.cmdoption.CmdlineParser;
import de.tototec.cmdoption.CmdlineParserException;

import java.io.IOException;
import java.io.PrintStream;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class Auto {
	/**
	 * Path to the standard results, given both to `TestCaseLoader` and `ScoreCalculator`; it stays
	 * null unless the option is supplied.
	 */
	private String stdPath;
	/**
	 * Passed to `Initializer` and the reporter, and used to label log entries; it is null when the
	 * option is absent.
	 */
	private String currentID;

	public static void main(String[] args) {

		CmdConfig cmdConfig = new CmdConfig();
		CmdlineParser cp = new CmdlineParser(cmdConfig);
		Auto auto = new Auto();
		try {
			cp.parse(args);
			// Help prints usage and exits with status 0 without running any case.
			if (cmdConfig.help) {
				cp.usage();
				System.exit(0);
			} else {
				if (null != cmdConfig.stdResPath) {
					auto.stdPath = cmdConfig.stdResPath;
				}

				if (null != cmdConfig.currentID) {
					auto.currentID = cmdConfig.currentID;
				}
			}

			// Also reached with no options at all, in which case both fields are still null.
			auto.run();
		} catch (CmdlineParserException e) {
			Logger.log(e, "System Argument Not Invalid.");
			cp.usage();
			System.exit(-1);
		}
		// Flushes and closes the log only after `run` returns, so every case's entries are written
		// first.
		Logger.dispose();

		// The explicit exit also ends the JVM while a timed-out task that ignored interruption is
		// still running on a non-daemon pool thread.
		System.exit(0);
	}

	public void run() {
		// Cases run one at a time; a new thread is started when a timed-out case that ignores
		// interruption still holds the last one.
		ExecutorService exec = Executors.newCachedThreadPool();
		List<TestCase> testCaseList = TestCaseLoader.loadTestCases(stdPath);
		Initializer initializer = new Initializer();
		initializer.setCurrentID(currentID);
		String className = initializer.getClassName();
		String classMethod = initializer.getMethodName();

		ReportGenerator reportGenerator = new XmlReporter(
				initializer.getCurrentID());
		ScoreCalculator scoreCalculator = new ScoreCalculator();
		scoreCalculator.setStdResultPath(stdPath);
		reportGenerator.setScoreCalculator(scoreCalculator);
		Invoker invoker = null;
		try {
			// The target method must take `(PrintStream, String[])`, because `Task` passes the
			// case's output stream and command array in that order.
			invoker = new Invoker(initializer.getAppName(), className,
					classMethod, new Class<?>[] { PrintStream.class,
							String[].class });
			Logger.logTestBegin(currentID);
			for (TestCase testCase : testCaseList) {
				Logger.logTestCaseBegin(currentID, testCase);
				// Each case writes to its own output file, named by the case.
				PrintStream out = FileUtil.createFileStream(testCase
						.getTargetFileName());
				Logger.log("Create Result File : " + out);
				try {
					Logger.log("Prepare for invoking...");
					Task task = new Task(invoker, testCase, out);
					Future<Long> future = exec.submit(task);
					// Stays -1 whenever `get` does not return, so every failure report carries -1
					// as its time.
					long timeElapsed = -1;
					try {
						// Blocks for at most the case's limit in milliseconds; for example, a
						// limit of 2000 with a call lasting 2500 ms ends in a `TimeoutException`.
						timeElapsed = future.get(testCase.getTimeLimit(),
								TimeUnit.MILLISECONDS);
						// Pushes buffered output to the file before the result is reported.
						out.flush();
						Logger.logInvokeEnd(testCase, timeElapsed);
						reportGenerator.report(testCase, timeElapsed, null);
					} catch (InterruptedException e) {
						Logger.log(e, ReportInfo.getReportInformation(ReportInfo.ReportInfoType.INTERRUPTED));
						reportGenerator.report(testCase, timeElapsed, ReportInfo.ReportInfoType.INTERRUPTED);
						future.cancel(true);
					} catch (ExecutionException e) {
						// Wraps whatever the invoked method or the reflective call threw inside
						// the task.
						Logger.log(e, ReportInfo.getReportInformation(ReportInfo.ReportInfoType.RUNTIME_ERROR));
						reportGenerator.report(testCase, timeElapsed, ReportInfo.ReportInfoType.RUNTIME_ERROR);
						future.cancel(true);
					} catch (TimeoutException e) {
						Logger.log(e, ReportInfo.getReportInformation(ReportInfo.ReportInfoType.TIME_OUT));
						reportGenerator.report(testCase, timeElapsed, ReportInfo.ReportInfoType.TIME_OUT);
						// `cancel(true)` only interrupts the worker; a case that ignores
						// interruption keeps running while the loop moves to the next case.
						future.cancel(true);
					}
				} catch (Exception e) {
					Logger.log(e);
				} finally {
					out.close();
				}
				Logger.logTestCaseEnd(testCase);
			}
			Logger.logTestEnd();
		} catch (Exception e) {
			Logger.log(e);
		} finally {
			// `invoker` is still null when its constructor threw.
			if (invoker != null) {
				invoker.dispose();
			}
			// Stops new submissions but does not stop tasks that are still running.
			exec.shutdown();
			try {
				// The report is saved even when the run failed partway through.
				reportGenerator.save();
			} catch (IOException e) {
				Logger.log(e);
			}
		}
	}
}
