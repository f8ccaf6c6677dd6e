/*
 * Reads the test-case XML from the configured file under a base directory and turns it into
 * TestCase objects in document order. The file's first child element is taken as the settings
 * holding the output extension and the second as the list of cases, by position rather than by
 * name. A parse or number error is logged and ends the process with exit status -2, so callers
 * never get a partial list.
 */
package com.midavel.autoinvoker.testcase;

import com.midavel.autoinvoker.config.Configuration;
import com.midavel.autoinvoker.util.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

public class TestCaseLoader {

    /**
     * 路径预处理
     * @param testCasePath
     * @return
     */
    private static String procPath(String testCasePath) {
        // 如果路径已经以File.separator结尾
        if (testCasePath.endsWith(File.separator)) {
            // Only File.separator is recognised, so on Windows a path ending in "/" still gets "\"
            // appended.
            testCasePath += Configuration.TEST_CASE_PATH;
        } else {
            // Both branches put exactly one separator between base and file name, so "/base" and
            // "/base/" give the same path.
            testCasePath = testCasePath + File.separator + Configuration.TEST_CASE_PATH;
        }

        return testCasePath;
    }

    /**
     *
     * 加载配置XML文件
     * @param path
     * @return
     */
    public static List<TestCase> loadTestCases(String path) {

        List<TestCase> ret = new ArrayList<>();
        // 加载配置文件
        SAXReader reader = new SAXReader();

        try {
            // 禁止加载外部实体
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            Document document = reader.read(new File(procPath(path)));
            // 获取根节点
            Element root = document.getRootElement();
            // 获取module List
            List<Element> moduleList = root.elements();
            // 读取配置
            Element config = moduleList.get(0);
            // 现读取output-extension
            String extension = config.element("output").elementTextTrim("extension");
            // The extension becomes the static suffix used by every case's target file name.
            TestCase.setSuffix(extension);
            // 读取测试样例
            Element tests = moduleList.get(1);
            List<Element> testCaseList = tests.elements();
            // 读取每一个测试样例
            for (Element elemItem : testCaseList) {

                TestCase testCase = new TestCase();

                testCase.setName(elemItem.attributeValue("name"));
                // A missing weight attribute gives null, which setWeight turns into 1.
                testCase.setWeight(elemItem.attributeValue("weight"));

                testCase.setCommand(elemItem.elementTextTrim("command"));
                testCase.setDescription(elemItem.elementTextTrim("description"));
                // A missing or non-numeric time-limit throws here and ends the run below.
                testCase.setTimeLimit(Integer.valueOf(elemItem.elementTextTrim("time-limit")));

                ret.add(testCase);

            }

        } catch (DocumentException | SAXException | NumberFormatException e) {
            Logger.log(e, "Test Cases Not Loaded");
            // The process stops here with status -2 after the error is logged.
            System.exit(-2);
        }

        return ret;
    }
}
