/*
 * Request payload carrying a single integer Version, which defaults to 0.
 */
package com.alnedor.request.model;

public class RequesCheckUp {

    private  int Version;

    public int getVersion() {
        return Version;
    }

    public void setVersion(int version) {
        Version = version;
    }
}
