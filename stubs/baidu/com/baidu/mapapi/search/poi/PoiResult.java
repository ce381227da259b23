// Stand-in for the Baidu search SDK's PoiResult.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.*;
import java.util.*;

public class PoiResult extends SearchResult {
	List<PoiInfo> pois = new ArrayList<>();
	final List<CityInfo> cities = new ArrayList<>();
	public List<PoiInfo> getAllPoi() { return pois; }
	public List<CityInfo> getSuggestCityList() { return cities; }
}
