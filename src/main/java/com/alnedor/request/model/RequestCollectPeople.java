/*
 * Request carrying a single CId string plus the FromeType and version fields it inherits.
 */
package com.alnedor.request.model;

public class RequestCollectPeople extends RequestBaseTypeModel {
    private String CId;

    public String getCId() {
        return CId;
    }

    public void setCId(String CId) {
        this.CId = CId;
    }
}
