// Stands in for the bank's servers: what a signed petition does, by its item code (JSON petitions/save) or document
// type (XML create_custom_petition). prepare() turns the form's fields into the money the document moves (checked
// when it is saved); execute() carries out the rest when it is signed with the right code.
package standin.bank;

import java.util.Locale;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Card;
import ru.cytanex.api.model.Deposit;
import ru.cytanex.api.model.Inpayment;
import ru.cytanex.api.model.Loan;
import ru.cytanex.api.model.Payee;
import ru.cytanex.api.model.Payer;
import ru.cytanex.api.model.Payment;
import ru.cytanex.api.model.SbpData;
import ru.cytanex.apijson.sbp.dto.QrSubscription;
import ru.cytanex.apijson.sbp.dto.QrSubscriptionState;

final class Petitions {

    private Petitions() {
    }

    /** Fills the document's payer, payee, amount and fee from the fields of a petition that moves money. */
    static void prepare(Bank bank, Bank.Session s, Bank.Doc d) {
        Bank.CustomerData cd = bank.customers.get(d.customerId);
        Map<String, String> f = d.fields;
        Payment p = d.payment;
        switch (String.valueOf(d.type)) {
            case "sbp": {
                Bank.SbpOp op = bank.sbpOps.get(f.get("sbpOperationId"));
                if (op == null || op.customerId != d.customerId || op.payerAccount == null) {
                    throw new XmlRoutes.Fault("SBP_OPERATION_NOT_FOUND", "Перевод не прошёл проверку, начните заново");
                }
                op.docId = d.id;
                Bank.CustomerData payee = op.payeeCustomerId == null ? null : bank.customers.get(op.payeeCustomerId);
                money(bank, cd, d, op.payerAccount, payee != null && bank.seed.sbpBankId.equals(op.payeeBankId) ? sbpAccount(payee) : null,
                        op.amount, op.purpose != null ? op.purpose : "Перевод по СБП", op.fee);
                p.payee.phone = op.phone;
                p.payee.name = payee == null ? null : payee.customer.name;
                p.operationType = "sbp";
                // the history shows and repeats it from what SBP told of the payee: as SBP names them, by phone, in their bank
                p.typeCode = d.type;
                p.sbpData = sbpData(bank, "MTEL", op.phone, payee == null ? null : JsonSbp.pam(payee.customer.name), op.payeeBankId);
                p.sbpData.sbpOperationId = op.id;
                p.sbpData.message = op.purpose;
                break;
            }
            case "c2b_sbp": {
                Bank.QrCode qr = qr(bank, f.get("qrcId"));
                Double amount = qr.amount != null ? qr.amount : num(f.get("amount"));
                money(bank, cd, d, f.get("payerAccountNumber"), qr.account, amount, qr.purpose != null ? qr.purpose : "Оплата по QR-коду СБП", 0);
                p.payee.name = qr.legalName != null ? qr.legalName : qr.payeeName;
                p.operationType = "sbp";
                // paid by the merchant's code, to the merchant's bank
                p.typeCode = d.type;
                p.sbpData = sbpData(bank, qr.qrcType, qr.qrcId, qr.legalName, qr.memberId);
                p.sbpData.merchantName = qr.payeeName;
                p.sbpData.merchantId = qr.legalEntityId;
                break;
            }
            case "sbp_me2me": {
                Map<String, String> pull = bank.pendingPulls.get(d.customerId);
                if (pull == null) throw new XmlRoutes.Fault("PULL_REQUEST_NOT_FOUND", "Запрос на перевод не найден или уже отклонён");
                money(bank, cd, d, f.get("payerAccountNumber"), null, num(pull.get("amount")), "Перевод себе в " + bankName(bank, pull.get("counterpartyBankSbpId")), 0);
                p.operationType = "sbp";
                // the other bank asked for it by the customer's own phone
                p.typeCode = d.type;
                p.sbpData = sbpData(bank, "MTEL", s.user.phone, pull.get("counterpartyName"), pull.get("counterpartyBankSbpId"));
                p.sbpData.sbpOperationId = pull.get("refOperationId");
                break;
            }
            case "card_transfer":
            case "card_transfer_by_account":
            case "card_by_phone_transfer": {
                String from = f.get("payerCard") != null && !f.get("payerCard").isEmpty() ? f.get("payerCard") : f.get("payerAccount");
                String to = f.get("payeeAccount");
                if (to == null) to = payeeCardAccount(bank, f.get("payeeCard") != null ? f.get("payeeCard") : f.get("payeeCardPan"));
                if (to == null && f.get("payeePhone") != null) {
                    Bank.CustomerData payee = byPhone(bank, f.get("payeePhone"));
                    if (payee == null) throw new XmlRoutes.Fault("PAYEE_NOT_FOUND", "Получатель с таким телефоном не найден");
                    to = sbpAccount(payee);
                }
                if (to == null && "card_transfer".equals(d.type) && f.get("payeeCardPan") == null) {
                    throw new XmlRoutes.Fault("FIELD_REQUIRED", "Не указана карта получателя");
                }
                double amount = num(f.get("amount"));
                // to a card of another bank: 1.5%, at least 50 roubles
                double fee = to == null ? Bank.round(Math.max(50, amount * 0.015)) : 0;
                money(bank, cd, d, from, to, amount, f.getOrDefault("purpose", "Перевод с карты на карту"), fee);
                // the history opens a petition's entry by its item code; a transfer by phone shows and repeats its phone
                p.typeCode = d.type;
                p.payee.phone = f.get("payeePhone");
                break;
            }
            case "currency_transfer": {
                // an intermediary bank is one the bank finds by its SWIFT code
                String intermediary = f.get("intermediaryBankSwift");
                if (intermediary != null && JsonCurrency.swiftBank(bank, intermediary) == null) {
                    throw JsonRoutes.bad("SWIFT_NOT_FOUND", "Банк-посредник с таким SWIFT-кодом не найден", "payee_intermediary_bank_swift");
                }
                // the bank's fee, as json/currency_transfer/fee quoted it
                Double amount = num(f.get("amount"));
                money(bank, cd, d, f.get("payerAccount"), null, amount, f.get("purpose"), amount == null ? 0 : JsonCurrency.fee(amount));
                p.payee.name = f.get("payeeName");
                p.currency = f.getOrDefault("currency", p.currency);
                break;
            }
            case "open_deposit_petition": {
                money(bank, cd, d, f.get("accountFrom"), null, num(f.get("amount")), "Пополнение вклада при открытии", 0);
                break;
            }
            case "LOAN_PARTIAL_REPAYMENT":
            case "LOAN_REPAY_EARLY_IBANK": {
                Loan loan = bank.loan(cd, f.get("loan"));
                if (loan == null) loan = bank.loan(cd, f.get("contract"));
                if (loan == null) throw new XmlRoutes.Fault("LOAN_NOT_FOUND", "Кредит не найден");
                // a full repayment takes the bank's quote: the debt and the interest to date
                double amount = "LOAN_REPAY_EARLY_IBANK".equals(d.type) ? XmlProducts.earlyPayment(loan) : num(f.get("amount"));
                // the money leaves the account the form names (the loan's own, topped up beforehand) and repays the debt
                money(bank, cd, d, f.get("account"), loan.id, amount, "Досрочное погашение по договору " + loan.contractNumber, 0);
                break;
            }
            default:
                // a provider's multi-page payment form goes to the provider
                if (ProviderRoutes.preparePetition(bank, cd, d)) break;
                // the other petitions move no money of their own; the product ones are checked before they are kept
                ProductPetitions.prepare(bank, d);
        }
    }

    /** An SBP petition's data for its history entry: how the counterparty was reached, who they are and their bank. */
    private static SbpData sbpData(Bank bank, String typeId, String typeValue, String name, String bankId) {
        SbpData s = new SbpData();
        s.typeId = typeId;
        s.typeValue = typeValue;
        s.counterpartyName = name;
        s.counterpartyBankSbpId = bankId;
        s.counterpartyBankName = bankId == null ? null : bank.seed.sbpBanks.get(bankId);
        return s;
    }

    static void money(Bank bank, Bank.CustomerData cd, Bank.Doc d, String from, String to, Double amount, String purpose, double fee) {
        if (amount == null || amount <= 0) throw new XmlRoutes.Fault("INVALID_AMOUNT", "Укажите сумму больше нуля");
        if (from == null || bank.available(cd, from) == null) throw new XmlRoutes.Fault("ACCOUNT_NOT_FOUND", "Счёт списания не найден");
        Card card = bank.card(cd, from);
        d.debitAccount = card != null ? card.mainAccount : from;
        d.creditAccount = to;
        d.fee = fee;
        Payment p = d.payment;
        p.amount = Bank.round(amount);
        p.currency = bank.currencyOf(cd, from);
        p.purpose = purpose;
        p.payer = new Payer();
        p.payer.name = cd.customer.name;
        if (card != null) {
            p.payer.card = card;
        } else {
            p.payer.account = new Account();
            p.payer.account.number = from;
        }
        p.payee = new Payee();
        if (to != null) {
            p.payee.account = new Account();
            p.payee.account.number = to;
        }
        XmlDocuments.payeeBank(bank, p);
        p.fee = XmlDocuments.fee(d);
    }

    /** Carries out the petition when it is signed; returns an error text to reject it. */
    static String execute(Bank bank, Bank.Doc d) {
        Bank.CustomerData cd = bank.customers.get(d.customerId);
        Map<String, String> f = d.fields;
        switch (String.valueOf(d.type)) {
            case "c2b_sbp":
                settings(bank, cd, object(f.get("sbpSettings")));
                JsonObject sub = object(f.get("qrSubscription"));
                if (sub != null) {
                    QrSubscription q = subscription(bank, cd, f.get("qrcId"), f.get("payerAccountNumber"));
                    q.merchantName = str(sub, "merchantName");
                    q.subscriptionPurpose = str(sub, "subscriptionPurpose");
                    q.maxAmount = str(sub, "maxAmount");
                    cd.subscriptions.add(q);
                }
                return null;
            case "sbp_pull": {
                // money comes in from the customer's own account in another bank
                String account = f.get("account");
                Double amount = num(f.get("amount"));
                if (!bank.seed.sbpBanks.containsKey(f.get("selectedBankId"))) return "Банк не участвует в СБП";
                if (account == null || amount == null || amount <= 0 || !bank.move(cd, account, amount)) return "Счёт зачисления не найден";
                Inpayment in = new Inpayment();
                in.id = bank.nextId();
                in.number = d.number;
                in.date = Bank.today();
                in.amount = amount;
                in.currency = "RUB";
                in.purpose = "Перевод себе из " + bankName(bank, f.get("selectedBankId"));
                in.state = XmlDocuments.PROCESSED;
                in.operationType = "in";
                in.payee = new Payee();
                in.payee.account = new Account();
                in.payee.account.number = account;
                cd.history.add(in);
                d.payment.amount = amount;
                return null;
            }
            case "sbp_me2me": {
                Map<String, String> pull = bank.pendingPulls.remove(d.customerId);
                if (pull != null && Boolean.parseBoolean(f.get("addAllowed")) && !cd.sbpPullBanks.contains(pull.get("counterpartyBankSbpId"))) {
                    cd.sbpPullBanks.add(pull.get("counterpartyBankSbpId"));
                }
                if (Boolean.parseBoolean(f.get("inpaymentsAllowed"))) {
                    cd.sbpInpayments = true;
                    if (f.get("defaultPullAccountNumber") != null) cd.sbpPullAccount = f.get("defaultPullAccountNumber");
                    if (f.get("sbpAccountNumber") != null) cd.sbpAccount = f.get("sbpAccountNumber");
                }
                if (f.get("nextPullAccountNumber") != null) cd.sbpPullAccount = f.get("nextPullAccountNumber");
                return null;
            }
            case "sbp_me2me_add_allowed_bank": {
                String id = f.get("bankId");
                if (!bank.seed.sbpBanks.containsKey(id)) return "Банк не участвует в СБП";
                if (!cd.sbpPullBanks.contains(id)) cd.sbpPullBanks.add(id);
                if (f.get("defaultAccountNumber") != null) cd.sbpAccount = f.get("defaultAccountNumber");
                if (f.get("defaultPullAccountNumber") != null) cd.sbpPullAccount = f.get("defaultPullAccountNumber");
                return null;
            }
            case "update_sbp_banks": {
                cd.sbpPullBanks.clear();
                String ids = f.getOrDefault("bankIds", "");
                for (String id : ids.replaceAll("[\\[\\]\"\\s]", "").split(",")) {
                    if (bank.seed.sbpBanks.containsKey(id)) cd.sbpPullBanks.add(id);
                }
                return null;
            }
            case "update_sbp_settings":
                cd.sbpEnabled = !"false".equals(f.get("allowed"));
                cd.sbpInpayments = cd.sbpEnabled;
                if (f.get("defaultAccountNumber") != null) cd.sbpAccount = f.get("defaultAccountNumber");
                if (f.get("defaultPullAccountNumber") != null) cd.sbpPullAccount = f.get("defaultPullAccountNumber");
                return null;
            case "sbp_pay_add_wallet": {
                settings(bank, cd, object(f.get("sbpSettings")));
                String account = f.get("account");
                if (bank.account(cd, account) == null) return "Счёт не найден";
                if (!cd.sbpayAccounts.contains(account)) cd.sbpayAccounts.add(account);
                return null;
            }
            case "sbp_create_subscription": {
                settings(bank, cd, object(f.get("sbpSettings")));
                QrSubscription q = subscription(bank, cd, f.get("qrcId"), f.get("account"));
                q.merchantName = f.getOrDefault("merchantName", q.merchantName);
                q.subscriptionPurpose = f.getOrDefault("subscriptionPurpose", q.subscriptionPurpose);
                q.maxAmount = f.get("maxAmount");
                cd.subscriptions.add(q);
                return null;
            }
            case "sbp_edit_subscription": {
                QrSubscription q = null;
                for (QrSubscription o : cd.subscriptions) {
                    if (o.id.equals(f.get("subscriptionId")) || f.get("subscriptionId") == null && o.qrcId != null && o.qrcId.equals(f.get("qrcId"))) q = o;
                }
                if (q == null) return "Подписка не найдена";
                Double max = num(f.get("maxAmount"));
                boolean changed = f.get("account") != null && !f.get("account").equals(q.accountNumber)
                        || f.get("subscriptionPurpose") != null && !f.get("subscriptionPurpose").equals(q.subscriptionPurpose)
                        || !java.util.Objects.equals(max, num(q.maxAmount));
                // the delete form sends the subscription as it is, with the token it revokes; the same QR code scanned
                // again sends it unchanged without the token and keeps it
                if (!changed && q.subscriptionToken != null && q.subscriptionToken.equals(f.get("subscriptionToken"))) {
                    cd.subscriptions.remove(q);
                } else if (changed) {
                    if (f.get("account") != null) q.accountNumber = f.get("account");
                    if (f.get("subscriptionPurpose") != null) q.subscriptionPurpose = f.get("subscriptionPurpose");
                    q.maxAmount = f.get("maxAmount");
                }
                return null;
            }
            case "open_account": {
                String currency = f.getOrDefault("currency", "RUB");
                Account a = new Account();
                a.id = bank.nextId();
                a.number = accountNumber(bank, "RUB".equals(currency) ? "40817" : "40817", currency);
                a.currency = currency;
                a.type = f.get("type");
                a.name = "Текущий счёт " + currency;
                a.balance = 0.0;
                a.availableBalance = 0.0;
                a.state = Account.STATE_OPEN;
                a.openDate = Bank.today();
                // kept at the branch the customer chose (the form's "branch" is its agency)
                a.branchId = f.get("branch");
                a.allowInPayments = true;
                a.allowOutPayments = true;
                // a plain account, not a card's: the products list reads the flag of every account
                a.cardAccount = false;
                cd.accounts.add(a);
                d.fields.put("openedAccount", a.number);
                return null;
            }
            case "open_deposit_petition": {
                if (ProductPetitions.openMetalAccount(bank, cd, d)) return null;
                Deposit dep = new Deposit();
                dep.id = bank.nextId();
                dep.currency = d.payment.currency;
                dep.account = accountNumber(bank, "42305", dep.currency);
                dep.contractNumber = "Д-" + dep.id;
                // the id the app's closing petition names it by
                dep.bankSystemId = "DEP-" + dep.id;
                dep.contractDate = Bank.today();
                dep.openDate = Bank.today();
                dep.balance = d.payment.amount;
                dep.openingBalance = d.payment.amount;
                dep.rate = orZero(num(f.get("rate")));
                dep.state = "open";
                dep.name = "Вклад";
                dep.allowInPayments = true;
                dep.allowOutPayments = false;
                dep.percentAccount = f.get("percentAccount");
                dep.closeAccount = f.getOrDefault("accountTo", f.get("accountFrom"));
                int days = (int) orZero(num(f.get("timeDays")));
                if (days > 0) {
                    dep.duration = String.valueOf(days);
                    dep.endDate = java.time.LocalDate.now().plusDays(days).toString();
                }
                cd.deposits.add(dep);
                // the deposit's account receives the money the document debits
                Account a = new Account();
                a.id = dep.id;
                a.number = dep.account;
                a.currency = dep.currency;
                a.name = dep.name;
                a.balance = 0.0;
                a.state = Account.STATE_OPEN;
                a.allowInPayments = true;
                // a deposit's account, as the seed's: listed under deposits, not as an account
                a.type = "deposit";
                a.cardAccount = false;
                d.creditAccount = a.number;
                cd.accounts.add(a);
                return null;
            }
            case "closing_deposit_ahead_of_time": {
                // the app's closing form names the deposit by its id in the bank's system
                Deposit dep = bank.deposit(cd, f.get("deposit") != null ? f.get("deposit")
                        : f.get("depositBankSystemId") != null ? f.get("depositBankSystemId") : f.get("account"));
                if (dep == null || "closed".equals(dep.state)) return "Вклад не найден или уже закрыт";
                String to = f.get("accountForTransfer") != null ? f.get("accountForTransfer") : f.get("card");
                Card card = bank.card(cd, to);
                if (card != null) to = card.mainAccount;
                double balance = dep.balance == null ? 0 : dep.balance;
                if (to == null || !bank.move(cd, to, balance * bank.rate(dep.currency, bank.currencyOf(cd, to)))) return "Счёт для перевода остатка не найден";
                bank.move(cd, dep.account, -balance);
                dep.balance = 0.0;
                dep.state = "closed";
                dep.returnDate = Bank.today();
                cd.accounts.removeIf(a -> a.number != null && a.number.equals(dep.account) && (a.balance == null || a.balance == 0));
                return null;
            }
            case "ISSUE_CARD_FL":
            case "ISSUE_ADD_CARD_FL": {
                String account = f.get("account");
                Card main = bank.card(cd, f.get("main_card"));
                if (main != null) account = main.mainAccount;
                if (bank.account(cd, account) == null) {
                    Account a = new Account();
                    a.id = bank.nextId();
                    a.number = accountNumber(bank, "40817", "RUB");
                    a.currency = "RUB";
                    a.name = "Карточный счёт";
                    a.balance = 0.0;
                    a.availableBalance = 0.0;
                    a.cardAccount = true;
                    a.state = Account.STATE_OPEN;
                    a.allowInPayments = true;
                    a.allowOutPayments = true;
                    cd.accounts.add(a);
                    account = a.number;
                }
                Card c = new Card();
                c.id = bank.nextId();
                // The number is the fixed prefix followed by the zero-padded id, with no Luhn
                // check digit computed. Real card numbers end in a check digit that passes the
                // Luhn test (ISO/IEC 7812), so a number issued here may fail that test.
                c.pan = "2200" + String.format(Locale.ROOT, "%012d", Long.parseLong(c.id));
                c.maskedPan = c.pan.substring(0, 6) + "******" + c.pan.substring(12);
                c.mainAccount = account;
                c.cardProduct = f.get("product");
                c.name = ProductPetitions.cardProductName(bank, f.get("product")) != null
                        ? ProductPetitions.cardProductName(bank, f.get("product")) : f.getOrDefault("product", "Карта");
                c.holder = f.getOrDefault("card_holder", cd.customer.name);
                java.time.LocalDate until = java.time.LocalDate.now().plusYears(4);
                c.validThru = String.format(Locale.ROOT, "%02d/%d", until.getMonthValue(), until.getYear());
                c.state = "not_active";
                c.stateDescription = "Выпускается";
                c.primaryCard = main == null;
                // a card of this bank, of the product's payment system (the products list reads both)
                c.foreignCard = false;
                c.active = false;
                c.type = ProductPetitions.cardType(bank, f.get("product"), main);
                c.allowInPayments = true;
                c.allowOutPayments = true;
                cd.cards.add(c);
                return null;
            }
            case "CLOSE_CARD":
            case "block_card": {
                Card c = bank.card(cd, f.get("card") != null ? f.get("card") : f.get("cardId"));
                if (c == null) c = bank.card(cd, f.get("card_number"));
                if (c == null) return "Карта не найдена";
                boolean close = "CLOSE_CARD".equals(d.type);
                c.state = close ? "closed" : "blocked";
                c.stateDescription = close ? "Закрыта" : "Заблокирована";
                c.active = false;
                c.allowOutPayments = false;
                return null;
            }
            case XmlCards.CARD_LOCKING:
                return XmlCards.lock(bank, d);
            case "currency_transfer_revoke": {
                // a transfer not yet sent abroad comes back to the account it was paid from, with its fee
                Bank.Doc t = bank.docs.get(f.get("originPetitionId"));
                if (t == null || t.customerId != d.customerId || !"currency_transfer".equals(t.type)) return "Перевод не найден";
                if (!XmlDocuments.ACCEPTED.equals(t.state)) return "Перевод уже исполнен или отозван";
                bank.move(cd, t.debitAccount, t.payment.amount + (t.fee == null ? 0 : t.fee));
                t.state = XmlDocuments.REVOKED;
                t.payment.state = XmlDocuments.REVOKED;
                return null;
            }
            default:
                // the others (loan issue and limits, statements...) go to the bank's staff
                return ProductPetitions.execute(bank, d);
        }
    }

    /** The settings a form sends along (nested "sbpSettings"): enable, account, pullAccount. */
    private static void settings(Bank bank, Bank.CustomerData cd, JsonObject o) {
        if (o == null) return;
        if (o.has("enable")) cd.sbpEnabled = cd.sbpInpayments = !"false".equals(str(o, "enable"));
        String account = str(o, "account") != null ? str(o, "account") : str(o, "sbpAccount");
        if (account != null) cd.sbpAccount = account;
        if (str(o, "pullAccount") != null) cd.sbpPullAccount = str(o, "pullAccount");
    }

    private static QrSubscription subscription(Bank bank, Bank.CustomerData cd, String qrcId, String account) {
        Bank.QrCode qr = qr(bank, qrcId);
        QrSubscription q = new QrSubscription();
        q.id = bank.nextId();
        q.qrcId = qr.qrcId;
        q.legalEntityId = qr.legalEntityId;
        q.legalName = qr.legalName;
        q.merchantName = qr.payeeName;
        q.subscriptionPurpose = qr.subscriptionPurpose;
        q.subscriptionServiceId = qr.subscriptionServiceId;
        q.subscriptionServiceName = qr.subscriptionServiceName;
        q.subscriptionToken = Bank.hex(16);
        q.state = QrSubscriptionState.ACTIVE;
        q.accountNumber = account;
        q.bankId = bank.seed.sbpBankId;
        q.currency = "RUB";
        q.redirectUrl = qr.redirectUrl;
        return q;
    }

    static Bank.QrCode qr(Bank bank, String qrcId) {
        for (Bank.QrCode q : bank.seed.qrCodes) {
            if (q.qrcId.equals(qrcId)) return q;
        }
        throw new XmlRoutes.Fault("QR_NOT_FOUND", "QR-код не найден в СБП");
    }

    /** Where SBP transfers to this customer go: the chosen account, else the first open rouble account. */
    static String sbpAccount(Bank.CustomerData cd) {
        if (cd.sbpAccount != null) return cd.sbpAccount;
        for (Account a : cd.accounts) {
            if ("RUB".equals(a.currency) && !"closed".equals(a.state)) return a.number;
        }
        return null;
    }

    /** The customer (current one of the user) with this phone, or null. */
    static Bank.CustomerData byPhone(Bank bank, String phone) {
        String digits = phone == null ? "" : phone.replaceAll("\\D", "");
        if (digits.length() == 10) digits = "7" + digits;
        if (digits.startsWith("8") && digits.length() == 11) digits = "7" + digits.substring(1);
        for (Bank.User u : bank.users.values()) {
            if (digits.equals(u.phone)) return bank.customers.get(u.currentCustomer);
        }
        return null;
    }

    private static String payeeCardAccount(Bank bank, String pan) {
        if (pan == null) return null;
        for (Bank.CustomerData c : bank.customers.values()) {
            Card card = bank.card(c, pan.replaceAll("\\s", ""));
            if (card != null) return card.mainAccount;
        }
        return null;
    }

    static String bankName(Bank bank, String sbpId) {
        return bank.seed.sbpBanks.getOrDefault(sbpId, "другого банка");
    }

    /** A new account number: the balance account, the currency's digit code, then a serial. */
    static String accountNumber(Bank bank, String prefix, String currency) {
        String[] cur = bank.seed.currencies.get(currency);
        String digits = cur == null ? "810" : "643".equals(cur[1]) ? "810" : cur[1];
        // The serial fills all twelve trailing digits, and no control key is computed. This
        // differs from account numbers under the Bank of Russia's rules, whose ninth digit is a
        // check key derived with the bank's BIK. Here that digit is simply the first digit of the
        // zero-padded serial.
        return prefix + digits + String.format(Locale.ROOT, "%012d", Long.parseLong(bank.nextId()));
    }

    static Double num(String v) {
        if (v == null || v.trim().isEmpty()) return null;
        try {
            return Double.valueOf(v.trim().replace(',', '.').replace(" ", ""));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static double orZero(Double v) {
        return v == null ? 0 : v;
    }

    private static JsonObject object(String json) {
        if (json == null) return null;
        try {
            JsonElement e = JsonParser.parseString(json);
            return e.isJsonObject() ? e.getAsJsonObject() : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }
}
