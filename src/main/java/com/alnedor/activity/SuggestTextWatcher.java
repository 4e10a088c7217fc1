/*
 * Runs a city-scoped POI search on SuggestSearchActivity's poiSearch whenever the address text has
 * changed. The search uses the city name saved in AppPreferences, and its results are handled
 * outside this watcher.
 */
package com.alnedor.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.alnedor.util.AppPreferences;

class SuggestTextWatcher implements TextWatcher {

    final SuggestSearchActivity activity;

    SuggestTextWatcher(SuggestSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            String city = AppPreferences.getString2(AppPreferences.cityName,
                    "");
            // Blank or whitespace-only input sends no search. Otherwise the trimmed text is the
            // keyword, and each request asks for 20 results per page.
            if (s.toString().trim().length() > 0) {
                // POI检索
                activity.poiSearch.searchInCity((new PoiCitySearchOption())
                        .city(city).keyword(s.toString().trim())
                        .pageCapacity(20));
            }
        } catch (Throwable e) {
            // Any Throwable from reading preferences or searching is printed and swallowed, so the
            // text callback does not end with an exception.
            e.printStackTrace();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

}
