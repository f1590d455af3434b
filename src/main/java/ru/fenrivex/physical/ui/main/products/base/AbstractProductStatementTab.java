/*
 * Shows a product's statement in a RecyclerView for a period kept as start and end dates. The
 * constructor builds the list layer and a default one-month period. loadStatement and the reload
 * button reset the result flags and call loadData, which first tells the weakly held delegate that
 * an operation began. A description dialog can be shown, and it is dismissed when the tab leaves
 * the window.
 */
package ru.fenrivex.physical.ui.main.products.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Date;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.fenrivex.physical.ui.base.TabOperationDelegate;
import ru.fenrivex.physical.ui.main.products.base.tabs.AbstractProductLoadableTab;

/**
 * Statement tab: a list of operations for the period [start, end], loaded when the tab is first
 * shown and again whenever a new period is chosen.
 */
public abstract class AbstractProductStatementTab<T, P extends Presenter<?>> extends AbstractProductLoadableTab<T, P> {

    /**
     * Without setDateOffsetRelative the statement covers the last month.
     */
    private static final int DEFAULT_OFFSET_FIELD = Calendar.MONTH;
    /**
     * Negative, so the default start falls one month before the end.
     */
    private static final int DEFAULT_OFFSET_VALUE = -1;

    /**
     * Holds the end of the period; subclasses move it to derive other periods.
     */
    protected Calendar calendar;
    protected Date start;
    protected Date end;

    protected RecyclerView list;
    /**
     * Kept so that onDetachedFromWindow can dismiss it.
     */
    protected Dialog activeDialog;

    /**
     * Held weakly so the tab does not keep its fragment alive.
     */
    protected WeakReference<TabOperationDelegate> delegate;

    public AbstractProductStatementTab(Context context, T product) {
        super(context, product);

        setLayersGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // createLayer and setupLayer can be overridden and run from this constructor, so an
        // override runs before the fields of its own class are set.
        addView(createLayer());
        setupLayer();

        // Both flags are cleared, so the load runs again instead of being skipped.
        setOnReloadClickListener(view -> {
            pending = false;
            hasResult = false;
            loadData();
        });
    }

    /**
     * Builds the content layer; the list is created here, before any subclass constructor runs.
     */
    protected View createLayer() {
        list = new RecyclerView(getContext());
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        return list;
    }

    /**
     * Sets the default period, ending today; the calendar is left on the end date.
     */
    protected void setupLayer() {
        calendar = Calendar.getInstance();
        end = calendar.getTime();
        // The clone is moved so that calendar itself stays on the end date.
        Calendar from = (Calendar) calendar.clone();
        from.add(DEFAULT_OFFSET_FIELD, DEFAULT_OFFSET_VALUE);
        start = from.getTime();
    }

    /**
     * The period ends at the calendar's date and starts value units of field before it, e.g.
     * (MONTH, -3) gives the last three months.
     */
    public void setDateOffsetRelative(int field, int value) {
        // Only the dates change and nothing reloads until loadStatement or a reload. value must be
        // negative for start to fall before end: (DAY_OF_MONTH, -7) covers the last week.
        end = calendar.getTime();
        Calendar from = (Calendar) calendar.clone();
        from.add(field, value);
        start = from.getTime();
    }

    @Override
    public int getTabTitle() {
        return R.string.product_tab_statement;
    }

    public void setTabOperationDelegate(TabOperationDelegate delegate) {
        // Replaces any earlier delegate.
        this.delegate = new WeakReference<>(delegate);
    }

    public Date getStart() {
        return start;
    }

    public Date getEnd() {
        return end;
    }

    /**
     * Replaces the period and reloads at once, even if a result for the old period is shown.
     */
    public void loadStatement(Date start, Date end) {
        this.start = start;
        this.end = end;
        clearSubscriptions();
        // Clearing hasResult is what lets the load run even though a result is already shown.
        hasResult = false;
        loadData();
    }

    @Override
    protected void loadData() {
        // The host hides its statement button until a non-empty result arrives.
        if (delegate != null && delegate.get() != null) {
            // Called on every load, reloads included, before the base class starts it.
            delegate.get().operationBegin();
        }
        super.loadData();
    }

    protected Dialog showDescriptionDialog(String description) {
        activeDialog = new AlertDialog.Builder(getContext(), R.style.Pervomay_AlertDialog)
                .setTitle(R.string.product_statement_desc)
                .setMessage(description)
                .setPositiveButton(R.string.ok, null)
                .show();
        return activeDialog;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Dismissed before the tab leaves the window, so the dialog does not outlive the view that
        // opened it.
        if (activeDialog != null && activeDialog.isShowing()) {
            activeDialog.dismiss();
        }
        activeDialog = null;
        super.onDetachedFromWindow();
    }
}
