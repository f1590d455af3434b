// Stands in for the bank's servers: the JSON API (ru.cytanex.apijson.JsonApiService's json/... paths, Gson with the
// app's DTOs, session cookie JSESSIONID, errors as non-2xx [{"code","message","field"}]) and the download/... files.
package standin.bank;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Card;
import ru.cytanex.api.model.Deposit;
import ru.cytanex.api.model.Statement;
import ru.cytanex.apijson.news.dto.NewsItem;
import ru.cytanex.apijson.pushDevice.dto.PushDevice;
import ru.cytanex.apijson.pushDevice.http.responses.PushDeviceGenerateTokenResponse;
import ru.cytanex.apijson.sbp.dto.SbpAccount;
import ru.cytanex.apijson.sbp.http.responses.SbpPullDataResponse;

final class JsonRoutes {

    interface Handler {
        Object handle(Call c, Bank.Session s) throws Exception;
    }

    /** A JSON API error: the status and one {code, message, field}. */
    static final class JsonFault extends RuntimeException {
        final int status;
        final String code;
        final String field;

        JsonFault(int status, String code, String message, String field) {
            super(message);
            this.status = status;
            this.code = code;
            this.field = field;
        }
    }

    final Bank bank;
    private final Map<String, Handler> open = new HashMap<>();
    private final Map<String, Handler> routes = new HashMap<>();

    JsonRoutes(Bank bank) {
        this.bank = bank;
        startRoutes();
        JsonMore.register(this);
        ProductCatalog.register(this);
        JsonSbp.register(this);
        JsonNotices.register(this);
        JsonSigning.register(this);
        JsonSettings.register(this);
        JsonGisgmp.register(this);
        JsonPhoneCodes.register(this);
        JsonPayeeRequisites.register(this);
        ProductRoutes.register(this);
        ProductPetitions.register(this);
        ProviderRoutes.register(this);
        JsonRegistration.register(this);
        MoreRoutes.register(this);
        JsonCurrency.register(this);
    }

    /** A path served before login (no cookie needed). */
    void open(String path, Handler h) {
        open.put(path, h);
    }

    /** A path that needs a logged-in session's cookie. */
    void on(String path, Handler h) {
        routes.put(path, h);
    }

    MockResponse handle(Call c, String path) throws Exception {
        Bank.Session s = c.cookieSession == null ? null : bank.sessions.get(c.cookieSession);
        try {
            Handler h = open.get(path);
            if (h == null) {
                h = routes.get(path);
                // paths with a trailing {id} are kept under their prefix ending in "/"
                if (h == null && path.lastIndexOf('/') > 0) h = routes.get(path.substring(0, path.lastIndexOf('/') + 1));
                if (h == null) return new MockResponse().setResponseCode(404).setBody(errors("NOT_FOUND", "Нет такого метода: " + path, null));
                if (s == null || s.closed || !s.loggedIn || !s.authPassed) {
                    throw new JsonFault(401, "INVALID_SESSION", "Сессия завершена или не найдена", null);
                }
                s.lastSeen = System.currentTimeMillis();
            }
            Object reply = h.handle(c, s);
            if (reply instanceof MockResponse) return (MockResponse) reply;
            return new MockResponse().setHeader("Content-Type", "application/json; charset=UTF-8")
                    .setBody(reply == null ? "" : reply instanceof String ? (String) reply : Bank.GSON.toJson(reply));
        } catch (JsonFault f) {
            return new MockResponse().setResponseCode(f.status).setHeader("Content-Type", "application/json; charset=UTF-8")
                    .setBody(errors(f.code, f.getMessage(), f.field));
        } catch (XmlRoutes.Fault f) {
            return new MockResponse().setResponseCode(400).setHeader("Content-Type", "application/json; charset=UTF-8")
                    .setBody(errors(f.code, f.getMessage(), null));
        }
    }

    static String errors(String code, String message, String field) {
        JsonArray a = new JsonArray();
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.addProperty("field", field);
        a.add(o);
        return a.toString();
    }

    static JsonFault bad(String code, String message, String field) {
        return new JsonFault(400, code, message, field);
    }

    // ================================================================ the start, login and main screen paths

    private void startRoutes() {
        // the last news the user has not read; without a session every nagging news counts as unread
        open("news/last_unread", (c, s) -> {
            Bank.NewsItem last = null;
            for (Bank.NewsItem n : bank.seed.news) {
                boolean read = s != null && s.user != null && s.user.readNews.contains(n.id);
                // news for another segment (a company's, say) is not the customer's to read
                Bank.CustomerData cd = s != null && s.user != null ? bank.customer(s) : null;
                if (cd != null && n.segment != null && !"all".equals(n.segment) && !n.segment.equals(cd.customer.type)) continue;
                if (!read && (last == null || String.valueOf(n.date).compareTo(String.valueOf(last.date)) > 0)) last = n;
            }
            // nothing unread: no content, which the app's client reads as a null item
            if (last == null) return new MockResponse().setResponseCode(204);
            NewsItem item = new NewsItem();
            item.id = last.id;
            item.date = last.date;
            item.title = last.title;
            item.description = last.description;
            item.message = last.content;
            item.link = last.url;
            item.nag = last.nag;
            item.important = last.nag;
            item.unread = true;
            return item;
        });

        on("news/mark_read", (c, s) -> {
            String id = c.j("id");
            if (id == null) id = c.j("newsId");
            if (id == null) throw bad("FIELD_REQUIRED", "Не указана новость", "id");
            s.user.readNews.add(Long.parseLong(id));
            return success();
        });

        on("push_device/list", (c, s) -> bank.pushDevices.getOrDefault(s.user.login, new ArrayList<>()));

        on("push_device/disable_all", (c, s) -> {
            bank.pushDevices.remove(s.user.login);
            return success();
        });

        // the phones push notifications may be registered for: the user's own
        on("user/contacts/get_crypto_phones", (c, s) -> {
            List<String> phones = new ArrayList<>();
            if (s.user.phone != null) phones.add(s.user.phone);
            return phones;
        });

        on("push_device/generate_token", (c, s) -> {
            PushDeviceGenerateTokenResponse r = new PushDeviceGenerateTokenResponse();
            r.token = Bank.hex(16);
            bank.pushTokens.put(r.token, s.user.login);
            PushDevice d = new PushDevice();
            d.deviceName = c.j("deviceName");
            d.deviceOs = c.j("deviceOs");
            d.disableable = true;
            d.addedAt = Bank.today();
            bank.pendingDevices.put(r.token, d);
            return r;
        });

        // a message the customer must read before going on: the oldest unread one the bank marked so
        on("correspondence/get_required_message", (c, s) -> {
            for (ru.cytanex.api.model.BankMessage m : bank.customer(s).bankMessages) {
                if (m.unread && m.requiresToBeRead) {
                    // the object form of PetitionInfoResponse.fields: MainPresenter reads id, subject, message, dateCreated
                    JsonObject fields = new JsonObject();
                    fields.addProperty("id", m.id);
                    fields.addProperty("subject", m.subject);
                    fields.addProperty("message", m.content);
                    fields.addProperty("category", m.category);
                    fields.addProperty("dateCreated", m.createDate);
                    JsonObject o = new JsonObject();
                    o.add("fields", fields);
                    o.addProperty("state", "unread");
                    return o;
                }
            }
            throw new JsonFault(404, "MESSAGE_NOT_FOUND", "Нет обязательных сообщений", null);
        });

        // a pull request from another bank waiting for the customer's consent: none unless one was made
        on("sbp/pull_data", (c, s) -> {
            Map<String, String> pull = bank.pendingPulls.get(s.customerId);
            SbpPullDataResponse r = new SbpPullDataResponse();
            if (pull != null) {
                r.refOperationId = pull.get("refOperationId");
                r.amount = Double.valueOf(pull.get("amount"));
                r.counterpartyName = pull.get("counterpartyName");
                r.counterpartyBankSbpId = pull.get("counterpartyBankSbpId");
                r.currency = "RUB";
                r.message = pull.get("message");
            }
            return r;
        });

        // accounts that can send and receive SBP transfers: the customer's open rouble accounts
        on("sbp/accounts_list_v2", (c, s) -> {
            List<SbpAccount> out = new ArrayList<>();
            Bank.CustomerData cd = bank.customer(s);
            // the accounts SBP can use, listed also before SBP is turned on: the consent forms choose among them
            for (Account a : cd.accounts) {
                if ("RUB".equals(a.currency) && !"closed".equals(a.state)) {
                    SbpAccount sa = new SbpAccount();
                    sa.number = a.number;
                    out.add(sa);
                }
            }
            return out;
        });
    }

    static JsonObject success() {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        return o;
    }

    // ================================================================ config (Config.fetch) and the site it names

    /** The configuration document: the seed's, with relative urls resolved against this bank's address {@code base}. */
    MockResponse config(String base) {
        JsonObject o = bank.seed.config == null ? new JsonObject() : bank.seed.config.deepCopy();
        if (!o.has("demo_enabled") || o.get("demo_enabled").isJsonNull()) o.addProperty("demo_enabled", false);
        if (o.get("demo_enabled").getAsBoolean()) {
            // the demo runs on this same bank unless the seed names another
            if (!o.has("demo_endpoint")) o.addProperty("demo_endpoint", base);
        } else {
            for (String k : new String[]{"demo_endpoint", "demo_app_id", "demo_login", "demo_password", "demo_sms_code"}) o.remove(k);
        }
        absolute(o, "site_url", base);
        absolute(o, "demo_endpoint", base);
        if (o.has("products") && o.get("products").isJsonArray()) {
            for (com.google.gson.JsonElement p : o.getAsJsonArray("products")) {
                if (p.isJsonObject()) absolute(p.getAsJsonObject(), "url", base);
            }
        }
        return new MockResponse().setHeader("Content-Type", "application/json; charset=UTF-8").setBody(o.toString());
    }

    private static void absolute(JsonObject o, String key, String base) {
        if (!o.has(key) || o.get(key).isJsonNull()) return;
        String v = o.get(key).getAsString();
        if (!v.matches("^[a-zA-Z][a-zA-Z0-9+.-]*:.*")) o.addProperty(key, okhttp3.HttpUrl.get(base).resolve(v).toString());
    }

    /** The bank's site: an offer's page (site/offers/<type>) from the configuration's products. */
    MockResponse site(Call c, String path) {
        if (path.startsWith("questionary/")) return MoreRoutes.questionary(bank, c, path.substring("questionary/".length()));
        if (bank.seed.config != null && bank.seed.config.has("products") && path.startsWith("offers/")) {
            String type = path.substring("offers/".length());
            for (com.google.gson.JsonElement p : bank.seed.config.getAsJsonArray("products")) {
                JsonObject o = p.getAsJsonObject();
                if (o.has("type") && type.equals(o.get("type").getAsString())) {
                    String html = "<html><head><meta charset=\"utf-8\"><title>" + o.get("title").getAsString() + "</title></head><body><h1>"
                            + o.get("title").getAsString() + "</h1><p>" + (o.has("desc") ? o.get("desc").getAsString() : "")
                            + "</p><p>" + bank.seed.bankName + "</p></body></html>";
                    return file(html.getBytes(StandardCharsets.UTF_8), "text/html; charset=UTF-8");
                }
            }
        }
        return new MockResponse().setResponseCode(404);
    }

    // ================================================================ download/...

    MockResponse download(Call c, String path) throws Exception {
        // the catalogue's pictures are the same for every customer
        if (path.startsWith("items/icon/")) return JsonMore.icon(bank, path.substring("items/icon/".length()));
        Bank.Session s = session(c);
        if (s == null) {
            return new MockResponse().setResponseCode(401).setBody(errors("INVALID_SESSION", "Сессия завершена или не найдена", null));
        }
        Bank.CustomerData cd = bank.customer(s);
        StringBuilder text = new StringBuilder();
        if (path.startsWith("statement/")) {
            XmlProducts.Ticket t = bank.tickets.get(c.q("ticket"));
            if (t == null || !s.user.customers.contains(t.customerId)) return new MockResponse().setResponseCode(404);
            Statement st = XmlProducts.statement(bank, bank.customers.get(t.customerId), t);
            text.append("Выписка по счёту ").append(t.product).append(" за период ").append(t.from).append(" — ").append(t.till).append('\n');
            text.append("Входящий остаток: ").append(st.balance.opening).append(' ').append(st.currency).append('\n');
            for (Statement.Transaction tr : st.transactions) {
                text.append(tr.date).append(';').append(tr.operationType).append(';').append(tr.amount).append(';').append(tr.purpose).append('\n');
            }
            text.append("Исходящий остаток: ").append(st.balance.closing).append(' ').append(st.currency).append('\n');
        } else if (path.startsWith("account/requisites/") || path.startsWith("card/requisites/")) {
            String number = c.q("number") != null ? c.q("number") : c.q("account");
            Card card = bank.card(cd, c.q("id") != null ? c.q("id") : number);
            Account a = bank.account(cd, card != null ? card.mainAccount : number);
            if (a == null) return new MockResponse().setResponseCode(404);
            text.append("Реквизиты счёта\nПолучатель: ").append(cd.customer.name).append("\nСчёт: ").append(a.number)
                    .append("\nБанк: ").append(bank.seed.bankName).append("\nБИК: ").append(bank.seed.bankBic)
                    .append("\nКорр. счёт: ").append(bank.seed.bankCorrAccount).append("\nИНН: ").append(cd.customer.inn).append('\n');
        } else if (path.startsWith("deposit/")) {
            Deposit d = bank.deposit(cd, c.q("id"));
            if (d == null) return new MockResponse().setResponseCode(404);
            text.append("Договор вклада ").append(d.contractNumber).append("\nСчёт: ").append(d.account)
                    .append("\nОстаток: ").append(d.balance).append(' ').append(d.currency).append("\nСтавка: ").append(d.rate).append("%\n");
        } else {
            return JsonMore.download(this, c, s, path);
        }
        return file(text.toString().getBytes(StandardCharsets.UTF_8), "text/plain; charset=UTF-8");
    }

    Bank.Session session(Call c) {
        String id = c.cookieSession != null ? c.cookieSession : c.q("sid");
        Bank.Session s = id == null ? null : bank.sessions.get(id);
        return s == null || s.closed || !s.loggedIn ? null : s;
    }

    static MockResponse file(byte[] body, String type) {
        return new MockResponse().setHeader("Content-Type", type).setBody(new Buffer().write(body));
    }
}
