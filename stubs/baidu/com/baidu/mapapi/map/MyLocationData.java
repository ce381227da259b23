// Stand-in for the Baidu map SDK's MyLocationData.
package com.baidu.mapapi.map;

/**
 * Holds no direction or speed, unlike the Baidu class.
 */
public class MyLocationData {
	public final double latitude, longitude;
	public final float accuracy;
	MyLocationData(double lat, double lng, float acc) { latitude = lat; longitude = lng; accuracy = acc; }
	public static class Builder {
		private double lat, lng;
		private float acc;
		public Builder accuracy(float a) { acc = a; return this; }
		public Builder latitude(double l) { lat = l; return this; }
		public Builder longitude(double l) { lng = l; return this; }
		public MyLocationData build() { return new MyLocationData(lat, lng, acc); }
	}
}
