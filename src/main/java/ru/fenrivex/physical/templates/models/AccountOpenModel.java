/*
 * Builds a form of three combos (account type, currency and branch) and turns the chosen values
 * into an auto-saved petition request. The Builder lays the combos out in one block and hands the
 * model the full currency list plus a map from account type to allowed currency values. When the
 * account type changes, dispatchValueChanged replaces the currency combo items with the subset
 * allowed for that type. onLayoutCreated and dispatchValueChanged both find the combos by field
 * name and cast them to TCombo. No editable template is offered.
 */
package ru.fenrivex.physical.templates.models;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.templates.TemplateBuilder;
import ru.fenrivex.physical.templates.views.TCombo;
import ru.cytanex.api.http.EditPaymentTemplateRequest;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateControl;
import ru.cytanex.api.model.TemplateField;
import ru.cytanex.apijson.petitions.http.requests.PetitionsSaveRequest;

import spike.i.I;

public class AccountOpenModel extends AbstractTransferTemplateModel {

    /**
     * Key shared by the account-type combo, the filter lookup in dispatchValueChanged and the
     * request field map.
     */
    public static final String FIELD_ACCOUNT_TYPE = "type";

    public static final String FIELD_CURRENCY = "currency";

    /**
     * Key for the branch combo and its entry in the request field map.
     */
    public static final String FIELD_BRAANCH = "branch";

    /**
     * Item code put on every request built by getPaymentObject.
     */
    public static final String PETITION_CODE = "open_account";

    /**
     * The unfiltered currency list. Each account-type change filters from this list, never from an
     * earlier subset, so switching types can bring back currencies that were hidden before.
     */
    private final List<TemplateControl.Item> currencies;

    /**
     * Maps an account-type value to the item values of the currencies allowed for it.
     */
    private final Map<String, List<String>> currencyFilter;

    private AccountOpenModel(Context context, List<TemplateBlock> blocks, List<TemplateField> fields,
        List<TemplateControl.Item> currencies, Map<String, List<String>> currencyFilter, Bundle defaultValues) {
        super(context, blocks, fields, defaultValues, null);
        this.currencies = currencies;
        this.currencyFilter = currencyFilter;
    }

    /**
     * Each lookup is cast to TCombo, which holds because the Builder adds all three fields as
     * combos. If a view were missing, setIconEnabled would throw.
     */
    @Override
    protected void onLayoutCreated(ViewGroup parent) {
        TCombo accountTypes = (TCombo) getViewByFieldName(FIELD_ACCOUNT_TYPE);
        accountTypes.setIconEnabled(false);
        TCombo currency = (TCombo) getViewByFieldName(FIELD_CURRENCY);
        currency.setIconEnabled(false);
        TCombo branches = (TCombo) getViewByFieldName(FIELD_BRAANCH);
        branches.setIconEnabled(false);
    }

    /**
     * Only account-type changes are handled. The superclass handler is not called from here.
     */
    @Override
    public void dispatchValueChanged(String fieldName, String value) {
        if (FIELD_ACCOUNT_TYPE.equals(fieldName)) {
            ((TCombo) getViewByFieldName(FIELD_CURRENCY)).setComboItems(
                    filterCurrencies(value, currencies, currencyFilter));
        }
    }

    /**
     * An empty or null type returns the whole list. A type with no entry in the map returns null.
     * Otherwise only items whose value appears in the type's list are kept. For example, type "A"
     * mapped to ["RUB"] keeps just the item whose value is "RUB".
     */
    private List<TemplateControl.Item> filterCurrencies(String selectedAccType,
        final List<TemplateControl.Item> currencyItems, Map<String, List<String>> currencyFilter) {
        if (TextUtils.isEmpty(selectedAccType)) {
            return currencyItems;
        }
        final List<String> currencies = currencyFilter.get(selectedAccType);
        if (currencies == null) {
            return null;
        }
        return I.of(currencyItems).filter(item -> currencies.contains(item.value)).toList();
    }

    /**
     * Sends the current values of the three combos, keyed by the same names used in the form,
     * under the open_account code with autoSave set.
     */
    @Override
    public PetitionsSaveRequest getPaymentObject() {
        PetitionsSaveRequest  request = new PetitionsSaveRequest();
        request.autoSave = true;
        request.itemCode = PETITION_CODE;
        request.fields = new HashMap<String, Object>() {{
            put(FIELD_ACCOUNT_TYPE, getFieldValue(FIELD_ACCOUNT_TYPE));
            put(FIELD_CURRENCY, getFieldValue(FIELD_CURRENCY));
            put(FIELD_BRAANCH, getFieldValue(FIELD_BRAANCH));
        }};
        return request;
    }

    /**
     * This model produces no editable payment template.
     */
    @Override
    public EditPaymentTemplateRequest.Template getEditPaymentTemplate() {
        return null;
    }

    /**
     * Gathers the combo item lists and the currency filter. build() lays the combos out and passes
     * the filter to the model.
     */
    public static final class Builder extends AbstractTemplateModel.Builder<AccountOpenModel> {

        private List<TemplateControl.Item> accountTypes;

        private List<TemplateControl.Item> currencies;

        private List<TemplateControl.Item> branches;

        private Map<String, List<String>> currencyFilter;

        public Builder(Context context) {
            super(context);
        }

        public Builder setAccountTypes(List<TemplateControl.Item> accountTypes) {
            this.accountTypes = accountTypes;
            return this;
        }

        public Builder setCurrencies(List<TemplateControl.Item> currencies) {
            this.currencies = currencies;
            return this;
        }

        public Builder setBranches(List<TemplateControl.Item> branches) {
            this.branches = branches;
            return this;
        }

        public Builder setCurrencyFilter(Map<String, List<String>> currencyFilter) {
            this.currencyFilter = currencyFilter;
            return this;
        }

        @Override
        public AccountOpenModel build() {
            // One block at index 0 holds the combos in this order: type, currency, branch. Each
            // gets a localized title and a null third argument.
            TemplateBuilder tb = new TemplateBuilder(context);
            tb.addBlock(0)
                    .addComboNoKey(AccountOpenModel.FIELD_ACCOUNT_TYPE,
                            context.getString(R.string.open_account_type_title), null, accountTypes)
                    .addComboNoKey(AccountOpenModel.FIELD_CURRENCY,
                            context.getString(R.string.open_account_currency_title), null, currencies)
                    .addComboNoKey(AccountOpenModel.FIELD_BRAANCH,
                            context.getString(R.string.open_account_branch_title), null, branches)
                    .buildBlock();
            tb.build();
            // The currency list goes both into the combo and into the model, where it is the
            // source for later filtering.
            return new AccountOpenModel(context,
                    tb.getBlocks(),
                    tb.getFields(),
                    currencies,
                    currencyFilter,
                    defaultValues);
        }
    }
}
