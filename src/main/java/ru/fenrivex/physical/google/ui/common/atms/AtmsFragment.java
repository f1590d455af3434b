/*
 * Shows ATMs and bank branches as Google Maps markers and fits the camera around them. MapView is
 * created in onCreateView and requests the map asynchronously; onMapReady stores it and draws.
 * updateMap does nothing until both googleMap and dataset exist, and each time it runs it clears
 * the map, redraws every marker and then refits the camera. Each lifecycle callback is forwarded
 * to MapView, which the Maps API needs in order to work.
 */
package ru.fenrivex.physical.google.ui.common.atms;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import butterknife.BindView;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.google.deps.components.Injector;
import ru.fenrivex.physical.ui.base.AbstractAtmsFragment;
import ru.fenrivex.physical.ui.common.atms.IAtmModelView;

public class AtmsFragment extends AbstractAtmsFragment
        implements OnMapReadyCallback {

    @BindView(R.id.map)
    MapView map;

    @Inject
    AtmsPresenter presenter;

    /**
     * Null until onMapReady; every map call here checks it or runs after it is set.
     */
    private GoogleMap googleMap;
    /**
     * Null unless the last result carried both coordinates.
     */
    private LatLng currentLocation;

    public static AtmsFragment newInstance() {
        final Bundle args = new Bundle();
        final AtmsFragment fragment = new AtmsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((Injector) App.injector()).inject(this);
        presenter.attach(this);
        setHasOptionsMenu(true);
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_atms;
    }

    @Override
    public AtmsPresenter getPresenter() {
        return presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        // MapView needs onCreate before getMapAsync; onMapReady is called back once the map is
        // available.
        map.onCreate(savedInstanceState);
        map.getMapAsync(this);
        return view;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        googleMap.getUiSettings().setZoomControlsEnabled(true);
        googleMap.setBuildingsEnabled(false);
        updateMap();
    }

    @Override
    public void onReceiveResult(List<IAtmModelView> bankOfficeModelViews, Double currentLatitude, Double currentLongitude) {
        if (currentLatitude != null && currentLongitude != null) {
            currentLocation = new LatLng(currentLatitude, currentLongitude);
        } else {
            currentLocation = null;
        }
        // currentLocation is set before delegating, so if the base class redraws during this call,
        // the new location is already in place.
        super.onReceiveResult(bankOfficeModelViews, currentLatitude, currentLongitude);
    }

    @Override
    public void onButtonMapClick(IAtmModelView bankOffice) {
        // googleMap is null, and CameraUpdateFactory not initialized, until onMapReady has run,
        // so the camera is moved only once the map exists.
        if (googleMap != null) {
            // A missing coordinate falls back to 0; zoom 17 is street level.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(
                    new LatLng(
                            bankOffice.getLatitude() != null ? bankOffice.getLatitude().doubleValue() : 0,
                            bankOffice.getLongitude() != null ? bankOffice.getLongitude().doubleValue() : 0),
                    17f);
            googleMap.animateCamera(cameraUpdate);
        }
        // The overlay is hidden even when the map is not ready yet.
        layoutSliding.hideOverlay();
    }

    @Override
    protected void updateMap() {
        if (googleMap == null || dataset == null) {
            return;
        }
        // Removes the earlier markers, so repeated calls do not stack duplicates.
        googleMap.clear();
        // The current-location marker gets no tag, so a click on its info window does nothing.
        googleMap.setOnInfoWindowClickListener(marker -> {
            final IAtmModelView bankOffice = (IAtmModelView) marker.getTag();
            if (bankOffice != null) {
                layoutSliding.showOverlay();
                onInfoWindowClicked(bankOffice);
            }
        });
        if (currentLocation != null) {
            final BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_current);
            drawMarker(currentLocation, descriptor, getString(R.string.atms_current_location), null);
            // setMyLocationEnabled requires a location permission, otherwise it throws
            // SecurityException, hence the check.
            if (grantedAny) {
                googleMap.setMyLocationEnabled(true);
            }
        }
        for (IAtmModelView bankOffice : filtered) {
            if (bankOffice.getLatitude() != null && bankOffice.getLongitude() != null) {
                LatLng latLng = new LatLng(bankOffice.getLatitude(), bankOffice.getLongitude());
                int resId = bankOffice.isAtm() ? R.drawable.ic_marker_atm : R.drawable.ic_marker_branch;
                // The foreign icon overrides the ATM or branch choice.
                if (bankOffice.isForeign()) {
                    resId = R.drawable.ic_marker_atm_foreign;
                }
                final BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(resId);

                // The office is stored as the tag, so the info window listener can get it back.
                final Marker marker = drawMarker(latLng, descriptor, bankOffice.getTitle(), bankOffice.getSnippet());
                marker.setTag(bankOffice);
            }
        }
        updateCamera();
    }

    private Marker drawMarker(LatLng latLng, BitmapDescriptor icon, String title, String snippet) {
        final MarkerOptions options = new MarkerOptions()
                .position(latLng)
                .icon(icon)
                .title(title)
                .snippet(snippet);
        return googleMap.addMarker(options);
    }

    /**
     * With a known location and offices, the bounds span the current location, the first filtered
     * office and that office's mirror image through the current location. This keeps the user at
     * the centre. For example, current (55.00, 37.00) and office (55.02, 37.05) add the point
     * (54.98, 36.95). Otherwise the bounds take every office that has coordinates. count must
     * reach 2 before building, and build() throws when no point was included.
     */
    private void updateCamera() {
        final LatLngBounds.Builder builder = new LatLngBounds.Builder();
        final int count;
        if (currentLocation != null && !filtered.isEmpty()) {
            // Only the first entry is used; if it lacks coordinates, count is 0 and the camera
            // stays put.
            if (filtered.get(0).getLatitude() != null && filtered.get(0).getLongitude() != null) {
                final LatLng latlng = new LatLng(filtered.get(0).getLatitude(), filtered.get(0).getLongitude());
                builder.include(currentLocation);
                builder.include(latlng);
                // Mirror the nearest office around the current location so the user stays centered
                final double latDifference = latlng.latitude - currentLocation.latitude;
                final double lonDifference = latlng.longitude - currentLocation.longitude;
                builder.include(new LatLng(currentLocation.latitude - latDifference, currentLocation.longitude - lonDifference));
                count = 2;
            } else {
                count = 0;
            }
        } else {
            int result = 0;
            for (IAtmModelView bankOffice : filtered) {
                if (bankOffice.getLatitude() != null && bankOffice.getLongitude() != null) {
                    result++;
                    builder.include(new LatLng(bankOffice.getLatitude(), bankOffice.getLongitude()));
                }
            }
            count = result;
        }
        if (count >= 2) {
            final CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(builder.build(), getResources().getDimensionPixelSize(R.dimen.screen_default_padding));
            // newLatLngBounds with padding fails before the map has been laid out, so a map of
            // zero height waits for a layout pass.
            if (map.getHeight() > 0) {
                googleMap.animateCamera(cu);
            } else {
                map.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (map.getHeight() > 0) {
                            // The listener removes itself on the first pass with a real height, so
                            // the camera moves once, without animation.
                            map.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                            googleMap.moveCamera(cu);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // MapView keeps its own state inside the fragment's bundle.
        map.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        map.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        map.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        map.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        map.onStop();
    }

    @Override
    public void onDestroyView() {
        // Runs before super.onDestroyView while map is still bound;
        // AtmsFragment_ViewBinding.unbind sets that field to null.
        map.onDestroy();
        super.onDestroyView();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        map.onLowMemory();
    }
}
