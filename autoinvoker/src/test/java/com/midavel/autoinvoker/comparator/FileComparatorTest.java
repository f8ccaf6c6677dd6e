/*
 * Checks FileComparator's line matching on small temporary files: blank lines are skipped, case
 * and surrounding spaces are ignored, a longer target counts as one difference, and a missing
 * target file throws.
 */
package com.midavel.autoinvoker.comparator;

import static org.junit.Assert.assertEquals;

import com.midavel.autoinvoker.exceptions.TargetFileNotFoundException;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileComparatorTest {
	@Rule
	public TemporaryFolder temp = new TemporaryFolder();

	/**
	 * The first argument is the source text and the second is the target text; each is written to
	 * its own temporary file before comparing.
	 */
	private CompareResult compare(String source, String target) throws Exception {
		File sourceFile = temp.newFile();
		File targetFile = temp.newFile();
		Files.write(sourceFile.toPath(), source.getBytes("UTF-8"));
		Files.write(targetFile.toPath(), target.getBytes("UTF-8"));
		return new FileComparator().compare(sourceFile.getPath(), targetFile.getPath());
	}

	@Test
	public void skipsBlankLinesAndIgnoresCaseAndSurroundingSpaces() throws Exception {
		// The non-blank lines are Hello, World, foo against hello, world, bar. This gives 2
		// matches and 1 difference.
		CompareResult result = compare("Hello\n\n  World \nfoo\n", "hello\nworld\n\nbar\n\n");
		assertEquals(2, result.getSame());
		assertEquals(1, result.getDiff());
	}

	@Test
	public void shorterFileCountsOneDifference() throws Exception {
		// a and b match; the extra c and d in the target add just one difference, not two.
		CompareResult result = compare("a\nb\n", "a\nb\nc\nd\n");
		assertEquals(2, result.getSame());
		assertEquals(1, result.getDiff());
	}

	@Test(expected = TargetFileNotFoundException.class)
	public void missingAnswerThrows() throws Exception {
		// The source exists but is empty, and the target path was never created.
		new FileComparator().compare(temp.newFile().getPath(), new File(temp.getRoot(), "none.out").getPath());
	}
}
