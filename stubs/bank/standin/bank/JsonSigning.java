// Stands in for the bank's servers: the JSON API's bulk signing of documents and petitions (json/group_documents/...):
// a pre-sign sends one code by SMS for the whole bulk, the sign with that code executes each document as the XML
// sign_document does.
package standin.bank;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.cytanex.apijson.sign.http.response.PreSignResponse;
import ru.cytanex.apijson.sign.http.response.SignResponse;

final class JsonSigning {

    /** One pre-signed bulk: its documents, the code sent for it (null once used) and the last sign's result. */
    static final class Context {
        final List<String> ids = new ArrayList<>();
        String code;
        SignResponse result;
    }

    private JsonSigning() {
    }

    static void register(JsonRoutes j) {
        Bank bank = j.bank;

        j.on("group_documents/bulk_pre_sign", (c, s) -> {
            List<Bank.Doc> docs = docs(bank, s, c.jsonObject());
            Context ctx = new Context();
            double fee = 0;
            double amount = 0;
            for (Bank.Doc d : docs) {
                if (!XmlDocuments.DRAFT.equals(d.state)) throw JsonRoutes.bad("DOCUMENT_ALREADY_SIGNED", "Документ №" + d.number + " уже подписан", "id");
                ctx.ids.add(d.id);
                fee += d.fee == null ? 0 : d.fee;
                amount += d.payment.amount == null ? 0 : d.payment.amount;
            }
            ctx.code = Bank.code(6);
            s.codeNumber++;
            String contextId = Bank.hex(16);
            s.signContexts.put(contextId, ctx);
            String what = docs.size() == 1 ? "документа №" + docs.get(0).number : docs.size() + " документов";
            bank.sms(s.user, "Код №" + s.codeNumber + " для подписи " + what
                    + (amount > 0 ? " на " + Bank.round(amount) + " " + docs.get(0).payment.currency : "") + ":", ctx.code);
            PreSignResponse r = new PreSignResponse();
            r.contextId = contextId;
            r.otpNumber = s.codeNumber;
            r.otpPhone = masked(s.user.phone);
            r.countDocs = docs.size();
            r.countSerialize = docs.size();
            if (fee > 0) {
                r.feeAmount = BigDecimal.valueOf(Bank.round(fee));
                r.feeCurrency = docs.get(0).payment.currency;
            }
            return r;
        });

        j.on("group_documents/bulk_sign", (c, s) -> {
            Context ctx = context(s, c);
            String code = ctx.code;
            // a code serves one attempt: a wrong one signs nothing and a new pre-sign is needed
            ctx.code = null;
            SignResponse r = new SignResponse();
            r.countSigned = 0;
            if (code != null && code.equals(c.j("signData"))) {
                for (String id : ctx.ids) {
                    Bank.Doc d = bank.docs.get(id);
                    if (d == null || !XmlDocuments.DRAFT.equals(d.state)) continue;
                    d.errorText = XmlDocuments.execute(bank, d);
                    if (d.errorText == null) r.countSigned++;
                }
                r.success = r.countSigned > 0;
            }
            ctx.result = r;
            return r;
        });

        // signing is done at once here, so the state is the bulk_sign's result
        j.on("group_documents/signing_state", (c, s) -> {
            Context ctx = context(s, c);
            if (ctx.result == null) {
                SignResponse r = new SignResponse();
                r.needRetry = ctx.code != null;
                return r;
            }
            return ctx.result;
        });

        j.on("group_documents/bulk_delete", (c, s) -> {
            for (Bank.Doc d : docs(bank, s, c.jsonObject())) {
                if (!XmlDocuments.DRAFT.equals(d.state)) throw JsonRoutes.bad("DOCUMENT_ALREADY_SIGNED", "Подписанный документ №" + d.number + " нельзя удалить", "id");
            }
            for (Bank.Doc d : docs(bank, s, c.jsonObject())) bank.docs.remove(d.id);
            return JsonRoutes.success();
        });
    }

    /** The documents of a {bulkList: [{id, operationType}]} body; each must be the user's. */
    private static List<Bank.Doc> docs(Bank bank, Bank.Session s, JsonObject req) {
        List<Bank.Doc> out = new ArrayList<>();
        if (req.has("bulkList") && req.get("bulkList").isJsonArray()) {
            for (JsonElement e : req.getAsJsonArray("bulkList")) {
                JsonElement id = e.isJsonObject() ? e.getAsJsonObject().get("id") : null;
                Bank.Doc d = id == null || id.isJsonNull() ? null : bank.docs.get(id.getAsString());
                if (d == null || !s.user.customers.contains(d.customerId)) {
                    throw new JsonRoutes.JsonFault(404, "DOCUMENT_NOT_FOUND", "Документ не найден", "id");
                }
                out.add(d);
            }
        }
        if (out.isEmpty()) throw JsonRoutes.bad("FIELD_REQUIRED", "Не выбраны документы", "bulkList");
        return out;
    }

    private static Context context(Bank.Session s, Call c) {
        String id = c.j("contextId");
        if (id == null) id = c.j("context");
        Context ctx = id == null ? null : s.signContexts.get(id);
        if (ctx == null) throw new JsonRoutes.JsonFault(404, "CONTEXT_NOT_FOUND", "Подпись не начата или устарела", "contextId");
        return ctx;
    }

    private static String masked(String phone) {
        if (phone == null || phone.length() < 4) return phone;
        return "+" + phone.charAt(0) + " *** ***-" + phone.substring(phone.length() - 4, phone.length() - 2) + "-" + phone.substring(phone.length() - 2);
    }
}
