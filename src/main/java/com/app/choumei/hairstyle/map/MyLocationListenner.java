/*
 * Receives location fixes from the location SDK. It copies the city, district, address and
 * coordinates into the shared fields of LocalBusiness, then forwards the fix to an optional
 * listener. The values are stored before the callback, so the listener can already read them from
 * LocalBusiness.
 */
package com.app.choumei.hairstyle.map;

import com.app.choumei.hairstyle.business.LocalBusiness;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * 定位监听: 把定位结果存进 LocalBusiness, 再通知调用者
 */
public class MyLocationListenner implements BDLocationListener {

	public interface addAddressResultListener {
		void getAddress(BDLocation location);
	}

	private addAddressResultListener listener;

	public MyLocationListenner(addAddressResultListener listener) {
		this.listener = listener;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		// A null fix is ignored: neither LocalBusiness nor the listener is touched.
		if (location == null) {
			return;
		}
		LocalBusiness.city = location.getCity();
		LocalBusiness.region = location.getDistrict();
		LocalBusiness.MyLocation = location.getAddrStr();
		LocalBusiness.getInstance().latitude = location.getLatitude();
		LocalBusiness.getInstance().longitude = location.getLongitude();
		if (listener != null) {
			listener.getAddress(location);
		}
	}
}
