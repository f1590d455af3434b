/*
 * Base fragment that shows ATMs and branches as a list in a sliding overlay over a map that
 * subclasses draw in updateMap. When the tab becomes visible it asks for location permissions
 * once, and the result calls the presenter's loadData with whether any permission was granted. The
 * presenter answers through onReceiveResult or onError. The data is then filtered by a type bit
 * mask into the shared `filtered` list, which the adapter displays, and the map is redrawn. Filter
 * requests that arrive before the view and the data exist are queued and replayed once the data
 * arrives.
 */
package ru.fenrivex.physical.ui.base;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.Activities;
import ru.fenrivex.physical.ui.common.atms.AtmListAdapter;
import ru.fenrivex.physical.ui.common.atms.IAtmModelView;
import ru.fenrivex.physical.ui.widgets.ItemSeparatorDecoration;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;
import ru.fenrivex.physical.ui.widgets.SlidingLayout;
import ru.fenrivex.physical.utils.DeferredQueue;
import ru.fenrivex.physical.utils.PermissionUtils;

import spike.i.I;

public abstract class AbstractAtmsFragment extends BaseFragment
        implements TabPagerFragment, AtmListAdapter.Listener {

    private static final String[] PERMISSIONS = {
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };
    private static final int REQUEST_CODE_LOCATION = 177;
    /**
     * Bit 1 selects ATMs and bit 2 selects branches, matching the filter buttons and
     * showAtms/showBranches, so by default only ATMs are shown.
     */
    private static final int DEFAULT_FILTER_FLAGS = 1;
    protected final static float DEFAULT_MAP_ZOOM = 17f;

    @BindView(R.id.layout_sliding) protected SlidingLayout layoutSliding;
    @BindView(R.id.lce) PmLceLayout lce;
    @BindView(R.id.btn_filter_branches) View btnFilterBranches;
    @BindView(R.id.btn_filter_atms) View btnFilterAtms;
    @BindView(R.id.btn_list_toggle) View btnListToggle;
    @BindView(R.id.text_list_toggle_1) TextView textListToggle;
    @BindView(R.id.text_list_toggle_2) TextView textMapToggle;

    @BindView(R.id.list) RecyclerView list;
    private AtmListAdapter adapter;

    /**
     * Zero means no filter has been applied yet, so the first applyFilter with either bit always
     * rebuilds the list.
     */
    private int filter = 0;
    protected List<IAtmModelView> dataset;
    /**
     * The same instance is handed to the adapter in onCreateView and is only cleared and refilled
     * in place, so the adapter keeps seeing current contents; replacing it would leave the adapter
     * on the old list.
     */
    protected List<IAtmModelView> filtered = new ArrayList<>(0);
    protected boolean grantedAny = false;
    /**
     * Set on the first visible request, so the permission dialog and data load start only once
     * until a reload is requested.
     */
    private boolean permissionsRequested = false;

    @Override public void onDestroy() {
        super.onDestroy();
        getPresenter().detach();
    }

    @Override public String getTitle() {
        return getAppString(R.string.atms_title);
    }

    @Override @CallSuper public View onCreateView(LayoutInflater inflater,
                                                  ViewGroup container,
                                                  Bundle savedInstanceState) {
        View root = inflater.inflate(getLayout(), container, false);
        bind(root);

        // A reload goes through startRequest, which clears permissionsRequested so the permission
        // request and the data load can run again.
        lce.setOnReloadClickListener(view -> startRequest());
        lce.showProgress();

        adapter = new AtmListAdapter(getContext());
        adapter.setDataset(filtered);
        adapter.setListener(this);

        list.setAdapter(adapter);
        list.addItemDecoration(new ItemSeparatorDecoration(getContext()));
        // The list and the sliding layout opt out of framework state saving, so after recreation
        // they start fresh instead of restoring stale positions.
        list.setSaveEnabled(false);

        // Only the end states 0 and 1 swap the labels; intermediate drag values leave them as they
        // are.
        layoutSliding.addOnDragProgressListener(progress -> {
            if (progress == 0) {
                textListToggle.setVisibility(View.INVISIBLE);
                textMapToggle.setVisibility(View.VISIBLE);
            } else if (progress == 1) {
                textListToggle.setVisibility(View.VISIBLE);
                textMapToggle.setVisibility(View.INVISIBLE);
            }
        });

        layoutSliding.setSaveEnabled(false);

        return root;
    }

    /**
     * This can be called before the views are bound; requestPermissions then returns early because
     * lce is still null.
     */
    @CallSuper @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            requestPermissions();
        }
    }

    @Override protected void startRequest() {
        permissionsRequested = false;
        requestPermissions();
    }

    public void requestPermissions() {
        // Runs at most once per visible period: it is skipped while the tab is hidden or after a
        // request has already started.
        if (!getUserVisibleHint() || permissionsRequested) return;

        // If the views are not bound yet, the flag stays clear so a later call can still start the
        // request.
        if (null != lce) {
            permissionsRequested = true;

            lce.showProgress();
            // This is the fragment's own overload of requestPermissions, so the answer returns to
            // onRequestPermissionsResult below.
            requestPermissions(PERMISSIONS, REQUEST_CODE_LOCATION);
        }
    }

    @Override public void onRequestPermissionsResult(int requestCode,
                                                     @NonNull String[] permissions,
                                                     @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE_LOCATION) {
            // Loading continues even when nothing is granted; false tells the presenter not to use
            // the device location.
            grantedAny = PermissionUtils.grantedAny(grantResults);
            loadData(grantedAny);
        }
    }

    @OnClick({R.id.btn_filter_atms, R.id.btn_filter_branches})
    void onFilterButtonClick(View sender) {
        if (sender.getId() == R.id.btn_filter_atms) {
            applyFilter(1);
        } else {
            applyFilter(2);
        }
    }

    @OnClick(R.id.btn_list_toggle)
    void onListToggleClick() {
        if (layoutSliding.isOverlayShowing()) {
            layoutSliding.hideOverlay();
        } else {
            layoutSliding.showOverlay();
        }
    }

    public void showAtms() {
        applyFilterDeferred(1);
    }

    public void showBranches() {
        applyFilterDeferred(2);
    }

    @CallSuper @Override public void onButtonPhoneClick(IAtmModelView item) {
        Activities.makeCall(getContext(), item.getPhone());
    }

    @CallSuper @Override public void onButtonRouteClick(IAtmModelView item) {
        if (null != item.getRoute()) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getRoute()));
            Activities.safeStart(getContext(), intent);
        }
    }

    /**
     * When nothing is queued the ATM filter is applied. Otherwise the queued filter actions run
     * against the new dataset in place of the default.
     */
    public void onReceiveResult(List<IAtmModelView> dataset, Double lat, Double lon) {
        this.dataset = dataset;

        DeferredQueue queue = getDeferredActions();
        if (queue.isEmpty()) {
            applyFilter(DEFAULT_FILTER_FLAGS);
        } else {
            queue.process();
        }

        lce.showContent();
    }

    private void loadData(boolean enableMyLocation) {
        getPresenter().loadData(enableMyLocation);
    }

    /**
     * Applies at once only when both the view and the data exist. Otherwise the action is posted
     * and later replayed by onReceiveResult.
     */
    private void applyFilterDeferred(final int type) {
        if (null != getView() && null != dataset) {
            applyFilter(type);
        } else {
            getDeferredActions().post(() -> applyFilter(type));
        }
    }

    private void applyFilter(int type) {
        // Requesting the current type skips the rebuild, but the buttons and the map are still
        // synced below. An item is kept when its type id shares a bit with the type, e.g. typeId 3
        // passes both 1 and 2.
        if (null != dataset && filter != type) {
            filter = type;
            filtered.clear();
            I.of(dataset).filter(item -> (type & item.getTypeId()) > 0).collect(filtered);
            adapter.notifyUpdate();
        }

        syncUiWithFilter();
        updateMap();
    }

    private void syncUiWithFilter() {
        // Each button shows as selected when its bit is set in the current filter.
        btnFilterBranches.setSelected((filter & 2) > 0);
        btnFilterAtms.setSelected((filter & 1) > 0);
    }

    /**
     * Opens the list, expands the clicked item's row and scrolls to it, using its position within
     * the filtered list.
     */
    protected void onInfoWindowClicked(IAtmModelView item) {
        layoutSliding.showOverlay();

        int index = filtered.indexOf(item);
        adapter.setItemExpanded(index, true);
        list.smoothScrollToPosition(index);
    }

    @CallSuper @Override public void onError(String message) {
        lce.showError(message);
    }

    /**
     * Subclasses give the layout, which must contain every view bound above; the presenter, used
     * for loading and detached in onDestroy; and the map redraw, called after every filter change.
     */
    abstract protected int getLayout();

    abstract protected AbstractAtmsPresenter getPresenter();

    abstract protected void updateMap();

    @Override public int getTabIconRes() {
        return R.drawable.ic_tab_map;
    }
}
