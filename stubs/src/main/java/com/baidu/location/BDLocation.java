// Stand-in for the Baidu location SDK: one location fix.
package com.baidu.location;

public class BDLocation {

	double latitude, longitude;
	String city, district, addrStr;

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	/** null when the address is unknown */
	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}

	public String getAddrStr() {
		return addrStr;
	}
}
