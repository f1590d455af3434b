/*
 * Builds a transfer-by-phone template with four fields: payer card picker, payee phone, purpose
 * and amount. It turns their values into a petition save request or a template edit. When the
 * phone field holds exactly ten characters, the model asks its injected presenter for payee
 * requisites and writes the returned account into the "payeeAccount" field; any other value writes
 * an empty string there. The presenter is attached and detached as the root view enters and leaves
 * the window, and at most one requisites request is tracked at a time. isStillLoading lets callers
 * wait on that pending request behind a non-cancelable progress dialog.
 */
package ru.fenrivex.physical.templates.models;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.api.assets.CardAsset;
import ru.fenrivex.physical.templates.AssetPicker;
import ru.fenrivex.physical.templates.TemplateBuilder;
import ru.fenrivex.physical.templates.views.TEdit;
import ru.fenrivex.physical.templates.views.TPhoneEdit;
import ru.fenrivex.physical.ui.base.PresenterView;
import ru.fenrivex.physical.ui.widgets.PmPhoneEditField;
import ru.fenrivex.physical.ui.widgets.PmProgressDialog;
import ru.cytanex.api.http.EditPaymentTemplateRequest;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateField;
import ru.cytanex.apijson.petitions.http.requests.PetitionsSaveRequest;

import rx.Subscription;

import spike.views.Singletoast;

/**
 * Model for transfer by phone number template
 *
 */
public class TransferByPhoneModel extends AbstractTransferByModel implements View.OnAttachStateChangeListener, PresenterView {
    /**
     * These keys name both the template views and the entries of the request's fields map.
     */
    private static final String FIELD_PAYER_CARD = "payerCard";
    public static final String FIELD_PAYEE_PHONE = "payeePhone";
    private static final String FIELD_ORDER_DATE = "orderDate";
    private static final String FIELD_PRIORITY = "priority";
    private static final String FIELD_CURRENCY = "currency";
    private static final String FIELD_PAYER_ACCOUNT = "payerAccount";

    /**
     * The item code put on every petition built here and also returned by getPetitionCode.
     */
    public static final String PETITION_CODE = "card_by_phone_transfer";

    /**
     * Set by App.injector() in the constructor, and used on every phone change and every attach or
     * detach.
     */
    @Inject
    TransferByPhoneModelPresenter presenter;

    /**
     * The only request the model tracks: addSubscription replaces it, and clearSubscriptions
     * cancels it and sets it to null.
     */
    private Subscription payeeRequisitesSubscription;

    private AssetPicker fieldCard;
    private TPhoneEdit fieldPhone;
    private TEdit fieldPurpose;

    private PmProgressDialog progressDialog;

    /**
     * Only Builder calls this constructor, passing the blocks and fields it laid out and a
     * non-null defaultValues.
     */
    private TransferByPhoneModel(Context context, List<Asset<?>> assets, List<TemplateBlock> templateBlocks,
                                List<TemplateField> fields, Bundle defaultValues) {
        super(context, templateBlocks, fields, defaultValues, null);

        App.injector().inject(this);
        // The asset list reaches the payer card picker through a data binder keyed by its field
        // name, not through defaultValues.
        dataBinders.put(FIELD_PAYER_CARD, (model, view) -> ((AssetPicker) view).setAssets(assets));
    }

    @Override
    protected void requestLayout() {
        super.requestLayout();
        // The listener is added only once the root view exists, so the presenter's attach and
        // detach follow the view's window attachment.
        mRootView.addOnAttachStateChangeListener(this);
    }

    @Override
    public PetitionsSaveRequest getPaymentObject() {
        PetitionsSaveRequest paymentObject = new PetitionsSaveRequest();
        paymentObject.itemCode = PETITION_CODE;
        paymentObject.fields = new HashMap<>();
        paymentObject.fields.put("amount", getAmount());
        paymentObject.fields.put(FIELD_PRIORITY, "5");
        paymentObject.fields.put(FIELD_ORDER_DATE, "auto");
        // The displayed purpose gets a phone caption, on a new line after any purpose the user
        // typed. For example, "rent" becomes "rent\n" plus the caption built from the phone, and
        // an empty purpose becomes the caption alone.
        fieldPurpose.setPrettyValue(fieldPurpose.getValue().isEmpty() ?
                        getContext().getString(R.string.transfer_by_phone_purpose, fieldPhone.getValue()) :
                        fieldPurpose.getValue() + '\n' + getContext().getString(R.string.transfer_by_phone_purpose, fieldPhone.getValue())
        );
        // The request's purpose is built the same way from fieldPurpose.getValue(), read after
        // setPrettyValue has run.
        paymentObject.fields.put("purpose", fieldPurpose.getValue().isEmpty() ?
                getContext().getString(R.string.transfer_by_phone_purpose, fieldPhone.getValue()) :
                fieldPurpose.getValue() + '\n' + getContext().getString(R.string.transfer_by_phone_purpose, fieldPhone.getValue())
        );
        paymentObject.fields.put(FIELD_PAYEE_PHONE, fieldPhone.getValue());
        // The card id is sent only for a CardAsset; currency and account number are sent for any
        // selection; with no selection none of the three keys is set.
        Asset<?> selection = getSelectedAsset();
        if (selection != null) {
            if (selection instanceof CardAsset)
                paymentObject.fields.put(FIELD_PAYER_CARD, selection.id());
            paymentObject.fields.put(FIELD_CURRENCY, selection.currency());
            paymentObject.fields.put(FIELD_PAYER_ACCOUNT, selection.accountNumber());
        }
        return paymentObject;
    }

    @Override
    protected Set<String> getExcludedInfoFields() {
        // This adds the payer card key to the set returned by the superclass and then returns that
        // same set.
        Set<String> excludedInfoFields = super.getExcludedInfoFields();
        excludedInfoFields.add(FIELD_PAYER_CARD);
        return excludedInfoFields;
    }

    @Override
    protected void onLayoutCreated(ViewGroup parentView) {
        fieldCard = (AssetPicker) getViewByFieldName(FIELD_PAYER_CARD);
        fieldPhone = (TPhoneEdit) getViewByFieldName(FIELD_PAYEE_PHONE);
        fieldPhone.setValueFormatter(new PmPhoneEditField.ValueFormatter(false));
        fieldPurpose = (TEdit) getViewByFieldName("purpose");
        // The characters-left counter is set for 160, while the hard limit is 350 characters on an
        // unlimited number of lines.
        fieldPurpose.addCharactersLeftObserver(160);
        fieldPurpose.setMaxLength(350);
        fieldPurpose.getEditText().setMaxLines(Integer.MAX_VALUE);
    }

    @Override
    public Asset<?> getSelectedAsset() {
        return fieldCard.getSelectedAsset();
    }

    @Override
    public EditPaymentTemplateRequest.Template getEditPaymentTemplate() {
        EditPaymentTemplateRequest.Template template = super.getEditPaymentTemplate();
        // The base template is filled first; the payee phone is then taken straight from the phone
        // view.
        template.payee.phone = fieldPhone.getValue();
        return template;
    }

    @Override
    public void dispatchValueChanged(String tag, String newValue) {
        super.dispatchValueChanged(tag, newValue);
        if (FIELD_PAYEE_PHONE.equals(tag)) {
            clearSubscriptions();
            // Only a ten-character value such as "9001234567" starts a lookup. Any earlier lookup
            // is cancelled first, so its response cannot arrive after a newer value. Null or other
            // lengths clear the payee account instead.
            if (newValue != null && newValue.length() == 10) {
                addSubscription(presenter.getPayeeRequisites(newValue));
            } else {
                onPayeeRequisites("");
            }
        }
    }

    /**
     * This receives the server account, or "" when the phone is not ten characters. It closes any
     * dialog opened by isStillLoading. The "payeeAccount" tag is not the phone tag, so the
     * dispatch below does not start another lookup.
     */
    void onPayeeRequisites(String pan) {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        dispatchValueChanged("payeeAccount", pan);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        presenter.attach(this);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // On detach the dialog is dropped and the pending request is cancelled before the
        // presenter lets go of this model.
        if (progressDialog != null) {
            if (progressDialog.isShowing())
                progressDialog.dismiss();

            progressDialog = null;
        }
        clearSubscriptions();
        presenter.detach();
    }

    @Override
    public void addSubscription(Subscription subscription) {
        // A previous request that is still running is cancelled, so only the newest one can
        // deliver a result.
        if (payeeRequisitesSubscription != null && !payeeRequisitesSubscription.isUnsubscribed()) {
            payeeRequisitesSubscription.unsubscribe();
        }

        payeeRequisitesSubscription = subscription;
    }

    @Override
    public void removeSubscription(Subscription subscription) {
        // The argument is ignored; whatever request is currently tracked is cancelled.
        clearSubscriptions();
    }

    @Override
    public void clearSubscriptions() {
        if (payeeRequisitesSubscription != null && !payeeRequisitesSubscription.isUnsubscribed())
            payeeRequisitesSubscription.unsubscribe();
        payeeRequisitesSubscription = null;
    }

    @Override
    public void onError(String message) {
        // The tracked subscription is left in place; only the dialog is closed before the message
        // is shown as a toast.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        Singletoast.show(getContext(), message);
    }

    public boolean isStillLoading() {
        // This returns true while the tracked request is still subscribed. In that case it creates
        // the non-cancelable dialog on first use and shows it if hidden. It returns false once
        // there is no request or it has ended.
        if (payeeRequisitesSubscription != null && !payeeRequisitesSubscription.isUnsubscribed()) {
            if (progressDialog == null) {
                progressDialog = PmProgressDialog.fromContext(getContext());
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
            }
            if (!progressDialog.isShowing()) progressDialog.show();
            return true;
        } else return false;
    }

    @Override
    public String getPetitionCode() {
        return PETITION_CODE;
    }

    /**
     * Builder for transfer by phone model
     *
     */
    public static class Builder extends AbstractTemplateModel.Builder<TransferByPhoneModel> {
        private List<Asset<?>> assets;

        public Builder(Context context) {
            super(context);
        }

        public void setAssets(List<Asset<?>> assets) {
            this.assets = assets;
        }

        @Override
        public TransferByPhoneModel build() {
            // A missing defaultValues becomes an empty Bundle, and a "payer.account" default is
            // copied under the payer card key so that field receives it.
            if (defaultValues == null)
                defaultValues = new Bundle();
            if (defaultValues.containsKey("payer.account"))
                defaultValues.putString("payerCard", defaultValues.getString("payer.account"));
            // The layout is one block with four fields, and the phone field has a not-empty rule.
            TemplateBuilder builder = new TemplateBuilder(context).addBlock(0)
                    .addAccountCombo(FIELD_PAYER_CARD, R.string.asset_picker_payer_card)
                    .addEdit(FIELD_PAYEE_PHONE,
                            "phone",
                            R.string.client_transfer_phone_field,
                            0,
                            Rules.notEmpty(context))
                    .addEdit("purpose",
                            R.string.transfer_purpose,
                            R.string.purpose_length_hint)
                    .addAmountEdit("amount", R.string.payments_amount, 0)
                    .buildBlock();
            // build() runs before getBlocks and getFields are read for the model.
            builder.build();

            return new TransferByPhoneModel(context, assets, builder.getBlocks(), builder.getFields(), defaultValues);
        }
    }
}
