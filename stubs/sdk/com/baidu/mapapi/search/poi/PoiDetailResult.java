/*
 * Stand-in for the Baidu search SDK's POI detail result. The stand-in search runs no detail
 * searches, so none is ever delivered; the type exists for the listener's signature.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
}
