// Stand-in for the Baidu search SDK's PoiSearch: searches the bundled poi.txt (tag|name|address|phone|city|lat|lng).
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.*;
import com.baidu.mapapi.search.core.SearchResult.ERRORNO;
import java.io.*;
import java.util.*;

/**
 * Searches a bundled poi.txt and posts the result to the main looper, instead of querying Baidu's
 * online service.
 */
public class PoiSearch {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnGetPoiSearchResultListener listener;
	private PoiSearch() {}
	public static PoiSearch newInstance() { return new PoiSearch(); }
	public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener l) { listener = l; }
	public void destroy() { listener = null; }
	public boolean searchNearby(PoiNearbySearchOption o) {
		PoiResult r = find(o);
		handler.post(() -> { if (listener != null) listener.onGetPoiResult(r); });
		return true;
	}
	static PoiResult find(PoiNearbySearchOption o) {
		List<PoiInfo> near = new ArrayList<>();
		Map<String, Integer> far = new LinkedHashMap<>();
		String k = o.keyword;
		if (k != null && !k.isEmpty()) try (BufferedReader in = new BufferedReader(new InputStreamReader(PoiSearch.class.getResourceAsStream("poi.txt"), "UTF-8"))) {
			for (String line; (line = in.readLine()) != null; ) {
				String[] f = line.split("\\|");
				if (f.length < 7 || !(f[0].contains(k) || f[1].contains(k))) continue;
				PoiInfo p = new PoiInfo();
				p.name = f[1]; p.address = f[2]; p.phoneNum = f[3]; p.city = f[4];
				p.location = new LatLng(Double.parseDouble(f[5]), Double.parseDouble(f[6]));
				if (o.location != null && dist(o.location, p.location) <= o.radius) near.add(p);
				else far.merge(p.city, 1, Integer::sum);
			}
		} catch (IOException e) { throw new UncheckedIOException(e); }
		PoiResult r = new PoiResult();
		// Page size is fixed at ten here; the Baidu option has a pageCapacity setting this stub
		// lacks.
		int from = o.pageNum * 10;
		r.error = ERRORNO.RESULT_NOT_FOUND;
		if (!near.isEmpty()) {
			if (from >= 0 && from < near.size()) {
				r.error = ERRORNO.NO_ERROR;
				r.pois = near.subList(from, Math.min(from + 10, near.size()));
			}
		} else if (!far.isEmpty()) {
			r.error = ERRORNO.AMBIGUOUS_KEYWORD;
			far.forEach((city, n) -> { CityInfo c = new CityInfo(); c.city = city; c.num = n; r.getSuggestCityList().add(c); });
		}
		return r;
	}
	static double dist(LatLng a, LatLng b) {
		double p1 = Math.toRadians(a.latitude), p2 = Math.toRadians(b.latitude);
		double sp = Math.sin((p2 - p1) / 2), sl = Math.sin(Math.toRadians(b.longitude - a.longitude) / 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(sp * sp + Math.cos(p1) * Math.cos(p2) * sl * sl));
	}
}
