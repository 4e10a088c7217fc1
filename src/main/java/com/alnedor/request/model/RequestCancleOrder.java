/*
 * Request payload with a free-text Remark and a Data string. Both stay null until set.
 */
package com.alnedor.request.model;

public class RequestCancleOrder {
    private String Remark;
    private String Data;

    public String getData() {
        return Data;
    }

    public String getRemark() {
        return Remark;
    }

    public void setData(String data) {
        Data = data;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }
}
