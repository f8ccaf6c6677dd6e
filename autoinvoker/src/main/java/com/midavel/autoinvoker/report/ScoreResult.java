package com.midavel.autoinvoker.report;

/**
 * Starts at zero; a case whose output or answer file is missing gets failed 1.
 */
public class ScoreResult {

    private float score = 0;
    private int pass = 0;
    private int failed = 0;

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public int getPass() {
        return pass;
    }

    public void setPass(int pass) {
        this.pass = pass;
    }

    public int getFailed() {
        return failed;
    }

    public void setFailed(int failed) {
        this.failed = failed;
    }

    /**
     * 检测是否通过
     * @return
     */
    public boolean isPass() {
        // True also when nothing was compared, since only the failed count is checked.
        return failed == 0;
    }
}
