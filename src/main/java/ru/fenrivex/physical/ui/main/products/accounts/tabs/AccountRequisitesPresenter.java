/*
 * Loads bank requisites for an account number and delivers them to the attached requisites tab.
 * Before delivery, doOnNext builds a multi-line text from the response and the account number, and
 * getRequisitesText returns that text afterwards.
 */
package ru.fenrivex.physical.ui.main.products.accounts.tabs;

import javax.inject.Inject;

import ru.fenrivex.physical.ui.base.Presenter;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.http.AccountRequisitesResponse;

import rx.Subscription;

public class AccountRequisitesPresenter extends Presenter<AbstractAccountRequisitesTab<AccountRequisitesPresenter>> {

    protected final IsFrontApi api;
    protected String requisitesText;

    @Inject
    public AccountRequisitesPresenter(IsFrontApi api) {
        this.api = api;
    }

    public Subscription loadRequisites(String accountNumber) {
        // The text is built in doOnNext, ahead of compose(toMainThread()), so it is already set
        // when the view receives the result. It has six lines, each a fixed label followed by a
        // value, starting with the customer name.
        return api.accountRequisites(accountNumber)
                .doOnNext(response -> requisitesText = response.customerName + "\n" +
                        "Р/с " + accountNumber + "\n" +
                        "ИНН " + response.inn + "\n" +
                        "в " + response.bank + "\n" +
                        "БИК " + response.bic + "\n" +
                        "К/с " + response.corrAccount)
                .compose(toMainThread())
                .subscribe(new PmSub<AccountRequisitesResponse>() {
                    @Override
                    protected void callOnNext(AbstractAccountRequisitesTab<AccountRequisitesPresenter> view, AccountRequisitesResponse response) {
                        view.onReceiveResult(response);
                    }
                });
    }

    public String getRequisitesText() {
        // Null until the first response has arrived. Each later response overwrites it.
        return requisitesText;
    }
}
