/*
 * Mutable location record with public latitude, longitude, city name and address. The empty
 * constructor leaves the coordinates at 0.0 and the strings null.
 */
package com.alnedor.model;

public class LocationModel {

    public double lat;
    public double lng;
    public String cityName;
    public String address;

    public LocationModel(double lat, double lng, String cityName, String address) {
        this.lat = lat;
        this.lng = lng;
        this.cityName = cityName;
        this.address = address;
    }

    public LocationModel() {

    }
}
