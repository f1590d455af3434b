/*
 * Binds the SBP polling sign step to SbpPullSignPresenter. It changes only how the amount and the
 * payee account are shown.
 */
package ru.fenrivex.physical.ui.main.payments.docs.sign;

import android.view.View;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.documents.DocumentDraft;
import ru.fenrivex.physical.ui.base.BaseActivity;

/**
 * Sign step of an SBP me2me pull: money comes from the customer's account in another bank into
 * the chosen own account here, so there is no payer asset and the amount is in roubles.
 */
public class SbpPullSignFragment extends AbstractSbpPollingSignFragment {

    @Inject
    SbpPullSignPresenter presenter;

    public static SbpPullSignFragment newInstance(DocumentDraft draft) {
        SbpPullSignFragment fragment = new SbpPullSignFragment();
        fragment.documentDraft = draft;
        return fragment;
    }

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        // Injected before the base attach, unlike the default fragments, so every injected field
        // is already set while super.onActivityAttach runs.
        App.injector().inject(this);
        super.onActivityAttach(activity);
        presenter.attach(this);
    }

    @Override
    protected SbpPullSignPresenter getPresenter() {
        return presenter;
    }

    /**
     * The base hides the amount when there is no payer asset, which is always the case for a pull.
     */
    @Override
    protected void setAmountViews() {
        // The currency code is fixed to "RUB" instead of being taken from an asset, and the debit
        // amount row is always hidden.
        fieldAmount.setAmountValue(documentDraft.amount, "RUB");
        fieldAmount.setVisibility(View.VISIBLE);
        fieldDebitAmount.setVisibility(View.GONE);
    }

    @Override
    protected int getPayeeAssetTitle() {
        // The payee account row uses the me2me account title instead of the base title.
        return R.string.me2me_account;
    }
}
