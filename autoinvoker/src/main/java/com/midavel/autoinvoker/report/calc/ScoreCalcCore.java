/*
 * Scores a run as 0.7 per passed case plus a time-based performance term, which weights a
 * logarithmic CalcFunc curve, built from the standard time, by 0.3 times passes minus half the
 * failures.
 */
package com.midavel.autoinvoker.report.calc;

public class ScoreCalcCore {
    public float calcScore(int pass, int failed, long stdTime, long calcTime) {
        return (float) (calcAccuracy(pass, failed) + calcPerformance(pass, failed, stdTime, calcTime));
    }

    private double calcAccuracy(int pass, int failed) {
        return 0.7d * pass;
    }

    private double calcPerformance(int pass, int failed, long stdTime, long calcTime) {
        // Curve gives 3 at time 0 and 0 at stdTime·√2, turning negative for slower runs.
        CalcFunc calcFunc = new CalcFunc(stdTime * Math.sqrt(2d), 3d, 1.5d);
        return calcFunc.calc(calcTime) * 0.3d * (pass - 0.5d * failed);
    }

    // y = -log(x + c) / log(base) - d
    // c = a / (base ^ b - 1)
    // d = -log(a + c) / log(base)
    private class CalcFunc {
        private double c;
        private double d;
        private double base;

        // The curve passes through (0, b) and (a, 0).
        public CalcFunc(double a, double b, double base) {
            this.base = base;
            // Choosing c makes (a + c) / c equal base^b, so calc(0) returns b.
            this.c = a / (Math.pow(base, b) - 1);
            this.d = -Math.log(a + c) / Math.log(base);
        }

        public double calc(double x) {
            return -Math.log(x + c) / Math.log(base) - d;
        }
    }
}
