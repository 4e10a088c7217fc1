/*
 * Extends RequestBaseTypeModel with one city name string, which is null until set.
 */
package com.alnedor.request.model;

public class RequestIndexConfig extends RequestBaseTypeModel {
  /*
   * CityName string 城市名
   */
  private String CityName;

public String getCityName() {
	return CityName;
}

public void setCityName(String cityName) {
	CityName = cityName;
}


}
