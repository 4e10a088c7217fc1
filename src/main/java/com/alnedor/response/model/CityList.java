/*
 * Response holder that adds three lists of CityDataModel entries to the failure flag and message
 * it inherits from ResponseBase.
 */
package com.alnedor.response.model;

import java.util.List;

public class CityList extends ResponseBase {

    /**
     * All three lists share one element type. Each setter stores the caller's list reference as
     * given, so null stays null and later changes the caller makes to that list show through the
     * getter.
     */
    private List<CityDataModel> CityList;
    private List<CityDataModel> DistrictList;
    private List<CityDataModel> ProvinceList;

    public List<CityDataModel> getCityList() {
        return CityList;
    }

    public List<CityDataModel> getDistrictList() {
        return DistrictList;
    }

    public List<CityDataModel> getProvinceList() {
        return ProvinceList;
    }

    public void setCityList(List<CityDataModel> cityList) {
        this.CityList = cityList;
    }

    public void setDistrictList(List<CityDataModel> districtList) {
        this.DistrictList = districtList;
    }

    public void setProvinceList(List<CityDataModel> provinceList) {
        this.ProvinceList = provinceList;
    }

}
