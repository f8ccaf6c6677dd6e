package com.midavel.ui;

import java.io.PrintStream;

/**
 * Stands in for the tested program, which is not part of this project: a terminal whose
 * commands give the judge output to compare, a run that ignores interrupts and an error.
 */
public class Terminal {

	public void execute(PrintStream out, String[] args) {
		String command = args[0];
		if ("echo".equals(command)) {
			for (int i = 1; i < args.length; i++) {
				out.println(args[i]);
			}
		} else if ("sleep".equals(command)) {
			// Busy until the time is up, deaf to the judge's interrupt.
			long end = System.currentTimeMillis() + Long.parseLong(args[1]);
			while (System.currentTimeMillis() < end) {
			}
		} else {
			throw new IllegalArgumentException("Unknown command: " + command);
		}
	}
}
