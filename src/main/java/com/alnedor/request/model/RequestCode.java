/*
 * Request payload made of a Data string and an integer ReportType.
 */
package com.alnedor.request.model;

public class RequestCode {
    private String Data;
    private int ReportType;

    public RequestCode() {
    }

    /**
     * Sets both fields at once. The no-argument constructor leaves Data null and ReportType 0.
     */
    public RequestCode(String data,int type){
        Data = data;
        ReportType = type;
    }

    public String getData() {
        return Data;
    }

    public int getReportType() {
        return ReportType;
    }

    public void setData(String data) {
        Data = data;
    }

    public void setReportType(int reportType) {
        ReportType = reportType;
    }
}
