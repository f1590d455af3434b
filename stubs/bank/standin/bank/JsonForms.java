// Stands in for the bank's servers: json/petitions/petition_info, the petition forms. A blank form comes from the seed
// (by linkedId, else item code) in the form the app reads for that code: an array of field definitions
// [{name, label, controlType, from, value...}] or an object of default values; combos whose "from" names a source
// ("$currencies", "$accounts", "$cards", "$branches") are filled from the bank's state. A saved petition comes back in
// its form's shape with its own values, state and stateInfo.
package standin.bank;

import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Card;
import ru.cytanex.apijson.sbp.dto.QrSubscription;

final class JsonForms {

    private JsonForms() {
    }

    static JsonObject info(Bank bank, Bank.Session s, JsonObject req) {
        String id = str(req, "petitionId");
        String item = str(req, "itemCode");
        String linked = str(req, "linkedId");
        Bank.CustomerData cd = bank.customer(s);
        JsonObject o = new JsonObject();
        if (id != null) {
            Bank.Doc d = bank.docs.get(id);
            if (d == null || !s.user.customers.contains(d.customerId)) throw new JsonRoutes.JsonFault(404, "PETITION_NOT_FOUND", "Заявление не найдено", "petitionId");
            JsonObject template = template(bank, d.type);
            JsonElement form = template == null ? null : template.get("fields");
            // the bank's payment forms (pt_<id>) are read as field definitions even without a seeded form
            if (form == null && d.type != null && d.type.startsWith("pt_")) form = new JsonArray();
            if (form != null && form.isJsonArray()) {
                JsonArray fields = definitions(bank, cd, form.getAsJsonArray());
                java.util.Set<String> named = new java.util.HashSet<>();
                for (JsonElement f : fields) {
                    JsonObject fo = f.getAsJsonObject();
                    String name = fo.get("name").getAsString();
                    named.add(name);
                    if (d.fields.containsKey(name)) fo.addProperty("value", d.fields.get(name));
                }
                for (Map.Entry<String, String> e : d.fields.entrySet()) {
                    if (!named.contains(e.getKey()) && !"id".equals(e.getKey()) && !"amount".equals(e.getKey())) fields.add(field(e.getKey(), e.getValue()));
                }
                fields.add(field("id", d.id));
                fields.add(field("amount", d.fields.getOrDefault("amount", String.valueOf(d.payment.amount))));
                o.add("fields", fields);
            } else {
                JsonObject fields = new JsonObject();
                fields.addProperty("id", d.id);
                for (Map.Entry<String, String> e : d.fields.entrySet()) fields.addProperty(e.getKey(), e.getValue());
                if (d.payment.payee != null && d.payment.payee.name != null) fields.addProperty("payeeName", d.payment.payee.name);
                if (!d.fields.containsKey("amount")) fields.addProperty("amount", d.payment.amount);
                o.add("fields", fields);
            }
            if (template != null && template.has("typeInfo")) o.add("typeInfo", resolve(bank, cd, template.get("typeInfo")));
            o.addProperty("typeName", d.type);
            o.addProperty("state", d.state);
            o.addProperty("stateInfo", d.errorText);
            JsonObject actions = new JsonObject();
            boolean draft = XmlDocuments.DRAFT.equals(d.state);
            actions.addProperty("canSign", draft);
            actions.addProperty("canEdit", draft);
            actions.addProperty("canDelete", draft);
            actions.addProperty("canClone", true);
            actions.addProperty("canCreateTemplate", d.type != null && d.type.startsWith("pt_"));
            o.add("availableActions", actions);
            return o;
        }
        if ("sbp_create_subscription".equals(item) && linked != null && linked.startsWith("c2b_qrc_")) {
            // the app links the scanned text: an NSPK link whose last path segment is the code's id
            okhttp3.HttpUrl url = okhttp3.HttpUrl.parse(linked.substring("c2b_qrc_".length()).trim());
            return subscription(bank, cd, url == null ? linked.substring("c2b_qrc_".length()) : url.pathSegments().get(url.pathSegments().size() - 1));
        }
        JsonObject template = linked == null ? null : template(bank, linked);
        if (template == null) template = template(bank, item);
        if (template == null && ProviderRoutes.provider(bank, item) != null && item.startsWith("pt_")) template = ProviderRoutes.singleStepForm();
        // a form opened from a saved petition or template ("<kind>_<id>"): that petition's values are the defaults
        Bank.Doc origin = linked == null ? null : bank.docs.get(linked.substring(linked.lastIndexOf('_') + 1));
        if (origin != null && !s.user.customers.contains(origin.customerId)) origin = null;
        if (template == null && origin == null) throw new JsonRoutes.JsonFault(404, "PETITION_NOT_FOUND", "Нет такого заявления: " + item, "itemCode");
        JsonElement form = template == null ? new JsonObject() : template.get("fields");
        if (form.isJsonArray()) {
            JsonArray fields = definitions(bank, cd, form.getAsJsonArray());
            if (origin != null) for (JsonElement f : fields) {
                String name = f.getAsJsonObject().get("name").getAsString();
                if (origin.fields.containsKey(name)) f.getAsJsonObject().addProperty("value", origin.fields.get(name));
            }
            o.add("fields", fields);
        } else {
            JsonObject fields = resolve(bank, cd, form).getAsJsonObject();
            if (origin != null) for (Map.Entry<String, String> e : origin.fields.entrySet()) fields.addProperty(e.getKey(), e.getValue());
            o.add("fields", fields);
        }
        if (template != null && template.has("typeInfo")) o.add("typeInfo", resolve(bank, cd, template.get("typeInfo")));
        o.addProperty("typeName", item);
        // a provider's form is titled with the provider's name
        if (item != null && item.startsWith("pt_") && ProviderRoutes.provider(bank, item) != null) o.addProperty("typeName", ProviderRoutes.provider(bank, item).template.name);
        o.addProperty("state", "new");
        return o;
    }

    /** A petition's title: a statement's by its type as its form lists them, a provider's payment's by the provider. */
    static String title(Bank bank, Bank.Doc d) {
        JsonObject template = template(bank, d.type);
        JsonElement types = template == null || !template.has("typeInfo") ? null : template.getAsJsonObject("typeInfo").get("statementType");
        String type = d.fields.get("statementType");
        if (types != null && types.isJsonObject() && type != null && types.getAsJsonObject().has(type)) {
            return types.getAsJsonObject().get(type).getAsString();
        }
        ProviderRoutes.Provider provider = d.type != null && d.type.startsWith("pt_") ? ProviderRoutes.provider(bank, d.type) : null;
        return provider != null ? provider.template.name : d.type;
    }

    /** The seed's form for a code as {fields, typeInfo}: a seed entry without "fields" is the fields themselves. */
    private static JsonObject template(Bank bank, String code) {
        JsonElement e = code == null ? null : bank.seed.petitionForms.get(code);
        if (e == null || e.isJsonNull()) return null;
        if (e.isJsonObject() && e.getAsJsonObject().has("fields")) return e.getAsJsonObject();
        JsonObject t = new JsonObject();
        t.add("fields", e);
        return t;
    }

    /** A copy of the field definitions with named sources filled from the bank's state. */
    private static JsonArray definitions(Bank bank, Bank.CustomerData cd, JsonArray form) {
        JsonArray out = form.deepCopy();
        for (JsonElement f : out) {
            JsonObject fo = f.getAsJsonObject();
            JsonElement from = fo.get("from");
            if (from == null || !from.isJsonPrimitive()) continue;
            JsonArray items = new JsonArray();
            switch (from.getAsString()) {
                case "$currencies":
                    for (Map.Entry<String, String[]> c : bank.seed.currencies.entrySet()) items.add(item(c.getKey(), c.getValue()[0]));
                    break;
                case "$accounts":
                    for (Account a : cd.accounts) {
                        if (a.state != null && !Account.STATE_OPEN.equals(a.state)) continue;
                        items.add(item(a.number, (a.name == null ? "Счёт" : a.name) + " " + a.number + ", " + a.balance + " " + a.currency));
                    }
                    break;
                case "$cards":
                    for (Card c : cd.cards) {
                        if (!"closed".equals(c.state)) items.add(item(c.id, (c.name == null ? "Карта" : c.name) + " " + c.maskedPan));
                    }
                    break;
                case "$branches":
                    for (Map<String, String> p : bank.seed.points) {
                        if ("branch".equals(p.get("type"))) items.add(item(p.get("agency") != null ? p.get("agency") : p.get("id"), p.get("name") + ", " + p.get("address")));
                    }
                    break;
                default:
                    continue;
            }
            fo.add("from", items);
            if (!fo.has("controlType")) fo.addProperty("controlType", "combo_no_key");
            if ((!fo.has("value") || fo.get("value").isJsonNull()) && items.size() > 0) {
                fo.addProperty("value", items.get(0).getAsJsonObject().get("key").getAsString());
            }
        }
        return out;
    }

    /** A copy of a form's values with "$customerName", "$today" and "$accountNumbers" taken from the bank's state. */
    private static JsonElement resolve(Bank bank, Bank.CustomerData cd, JsonElement e) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            switch (e.getAsString()) {
                case "$customerName":
                    return new com.google.gson.JsonPrimitive(cd.customer.name);
                case "$today":
                    // in the form's date format (the app's date fields read dd.MM.yyyy)
                    return new com.google.gson.JsonPrimitive(new java.text.SimpleDateFormat("dd.MM.yyyy", java.util.Locale.ROOT).format(new java.util.Date()));
                case "$accountNumbers": {
                    JsonArray a = new JsonArray();
                    for (Account acc : cd.accounts) if (acc.state == null || Account.STATE_OPEN.equals(acc.state)) a.add(acc.number);
                    return a;
                }
                default:
                    return e;
            }
        }
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) out.add(m.getKey(), resolve(bank, cd, m.getValue()));
            return out;
        }
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) out.add(resolve(bank, cd, x));
            return out;
        }
        return e;
    }

    /** The subscription form for a merchant's QR code: what the customer already has with it. */
    private static JsonObject subscription(Bank bank, Bank.CustomerData cd, String qrcId) {
        Bank.QrCode qr = Petitions.qr(bank, qrcId);
        JsonObject fields = new JsonObject();
        fields.addProperty("qrcId", qr.qrcId);
        fields.addProperty("merchantName", qr.payeeName);
        fields.addProperty("subscriptionPurpose", qr.subscriptionPurpose);
        fields.addProperty("account", Petitions.sbpAccount(cd));
        for (QrSubscription q : cd.subscriptions) {
            if (qr.qrcId.equals(q.qrcId)) {
                fields.addProperty("account", q.accountNumber);
                fields.addProperty("maxAmount", q.maxAmount);
                fields.addProperty("subscriptionId", q.id);
                fields.addProperty("hasActiveSubscription", true);
            }
        }
        JsonObject o = new JsonObject();
        o.add("fields", fields);
        o.addProperty("typeName", "sbp_create_subscription");
        o.addProperty("state", "new");
        return o;
    }

    private static JsonObject item(String key, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("key", key);
        o.addProperty("value", value);
        return o;
    }

    private static JsonObject field(String name, String value) {
        JsonObject f = new JsonObject();
        f.addProperty("name", name);
        f.addProperty("value", value);
        return f;
    }

    private static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : null;
    }
}
