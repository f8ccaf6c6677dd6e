/*
 * Compares two text files line by line and returns a `CompareResult` tally.
 */
package com.midavel.autoinvoker.comparator;

import com.midavel.autoinvoker.exceptions.SourceFileNotFoundException;
import com.midavel.autoinvoker.exceptions.TargetFileNotFoundException;
import com.midavel.autoinvoker.util.Logger;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

public class FileComparator {

	/**
	 * A missing source throws before the target is opened; a missing target first closes the
	 * source, then throws.
	 */
	public CompareResult compare(String source, String target)
			throws TargetFileNotFoundException, SourceFileNotFoundException {
		BufferedReader brSource = null, brTarget = null;
		CompareResult compareResult = new CompareResult();
		String sourceRes, targetRes;

		try {
			brSource = new BufferedReader(new FileReader(source));
		} catch (FileNotFoundException e) {
			throw new SourceFileNotFoundException(source);
		}
		try {
			brTarget = new BufferedReader(new FileReader(target));
			sourceRes = targetRes = null;
		} catch (FileNotFoundException e) {
			try {
				brSource.close();
			} catch (IOException ex) {
				Logger.log(ex);
			}
			throw new TargetFileNotFoundException(target);
		}
		try {
			while (true) {
				// Skips only lines that are exactly empty; whitespace-only lines are still
				// compared, and they trim to "".
				while ((targetRes = brTarget.readLine()) != null) {
					if (!"".equals(targetRes)) {
						break;
					}
				}
				while ((sourceRes = brSource.readLine()) != null) {
					if (!"".equals(sourceRes)) {
						break;
					}
				}

				boolean isEndTarget = targetRes == null;
				boolean isEndSource = sourceRes == null;
				if (isEndSource && isEndTarget)
					break;

				// A file that has ended compares as "", so with 3 source lines and 2 target lines
				// the third pair counts as different.
				String sRes = isEndSource?"":sourceRes;
				String tRes = isEndTarget?"":targetRes;
								
				// The match ignores surrounding whitespace and letter case, so " Ab" equals "aB".
				if (sRes.trim().toLowerCase().equals(tRes.trim().toLowerCase())) {
					compareResult.increaseSameNum();
				} else {
					compareResult.increaseDiffNum();
				}

				// Stops after the first pair in which one side has ended, so a 5-line source
				// against a 2-line target tallies 3 pairs.
				if (targetRes == null || sourceRes == null) {
					break;
				}
			}
		} catch (IOException e) {
			Logger.log(e);
		}
		try {
			brSource.close();
			brTarget.close();
		} catch (IOException e) {
			Logger.log(e);
		}

		return compareResult;
	}
}
