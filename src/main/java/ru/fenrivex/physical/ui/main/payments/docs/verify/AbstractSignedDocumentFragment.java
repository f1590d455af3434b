/*
 * Shows the result of a signed document: it rebuilds the field rows, payer and payee assets,
 * amounts, fees, title and icon from the draft, then sets the state text and icon. startRequest
 * drives the whole fill and reads documentDraft throughout, so the draft must be set and the views
 * bound first. One button hands control to the host through Callbacks. The other opens a naming
 * dialog whose text goes to the presenter's saveTemplate, and the presenter answers with
 * onSavePaymentTemplateCompleted or onError, both of which hide the progress shown before the
 * request.
 */
package ru.fenrivex.physical.ui.main.payments.docs.verify;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import javax.inject.Inject;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.documents.IDocumentSignedFragment;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.base.BaseFragment;
import ru.fenrivex.physical.ui.main.payments.docs.IFeesPopulator;
import ru.fenrivex.physical.ui.main.payments.docs.views.AmountFieldInfoView;
import ru.fenrivex.physical.ui.main.payments.docs.views.AssetInfoView;
import ru.fenrivex.physical.ui.main.payments.docs.views.FieldInfoView;
import ru.fenrivex.physical.ui.utils.CircleBitmapDrawable;
import ru.fenrivex.physical.ui.utils.PmLayoutBuilder;
import ru.fenrivex.physical.ui.widgets.PmEditTextDialog;
import ru.fenrivex.physical.utils.Format;

import spike.i.I;
import spike.views.Singletoast;

/**
 * Step three of a document: the signed document's fields, assets, amounts and fees, and the state
 * the bank gave it. From here the user saves the document as a template or returns to the main
 * screen.
 */
public abstract class AbstractSignedDocumentFragment extends BaseFragment implements IDocumentSignedFragment, IFeesPopulator {

    /**
     * Implemented by a host activity that leaves the result screen; the fragment calls it only
     * when the host implements it.
     */
    public interface Callbacks {

        void onPaymentCompleteClick();
    }

    /**
     * Loads the document icon; each load is tagged with this fragment so onDetach can cancel it.
     */
    @Inject
    Picasso picasso;

    @BindView(R.id.result_text)
    protected TextView resultTextView;
    @BindView(R.id.layout_info)
    protected View layoutInfo;
    @BindView(R.id.field_name)
    protected FieldInfoView fieldName;
    @BindView(R.id.layout_fields)
    protected ViewGroup layoutFields;
    @BindView(R.id.asset_info)
    protected AssetInfoView assetInfo;
    @BindView(R.id.asset_info_payee)
    protected AssetInfoView payeeAssetInfo;
    @BindView(R.id.field_amount)
    protected AmountFieldInfoView fieldAmount;
    @BindView(R.id.field_debit_amount)
    protected FieldInfoView fieldDebitAmount;
    @BindView(R.id.feesInfo)
    protected LinearLayout feesBlock;
    @BindView(R.id.btn_payment_save_template)
    protected View btnPaymentSaveTemplate;

    /**
     * Null when the host does not implement Callbacks, and again after onDetach.
     */
    protected Callbacks callbacks;

    /**
     * Never assigned in this class; it must be set before startRequest runs, since every fill step
     * dereferences it.
     */
    protected DocumentDraft documentDraft;

    /**
     * Gives the presenter that saves the template; it is asked on each positive click of the
     * naming dialog.
     */
    protected abstract AbstractSignedDocumentPresenter<?> getPresenter();

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);
        // Hosts without Callbacks (SBP screens leave through their own path) are allowed.
        if (activity instanceof Callbacks) {
            callbacks = (Callbacks) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Pending icon loads are tagged with this fragment and must not reach detached views.
        if (picasso != null) picasso.cancelTag(this);
        callbacks = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayout(), container, false);
        bind(view);
        return view;
    }

    /**
     * An overriding layout must keep every bound id and both button ids, since each is looked up
     * as required and a missing one throws at bind time.
     */
    protected int getLayout() {
        return R.layout.fragment_signed_document;
    }

    /**
     * Fills the screen from the draft; subclasses that replace the draft call it again, so the
     * rows are rebuilt rather than added.
     */
    @Override
    protected void startRequest() {
        // Clearing first keeps a second call from stacking a new set of rows under the old one.
        layoutFields.removeAllViews();
        PmLayoutBuilder builder = new PmLayoutBuilder(layoutFields);
        // Subclasses can override populateSignedFields to add or drop rows; build runs only after
        // all rows are added.
        populateSignedFields(builder);
        builder.build();

        if (documentDraft.payerAsset != null) {
            assetInfo.setAsset(documentDraft.payerAsset);
            assetInfo.setVisibility(View.VISIBLE);
        } else {
            assetInfo.setVisibility(View.GONE);
        }

        if (documentDraft.payeeAsset != null) {
            payeeAssetInfo.setAsset(documentDraft.payeeAsset);
            // The title resource comes from getPayeeAssetTitle, so a subclass can relabel the
            // payee asset without changing this flow.
            payeeAssetInfo.setAssetTitle(getString(getPayeeAssetTitle()));
            payeeAssetInfo.setVisibility(View.VISIBLE);
        } else {
            payeeAssetInfo.setVisibility(View.GONE);
        }

        setAmountViews();

        if (documentDraft.isShowFee) {
            // populateFeesBlock comes from IFeesPopulator and gets the whole draft; this class
            // hides the block only when the draft says fees are not shown.
            populateFeesBlock(documentDraft, feesBlock, getContext());
        } else {
            feesBlock.setVisibility(View.GONE);
        }

        fieldName.setFieldValue(documentDraft.document.getTitle(getContext()));
        setIcon();

        setResultState();

        // Only documents that give a template can be saved as one.
        btnPaymentSaveTemplate.setVisibility(documentDraft.editPaymentTemplate != null ? View.VISIBLE : View.GONE);
    }

    /**
     * As on the signing step: a draft whose fields carry both the debit and the credit amount shows
     * them as its rows alone; otherwise the amount in the payer's currency and the debit amount, when
     * the bank gave one, in roubles.
     */
    protected void setAmountViews() {
        // Returning here leaves both amount rows hidden and skips the payer-asset and debit checks
        // below.
        if (I.of(documentDraft.fields).indexOf(field -> "creditAmount".equals(field.name)) != -1
                && I.of(documentDraft.fields).indexOf(field -> "debitAmount".equals(field.name)) != -1) {
            fieldAmount.setVisibility(View.GONE);
            fieldDebitAmount.setVisibility(View.GONE);
            return;
        }
        // Without a payer asset there is no currency to format the amount in, so the row is
        // hidden.
        if (documentDraft.payerAsset != null) {
            fieldAmount.setAmountValue(documentDraft.amount, documentDraft.payerAsset.currency());
            fieldAmount.setVisibility(View.VISIBLE);
        } else {
            fieldAmount.setVisibility(View.GONE);
        }
        if (documentDraft.debitAmount != null) {
            fieldDebitAmount.setFieldValue(Format.amount(documentDraft.debitAmount, "RUB"));
            fieldDebitAmount.setVisibility(View.VISIBLE);
        } else {
            fieldDebitAmount.setVisibility(View.GONE);
        }
    }

    protected int getPayeeAssetTitle() {
        return R.string.asset_info_account_payee;
    }

    /**
     * One row per draft field, in the order of the form, then the schedule date if any.
     */
    protected void populateSignedFields(PmLayoutBuilder builder) {
        for (DocumentDraft.Field field : documentDraft.fields) {
            // As on the signing step: the fixed sum is the amount, and a payee account shown as
            // the payee asset gets no row of its own.
            if ("fixSum".equals(field.name)) continue;
            String value = field.prettyValue;
            if ("payee.account".equals(field.name)) {
                if (documentDraft.payeeAsset != null) continue;
                // Only this field is reformatted; every other field keeps its prettyValue as
                // given.
                value = Format.accountNumber(value);
            }
            builder.add(field.label, value);
        }
        if (documentDraft.scheduleDate != null) {
            // Added after every field row, so the date always comes last.
            builder.add(R.string.payments_schedule_date, Format.toHumanDate(documentDraft.scheduleDate));
        }
    }

    /**
     * The bank's own state text wins over the stock text for the state.
     */
    protected void setResultState() {
        // A null state maps to the empty string, which the switch sends to the default case, so a
        // missing state reads as accepted.
        final String state = documentDraft.state == null ? "" : documentDraft.state;
        final int text;
        final int icon;
        // Example: "executed" gives the processed text and the complete icon, "revoked" the
        // rejected pair, and any other value such as "new" the accepted pair.
        switch (state) {
            case "processed":
            case "executed":
                text = R.string.payments_state_processed;
                icon = R.drawable.ic_payment_complete;
                break;
            case "rejected":
            case "revoked":
            case "cancelled":
                text = R.string.payments_state_rejected;
                icon = R.drawable.ic_payment_reject;
                break;
            default:
                text = R.string.payments_state_accepted;
                icon = R.drawable.ic_payment_accepted;
                break;
        }
        // A non-empty stateInfo replaces only the text; the icon still follows the state, so
        // "rejected" with custom text keeps the reject icon.
        if (TextUtils.isEmpty(documentDraft.stateInfo)) {
            resultTextView.setText(text);
        } else {
            resultTextView.setText(documentDraft.stateInfo);
        }
        setStateIcon(icon);
    }

    public void setStateIcon(int resId) {
        // Puts the icon before the result text at its intrinsic size; the zeros leave the other
        // three sides without a drawable.
        resultTextView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    /**
     * A URL takes precedence over a resource id, as on the signing step.
     */
    protected void setIcon() {
        final RequestCreator icon;
        // A resource id of 0 means none, so a draft with neither a URL nor a resource returns and
        // changes nothing on the title row.
        if (documentDraft.icon.url != null) {
            icon = picasso.load(documentDraft.icon.url);
        } else if (documentDraft.icon.resource != 0) {
            icon = picasso.load(documentDraft.icon.resource);
        } else {
            return;
        }
        // Both sides use the same dimension and the image is cropped to fill that square.
        icon.resizeDimen(R.dimen.payment_icon_size, R.dimen.payment_icon_size)
                .centerCrop()
                .tag(this)
                .into(new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        // The loaded bitmap is wrapped in a CircleBitmapDrawable before it reaches
                        // the title row.
                        fieldName.setIcon(new CircleBitmapDrawable(bitmap));
                    }

                    @Override
                    public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                        fieldName.setIcon(errorDrawable);
                    }

                    @Override
                    public void onPrepareLoad(Drawable placeHolderDrawable) {
                        fieldName.setIcon(placeHolderDrawable);
                    }
                });
    }

    @OnClick(R.id.btn_payment_complete)
    protected void onButtonPaymentCompleteClick() {
        if (callbacks != null) {
            callbacks.onPaymentCompleteClick();
        }
    }

    @OnClick(R.id.btn_payment_save_template)
    protected void onButtonSaveTemplateClick() {
        AlertDialog dialog = new PmEditTextDialog.Builder(getContext())
                .setTitle(R.string.save_payment_template_title)
                .setHint(R.string.save_payment_template_hint)
                .setPositiveButton(R.string.save_payment_template_save, (dlg, text) -> {
                    // Progress is hidden in onSavePaymentTemplateCompleted or onError.
                    showProgress();
                    // The presenter's save runs off the main thread; its Subscription is handed to
                    // addSubscription rather than kept here.
                    addSubscription(getPresenter().saveTemplate(documentDraft, text));
                })
                .setNegativeButton(R.string.cancel, null)
                .build();
        showDialog(dialog);
    }

    public void onSavePaymentTemplateCompleted() {
        // Pairs with the showProgress in the save dialog's positive listener.
        hideProgress();
        // A document is saved once; the button goes so it cannot be saved twice.
        btnPaymentSaveTemplate.setVisibility(View.GONE);
        Singletoast.show(getContext(), R.string.save_payment_template_completed);
    }

    @Override
    public void onError(String message) {
        // Hides the progress left by a template save before the base class reports the message.
        hideProgress();
        super.onError(message);
    }
}
