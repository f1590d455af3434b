/*
 * Shared screen for notification settings. It owns the item list and its adapter; a subclass fills
 * the list by calling onReceiveResult and stores it through saveSettings. A row tap opens the
 * dialog built by NtfsUtils. When that dialog calls back, the row is redrawn and the whole list is
 * saved, not only that row. Load errors put the lce layout into its error state with a reload
 * button; save errors show a toast and then reload.
 */
package ru.fenrivex.physical.ui.main.settings.notifications;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.ToolbarActivity;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;

import spike.views.Singletoast;

/**
 * Notification settings list: one row per event with its channels; tapping a row opens the
 * channel dialog and a change is saved at once. Subclasses load the list and save it.
 */
public abstract class AbstractNtfsActivity extends ToolbarActivity {

    private PmLceLayout lce;
    /**
     * One list instance, shared with the adapter. It is changed in place and never replaced, so
     * the adapter always reads the current contents.
     */
    private final List<NtfsItem> items = new ArrayList<>();
    private NtfsItemAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ntfs_settings);
        setTitle(getTitleRes());

        lce = findViewById(R.id.lce);
        final RecyclerView list = findViewById(R.id.list);
        adapter = new NtfsItemAdapter(this, items);
        // The callback's changed argument is not read: every call of the callback redraws the row
        // and starts a save.
        adapter.setListener((item, position) -> showDialog(NtfsUtils.createDialog(this, item, changed -> {
            adapter.notifyItemChanged(position);
            showProgress();
            // Passes the shared list, so the save carries every row with its current flags.
            saveSettings(items);
        })));
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        lce.setOnReloadClickListener(v -> startRequest());
    }

    protected int getTitleRes() {
        return R.string.settings_user_ntfs;
    }

    /**
     * Subclasses start their load after calling this.
     */
    protected void startRequest() {
        lce.showProgress();
    }

    protected abstract void saveSettings(List<NtfsItem> items);

    void onReceiveResult(List<NtfsItem> result) {
        // Copied into the shared list instead of assigned, which keeps the adapter's reference
        // valid. An empty result shows the empty message instead of a blank list.
        items.clear();
        items.addAll(result);
        adapter.notifyDataSetChanged();
        if (items.isEmpty()) {
            lce.showEmpty(R.string.settings_ntfs_empty);
        } else {
            lce.showContent();
        }
    }

    void onSaveSettingsSuccess() {
        hideProgress();
        Singletoast.show(this, R.string.settings_ntfs_saved);
    }

    /**
     * The row already shows the new choice, so the list is read back from the bank to show what
     * is really in force.
     */
    void onSaveSettingsError(String message) {
        hideProgress();
        Singletoast.show(this, message);
        startRequest();
    }

    @Override
    public void onError(String msg) {
        hideProgress();
        lce.showError(msg);
    }
}
