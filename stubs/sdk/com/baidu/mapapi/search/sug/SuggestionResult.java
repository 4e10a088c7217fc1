/*
 * Stand-in for the Baidu search SDK's keyword suggestion result. Nothing in the app starts a
 * suggestion search, so none is ever delivered; the type exists for the listener's signature.
 */
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.search.core.SearchResult;

public class SuggestionResult extends SearchResult {
}
