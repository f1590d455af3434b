/*
 * Picks, among the last fixes cached by all location providers, the newest one whose reported
 * accuracy is strictly below the given limit, or null if none qualifies.
 */
package ru.fenrivex.physical.ui.utils;

import android.location.Location;
import android.location.LocationManager;

public class LocationUtils {

    public static Location lastKnownLocation(LocationManager locationManager, float accuracy) {
        Location currentLocation = null;
        long currentTime = 0L;

        for (String provider : locationManager.getAllProviders()) {
            Location location = locationManager.getLastKnownLocation(provider);

            if (location != null) {
                float providerAccuracy = location.getAccuracy();
                long updateTime = location.getTime();

                // Because currentTime starts at 0, fixes stamped 0 are never chosen, and on equal
                // times the provider seen first wins.
                if (updateTime > currentTime && providerAccuracy < accuracy) {
                    currentTime = updateTime;
                    currentLocation = location;
                }
            }
        }

        return currentLocation;
    }
}
