/*
 * Shows a payment document draft for confirmation and drives its signing. The view is inflated and
 * bound, the draft is taken from the hosting activity's callbacks unless one is already held, and
 * prepareUi then fills the field rows, asset cards, amount rows, fees and icon. A subclass
 * supplies the presenter and the click actions. The public on... methods take the pre-sign and
 * sign results: the SMS code field appears only once pre-sign returns a code number, and incoming
 * codes are filled in only when their number matches that one.
 */
package ru.fenrivex.physical.ui.main.payments.docs.sign;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Target;

import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.AuthCodeManager;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.documents.IDocumentSignFragment;
import ru.fenrivex.physical.documents.specs.AccountTransferSpec;
import ru.fenrivex.physical.documents.specs.CurrencyExchangeSpec;
import ru.fenrivex.physical.service.SmsRetrieverStarter;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.base.BaseFragment;
import ru.fenrivex.physical.ui.main.payments.docs.IFeesPopulator;
import ru.fenrivex.physical.ui.main.payments.docs.views.AmountFieldInfoView;
import ru.fenrivex.physical.ui.main.payments.docs.views.AssetInfoView;
import ru.fenrivex.physical.ui.main.payments.docs.views.FieldInfoView;
import ru.fenrivex.physical.ui.utils.CircleBitmapDrawable;
import ru.fenrivex.physical.ui.utils.PmLayoutBuilder;
import ru.fenrivex.physical.ui.widgets.PmEditField;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.model.TemplateControl;

import rx.Subscription;

import spike.i.I;
import spike.views.Singletoast;

public abstract class AbstractDocumentSignFragment extends BaseFragment implements IFeesPopulator, IDocumentSignFragment {

    /**
     * Contract the hosting activity must implement: onActivityAttach casts the activity to it, so
     * an activity without it fails with ClassCastException.
     */
    public interface Callbacks {

        DocumentDraft restoreDocumentDraft();

        void onDocumentSigned(DocumentDraft draft);

        void restart();
    }


    /**
     * Set on attach and cleared on detach; onCreateView and onSignComplete use it directly, so
     * they rely on the fragment being attached.
     */
    protected Callbacks callbacks;

    @BindView(R.id.field_code)
    protected PmEditField fieldCode;
    @BindView(R.id.btn_code_retry)
    protected TextView btnCodeRetry;
    @BindView(R.id.lce)
    protected PmLceLayout lce;
    @BindView(R.id.field_name)
    protected FieldInfoView fieldName;

    @Inject
    Picasso picasso;

    @Inject
    SmsRetrieverStarter smsRetrieverStarter;

    @BindView(R.id.layout_fields)
    protected ViewGroup layoutFields;

    @BindView(R.id.asset_info)
    AssetInfoView assetInfo;
    @BindView(R.id.asset_info_payee)
    AssetInfoView payeeAssetInfo;
    @BindView(R.id.field_debit_amount)
    FieldInfoView fieldDebitAmount;
    @BindView(R.id.field_amount)
    AmountFieldInfoView fieldAmount;

    @BindView(R.id.feesInfo)
    LinearLayout feesBlock;

    @BindView(R.id.btn_pay)
    protected Button btnPay;

    /**
     * If a draft is already set when the view is created it is kept, otherwise it is restored from
     * callbacks. prepareUi and the result handlers read it without null checks, and
     * populateSignFields writes its amount.
     */
    protected DocumentDraft documentDraft;

    /**
     * Number of the SMS code the user is asked for, set by setupCodeField; onSubstituteCode
     * accepts only codes carrying this number.
     */
    protected String codeNumber;

    /**
     * Kept so that subscribeForCodes opens no second subscription while this one is still active.
     */
    private Subscription subscribeForCodes;

    protected abstract AbstractDocumentSignPresenter<?> getPresenter();

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        callbacks = (Callbacks) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cancels pending icon loads tagged with this fragment, so their Target callbacks do not
        // reach fieldName after detach.
        picasso.cancelTag(this);
        callbacks = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_document_sign, container, false);
        bind(rootView);

        // A draft already held, for example when the view is recreated on the same instance, is
        // reused rather than fetched again.
        if (documentDraft == null) {
            documentDraft = callbacks.restoreDocumentDraft();
        }

        prepareUi();

        return rootView;
    }

    protected PmLayoutBuilder getLayoutBuilder(){
        return new PmLayoutBuilder(layoutFields);
    }

    protected void prepareUi(){
        PmLayoutBuilder builder = getLayoutBuilder();

        // Sign fields go in before the schedule date, so the date row comes last. This call must
        // also come before setAmountViews, because it can set documentDraft.amount from the fixSum
        // field.
        populateSignFields(builder);
        populateScheduleDate(builder);

        builder.build();

        // Without a payer asset, both the payer card and the amount row are hidden; setAmountViews
        // repeats the same hiding.
        if (documentDraft.payerAsset != null) {
            assetInfo.setAsset(documentDraft.payerAsset);
        } else {
            assetInfo.setVisibility(View.GONE);
            fieldAmount.setVisibility(View.GONE);
        }

        if (documentDraft.payeeAsset != null) {
            payeeAssetInfo.setAsset(documentDraft.payeeAsset);
            // The title resource comes from getPayeeAssetTitle, which subclasses can override.
            payeeAssetInfo.setAssetTitle(getString(getPayeeAssetTitle()));
        } else {
            payeeAssetInfo.setVisibility(View.GONE);
        }

        setAmountViews();

        // Fees are drawn from whatever the draft's fee list holds now; onPreSignComplete draws
        // them again once the fee list arrives.
        populateFeesBlock(documentDraft, feesBlock, getContext());

        prepareUiFromDocument();
        setIcon();
    }

    protected void setIcon() {
        final RequestCreator icon;
        // Source priority is a URL first, then a resource id, where 0 means none. With neither,
        // nothing is loaded and fieldName keeps its current icon.
        if (documentDraft.icon.url != null) {
            icon = picasso.load(documentDraft.icon.url);
        } else if (documentDraft.icon.resource != 0) {
            icon = picasso.load(documentDraft.icon.resource);
        } else {
            icon = null;
        }
        if (icon != null) {
            // The Target sets the placeholder before loading, a circle-wrapped bitmap on success
            // and the error drawable on failure. The tag links the request to cancelTag in
            // onDetach.
            icon.resizeDimen(R.dimen.payment_icon_size, R.dimen.payment_icon_size)
                    .centerCrop()
                    .tag(this)
                    .into(new Target() {
                              @Override
                              public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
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
                          }
                    );
        }
    }

    protected void setAmountViews(){
        // indexOf yields -1 when no field matches. When both creditAmount and debitAmount fields
        // exist, populateSignFields already shows them as rows, so the dedicated amount and debit
        // rows are hidden.
        int creditAmount = I.of(documentDraft.fields).indexOf(field -> "creditAmount".equals(field.name));
        int debitAmount = I.of(documentDraft.fields).indexOf(field -> "debitAmount".equals(field.name));
        if (creditAmount != -1 && debitAmount != -1) {
            fieldAmount.setVisibility(View.GONE);
            fieldDebitAmount.setVisibility(View.GONE);
            return;
        }

        if (documentDraft.payerAsset != null) {
            fieldAmount.setAmountValue(documentDraft.amount, documentDraft.payerAsset.currency());
            // an explicit currency field overrides the payer asset currency
            for (DocumentDraft.Field field : documentDraft.fields) {
                if (field.name.equals("currency")) {
                    fieldAmount.setAmountValue(documentDraft.amount, field.value);
                    // The first currency field wins; later ones are ignored.
                    break;
                }
            }
        } else {
            assetInfo.setVisibility(View.GONE);
            fieldAmount.setVisibility(View.GONE);
        }
        // The debit amount is always formatted as "RUB", whatever the asset currency; a null
        // debitAmount hides the row.
        if (documentDraft.debitAmount != null)
            fieldDebitAmount.setFieldValue(Format.amount(documentDraft.debitAmount, "RUB"));
        else
            fieldDebitAmount.setVisibility(View.GONE);
    }

    /**
     * Each draft field becomes a label/value row, with two exceptions. payee.account is skipped
     * when a payee asset card exists for a currency-exchange or account-transfer spec. The fixSum
     * field is not shown; its value is parsed into documentDraft.amount, so "1500.50" sets the
     * amount to 1500.5, and a non-numeric value throws NumberFormatException.
     */
    protected void populateSignFields(PmLayoutBuilder builder){
        for (DocumentDraft.Field field : documentDraft.fields) {
            String prettyValue = field.prettyValue;
            if ("payee.account".equals(field.name)) {
                if (documentDraft.payeeAsset != null &&
                        (documentDraft.document.getDocumentSpec()
                                instanceof CurrencyExchangeSpec ||
                                documentDraft.document.getDocumentSpec()
                                        instanceof AccountTransferSpec)) {
                    continue;
                }
            }

            if (EDIT_AMOUNT_FIELD.equals(field.name)) {
                documentDraft.amount = Double.parseDouble(field.value);
                continue;
            }

            // Only the payee account value gets account-number formatting; other values are shown
            // as their prettyValue.
            if (field.name.equals("payee.account"))
                prettyValue = Format.accountNumber(prettyValue);

            builder.add(field.label, prettyValue);
        }
    }

    protected void populateScheduleDate(PmLayoutBuilder builder){
        builder.add(R.string.payments_schedule_date, Format.toHumanDate(documentDraft.scheduleDate));
    }

    protected void prepareUiFromDocument() {
        fieldName.setFieldValue(documentDraft.document.getTitle(getContext()));
        btnPay.setText(documentDraft.document.getActionTitle());
    }

    /**
     * The code field is set up first, then the fee list is stored on the draft and the fee block
     * is redrawn, and only then is content shown and progress hidden.
     */
    public void onPreSignComplete(List<TemplateControl> fees, String smsCode) {
        setupCodeField(smsCode);
        documentDraft.fee = fees;

        populateFeesBlock(documentDraft, feesBlock, getContext());

        lce.showContent();

        hideProgress();
    }

    protected void setupCodeField(String codeNumber) {
        // The SMS retriever starts even when codeNumber is null; in that case the code field and
        // retry button keep their current visibility.
        smsRetrieverStarter.startSmsRetriever(getContext());

        this.codeNumber = codeNumber;
        if (codeNumber != null) {
            subscribeForCodes();

            fieldCode.setVisibility(View.VISIBLE);
            fieldCode.setTitle(getString(R.string.payments_sms_code, codeNumber));

            btnCodeRetry.setVisibility(View.VISIBLE);
        }
    }

    protected void subscribeForCodes() {
        // A new subscription is opened only when none exists or the previous one was unsubscribed,
        // so repeated pre-sign completions do not stack code listeners.
        boolean finishSubscription = subscribeForCodes == null || subscribeForCodes.isUnsubscribed();
        if (finishSubscription) {
            addSubscription(subscribeForCodes = getPresenter().subscribeForCodes());
        }
    }

    public void onSubstituteCode(AuthCodeManager.Code code) {
        // getValueAndConsume is called only on a number match, so codes meant for another number
        // are left unconsumed.
        if (codeNumber.equals(code.getNumber()))
            fieldCode.setCurrentValue(code.getValueAndConsume());
    }

    public void onSignComplete() {
        hideProgress();

        callbacks.onDocumentSigned(documentDraft);
    }

    public void onPreSignError(String errorMessage) {
        lce.showErrorImmediately(errorMessage);
        hideProgress();
    }

    public void onSignError(String errorMessage) {
        hideProgress();

        Singletoast.show(getContext(), errorMessage);
    }

    /**
     * A fatal sign error clears the typed code, shows the message on the code field, then calls
     * startRequest to begin again.
     */
    public void onSignFatalError(String errorMessage) {
        hideProgress();

        fieldCode.setCurrentValue("");
        fieldCode.setError(errorMessage);

        startRequest();
    }

    protected int getPayeeAssetTitle() {
        return R.string.asset_info_account_payee;
    }

    /**
     * The view binding attaches these clicks; subclasses supply the pay and retry actions.
     */
    @OnClick(R.id.btn_code_retry)
    protected abstract void onButtonCodeRetryClick();

    @OnClick(R.id.btn_pay)
    protected abstract void onButtonPayClick();

    /**
     * Name of the draft field whose value populateSignFields takes as the amount instead of
     * showing it as a row.
     */
    public final String EDIT_AMOUNT_FIELD = "fixSum";

}
