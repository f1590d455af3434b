/*
 * Builds a card-closing petition form: a card picker offered only the one card, a reason combo
 * from a fixed list, an account picker and an agreement checkbox. Builder.build requires a card,
 * accounts and a name, and stores the card id in the default values under FIELD_CARD.
 * getPetitionFields sends the card number, card account and name from model state, together with
 * the reason, account and agreement fields. Error codes for the card number or card account point
 * at the card picker, and validation always accepts the account field.
 */
package ru.fenrivex.physical.templates.models;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.api.assets.CardAsset;
import ru.fenrivex.physical.templates.AssetPicker;
import ru.fenrivex.physical.templates.TemplateBuilder;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.views.TAssetPicker;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.model.Card;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateControl;
import ru.cytanex.api.model.TemplateField;

import spike.i.I;

public class CloseCardPetition extends AbstractCustomPetitionModel {
    private static final String PETITION_CODE = "CLOSE_CARD";
    private static final String FIELD_CARD_NUMBER = "card_number";
    private static final String FIELD_CARD_ACCOUNT = "card_account";
    private static final String FIELD_NAME = "fio";

    /**
     * In build, each text becomes both the key and the value of one reason combo item.
     */
    private static final String[] REASON_TYPES = {
            "Окончание срока действия",
            "Карта утеряна",
            "Карта украдена",
            "Закрытие договора",
            "Иное",
    };

    public static final String FIELD_CARD = "card";
    public static final String FIELD_REASON = "reason";
    public static final String FIELD_ACCOUNT = "account";
    public static final String FIELD_AGREEMENT = "agr";

    /**
     * Never null in a built model, because Builder.build rejects a missing card.
     */
    private final CardAsset card;
    private final String name;

    @Override
    protected void getPetitionFields(CustomPetitionFields fields) {
        // Card number, card account and name are added with values from the model; the last three
        // are added by field name only.
        fields.add(FIELD_CARD_NUMBER, card.id())
                .add(FIELD_CARD_ACCOUNT, card.accountNumber())
                .add(FIELD_NAME, name)
                .add(FIELD_REASON)
                .add(FIELD_ACCOUNT)
                .add(FIELD_AGREEMENT)
        ;
    }

    private CloseCardPetition(Context context,
                              IsFrontApi api,
                              List<TemplateBlock> blocks, List<TemplateField> fields,
                              List<Asset<?>> accounts,
                              CardAsset card,
                              String name,
                              Bundle defaultValues) {
        super(context, blocks, fields, defaultValues);
        this.card = card;
        this.name = name;
        // The card picker is offered only this one card.
        dataBinders.put(FIELD_CARD, (model, view) -> ((AssetPicker) view)
                .setAssets(Collections.<Asset<?>>singletonList(this.card)));
        dataBinders.put(FIELD_ACCOUNT, (model, view) -> ((AssetPicker) view).setAssets(accounts));
    }

    @Override
    protected void onLayoutCreated(ViewGroup root) {
        TAssetPicker card = (TAssetPicker) getViewByFieldName(FIELD_CARD);
        card.setCustomTitle(getContext().getString(R.string.close_card_card));
        // this.card is never null here, since build enforces it, so this always disables the card
        // picker.
        card.setUserInteractionEnabled(this.card == null);

        ((AssetPicker) getViewByFieldName(FIELD_ACCOUNT)).setPayerMode(false);
    }

    @Override
    public TemplateView getFieldByErrorCode(String errcode) {
        // Returns null early; a switch on a null String would otherwise throw
        // NullPointerException.
        if (errcode == null) return null;
        switch (errcode) {
            // Neither card-level code has a view of its own in the form, so both point at the card
            // picker.
            case FIELD_CARD_ACCOUNT:
            case FIELD_CARD_NUMBER:
                // дополняем поведение по умолчанию
                return getViewByFieldName(FIELD_CARD);
            default:
                return super.getFieldByErrorCode(errcode);
        }
    }

    @Override
    public boolean validateFields() {
        boolean result = true;
        boolean isFirstErrorView = true;
        for (TemplateView templateView : mViews.values()) {
            // The || short-circuits, so validate() is never called on the account view and it
            // always counts as valid.
            boolean validate = FIELD_ACCOUNT.equals(templateView.getField().name) || templateView.validate();
            if (!validate && isFirstErrorView) {
                isFirstErrorView = false;
            }
            // &= keeps the loop going after a failure, so every other view still runs its own
            // validate.
            result &= validate;
        }
        return result;
    }

    @Override
    public String getPetitionCode() {
        return PETITION_CODE;
    }

    public static class Builder extends AbstractTemplateModel.Builder<CloseCardPetition> {
        private CardAsset card;
        private List<Asset<?>> accounts;
        private String name;

        public Builder(Context context) {
            super(context);
        }

        /**
         * build fails with IllegalArgumentException if this is never called.
         */
        public void setCard(Card card) {
            this.card = new CardAsset(card);
        }

        public void setAccounts(List<Asset<?>> accounts) {
            // Null becomes an empty list, so build's accounts check fails only if setAccounts was
            // never called.
            this.accounts = accounts == null ? Collections.<Asset<?>>emptyList() : accounts;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public CloseCardPetition build() {
            if (card == null)
                throw new IllegalArgumentException("card == null");
            if (accounts == null)
                throw new IllegalArgumentException("accounts == null");
            if (name == null)
                throw new IllegalArgumentException("name == null");

            // Creates defaults if absent; the card id written next replaces any FIELD_CARD value
            // the caller put in the same Bundle.
            if (defaultValues == null)
                defaultValues = new Bundle();

            defaultValues.putString(FIELD_CARD, this.card.id());

            List<TemplateControl.Item> reasons = I.of(REASON_TYPES)
                    .map(type -> new TemplateControl.Item(type, type))
                    .toList();

            // @formatter:off
            TemplateBuilder builder = new TemplateBuilder(context);
            TemplateBuilder.BlockBuilder block = builder.addBlock(0);

            block.addAccountCombo(FIELD_CARD, R.string.close_card_card)
                 .addComboNoKey(FIELD_REASON, R.string.close_card_reason, reasons)
                 .addAccountCombo(FIELD_ACCOUNT, R.string.close_card_account)
                 .addCheckboxTrue(FIELD_AGREEMENT, R.string.close_card_agreement)
            ;
            // Unlike BudgetTransferModel, the blocks and fields are read from the builder after
            // build, not from its return value.
            builder.build();

            return new CloseCardPetition(context,
                    isFrontApi,
                    builder.getBlocks(), builder.getFields(),
                    accounts,
                    card,
                    name,
                    defaultValues
            );
            // @formatter:on
        }
    }
}
