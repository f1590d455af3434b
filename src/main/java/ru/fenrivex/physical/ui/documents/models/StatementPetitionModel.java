/*
 * Form model for a statement petition built from template blocks and fields. The Builder collects
 * account lists, picker names and titles, the petition code, and the language and statement-type
 * choices, and build passes them to the constructor. The constructor registers binders in
 * dataBinders keyed by field name, each filling the matching view with its list or title.
 * onLayoutCreated then applies per-field visibility and read-only flags and links the amount view
 * to the account picker. getDefaultValues and getFieldValue share mDefaultValues: the first copies
 * current values into it, the second falls back on it when a value is empty.
 */
package ru.fenrivex.physical.ui.documents.models;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;

import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.templates.AssetPicker;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.models.AbstractCustomPetitionModel;
import ru.fenrivex.physical.templates.models.AbstractTemplateModel;
import ru.fenrivex.physical.templates.views.TAmount;
import ru.fenrivex.physical.templates.views.TAssetPicker;
import ru.fenrivex.physical.templates.views.TCombo;
import ru.fenrivex.physical.ui.documents.create.petition.StatementPetitionPresenter;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateControl;
import ru.cytanex.api.model.TemplateField;

public class StatementPetitionModel extends AbstractCustomPetitionModel {

    /**
     * Fixed field names for the language and statement-type combos; the two account picker names
     * come from the Builder instead.
     */
    private static final String languageKey = "language";
    private static final String statementTypeKey = "statementType";
    /**
     * Kept so onLayoutCreated can tell the amount view which picker field supplies its account.
     */
    private final String accComboName;
    private final String petitionCode;

    protected StatementPetitionModel(Context context,
                                  String accComboName, String accComboTitle,
                                  String accKomComboName, String accKomComboTitle,
                                  List<Asset<?>> assets, List<Asset<?>> assetsKom,
                                  String petitionCode,
                                  List<TemplateBlock> blocks,
                                  List<TemplateField> fields,
                                  Bundle defaultValues,
                                  List<TemplateControl.Item> languageList ,
                                  List<TemplateControl.Item> statementTypeList) {
        super(context, blocks, fields, defaultValues);
        this.accComboName = accComboName;
        this.petitionCode = petitionCode;

        // The binder casts the view it receives, so the field with this name must be shown by a
        // view that is both an AssetPicker and a TAssetPicker, otherwise a ClassCastException is
        // thrown.
        dataBinders.put(accComboName, (model, view) -> {
            ((AssetPicker) view).setAssets(assets);
            ((TAssetPicker) view).setCustomTitle(accComboTitle);
        });
        // Same wiring for the second account picker, with its own asset list and title.
        dataBinders.put(accKomComboName, (model, view) -> {
            ((AssetPicker) view).setAssets(assetsKom);
            ((TAssetPicker) view).setCustomTitle(accKomComboTitle);
        });
        dataBinders.put(languageKey, (model, view) -> {
            ((TCombo) view).setComboItems(languageList);
        });
        // After filling the items it preselects the entry matching the petition code, so the combo
        // opens on the petition being created.
        dataBinders.put(statementTypeKey, (model, view) -> {
            ((TCombo) view).setComboItems(statementTypeList);
            ((TCombo) view).setCurrentValue(petitionCode);
        });
    }

    @Override
    public Asset<?> getSelectedAsset() {
        return null;
    }

    @Override
    protected void getPetitionFields(CustomPetitionFields fields) {
    }

    @Override
    public String getPetitionCode() {
        return petitionCode;
    }

    @Override
    protected void onLayoutCreated(ViewGroup layout) {
        // Each field key is cast to StatementPetitionPresenter.TemplateFieldEx to read isVisible,
        // so every field given to this model must be of that type; interaction is switched off for
        // read-only fields.
        for (Map.Entry<TemplateField, TemplateView> stringTemplateViewEntry : mViews.entrySet()) {
            stringTemplateViewEntry.getValue().setViewVisible(((StatementPetitionPresenter.TemplateFieldEx) stringTemplateViewEntry.getKey()).isVisible);
            stringTemplateViewEntry.getValue().setUserInteractionEnabled(!stringTemplateViewEntry.getKey().readOnly);
        }

        // The lookup returns null when the template has no amount field, hence the check before
        // linking.
        TAmount amount = ((TAmount) getViewByFieldName("amount"));
        if (amount != null) {
            amount.setAssetFieldName(accComboName);
        }
    }

    /**
     * Overwrites mDefaultValues with each field's current view value, or with the template default
     * when the field has no view. It returns the same Bundle rather than a copy, so getFieldValue
     * sees the update.
     */
    public Bundle getDefaultValues() {
        for (TemplateField templatefield : mFields) {
            TemplateView view = getViewByField(templatefield);

            if (view != null) {
                mDefaultValues.putString(templatefield.name, view.getValue());
            } else {
                mDefaultValues.putString(templatefield.name, templatefield.defaultValue);
            }
        }

        return mDefaultValues;
    }

    @Override
    public String getFieldValue(String key) {
        // Falls back to mDefaultValues when the base value is null or empty; for example, if a
        // view holds "" and the saved default is "RU", "RU" is returned.
        String value = super.getFieldValue(key);

        if (TextUtils.isEmpty(value)) {
            return mDefaultValues.getString(key);
        }

        return value;
    }

    /**
     * Every setter is optional; any value not set reaches the constructor as null.
     */
    public static class Builder extends AbstractTemplateModel.Builder<StatementPetitionModel> {
        private String petitionCode;
        private List<Asset<?>> assets;
        private List<Asset<?>> assetsKom;
        private String accComboName;
        private String accComboTitle;
        private String accKomComboName;
        private String accKomComboTitle;
        private  List<TemplateControl.Item> languageList;
        private List<TemplateControl.Item> statementTypeList;

        public Builder(Context context) {
            super(context);
        }

        public void setPetitionCode(String petitionCode) {
            this.petitionCode = petitionCode;
        }

        public void setAssets(List<Asset<?>> assets) {
            this.assets = assets;
        }

        public void setAssetsKom(List<Asset<?>> assets) {
            this.assetsKom = assets;
        }

        public void setAccComboName(String name) {
            this.accComboName = name;
        }

        public void setAccComboTitle(String title) {
            this.accComboTitle = title;
        }

        public void setAccKomComboName(String name) {
            this.accKomComboName = name;
        }

        public void setAccKomComboTitle(String title) {
            this.accKomComboTitle = title;
        }

        public void setLanguageList(List<TemplateControl.Item> languageList) {
            this.languageList = languageList;
        }

        public void setStatementTypeList(List<TemplateControl.Item> statementTypeList) {
            this.statementTypeList = statementTypeList;
        }

        @Override
        public StatementPetitionModel build() {
            return new StatementPetitionModel(context,
                    accComboName, accComboTitle,
                    accKomComboName, accKomComboTitle,
                    assets, assetsKom,
                    petitionCode,
                    blocks,
                    fields,
                    defaultValues,
                    languageList,
                    statementTypeList);
        }
    }
}
