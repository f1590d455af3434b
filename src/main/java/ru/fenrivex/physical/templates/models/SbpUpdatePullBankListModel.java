/*
 * Builds a one-block form with a single selectable combo of banks under the key bankIds, and turns
 * the user's choice into an auto-saved petition request with item code update_sbp_banks. The
 * combo's value is a semicolon-joined string, which is split into an array for the request.
 * Validation always passes and no edit template is produced. The Builder supplies the bank items
 * and default values and then assembles the blocks and fields through TemplateBuilder.
 */
package ru.fenrivex.physical.templates.models;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.HashMap;
import java.util.List;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.templates.TemplateBuilder;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.ui.widgets.PmWidget;
import ru.cytanex.api.http.EditPaymentTemplateRequest;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateControl;
import ru.cytanex.api.model.TemplateField;
import ru.cytanex.apijson.petitions.http.requests.PetitionsSaveRequest;

public class SbpUpdatePullBankListModel extends AbstractTemplateModel {
    public static final String PETITION_CODE = "update_sbp_banks";
    public static final String FIELD_BANK_IDS = "bankIds";

    private SbpUpdatePullBankListModel(Context context, @NonNull List<TemplateBlock> blocks, @NonNull List<TemplateField> fields,
                                       Bundle defaultValues) {
        super(context, blocks, fields, defaultValues);
    }

    @Override
    protected void requestLayout() {
        super.requestLayout();
        setVisibilityFlags();
    }

    @Override
    public PetitionsSaveRequest getPaymentObject() {
        PetitionsSaveRequest r = new PetitionsSaveRequest();
        r.autoSave = true;
        // The petition id comes from the model's payment id, so saving targets the same petition.
        r.petitionId = getPaymentId();
        r.itemCode = PETITION_CODE;
        r.fields = new HashMap<String, Object>() {{
            // The combo value "10;20;30" becomes the array {"10","20","30"}; a value with no
            // separator becomes a one-element array.
            put(FIELD_BANK_IDS, getViewByFieldName(FIELD_BANK_IDS).getValue().split(";"));
        }};
        return r;
    }

    private void setVisibilityFlags() {
        // Every field is checked. Only views that are PmWidget instances receive flag value 3;
        // other view types are left unchanged.
        for (TemplateField field : getFields()) {
            TemplateView view = getViewByField(field);
            if (view instanceof PmWidget) {
                ((PmWidget) view).setVisibilityFlags(3);
            }
        }
    }

    @Override
    protected boolean shouldAddMissingFields() {
        return false;
    }

    @Override
    public EditPaymentTemplateRequest.Template getEditPaymentTemplate() {
        return null;
    }

    @Override
    public boolean validateFields() {
        return true;
    }

    public static final class Builder extends AbstractTemplateModel.Builder<SbpUpdatePullBankListModel> {
        /**
         * This field is separate from the base Builder's own defaults. It stays null unless
         * setDefaultValues is called, and that value is passed to the model.
         */
        private Bundle defaultValues;
        private List<TemplateControl.Item> banks;

        public Builder(@NonNull Context context) {
            super(context);
        }

        @NonNull
        public SbpUpdatePullBankListModel.Builder setDefaultValues(Bundle defaultValues) {
            // A null argument is replaced by an empty Bundle, so the model receives an empty set
            // of defaults rather than null.
            if (defaultValues == null) {
                this.defaultValues = new Bundle();
            } else {
                this.defaultValues = defaultValues;
            }

            return this;
        }

        @NonNull
        public SbpUpdatePullBankListModel.Builder setBankList(@NonNull List<TemplateControl.Item> banks) {
            // The list is stored as given, not copied, so later changes the caller makes to it
            // before build() are reflected.
            this.banks = banks;
            return this;
        }

        @NonNull
        @Override
        public SbpUpdatePullBankListModel build() {
            // Block 0 holds the one combo, with label, hint and selection text taken from string
            // resources and items from the bank list.
            TemplateBuilder builder = new TemplateBuilder(context)
                    .addBlock(0)
                    .addComboSelectable(FIELD_BANK_IDS,
                            context.getString(R.string.me2me_settings_allowed_label),
                            context.getString(R.string.me2me_settings_allowed_hint),
                            context.getString(R.string.me2me_settings_allowed_selection),
                            banks)
                    .buildBlock();
            // The builder is finalized before its blocks and fields are read for the model.
            builder.build();
            return new SbpUpdatePullBankListModel(context, builder.getBlocks(), builder.getFields(), defaultValues);
        }
    }
}
