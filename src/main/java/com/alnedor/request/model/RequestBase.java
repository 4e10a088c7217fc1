/*
 * Holds a request model and a full URL, and builds the JSON body. It serializes the model and then
 * adds CityName, the app's VersionNumber and FromType 2 to the nested D object.
 */
package com.alnedor.request.model;

import com.google.gson.Gson;
import com.alnedor.application.AlnedorApplication;
import com.alnedor.util.DeviceUtils;
import com.alnedor.util.AppConfig;
import com.alnedor.util.AppPreferences;

import org.json.JSONObject;

public class RequestBase  implements RequestParamerBase {

    private String requestUrl;
    private Object requestModel;

    @Override
    public String getRequestUrl() {
        return requestUrl;
    }

    @Override
    public String getParameter() {
        String stUrl = new Gson().toJson(getRequestModel());
        try {
            JSONObject json = new JSONObject(stUrl);
            // Throws when the model has no object under D. In that case the catch sends the plain
            // serialization without the added keys.
            JSONObject json_=  json.getJSONObject("D");
            json_.put("CityName", AppPreferences.getString2(AppPreferences.cityName, ""));
            int currentVersion = DeviceUtils.getAppVersionCode(AlnedorApplication.getInstance());
            json_.put("VersionNumber", currentVersion);
            json_.put("FromType", 2);
            return json.toString();
        }catch (Exception e){
            return stUrl;
        }
    }

        public Object getRequestModel() {
        return requestModel;
    }

    public void setRequestModel(Object requestModel) {
        this.requestModel = requestModel;
    }

    public void setRequestUrl(String url) {
        // The given path is appended to the configured server URL, so pass only the relative part.
        this.requestUrl = AppConfig.serverUrl + url;
    }

}
