/*
 * Loads what the phone transfer screen needs for one phone number. loadData requests the SBP bank
 * list for that number, with the number's owner as receiver, and also requests the payee
 * requisites. It pairs both results in a Holder and passes them, with the bank icon base URL, to
 * the attached fragment. A failure instead sends a message to onErrorReturned.
 */
package ru.fenrivex.physical.ui.main.payments.transfer.phone;

import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.ui.base.Presenter;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.sbp.dto.PayeeRequisites;
import ru.cytanex.apijson.sbp.dto.SbpBankInfo;
import ru.cytanex.apijson.sbp.dto.SbpRole;
import ru.cytanex.apijson.sbp.dto.SbpScenario;

import rx.Observable;
import rx.Subscription;

public class PhoneTransferPresenter extends Presenter<PhoneTransferFragment> {

    private final JsonApi api;

    @Inject
    PhoneTransferPresenter(JsonApi api) {
        this.api = api;
    }

    Subscription loadData(String payeePhone) {
        // combineLatest emits only after both requests have produced a value. If either request
        // fails, the error path runs and no data is delivered.
        return Observable.combineLatest(
                api.sbpBankList(SbpScenario.C2CPush, SbpRole.Receiver, payeePhone).toObservable(),
                api.payeeRequisites(payeePhone).toObservable(),
                Holder::new
        ).compose(withIo()).compose(toMainThread()).subscribe(new PmSub<Holder>() {
            @Override
            protected void callOnNext(PhoneTransferFragment view, Holder result) {
                // The base URL ends with "?id=", so the adapter only has to append a bank id.
                view.onReceiveData(result.bankList, result.payeeRequisites, api.getEndpoint() + "json/sbp/bank_icon?id=");
            }

            @Override
            protected void callOnError(PhoneTransferFragment view, Throwable error, String message) {
                view.onErrorReturned(message);
            }
        });
    }

    protected static class Holder {
        final List<SbpBankInfo> bankList;
        final PayeeRequisites payeeRequisites;

        public Holder(List<SbpBankInfo> bankList, PayeeRequisites payeeRequisites) {
            this.bankList = bankList;
            this.payeeRequisites = payeeRequisites;
        }
    }
}
