package com.midavel.autoinvoker.report;

/**
 * Defaults of zero are what callers get when scoring fails before any setter runs.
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
