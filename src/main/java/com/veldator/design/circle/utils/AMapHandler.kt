/*
 * Fetches single location fixes through the AMap location client and checks or requests location
 * permission through PermissionUtils. The class has one lazily created instance and holds at most
 * one client at a time. Each requestLocation call first destroys the previous client, then builds
 * a new one on the application context. Its listener stops the client at the first report, so the
 * callback runs once per request.
 */
package com.veldator.design.circle.utils

import android.Manifest
import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.blankj.utilcode.util.PermissionUtils
import com.blankj.utilcode.util.Utils

/**
 * One location fix at a time through the AMap location SDK. requestLocation answers once with
 * the fix (check its errorCode: 0 is success); release stops a request under way.
 */
class AMapHandler private constructor() {

    private var client: AMapLocationClient? = null

    fun requestLocation(callback: (AMapLocation?) -> Unit) {
        // Any earlier client is destroyed first, so a second request replaces the first instead of
        // running beside it.
        release()
        val locationClient = AMapLocationClient(Utils.getApp())
        locationClient.setLocationListener { location ->
            locationClient.stopLocation()
            callback(location)
        }
        client = locationClient
        locationClient.startLocation()
    }

    fun release() {
        client?.onDestroy()
        // Because the field is cleared, a second release call does nothing.
        client = null
    }

    companion object {
        private val handler by lazy { AMapHandler() }

        @JvmStatic
        fun getInstance(): AMapHandler = handler

        @JvmStatic
        fun hasLocationPermission(): Boolean =
            PermissionUtils.isGranted(Manifest.permission.ACCESS_FINE_LOCATION) ||
                PermissionUtils.isGranted(Manifest.permission.ACCESS_COARSE_LOCATION)

        /** Asks for location access from the top activity; the callback gets whether it was granted. */
        @JvmStatic
        fun requestLocationPermission(callback: (Boolean) -> Unit) {
            PermissionUtils.permission(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .callback(object : PermissionUtils.SimpleCallback {
                    override fun onGranted() {
                        callback(true)
                    }

                    override fun onDenied() {
                        callback(false)
                    }
                }).request()
        }
    }
}
