/*
 * Scores one test case by comparing its output file with the standard answer under the configured
 * result folder, then turning the same and differing counts into a weighted score. stdResultPath
 * must be set before calcScore is called, as it prefixes the answer path.
 */
package com.midavel.autoinvoker.report;

import com.midavel.autoinvoker.comparator.CompareResult;
import com.midavel.autoinvoker.comparator.FileComparator;
import com.midavel.autoinvoker.exceptions.SourceFileNotFoundException;
import com.midavel.autoinvoker.exceptions.TargetFileNotFoundException;
import com.midavel.autoinvoker.report.calc.ScoreCalcCore;
import com.midavel.autoinvoker.testcase.TestCase;
import com.midavel.autoinvoker.util.Logger;

import java.io.File;

public class ScoreCalculator {

    private String stdResultPath;
    private FileComparator fileComparator = new FileComparator();

    /**
     * 计算分数
     * @param testCase
     * @param calcTime
     * @return 测试条例得分
     */
    public ScoreResult calcScore(TestCase testCase, long calcTime) {

        String target = testCase.getTargetFileName();
        ScoreResult scoreResult = new ScoreResult();

        // The output is read from the name as given, relative to the working directory, and the
        // answer from stdResultPath/std_res/name; with stdResultPath "/data", case "t1" and suffix
        // ".out", that is "t1.out" against "/data/std_res/t1.out" on a Unix system.
        try {
            // 读取文件并比较
            CompareResult result = fileComparator.compare(target, stdResultPath + File.separator + "std_res" + File.separator + target);
            // 获取得分
            float score = calcScore(result.getSame(), result.getDiff(), testCase.getTimeLimit(), calcTime);

            // The raw score from ScoreCalcCore is multiplied by the case weight, so a raw 0.8 with
            // weight 2 gives 1.6.
            scoreResult.setScore(score * testCase.getWeight());
            scoreResult.setFailed(result.getDiff());
            scoreResult.setPass(result.getSame());

        } catch (TargetFileNotFoundException e) {
            // A missing file counts as one failed line with no points.
            scoreResult.setFailed(1);
            Logger.log(e, "Target File Not Found :" + testCase.getName());
        } catch (SourceFileNotFoundException e) {
            scoreResult.setFailed(1);
            Logger.log(e,"Source File Not Found :" + testCase.getName());
        }

        return scoreResult;
    }

    /**
     * 根据结果和时间计算分数
     * @param pass
     * @param failed
     * @param timeLimit
     * @param timeSpan
     * @return
     */
    private float calcScore(int pass, int failed, long timeLimit, long timeSpan) {
        ScoreCalcCore scoreCalcCore = new ScoreCalcCore();
        return scoreCalcCore.calcScore(pass, failed, timeLimit, timeSpan);
    }


    public String getStdResultPath() {
        return stdResultPath;
    }

    public void setStdResultPath(String stdResultPath) {
        this.stdResultPath = stdResultPath;
    }
}
