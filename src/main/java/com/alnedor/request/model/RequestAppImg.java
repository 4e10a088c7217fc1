/*
 * Request payload naming a city and an integer FromType. Unlike in RequestBasicInfo, FromType here
 * has no default and stays 0 until set.
 */
package com.alnedor.request.model;

public class RequestAppImg {
    private String CityName;
    private int FromType;

    public String getCityName() {
        return CityName;
    }

    public int getFromType() {
        return FromType;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public void setFromType(int fromType) {
        FromType = fromType;
    }
}
