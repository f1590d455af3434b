// Stands in for the bank's servers: the JSON API's SBP (faster payments system) side: participation status, payee
// lookup by phone, transfer validation and status polling, QR (C2B) data, me2me pull requests, SBPay accounts and
// subscriptions. Transfers themselves are petitions (see Petitions) signed through sign_document.
package standin.bank;

import java.util.ArrayList;
import java.util.List;

import ru.cytanex.api.model.Account;
import ru.cytanex.apijson.sbp.dto.B2CAccount;
import ru.cytanex.apijson.sbp.dto.FraudStatus;
import ru.cytanex.apijson.sbp.dto.PayeeRequisites;
import ru.cytanex.apijson.sbp.dto.Requisites;
import ru.cytanex.apijson.sbp.dto.SbpAvailableAccount;
import ru.cytanex.apijson.sbp.dto.SbpBankInfo;
import ru.cytanex.apijson.sbp.dto.SbpMerchantItem;
import ru.cytanex.apijson.sbp.http.responses.SbpConfirmDefaultBankResponse;
import ru.cytanex.apijson.sbp.http.responses.SbpGetQrDataResponse;
import ru.cytanex.apijson.sbp.http.responses.SbpPayeeDefaultBankResponse;
import ru.cytanex.apijson.sbp.http.responses.SbpPullStatusResponse;
import ru.cytanex.apijson.sbp.http.responses.SbpSetDefaultBankResponse;
import ru.cytanex.apijson.sbp.http.responses.SbpStatusResponse;
import ru.cytanex.apijson.sbp.http.responses.SbpTransferStatusResponse;
import ru.cytanex.apijson.sbp.http.responses.SbpValidateTransferResponse;

final class JsonSbp {

    /** Transfers by SBP are free up to this sum a month; above it 0.5%, at most 1500 roubles. */
    private static final double FREE_MONTHLY = 100000;

    private JsonSbp() {
    }

    static void register(JsonRoutes j) {
        Bank bank = j.bank;

        j.on("sbp/sbp_status", (c, s) -> {
            Bank.CustomerData cd = bank.customer(s);
            SbpStatusResponse r = new SbpStatusResponse();
            r.allowed = cd.sbpEnabled;
            r.inpaymentsAllowed = cd.sbpEnabled && cd.sbpInpayments;
            r.isDefaultCurrentBank = bank.seed.sbpBankId.equals(cd.sbpDefaultBank);
            r.defaultAccountNumber = cd.sbpEnabled ? Petitions.sbpAccount(cd) : null;
            // pulls from other banks go to the SBP account until the customer names another
            r.defaultPullAccountNumber = cd.sbpPullAccount != null ? cd.sbpPullAccount : r.defaultAccountNumber;
            // the SBP identifier kind of a phone number (as the app reads it: MTEL)
            r.identifierType = "MTEL";
            r.identifierValue = s.user.phone;
            r.bankBic = bank.seed.bankBic;
            return r;
        });

        // accounts of the customer that SBP may debit (or credit, for pulls)
        j.on("sbp/accounts_list", (c, s) -> {
            Bank.CustomerData cd = bank.customer(s);
            List<SbpAvailableAccount> out = new ArrayList<>();
            for (Account a : cd.accounts) {
                if ("RUB".equals(a.currency) && !"closed".equals(a.state)) out.add(available(bank, cd, a));
            }
            return out;
        });

        j.on("sbp/b2c_accounts_list", (c, s) -> {
            List<B2CAccount> out = new ArrayList<>();
            for (Account a : bank.customer(s).accounts) {
                if ("RUB".equals(a.currency) && !"closed".equals(a.state) && !Boolean.FALSE.equals(a.allowInPayments)) {
                    B2CAccount b = new B2CAccount();
                    b.number = a.number;
                    out.add(b);
                }
            }
            return out;
        });

        // merchants the customer paid by QR: those of the seed's codes named in its history
        j.on("sbp/b2c_merchant_list", (c, s) -> {
            List<SbpMerchantItem> out = new ArrayList<>();
            for (Bank.QrCode q : bank.seed.qrCodes) {
                SbpMerchantItem m = new SbpMerchantItem();
                m.id = q.legalEntityId;
                m.mcc = q.mcc;
                m.name = q.payeeName;
                m.address = q.address;
                m.status = "ACTIVE";
                if (out.stream().noneMatch(o -> String.valueOf(o.id).equals(m.id))) out.add(m);
            }
            return out;
        });

        // the payee's default bank by phone: opens an SBP operation the validation goes on with
        j.on("sbp/get_payee_default_bank", (c, s) -> {
            Bank.CustomerData payee = Petitions.byPhone(bank, c.j("phone"));
            if (payee == null || !payee.sbpEnabled || !payee.sbpInpayments) {
                throw new JsonRoutes.JsonFault(404, "PAYEE_NOT_FOUND", "Получатель не найден в СБП", "phone");
            }
            Bank.SbpOp op = op(bank, s, c.j("phone"));
            op.payeeCustomerId = payee.customer.id;
            op.payeeBankId = payee.sbpDefaultBank != null ? payee.sbpDefaultBank : bank.seed.sbpBankId;
            SbpPayeeDefaultBankResponse r = new SbpPayeeDefaultBankResponse();
            r.operationId = op.id;
            r.sbpBankInfo = new SbpBankInfo(op.payeeBankId, bank.seed.sbpBanks.get(op.payeeBankId), true);
            return r;
        });

        j.on("sbp/get_bank_by_phone", (c, s) -> {
            Bank.CustomerData payee = Petitions.byPhone(bank, c.j("phoneNumber"));
            if (payee == null) throw new JsonRoutes.JsonFault(404, "PAYEE_NOT_FOUND", "Получатель не найден в СБП", "phoneNumber");
            String id = payee.sbpDefaultBank != null ? payee.sbpDefaultBank : bank.seed.sbpBankId;
            return new SbpBankInfo(id, bank.seed.sbpBanks.get(id), true);
        });

        // a customer of this bank with that phone: where a transfer by phone inside the bank goes
        j.on("sbp/payee_requisites", (c, s) -> {
            Bank.CustomerData payee = Petitions.byPhone(bank, c.j("phone"));
            if (payee == null) throw new JsonRoutes.JsonFault(404, "PAYEE_NOT_FOUND", "Клиент банка с таким телефоном не найден", "phone");
            PayeeRequisites r = new PayeeRequisites();
            r.account = Petitions.sbpAccount(payee);
            r.inn = payee.customer.inn;
            r.name = payee.customer.name;
            r.displayName = pam(payee.customer.name);
            r.bankBic = bank.seed.bankBic;
            for (ru.cytanex.api.model.Card card : payee.cards) {
                if (r.account != null && r.account.equals(card.mainAccount) && !"closed".equals(card.state)) {
                    r.maskedPan = card.maskedPan;
                    break;
                }
            }
            return r;
        });

        j.on("sbp/validate_transfer", (c, s) -> {
            Bank.CustomerData cd = bank.customer(s);
            Bank.SbpOp lookup = bank.sbpOps.get(c.j("sbpOperationId"));
            if (lookup == null || lookup.customerId != cd.customer.id) throw JsonRoutes.bad("SBP_OPERATION_NOT_FOUND", "Сначала найдите получателя по телефону", "sbpOperationId");
            if (!cd.sbpEnabled) throw JsonRoutes.bad("SBP_NOT_ALLOWED", "Переводы по СБП не подключены", null);
            String account = c.j("payerAccountNumber");
            Double amount = Petitions.num(c.j("amount"));
            if (account == null || bank.account(cd, account) == null) throw JsonRoutes.bad("field.blank.error", "Счёт отправителя не найден", "payerNumber");
            if (amount == null || amount <= 0) throw JsonRoutes.bad("amount.invalid", "Укажите сумму больше нуля", "amount");
            String bankId = c.j("sbpPayeeBankId");
            if (!bank.seed.sbpBanks.containsKey(bankId)) throw JsonRoutes.bad("bank.invalid", "Банк не участвует в СБП", "sbpPayeeBankId");
            double fee = fee(bank, cd, amount);
            Double available = bank.available(cd, account);
            if (available == null || available < amount + fee) throw JsonRoutes.bad("amount.tooLarge", "Недостаточно средств на счёте", "amount");
            Bank.SbpOp op = op(bank, s, lookup.phone);
            op.payerAccount = account;
            op.amount = amount;
            op.currency = "RUB";
            op.purpose = c.j("purpose");
            op.payeeBankId = bankId;
            op.fee = fee;
            SbpValidateTransferResponse r = new SbpValidateTransferResponse();
            r.operationId = op.id;
            r.sbpOperationStatus = "NEW";
            r.fraudStatus = FraudStatus.GOOD;
            r.feeAmount = fee;
            r.responseCode = "PYT0000";
            // the payee is found when the phone's owner is reached through the chosen bank
            Bank.CustomerData payee = lookup.payeeCustomerId == null ? null : bank.customers.get(lookup.payeeCustomerId);
            String payeeBank = payee == null ? null : payee.sbpDefaultBank != null ? payee.sbpDefaultBank : bank.seed.sbpBankId;
            if (payee != null && (bankId.equals(payeeBank) || bankId.equals(bank.seed.sbpBankId))) {
                op.payeeCustomerId = payee.customer.id;
                r.payeePam = pam(payee.customer.name);
                r.responseCodeDescription = "Получатель найден";
            } else {
                r.responseCodeDescription = "Получатель не найден в выбранном банке";
            }
            return r;
        });

        j.on("sbp/transfer_status", (c, s) -> {
            Bank.SbpOp op = bank.sbpOps.get(c.j("sbpOperationId"));
            if (op == null || !s.user.customers.contains(op.customerId)) throw new JsonRoutes.JsonFault(404, "SBP_OPERATION_NOT_FOUND", "Операция не найдена", null);
            return status(op.docId == null ? null : bank.docs.get(op.docId));
        });

        j.on("sbp/c2b_transfer_status", (c, s) -> status(doc(bank, s, c.j("paymentId"))));

        j.on("sbp/me2me_transfer_status", (c, s) -> {
            Bank.Doc d = doc(bank, s, c.j("documentId") != null ? c.j("documentId") : c.j("inpaymentId"));
            SbpPullStatusResponse r = new SbpPullStatusResponse();
            r.end = !XmlDocuments.DRAFT.equals(d.state);
            r.success = XmlDocuments.PROCESSED.equals(d.state);
            return r;
        });

        // an NSPK link https://qr.nspk.ru/<qrcId>?type=01|02&bank=..&sum=<kopecks>&cur=RUB&crc=..
        j.on("sbp/get_qr_data", (c, s) -> {
            String text = c.j("qrcText");
            okhttp3.HttpUrl url = text == null ? null : okhttp3.HttpUrl.parse(text.trim());
            if (url == null || url.pathSegments().isEmpty()) throw JsonRoutes.bad("QR_INVALID", "Это не QR-код СБП", "qrcText");
            Bank.QrCode q;
            try {
                q = Petitions.qr(bank, url.pathSegments().get(url.pathSegments().size() - 1));
            } catch (XmlRoutes.Fault f) {
                throw new JsonRoutes.JsonFault(404, f.code, f.getMessage(), "qrcText");
            }
            SbpGetQrDataResponse r = new SbpGetQrDataResponse();
            r.qrcId = q.qrcId;
            r.qrcType = q.qrcType;
            r.memberId = q.memberId;
            r.memberBic = bank.seed.bankBic;
            r.payeeName = q.payeeName;
            r.legalName = q.legalName;
            r.legalEntityId = q.legalEntityId;
            r.merchantAddress = q.address;
            r.mcc = q.mcc;
            String sum = url.queryParameter("sum");
            r.amount = q.amount != null ? q.amount : sum == null ? null : Long.parseLong(sum) / 100.0;
            r.currency = "RUB";
            r.paymentPurpose = q.purpose;
            r.subscriptionPurpose = q.subscriptionPurpose;
            r.subscriptionServiceId = q.subscriptionServiceId;
            r.subscriptionServiceName = q.subscriptionServiceName;
            r.redirectUrl = q.redirectUrl;
            r.crc = url.queryParameter("crc");
            r.responseId = bank.nextId();
            return r;
        });

        j.on("sbp/pull_allowed_bank_list", (c, s) -> new ArrayList<>(bank.customer(s).sbpPullBanks));

        j.on("sbp/subscription_list", (c, s) -> new ArrayList<>(bank.customer(s).subscriptions));

        j.on("sbppay/get_accounts", (c, s) -> {
            Bank.CustomerData cd = bank.customer(s);
            List<SbpAvailableAccount> out = new ArrayList<>();
            for (String number : cd.sbpayAccounts) {
                Account a = bank.account(cd, number);
                if (a != null) out.add(available(bank, cd, a));
            }
            return out;
        });

        // the wallet's request to link an account is declined: nothing to keep
        j.on("sbppay/reject_intent", (c, s) -> {
            if (c.j("tokenIntentId") == null) throw JsonRoutes.bad("FIELD_REQUIRED", "Нет запроса", "tokenIntentId");
            return JsonRoutes.success();
        });

        // choosing this bank (GET) or another (POST bankId) as the default one, or dropping the default (POST
        // operationSubType DELETE), takes an SMS code (confirm_default_bank)
        j.on("sbp/set_default_bank", (c, s) -> {
            Bank.CustomerData cd = bank.customer(s);
            String id = "POST".equals(c.method) && c.j("bankId") != null ? c.j("bankId") : bank.seed.sbpBankId;
            if (!bank.seed.sbpBanks.containsKey(id)) throw JsonRoutes.bad("BANK_NOT_FOUND", "Банк не участвует в СБП", "bankId");
            Bank.SbpOp op = op(bank, s, s.user.phone);
            op.payeeBankId = id;
            op.removeDefault = "POST".equals(c.method) && "DELETE".equals(c.j("operationSubType"));
            op.purpose = Bank.code(6);
            bank.sms(s.user, "Код для выбора банка по умолчанию в СБП:", op.purpose);
            SbpSetDefaultBankResponse r = new SbpSetDefaultBankResponse();
            r.operationId = op.id;
            r.sbpBankInfo = cd.sbpDefaultBank == null ? null : new SbpBankInfo(cd.sbpDefaultBank, bank.seed.sbpBanks.get(cd.sbpDefaultBank), true);
            return r;
        });

        j.on("sbp/confirm_default_bank", (c, s) -> {
            Bank.SbpOp op = bank.sbpOps.get(c.j("sbpOperationId"));
            SbpConfirmDefaultBankResponse r = new SbpConfirmDefaultBankResponse();
            r.operationId = c.j("sbpOperationId");
            r.isFinal = true;
            if (op == null || op.customerId != s.customerId || op.payeeBankId == null || op.purpose == null) {
                r.status = SbpConfirmDefaultBankResponse.INVALID_OTP_FINAL;
                r.success = false;
            } else if (!op.purpose.equals(c.j("otpData"))) {
                r.status = SbpConfirmDefaultBankResponse.INVALID_OTP;
                r.success = false;
                r.isFinal = false;
                // a wrong code is spent: a new one is sent, as the app tells the customer
                op.purpose = Bank.code(6);
                bank.sms(s.user, "Код для выбора банка по умолчанию в СБП:", op.purpose);
            } else {
                bank.customer(s).sbpDefaultBank = op.removeDefault ? null : op.payeeBankId;
                bank.sbpOps.remove(op.id);
                r.status = SbpConfirmDefaultBankResponse.SUCCESS;
                r.success = true;
                r.responseCode = "NPCI0000";
            }
            return r;
        });
    }

    private static Bank.SbpOp op(Bank bank, Bank.Session s, String phone) {
        Bank.SbpOp op = new Bank.SbpOp();
        op.id = java.util.UUID.randomUUID().toString();
        op.customerId = s.customerId;
        op.phone = phone == null ? null : phone.replaceAll("\\D", "");
        bank.sbpOps.put(op.id, op);
        return op;
    }

    private static Bank.Doc doc(Bank bank, Bank.Session s, String id) {
        Bank.Doc d = id == null ? null : bank.docs.get(id);
        if (d == null || !s.user.customers.contains(d.customerId)) throw new JsonRoutes.JsonFault(404, "DOCUMENT_NOT_FOUND", "Документ не найден", null);
        return d;
    }

    /** A transfer's state in SBP terms: accepted once executed, rejected when the bank turned it down. */
    private static SbpTransferStatusResponse status(Bank.Doc d) {
        SbpTransferStatusResponse r = new SbpTransferStatusResponse();
        boolean done = d != null && XmlDocuments.PROCESSED.equals(d.state);
        boolean rejected = d != null && XmlDocuments.REJECTED.equals(d.state);
        r.status = done ? "ACCEPTED" : rejected ? "RJCT" : "NEW";
        r.isFinalStatus = done || rejected;
        r.isRejectedStatus = rejected;
        r.responseCodeDescription = done ? "Перевод выполнен" : rejected ? "Перевод отклонён: " + d.errorText : "Перевод в обработке";
        return r;
    }

    private static double fee(Bank bank, Bank.CustomerData cd, double amount) {
        String month = Bank.today().substring(0, 7);
        double sent = 0;
        for (ru.cytanex.api.model.Payment p : cd.history) {
            if ("sbp".equals(p.operationType) && p.date != null && p.date.startsWith(month) && p.amount != null) sent += p.amount;
        }
        double over = Math.max(0, sent + amount - FREE_MONTHLY) - Math.max(0, sent - FREE_MONTHLY);
        return Bank.round(Math.min(1500, over * 0.005));
    }

    private static SbpAvailableAccount available(Bank bank, Bank.CustomerData cd, Account a) {
        SbpAvailableAccount r = new SbpAvailableAccount();
        r.id = a.id;
        r.customerId = String.valueOf(cd.customer.id);
        r.name = a.name;
        r.number = a.number;
        r.currency = a.currency;
        r.balance = a.balance;
        r.amount = bank.available(cd, a.number);
        r.allowInPayments = !Boolean.FALSE.equals(a.allowInPayments);
        r.category = Boolean.TRUE.equals(a.cardAccount) ? "card" : "account";
        r.requisites = new Requisites();
        r.requisites.bic = bank.seed.bankBic;
        r.requisites.corrAccount = bank.seed.bankCorrAccount;
        r.requisites.ownerName = cd.customer.name;
        return r;
    }

    /** The payee as SBP shows them: first name, patronymic and the surname's initial ("Иван Иванович И."). */
    static String pam(String fullName) {
        if (fullName == null) return null;
        String[] p = fullName.trim().split("\\s+");
        if (p.length < 2) return fullName;
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i < p.length; i++) sb.append(p[i]).append(' ');
        return sb.append(p[0].charAt(0)).append('.').toString();
    }
}
