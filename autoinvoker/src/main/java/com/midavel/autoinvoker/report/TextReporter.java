package com.midavel.autoinvoker.report;

import com.midavel.autoinvoker.testcase.TestCase;

import java.io.IOException;

/**
 * Both methods do nothing, so selecting this reporter writes no report at all.
 */
public class TextReporter extends ReportGenerator {



    /**
     * Ignores every argument, including a null type.
     */
    @Override
    public void report(TestCase testCase, long timeSpan, ReportInfo.ReportInfoType reportInfoType) {

    }

    /**
     * Save report to external storage
     *
     * @throws IOException IO exception occurred when write the report
     */
    @Override
    public void save() throws IOException {

    }
}
