// Stand-in for the Baidu location SDK's LocationClientOption: only the scan span matters.
package com.baidu.location;

public class LocationClientOption {
	int scanSpan;
	public void setOpenGps(boolean open) {}
	public void setCoorType(String type) {}
	public void setScanSpan(int ms) { scanSpan = ms; }
}
