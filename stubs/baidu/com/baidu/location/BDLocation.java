// Stand-in for the Baidu location SDK's BDLocation: a plain position fix.
package com.baidu.location;

public class BDLocation {
	private final double lat, lng;
	private final float radius;
	public BDLocation(double lat, double lng, float radius) { this.lat = lat; this.lng = lng; this.radius = radius; }
	public float getRadius() { return radius; }
	public double getLatitude() { return lat; }
	public double getLongitude() { return lng; }
}
