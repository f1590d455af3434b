/*
 * Wires AbstractFilterScrollableFragment to its layout. The constructor lets the parent binding
 * fill the inherited fields, then finds each required view by id and stores the filter text, the
 * filter layout and both period buttons on the target. It also routes clicks on the period
 * buttons, the filter control and Apply to the matching target methods. unbind undoes all of this
 * and may run only once.
 */
package ru.fenrivex.physical.ui.base.list;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ru.fenrivex.physical.R;

public class AbstractFilterScrollableFragment_ViewBinding extends AbstractScrollableFragment_ViewBinding {
    private AbstractFilterScrollableFragment target;

    /**
     * Clicked views are kept here so unbind can detach their listeners; the filter and apply views
     * have no target field of their own.
     */
    private View view7f09027b;
    private View view7f09027a;
    private View view7f090191;
    private View view7f09006c;

    @UiThread
    public AbstractFilterScrollableFragment_ViewBinding(final AbstractFilterScrollableFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView fails with the quoted description if the id is missing from the layout,
        // and castView does the same when the view's type doesn't match.
        target.filterTextView = Utils.findRequiredViewAsType(source, R.id.filter_text_view, "field 'filterTextView'", TextView.class);
        target.filterLayout = Utils.findRequiredView(source, R.id.filter_layout, "field 'filterLayout'");
        view = Utils.findRequiredView(source, R.id.period_start, "field 'periodStart' and method 'onPeriodStartClick'");
        target.periodStart = Utils.castView(view, R.id.period_start, "field 'periodStart'", Button.class);
        view7f09027b = view;
        // DebouncingOnClickListener filters out rapid repeated clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPeriodStartClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.period_end, "field 'periodEnd' and method 'onPeriodEndClick'");
        target.periodEnd = Utils.castView(view, R.id.period_end, "field 'periodEnd'", Button.class);
        view7f09027a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPeriodEndClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.filter, "method 'onFilterClicked'");
        view7f090191 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFilterClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.apply, "method 'onApplyClick'");
        view7f09006c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onApplyClick();
            }
        });
    }

    @Override
    public void unbind() {
        AbstractFilterScrollableFragment target = this.target;
        // A second call throws, since the first call nulled the target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.filterTextView = null;
        target.filterLayout = null;
        target.periodStart = null;
        target.periodEnd = null;

        view7f09027b.setOnClickListener(null);
        view7f09027b = null;
        view7f09027a.setOnClickListener(null);
        view7f09027a = null;
        view7f090191.setOnClickListener(null);
        view7f090191 = null;
        view7f09006c.setOnClickListener(null);
        view7f09006c = null;

        // Parent bindings are released last, after this class's fields and listeners.
        super.unbind();
    }
}
