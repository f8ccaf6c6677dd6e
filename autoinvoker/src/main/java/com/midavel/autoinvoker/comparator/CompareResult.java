/*
 * Tallies matching and differing line pairs found by `FileComparator`; the total is always their
 * sum.
 */
package com.midavel.autoinvoker.comparator;

public class CompareResult {
	private int same = 0;
	private int diff = 0;

	public void increaseSameNum() {
		same++;
	}

	public void increaseDiffNum() {
		diff++;
	}

	public int getDiff() {
		return diff;
	}

	public int getSame() {
		return same;
	}

	public int getTotal() {
		return same + diff;
	}
}
