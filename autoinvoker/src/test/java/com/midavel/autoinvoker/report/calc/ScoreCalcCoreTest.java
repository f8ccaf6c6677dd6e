package com.midavel.autoinvoker.report.calc;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ScoreCalcCoreTest {

    @Test
    public void scoreAtZeroTimeAndAtStdTimeTimesRootTwo() {
        ScoreCalcCore core = new ScoreCalcCore();
        // 0.7 * pass + 3 * 0.3 * (pass - 0.5 * failed)
        assertEquals(0.7 * 4 + 0.9 * (4 - 1), core.calcScore(4, 2, 1000000, 0), 1e-4);
        // The time term is 0 at stdTime·√2, leaving 0.7 * pass.
        assertEquals(0.7 * 4, core.calcScore(4, 2, 1000000, Math.round(1000000 * Math.sqrt(2))), 1e-4);
    }
}
