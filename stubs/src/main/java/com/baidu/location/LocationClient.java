// Stand-in for the Baidu location SDK: start() hands one fix from the device's last known location to the listeners.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationClient {

	/** Gives the addresses; made on first use, a test may put its answers on it. */
	public static Geocoder geocoder;

	private final Context context;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private boolean started;

	public LocationClient(Context context) {
		this.context = context;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void setLocOption(LocationClientOption option) {
	}

	/** Delivers one fix on the main thread; with no known location, nothing. */
	public void start() {
		started = true;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				BDLocation fix = lastFix();
				if (!started || fix == null) {
					return;
				}
				for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) {
					l.onReceiveLocation(fix);
				}
			}
		});
	}

	public void stop() {
		started = false;
	}

	private BDLocation lastFix() {
		LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location loc = null;
		try {
			loc = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			if (loc == null) {
				loc = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
			}
		} catch (SecurityException e) {
			// no location permission
		}
		if (loc == null) {
			return null;
		}
		BDLocation fix = new BDLocation();
		fix.latitude = loc.getLatitude();
		fix.longitude = loc.getLongitude();
		try {
			if (geocoder == null) {
				geocoder = new Geocoder(context.getApplicationContext(), Locale.CHINA);
			}
			List<Address> found = geocoder.getFromLocation(fix.latitude, fix.longitude, 1);
			if (found != null && !found.isEmpty()) {
				Address a = found.get(0);
				fix.city = a.getLocality();
				fix.district = a.getSubLocality();
				fix.addrStr = a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : null;
			}
		} catch (Exception e) {
			// no geocoder answer: coordinates only
		}
		return fix;
	}
}
