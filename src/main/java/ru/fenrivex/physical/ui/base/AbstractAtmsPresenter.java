/*
 * Loads ATM and branch terminals for an AbstractAtmsFragment. loadData either waits for one fine
 * location fix, falling back after a 20-second timer to the last known location, or goes straight
 * on without a location. dispatchLocation then uses the configured default region if there is no
 * location, and queries the nearest terminals or all of them. Each terminal is wrapped, given a
 * distance text, a numeric distance and a route when coordinates exist, and sorted. The result
 * goes to the fragment on the main thread. detach cancels the pending timer and the location
 * listener.
 */
package ru.fenrivex.physical.ui.base;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.Config;
import ru.fenrivex.physical.ui.common.atms.AtmModelView;
import ru.fenrivex.physical.ui.common.atms.IAtmModelView;
import ru.fenrivex.physical.ui.utils.LocationUtils;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.model.Terminal;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;

import spike.rx.Functions;

public abstract class AbstractAtmsPresenter<F extends AbstractAtmsFragment> extends Presenter<F> {

    /**
     * Passed as the count in each of the two nearest-terminal queries, one for ATMs and one for
     * branches.
     */
    private static final int MAX_COUNT = 50;
    private static final float BEST_ACCURACY_MAX = 500; //meters

    /**
     * Filled with the user's and the terminal's coordinates under Locale.ROOT, so the decimals
     * always use a dot.
     */
    private static final String URL_ROUTE_FORMAT =
            "http://maps.google.com/maps?saddr=%f,%f&daddr=%f,%f";
    private final IsFrontApi api;
    private final LocationManager locationManager;
    private final Config config;
    /**
     * Shared by the location listener and the timer: a fix cancels the timer, and the timer
     * removes the listener, so the first to arrive does the dispatch.
     */
    private Subscription timeout;
    private static final int TIMEOUT_SECONDS = 20;
    private LocationListener listener;

    public AbstractAtmsPresenter(IsFrontApi api, LocationManager locationManager,
                                 Config config) {
        this.api = api;
        this.locationManager = locationManager;
        this.config = config;
    }

    @Override public void detach() {
        super.detach();

        shutdownTimeout();
        removeLocationListener();
    }

    private void removeLocationListener() {
        if (null != listener) {
            locationManager.removeUpdates(listener);
            listener = null;
        }
    }

    public void loadData(boolean enableMyLocation) {
        if (enableMyLocation) {
            listener = new LocationListener() {
                @Override public void onLocationChanged(Location location) {
                    shutdownTimeout();
                    dispatchLocation(location);
                }

                @Override public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override public void onProviderEnabled(String provider) {
                }

                @Override public void onProviderDisabled(String provider) {
                }
            };

            Criteria criteria = new Criteria();
            criteria.setAccuracy(Criteria.ACCURACY_FINE);
            // A null looper makes the update arrive on the calling thread's looper.
            locationManager.requestSingleUpdate(criteria, listener, null);

            // The timer fires on the computation scheduler, so in this path dispatchLocation runs
            // off the main thread.
            timeout = Observable.timer(TIMEOUT_SECONDS, TimeUnit.SECONDS,
                    Schedulers.computation()).subscribe(tick -> {
                removeLocationListener();
                // If this yields null, dispatchLocation falls back to the configured region or to
                // all terminals.
                dispatchLocation(
                        LocationUtils.lastKnownLocation(locationManager, BEST_ACCURACY_MAX));
            });
        } else {
            dispatchLocation(null);
        }
    }

    private void dispatchLocation(Location location) {
        AbstractAtmsFragment fragment = getView();
        // A detached fragment means nobody is waiting for results, so nothing is requested.
        if (null == fragment) return;

        // Both default coordinates must be configured. Otherwise location stays null and the query
        // for all terminals is used without distances.
        if (null == location && null != config.getDefaultRegionLatitude()
                && null != config.getDefaultRegionLongitude()) {
            location = new Location("config");
            location.setLatitude(config.getDefaultRegionLatitude());
            location.setLongitude(config.getDefaultRegionLongitude());
        }

        final Location myLocation = location;

        boolean servicesAvailable = isServicesAvailable(fragment.getContext());

        Observable<List<AtmModelView>> call;

        if (null != location) {
            // %f gives six decimals, e.g. 55.75 and 37.62 become "55.750000,37.620000".
            final String coords = String.format(Locale.ROOT, "%f,%f", location.getLatitude(),
                    location.getLongitude());
            call = prepareTerminals(
                    Observable.merge(api.nearestTerminals(coords, "atm", null,
                            MAX_COUNT, 1), api.nearestTerminals(coords, "branch", null,
                            MAX_COUNT, 1)), location.getLatitude(), location.getLongitude(),
                    servicesAvailable);

        } else {
            // With null coordinates, prepareAtm sets no distance or route, only the location
            // button flag.
            call = prepareTerminals(Observable.merge(api.allTerminals("atm", 1),
                    api.allTerminals("branch", 1)), null, null,
                    servicesAvailable);
        }

        fragment.addSubscription(
                call.<List<IAtmModelView>>map(models -> {
                    ArrayList<IAtmModelView> sorted = new ArrayList<>(models);
                    // Ascending by distance, e.g. 1500 vs 300 gives 1200, which is positive, so
                    // the 300 m terminal comes first.
                    Collections.sort(sorted,
                            (lhs, rhs) -> (int) (lhs.getDistanceValue() - rhs.getDistanceValue()));
                    return sorted;
                }).compose(toMainThread()).subscribe(new PmSub<List<IAtmModelView>>() {
                    @Override protected void callOnNext(F view, List<IAtmModelView> result) {
                        if (null == myLocation) {
                            view.onReceiveResult(result, null, null);
                        } else {
                            view.onReceiveResult(result, myLocation.getLatitude(),
                                    myLocation.getLongitude());
                        }
                    }
                })
        );
    }

    protected abstract boolean isServicesAvailable(Context context);

    private Observable<List<AtmModelView>> prepareTerminals(
            Observable<List<Terminal>> observable, final Double lat, final Double lon,
            boolean servicesAvailable) {
        // Each emitted list is flattened into terminals, each wrapped and prepared, and collect
        // gathers both merged sources into one list emitted after both complete.
        return observable.flatMapIterable(Functions.identity()).map(AtmModelView::new)
                .map(
                        atm -> (AtmModelView) prepareAtm(atm, lat, lon, servicesAvailable))
                .collect(ArrayList::new, List::add);
    }

    private <T extends IAtmModelView> T prepareAtm(final T atm, final Double lat,
                                                   final Double lon, boolean servicesAvailable) {
        // Distance and route are set only when both the user's and the terminal's coordinates are
        // present.
        if (null != lat && null != lon && null != atm.getLatitude()
                && null != atm.getLongitude()) {
            double distance = computeDistanceBetween(lat, lon, atm.getLatitude(), atm.getLongitude());

            // Above 1000 m the kilometre format is used with rounding, e.g. 2400 m gives
            // round(2.4) = 2; exactly 1000 m still uses the metre format.
            if (distance > 1000) {
                atm.setDistance(String.format(
                        getAppString(R.string.atms_distance_kilometers),
                        Math.round(distance / 1000)));
            } else {
                atm.setDistance(String.format(getAppString(R.string.atms_distance_meters),
                        Math.round(distance)));
            }

            // The rounded metre value is what the sort in dispatchLocation compares.
            atm.setDistanceValue(Math.round(distance));
            // The route opens with the user as the start point and the terminal as the
            // destination.
            atm.setRoute(String.format(Locale.ROOT, URL_ROUTE_FORMAT, lat, lon,
                    atm.getLatitude(), atm.getLongitude()));
        }

        // Set for every terminal, whether or not a location is known.
        atm.setLocationButtonVisible(servicesAvailable);

        return atm;
    }

    private void shutdownTimeout() {
        if (null != timeout && !timeout.isUnsubscribed()) {
            timeout.unsubscribe();
        }
        // Nulled so that a later call sees no pending timer.
        timeout = null;
    }

    // Great-circle distance in meters (haversine formula)
    private double computeDistanceBetween(double lat1, double lng1, double lat2, double lng2) {
        // Central angle times the mean earth radius in meters, e.g. two points 1° apart on one
        // meridian give about 0.017453 rad × 6371009 ≈ 111195 m.
        return EARTH_RADIUS * computeAngleBetween(lat1, lng1, lat2, lng2);
    }

    static final double EARTH_RADIUS = 6371009;

    /**
     * hav(x) = sin²(x/2).
     */
    private double hav(double x) {
        double sinHalf = Math.sin(x * 0.5);
        return sinHalf * sinHalf;
    }

    private double havDistance(double lat1, double lat2, double dLng) {
        // Haversine of the central angle from the latitude difference and the longitude
        // difference, both in radians.
        return hav(lat1 - lat2) + hav(dLng) * Math.cos(lat1) * Math.cos(lat2);
    }

    private double distanceRadians(double lat1, double lng1, double lat2, double lng2) {
        // Inverts the haversine: the angle is 2·asin(√h), in radians.
        return 2.0 * Math.asin(
                Math.sqrt(havDistance(lat1, lat2, lng1 - lng2)));
    }

    private double computeAngleBetween(double lat1, double lng1, double lat2, double lng2) {
        // Inputs are in degrees and are converted to radians before the haversine steps.
        return distanceRadians(Math.toRadians(lat1), Math.toRadians(lng1),
                Math.toRadians(lat2), Math.toRadians(lng2));
    }

}
