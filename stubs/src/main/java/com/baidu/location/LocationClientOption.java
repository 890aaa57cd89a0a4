// Stand-in for the Baidu location SDK: the request options (kept, the stand-in does not vary by them).
package com.baidu.location;

public class LocationClientOption {

	public enum LocationMode {
		Hight_Accuracy, Battery_Saving, Device_Sensors
	}

	LocationMode mode;
	boolean openGps, isNeedAddress;
	String coorType;
	int scanSpan;

	public void setLocationMode(LocationMode mode) {
		this.mode = mode;
	}

	public void setOpenGps(boolean openGps) {
		this.openGps = openGps;
	}

	public void setCoorType(String coorType) {
		this.coorType = coorType;
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	public void setIsNeedAddress(boolean isNeedAddress) {
		this.isNeedAddress = isNeedAddress;
	}
}
