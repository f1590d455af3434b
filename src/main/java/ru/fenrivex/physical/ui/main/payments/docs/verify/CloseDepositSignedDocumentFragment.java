/*
 * Shows the signed result of a deposit-closing petition. After the parent sets up the status
 * display, the state mapping runs again here. Each field of the draft is then matched by name to
 * one view in a dedicated layout. Deposit and account fields fill asset cards from the draft's
 * asset objects, while the name, rate and balance fields and one more put their prettyValue into
 * text rows. A view changes only when its field is present and the document's spec is a
 * CloseDepositPetitionSpec, so the layout decides how absent fields look.
 */
package ru.fenrivex.physical.ui.main.payments.docs.verify;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.assets.AccountAsset;
import ru.fenrivex.physical.api.assets.CardAsset;
import ru.fenrivex.physical.api.assets.DepositAsset;
import ru.fenrivex.physical.api.assets.ForeignCardAsset;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.documents.specs.CloseDepositPetitionSpec;
import ru.fenrivex.physical.ui.main.payments.docs.create.petitions.CloseDepositDocumentDraft;
import ru.fenrivex.physical.ui.main.payments.docs.views.AssetInfoView;
import ru.fenrivex.physical.ui.main.payments.docs.views.FieldInfoView;

public class CloseDepositSignedDocumentFragment extends BaseJsonSignedDocumentFragment {

    @BindView(R.id.asset_info_deposit)
    AssetInfoView assetInfoDeposit;

    @BindView(R.id.asset_info_account)
    AssetInfoView assetInfoAccount;

    @BindView(R.id.field_deposit_name)
    FieldInfoView fieldDepositName;

    @BindView(R.id.field_deposit_rate)
    FieldInfoView fieldDepositRate;

    @BindView(R.id.field_deposit_balance)
    FieldInfoView fieldDepositBalance;

    @BindView(R.id.field_deposit_date_end)
    FieldInfoView fieldDepositDateEnd;

    public static SignedDocumentFragment newInstance(DocumentDraft draft) {
        CloseDepositSignedDocumentFragment fragment = new CloseDepositSignedDocumentFragment();
        fragment.documentDraft = draft;

        return fragment;
    }

    @Override
    protected void startRequest() {

        layoutInfo.setVisibility(View.VISIBLE);

        super.startRequest();

        int icon;
        int resId;
        // Same mapping as the parent: "processed" and "rejected" get their own icon and text, and
        // any other state gets the accepted pair. A non-empty stateInfo overrides the text.
        switch (documentDraft.state) {
            case "processed":
                icon = R.drawable.ic_payment_complete;
                resId = R.string.sbp_state_acwp;
                break;
            case "rejected":
                icon = R.drawable.ic_payment_reject;
                resId = R.string.loan_petitions_state_rejected;
                break;
            default:
                icon = R.drawable.ic_payment_accepted;
                resId = R.string.open_account_state_accepted;
                break;
        }
        if (TextUtils.isEmpty(documentDraft.stateInfo)) {
            resultTextView.setText(resId);
        } else {
            resultTextView.setText(documentDraft.stateInfo);
        }

        setStateIcon(icon);

        // The draft must be a CloseDepositDocumentDraft, since the asset cards read its
        // assetDeposit and assetAccount; any other draft type throws ClassCastException here.
        CloseDepositDocumentDraft closeDepositDocumentDraft = (CloseDepositDocumentDraft) documentDraft;

        // Views are only ever made visible here, never hidden. If two fields share a name, the
        // later field's value ends up in the row.
        for (DocumentDraft.Field field : closeDepositDocumentDraft.fields) {

            String prettyValue = field.prettyValue;

            // The deposit card shows the draft's assetDeposit, not the field's value, so the field
            // only acts as a switch that turns the card on.
            if ("deposit".equals(field.name) && documentDraft.document.getDocumentSpec() instanceof CloseDepositPetitionSpec) {
                assetInfoDeposit.setAsset(closeDepositDocumentDraft.assetDeposit);
                assetInfoDeposit.setAssetTitle(getResources().getString(R.string.close_deposit_deposit));
                assetInfoDeposit.setVisibility(View.VISIBLE);
            } else if ("name".equals(field.name) && documentDraft.document.getDocumentSpec() instanceof CloseDepositPetitionSpec) {
                fieldDepositName.setFieldValue(prettyValue);
                fieldDepositName.setVisibility(View.VISIBLE);
            } else if ("rate".equals(field.name) && documentDraft.document.getDocumentSpec() instanceof CloseDepositPetitionSpec) {
                fieldDepositRate.setFieldValue(prettyValue);
                fieldDepositRate.setVisibility(View.VISIBLE);
            } else if ("balance".equals(field.name) && documentDraft.document.getDocumentSpec() instanceof CloseDepositPetitionSpec) {
                fieldDepositBalance.setFieldValue(prettyValue);
                fieldDepositBalance.setVisibility(View.VISIBLE);
            } else if ("".equals(field.name) && documentDraft.document.getDocumentSpec() instanceof CloseDepositPetitionSpec) {
                fieldDepositDateEnd.setFieldValue(prettyValue);
                fieldDepositDateEnd.setVisibility(View.VISIBLE);
            } else if ("account".equals(field.name) && documentDraft.document.getDocumentSpec() instanceof CloseDepositPetitionSpec) {

                assetInfoAccount.setAsset(closeDepositDocumentDraft.assetAccount);
                // The title depends on the asset type. Account or deposit assets get
                // close_deposit_to_account, and card or foreign card assets get
                // close_deposit_to_card. Any other type, or null, keeps the card's default title.
                if (closeDepositDocumentDraft.assetAccount instanceof AccountAsset || closeDepositDocumentDraft.assetAccount instanceof DepositAsset) {
                    assetInfoAccount.setAssetTitle(getResources().getString(R.string.close_deposit_to_account));
                } else if (closeDepositDocumentDraft.assetAccount instanceof CardAsset || closeDepositDocumentDraft.assetAccount instanceof ForeignCardAsset) {
                    assetInfoAccount.setAssetTitle(getResources().getString(R.string.close_deposit_to_card));
                }

                assetInfoAccount.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Swaps in the layout that holds the asset cards and field rows bound above; binding fails if
     * those ids are missing from it.
     */
    @Override
    protected int getLayout() {
        return R.layout.fragment_close_deposit_signed_document;
    }
}
