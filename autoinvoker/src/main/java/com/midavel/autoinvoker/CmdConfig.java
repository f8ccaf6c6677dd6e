/*
 * Holds the command line options that the cmdoption library fills in from the annotations on these
 * public fields: a help flag, the directory with the case set and its answers, and an ID that
 * names the report.
 */
package com.midavel.autoinvoker;

import de.tototec.cmdoption.CmdOption;

/**
 * Command line options read by Auto.
 */
public class CmdConfig {
	@CmdOption(names = { "--help", "-h" }, description = "Show this help and exit.", isHelp = true)
	public boolean help;

	@CmdOption(names = { "--std", "-s" }, args = { "PATH" }, description = "Directory holding TestCase.auto.xml and std_res/.")
	public String stdResPath;

	@CmdOption(names = { "--id", "-i" }, args = { "ID" }, description = "ID of the tested program; it names the report.")
	public String currentID;
}
