/*
 * Shows an SBP subscription-edit request, lets the user pick an account and submits it as a
 * payment, counting down to the redirect when a redirect URL is given. The presenter's
 * loadTemplate delivers a draft to onTemplateLoaded, which builds the account picker and asks for
 * accounts; onAccountsLoaded fills the picker and hides progress. The button click calls
 * createPayment, and onPaymentCreated adds an account field to the draft and hands it to the
 * activity callbacks. The redirect countdown keeps its remaining time in a shared field, so hiding
 * the fragment or getting an error resumes it rather than restarting it.
 */
package ru.fenrivex.physical.subscriptions.sbp.ui.edit;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.OnClick;

import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.documents.IDocument;
import ru.fenrivex.physical.documents.IDocumentFragment;
import ru.fenrivex.physical.subscriptions.sbp.ui.AbstractSbpSubscriptionSignedFragment;
import ru.fenrivex.physical.templates.views.TAssetPicker;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.CreateDocumentCallbacks;
import ru.fenrivex.physical.ui.main.payments.docs.create.sbp.SbpDocumentDraft;

public class SbpEditIdenticalSubscriptionFragment extends AbstractSbpSubscriptionSignedFragment implements IDocumentFragment {
    /**
     * Must be given through setDocument before the template arrives, because onTemplateLoaded
     * reads its template icon without a null check.
     */
    private IDocument document;

    @Inject
    SbpEditIdenticalSubscriptionPresenter presenter;
    /**
     * Remaining redirect time in milliseconds; null until the first timer start copies it from the
     * draft, after which it only shrinks.
     */
    private Long timeout = null;
    private TAssetPicker accountField;
    /**
     * Draft field index of the account field; -1 means it has not been inserted yet.
     */
    private int accountIndex = -1;
    private CreateDocumentCallbacks callbacks;
    /**
     * Cleared once the document is signed so that showing the fragment again does not restart the
     * redirect countdown.
     */
    private boolean isActive = true;


    public static SbpEditIdenticalSubscriptionFragment newInstance(Bundle bundle) {
        SbpEditIdenticalSubscriptionFragment fragment = new SbpEditIdenticalSubscriptionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);
        App.injector().inject(this);
        presenter.attach(this);
        callbacks = (CreateDocumentCallbacks) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fresh draft is in place before the template loads, so the draft casts in setupTimer
        // and onError have an object to read.
        documentDraft = new SbpDocumentDraft();
        documentDraft.document = document;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden && isActive) setupTimer();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        presenter.detach();
        this.callbacks = null;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_document_sbp_edit_identical;
    }

    /**
     * Unlike the parent, this does not call super.startRequest at once; that call is deferred to
     * onTemplateLoaded, after the presenter has built the draft.
     */
    @Override
    protected void startRequest() {
        showProgress(dialog -> {
            clearSubscriptions();
            onButtonPaymentCompleteClick();
        });
        // Drops the left margin of the fields container.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layoutFields.getLayoutParams();
        layoutParams.leftMargin = 0;
        layoutFields.setLayoutParams(layoutParams);
        addSubscription(presenter.loadTemplate(requireArguments()));
    }

    /**
     * Any running timer is cancelled first so that two countdowns never tick on the same remaining
     * time.
     */
    @Override
    protected void setupTimer() {
        if(redirectTimer != null) redirectTimer.cancel();

        if(TextUtils.isEmpty(((SbpDocumentDraft) documentDraft).redirectUrl)) {
            redirectBlock.setVisibility(View.GONE);
            return;
        }

        // The draft's timeout is read only once; later calls reuse what is left of it.
        if(timeout == null) {
            //noinspection ConstantConditions
            timeout = ((SbpDocumentDraft) documentDraft).redirectTimeout;
        }

        redirectBlock.setVisibility(View.VISIBLE);
        // Each tick takes 1000 ms off the stored remainder, so a 10000 ms timeout cut short after
        // three ticks restarts at 7000 ms. When it runs out, it goes on as if the completion
        // button had been pressed.
        redirectTimer = new CountDownTimer(timeout, 1000) {
            public void onTick(long millisUntilFinished) {
                timeout -= 1000;
                tvRedirectTimeout.setText(getString(R.string.sbp_subscription_redirect, (millisUntilFinished / 1000)));
            }

            public void onFinish() {
                onButtonPaymentCompleteClick();
            }
        }.start();
    }

    /**
     * Swaps the placeholder draft for the presenter's and only then runs the parent's start logic,
     * so that logic sees the loaded fields.
     */
    void onTemplateLoaded(DocumentDraft model) {
        this.documentDraft = model;
        documentDraft.document = document;
        documentDraft.icon.resource = document.getTemplateIcon();
        super.startRequest();

        resultTextView.setText(R.string.sbp_subscription_already);
        fieldName.setVisibility(View.GONE);
        documentDraft.isShowFee = true;

        // The picker must exist before loadAccounts delivers, because onAccountsLoaded writes into
        // it.
        setupAccountField();
        addSubscription(presenter.loadAccounts());
    }

    /**
     * The picker's position counts only the merchantName and legalName arguments, because the
     * presenter adds those two fields first. With both present, it is inserted at index 2.
     */
    private void setupAccountField(){
        accountField = new TAssetPicker(getContext(), null, null, null);
        accountField.setUpdaterEnabled(false);

        String accountText = getAppString(R.string.sbp_subscription_account);
        accountField.setTitle(accountText);

        // the account picker goes right after the merchant and legal name fields
        int position = 0;
        if(getArguments().containsKey("merchantName")) position++;
        if(getArguments().containsKey("legalName")) position++;

        layoutFields.addView(accountField, position);
    }

    /**
     * The picked value comes from the "account" argument; the list may be empty when no SBP
     * accounts were found.
     */
    void onAccountsLoaded(List<Asset<?>> assets) {
        accountField.setItems(assets);

        String account = requireArguments().getString("account");
        accountField.setValue(account);
        accountField.setValue(account);

        hideProgress();
    }

    @Override
    public void setDocument(IDocument document) {
        this.document = document;
    }

    @Override
    public void setStateIcon(int resId) {
        this.resultTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_payment_complete, 0, 0, 0);
    }

    @OnClick(R.id.btn_create_payment)
    void onCreatePaymentClick(){
        // The progress callback restores the redirect countdown instead of completing, so
        // cancelling a payment does not lose the remaining time.
        showProgress(dialog -> {
            clearSubscriptions();
            setupTimer();
        });

        // The countdown is paused while the request runs; onError restarts it.
        if(redirectTimer != null) redirectTimer.cancel();

        Asset asset = accountField.getSelectedAsset();
        // With no selected asset the request carries no account, since the presenter skips empty
        // accounts.
        if(asset == null) addSubscription(presenter.createPayment(null, requireArguments()));
        else addSubscription(presenter.createPayment(asset.accountNumber(), requireArguments()));
    }

    /**
     * Stores the returned id as the draft's paymentId and passes the draft to the activity.
     */
    void onPaymentCreated(String id){
        // On the first call the index is computed the same way as the picker position. On later
        // calls the account field inserted before is removed, so repeated payments replace it
        // rather than add another.
        if(accountIndex == -1) {
            accountIndex = 0;
            if(getArguments().containsKey("merchantName")) accountIndex++;
            if(getArguments().containsKey("legalName")) accountIndex++;
        }
        else {
            documentDraft.fields.remove(accountIndex);
        }

        DocumentDraft.Field account = DocumentDraft.createField("account")
                .label(getAppString(R.string.sbp_subscription_account))
                .value(accountField.getValue())
                .prettyValue(accountField.getPrettyValue())
                .build();

        documentDraft.fields.add(accountIndex, account);
        documentDraft.paymentId = id;

        callbacks.onDocumentCreated(documentDraft);
    }

    @Override
    public void onError(String message) {
        hideProgress();
        super.onError(message);

        // Without a redirect URL there is no countdown to resume.
        if(TextUtils.isEmpty(((SbpDocumentDraft) documentDraft).redirectUrl)) return;

        // If the countdown had already run out, the flow completes at once; otherwise it resumes
        // from the stored remainder.
        if(timeout != null && timeout <= 0){
            onButtonPaymentCompleteClick();
        }
        else{
            setupTimer();
        }
    }

    @Override
    public void onDocumentSigned() {
        // Only the flag is set; a timer that is already running is not cancelled here.
        isActive = false;
    }
}
