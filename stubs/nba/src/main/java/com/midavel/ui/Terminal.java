package com.midavel.ui;

import java.io.PrintStream;

/**
 * Stands in for the tested program, which is not part of this project: a terminal whose
 * commands give the judge output to compare, a slow run and an error.
 */
public class Terminal {

	public void execute(PrintStream out, String[] args) {
		String command = args[0];
		if ("echo".equals(command)) {
			for (int i = 1; i < args.length; i++) {
				out.println(args[i]);
			}
		} else if ("sleep".equals(command)) {
			try {
				Thread.sleep(Long.parseLong(args[1]));
			} catch (InterruptedException e) {
				// The judge interrupts a case that passed its time limit.
				Thread.currentThread().interrupt();
			}
		} else {
			throw new IllegalArgumentException("Unknown command: " + command);
		}
	}
}
