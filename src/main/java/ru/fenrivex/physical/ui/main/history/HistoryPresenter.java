/*
 * Loads the operation history page by page, turns each server operation into a payment model and
 * wraps it in list items for the history fragment, adding a date header whenever the date changes.
 * requestItems drives paging through the inherited offset, lastDate and done fields, so each call
 * continues where the previous one stopped. getStateInfos fetches server state labels into a
 * shared map that each new payment item reads when it is built, so it must finish before the items
 * whose labels it should change are requested. checkForMultiStep separately asks whether a payment
 * type's edit form has pages and reports the answer together with the payment.
 */
package ru.fenrivex.physical.ui.main.history;

import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import ru.fenrivex.physical.documents.DocumentFactory;
import ru.fenrivex.physical.documents.IDocumentSpec;
import ru.fenrivex.physical.documents.specs.BankTemplateSpec;
import ru.fenrivex.physical.ui.base.HistoryModelView;
import ru.fenrivex.physical.ui.base.list.AbstractFilterScrollablePresenter;
import ru.fenrivex.physical.utils.Colors;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Bank;
import ru.cytanex.api.model.Card;
import ru.cytanex.api.model.CurrencyExchangePayment;
import ru.cytanex.api.model.Fee;
import ru.cytanex.api.model.Field;
import ru.cytanex.api.model.Inpayment;
import ru.cytanex.api.model.Nds;
import ru.cytanex.api.model.Payee;
import ru.cytanex.api.model.Payer;
import ru.cytanex.api.model.Payment;
import ru.cytanex.api.model.RateInfo;
import ru.cytanex.api.model.SbpData;
import ru.cytanex.api.model.TaxInfo;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.operations.http.requests.AllOperationsRequest;
import ru.cytanex.apijson.operations.http.responses.Operation;
import ru.cytanex.apijson.petitions.http.dto.Signature;
import ru.cytanex.apijson.petitions.http.requests.PetitionInfoRequest;
import ru.cytanex.apijson.server.http.requests.LocalizationRequest;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HistoryPresenter extends AbstractFilterScrollablePresenter<HistoryFragment> {

    /**
     * Page size sent to the server and also the last-page test: a page of 10 keeps loading, while
     * a page of 7 sets done.
     */
    private final static int MAX = 10;
    /**
     * State labels from the localization response, keyed by upper-case state name, each value a
     * map holding a label entry; stays null until getStateInfos succeeds, and is handed to every
     * new PaymentModelView.
     */
    private Map<?, ?> stateInfos;

    @Inject
    public HistoryPresenter(JsonApi jsonApi) {
        super(jsonApi);
    }

    @Override
    public Subscription requestItems(HashMap<String, Object> search, String offsetDate) {
        // Each call asks for the next MAX operations, newest first, starting at the inherited
        // offset, which the mapping below advances by one for each payment it emits.
        AllOperationsRequest request = new AllOperationsRequest();
        request.max = MAX;
        request.offset = offset;
        request.order = "desc";
        request.sort = "date";
        request.search = search;
        // Operations are converted one by one and collected back into one list, so the view
        // receives a whole page at once on the main thread while the network call and the mapping
        // run on the io scheduler.
        subscription = jsonApi.allOperations(request)
                .toObservable()
                .flatMapIterable(operations -> operations)
                .map(this::convertOperationToPayment)
                .toList()
                .map(payments -> {
                    ArrayList<HistoryModelView<?>> result = new ArrayList<>();
                    if (payments == null || payments.isEmpty()) {
                        done.set(true);
                    } else {
                        //noinspection ConstantConditions
                        for (Payment p : payments) {
                            // lastDate survives between pages, so a page that continues the
                            // previous page's date adds no second header; dates A, A, B give
                            // header A, two items, header B, one item.
                            if (!TextUtils.equals(lastDate, p.date)) {
                                lastDate = p.date;
                                result.add(new HeaderModelView(Format.parseServerDate(p.date)));
                            }
                            PaymentModelView mv = new PaymentModelView(getViewContext(), p, stateInfos);
                            // Bank template payments get both a local icon chosen by payment type
                            // id and a server icon URL built from the endpoint and the same id;
                            // other specs supply their own default icon.
                            IDocumentSpec spec = DocumentFactory.getDocumentSpec(p, false);
                            int icon;
                            if (spec instanceof BankTemplateSpec) {
                                icon = DocumentFactory.getBankTemplateHistoryIcon(p.paymentTypeId);
                                mv.iconUrl = jsonApi.getEndpoint().concat("download/items/icon/pt_").concat(p.paymentTypeId);
                            } else {
                                icon = spec.getDefaultHistoryIcon();
                            }
                            // A resource id of zero means there is no local icon, so the drawable
                            // stays null.
                            if (icon != 0)
                                mv.icon = ContextCompat.getDrawable(getViewContext(), icon);
                            mv.stateColor = ContextCompat.getColor(getViewContext(), Colors.getPaymentStateColor(p.state, p instanceof Inpayment));
                            result.add(mv);
                            // Counts payments only, not headers, so the offset tracks how many
                            // operations the server has already returned.
                            offset += 1;
                        }
                    }
                    // This replaces the done flag set above. A page shorter than MAX, or an
                    // empty one, is the last page and stops loading.
                    done.set(payments == null || payments.size() < MAX);
                    return result;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<ArrayList<HistoryModelView<?>>>() {
                    @Override
                    protected void callOnNext(HistoryFragment view, ArrayList<HistoryModelView<?>> data) {
                        view.onDataLoaded(data);
                    }
                });
        return subscription;
    }

    /**
     * Requests localization data and keeps only its stateInfos entry when that entry is a map; a
     * null response or another type maps to null, which the subscriber ignores, so labels loaded
     * earlier survive.
     */
    public Subscription getStateInfos() {
        LocalizationRequest request = new LocalizationRequest(null);
        request.systemType = "default";
        return jsonApi.localization(request)
                .toObservable()
                .map(localizations -> {
                    if (localizations == null) {
                        return null;
                    }
                    Object stateInfos = localizations.get("stateInfos");
                    if (stateInfos instanceof Map) {
                        //noinspection unchecked
                        return (Map) stateInfos;
                    } else {
                        return null;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(stateInfos -> {
                    if (stateInfos != null) {
                        this.stateInfos = stateInfos;
                    }
                }, error -> {
                    // A failed load leaves the current labels in place.
                });
    }

    /**
     * Copies an operation into a payment, picking the subclass from operationType: exchange
     * becomes a CurrencyExchangePayment carrying the credit side as converted amount and rate,
     * inpayment becomes an Inpayment, and anything else a plain Payment. Payer, payee and nds
     * objects are always created; cards, accounts, fields, fee, signatures, SBP and tax data only
     * when their source data is present.
     */
    private Payment convertOperationToPayment(Operation o) {
        Payment p;
        if (TextUtils.equals("exchange", o.operationType)) {
            p = new CurrencyExchangePayment();
            CurrencyExchangePayment cep = (CurrencyExchangePayment) p;
            // toPlainString keeps the credit amount out of exponent notation, so 1E+3 becomes
            // 1000.
            cep.convAmount = o.creditAmount == null ? null : o.creditAmount.toPlainString();
            cep.convCurrency = o.creditCurrency;
            cep.rateInfo = new RateInfo();
            cep.rateInfo.rate = o.rateInfo;
        } else if (TextUtils.equals("inpayment", o.operationType)) {
            p = new Inpayment();
        } else {
            p = new Payment();
        }
        p.date = o.date;
        p.uin = o.taxUin;
        p.amount = o.amount == null ? null : o.amount.doubleValue();
        p.currency = o.currency;
        p.incomeKind = o.incomeKind;
        p.typeCode = o.type;
        p.payer = new Payer();
        p.payer.inn = o.payerInn;
        p.payer.kpp = o.payerKpp;
        p.payer.name = o.payerName;
        // A payer card is built when either its id or its masked number is present, while the
        // payee card below needs a non-empty card id.
        if (!TextUtils.isEmpty(o.payerCard) || !TextUtils.isEmpty(o.payerCardMaskedPan)) {
            p.payer.card = new Card();
            p.payer.card.id = o.payerCard;
            p.payer.card.maskedPan = o.payerCardMaskedPan;
        }
        // An account exists only with an account number; its bank then takes the bic, the name and
        // the correspondent account, the last written to both the corrAccount and the corrAcount
        // fields.
        if (!TextUtils.isEmpty(o.payerAccount)) {
            p.payer.account = new Account(o.payerAccount);
            p.payer.account.bank = new Bank();
            p.payer.account.bank.bic = o.payerBankBic;
            p.payer.account.bank.name = o.payerBankName;
            p.payer.account.bank.corrAccount = o.payerBankAccount;
            p.payer.account.bank.corrAcount = o.payerBankAccount;
        }
        p.payee = new Payee();
        p.payee.name = o.payeeName;
        p.payee.actualName = o.actualPayeeName;
        p.payee.type = o.payeeType;
        p.payee.inn = o.payeeInn;
        p.payee.kpp = o.payeeKpp;
        p.payee.phone = o.payeePhone;
        if (!TextUtils.isEmpty(o.payeeCard)) {
            p.payee.card = new Card();
            p.payee.card.maskedPan = o.payeeCardMaskedPan;
            p.payee.card.pan = o.payeeCardPan;
            p.payee.card.id = o.payeeCard;
        }
        if (!TextUtils.isEmpty(o.payeeAccount)) {
            p.payee.account = new Account(o.payeeAccount);
            p.payee.account.bank = new Bank();
            p.payee.account.bank.bic = o.payeeBankBic;
            p.payee.account.bank.name = o.payeeBankName;
            p.payee.account.bank.corrAccount = o.payeeBankAccount;
            p.payee.account.bank.corrAcount = o.payeeBankAccount;
        }
        p.purpose = o.purpose;
        p.id = String.valueOf(o.id);
        p.bankSystemId = o.bankSystemId;
        p.isFee = o.isFee;
        // Lower-casing makes states comparable with the lower-case names checked later, so
        // FRAUD_PODFT becomes fraud_podft and matches the check in PaymentModelView.
        p.state = o.state == null ? null : o.state.toLowerCase();
        p.restAmount = o.restAmount == null ? null : o.restAmount.doubleValue();
        p.number = o.number;
        p.createDate = o.dateCreated;
        p.scheduleDate = o.scheduleDate;
        p.chargeDate = o.chargeDate;
        p.paymentTypeId = o.paymentTypeId != null ? String.valueOf(o.paymentTypeId) : null;
        p.paymentKind = o.paymentKind;
        p.priority = o.priority;
        p.operationType = o.operationType;
        p.scheduleCount = o.scheduleCount;
        p.linkedId = o.linkedId;
        p.stateInfo = o.stateInfo;
        p.nds = new Nds();
        p.nds.percent = o.ndsPercent;
        p.nds.type = o.ndsType;
        // Flags from availableActions win whenever that object exists; the top-level flags are
        // used only without it.
        if (o.availableActions != null) {
            p.canSign = o.availableActions.canSign;
            p.clonable = o.availableActions.canClone;
        } else {
            p.canSign = o.canSign;
            p.clonable = o.canClone;
        }
        if (o.paymentTypeFields != null && !o.paymentTypeFields.isEmpty()) {
            p.paymentFields = new ArrayList<>();
            for (Operation.PaymentTypeField paymentTypeField : o.paymentTypeFields) {
                Field f = new Field();
                f.name = paymentTypeField.name;
                f.label = paymentTypeField.label;
                f.text = paymentTypeField.value;
                p.paymentFields.add(f);
            }
        }
        // A positive extended fee takes priority over feeAmount: an extended fee of 0 with a
        // feeAmount of 15 gives a fee of 15, and an extended fee of 5 gives 5. With neither value
        // the fee stays unset, and either way it uses the operation's currency.
        if (o.feeAmountExt != null && o.feeAmountExt.compareTo(BigDecimal.ZERO) > 0) {
            p.fee = new Fee();
            p.fee.amount = o.feeAmountExt.doubleValue();
            p.fee.currency = o.currency;
        } else {
            if (o.feeAmount != null) {
                p.fee = new Fee();
                p.fee.amount = o.feeAmount.doubleValue();
                p.fee.currency = o.currency;
            }
        }
        if (o.signatures != null && !o.signatures.isEmpty()) {
            p.signatures = new ArrayList<>();
            for (Signature jsonSign : o.signatures) {
                ru.cytanex.api.model.Signature signature = new ru.cytanex.api.model.Signature();
                signature.signer = jsonSign.signerName;
                signature.signTime = jsonSign.signTime;
                signature.type = jsonSign.type;
                p.signatures.add(signature);
            }
        }
        // Any type containing sbp gets SBP data. Its sbpType is taken from sbpType if set, else
        // from the type itself when sbpDataType is empty, else from sbpDataType, so type sbp_me2me
        // with both empty keeps sbp_me2me.
        if (!TextUtils.isEmpty(o.type) && o.type.contains("sbp")) {
            p.sbpData = new SbpData();
            if (!TextUtils.isEmpty(o.sbpType)) {
                p.sbpData.sbpType = o.sbpType;
            } else if (TextUtils.isEmpty(o.sbpDataType)) {
                p.sbpData.sbpType = o.type;
            } else {
                p.sbpData.sbpType = o.sbpDataType;
            }
            p.sbpData.typeId = o.sbpDataTypeId;
            p.sbpData.typeValue = o.sbpDataTypeValue;
            p.sbpData.counterpartyName = o.sbpDataCounterpartyName;
            p.sbpData.counterpartyBankName = o.sbpDataCounterpartyBankName;
            p.sbpData.counterpartyBankSbpId = o.sbpDataCounterpartyBankSbpId;
            p.sbpData.sbpOperationId = o.sbpDataOperationId;
            p.sbpData.message = o.sbpDataMessage;
            p.sbpData.refundScenario = o.sbpRefundScenario;
            p.sbpData.merchantName = o.sbpDataMerchantName;
            p.sbpData.merchantId = o.sbpDataMerchantId;
        }
        // Budget types, matched case-insensitively, copy the numbered tax fields into tax info.
        if (!TextUtils.isEmpty(o.type) && "budget".equalsIgnoreCase(o.type)) {
            p.taxInfo = new TaxInfo();
            p.taxInfo.status = o.tax101;
            p.taxInfo.kbk = o.tax104;
            p.taxInfo.okato = o.tax105;
            p.taxInfo.reasonCode = o.tax106;
            p.taxInfo.period = o.tax107;
            p.taxInfo.documentNumber = o.tax108;
            p.taxInfo.documentDate = o.tax109;
            p.taxInfo.paymentType = o.tax110;
        }
        return p;
    }

    /**
     * Asks for the edit form of payment type pt_ plus the payment's type id. It reports true to
     * the view when the form has at least one page, and false when the type info or the pages are
     * missing or empty.
     */
    Subscription checkForMultiStep(final Payment p) {
        PetitionInfoRequest request = new PetitionInfoRequest();
        request.itemCode = "pt_" + p.paymentTypeId;
        request.templateType = "edit_form";
        request.systemType = "default";
        return jsonApi.getPetitionInfo(request)
                .toObservable()
                .map(response -> response.typeInfo != null
                        && response.typeInfo.pages != null
                        && !response.typeInfo.pages.isEmpty())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PmSub<Boolean>() {
                    @Override
                    protected void callOnNext(HistoryFragment view, Boolean data) {
                        view.onMultiStepChecked(p, data);
                    }
                });
    }
}
