// Stands in for the bank's servers: the providers of the payment catalogue (bank templates). A provider's form
// (bank_payment_template) and its payee come from the seed's "providers"; json/search/bank_template searches the
// catalogue; a payment of a provider (create_payment with its payment type id) is checked against the form's rules
// and goes to the provider's payee, then follows the document life of XmlDocuments. A provider with a multi-page form
// (petitionForms "pt_<id>" with pages) gets its next page's values from json/payment/download_fields and is paid as a
// petition (petitions/save, then the same signing).
package standin.bank;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.cytanex.api.ApiCommands;
import ru.cytanex.api.http.BankPaymentTemplateResponse;
import ru.cytanex.api.model.Field;
import ru.cytanex.api.model.IsFrontApiError;
import ru.cytanex.api.model.Payee;
import ru.cytanex.api.model.Payment;
import ru.cytanex.api.model.Template;
import ru.cytanex.api.model.TemplateBlock;
import ru.cytanex.api.model.TemplateField;
import ru.cytanex.apijson.payment.http.responses.DownloadFieldsResponse;

import static standin.bank.XmlRoutes.Gate.LOGGED_IN;
import static standin.bank.XmlRoutes.need;

final class ProviderRoutes {

    /** A provider as the seed holds it: the form the app shows, its blocks, and whom its payments go to. */
    static final class Provider {
        Template template;
        List<TemplateBlock> blocks = new ArrayList<>();
        Payee payee;
    }

    private ProviderRoutes() {
    }

    static void register(XmlRoutes x) {
        Bank bank = x.bank;

        // The provider's form; the payee stays the bank's: the app gets only what it shows and sends.
        x.on(ApiCommands.BANK_PAYMENT_TEMPLATE, LOGGED_IN, (c, s) -> {
            Provider p = provider(bank, need(c.q("id"), "id"));
            if (p == null) throw new XmlRoutes.Fault("TEMPLATE_NOT_FOUND", "Получатель платежа не найден");
            BankPaymentTemplateResponse r = new BankPaymentTemplateResponse();
            r.template = Bank.GSON.fromJson(Bank.GSON.toJson(p.template), Template.class);
            r.template.payment = null;
            r.blocks = new ArrayList<>(p.blocks);
            return r;
        });
    }

    static void register(JsonRoutes j) {
        Bank bank = j.bank;

        // The catalogue's items whose name holds the text, whatever its case; categories too, the app shows both.
        j.on("search/bank_template", (c, s) -> {
            String text = c.j("search");
            List<Map<String, String>> out = new ArrayList<>();
            if (text == null || text.trim().isEmpty()) return out;
            String needle = text.trim().toLowerCase(Locale.ROOT);
            for (Map<String, String> item : bank.seed.paymentTypes) {
                String code = item.get("code");
                // the kinds of documents are payment types too, but no provider the user pays from the catalogue
                if (code == null || !code.contains("_") || item.containsKey("kind")) continue;
                if (String.valueOf(item.get("label")).toLowerCase(Locale.ROOT).contains(needle)) out.add(item);
            }
            return out;
        });

        // The next page of a provider's multi-page form: a mobile operator's subscriber is found by the phone number
        // (the stand-in knows the bank's own clients' phones only), and his name comes back into the form.
        j.on("payment/download_fields", (c, s) -> {
            JsonObject req = c.jsonObject();
            String type = req.has("typeCode") && !req.get("typeCode").isJsonNull() ? req.get("typeCode").getAsString() : null;
            if (provider(bank, type) == null || !type.startsWith("pt_")) {
                throw new JsonRoutes.JsonFault(404, "PAYMENT_TYPE_NOT_FOUND", "Получатель платежа не найден", "typeCode");
            }
            Map<String, String> values = new HashMap<>();
            if (req.has("fields") && req.get("fields").isJsonArray()) {
                for (JsonElement f : req.getAsJsonArray("fields")) {
                    JsonObject fo = f.getAsJsonObject();
                    String code = fo.has("code") && !fo.get("code").isJsonNull() ? fo.get("code").getAsString() : null;
                    String value = fo.has("value") && !fo.get("value").isJsonNull() ? fo.get("value").getAsString() : null;
                    if (code != null) values.put(code, value);
                }
            }
            String phone = values.get("accountNumber");
            Bank.CustomerData subscriber = Petitions.byPhone(bank, phone);
            if (phone == null || phone.replaceAll("\\D", "").length() < 10 || subscriber == null) {
                throw new JsonRoutes.JsonFault(400, "SUBSCRIBER_NOT_FOUND", "Абонент с таким номером не найден", "accountNumber");
            }
            DownloadFieldsResponse name = new DownloadFieldsResponse();
            name.name = "subscriberName";
            name.label = "Абонент";
            name.value = initials(subscriber.customer.name);
            name.isShow = true;
            name.readOnly = true;
            return new DownloadFieldsResponse[]{name};
        });
    }

    /** "Петров Пётр Петрович" as "Петров П. П.": the operator shows no more of a subscriber's name. */
    private static String initials(String name) {
        String[] parts = name.trim().split("\\s+");
        StringBuilder out = new StringBuilder(parts[0]);
        for (int i = 1; i < parts.length; i++) out.append(' ').append(parts[i].charAt(0)).append('.');
        return out.toString();
    }

    /**
     * A provider's multi-page form saved as a petition (item code pt_<id>): the amount is debited from the form's
     * account field and goes to the provider's payee, with the bank's fee for payments to other banks. Returns false
     * for petitions of other kinds.
     */
    static boolean preparePetition(Bank bank, Bank.CustomerData cd, Bank.Doc d) {
        Provider p = d.type != null && d.type.startsWith("pt_") ? provider(bank, d.type) : null;
        JsonElement form = bank.seed.petitionForms.get(d.type);
        if (p == null || form == null || !form.isJsonObject() || !form.getAsJsonObject().has("fields")) return false;
        String from = null;
        StringBuilder purpose = new StringBuilder(p.template.name);
        for (JsonElement e : form.getAsJsonObject().getAsJsonArray("fields")) {
            JsonObject f = e.getAsJsonObject();
            String name = f.get("name").getAsString();
            String value = d.fields.get(name);
            if ("acc_combo".equals(f.has("controlType") ? f.get("controlType").getAsString() : null)) {
                from = value;
            } else if (!"amount".equals(name) && value != null && !value.isEmpty()) {
                purpose.append(", ").append(f.get("label").getAsString()).append(' ').append(value);
            }
        }
        String to = p.payee.account == null ? null : p.payee.account.number;
        Petitions.money(bank, cd, d, from, bank.anyAccount(to) != null ? to : null, Petitions.num(d.fields.get("amount")), purpose.toString(), 0);
        d.payment.payee = Bank.GSON.fromJson(Bank.GSON.toJson(p.payee), Payee.class);
        d.payment.paymentTypeId = p.template.id;
        d.fee = XmlDocuments.fee(bank, cd, d.payment);
        d.payment.fee = XmlDocuments.fee(d);
        return true;
    }

    /** The seed's provider of the id ("101", or its catalogue code "pt_101"); null when there is none. */
    static Provider provider(Bank bank, String id) {
        if (id == null) return null;
        String plain = id.startsWith("pt_") ? id.substring(3) : id;
        for (Provider p : bank.seed.providers) {
            if (p.template != null && plain.equals(p.template.id)) return p;
        }
        return null;
    }

    /**
     * The blank form petition_info gives for a provider: a one-page form (no pages), so the app opens the provider's
     * own form from bank_payment_template.
     */
    static JsonObject singleStepForm() {
        JsonObject form = new JsonObject();
        form.add("fields", new JsonArray());
        return form;
    }

    /**
     * A payment of a provider: its fields are checked against the provider's form (all wrong ones named at once), then
     * it is addressed to the provider's payee with a purpose made of the provider's name and the fields' values.
     * Payments of other kinds are left as they are.
     */
    static void fill(Bank bank, Payment payment) {
        Provider p = provider(bank, payment.paymentTypeId);
        if (p == null) return;
        Map<String, String> values = new HashMap<>();
        if (payment.paymentFields != null) {
            for (Field f : payment.paymentFields) values.put(f.name, f.text == null ? null : f.text.trim());
        }
        List<IsFrontApiError> found = new ArrayList<>();
        StringBuilder purpose = new StringBuilder(p.template.name);
        for (TemplateField field : p.template.fields) {
            if (TemplateField.NAME_AMOUNT.equals(field.name) || TemplateField.NAME_PAYER.equals(field.name)) continue;
            String value = values.get(field.name);
            if (value == null || value.isEmpty()) {
                if (field.required) found.add(XmlRoutes.Fault.field("FIELD_REQUIRED", field.name, "Заполните поле «" + field.label + "»"));
                continue;
            }
            if (field.validationRules != null) {
                for (TemplateField.ValidationRule rule : field.validationRules) {
                    if (rule.regexp != null && !value.matches(rule.regexp)) {
                        found.add(XmlRoutes.Fault.field("FIELD_INVALID", field.name, rule.message));
                        break;
                    }
                }
            }
            purpose.append(", ").append(field.label).append(' ').append(value);
        }
        XmlRoutes.Fault.check(found);
        // the app sends no labels: the bank keeps the form's, which its history shows beside the values
        if (payment.paymentFields != null) {
            for (Field f : payment.paymentFields) {
                for (TemplateField field : p.template.fields) {
                    if (field.name.equals(f.name) && f.label == null) f.label = field.label;
                }
            }
        }
        payment.payee = Bank.GSON.fromJson(Bank.GSON.toJson(p.payee), Payee.class);
        payment.purpose = purpose.toString();
    }
}
