// Stand-in for the Baidu location SDK's LocationClient: a fake device fix from System property "baidu.location".
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.*;

/**
 * Fixes come from the System property baidu.location or a fixed default, not from device
 * positioning as in the Baidu SDK.
 */
public class LocationClient {
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<BDLocationListener> listeners = new ArrayList<>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;
	private final Runnable tick = new Runnable() {
		public void run() {
			String[] p = System.getProperty("baidu.location", "34.268402,108.932818").split(",");
			BDLocation l = new BDLocation(Double.parseDouble(p[0].trim()), Double.parseDouble(p[1].trim()), 10f);
			for (BDLocationListener x : new ArrayList<>(listeners)) x.onReceiveLocation(l);
			if (started && option.scanSpan > 0) handler.postDelayed(this, option.scanSpan);
		}
	};
	public LocationClient(Context context) {}
	public void registerLocationListener(BDLocationListener l) { listeners.add(l); }
	public void setLocOption(LocationClientOption o) { option = o; }
	public void start() { if (!started) { started = true; handler.post(tick); } }
	public void stop() { started = false; handler.removeCallbacks(tick); }
}
