/*
 * Dialog that injects and attaches its presenter in the constructor, sets its layout and starts
 * loading at once. The presenter calls back onReceiveTariffs or onError. Each tariff becomes an
 * inflated row with its file name, an optional updated line and a click that opens its URL, while
 * an empty list shows the empty state. The reload button repeats the same request.
 */
package ru.fenrivex.physical.ui.main.settings.tariffs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.Activities;
import ru.fenrivex.physical.ui.base.dialog.PresenterViewDialog;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;

/**
 * The bank's tariff documents; tapping one opens it in the browser.
 */
public class TariffsHelperDialog extends PresenterViewDialog {

    @Inject
    TariffsHelperDialogPresenter presenter;

    private final PmLceLayout lce;
    private final ViewGroup layoutTariffs;

    public TariffsHelperDialog(Context context) {
        super(context, R.style.Pervomay_AlertDialog);
        App.injector().inject(this);
        // Attached before the first startRequest below, so the presenter has a view to deliver to.
        presenter.attach(this);

        setContentView(R.layout.dialog_tariffs_helper);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> dismiss());
        lce = findViewById(R.id.lce);
        layoutTariffs = findViewById(R.id.layout_tariffs);
        // Reload runs the same load as the first one, progress state included.
        lce.setOnReloadClickListener(v -> startRequest());

        startRequest();
    }

    private void startRequest() {
        lce.showProgress();
        // The subscription is handed to the dialog base rather than kept in a field.
        addSubscription(presenter.loadTariffs());
    }

    void onReceiveTariffs(List<TariffsHelperDialogPresenter.Tariff> tariffs) {
        // Cleared first, so a reload replaces the earlier rows instead of appending to them.
        layoutTariffs.removeAllViews();
        if (tariffs.isEmpty()) {
            lce.showEmpty(R.string.tariffs_empty);
            return;
        }
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        for (TariffsHelperDialogPresenter.Tariff tariff : tariffs) {
            // attachToRoot is false, so the row takes layout params from layoutTariffs but is
            // added only by addView below.
            final View row = inflater.inflate(R.layout.item_tariff, layoutTariffs, false);
            ((TextView) row.findViewById(R.id.text_title)).setText(tariff.fileName);
            final TextView textDate = row.findViewById(R.id.text_date);
            // updated is the map value for the file; a null value hides the date line.
            if (tariff.updated != null) {
                textDate.setText(getContext().getString(R.string.tariffs_updated, tariff.updated));
            } else {
                textDate.setVisibility(View.GONE);
            }
            // Each lambda captures its own tariff, so every row opens its own URL.
            row.setOnClickListener(v -> Activities.openUrl(getContext(), tariff.url));
            layoutTariffs.addView(row);
        }
        lce.showContent();
    }

    @Override
    public void onError(String msg) {
        lce.showError(msg);
    }

    /**
     * Attached in the constructor, so detached when the dialog leaves the window.
     */
    @Override
    public void onDetachedFromWindow() {
        presenter.detach();
        super.onDetachedFromWindow();
    }
}
