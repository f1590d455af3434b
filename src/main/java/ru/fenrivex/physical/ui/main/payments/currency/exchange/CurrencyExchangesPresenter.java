/*
 * Loads currency exchange history page by page for CurrencyExchangesFragment. The first
 * requestItems call only loads the user's accounts as assets and hands them to the view. Later
 * calls combine the cached localized state descriptions with one page of operations. Each
 * operation is converted to a CurrencyExchangePayment, the payments are grouped under date
 * headers, and the resulting list items are pushed to the view. The paging state (offset,
 * lastDate, done) comes from the parent presenter and advances on each page. Network work runs on
 * the io scheduler, and results arrive on the main thread.
 */
package ru.fenrivex.physical.ui.main.payments.currency.exchange;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.api.assets.AssetUtils;
import ru.fenrivex.physical.documents.specs.CurrencyExchangeSpec;
import ru.fenrivex.physical.ui.base.HistoryModelView;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.fenrivex.physical.ui.base.list.AbstractFilterScrollablePresenter;
import ru.fenrivex.physical.ui.main.history.HeaderModelView;
import ru.fenrivex.physical.ui.main.history.PaymentModelView;
import ru.fenrivex.physical.utils.Colors;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Bank;
import ru.cytanex.api.model.Card;
import ru.cytanex.api.model.CurrencyExchangePayment;
import ru.cytanex.api.model.Fee;
import ru.cytanex.api.model.Inpayment;
import ru.cytanex.api.model.Nds;
import ru.cytanex.api.model.Payee;
import ru.cytanex.api.model.Payer;
import ru.cytanex.api.model.Payment;
import ru.cytanex.api.model.RateInfo;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.operations.http.requests.AllOperationsRequest;
import ru.cytanex.apijson.operations.http.responses.Operation;
import ru.cytanex.apijson.petitions.http.dto.Signature;
import ru.cytanex.apijson.server.http.requests.LocalizationRequest;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CurrencyExchangesPresenter extends AbstractFilterScrollablePresenter<CurrencyExchangesFragment> {

    /**
     * Page size, sent as request.max. A page with fewer items than this marks the end of the list.
     */
    private static final int MAX = 10;

    private final Session session;

    /**
     * Localized state descriptions, null until the first localization reply. They are passed to
     * every PaymentModelView.
     */
    private Map<?, ?> stateInfos;

    /**
     * Stays true until accounts load successfully. After an account error it stays set, so the
     * next requestItems call tries the accounts again instead of payments.
     */
    private boolean shouldLoadAccounts = true;

    @SuppressWarnings({"ConstantConditions", "unchecked"})
    @Inject
    public CurrencyExchangesPresenter(JsonApi jsonApi, Session session) {
        super(jsonApi);
        this.session = session;
    }

    @Override
    public Subscription requestItems(HashMap<String, Object> search, String fromDate) {
        // On this call no payments are requested. Only the accounts subscription is returned.
        if (shouldLoadAccounts) {
            return loadAccounts();
        }
        // Both sources emit a single value, so the combiner runs once per request. It reads the
        // stateInfos field, which the map step in getStateInfos has already assigned.
        subscription = Observable.combineLatest(getStateInfos(), getPayments(search), (stateInfo, payments) -> {
            ArrayList<HistoryModelView<?>> items = new ArrayList<>();
            if (payments != null && !payments.isEmpty()) {
                for (Payment payment : payments) {
                    // lastDate lives across pages, so a page that starts on the previous page's
                    // last date gets no duplicate header. This depends on the date-descending
                    // order.
                    if (!TextUtils.equals(lastDate, payment.date)) {
                        lastDate = payment.date;
                        items.add(new HeaderModelView(Format.parseServerDate(payment.date)));
                    }
                    PaymentModelView item = new PaymentModelView(getViewContext(), payment, stateInfos);
                    int icon = new CurrencyExchangeSpec().getDefaultHistoryIcon();
                    // An icon id of 0 means no icon is set.
                    if (icon != 0) {
                        item.icon = ContextCompat.getDrawable(getViewContext(), icon);
                    }
                    // The state color depends on the payment state and on whether the payment is
                    // an Inpayment.
                    item.stateColor = ContextCompat.getColor(getViewContext(),
                            Colors.getPaymentStateColor(payment.state, payment instanceof Inpayment));

                    items.add(item);
                }
                // With MAX 10, a page of 7 sets done. A full page of 10 does not, and a later
                // empty page then sets done through the else branch.
                done.set(payments.size() < MAX);

            } else {
                done.set(true);
            }
            // The offset moves by MAX on every page, including a short or empty one.
            offset += MAX;
            return items;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<ArrayList<HistoryModelView<?>>>() {
                    @Override
                    protected void callOnNext(CurrencyExchangesFragment view, ArrayList<HistoryModelView<?>> data) {
                        view.onDataLoaded(data);
                    }
                });
        return subscription;
    }

    private Subscription loadAccounts() {
        // Account models are converted to Asset items for the fragment's payer account filter.
        return session.accounts().firstOrLoad(false, false)
                .map(accounts -> AssetUtils.fromAccounts(accounts).toList())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<List<Asset<?>>>() {
                    @Override
                    protected void callOnNext(CurrencyExchangesFragment view, List<Asset<?>> data) {
                        // The flag is cleared only on success, so the next requestItems call loads
                        // payments.
                        shouldLoadAccounts = false;
                        view.onAccountsLoaded(data);
                    }

                    @Override
                    protected void callOnError(CurrencyExchangesFragment view, Throwable e, String message) {
                        view.onAccountsError(message);
                    }
                });

    }

    private Observable<Map<?, ?>> getStateInfos() {
        if (stateInfos != null) {
            // After the first successful fetch, cached values are returned without a network call.
            return Observable.just(stateInfos);
        }
        LocalizationRequest request = new LocalizationRequest(null);
        request.systemType = "default";
        return jsonApi.localization(request)
                .toObservable()
                .map(sec -> {
                    // If the reply is missing, or its stateInfos entry is not a Map, the result is
                    // null. The next step turns that into an empty map.
                    if (sec == null) {
                        return null;
                    }
                    Object secData = sec.get("stateInfos");
                    if (secData instanceof Map) {
                        return (Map) secData;
                    }
                    return null;
                })
                .map(info -> {
                    Map<?, ?> infos;
                    if (info == null) {
                        infos = new HashMap<>();
                    } else {
                        infos = new HashMap<>(info);
                    }
                    // A copy is cached, even an empty one, so the localization call is made at
                    // most once per successful load.
                    return stateInfos = infos;
                });
    }

    private Observable<List<Payment>> getPayments(HashMap<String, Object> search) {
        AllOperationsRequest request = new AllOperationsRequest();
        // The offset comes from the parent presenter, and this method reads it before requestItems
        // advances it.
        request.max = MAX;
        request.offset = offset;
        // Sorting by date, newest first, keeps equal dates next to each other, which the header
        // grouping relies on.
        request.order = "desc";
        request.sort = "date";
        request.search = search;
        return jsonApi.allOperations(request)
                .toObservable()
                .flatMapIterable(ops -> ops)
                .map(this::convertOperationToPayment)
                .toList();
    }

    /**
     * Copies the flat Operation fields into the nested payment model the history views use: payer,
     * payee, bank, card, VAT (Nds), fee and signatures. Null BigDecimal values stay null, and
     * nested objects are created only when their key field is present.
     */
    private Payment convertOperationToPayment(Operation op) {
        CurrencyExchangePayment history = new CurrencyExchangePayment();
        // toPlainString avoids exponent notation, so 1E+3 is stored as "1000".
        history.convAmount = op.creditAmount == null ? null : op.creditAmount.toPlainString();
        history.convCurrency = op.creditCurrency;
        history.rateInfo = new RateInfo();
        history.rateInfo.rate = op.rateInfo;
        history.date = op.date;
        history.uin = op.taxUin;
        history.amount = op.amount == null ? null : op.amount.doubleValue();
        history.currency = op.currency;
        history.incomeKind = op.incomeKind;
        history.typeCode = op.type;

        history.payer = new Payer();
        history.payer.inn = op.payerInn;
        history.payer.kpp = op.payerKpp;
        history.payer.name = op.payerName;
        // A payer card is created when either the card id or the masked PAN is present.
        if (!TextUtils.isEmpty(op.payerCard) || !TextUtils.isEmpty(op.payerCardMaskedPan)) {
            history.payer.card = new Card();
            history.payer.card.id = op.payerCard;
            history.payer.card.maskedPan = op.payerCardMaskedPan;
        }
        if (!TextUtils.isEmpty(op.payerAccount)) {
            history.payer.account = new Account(op.payerAccount);
            history.payer.account.bank = new Bank();
            history.payer.account.bank.bic = op.payerBankBic;
            history.payer.account.bank.name = op.payerBankName;
            history.payer.account.bank.corrAccount = op.payerBankAccount;
            history.payer.account.bank.corrAcount = op.payerBankAccount;
        }

        history.payee = new Payee();
        history.payee.name = op.payeeName;
        history.payee.actualName = op.actualPayeeName;
        history.payee.type = op.payeeType;
        history.payee.inn = op.payeeInn;
        history.payee.kpp = op.payeeKpp;
        history.payee.phone = op.payeePhone;
        // A payee card is created only when a card id is present. A masked PAN alone does not
        // create one.
        if (!TextUtils.isEmpty(op.payeeCard)) {
            history.payee.card = new Card();
            history.payee.card.maskedPan = op.payeeCardMaskedPan;
            history.payee.card.pan = op.payeeCardPan;
            history.payee.card.id = op.payeeCard;
        }
        if (!TextUtils.isEmpty(op.payeeAccount)) {
            history.payee.account = new Account(op.payeeAccount);
            history.payee.account.bank = new Bank();
            history.payee.account.bank.bic = op.payeeBankBic;
            history.payee.account.bank.name = op.payeeBankName;
            history.payee.account.bank.corrAccount = op.payeeBankAccount;
            history.payee.account.bank.corrAcount = op.payeeBankAccount;
        }

        history.purpose = op.purpose;
        history.id = String.valueOf(op.id);
        history.bankSystemId = op.bankSystemId;
        history.isFee = op.isFee;
        // The state is lower-cased before it is used for color lookups. A null state stays null.
        history.state = op.state == null ? null : op.state.toLowerCase();
        history.restAmount = op.restAmount == null ? null : op.restAmount.doubleValue();
        history.number = op.number;
        history.createDate = op.dateCreated;
        history.scheduleDate = op.scheduleDate;
        history.chargeDate = op.chargeDate;
        history.paymentTypeId = op.paymentTypeId == null ? null : String.valueOf(op.paymentTypeId);
        history.paymentKind = op.paymentKind;
        history.priority = op.priority;
        history.operationType = op.operationType;
        history.scheduleCount = op.scheduleCount;
        history.linkedId = op.linkedId;
        history.stateInfo = op.stateInfo;

        history.nds = new Nds();
        history.nds.percent = op.ndsPercent;
        history.nds.type = op.ndsType;
        // The nested availableActions flags take priority over the flat canSign and canClone
        // fields.
        if (op.availableActions != null) {
            history.canSign = op.availableActions.canSign;
            history.clonable = op.availableActions.canClone;
        } else {
            history.canSign = op.canSign;
            history.clonable = op.canClone;
        }
        // A positive extended fee takes priority. Otherwise feeAmount is used, even when it is
        // zero. For example, an extended fee of 0 with feeAmount 5 gives a fee of 5. The fee
        // currency is always the operation currency.
        if (op.feeAmountExt != null && op.feeAmountExt.compareTo(BigDecimal.ZERO) > 0) {
            history.fee = new Fee();
            history.fee.amount = op.feeAmountExt.doubleValue();
            history.fee.currency = op.currency;
        } else if (op.feeAmount != null) {
            history.fee = new Fee();
            history.fee.amount = op.feeAmount.doubleValue();
            history.fee.currency = op.currency;
        }
        // signatures stays unset when the operation has none.
        if (op.signatures != null && !op.signatures.isEmpty()) {
            history.signatures = new ArrayList<>();
            for (Signature sign : op.signatures) {
                ru.cytanex.api.model.Signature signature = new ru.cytanex.api.model.Signature();
                signature.signer = sign.signerName;
                signature.signTime = sign.signTime;
                signature.type = sign.type;
                history.signatures.add(signature);
            }
        }
        return history;
    }

}
