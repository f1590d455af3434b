/*
 * Builds the form model for a loan opening petition from the loan calculator settings. loadData
 * requests api.loanCalcSettings, maps the response into a LoanOpeningPetition builder, moves the
 * result to the main thread and delivers it through modelSubscriber. The returned Subscription
 * lets the caller cancel the request.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.petitions;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.templates.models.LoanOpeningPetition;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.http.LoanCalcSettingsResponse;

import rx.Subscription;

public class LoanOpeningPetitionPresenter extends AbstractCustomPetitionPresenter<LoanOpeningPetitionFragment, LoanOpeningPetition> {

    @Inject
    public LoanOpeningPetitionPresenter(IsFrontApi api, Session session) {
        super(api, session);
    }

    /**
     * Load data for fill form.
     */
    public Subscription loadData() {
        return api.loanCalcSettings()
                .map(data -> {
                    // Reads data.loans without a null check, so the response is expected to carry
                    // the loans block.
                    final LoanCalcSettingsResponse.Loans loansSettings = data.loans;
                    final LoanOpeningPetition.Builder builder = new LoanOpeningPetition.Builder(getViewContext());
                    builder.setIsFrontApi(api);
                    builder.setLoanSettings(loansSettings.loans);
                    // Without a creditClaim block the insurance and purpose lists are never set on
                    // the builder, and the form is built from loan settings alone.
                    if (loansSettings.creditClaim != null) {
                        builder.setListInsurance(loansSettings.creditClaim.securedObjectTypes);
                        builder.setListPurpose(loansSettings.creditClaim.purposes);
                    }
                    return builder.build();
                })
                .compose(toMainThread())
                .subscribe(modelSubscriber());
    }
}
