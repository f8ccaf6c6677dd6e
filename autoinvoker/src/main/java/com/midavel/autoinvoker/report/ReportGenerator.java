package com.midavel.autoinvoker.report;

import com.midavel.autoinvoker.testcase.TestCase;

import java.io.IOException;

/**
 * Report the info captured during TestCase invoke and comparison
 *
 */
public abstract class ReportGenerator {

    /**
     * ID of current invoker
     */
    protected String currentID;
    /**
     * Must be set before report() is called on an XmlReporter for any case that did not time out,
     * since that path calls calcScore on it directly.
     */
    protected ScoreCalculator scoreCalculator;

    /**
     * Reporter for this test case
     *
     * @param testCase  test case info
     * @param timeSpan  test case running time elapsed
     * @param outputInfo   test case invocation report
     */
    public abstract void report(TestCase testCase, long timeSpan, ReportInfo.ReportInfoType outputInfo);

    /**
     * Holds whatever was last set; nothing in this class assigns it, so it stays null until
     * setCurrentID is called.
     */
    public String getCurrentID() {
        return currentID;
    }

    public void setCurrentID(String currentID) {
        this.currentID = currentID;
    }

    public void setScoreCalculator(ScoreCalculator scoreCalculator) {
        this.scoreCalculator = scoreCalculator;
    }

    public ScoreCalculator getScoreCalculator() {
        return scoreCalculator;
    }

    /**
     * Save report to external storage
     *
     * @throws IOException IO exception occurred when write the report
     */
    public abstract void save() throws IOException;
}
