/*
 * Holds one case's settings as read by the loader, and derives the name of its output file from
 * the case name plus a suffix shared by every case.
 */
package com.midavel.autoinvoker.testcase;

/**
 * Content of one test case
 *
 */
public class TestCase {

    private String name;
    private String description;
    private String command;
    private int timeLimit;
    private float weight;

    /**
     * Static, so setSuffix changes the target name of every case, including ones already built;
     * the loader sets it before creating cases.
     */
    private static String suffix = ".out";

    public String getName() {
        return name;
    }

    /**
     * 测试样例的标准答案文件名
     * @return
     */
    public String getTargetFileName() {
        return name + suffix;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCommand() {
        return command;
    }

    public String[] getCommandArray() {
        // Splits on each single whitespace character, so two spaces in a row yield an empty
        // element.
        return command.split("\\s");
    }


    public void setCommand(String command) {
        this.command = command;
    }

    public int getTimeLimit() {
        return timeLimit;
    }

    public void setTimeLimit(int timeLimit) {
        this.timeLimit = timeLimit;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        // Zero weight is treated as 1, so "0" or an absent weight counts the case once.
        this.weight = (weight == 0 ? 1 : weight);
    }

    public void setWeight(String weight) {
        if (weight == null) {
            this.weight = 1;
        } else {
            // A non-numeric string throws NumberFormatException here; the loader stops on it.
            setWeight(Float.valueOf(weight));
        }
    }

    public static void setSuffix(String suffix) {
        TestCase.suffix = suffix;
    }

}
