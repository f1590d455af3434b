/*
 * Shows a read-only list of accounts: an info field with a description, then one info field per
 * account string. The Builder stores each string in the default values under field_account_
 * followed by its index, so each info field shows that value. Once the layout exists, every info
 * field's header gets a zero left margin and is shown without forced capitals. The model produces
 * no payment object or edit template, and its validation always fails.
 */
package ru.fenrivex.physical.templates.models;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.templates.TemplateBuilder;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.views.TInfo;
import ru.cytanex.api.http.EditPaymentTemplateRequest;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateField;

import spike.utils.ResUtils;

public class SbpayAccountsModel extends AbstractTemplateModel {
    private static final String FIELD_INFO = "field_info";
    private static final String FIELD_ACCOUNT = "field_account_";

    protected SbpayAccountsModel(@NonNull Context context, @NonNull List<TemplateBlock> blocks, @NonNull List<TemplateField> fields, Bundle defaultValues) {
        super(context, blocks, fields, defaultValues);
    }

    @Override
    protected void onLayoutCreated(@NonNull ViewGroup v) {
        // Only TInfo views are restyled; any other view type is skipped.
        for (TemplateField f : mFields) {
            TemplateView tv = getViewByField(f);
            if (tv instanceof TInfo) {
                TInfo ti = (TInfo) tv;
                // The cast requires the header's parent to be a LinearLayout.
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ti.getHeader().getLayoutParams();
                // Only the left margin changes, to 0 dp. Top, right and bottom keep their current
                // values.
                lp.setMargins(ResUtils.dp2px(getContext(), 0), lp.topMargin, lp.rightMargin, lp.bottomMargin);
                // Content and header are given the same LayoutParams instance, so they share the
                // header's margins.
                ti.getContent().setLayoutParams(lp);
                ti.getHeader().setLayoutParams(lp);
                ti.getHeader().setAllCaps(false);
            }
        }
    }

    @Override
    public EditPaymentTemplateRequest.Template getEditPaymentTemplate() {
        return null;
    }

    @Override
    public Object getPaymentObject() {
        return null;
    }

    @Override
    public boolean validateFields() {
        // Always returns false, so this form never passes validation.
        return false;
    }

    public static class Builder extends AbstractTemplateModel.Builder<SbpayAccountsModel> {
        private List<String> assets;

        public Builder(@NonNull Context context) {
            super(context);
        }

        @NonNull
        public SbpayAccountsModel.Builder setAssets(@NonNull List<String> assets) {
            // The list is copied, so later changes to the caller's list do not affect the fields
            // that are built.
            this.assets = new ArrayList<>(assets);
            return this;
        }

        @NonNull
        @Override
        public SbpayAccountsModel build() {
            // Block 0 starts with the description info field, followed by the account fields.
            TemplateBuilder.BlockBuilder builder = new TemplateBuilder(context).addBlock(0)
                    .addInfo(FIELD_INFO, R.string.sbpay_accounts_description, 0)
            ;
            // Assets ["A", "B"] produce field_account_0 = "A" and field_account_1 = "B", each with
            // its own info field. setAssets must be called before build(), or assets is null here.
            for (int i = 0; i < assets.size(); i++) {
                defaultValues.putString(FIELD_ACCOUNT + i, assets.get(i));
                builder.addInfo(FIELD_ACCOUNT + i, 0, 0);
            }

            TemplateBuilder b = builder.buildBlock();
            b.build();
            return new SbpayAccountsModel(context, b.getBlocks(), b.getFields(), defaultValues);
        }
    }
}
