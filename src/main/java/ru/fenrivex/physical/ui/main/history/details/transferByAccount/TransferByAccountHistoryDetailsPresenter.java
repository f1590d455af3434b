/*
 * Presenter that fetches petition details for a transfer-by-account payment and merges them into
 * the Payment the fragment shows. getPetitionInfo sends the payment id with a fixed item code,
 * runs the call on the io scheduler and delivers the result on the main thread. When the
 * response's isPhysicalAccountTransfer flag is present and not true, fillFieldsFromResponse copies
 * payer and payee details into that same Payment in place. The fragment is then told to redraw
 * from it.
 */
package ru.fenrivex.physical.ui.main.history.details.transferByAccount;

import android.text.TextUtils;

import java.util.LinkedHashMap;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.fenrivex.physical.ui.main.history.details.AbstractHistoryDetailsPresenter;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Bank;
import ru.cytanex.api.model.Card;
import ru.cytanex.api.model.Payee;
import ru.cytanex.api.model.Payment;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.petitions.http.requests.PetitionInfoRequest;
import ru.cytanex.apijson.petitions.http.responses.PetitionInfoResponse;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TransferByAccountHistoryDetailsPresenter extends AbstractHistoryDetailsPresenter<TransferByAccountHistoryDetailsFragment> {
    @Inject
    public TransferByAccountHistoryDetailsPresenter(IsFrontApi api, Session session, JsonApi jsonApi) {
        super(api, session, jsonApi);
    }

    /**
     * Returns the Subscription so the caller can keep or cancel it.
     */
    public Subscription getPetitionInfo(Payment payment) {
        PetitionInfoRequest request = new PetitionInfoRequest();
        request.petitionId = payment.id;
        request.itemCode = "card_transfer_by_account";
        return jsonApi.getPetitionInfo(request).toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Presenter<TransferByAccountHistoryDetailsFragment>.PmSub<PetitionInfoResponse>() {
                    @Override protected void callOnNext(TransferByAccountHistoryDetailsFragment view, PetitionInfoResponse response) {
                        // Merges only when the flag is present and its text is not "true" in any
                        // letter case: Boolean false, "false" or "no" merge, while "TRUE" or a
                        // missing key skip. The view is notified on every successful response
                        // either way.
                        if (response.fields.get("isPhysicalAccountTransfer")!=null&&!Boolean.parseBoolean(response.fields.get
                                ("isPhysicalAccountTransfer").toString()))
                            fillFieldsFromResponse(payment, response.fields);
                        view.onPetitionInfoResponse(payment);
                    }

                    // Errors hide the progress and pass the message to the view, so
                    // onPetitionInfoResponse is not called.
                    @Override protected void callOnError(TransferByAccountHistoryDetailsFragment view, Throwable e, String errorMessage) {
                        view.hideProgress();
                        view.onError(errorMessage);
                    }
                });
    }

    /**
     * Each key is read with toString on its value, and a missing key gives null. payment.payer
     * must be non-null, since its card and account are read without a check. Payer values fill
     * only gaps, while payee values overwrite, and the payee, account and bank are created as
     * needed.
     */
    private void fillFieldsFromResponse(Payment payment, LinkedHashMap<String, Object> fields) {
        // плательщик по карте
        String cardPan = fields.get("payerCard") == null ? null : fields.get("payerCard").toString();
        // An existing payer card is kept; a new one holds only the pan from the response.
        if (!TextUtils.isEmpty(cardPan) && payment.payer.card == null) {
            Card card = new Card();
            card.pan = cardPan;
            payment.payer.card = card;
        }

        // плательщик по счёту
        String accountNumber = fields.get("payerAccount") == null ? null : fields.get("payerAccount").toString();
        if (!TextUtils.isEmpty(accountNumber) && payment.payer.account == null) {
            Account account = new Account();
            account.number = accountNumber;
            payment.payer.account = account;
        }

        // название получателя
        String payeeName = fields.get("payeeName") == null ? null : fields.get("payeeName").toString();
        if (!TextUtils.isEmpty(payeeName)) {
            if (payment.payee == null) payment.payee = new Payee();
            payment.payee.name = payeeName;
        }

        // БИК получателя
        String payeeBankBic = fields.get("payeeBankBic") == null ? null : fields.get("payeeBankBic").toString();
        if (!TextUtils.isEmpty(payeeBankBic)) {
            // The payee, its account and its bank are created on demand so the bic can be stored
            // on a payment without payee data; the next two blocks reuse what this creates.
            if (payment.payee == null) payment.payee = new Payee();
            if (payment.payee.account == null) payment.payee.account = new Account();
            if (payment.payee.account.bank == null) payment.payee.account.bank = new Bank();
            payment.payee.account.bank.bic = payeeBankBic;
        }

        // банк получателя
        String payeeBankName = fields.get("payeeBankName") == null ? null : fields.get("payeeBankName").toString();
        if (!TextUtils.isEmpty(payeeBankName)) {
            if (payment.payee == null) payment.payee = new Payee();
            if (payment.payee.account == null) payment.payee.account = new Account();
            if (payment.payee.account.bank == null) payment.payee.account.bank = new Bank();
            payment.payee.account.bank.name = payeeBankName;
        }

        // кор.счёт банка получателя
        String payeeBankCorrAccount = fields.get("payeeBankCorrespondentAccount") == null ? null : fields.get("payeeBankCorrespondentAccount")
                .toString();
        if (!TextUtils.isEmpty(payeeBankCorrAccount)) {
            if (payment.payee == null) payment.payee = new Payee();
            if (payment.payee.account == null) payment.payee.account = new Account();
            if (payment.payee.account.bank == null) payment.payee.account.bank = new Bank();
            payment.payee.account.bank.corrAccount = payeeBankCorrAccount;
        }

        // ИНН получателя
        String payeeInn = fields.get("payeeInn") == null ? null : fields.get("payeeInn").toString();
        if (!TextUtils.isEmpty(payeeInn)) {
            if (payment.payee == null) payment.payee = new Payee();
            payment.payee.inn = payeeInn;
        }

        // КПП получателя
        String payeeKpp = fields.get("payeeKpp") == null ? "0" : fields.get("payeeKpp").toString();
        if (payeeKpp.equals("0.0")) payeeKpp = "0";
        if (payment.payee == null) payment.payee = new Payee();
        payment.payee.kpp = payeeKpp;

        // назначение платежа
        String purpose = fields.get("purpose") == null ? null : fields.get("purpose").toString();
        // A blank purpose leaves the existing one unchanged; the same rule applies to the date
        // below.
        if (!TextUtils.isEmpty(purpose)) {
            payment.purpose = purpose;
        }

        // дата платежа
        String date = fields.get("date") == null ? null : fields.get("date").toString();
        if (!TextUtils.isEmpty(date)) {
            // The stored date is the raw server value, and the fragment later runs fromServerDate
            // on it.
            payment.date = date;
        }
    }
}
