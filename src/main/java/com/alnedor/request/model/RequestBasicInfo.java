/*
 * Bundles device and location details as strings for one request, such as city name, Level,
 * Screen, Hstype, Network, Phone, Lat and Lng, plus a FromType of 2.
 */
package com.alnedor.request.model;

public class RequestBasicInfo {
    private String CityName;
    /**
     * Every string field except CityName starts as an empty string, so unset values go out as ""
     * rather than null. CityName stays null until set.
     */
    private String Level="";
    private String Screen="";
    private String Hstype="";
    private String Network="";
    private String Phone="";
    /**
     * The public fields carry initializers. FromType 2 matches the value that RequestBase and
     * RequestBaseTypeModel send.
     */
    public int FromType=2;
    public String Lat="";
    public String Lng="";
    public String ServiceProvider="";

    public String getCityName() {
        return CityName;
    }

    public int getFromType() {
        return FromType;
    }

    public String getHstype() {
        return Hstype;
    }

    public String getLat() {
        return Lat;
    }

    public String getLevel() {
        return Level;
    }

    public String getLng() {
        return Lng;
    }

    public String getNetwork() {
        return Network;
    }

    public String getPhone() {
        return Phone;
    }

    public String getScreen() {
        return Screen;
    }

    public String getServiceProvider() {
        return ServiceProvider;
    }

    public void setCityName(String cityName) {
        CityName = cityName;
    }

    public void setFromType(int fromType) {
        FromType = fromType;
    }

    public void setHstype(String hstype) {
        Hstype = hstype;
    }

    public void setLat(String lat) {
        Lat = lat;
    }

    public void setLevel(String level) {
        Level = level;
    }

    public void setLng(String lng) {
        Lng = lng;
    }

    public void setNetwork(String network) {
        Network = network;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public void setScreen(String screen) {
        Screen = screen;
    }

    public void setServiceProvider(String serviceProvider) {
        ServiceProvider = serviceProvider;
    }
}
