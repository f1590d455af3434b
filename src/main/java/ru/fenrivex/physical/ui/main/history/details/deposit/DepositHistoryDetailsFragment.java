/*
 * Shows details of a deposit-history payment, offering only a share button and only for processed
 * payments. Its request step is a petition lookup that adds an account-name row. The presenter is
 * injected and attached in onCreate, and startRequest reads that field directly.
 */
package ru.fenrivex.physical.ui.main.history.details.deposit;

import android.os.Bundle;
import android.view.View;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.ui.main.history.details.AbstractHistoryDetailsFragment;
import ru.fenrivex.physical.ui.utils.PmLayoutBuilder;
import ru.cytanex.api.model.AbstractPayment;
import ru.cytanex.api.model.Payment;
import ru.cytanex.apijson.petitions.http.dto.CustomDocumentField;

import rx.android.schedulers.AndroidSchedulers;

public class DepositHistoryDetailsFragment extends AbstractHistoryDetailsFragment {

    public static final String RUB = "RUB";

    public static DepositHistoryDetailsFragment newInstance(AbstractPayment payment, boolean needShowFeeBlock) {
        return processCommonArguments(payment, new DepositHistoryDetailsFragment(), needShowFeeBlock);
    }

    @Inject
    DepositHistoryDetailsPresenter presenter;

    @Override
    protected void setupButtons(Payment payment) {
        // The comparison ignores case, so "PROCESSED" also passes; any other state, null included,
        // returns without showing share.
        if (!"processed".equalsIgnoreCase(payment.state)) {
            return;
        }
        btnShare.setVisibility(View.VISIBLE);
    }

    @Override
    protected void startRequest() {
        showProgress();
        Payment payment = getPayment();
        // The payment's linkedId and linkedType become the request's petition id and item code.
        addSubscription(presenter.getPetitionInfo(payment.linkedId, payment.linkedType)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(petitionInfoResponse -> {
                    // Both the success and the error callbacks hide progress.
                    hideProgress();
                    // A row is added only when the "name" entry is a CustomDocumentField, using
                    // that field's label and value; a missing entry or any other type adds
                    // nothing.
                    Object accountName = petitionInfoResponse.fields.get("name");
                    if (accountName instanceof CustomDocumentField) {
                        // Show the account name field from the petition
                        PmLayoutBuilder layoutBuilder = new PmLayoutBuilder(root);
                        CustomDocumentField field = (CustomDocumentField) accountName;
                        layoutBuilder.add(field.label, field.value);
                        layoutBuilder.build();
                    }
                },
                e -> hideProgress()));
    }

    @Override
    protected DepositHistoryDetailsPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.injector().inject(this);

        getPresenter().attach(this);
    }


}
