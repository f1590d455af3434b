/*
 * Builds the form for an "sbp_pull" transfer. When enabled, the form has an account picker, a
 * searchable bank combo, an amount edit and a purpose edit. When disabled, it shows a not-allowed
 * info block with settings and cancel buttons. The Builder turns bank info into combo items, lays
 * out blocks through TemplateBuilder and passes blocks, fields and default values to the private
 * constructor, which registers a binder that feeds assets to the account picker. After layout,
 * onLayoutCreated styles the views of whichever mode was built, and getPaymentObject reads the
 * current view values into a save request keyed by the same field names.
 */
package ru.fenrivex.physical.templates.models;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.templates.AssetPicker;
import ru.fenrivex.physical.templates.DataBinder;
import ru.fenrivex.physical.templates.TemplateBuilder;
import ru.fenrivex.physical.templates.TemplateModel;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.views.TAmount;
import ru.fenrivex.physical.templates.views.TAssetPicker;
import ru.fenrivex.physical.templates.views.TButton;
import ru.fenrivex.physical.templates.views.TCombo;
import ru.fenrivex.physical.templates.views.TEdit;
import ru.fenrivex.physical.templates.views.TInfo;
import ru.fenrivex.physical.ui.widgets.PmWidget;
import ru.cytanex.api.http.EditPaymentTemplateRequest;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateControl;
import ru.cytanex.api.model.TemplateField;
import ru.cytanex.apijson.petitions.http.requests.PetitionsSaveRequest;
import ru.cytanex.apijson.sbp.dto.SbpBankInfo;

import spike.utils.ResUtils;

public class SbpPullModel extends AbstractTransferTemplateModel implements View.OnClickListener
{
    /**
     * Item code written into every save request built by getPaymentObject.
     */
    public static final String PETITION_CODE = "sbp_pull";

    /**
     * Button field names; onClick reports a press to listeners as a change of this field with the
     * value "clicked".
     */
    public static final String BUTTON_SETTINGS = "settings";
    public static final String BUTTON_CANCEL = "cancel";

    /**
     * Name of the info field shown in disabled mode; its content text is supplied through default
     * values under this same key.
     */
    private static final String NOT_ALLOWED = "header";
    private static final String PURPOSE_FIELD = "purpose";

    public static final String ACCOUNT_FIELD = "account";
    public static final String SELECTED_BANK_FIELD = "selectedBankId";

    /**
     * Records which layout the builder produced; onLayoutCreated branches on it, so it must match
     * the blocks passed in.
     */
    private final boolean enabled;

    public static final class Builder extends AbstractTemplateModel.Builder<SbpPullModel>
    {
        /**
         * Filled only by setBankList, which appends, so calling it twice repeats the banks in the
         * combo.
         */
        private final List<TemplateControl.Item> bankList = new ArrayList<>();
        private boolean enabled;
        private List<Asset<?>> assets = new ArrayList<>();

        public Builder(Context context)
        {
            super(context);
        }

        public Builder setAssets(List<Asset<?>> assets)
        {
            this.assets = assets;
            return this;
        }

        /**
         * Null or empty input leaves the list as it was; otherwise each bank becomes one item of
         * id and name, so two banks give two combo choices.
         */
        public Builder setBankList(List<SbpBankInfo> bankList)
        {
            if (bankList != null && !bankList.isEmpty())
            {
                for (SbpBankInfo bankInfo : bankList)
                {
                    this.bankList.add(new TemplateControl.Item(bankInfo.bankId, bankInfo.bankName));
                }
            }
            return this;
        }

        public Builder setEnabled(boolean enabled)
        {
            this.enabled = enabled;
            return this;
        }

        @Override
        public SbpPullModel build()
        {
            TemplateBuilder templateBuilder = new TemplateBuilder(context);

            // Enabled mode puts account, bank and amount in block 0 and the optional purpose text
            // in block 1.
            if(enabled)
            {
                templateBuilder.addBlock(0)
                        .addAccountCombo(ACCOUNT_FIELD, R.string.me2me_account)
                        .addComboNoKey(SELECTED_BANK_FIELD,
                                context.getString(R.string.me2me_source_bank), null,
                                bankList)
                        .addAmountEdit()
                        .buildBlock()
                        .addBlock(1)
                        .addEdit(PURPOSE_FIELD, "string", R.string.me2me_purpose,
                                R.string.me2me_purpose_nullable)
                        .buildBlock();
            }
            else
            {
                // The message is stored under the info field's own name so the info view can show
                // it as its content.
                defaultValues.putString(NOT_ALLOWED,
                        context.getString(R.string.sbp_transfer_not_allowed_message));
                templateBuilder
                        .addBlock(0)
                        .addInfo(NOT_ALLOWED, R.string.sbp_transfer_not_allowed_title, 0)
                        .addButton(BUTTON_SETTINGS, R.string.settings_title)
                        .addButton(BUTTON_CANCEL, R.string.cancel)
                        .buildBlock();
            }

            // build must run before getBlocks and getFields are read for the model.
            templateBuilder.build();
            return new SbpPullModel(context, assets, templateBuilder.getBlocks(),
                    templateBuilder.getFields(), enabled, defaultValues);
        }
    }

    private SbpPullModel(final Context context, final List<Asset<?>> assets,
                         List<TemplateBlock> blocks, List<TemplateField> fields,
                         final boolean enabled, final Bundle defaultValues)
    {
        super(context, blocks, fields, defaultValues, null);
        this.enabled = enabled;

        // When the account field is bound, its picker receives the asset list given to the
        // builder.
        dataBinders.put(ACCOUNT_FIELD, new DataBinder()
        {
            @Override
            public void bind(TemplateModel model, TemplateView view)
            {
                ((AssetPicker) view).setAssets(assets);
            }
        });
    }

    @Override
    protected void onLayoutCreated(ViewGroup root)
    {
        // Each branch looks up only the field names its own mode created, which is why the flag
        // must agree with the built layout.
        if(!enabled)
        {
            setupButton(BUTTON_SETTINGS, R.color.colorAccent);
            setupButton(BUTTON_CANCEL,  R.color.grey);
            setupErrMessage();
        }
        else
        {
            TCombo banks = (TCombo) getViewByFieldName(SELECTED_BANK_FIELD);
            banks.setVisibilityFlags(PmWidget.DEFAULT_VISIBILITY_FLAGS);
            banks.setSelectionText(getContext().getString(R.string.me2me_source_bank));
            banks.setSearchMode(true);
            banks.setIconEnabled(false);

            TAssetPicker account = (TAssetPicker) getViewByFieldName(ACCOUNT_FIELD);
            account.setCustomTitle(getContext().getString(R.string.me2me_account));
            account.setPayerMode(false);

            // The "amount" field comes from addAmountEdit; pointing it at the account field links
            // the amount view to the picked account.
            TAmount amount = (TAmount) getViewByFieldName("amount");
            amount.setAssetFieldName(ACCOUNT_FIELD);
            ((TEdit) getViewByFieldName(PURPOSE_FIELD)).setIconEnabled(false);
        }
    }

    @Override
    protected void onPostInitialized()
    {
        // If an account is already selected once initialization is done, the picker is locked. The
        // null checks cover disabled mode, where no picker exists, and a picker with nothing
        // selected.
        TAssetPicker assetPicker = (TAssetPicker) getViewByFieldName(ACCOUNT_FIELD);
        if (assetPicker != null && assetPicker.getSelectedAsset() != null)
            assetPicker.setUserInteractionEnabled(false);
    }

    /**
     * color is a resource id; it is resolved to a colour value before being applied as the button
     * background.
     */
    private void setupButton(String buttonName, int color)
    {
        TButton button = (TButton) getViewByFieldName(buttonName);
        button.setOnClickListener(this);
        button.setBackgroundColor(getContext().getResources().getColor(color));
    }

    private void setupErrMessage()
    {
        TInfo info = (TInfo) getViewByFieldName(NOT_ALLOWED);

        info.getHeader().setTextColor(getContext().getResources()
                .getColor(R.color.colorSecondary));
        info.getContent().setTextColor(getContext().getResources()
                .getColor(R.color.grey_light));

        // The header's own params object is given a 16dp left margin and then set on both header
        // and content, so both views share these margins. The cast needs the header to sit in a
        // LinearLayout.
        LinearLayout.LayoutParams headerParams = (LinearLayout.LayoutParams)
                info.getHeader().getLayoutParams();
        headerParams.setMargins(ResUtils.dp2px(getContext(), 16.0F), headerParams.topMargin,
                headerParams.rightMargin, headerParams.bottomMargin);
        info.getHeader().setLayoutParams(headerParams);
        info.getContent().setLayoutParams(headerParams);
    }

    @Override
    public void onClick(View v)
    {
        // Only the buttons wired in setupButton use this listener, so the view is always a TButton
        // here.
        TButton butt = (TButton) v;
        String buttonName = butt.getField().name;

        for (TemplateModel.EventListener listener : mEventListeners)
        {
            listener.onFieldValueChanged(buttonName, "clicked");
        }
    }

    @Override
    protected Set<String> getExcludedInfoFields()
    {
        // Adds the account field to the exclusions inherited from the parent class.
        Set<String> fields = super.getExcludedInfoFields();
        fields.add(ACCOUNT_FIELD);
        return fields;
    }

    @Override
    public Asset<?> getSelectedAssetPayee()
    {
        // The payee is whatever the account picker currently holds, which may be null.
        return  ((AssetPicker) getViewByFieldName(ACCOUNT_FIELD)).getSelectedAsset();
    }

    @Override
    public PetitionsSaveRequest getPaymentObject()
    {
        final PetitionsSaveRequest paymentObject = new PetitionsSaveRequest();

        // The request is marked for automatic saving and tagged with the item code.
        paymentObject.autoSave = true;
        paymentObject.itemCode = PETITION_CODE;
        // Filled in an instance initializer of an anonymous HashMap. Amount and purpose come from
        // field values and the bank from the combo's value; the account number is added only when
        // an asset is selected, so with no selection the key is absent.
        paymentObject.fields = new HashMap<String, Object>() {
            {
                put("amount", getFieldValue("amount"));
                if (getSelectedAssetPayee() != null)
                    put(ACCOUNT_FIELD, getSelectedAssetPayee().accountNumber());
                put(PURPOSE_FIELD, getFieldValue(PURPOSE_FIELD));
                put(SELECTED_BANK_FIELD,
                        getViewByFieldName(SELECTED_BANK_FIELD).getValue());
            }
        };

        return paymentObject;
    }

    /**
     * Lets callers tell the working form from the not-allowed screen.
     */
    public boolean isEnabled()
    {
        return enabled;
    }

    /**
     * Returns null, so this model supplies no edit-template data.
     */
    @Override
    public EditPaymentTemplateRequest.Template getEditPaymentTemplate()
    {
        return null;
    }
}
