// Stands in for the bank's servers: the XML API's documents (payments, transfers, exchanges): created as drafts,
// given a one-time code at pre-sign, executed only with the right code, then moving balances and showing in
// payments, history and statements; plus templates, counterparties and banks.
package standin.bank;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import ru.cytanex.api.ApiCommands;
import ru.cytanex.api.IsFrontApiUtils;
import ru.cytanex.api.http.AmountToTextResponse;
import ru.cytanex.api.http.BankInfo;
import ru.cytanex.api.http.CounterpartiesResponse;
import ru.cytanex.api.http.CreateAccountTransferRequest;
import ru.cytanex.api.http.CreateAccountTransferResponse;
import ru.cytanex.api.http.CreateCurrencyExchangeRequest;
import ru.cytanex.api.http.CreateCurrencyExchangeResponse;
import ru.cytanex.api.http.CreatePaymentRequest;
import ru.cytanex.api.http.CreatePaymentResponse;
import ru.cytanex.api.http.DocumentStatesResponse;
import ru.cytanex.api.http.FeeInfoResponse;
import ru.cytanex.api.http.InPaymentsResponse;
import ru.cytanex.api.http.IsBudgetPaymentResponse;
import ru.cytanex.api.http.LastPaymentsResponse;
import ru.cytanex.api.http.NextDocumentNumberResponse;
import ru.cytanex.api.http.PaymentTemplatesResponse;
import ru.cytanex.api.http.PaymentsResponse;
import ru.cytanex.api.http.PreSignDocumentResponse;
import ru.cytanex.api.http.SaveCounterpartyRequest;
import ru.cytanex.api.http.SaveCounterpartyResponse;
import ru.cytanex.api.http.SignDocumentResponse;
import ru.cytanex.api.http.StandingPaymentsResponse;
import ru.cytanex.api.http.ViewPaymentResponse;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Card;
import ru.cytanex.api.model.Counterparty;
import ru.cytanex.api.model.Document;
import ru.cytanex.api.model.Fee;
import ru.cytanex.api.model.Inpayment;
import ru.cytanex.api.model.IsFrontApiError;
import ru.cytanex.api.model.Payee;
import ru.cytanex.api.model.Payer;
import ru.cytanex.api.model.Payment;
import ru.cytanex.api.model.Success;
import ru.cytanex.api.model.Template;
import ru.cytanex.api.model.TemplateControl;

import static standin.bank.XmlRoutes.Gate.LOGGED_IN;
import static standin.bank.XmlRoutes.Gate.OPEN;
import static standin.bank.XmlRoutes.need;
import static standin.bank.XmlRoutes.ok;

/**
 * Handles the XML API's document commands against the shared Bank. create checks a payment and
 * keeps it as a draft Doc in bank.docs. Pre-sign stores a code, an empty code or a challenge in
 * the session under the document id, and sign removes that entry and compares it. execute then
 * debits the payer, credits a matching account of any customer and appends history lines.
 * payments, last_payments and in_payments read those lines back through filter. Templates,
 * counterparties and bank lookups read and change the customer's lists and the seed directly.
 */
final class XmlDocuments {

    static final String DRAFT = "draft";
    static final String PROCESSED = "processed";
    static final String REJECTED = "rejected";
    /** A foreign-currency transfer paid and waiting to be sent abroad; it may still be revoked. */
    static final String ACCEPTED = "accepted";
    static final String REVOKED = "revoked";

    private XmlDocuments() {
    }

    /** A minimal PDF (one page, Helvetica) with the document's number, date, amount and accounts in Latin letters. */
    static byte[] receiptPdf(Payment p) {
        String[] lines = {
                "Receipt No " + p.number + " of " + p.date,
                "Amount: " + String.format(Locale.ROOT, "%.2f", p.amount == null ? 0.0 : p.amount) + " " + p.currency,
                "Payer account: " + (p.payer != null && p.payer.account != null ? p.payer.account.number : "-"),
                "Payee account: " + (p.payee != null && p.payee.account != null ? p.payee.account.number : "-"),
                "State: " + p.state};
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 50 780 Td 16 TL\n");
        // Characters outside printable ASCII become '?' and parentheses become brackets, so no
        // line can end the PDF string early; each "'" operator moves down by the 16-point leading
        // before it shows the line.
        for (String line : lines) text.append('(').append(line.replaceAll("[^ -~]", "?").replace("(", "[").replace(")", "]")).append(") '\n");
        text.append("ET");
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 5 0 R >> >> /Contents 4 0 R >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        int[] offsets = new int[objects.length];
        for (int i = 0; i < objects.length; i++) {
            // The xref table needs byte offsets. The builder's char count equals the byte count
            // here only because every character is ASCII and the result is encoded as US_ASCII.
            offsets[i] = pdf.length();
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) pdf.append(String.format(Locale.ROOT, "%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(java.nio.charset.StandardCharsets.US_ASCII);
    }

    static void register(XmlRoutes x) {
        Bank bank = x.bank;

        x.on(ApiCommands.CREATE_PAYMENT, LOGGED_IN, (c, s) -> {
            CreatePaymentRequest req = x.read(c, CreatePaymentRequest.class);
            if (req.payment == null) throw new XmlRoutes.Fault("FIELD_REQUIRED", "Нет платежа");
            ProviderRoutes.fill(bank, req.payment);
            // the bank's document type, by which the app knows the payment again: "budget" with its tax fields, else "corporate"
            req.payment.typeCode = req.payment.taxInfo != null ? "budget" : "corporate";
            Bank.Doc d = create(bank, s, "payment", req.payment);
            CreatePaymentResponse r = new CreatePaymentResponse();
            r.payment = d.payment;
            return r;
        });

        // a petition of a document type with named fields (SBP settings...): moves no money, carried out when signed
        x.on(ApiCommands.CREATE_CUSTOM_PETITION, LOGGED_IN, (c, s) -> {
            String type = c.xa("document_type", "code");
            if (type == null) throw new XmlRoutes.Fault("FIELD_REQUIRED", "Не указан тип документа");
            Bank.Doc d = petition(bank, s, type);
            for (org.w3c.dom.Element f : Call.children(Call.el(c.xml(), "fields"), "field")) {
                org.w3c.dom.Element value = Call.child(f, "value");
                d.fields.put(f.getAttribute("name"), value == null ? null : value.getTextContent().trim());
            }
            Petitions.prepare(bank, s, d);
            bank.docs.put(d.id, d);
            ru.cytanex.api.http.CreateCustomPetitionResponse r = new ru.cytanex.api.http.CreateCustomPetitionResponse();
            r.document = document(d);
            return r;
        });

        x.on(ApiCommands.CREATE_ACCOUNT_TRANSFER, LOGGED_IN, (c, s) -> {
            CreateAccountTransferRequest req = x.read(c, CreateAccountTransferRequest.class);
            CreateAccountTransferRequest.AccountTransfer t = req.accountTransfer;
            if (t == null) throw new XmlRoutes.Fault("FIELD_REQUIRED", "Нет перевода");
            Payment p = new Payment();
            p.amount = t.amount;
            p.currency = t.currency;
            p.payer = t.payer;
            p.payee = t.payee;
            p.purpose = t.purpose != null ? t.purpose : "Перевод между своими счетами";
            p.operationType = "account_transfer";
            p.typeCode = "account_transfer";
            Bank.Doc d = create(bank, s, "payment", p);
            CreateAccountTransferResponse r = new CreateAccountTransferResponse();
            r.payment = d.payment;
            return r;
        });

        x.on(ApiCommands.CREATE_CURRENCY_EXCHANGE, LOGGED_IN, (c, s) -> {
            CreateCurrencyExchangeRequest req = x.read(c, CreateCurrencyExchangeRequest.class);
            CreateCurrencyExchangeRequest.CurrencyExchange e = req.currencyExchange;
            if (e == null || e.debit == null || e.credit == null) throw new XmlRoutes.Fault("FIELD_REQUIRED", "Нет счетов обмена");
            Bank.CustomerData cd = bank.customer(s);
            Payment p = new Payment();
            p.payer = new Payer();
            p.payer.account = e.debit.account;
            p.payer.card = e.debit.card;
            p.payee = new Payee();
            p.payee.account = e.credit.account;
            p.payee.card = e.credit.card;
            String fromCur = e.debit.currency != null ? e.debit.currency : bank.currencyOf(cd, XmlProducts.productAccount(bank, cd, p.payer));
            String toCur = e.credit.currency != null ? e.credit.currency : bank.currencyOf(cd, XmlProducts.productAccount(bank, cd, p.payee));
            double rate = bank.rate(fromCur, toCur);
            // either side may carry the amount: the other is computed at the bank's rate
            if (e.debit.amount != null && e.debit.amount > 0) {
                p.amount = e.debit.amount;
            } else if (e.credit.amount != null && e.credit.amount > 0) {
                p.amount = Bank.round(e.credit.amount / rate);
            }
            p.currency = fromCur;
            p.purpose = "Обмен валюты " + fromCur + "/" + toCur;
            p.operationType = "currency_exchange";
            Bank.Doc d = create(bank, s, "currency_exchange", p);
            d.creditCurrency = toCur;
            d.creditAmount = Bank.round(p.amount * rate);
            CreateCurrencyExchangeResponse r = new CreateCurrencyExchangeResponse();
            r.document = document(d);
            return r;
        });

        x.on(ApiCommands.FEE_INFO, LOGGED_IN, (c, s) -> {
            Bank.Doc d = doc(bank, s, c.q("from"));
            FeeInfoResponse r = new FeeInfoResponse();
            TemplateControl control = new TemplateControl();
            control.items = new ArrayList<>();
            control.items.add(new TemplateControl.Item("name", "Комиссия"));
            control.items.add(new TemplateControl.Item("amount", String.valueOf(d.fee)));
            control.items.add(new TemplateControl.Item("currency", d.payment.currency));
            r.feeExList = new ArrayList<>();
            r.feeExList.add(control);
            return r;
        });

        x.on(ApiCommands.PRE_SIGN_DOCUMENT, LOGGED_IN, (c, s) -> {
            Bank.Doc d = doc(bank, s, c.q("id"));
            if (!DRAFT.equals(d.state)) throw new XmlRoutes.Fault("DOCUMENT_ALREADY_SIGNED", "Документ уже подписан");
            String method = c.q("sign_method", "sms");
            PreSignDocumentResponse r = new PreSignDocumentResponse();
            r.success = new Success();
            if (XmlCards.CARD_LOCKING.equals(d.type)) {
                // the customer blocks or unblocks their own card at once: no code is sent, the app signs without one
                r.success.signatureType = Success.SIGNATURE_TYPE_NONE;
                // An empty code, not a missing one, marks a document that sign_document accepts
                // with any signature text.
                s.documentCodes.put(d.id, "");
            } else if ("touch_id".equals(method) || "mkey".equals(method)) {
                if (s.user.mobileKey == null) throw new XmlRoutes.Fault("KEY_INFO_NOT_FOUND", "Ключ подписи не найден");
                String challenge = Bank.hex(16);
                s.documentChallenges.put(d.id, challenge);
                r.success.challenge = challenge;
            } else {
                String code = Bank.code(6);
                s.documentCodes.put(d.id, code);
                // The code number counts per session, so the SMS and the reply name the same
                // number for the code the user must type.
                s.codeNumber++;
                bank.sms(s.user, "Код №" + s.codeNumber + " для подписи документа №" + d.number
                        + " на " + d.payment.amount + " " + d.payment.currency + ":", code);
                r.success.codeNumber = String.valueOf(s.codeNumber);
            }
            r.content = describe(d);
            r.fee = fee(d);
            return r;
        });

        x.on(ApiCommands.SIGN_DOCUMENT, LOGGED_IN, (c, s) -> {
            String id = need(c.xa("document", "id"), "document.id");
            Bank.Doc d = doc(bank, s, id);
            if (!DRAFT.equals(d.state)) throw new XmlRoutes.Fault("DOCUMENT_ALREADY_SIGNED", "Документ уже подписан");
            String method = c.xa("signature", "method");
            String text = c.x("signature");
            boolean valid;
            if ("touch_id".equals(method) || "mkey".equals(method)) {
                String challenge = s.documentChallenges.remove(id);
                valid = challenge != null && s.user.mobileKey != null && text != null
                        && text.equalsIgnoreCase(IsFrontApiUtils.generateMobileKeySignature(
                        challenge, java.util.Base64.getMimeDecoder().decode(s.user.mobileKey), null));
            } else {
                // Removing the code on the first try means a wrong code cannot be retried: the
                // document then needs a new pre-sign.
                String code = s.documentCodes.remove(id);
                // an empty code: the document was pre-signed as one that needs none
                valid = code != null && (code.isEmpty() || code.equals(text));
            }
            if (!valid) throw new XmlRoutes.Fault("INVALID_SIGNATURE", "Неверный код подтверждения");
            SignDocumentResponse r = new SignDocumentResponse();
            String error = execute(bank, d);
            r.document = document(d);
            if (error != null) {
                r.document.errors = new ArrayList<>();
                r.document.errors.add(new IsFrontApiError(error.startsWith("Недостаточно") ? "INSUFFICIENT_FUNDS" : "DOCUMENT_REJECTED", error));
            }
            return r;
        });

        x.on(ApiCommands.DOCUMENT_STATES, LOGGED_IN, (c, s) -> {
            DocumentStatesResponse r = new DocumentStatesResponse();
            r.documents = new ArrayList<>();
            String ids = c.x("document/ids");
            // Ids may be separated by commas, semicolons or whitespace. Ids of other users'
            // customers are skipped silently, with no fault.
            if (ids != null) for (String id : ids.split("[,;\\s]+")) {
                Bank.Doc d = bank.docs.get(id);
                if (d != null && s.user.customers.contains(d.customerId)) r.documents.add(document(d));
            }
            return r;
        });

        x.on(ApiCommands.VIEW_PAYMENT, LOGGED_IN, (c, s) -> {
            String id = need(c.q("payment_id"), "payment_id");
            ViewPaymentResponse r = new ViewPaymentResponse();
            Bank.Doc d = bank.docs.get(id);
            if (d != null && s.user.customers.contains(d.customerId)) {
                r.payment = d.payment;
                return r;
            }
            for (Payment p : bank.customer(s).history) {
                if (id.equals(p.id)) {
                    r.payment = p;
                    return r;
                }
            }
            throw new XmlRoutes.Fault("PAYMENT_NOT_FOUND", "Платёж не найден");
        });

        x.on(ApiCommands.DELETE_PAYMENT, LOGGED_IN, (c, s) -> {
            Bank.Doc d = doc(bank, s, c.q("payment_id"));
            if (!DRAFT.equals(d.state)) throw new XmlRoutes.Fault("DOCUMENT_ALREADY_SIGNED", "Подписанный документ нельзя удалить");
            bank.docs.remove(d.id);
            return ok();
        });

        x.on(ApiCommands.PAYMENTS, LOGGED_IN, (c, s) -> {
            PaymentsResponse r = new PaymentsResponse();
            // Pages count from 0, with 20 items each unless the app asks for another size.
            r.payments = XmlInfo.page(outgoing(bank, s, c), c.qInt("page", 0), c.qInt("page_size", 20));
            return r;
        });

        x.on(ApiCommands.LAST_PAYMENTS, LOGGED_IN, (c, s) -> {
            List<Payment> all = outgoing(bank, s, c);
            all.addAll(incoming(bank, s, c));
            all.sort((a, b) -> String.valueOf(b.date).compareTo(String.valueOf(a.date)));
            LastPaymentsResponse r = new LastPaymentsResponse();
            r.lastPayments = XmlInfo.page(all, 0, c.qInt("count", 20));
            return r;
        });

        x.on(ApiCommands.IN_PAYMENTS, LOGGED_IN, (c, s) -> {
            InPaymentsResponse r = new InPaymentsResponse();
            r.inpayments = new ArrayList<>();
            for (Payment p : XmlInfo.page(incoming(bank, s, c), c.qInt("page", 0), c.qInt("page_size", 20))) {
                r.inpayments.add((Inpayment) p);
            }
            return r;
        });

        x.on(ApiCommands.STANDING_PAYMENTS, LOGGED_IN, (c, s) -> {
            // the stand-in bank keeps no standing orders
            StandingPaymentsResponse r = new StandingPaymentsResponse();
            return r;
        });

        x.on(ApiCommands.NEXT_DOCUMENT_NUMBER, LOGGED_IN, (c, s) -> {
            NextDocumentNumberResponse r = new NextDocumentNumberResponse();
            r.number = nextNumber(bank, s);
            return r;
        });

        x.on(ApiCommands.AMOUNT_TO_TEXT, OPEN, (c, s) -> {
            AmountToTextResponse r = new AmountToTextResponse();
            // A comma is accepted as the decimal separator. For example, "1234,5" gives "Одна
            // тысяча двести тридцать четыре рубля 50 копеек".
            r.amountAsString = Words.rubles(Double.parseDouble(need(c.q("amount"), "amount").replace(',', '.')));
            return r;
        });

        // ---------------------------------------------------------------- banks
        x.on(ApiCommands.BANK_INFO, OPEN, (c, s) -> bankInfo(bank, need(c.q("id"), "id")));
        x.on(ApiCommands.GET_AVAILABLE_BANKS, OPEN, (c, s) -> bankInfo(bank, need(c.q("bic_mask"), "bic_mask")));
        x.on(ApiCommands.IS_BUDGET_PAYMENT, OPEN, (c, s) -> {
            IsBudgetPaymentResponse r = new IsBudgetPaymentResponse();
            r.result = isTreasury(need(c.q("bic"), "bic"));
            return r;
        });

        // ---------------------------------------------------------------- templates
        x.on(ApiCommands.PAYMENT_TEMPLATES, LOGGED_IN, (c, s) -> {
            PaymentTemplatesResponse r = new PaymentTemplatesResponse();
            List<Template> all = bank.customer(s).templates;
            // The hash names this state of the list: an unchanged list is not sent again, the app keeps its copy.
            StringBuilder state = new StringBuilder();
            for (Template t : all) {
                state.append(t.id).append('|').append(t.name).append('|').append(t.paymentTypeId).append('|')
                        .append(t.payment == null ? "" : t.payment.amount + "|" + t.payment.purpose).append(';');
            }
            r.changed = new PaymentTemplatesResponse.Changed();
            r.changed.hash = Integer.toHexString(state.toString().hashCode());
            // The app sends back the hash it last got. An equal hash leaves templates null and
            // changed false.
            r.changed.value = !r.changed.hash.equals(c.q("hash"));
            if (r.changed.value) r.templates = new ArrayList<>(all);
            return r;
        });

        x.on(ApiCommands.EDIT_PAYMENT_TEMPLATE, LOGGED_IN, (c, s) -> {
            Bank.CustomerData cd = bank.customer(s);
            String id = c.xa("template", "id");
            String paymentId = c.xa("template", "payment-id");
            Template t = null;
            for (Template old : cd.templates) {
                if (id != null && id.equals(old.id)) t = old;
            }
            if (t == null) {
                t = new Template();
                t.id = bank.nextId();
                cd.templates.add(t);
            }
            t.name = need(c.xa("template", "name"), "name");
            t.paymentTypeId = c.xa("template", "payment-type-id");
            if (paymentId != null) {
                Bank.Doc d = bank.docs.get(paymentId);
                if (d != null) t.payment = d.payment;
                for (Payment p : cd.history) {
                    if (paymentId.equals(p.id)) t.payment = p;
                }
            }
            // every template has a payment type: one the app names none of gets its kind's, as the catalogue names the kinds
            if (t.paymentTypeId == null) {
                Payment p = t.payment == null ? new Payment() : t.payment;
                t.paymentTypeId = paymentTypeOf(bank, c.x("template/code-petition"), p.typeCode, p.operationType, "payment");
            }
            return ok();
        });

        // a document or operation as a one-page PDF receipt, Base64 in <content>; the app sends the id, the document
        // type (in "from") and the format (in "till")
        x.on(ApiCommands.EXPORT_DOCUMENT, LOGGED_IN, (c, s) -> {
            String id = need(c.q("id"), "id");
            Bank.CustomerData cd = bank.customer(s);
            Payment found = null;
            Bank.Doc d = bank.docs.get(id);
            // A history line with the same id wins over the document's payment, since the loop
            // runs after and overwrites found.
            if (d != null && d.customerId == cd.customer.id) found = d.payment;
            for (Payment p : cd.history) {
                if (id.equals(p.id)) found = p;
            }
            if (found == null) throw new XmlRoutes.Fault("DOCUMENT_NOT_FOUND", "Документ не найден");
            ru.cytanex.api.http.ExportDocumentResponse r = new ru.cytanex.api.http.ExportDocumentResponse();
            // The "from" and "till" parameters are not read: every export is the same one-page
            // PDF.
            r.content = java.util.Base64.getEncoder().encodeToString(receiptPdf(found));
            return r;
        });

        x.on(ApiCommands.DELETE_PAYMENT_TEMPLATE, LOGGED_IN, (c, s) -> {
            String id = need(c.q("id"), "id");
            if (!bank.customer(s).templates.removeIf(t -> id.equals(t.id))) throw new XmlRoutes.Fault("TEMPLATE_NOT_FOUND", "Шаблон не найден");
            return ok();
        });

        // ---------------------------------------------------------------- counterparties
        x.on(ApiCommands.COUNTERPARTIES, LOGGED_IN, (c, s) -> {
            CounterpartiesResponse r = new CounterpartiesResponse();
            r.counterparties = new ArrayList<>(bank.customer(s).counterparties);
            return r;
        });

        x.on(ApiCommands.SAVE_COUNTERPARTY, LOGGED_IN, (c, s) -> {
            SaveCounterpartyRequest req = x.read(c, SaveCounterpartyRequest.class);
            Counterparty cp = req.counterparty;
            if (cp == null) throw new XmlRoutes.Fault("FIELD_REQUIRED", "Нет контрагента");
            need(cp.name, "name");
            List<Counterparty> list = bank.customer(s).counterparties;
            // A counterparty sent with an id replaces any saved one with that id. An unknown id is
            // simply added under that id.
            if (cp.id != null) list.removeIf(o -> cp.id.equals(o.id));
            else cp.id = bank.nextId();
            list.add(cp);
            SaveCounterpartyResponse r = new SaveCounterpartyResponse();
            r.counterparty = cp;
            return r;
        });

        x.on(ApiCommands.DELETE_COUNTERPARTY, LOGGED_IN, (c, s) -> {
            String id = need(c.q("id"), "id");
            if (!bank.customer(s).counterparties.removeIf(o -> id.equals(o.id))) throw new XmlRoutes.Fault("NOT_FOUND", "Контрагент не найден");
            return ok();
        });
    }

    // ================================================================ the document life

    /** A draft petition of that type that moves no money; the caller sets its fields and keeps it. */
    static Bank.Doc petition(Bank bank, Bank.Session s, String type) {
        Bank.Doc d = new Bank.Doc();
        d.id = bank.nextId();
        d.number = String.valueOf(nextNumber(bank, s));
        d.type = type;
        d.customerId = s.customerId;
        d.createDate = Bank.today();
        d.payment = new Payment();
        d.payment.id = d.id;
        d.payment.number = d.number;
        d.payment.date = d.createDate;
        d.payment.currency = "RUB";
        d.payment.amount = 0.0;
        d.payment.purpose = d.type;
        d.fee = 0.0;
        d.state = DRAFT;
        d.payment.state = DRAFT;
        return d;
    }

    /** Checks what the app sent and keeps the document as a draft, a new one or the unsigned one whose id it names. */
    static Bank.Doc create(Bank bank, Bank.Session s, String type, Payment p) {
        Bank.CustomerData cd = bank.customer(s);
        // the fields are checked all at once, so that every one left wrong is named in one reply
        List<IsFrontApiError> found = new ArrayList<>();
        if (p.amount == null || p.amount <= 0) found.add(XmlRoutes.Fault.field("INVALID_AMOUNT", "amount", "Укажите сумму больше нуля"));
        if (p.payer == null) found.add(XmlRoutes.Fault.field("FIELD_REQUIRED", "payer", "Не указан счёт списания"));
        if (p.payee == null) found.add(XmlRoutes.Fault.field("FIELD_REQUIRED", "payee", "Не указан получатель"));
        // All three checks run before the first fault, so an empty request names amount, payer and
        // payee together.
        XmlRoutes.Fault.check(found);
        String from = XmlProducts.productAccount(bank, cd, p.payer);
        if (from == null || bank.available(cd, from) == null) {
            throw new XmlRoutes.Fault("ACCOUNT_NOT_FOUND", "Счёт списания не найден");
        }
        Account payerAccount = bank.account(cd, from);
        if (payerAccount != null && Boolean.FALSE.equals(payerAccount.allowOutPayments)) {
            throw new XmlRoutes.Fault("OPERATION_NOT_ALLOWED", "Списание со счёта запрещено");
        }
        if (p.currency == null) p.currency = bank.currencyOf(cd, from);
        // fill the payer side as the bank knows it
        if (p.payer.name == null) p.payer.name = cd.customer.name;
        if (p.payer.inn == null) p.payer.inn = cd.customer.inn;
        // a payment sent again under the id of an unsigned document of the customer's is that document edited
        Bank.Doc d = p.id == null ? null : bank.docs.get(p.id);
        // An id of another customer's document, or of one already signed, does not edit it. A new
        // draft is made, and p.id is overwritten below.
        if (d == null || d.customerId != cd.customer.id || !DRAFT.equals(d.state)) {
            d = new Bank.Doc();
            d.id = bank.nextId();
            d.number = String.valueOf(nextNumber(bank, s));
            d.createDate = Bank.today();
        }
        d.type = type;
        d.customerId = cd.customer.id;
        d.state = DRAFT;
        d.debitAccount = from;
        d.creditAccount = null;
        d.fee = fee(bank, cd, p);
        p.id = d.id;
        p.number = d.number;
        p.date = d.createDate;
        p.createDate = d.createDate;
        // not signed yet: the state in which the app edits a payment rather than creating another
        p.state = Payment.STATE_EDITABLE;
        p.canSign = true;
        p.fee = new Fee();
        p.fee.amount = d.fee;
        p.fee.currency = p.currency;
        payeeBank(bank, p);
        if (p.payee.account != null && p.payee.account.number != null) d.creditAccount = p.payee.account.number;
        else if (p.payee.card != null) {
            // a card of this bank: its account is credited
            for (Bank.CustomerData other : bank.customers.values()) {
                Card card = bank.card(other, p.payee.card.id != null ? p.payee.card.id : p.payee.card.pan);
                if (card != null) d.creditAccount = card.mainAccount;
            }
        }
        d.payment = p;
        bank.docs.put(d.id, d);
        return d;
    }

    /** An account of this bank is named with this bank, as the bank's documents name every payee account's bank. */
    static void payeeBank(Bank bank, Payment p) {
        Account a = p.payee == null ? null : p.payee.account;
        if (a != null && a.bank == null && a.number != null && bank.anyAccount(a.number) != null) a.bank = ownBank(bank);
    }

    /** Transfers inside the bank are free; payments to other banks cost 1% (30..1000 roubles). */
    static double fee(Bank bank, Bank.CustomerData cd, Payment p) {
        String to = p.payee.account != null ? p.payee.account.number : null;
        boolean inside = to != null && bank.anyAccount(to) != null || p.payee.card != null && p.payee.account == null;
        if (inside) return 0;
        // For example, 2,000 roubles gives 20, which is raised to 30; 50,000 gives 500; 200,000
        // gives 2,000, which is capped at 1,000.
        return Bank.round(Math.min(1000, Math.max(30, p.amount * 0.01)));
    }

    /** Moves the money; returns an error text (and rejects the document) when it cannot. */
    static String execute(Bank bank, Bank.Doc d) {
        Bank.CustomerData cd = bank.customers.get(d.customerId);
        Payment p = d.payment;
        // The fee is debited together with the amount. A 100,000 payment to another bank therefore
        // needs 101,000 available.
        double debit = p.amount + (d.fee == null ? 0 : d.fee);
        Double available = d.debitAccount == null ? null : bank.available(cd, d.debitAccount);
        // The petition's own checks run only after the funds check has passed.
        String error = d.debitAccount != null && (available == null || available < debit) ? "Недостаточно средств на счёте"
                : Petitions.execute(bank, d);
        if (error != null) {
            d.state = REJECTED;
            p.state = REJECTED;
            return error;
        }
        if (d.debitAccount == null) {
            // a petition that moves no money of the customer's: signing hands it to the bank
            d.state = PROCESSED;
            p.state = PROCESSED;
            p.canSign = false;
            return null;
        }
        bank.move(cd, d.debitAccount, -debit);
        if (d.creditAccount != null) {
            for (Bank.CustomerData other : bank.customers.values()) {
                if (bank.account(other, d.creditAccount) == null && bank.deposit(other, d.creditAccount) == null
                        && bank.loan(other, d.creditAccount) == null) continue;
                // An exchange credits the amount fixed at creation. Any other payment is converted
                // from its currency into the credited product's currency at the bank's current
                // rate.
                double credit = d.creditAmount != null ? d.creditAmount
                        : Bank.round(p.amount * bank.rate(p.currency, currency(bank, other, d.creditAccount, p.currency)));
                bank.move(other, d.creditAccount, credit);
                if (other != cd) {
                    // The incoming copy is made by a JSON round trip, so changing its amount or
                    // state leaves the payer's Payment untouched.
                    Inpayment in = Bank.GSON.fromJson(Bank.GSON.toJson(p), Inpayment.class);
                    in.amount = credit;
                    in.state = PROCESSED;
                    in.operationType = "in";
                    // a petition's kind and SBP view of the payee are the payer's: the payee's line is a plain incoming one
                    if (!d.fields.isEmpty()) in.typeCode = null;
                    in.sbpData = null;
                    other.history.add(in);
                }
                if (d.creditAmount != null) {
                    // an exchange credits another currency: its own line in the history
                    Payment credited = new Payment();
                    credited.id = bank.nextId();
                    credited.number = d.number;
                    credited.date = Bank.today();
                    credited.amount = d.creditAmount;
                    credited.currency = d.creditCurrency;
                    credited.payee = p.payee;
                    credited.purpose = p.purpose;
                    credited.state = PROCESSED;
                    credited.operationType = "in";
                    cd.history.add(credited);
                    p.payee = null;
                }
                break;
            }
        }
        d.state = PROCESSED;
        p.state = PROCESSED;
        // a foreign-currency transfer is paid now and sent abroad later: until then it may be revoked
        if ("currency_transfer".equals(d.type)) d.state = p.state = ACCEPTED;
        p.chargeDate = Bank.today();
        p.date = Bank.today();
        p.canSign = false;
        if (p.operationType == null) p.operationType = "out";
        cd.history.add(p);
        if (d.creditAmount != null && p.payee == null) {
            // restore the payee for the document view after recording the debit line
            p.payee = cd.history.get(cd.history.size() - 2).payee;
        }
        return null;
    }

    private static String currency(Bank bank, Bank.CustomerData cd, String number, String orElse) {
        String c = bank.currencyOf(cd, number);
        if (c == null && bank.loan(cd, number) != null) c = bank.loan(cd, number).currency;
        return c == null ? orElse : c;
    }

    static Bank.Doc doc(Bank bank, Bank.Session s, String id) {
        Bank.Doc d = id == null ? null : bank.docs.get(id);
        if (d == null || !s.user.customers.contains(d.customerId)) throw new XmlRoutes.Fault("DOCUMENT_NOT_FOUND", "Документ не найден");
        return d;
    }

    static Document document(Bank.Doc d) {
        Document doc = new Document(d.id, d.type);
        doc.number = d.number;
        doc.state = d.state;
        doc.chargeDate = PROCESSED.equals(d.state) ? Bank.today() : null;
        doc.receiptDate = d.createDate;
        doc.debitAmount = d.payment.amount;
        doc.fee = fee(d);
        return doc;
    }

    static Fee fee(Bank.Doc d) {
        Fee f = new Fee();
        f.amount = d.fee;
        f.currency = d.payment.currency;
        return f;
    }

    static String describe(Bank.Doc d) {
        Payment p = d.payment;
        String to = p.payee == null ? "" : p.payee.name != null ? p.payee.name
                : p.payee.account != null ? p.payee.account.number : p.payee.card != null ? p.payee.card.maskedPan : "";
        return String.format(Locale.ROOT, "Документ №%s от %s: %.2f %s, получатель %s. %s",
                d.number, d.createDate, p.amount, p.currency, to, p.purpose == null ? "" : p.purpose);
    }

    private static int nextNumber(Bank bank, Bank.Session s) {
        int n = 0;
        for (Bank.Doc d : bank.docs.values()) {
            // Numbers count the customer's documents now in bank.docs, so the next number is that
            // count plus one.
            if (d.customerId == s.customerId) n++;
        }
        return n + 1;
    }

    private static List<Payment> outgoing(Bank bank, Bank.Session s, Call c) {
        Bank.CustomerData cd = bank.customer(s);
        List<Payment> out = new ArrayList<>();
        for (Bank.Doc d : bank.docs.values()) {
            if (d.customerId == cd.customer.id && !PROCESSED.equals(d.state)) out.add(d.payment);
        }
        for (Payment p : cd.history) {
            if (!"in".equals(p.operationType)) out.add(p);
        }
        return filter(out, c);
    }

    private static List<Payment> incoming(Bank bank, Bank.Session s, Call c) {
        List<Payment> in = new ArrayList<>();
        for (Payment p : bank.customer(s).history) {
            if ("in".equals(p.operationType)) {
                in.add(p instanceof Inpayment ? p : Bank.GSON.fromJson(Bank.GSON.toJson(p), Inpayment.class));
            }
        }
        return filter(in, c);
    }

    /** The list filters the app sends: period, text, status and currency. */
    private static List<Payment> filter(List<Payment> list, Call c) {
        String from = c.q("from_date");
        String till = c.q("till_date");
        String pattern = c.q("pattern");
        String status = c.q("status");
        String currency = c.q("currency");
        List<Payment> out = new ArrayList<>();
        for (Payment p : list) {
            // Only the first ten characters are compared, as plain strings against from_date and
            // till_date.
            String day = p.date == null ? "" : p.date.length() > 10 ? p.date.substring(0, 10) : p.date;
            if (from != null && !from.isEmpty() && day.compareTo(from) < 0) continue;
            if (till != null && !till.isEmpty() && day.compareTo(till) > 0) continue;
            if (status != null && !status.isEmpty() && !status.equals(p.state)) continue;
            if (currency != null && !currency.isEmpty() && !currency.equals(p.currency)) continue;
            if (pattern != null && !pattern.isEmpty()) {
                String hay = (p.purpose + " " + (p.payee == null ? "" : p.payee.name)).toLowerCase(Locale.ROOT);
                if (!hay.contains(pattern.toLowerCase(Locale.ROOT))) continue;
            }
            out.add(p);
        }
        // Newest first, by comparing the date strings.
        out.sort((a, b) -> String.valueOf(b.date).compareTo(String.valueOf(a.date)));
        return out;
    }

    /** The id of the catalogue's payment type ("pt_<id>") of the first of the kinds it names. */
    private static String paymentTypeOf(Bank bank, String... kinds) {
        for (String kind : kinds) {
            for (java.util.Map<String, String> item : bank.seed.paymentTypes) {
                // Kinds are tried in argument order, and a null kind is skipped. The code's "pt_"
                // prefix is cut off, so "pt_7" gives "7".
                if (kind != null && kind.equals(item.get("kind"))) return item.get("code").substring("pt_".length());
            }
        }
        return null;
    }

    /** The banks whose BIC starts with the mask: this bank and those the seed knows. */
    private static BankInfo bankInfo(Bank bank, String bicOrMask) {
        BankInfo r = new BankInfo();
        r.banks = new ArrayList<>();
        if (bank.seed.bankBic.startsWith(bicOrMask)) r.banks.add(ownBank(bank));
        for (java.util.Map.Entry<String, String> e : bank.seed.banks.entrySet()) {
            if (e.getKey().startsWith(bicOrMask)) {
                ru.cytanex.api.model.Bank b = new ru.cytanex.api.model.Bank();
                b.bic = e.getKey();
                b.name = e.getValue();
                b.treasury = isTreasury(e.getKey());
                b.corrAccount = bank.seed.bankCorrAccounts.get(e.getKey());
                r.banks.add(b);
            }
        }
        if (r.banks.isEmpty()) throw new XmlRoutes.Fault("BANK_NOT_FOUND", "Банк с таким БИК не найден");
        return r;
    }

    /** This bank, as its BIC names it. */
    private static ru.cytanex.api.model.Bank ownBank(Bank bank) {
        ru.cytanex.api.model.Bank b = new ru.cytanex.api.model.Bank();
        b.bic = bank.seed.bankBic;
        b.name = bank.seed.bankName;
        b.corrAccount = bank.seed.bankCorrAccount;
        return b;
    }

    /** Treasury (UFK) BICs: the budget payments' banks. */
    static boolean isTreasury(String bic) {
        // A treasury BIC is "01" followed by exactly seven digits, nine characters in all.
        return bic != null && bic.matches("01\\d{7}");
    }
}
