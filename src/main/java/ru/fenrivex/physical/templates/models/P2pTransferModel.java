/*
 * Runs a card-to-card transfer form. The Builder checks its required inputs, lays out one block
 * (payer card, typed card details, payee card, amount) and builds the model. After the layout
 * exists, onLayoutCreated binds the field views to members. dispatchValueChanged then shows or
 * hides the typed-card fields and refills the payee list whenever a picker changes. validateFields
 * checks each side's BIN prefix and, for typed cards, the PAN length, rejects a pair where both
 * cards are bank cards, and then validates each visible field. Type, read from the defaults,
 * decides which side lists bank cards and which lists foreign cards.
 */
package ru.fenrivex.physical.templates.models;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.ViewGroup;

import java.util.List;
import java.util.Set;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.api.assets.CardAsset;
import ru.fenrivex.physical.api.assets.ForeignCardAsset;
import ru.fenrivex.physical.templates.AssetPicker;
import ru.fenrivex.physical.templates.TemplateBuilder;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.views.TAmount;
import ru.fenrivex.physical.templates.views.TAssetPicker;
import ru.fenrivex.physical.templates.views.TCardEdit;
import ru.fenrivex.physical.templates.views.TCardExpiryEdit;
import ru.fenrivex.physical.templates.views.TEdit;
import ru.fenrivex.physical.utils.Strings;
import ru.cytanex.api.http.EditPaymentTemplateRequest;
import ru.cytanex.api.http.MakeP2pTransferRequest;
import ru.cytanex.api.model.Card;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateField;

import spike.i.I;

import timber.log.Timber;

public class P2pTransferModel extends AbstractTemplateModel {

    /**
     * Key in the default-values bundle that holds a Type name; getType reads it.
     */
    public static final String ARG_TYPE = "transfer_type";

    private static final String CARD_PAYER = "card_payer";
    private static final String CARD_PAYER_NUMBER = "card_payer_number";
    private static final String CARD_EXPIRY = "card_payer_expiry";
    private static final String CARD_PAYER_HOLDER = "card_payer_holder";
    private static final String CARD_PAYER_CVV = "card_payer_cvv";
    private static final String CARD_PAYEE = "card_payee";
    private static final String CARD_PAYEE_NUMBER = "card_payee_number";

    /**
     * Fixed at construction; it chooses which predicate filters the payer list and which filters
     * the payee list.
     */
    private final Type type;
    /**
     * These bounds apply only to typed PANs in validateFields; both stay 0 unless
     * Builder.setPanLength is called.
     */
    private final int minPanLength;
    private final int maxPanLength;
    private final List<Asset<?>> assets;
    /**
     * Allowed BIN prefixes for each side; an empty set lets any BIN pass checkPan.
     */
    private final Set<String> payerBins;
    private final Set<String> payeeBins;
    /**
     * Prefixes of the bank's own cards; if both sides match, isBankPans blocks the transfer.
     */
    private final Set<String> bankBins;

    /**
     * These views are assigned in onLayoutCreated, and every method that reads them depends on
     * that having run.
     */
    private TEdit fieldCardCvv;
    private TCardExpiryEdit fieldCardExpiry;
    private TEdit fieldCardHolder;
    private TCardEdit fieldCardPayerNumber;
    private TCardEdit fieldCardPayeeNumber;
    private TAssetPicker fieldCardPayer;
    private TAssetPicker fieldCardPayee;
    private TAmount fieldAmount;

    public P2pTransferModel(Builder builder, List<TemplateBlock> blocks, List<TemplateField> fields) {
        super(builder.context, blocks, fields, builder.defaultValues);
        type = getType(builder.defaultValues);
        assets = builder.assets;
        bankBins = builder.bankBins;
        payeeBins = builder.payeeBins;
        payerBins = builder.payerBins;
        minPanLength = builder.minPanLength;
        maxPanLength = builder.maxPanLength;
        // The binder is keyed by the payer field name and fills that picker with only the assets
        // that pass the payer predicate for this type.
        dataBinders.put(CARD_PAYER,
                (model, view) -> ((AssetPicker) view).setAssets(filterPayerAssets(assets, type)));
    }

    /**
     * Falls back to FOREIGN_BANK when defaults are null or lack the key. It also falls back when
     * the key maps to null (valueOf throws NullPointerException) or to an unknown name
     * (IllegalArgumentException, logged). For example, "BANK_FOREIGN" gives BANK_FOREIGN, but
     * "bank_foreign" gives FOREIGN_BANK because valueOf is case-sensitive.
     */
    private static Type getType(Bundle defaults) {
        if (defaults != null
                && defaults.containsKey(ARG_TYPE)) {
            try {
                return Type.valueOf(defaults.getString(ARG_TYPE));
            } catch (NullPointerException | IllegalArgumentException e) {
                Timber.e(e);
            }
        }
        return Type.FOREIGN_BANK;
    }

    @Override
    protected void onLayoutCreated(ViewGroup layout) {
        fieldCardPayer = getViewByFieldName(CARD_PAYER);
        fieldCardPayerNumber = getViewByFieldName(CARD_PAYER_NUMBER);
        // The lambda reads fieldCardExpiry and fieldCardHolder when it is invoked, not when it is
        // registered, and both are assigned a few lines below.
        fieldCardPayerNumber.setCardScanListener(data -> {
            // Expiry is copied only when both month and year are non-zero, and the holder only
            // when non-empty, so a partial scan leaves the typed values alone.
            if (data.expiryMonth != 0
                    && data.expiryYear != 0) {
                fieldCardExpiry.setCurrentValue(data.expiryMonth, data.expiryYear);
            }
            if (!TextUtils.isEmpty(data.holderName)) {
                fieldCardHolder.setValue(data.holderName);
            }
        });
        fieldCardExpiry = getViewByFieldName(CARD_EXPIRY);
        fieldCardHolder = getViewByFieldName(CARD_PAYER_HOLDER);
        fieldCardCvv = getViewByFieldName(CARD_PAYER_CVV);
        // Limits CVV input to three masked digits, matching the "\\d{3}" rule set in the Builder.
        fieldCardCvv.setMaxLength(3);
        fieldCardCvv.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        fieldCardPayee = getViewByFieldName(CARD_PAYEE);
        fieldCardPayee.setPayerMode(false);
        // A preset "payee.account" both locks the payee picker and, through getFieldDefaultValue,
        // becomes its initial value.
        if (mDefaultValues != null) {
            fieldCardPayee.setUserInteractionEnabled(!mDefaultValues.containsKey("payee.account"));
        }
        fieldCardPayeeNumber = getViewByFieldName(CARD_PAYEE_NUMBER);
        fieldAmount = getViewByFieldName("amount");
    }

    @Override
    public String getFieldDefaultValue(TemplateField field) {
        String defaultValue;
        switch (field.name) {
            case CARD_PAYER:
                // The pickers take their defaults from the "payer.account" and "payee.account"
                // keys, not from their field names; every other field uses the base lookup.
                defaultValue = mDefaultValues.getString("payer.account");
                break;
            case CARD_PAYEE:
                defaultValue = mDefaultValues.getString("payee.account");
                break;
            default:
                defaultValue = super.getFieldDefaultValue(field);
                break;
        }
        return defaultValue;
    }

    @Override
    public TemplateView getFieldByErrorCode(String code) {
        switch (code) {
            // The server's INVALID_AMOUNT error is attached to the amount field; other codes use
            // the base mapping.
            case "INVALID_AMOUNT":
                return fieldAmount;
            default:
                return super.getFieldByErrorCode(code);
        }
    }

    /**
     * Returns false at the first card-level problem, so the other fields are not validated that
     * time. Example: with payerBins {"4276"} and a typed PAN "5469123456789012", the BIN
     * "54691234" fails the prefix check, the error lists "4276", and the method returns.
     */
    @Override
    public boolean validateFields() {
        boolean valid = true;
        final String payerCardBin = getPayerCardBin();
        if (TextUtils.isEmpty(payerCardBin)) {
            showPayerCardError(R.string.payments_error_required);
            return false;
        } else if (checkPan(payerBins, payerCardBin)) {
            if (fieldCardPayer.getSelectedAsset() instanceof ForeignCardAsset) {
                String pan = fieldCardPayerNumber.getValue();
                if (pan.length() < minPanLength) {
                    showPayerCardError(getContext().getString(R.string.p2p_transfer_error_card_number_length_min, minPanLength));
                    return false;
                }
                if (pan.length() > maxPanLength) {
                    showPayerCardError(getContext().getString(R.string.p2p_transfer_error_card_number_length_max, maxPanLength));
                    return false;
                }
            }
        } else {
            showPayerCardError(getContext().getString(R.string.p2p_transfer_error_card_number_bins, Strings.join(payerBins, ", ")));
            return false;
        }
        final String payeeCardBin = getPayeeCardBin();
        if (TextUtils.isEmpty(payeeCardBin)) {
            showPayeeCardError(R.string.payments_error_required);
            return false;
        } else if (checkPan(payeeBins, payeeCardBin)) {
            if (fieldCardPayee.getSelectedAsset() instanceof ForeignCardAsset) {
                String pan = fieldCardPayeeNumber.getValue();
                if (pan.length() < minPanLength) {
                    showPayeeCardError(getContext().getString(R.string.p2p_transfer_error_card_number_length_min, minPanLength));
                    return false;
                }
                if (pan.length() > maxPanLength) {
                    showPayeeCardError(getContext().getString(R.string.p2p_transfer_error_card_number_length_max, maxPanLength));
                    return false;
                }
            }
        } else {
            showPayeeCardError(getContext().getString(R.string.p2p_transfer_error_card_number_bins, Strings.join(payeeBins, ", ")));
            return false;
        }
        // Both BINs are non-empty here, because the checks above return early otherwise.
        if (isBankPans(payeeCardBin, payerCardBin)) {
            showPayeeCardError(R.string.p2p_transfer_error_bank_cards);
            showPayerCardError(R.string.p2p_transfer_error_bank_cards);
            return false;
        }
        for (TemplateView view : mViews.values()) {
            if (view.isViewVisible()) {
                // The non-short-circuit &= makes every visible view run validate and show its own
                // error, even after an earlier one fails.
                valid &= view.validate();
            }
        }
        return valid;
    }

    private void showPayerCardError(int text) {
        showPayerCardError(getContext().getText(text));
    }

    private void showPayeeCardError(int text) {
        showPayeeCardError(getContext().getText(text));
    }

    /**
     * The error goes to the number field for a typed card and to the picker otherwise; the other
     * view is cleared so only one error shows.
     */
    private void showPayerCardError(CharSequence text) {
        if (fieldCardPayer.getSelectedAsset() instanceof ForeignCardAsset) {
            fieldCardPayerNumber.setError(text);
            fieldCardPayer.clearError();
        } else {
            fieldCardPayer.setError(text);
            fieldCardPayerNumber.clearError();
        }
    }

    private void showPayeeCardError(CharSequence text) {
        if (fieldCardPayee.getSelectedAsset() instanceof ForeignCardAsset) {
            fieldCardPayeeNumber.setError(text);
            fieldCardPayee.clearError();
        } else {
            fieldCardPayee.setError(text);
            fieldCardPayeeNumber.clearError();
        }
    }

    /**
     * BANK_FOREIGN pays from the bank's own lockable cards. FOREIGN_BANK, the default, pays from
     * foreign cards or non-card assets.
     */
    private static List<Asset<?>> filterPayerAssets(List<Asset<?>> assets, Type type) {
        return I.of(assets)
                .filter(type == Type.BANK_FOREIGN ? PredicateBankCard.INSTANCE : PredicateForeignCard.INSTANCE)
                .toList();
    }

    @Override
    public void dispatchValueChanged(String fieldName, String value) {
        switch (fieldName) {
            case CARD_PAYER:
                final Asset<?> payer = fieldCardPayer.getSelectedAsset();
                final boolean isForeignCard = payer instanceof ForeignCardAsset;
                fieldCardPayerNumber.setViewVisible(isForeignCard);
                fieldCardExpiry.setViewVisible(isForeignCard);
                fieldCardHolder.setViewVisible(isForeignCard);
                // CVV shows whenever any payer is chosen, while number, expiry and holder show
                // only for a foreign card asset.
                fieldCardCvv.setViewVisible(payer != null);
                filterPayeeAssets(payer);
                break;
            case CARD_PAYEE:
                final boolean isForeignPayee = fieldCardPayee.getSelectedAsset() instanceof ForeignCardAsset;
                fieldCardPayeeNumber.setViewVisible(isForeignPayee);
                break;
        }
        super.dispatchValueChanged(fieldName, value);
    }

    @Override
    protected Set<String> getExcludedInfoFields() {
        // The set returned by super is changed in place to drop the payer picker and the CVV.
        Set<String> excluded = super.getExcludedInfoFields();
        excluded.add(CARD_PAYER);
        excluded.add(CARD_PAYER_CVV);
        return excluded;
    }

    private void filterPayeeAssets(Asset<?> payerAsset) {
        // The payee list uses the predicate the payer list does not: foreign cards for
        // BANK_FOREIGN, bank cards otherwise.
        I.of(assets)
                .filter(type == Type.BANK_FOREIGN ? PredicateForeignCard.INSTANCE : PredicateBankCard.INSTANCE)
                .withList(fieldCardPayee::setAssets);
    }

    private String getPayerCardBin() {
        return getBin(fieldCardPayer, fieldCardPayerNumber);
    }

    private String getPayeeCardBin() {
        return getBin(fieldCardPayee, fieldCardPayeeNumber);
    }

    /**
     * Returns null when nothing is chosen. For a foreign card asset it returns up to the first 8
     * characters of the typed PAN, so "4276123456789012" gives "42761234" and "4276" stays "4276".
     * Any other asset is cast to CardAsset, which throws ClassCastException if it is not one.
     */
    private String getBin(TAssetPicker assetView, TCardEdit numberView) {
        final Asset<?> selectedAsset = assetView.getSelectedAsset();
        if (selectedAsset == null) {
            return null;
        }
        if (selectedAsset instanceof ForeignCardAsset) {
            final String pan = numberView.getValue();
            return pan.substring(0, Math.min(8, pan.length()));
        }
        final Card card = ((CardAsset) selectedAsset).value();
        return card.bin;
    }

    /**
     * Returns true for an empty value or when no prefixes are configured, so an empty set means no
     * restriction. Otherwise it needs any prefix to match: with {"4276","5469"}, "54691234" passes
     * and "22001234" fails.
     */
    private boolean checkPan(Set<String> bins, String pan) {
        if (TextUtils.isEmpty(pan)
                || bins == null
                || bins.isEmpty()) {
            return true;
        }
        for (String bin : bins) {
            if (pan.startsWith(bin)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The explicit emptiness check is needed because checkPan accepts an empty BIN, which would
     * otherwise count as a bank-card match.
     */
    private boolean isBankPans(String payeeCardBin, String payerCardBin) {
        return !bankBins.isEmpty() && !(TextUtils.isEmpty(payeeCardBin)
                || TextUtils.isEmpty(payerCardBin))
                && checkPan(bankBins, payeeCardBin)
                && checkPan(bankBins, payerCardBin);
    }

    /**
     * The request carries only the amount, the device id and the two BINs; the full entered card
     * data is available through getModelData.
     */
    @Override
    public MakeP2pTransferRequest getPaymentObject() {
        MakeP2pTransferRequest.Builder builder = new MakeP2pTransferRequest.Builder();
        builder.setAmount(getAmountNumeric());
        builder.setDeviceSerialNumber(App.core().getStore().getDeviceId());
        builder.setPayerCardBin(getPayerCardBin());
        builder.setPayeeCardBin(getPayeeCardBin());
        return builder.build();
    }

    /**
     * FOREIGN_BANK lists foreign or non-card assets for the payer and bank cards for the payee;
     * BANK_FOREIGN reverses the two lists.
     */
    public enum Type {FOREIGN_BANK, BANK_FOREIGN}

    public static class Builder extends AbstractTemplateModel.Builder<P2pTransferModel> {

        /**
         * build requires all four collections; the PAN bounds are optional and default to 0.
         */
        private Set<String> payerBins;
        private Set<String> payeeBins;
        private Set<String> bankBins;
        private List<Asset<?>> assets;
        private int minPanLength;
        private int maxPanLength;

        public Builder(Context context) {
            super(context);
        }

        public void setPayerBins(Set<String> payerBins) {
            this.payerBins = payerBins;
        }

        public void setPayeeBins(Set<String> payeeBins) {
            this.payeeBins = payeeBins;
        }

        public void setCards(List<Asset<?>> assets) {
            this.assets = assets;
        }

        public void setBankBins(Set<String> bankBins) {
            this.bankBins = bankBins;
        }

        /**
         * Both bounds are inclusive: setPanLength(16, 19) accepts PANs of 16 to 19 characters.
         */
        public void setPanLength(int min, int max) {
            this.minPanLength = min;
            this.maxPanLength = max;
        }

        @Override
        public P2pTransferModel build() {
            // The null checks run before any layout is built, so a missing setter fails fast with
            // the field name in the message.
            if (assets == null) {
                throw new IllegalArgumentException("assets == null");
            }
            if (payeeBins == null) {
                throw new IllegalArgumentException("payeeBins == null");
            }
            if (payerBins == null) {
                throw new IllegalArgumentException("payerBins == null");
            }
            if (bankBins == null) {
                throw new IllegalArgumentException("bankBins == null");
            }
            // Field names must match the CARD_* constants, because onLayoutCreated looks views up
            // by them and dispatchValueChanged and getFieldDefaultValue switch on them.
            TemplateBuilder builder = new TemplateBuilder(context)
                    .addBlock(0)
                    .addAccountCombo(CARD_PAYER, R.string.p2p_transfer_card_payer)
                    .addCardEdit(CARD_PAYER_NUMBER, R.string.p2p_transfer_card_payer_number, AbstractTemplateModel.Rules.notEmpty(context))
                    .addCardExpiryEdit(CARD_EXPIRY, R.string.p2p_transfer_card_expiry)
                    .addEdit(CARD_PAYER_HOLDER, R.string.p2p_transfer_card_holder, 0,
                            AbstractTemplateModel.Rules.with(context)
                                    .notEmpty()
                                    .pattern("[A-z .']+", R.string.p2p_transfer_error_card_holder))
                    .addEditInt(CARD_PAYER_CVV, R.string.p2p_transfer_card_cvv,
                            0,
                            AbstractTemplateModel.Rules.with(context)
                                    .pattern("\\d{3}", R.string.p2p_transfer_error_cvv))
                    .addAccountCombo(CARD_PAYEE, R.string.p2p_transfer_card_payee)
                    .addCardEdit(CARD_PAYEE_NUMBER, R.string.p2p_transfer_card_payee_number, AbstractTemplateModel.Rules.notEmpty(context))
                    .addAmountEdit().buildBlock();
            builder.build();
            return new P2pTransferModel(
                    this,
                    builder.getBlocks(),
                    builder.getFields()
            );
        }
    }

    @Override
    public EditPaymentTemplateRequest.Template getEditPaymentTemplate() {
        return null;
    }

    /**
     * Snapshot of the entered values. Text fields are copied into new char arrays, and the expiry
     * is stored as {month, year}, so later edits to the views do not change it.
     */
    public static class Data {

        public final Asset<?> payer;
        public final char[] payerCardNumber;
        public final char[] payerCardHolder;
        public final int[] payerCardExpiry;
        public final char[] payerCardCvv;
        public final Asset<?> payee;
        public final char[] payeeCardNumber;

        /**
         * Reads the views directly, so it needs onLayoutCreated to have run; hidden fields are
         * read as well.
         */
        private Data(P2pTransferModel model) {
            payer = model.fieldCardPayer.getSelectedAsset();
            payerCardNumber = model.fieldCardPayerNumber.getValue().toCharArray();
            payerCardHolder = model.fieldCardHolder.getValue().toCharArray();
            payerCardExpiry = new int[]{model.fieldCardExpiry.getMonth(), model.fieldCardExpiry.getYear()};
            payerCardCvv = model.fieldCardCvv.getValue().toCharArray();
            payee = model.fieldCardPayee.getSelectedAsset();
            payeeCardNumber = model.fieldCardPayeeNumber.getValue().toCharArray();
        }
    }

    /**
     * The payer picker's choice is reported as the model's selected asset.
     */
    @Override
    public Asset<?> getSelectedAsset() {
        return fieldCardPayer.getSelectedAsset();
    }

    public Data getModelData() {
        return new Data(this);
    }
}
