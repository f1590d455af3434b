/*
 * INN edit field for the "lights" control type. It checks the entered INN and shows the verdict as
 * a coloured circle in the field's icon. Text changes and losing focus ask TLightsPresenter to
 * check the value, and the presenter replies through turnLights and mayAskFillPayee. Tapping a lit
 * icon opens LightsReportRequestDialog, whose success message is shown in an AlertDialog held in
 * dialog. setPrefixes2 lets checks be skipped for payee accounts that start with given prefixes.
 */
package ru.fenrivex.physical.templates.views.lights;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ContextThemeWrapper;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ImageViewCompat;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.templates.TemplateModel;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.TemplateViewBlock;
import ru.fenrivex.physical.templates.views.TEdit;
import ru.fenrivex.physical.ui.base.PresenterView;
import ru.cytanex.api.http.GetLightsCompanyReportFeeResponse;
import ru.cytanex.api.http.GetLightsReportResponse;
import ru.cytanex.api.model.Payee;
import ru.cytanex.api.model.TemplateField;

import rx.Subscription;

import spike.i.I;

public class TLightsInnEdit extends TEdit implements ILightsDialogsHelper, PresenterView {

    public static final String TYPE = "lights";

    @Inject
    TLightsPresenter presenter;

    /**
     * Account prefixes that suppress checks; null or empty means every value is checked.
     */
    private List<String> prefixes2;

    /**
     * Holds only the result alert, which is closed when this view leaves the window.
     */
    private AlertDialog dialog;

    @Override
    protected void onDetachedFromWindow() {
        // The alert is closed before the view detaches, so it does not outlive the window it
        // belongs to.
        dismissDialog();
        super.onDetachedFromWindow();
    }

    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public TLightsInnEdit(Context context, TemplateModel model, TemplateViewBlock block, TemplateField field) {
        super(context, model, block, field);
        // Injection must happen before attach, otherwise presenter is still null.
        App.injector().inject(this);
        presenter.attach(this);
        // Brings up a numeric keyboard, because an INN is made of digits.
        editValue.setInputType(InputType.TYPE_CLASS_NUMBER);
        editValue.setOnFocusChangeListener((view, hasFocus) -> {
            updateIcon(hasFocus);
            // The check runs only when focus is lost, after updateIcon has redrawn the icon for
            // the new focus state.
            if (!hasFocus) {
                mayFireQuestion();
            }
        });
        editValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit first turns off all three lights, so a verdict for the old text is
                // not left on the icon, and then asks for a new check. This runs on every
                // keystroke.
                turnGreen(false);
                turnRed(false);
                turnYellow(false);
                mayFireQuestion();
            }
        });
    }

    void turnRed(Boolean aBoolean) {
        turn(aBoolean, R.color.red);
    }

    void turnYellow(Boolean aBoolean) {
        turn(aBoolean, R.color.yellow);
    }

    void turnGreen(Boolean aBoolean) {
        turn(aBoolean, R.color.green);
    }

    /**
     * The field's icon shows the lit colour as a tinted circle, the last one lit (red) on top; turning that colour
     * off brings back the field's own icon and tap.
     */
    private void turn(boolean on, int colorRes) {
        int color = ContextCompat.getColor(getContext(), colorRes);
        ColorStateList tint = ImageViewCompat.getImageTintList(imageIcon);
        // Example: with the icon tinted red, turnGreen(false) finds a non-matching tint and
        // changes nothing. turnRed(false) matches, so it resets the icon to ic_field_other,
        // removes the tint and makes a tap focus the field again.
        if (on || tint != null && tint.getDefaultColor() == color) {
            setIcon(on ? R.drawable.lisghts_circle : R.drawable.ic_field_other);
            ImageViewCompat.setImageTintList(imageIcon, on ? ColorStateList.valueOf(color) : null);
            if (!on) setReportButtonClickListener(false, null, null);
        }
    }

    private void askSaveReportDialog(GetLightsReportResponse reportResponse, GetLightsCompanyReportFeeResponse.Fee fee) {
        // ShowGoodResultDialog is the listener. The request dialog itself is not kept in a field,
        // so detaching this view does not close it.
        LightsReportRequestDialog requestDialog = new LightsReportRequestDialog(getContext(), reportResponse, fee, this::ShowGoodResultDialog);
        requestDialog.show();
    }

    private void ShowGoodResultDialog(String okMessage) {
        // Any earlier result alert is closed before the new one replaces the reference.
        dismissDialog();
        dialog = new AlertDialog.Builder(new ContextThemeWrapper(getContext(), R.style.Pervomay_AlertDialog))
                .setMessage(okMessage)
                .setPositiveButton(R.string.ok, (d, w) -> dismissDialog())
                .setCancelable(true)
                .show();
    }

    private void mayFireQuestion() {
        if (prefixes2 == null || prefixes2.isEmpty()) {
            presenter.fireQuestion(getValue(), true);
            return;
        }
        String account = getModel().getFieldValue("payee.account");
        // Example: with prefixes ["12"], account "12345" skips the check, while account "34567" or
        // an empty account triggers it.
        if (account == null || account.isEmpty() || !I.of(prefixes2).contains(account::startsWith)) {
            presenter.fireQuestion(getValue(), true);
        }
    }

    public void mayAskFillPayee(Payee payee) {
        // Nothing is filled while the user is still in the field, so the payee fields do not
        // change in the middle of typing.
        if (editValue.hasFocus()) {
            return;
        }
        String payeeName = getModel().getFieldValue("payee.name");
        String payeeKpp = getModel().getFieldValue("payee.kpp");
        // The name is compared ignoring case and the KPP exactly. For example, "abc" against "ABC"
        // with the same KPP leaves both fields alone, but any KPP difference overwrites both.
        if (payeeName == null || !payeeName.equalsIgnoreCase(payee.name) || payeeKpp == null || !payeeKpp.equals(payee.kpp)) {
            TemplateView tPayeeName = getModel().getViewByFieldName("payee.name");
            if (tPayeeName != null) {
                // The short name is used when the payee has one, and the full name otherwise.
                if (TextUtils.isEmpty(payee.shortName)) {
                    tPayeeName.setValue(payee.name);
                } else {
                    tPayeeName.setValue(payee.shortName);
                }
            }
            TemplateView tPayeeKpp = getModel().getViewByFieldName("payee.kpp");
            if (tPayeeKpp != null) {
                tPayeeKpp.setValue(payee.kpp);
            }
        }
    }

    public void setPrefixes2(List<String> prefixes) {
        // The list is copied, so later changes to the caller's list do not affect the checks; a
        // null argument throws NullPointerException here.
        this.prefixes2 = new ArrayList<>(prefixes);
    }

    public void turnLights(GetLightsReportResponse reportResponse, GetLightsCompanyReportFeeResponse.Fee fee) {
        boolean hasGoodReport = false;
        boolean hasBadReport = false;

        // Colours are lit green, then yellow, then red. When several are lit, red's tint ends up
        // on the icon, and yellow's beats green's.
        if (isGreen(reportResponse)) {
            hasGoodReport = true;
            turnGreen(true);
        }
        if (isYellow(reportResponse)) {
            hasBadReport = true;
            turnYellow(true);
        }
        if (isRed(reportResponse)) {
            hasBadReport = true;
            turnRed(true);
        }
        // If any colour is lit, a tap on the icon opens the report dialog; otherwise a tap focuses
        // the field.
        setReportButtonClickListener(hasBadReport || hasGoodReport, reportResponse, fee);
    }

    private void setReportButtonClickListener(Boolean have, GetLightsReportResponse reportResponse,
            GetLightsCompanyReportFeeResponse.Fee fee) {
        // With a verdict the lit icon orders its report; without one it focuses the field, as PmEditField's icon does.
        imageIcon.setOnClickListener(have ? v -> askSaveReportDialog(reportResponse, fee) : v -> editValue.requestFocus());
    }

    @Override
    public void addSubscription(Subscription subscription) {

    }

    @Override
    public void removeSubscription(Subscription subscription) {

    }

    @Override
    public void clearSubscriptions() {

    }

    @Override
    public void onError(String message) {

    }

}
