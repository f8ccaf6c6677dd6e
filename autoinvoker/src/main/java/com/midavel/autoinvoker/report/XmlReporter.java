/*
 * Builds one XML report in memory: the constructor creates the report root with the student id and
 * an empty detail element, each report call appends a test-case element and adds to running
 * totals, and save appends a summary and writes the file. setScoreCalculator must be called before
 * any case that did not time out is reported, because only timed-out cases skip scoring. save is
 * meant to be called once at the end, since each call appends another summary element.
 */
package com.midavel.autoinvoker.report;

import com.midavel.autoinvoker.testcase.TestCase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.dom4j.Document;
import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.dom4j.io.OutputFormat;
import org.dom4j.io.XMLWriter;

/**
 * 以XML文件形式生成测试报告
 */
public class XmlReporter extends ReportGenerator {

    private Document document;
    private File file;

    //xml节点
    private Element root;
    private Element detailElem;

    //文件后缀
    private static final String EXTENSION = ".report.xml";
    /**
     * Totals across all report calls, written only by generateSummary; pass and failed add up each
     * scored case's counts, while timeout counts timed-out cases.
     */
    private float score = 0;
    private int pass = 0;
    private int failed = 0;
    private int timeout = 0;

    public XmlReporter(String reportID) {
        document = DocumentHelper.createDocument();
        // The file lands relative to the working directory, e.g. reportID "s01" gives
        // "s01.report.xml".
        file = new File(reportID + EXTENSION);
        //创建根节点
        root = document.addElement("report");
        //创建个人信息节点
        Element personalElem = root.addElement("personal");
        Element idElem = personalElem.addElement("id");
        idElem.setText(reportID);
        //创建测试详情节点
        detailElem = root.addElement("detail");
    }

    /**
     * 写入测试报告
     * @param testCase
     * @param timeSpan
     * @param reportInfoType
     */
    @Override
    public void report(TestCase testCase, long timeSpan, ReportInfo.ReportInfoType reportInfoType) {

        Element testCaseElem = detailElem.addElement("test-case");
        testCaseElem.addAttribute("name", testCase.getName());

        Element commandElem = testCaseElem.addElement("command");
        commandElem.setText(testCase.getCommand());

        Element timeElem = testCaseElem.addElement("time");
        timeElem.setText(String.valueOf(timeSpan));

        Element statusElem = testCaseElem.addElement("status");
        Element scoreElem = testCaseElem.addElement("score");

        //主程序执行超时
        if (reportInfoType == ReportInfo.ReportInfoType.TIME_OUT) {
            // A timed-out case gets no pass or failed element and a score of 0, and is never
            // compared with the answer file.
            timeout ++;
            statusElem.setText(reportInfoType.toString());
            scoreElem.setText("0");

        } else {
            // INTERRUPTED and RUNTIME_ERROR cases still go through scoring against whatever output
            // file exists; only the status text differs.
            ScoreResult result = scoreCalculator.calcScore(testCase, timeSpan);

            score += result.getScore();
            pass += result.getPass();
            failed += result.getFailed();

            Element passElem = testCaseElem.addElement("pass");
            passElem.setText(String.valueOf(result.getPass()));

            Element failedElem = testCaseElem.addElement("failed");
            failedElem.setText(String.valueOf(result.getFailed()));

            //主程序无异常情况
            if (reportInfoType == null) {
                statusElem.setText(result.isPass() ? "OK" : "Failed");
            } else {
                // Abnormal runs show the enum name as status plus a reason element holding the
                // sentence from ReportInfo.
                statusElem.setText(reportInfoType.toString());

                Element reasonElem = testCaseElem.addElement("reason");
                reasonElem.setText(ReportInfo.getReportInformation(reportInfoType));
            }
            scoreElem.setText(String.valueOf(result.getScore()));
        }
    }

    /**
     * 生成统计信息
     */
    private void generateSummary() {

        Element summaryElem = root.addElement("summary");

        Element totalElem = summaryElem.addElement("total");
        // Total is the sum of the three counters, e.g. pass 7, failed 2 and timeout 1 give 10.
        totalElem.setText(String.valueOf(pass+failed+timeout));

        Element passElem = summaryElem.addElement("pass");
        passElem.setText(String.valueOf(pass));

        Element failedElem = summaryElem.addElement("failed");
        failedElem.setText(String.valueOf(failed));

        Element timeoutElem = summaryElem.addElement("timeout");
        timeoutElem.setText(String.valueOf(timeout));

        Element scoreElem = summaryElem.addElement("score");
        scoreElem.setText(String.valueOf(score));

    }

    /**
     * Save report to external storage
     *
     * @throws IOException IO exception occurred when write the report
     */
    @Override
    public void save() throws IOException {

        generateSummary();

        OutputFormat format = OutputFormat.createPrettyPrint();
        format.setEncoding("utf8");
        // 以format中声明的编码写出
        XMLWriter writer = new XMLWriter(new FileOutputStream(file), format);
        writer.write(document);
        writer.close();
    }
}
