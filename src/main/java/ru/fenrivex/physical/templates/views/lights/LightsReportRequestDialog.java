/*
 * Dialog that offers to order a paid report on the payee after a lights check. The constructor
 * lays out a row for each lit colour's message, the payee requisites, the fee and an account
 * picker. It then asks the presenter for the accounts that can pay the fee and fills the picker
 * when they arrive. Save sends the chosen account number and the payee INN to the presenter: on
 * success it shows a toast, closes the dialog and notifies the Listener, and any failure goes
 * through onError. Requests run on the io scheduler and their results come back on the main
 * thread.
 */
package ru.fenrivex.physical.templates.views.lights;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.ui.base.dialog.PresenterViewDialog;
import ru.fenrivex.physical.ui.utils.HtmlUtils;
import ru.fenrivex.physical.ui.widgets.IconizedPropertyView;
import ru.fenrivex.physical.ui.widgets.PmAssetPicker;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;
import ru.fenrivex.physical.ui.widgets.PropertyView;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.http.GetLightsCompanyReportFeeResponse;
import ru.cytanex.api.http.GetLightsReportResponse;
import ru.cytanex.api.model.Payee;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import spike.views.Singletoast;

public class LightsReportRequestDialog extends PresenterViewDialog implements ILightsDialogsHelper {
    @Inject LightsReportRequestPresenter presenter;

    private final PmLceLayout lce;
    private final TextView error;
    private final Listener listener;
    /**
     * Field initialisers run after the super constructor has returned, so getContext() already
     * returns the dialog's context here.
     */
    private final ColorStateList colorStateListRed = ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.red));
    private final ColorStateList colorStateListYellow = ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.yellow));
    private final ColorStateList colorStateListGreen = ColorStateList.valueOf(ContextCompat.getColor(getContext(), R.color.green));


    @SuppressWarnings("ConstantConditions")
    public LightsReportRequestDialog(Context context, GetLightsReportResponse reportResponse,
            GetLightsCompanyReportFeeResponse.Fee fee, Listener listener) {
        super(context, R.style.Pervomay_AlertDialog);
        // Injection must happen before attach, otherwise presenter is still null.
        App.injector().inject(this);
        presenter.attach(this);
        this.listener = listener;
        // Cancelling, for example with the back button, just dismisses the dialog.
        super.setOnCancelListener(t -> dismiss());
        View alertDialogView = LayoutInflater.from(context).inflate(R.layout.dialog_lights, null);
        lce = (PmLceLayout) alertDialogView.findViewById(R.id.lce);
        error = (TextView) alertDialogView.findViewById(R.id.error);
        LinearLayout rootLayout = (LinearLayout) alertDialogView.findViewById(R.id.info_fields);

        // reportResponse and fee must not be null; payee is read here without a check and used
        // further down.
        Payee payee = reportResponse.payee;

        // Colour rows are added in the order red, yellow, green, and all of them come before the
        // payee rows.
        if (isRed(reportResponse)) {
            addColor(reportResponse.colorStatements.red.message, colorStateListRed, rootLayout);
        }
        if (isYellow(reportResponse)) {
            addColor(reportResponse.colorStatements.yellow.message, colorStateListYellow, rootLayout);
        }
        if (isGreen(reportResponse)) {
            addColor(reportResponse.colorStatements.green.message, colorStateListGreen, rootLayout);
        }

        fillDialogPayeeRequisites(payee, rootLayout, getContext());

        PropertyView propertyView = new PropertyView(getContext());
        propertyView.setHeaderText(getContext().getString(R.string.field_info_fee));
        propertyView.setContentText(Format.amount(fee.amount, fee.currency));
        rootLayout.addView(propertyView);

        PmAssetPicker assetPicker = new PmAssetPicker(getContext());
        assetPicker.setPayerMode(false);
        assetPicker.setCustomTitle(context.getString(R.string.lights_fee_account_label));
        rootLayout.addView(assetPicker);

        alertDialogView.findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());
        View btnSave = alertDialogView.findViewById(R.id.btn_save);
        ((TextView) btnSave).setText(R.string.lights_save_report);
        btnSave.setOnClickListener(v -> {
            // Progress is shown and cancelling is blocked while the save runs; onError brings back
            // the content and makes the dialog cancelable again.
            lce.showProgress();
            setCancelable(false);
            Asset selectedAsset = (Asset) assetPicker.getCurrentValue();
            // With no account selected, no request is sent and the error appears at once.
            if (selectedAsset != null) {
                Subscription subscription = presenter.saveReport(selectedAsset.accountNumber(), payee.inn)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(res -> onReportSaved(res.success.text), throwable -> onError(throwable.getMessage()));
                addSubscription(subscription);
            } else {
                onError(context.getString(R.string.lights_fee_account_error));
            }
        });

        setContentView(alertDialogView);
        setCanceledOnTouchOutside(false);

        // Progress stays on screen until the account list or an error arrives.
        lce.showProgress();
        Subscription subscription = presenter.getAssets(fee.amount)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(assets -> {
                    // With an empty list, the error text is shown and the save button is hidden.
                    // The picker is still filled (with nothing) and the content shown, so the user
                    // can close the dialog with cancel.
                    if (assets.isEmpty()) {
                        onError(context.getString(R.string.lights_no_fee_accounts));
                        btnSave.setVisibility(View.GONE);
                    }
                    assetPicker.setItems(assets);
                    lce.showContent();
                }, throwable -> onError(throwable.getMessage()));
        addSubscription(subscription);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ends the presenter attachment made in the constructor.
        presenter.detach();
    }

    private void addColor(String message, ColorStateList colorStateList, LinearLayout rootLayout) {
        IconizedPropertyView iconizedPropertyView = new IconizedPropertyView(getContext());
        iconizedPropertyView.getHeader().setVisibility(View.GONE);
        // The message is parsed as HTML and the result is trimmed. The cast requires
        // getSpannedFromHtml to return a SpannableStringBuilder.
        iconizedPropertyView.setContentText(HtmlUtils.trimSpannable((SpannableStringBuilder) HtmlUtils.getSpannedFromHtml(message)));
        iconizedPropertyView.setIcon(R.drawable.lisghts_circle);
        // Colour rows are added visible; only their header is hidden.
        iconizedPropertyView.setVisibility(View.VISIBLE);
        // Tints the circle icon in this row's colour.
        ImageViewCompat.setImageTintList(iconizedPropertyView.getIcon(), colorStateList);
        rootLayout.addView(iconizedPropertyView);
    }

    private void onReportSaved(String okMessage) {
        Singletoast.show(getContext(), okMessage);
        // The dialog is already dismissed when the listener runs; in TLightsInnEdit, that listener
        // opens the result alert.
        dismiss();
        if (listener != null) {
            listener.onReportSaved(okMessage);
        }
    }

    @Override
    public void onError(String message) {
        // Handles both load and save failures: it hides progress, makes the dialog cancelable
        // again and shows the message in the error text view.
        lce.showContent();
        setCancelable(true);
        error.setVisibility(View.VISIBLE);
        error.setText(message);
    }

    /**
     * Receives the success text once the report has been saved.
     */
    public interface Listener {
        void onReportSaved(String okMessage);
    }
}
