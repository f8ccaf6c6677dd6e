/*
 * Times one reflective invocation through the shared `Invoker`, passing the case's output stream
 * and command array, and returns the wall-clock time in milliseconds. Exceptions from the call
 * propagate and reach `Auto` as an `ExecutionException`.
 */
package com.midavel.autoinvoker;

import com.midavel.autoinvoker.invoker.Invoker;
import com.midavel.autoinvoker.testcase.TestCase;

import java.io.PrintStream;
import java.util.concurrent.Callable;

public class Task implements Callable<Long> {
	private Invoker invoker;
	private String[] arguments;
	private TestCase testCase;
	private PrintStream out;

	public Task(Invoker invoker, TestCase testCase, PrintStream out) {
		this.invoker = invoker;
		this.testCase = testCase;
		this.out = out;
	}

	public void setArguments(String[] args) {
		this.arguments = args;
	}

	@Override
	public Long call() throws Exception {
		// Measures only the invocation itself, not the wait inside the executor.
		long timeStart = System.currentTimeMillis();

		invoker.run(out, testCase.getCommandArray());

		long timeEnd = System.currentTimeMillis();

		return timeEnd - timeStart;
	}
}
