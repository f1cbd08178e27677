/*
 * Stand-in for the AMap location SDK's client (com.amap.api.location.AMapLocationClient), which no
 * registry serves. It works on the platform: the newest last known location of the enabled
 * providers, turned into province and city by the Geocoder. Without location permission, or with
 * no last known location, the listener gets an AMapLocation carrying an error code.
 */
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;

public class AMapLocationClient {
    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private volatile boolean started;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void unRegisterLocationListener(AMapLocationListener listener) {
        if (this.listener == listener) {
            this.listener = null;
        }
    }

    public boolean isStarted() {
        return started;
    }

    /** Looks the location up once; the answer comes on the main thread. */
    public void startLocation() {
        // Each call makes a single lookup from the newest cached fix and never tracks new
        // positions. The SDK, by default, keeps locating at its option's interval until
        // stopLocation.
        started = true;
        Location last = lastKnownLocation();
        if (last == null) {
            boolean permitted = hasPermission();
            deliver(error(permitted ? AMapLocation.ERROR_CODE_FAILURE_LOCATION : AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION,
                    permitted ? "no last known location" : "no location permission"));
            return;
        }
        new Thread(() -> deliver(geocode(last)), "AMapLocationClient").start();
    }

    public void stopLocation() {
        started = false;
    }

    public void onDestroy() {
        started = false;
        listener = null;
    }

    private boolean hasPermission() {
        return context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private Location lastKnownLocation() {
        if (!hasPermission()) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            } catch (SecurityException e) {
                // The provider needs a permission not granted; try the others.
            }
        }
        return best;
    }

    private AMapLocation geocode(Location last) {
        AMapLocation location = new AMapLocation(last);
        try {
            // Province, city and district come from the platform Geocoder, not from the SDK's own
            // service. Any exception here, not only a network failure, is reported as
            // ERROR_CODE_FAILURE_CONNECTION.
            List<Address> addresses = new Geocoder(context, Locale.CHINA).getFromLocation(last.getLatitude(), last.getLongitude(), 1);
            if (addresses == null || addresses.isEmpty()) {
                location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
                location.setErrorInfo("no address for the location");
                return location;
            }
            Address address = addresses.get(0);
            String province = address.getAdminArea() == null ? "" : address.getAdminArea();
            String city = address.getLocality() != null ? address.getLocality()
                    : address.getSubAdminArea() != null ? address.getSubAdminArea() : province;
            location.setProvince(province);
            location.setCity(city);
            location.setDistrict(address.getSubLocality() == null ? "" : address.getSubLocality());
            location.setAddress(address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : province + city);
        } catch (Exception e) {
            location.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_CONNECTION);
            location.setErrorInfo(String.valueOf(e.getMessage()));
        }
        return location;
    }

    private AMapLocation error(int code, String info) {
        AMapLocation location = new AMapLocation("");
        location.setErrorCode(code);
        location.setErrorInfo(info);
        return location;
    }

    private void deliver(AMapLocation location) {
        mainHandler.post(() -> {
            AMapLocationListener current = listener;
            if (started && current != null) {
                current.onLocationChanged(location);
            }
        });
    }
}
