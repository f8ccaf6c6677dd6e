/*
 * Runs Auto in a separate JVM and checks its exit codes, its console output and the XML report it
 * writes. The child's working directory and java.io.tmpdir both point under a temporary folder.
 * runAuto stores each exit code in a field, which the tests read straight after the call.
 * judgesEveryCase builds a complete run directory: it copies the example case set and answers from
 * the example.dir property and writes a run.ini whose app entry points at the jar named by
 * nba.jar.
 */
package com.midavel.autoinvoker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Runs the program as its own process, with a temp dir as the working directory.
 */
public class AutoTest {
	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	/**
	 * Valid only after runAuto returns, and overwritten by each call.
	 */
	private int exitCode;

	private String runAuto(File dir, String... args) throws Exception {
		File console = temp.newFile();
		// The child uses the same java binary and classpath as the test JVM, so Auto and its
		// libraries resolve exactly as they do here.
		List<String> command = new ArrayList<>(Arrays.asList(
				new File(System.getProperty("java.home"), "bin/java").getPath(),
				"-Djava.io.tmpdir=" + new File(dir, "tmp"),
				"-cp", System.getProperty("java.class.path"), Auto.class.getName()));
		command.addAll(Arrays.asList(args));
		// Stderr is merged into the console file, so the returned text holds both streams. waitFor
		// runs before the read, so the file is complete.
		Process process = new ProcessBuilder(command).directory(dir)
				.redirectErrorStream(true).redirectOutput(console).start();
		exitCode = process.waitFor();
		return new String(Files.readAllBytes(console.toPath()), "UTF-8");
	}

	@Test
	public void helpAndUnknownOption() throws Exception {
		String usage = runAuto(temp.getRoot(), "--help");
		assertEquals(0, exitCode);
		assertTrue(usage, usage.contains("--std") && usage.contains("--id"));

		// An option the parser does not know is expected to end the process with exit code 255.
		runAuto(temp.getRoot(), "--no-such-option");
		assertEquals(255, exitCode);
	}

	@Test
	public void judgesEveryCase() throws Exception {
		File dir = temp.newFolder("run");
		File tmp = new File(dir, "tmp");
		// Auto's temporary work directories go here, and the last assertion checks that they were
		// all removed.
		tmp.mkdir();
		Path example = Paths.get(System.getProperty("example.dir"));
		Files.copy(example.resolve("TestCase.auto.xml"), dir.toPath().resolve("TestCase.auto.xml"));
		File stdRes = new File(dir, "std_res");
		stdRes.mkdir();
		for (File answer : example.resolve("std_res").toFile().listFiles()) {
			Files.copy(answer.toPath(), new File(stdRes, answer.getName()).toPath());
		}
		Files.write(new File(dir, "run.ini").toPath(),
				("app=" + new File(System.getProperty("nba.jar")).getAbsolutePath()).getBytes("UTF-8"));

		// The std path is passed with a trailing separator.
		runAuto(dir, "--std", dir.getPath() + File.separator, "--id", "s01");
		assertEquals(0, exitCode);

		// The report file is named after the ID, s01, and is written in the working directory.
		Element report = new SAXReader().read(new File(dir, "s01.report.xml")).getRootElement();
		Map<String, Element> cases = new HashMap<>();
		// Cases are keyed by their name attribute, so the assertions do not depend on the order of
		// cases in the report.
		for (Element testCase : report.element("detail").elements()) {
			cases.put(testCase.attributeValue("name"), testCase);
		}
		assertEquals("OK", cases.get("echo").elementText("status"));
		assertEquals("2", cases.get("echo").elementText("pass"));
		assertEquals("Failed", cases.get("mismatch").elementText("status"));
		assertEquals("1", cases.get("mismatch").elementText("failed"));
		assertEquals("TIME_OUT", cases.get("slow").elementText("status"));
		assertEquals("RUNTIME_ERROR", cases.get("unknown").elementText("status"));
		assertEquals("Failed", cases.get("noanswer").elementText("status"));
		Element summary = report.element("summary");
		assertEquals("3", summary.elementText("pass"));
		assertEquals("3", summary.elementText("failed"));
		assertEquals("1", summary.elementText("timeout"));

		// The echo case's output lands in the working directory as echo.out, one argument per
		// line.
		assertEquals(Arrays.asList("hello", "world"), Files.readAllLines(new File(dir, "echo.out").toPath()));
		assertArrayEquals(new String[0], tmp.list());
	}

	@Test
	public void missingCaseSetExits254EvenWithoutLogFile() throws Exception {
		// A directory in the log file's place keeps the log from opening.
		new File(temp.getRoot(), "auto_invoker.log").mkdir();
		// The empty folder has no TestCase.auto.xml, so the case set cannot load. Exit code 254
		// and the console message must still appear even though the log cannot be opened.
		String console = runAuto(temp.getRoot(), "--std", temp.newFolder("empty").getPath(), "--id", "s02");
		assertEquals(254, exitCode);
		assertTrue(console, console.contains("Test Cases Not Loaded"));
	}
}
