/*
 * Shows the confirmation screen for closing a deposit: once the layout is bound and prepared, each
 * field of the draft is matched by name to one of the info views, which is then filled and made
 * visible. The draft must be a CloseDepositDocumentDraft. Every match also requires the document
 * spec to be a CloseDepositPetitionSpec, so with any other spec the loop changes none of these
 * views.
 */
package ru.fenrivex.physical.ui.main.payments.docs.sign;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

public class CloseDepositSignFragment extends DefaultJsonDocumentSignFragment {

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

    /**
     * The draft is set directly on the new instance, and onCreateView reads it from there.
     */
    public static BaseDocumentSignFragment newInstance(DocumentDraft documentDraft) {
        final BaseDocumentSignFragment fragment = new CloseDepositSignFragment();
        fragment.documentDraft = documentDraft;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_close_deposit_sign, container, false);
        // Binding comes first because prepareUi and the loop below work on the bound views.
        bind(view);

        prepareUi();

        // The cast fails with a ClassCastException for any other draft type.
        CloseDepositDocumentDraft draft = (CloseDepositDocumentDraft) documentDraft;
        for (DocumentDraft.Field field : draft.fields) {
            // Text rows use the pretty value; the deposit and account rows are filled from the
            // draft's assets instead.
            String fieldPrettyValue = field.prettyValue;
            if("deposit".equals(field.name) && documentDraft.document.getDocumentSpec() instanceof CloseDepositPetitionSpec) {
                // The deposit row shows the draft's deposit asset, not the field value, under a
                // fixed title.
                assetInfoDeposit.setAsset(draft.assetDeposit);
                assetInfoDeposit.setAssetTitle(getResources().getString(R.string.close_deposit_deposit));
                assetInfoDeposit.setVisibility(View.VISIBLE);
            } else if ( "name".equals(field.name) && documentDraft.document.getDocumentSpec() instanceof CloseDepositPetitionSpec) {
                fieldDepositName.setFieldValue(fieldPrettyValue);
                fieldDepositName.setVisibility(View.VISIBLE);
            }else if ("rate".equals(field.name) && documentDraft.document.getDocumentSpec() instanceof CloseDepositPetitionSpec) {
                fieldDepositRate.setFieldValue(fieldPrettyValue);
                fieldDepositRate.setVisibility(View.VISIBLE);
            }else if ("balance".equals(field.name) && documentDraft.document.getDocumentSpec() instanceof CloseDepositPetitionSpec) {
                fieldDepositBalance.setFieldValue(fieldPrettyValue);
                fieldDepositBalance.setVisibility(View.VISIBLE);
            }else if ("".equals(field.name) && documentDraft.document.getDocumentSpec() instanceof CloseDepositPetitionSpec) {
                fieldDepositDateEnd.setFieldValue(fieldPrettyValue);
                fieldDepositDateEnd.setVisibility(View.VISIBLE);
            }else if ("account".equals(field.name) && documentDraft.document.getDocumentSpec() instanceof CloseDepositPetitionSpec) {
                // The title depends on the asset type: account or deposit assets get the
                // to-account text, card or foreign card assets get the to-card text, and any other
                // type keeps the view's existing title.
                assetInfoAccount.setAsset(draft.assetAccount);

                if(draft.assetAccount instanceof AccountAsset || draft.assetAccount instanceof DepositAsset) {
                    assetInfoAccount.setAssetTitle(getResources().getString(R.string.close_deposit_to_account));
                }else if (draft.assetAccount instanceof CardAsset || draft.assetAccount instanceof ForeignCardAsset) {
                    assetInfoAccount.setAssetTitle(getResources().getString(R.string.close_deposit_to_card));
                }

                assetInfoAccount.setVisibility(View.VISIBLE);
            }
        }

        return view;
    }
}
