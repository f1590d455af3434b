/*
 * Extends a combo field to choose how VAT is handled and keeps a VAT percentage alongside that
 * choice. Each selection passes through setCurrentValueInternal. It picks the rate for that kind:
 * a named percent field's value, otherwise VAT_DEFAULT, the 10 percent rate, or 0. When the target
 * field already holds text, it also asks TVatPresenter to rewrite that text for the chosen type,
 * rate and model amount. The presenter's answer comes back through setTargetValue into the target
 * field. The presenter is injected and attached in the constructor, before setupInitialValues can
 * trigger a request.
 */
package ru.fenrivex.physical.templates.views;

import android.content.Context;
import android.text.TextUtils;

import java.math.BigDecimal;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.templates.TemplateModel;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.TemplateViewBlock;
import ru.fenrivex.physical.templates.models.AbstractTransferTemplateModel;
import ru.fenrivex.physical.ui.base.PresenterView;
import ru.cytanex.api.model.TemplateControl;
import ru.cytanex.api.model.TemplateField;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class TVat extends TCombo implements PresenterView {
    public static final String TYPE = "vat";
    private static final double VAT_DISCOUNTED = 10.0;

    /**
     * Can be changed through setDefaultVatValue. It is also the fallback whenever the percentage
     * text is missing or not a number.
     */
    private double VAT_DEFAULT = 20.0;
    /**
     * Rate chosen by the last selection. getVat reads it when no percent field applies.
     */
    private String vatValue;

    @Inject
    TVatPresenter presenter;
    
    private String ndsPercentFieldName;
    private String targetFieldName;
    private String amountFieldName;
    private final CompositeSubscription subs = new CompositeSubscription();

    public TVat(Context context, TemplateModel model, TemplateViewBlock vb, TemplateField field) {
        super(context, model, vb, field);

        setVisibilityFlags(FLAG_ERROR_VISIBLE);
        // Injection has to come before attach, because presenter is null until then.
        App.injector().inject(this);
        presenter.attach(this);
    }

    /**
     * Feeds the selected item's description back through setCurrentValueInternal. That repeats the
     * rate choice and the purpose request for whatever item it selects.
     */
    public void renewPurpose() {
        TemplateControl.Item selectedItem = getSelectedItem();
        if (selectedItem != null) {
            setCurrentValueInternal(selectedItem.description);
        }
    }

    public void setNdsPercentFieldName(String ndsPercentFieldName) {
        this.ndsPercentFieldName = ndsPercentFieldName;
    }

    public void setTargetFieldName(String targetFieldName) {
        this.targetFieldName = targetFieldName;
    }

    public void setTargetValue(String value) {
        TemplateView view = model.getViewByFieldName(targetFieldName);
        if (view != null) {
            view.setValue(value);
        }
    }

    public void setAmountFieldName(String amountFieldName) {
        this.amountFieldName = amountFieldName;
    }

    public void setDefaultVatValue(double defaultValue) {
        this.VAT_DEFAULT = defaultValue;
    }

    public void setVatValue(double percent) {
        setVatValue(String.valueOf(percent));
    }

    public void setVatValue(String value) {
        this.vatValue = value;
    }

    public double getVatValue() {
        return getVat().doubleValue();
    }

    public String getVatType() {
        TemplateControl.Item item = getSelectedItem();
        // Maps the selected item's value to the code sent to the API. The result is null when
        // nothing is selected.
        return item != null ? AbstractTransferTemplateModel.NDS_TO_API_CONVERSION.get(item.value) : null;
    }

    @Override
    public void setupInitialValues() {
        super.setupInitialValues();
        setComboItems(AbstractTransferTemplateModel.VAT_ITEMS);
        // Clears the selection first; with no item selected, the override below sends no request.
        setCurrentValueInternal((String) null);
        String fieldValue = model.getFieldDefaultValue(field);
        if (!TextUtils.isEmpty(fieldValue)) {
            setCurrentValue(fieldValue);
        } else {
            setCurrentValue(0);
        }
    }

    @Override
    protected void setCurrentValueInternal(String value) {
        super.setCurrentValueInternal(value);
        TemplateControl.Item selectedItem = getSelectedItem();
        // A percent field counts only when its name is non-null and non-empty.
        boolean fieldExists = ndsPercentFieldName != null && !ndsPercentFieldName.isEmpty();
        clearError();
        if (selectedItem != null) {
            switch (selectedItem.value) {
                // Both calculated kinds take the named percent field's value when there is one, so
                // their built-in defaults apply only without it.
                case "CALC_WITH_VAT_18":
                    vatValue = fieldExists ? model.getFieldValue(ndsPercentFieldName) : String.valueOf(VAT_DEFAULT);
                    break;
                case "CALC_WITH_VAT_10":
                    vatValue = fieldExists ? model.getFieldValue(ndsPercentFieldName) : String.valueOf(VAT_DISCOUNTED);
                    break;
                case "CALC_NO_VAT":
                    vatValue = "0";
                    break;
                case "DO_NOT_CALC_VAT":
                    // Leaves vatValue unchanged and sends no purpose request.
                    return;
                default:
                    // Any item value outside these four stops with an exception, so VAT_ITEMS must
                    // hold only these kinds.
                    throw new IllegalArgumentException("Unknown VAT type: " + selectedItem.value);
            }
            String purpose = model.getFieldValue(targetFieldName);
            if (!TextUtils.isEmpty(purpose)) {
                // A request is sent only when the target already has text. parseInt expects the
                // converted VAT type to be numeric.
                presenter.updatePurpose(Integer.parseInt(getVatType()), getVatValue(), model.getAmountNumeric(), purpose);
            }
        }
    }

    private BigDecimal getVat() {
        String vatValue;

        TemplateControl.Item selectedItem = getSelectedItem();
        boolean fieldExists = ndsPercentFieldName != null && !ndsPercentFieldName.isEmpty()
                && (selectedItem == null || !"CALC_NO_VAT".equals(selectedItem.value));
        if (fieldExists) {
            vatValue = model.getFieldValue(this.ndsPercentFieldName);
        } else {
            vatValue = this.vatValue;
        }

        double vat;
        try {
            vat = vatValue == null || vatValue.isEmpty() ?
                    VAT_DEFAULT : Double.parseDouble(vatValue);
        } catch (Exception e) {
            vat = VAT_DEFAULT;
        }

        // Two decimals with banker's rounding: 18.005 becomes 18.00 and 10 becomes 10.00.
        return BigDecimal.valueOf(vat).setScale(2, BigDecimal.ROUND_HALF_EVEN);
    }

    @Override
    public void addSubscription(Subscription subscription) {
        subs.add(subscription);
    }

    @Override
    public void removeSubscription(Subscription subscription) {
        subs.remove(subscription);
    }

    @Override
    public void clearSubscriptions() {
        subs.clear();
    }

    @Override
    public void onError(String message) {
        // An empty message clears the error rather than showing a blank one.
        setError(message.length() > 0 ? message : null);
    }
}
