/*
 * Presenter for the report request dialog. It turns the session's accounts into picker assets and
 * sends the report order to the API. Both methods return Observables without choosing threads; the
 * dialog subscribes on io and observes on the main thread.
 */
package ru.fenrivex.physical.templates.views.lights;

import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.api.assets.AssetUtils;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.http.SuccessResponse;
import ru.cytanex.api.model.Account;

import rx.Observable;
import rx.functions.Func1;

import spike.i.I;

public class LightsReportRequestPresenter extends Presenter<LightsReportRequestDialog> {

    private final IsFrontApi api;
    private final Session session;

    @Inject
    public LightsReportRequestPresenter(IsFrontApi api, Session session) {
        this.api = api;
        this.session = session;
    }

    Observable<List<Asset<?>>> getAssets(Double amount) {
        return session
                .accounts()
                .firstOrLoad(true, false)
                .map(new Func1<List<Account>, List<Asset<?>>>() {
                    @Override
                    public List<Asset<?>> call(List<Account> accounts) {
                        // only rouble accounts allowed for outgoing payments
                        I<Account> accountsFiltered = I.of(accounts)
                                .filter(it -> it.allowOutPayments)
                                .filter(it -> "RUB".equals(it.currency));
                        return AssetUtils.fromAccounts(accountsFiltered).toList();
                    }
                });
    }

    Observable<SuccessResponse> saveReport(String accountNumber, String inn) {
        // Sends the account number and INN to the API as they are.
        return api.saveCompanyReport(accountNumber, inn);
    }

}
