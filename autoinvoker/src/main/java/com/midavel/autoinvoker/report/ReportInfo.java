/*
 * Gives each abnormal-run outcome a fixed English reason sentence; the map is filled once when the
 * class loads and is only read afterwards.
 */
package com.midavel.autoinvoker.report;

import java.util.HashMap;

public class ReportInfo {

    public static enum ReportInfoType {
        TIME_OUT,
        INTERRUPTED,
        RUNTIME_ERROR
    }

    private static final HashMap<ReportInfoType, String> REPORT_MAP = new HashMap<ReportInfoType, String>();
    static {
        REPORT_MAP.put(ReportInfoType.TIME_OUT, "Calculation time out, stop procedure.");
        REPORT_MAP.put(ReportInfoType.INTERRUPTED, "Calculating result but be interrupted.");
        REPORT_MAP.put(ReportInfoType.RUNTIME_ERROR, "Calculating result but throws un handled exception.");
    }

    /**
     * A null type has no entry, so the lookup returns null.
     */
    public static String getReportInformation(ReportInfoType reportInfoType) {
        return REPORT_MAP.get(reportInfoType);
    }
}
