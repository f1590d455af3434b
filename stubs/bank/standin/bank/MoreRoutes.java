// Stands in for the bank's servers: invitations (which phones already use the bank's app), web-bank logins confirmed
// by QR from the app, news put off by the user, questionnaires filled on the bank's site and the VAT clause of a
// payment's purpose.
package standin.bank;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import com.google.gson.JsonObject;

import org.w3c.dom.Element;

import okhttp3.mockwebserver.MockResponse;

import ru.cytanex.api.ApiCommands;
import ru.cytanex.api.http.CheckAppInstallResponse;
import ru.cytanex.api.http.UpdatePurposeNdsResponse;
import ru.cytanex.api.model.Questionary;

import static standin.bank.XmlRoutes.Gate.LOGGED_IN;

final class MoreRoutes {

    /** A login to the web bank waiting for the app's confirmation: the web page shows its uuid as a QR code. */
    static final class WebLogin {
        String uuid;
        /** pending -> confirmed (by login) or cancelled */
        String state = "pending";
        String login;
    }

    /** This part's state, held by the Bank. */
    static final class State {
        final Map<String, WebLogin> webLogins = new LinkedHashMap<>();
        /** How many times each user put the nagging news off. */
        final Map<String, Integer> newsPutOff = new LinkedHashMap<>();
        /** Answers to questionnaires by the questionnaire's id. */
        final Map<String, Map<String, String>> answers = new LinkedHashMap<>();
    }

    private MoreRoutes() {
    }

    /** The web bank opens a login by QR (the browser's page); the app confirms or cancels it by its uuid. */
    static String webLoginRequest(Bank bank) {
        WebLogin w = new WebLogin();
        w.uuid = UUID.randomUUID().toString();
        bank.more.webLogins.put(w.uuid, w);
        return w.uuid;
    }

    static void register(XmlRoutes x) {
        Bank bank = x.bank;

        // the phones of the list whose owners do not use the bank's app yet: those are worth an invitation
        x.on(ApiCommands.CHECK_APP_INSTALL, LOGGED_IN, (c, s) -> {
            CheckAppInstallResponse r = new CheckAppInstallResponse();
            r.phones = new ArrayList<>();
            for (Element e : Call.children(Call.el(c.xml(), "phones"), "phone")) {
                String phone = e.getTextContent().trim();
                if (!phone.isEmpty() && !usesApp(bank, phone)) r.phones.add(phone);
            }
            return r;
        });

        // The purpose with its VAT clause as the bank writes it (the form's VAT choice): 1 and 2 "В т.ч. НДС" at the
        // percent given, computed from the amount; 3 "НДС не облагается"; 0 leaves the purpose as it is.
        x.on(ApiCommands.UPDATE_PURPOSE_NDS, LOGGED_IN, (c, s) -> {
            Element nds = Call.el(c.xml(), "update_purpose_nds");
            if (nds == null) throw new XmlRoutes.Fault("FIELD_REQUIRED", "Не указано назначение платежа");
            String plain = nds.getTextContent().trim()
                    .replaceAll("(?iu)[\\s.,;]*(в т\\.\\s?ч\\.\\s?ндс|ндс не облагается|без ндс).*$", "");
            int type = number(nds.getAttribute("type")).intValue();
            double percent = number(nds.getAttribute("percent")).doubleValue();
            double amount = number(nds.getAttribute("amount")).doubleValue();
            String clause;
            if (type == 1 || type == 2) {
                double vat = Bank.round(amount * percent / (100 + percent));
                clause = String.format(java.util.Locale.ROOT, "В т.ч. НДС %s%% - %.2f руб.",
                        percent == Math.rint(percent) ? String.valueOf((long) percent) : String.valueOf(percent), vat);
            } else if (type == 3) {
                clause = "НДС не облагается";
            } else {
                clause = null;
            }
            UpdatePurposeNdsResponse r = new UpdatePurposeNdsResponse();
            r.purposeWithoutNds = plain;
            r.purpose = clause == null ? plain : plain.isEmpty() ? clause : plain + (plain.endsWith(".") ? " " : ". ") + clause;
            return r;
        });

    }

    static void register(JsonRoutes j) {
        Bank bank = j.bank;

        // the user confirms the web login whose QR the app read: the web session logs in as this user
        j.on("auth_by_qr/confirm", (c, s) -> {
            WebLogin w = pending(bank, c.j("confirmUuid"));
            w.state = "confirmed";
            w.login = s.user.login;
            return JsonRoutes.success();
        });

        j.on("auth_by_qr/cancel", (c, s) -> {
            WebLogin w = pending(bank, c.j("serverUuid"));
            w.state = "cancelled";
            JsonObject o = new JsonObject();
            o.addProperty("canceled", true);
            return o;
        });

        // the user puts the nagging news off: it stays unread
        j.on("news/read_later", (c, s) -> {
            bank.more.newsPutOff.merge(s.user.login, 1, Integer::sum);
            return JsonRoutes.success();
        });
    }

    /**
     * The questionnaire pages of the bank's site (site/questionary/...), which the app shows in its web view: the form
     * of a customer's questionnaire, the answers posted to it, and the page "mp_success" a filled form ends on. The
     * link itself names the questionnaire, as the bank hands it only to its customer.
     */
    static MockResponse questionary(Bank bank, Call c, String name) {
        if ("mp_success".equals(name)) {
            return page("Спасибо!", "<p>Анкета заполнена.</p>");
        }
        Bank.CustomerData owner = null;
        Questionary found = null;
        for (Bank.CustomerData cd : bank.customers.values()) {
            for (Questionary q : cd.questionnaires) {
                if (name.equals(q.id)) {
                    owner = cd;
                    found = q;
                }
            }
        }
        if (found == null) return page("Анкета не найдена", "<p>Анкета уже заполнена или не существует.</p>").setResponseCode(404);
        String error = null;
        if ("POST".equals(c.method)) {
            Map<String, String> form = new LinkedHashMap<>();
            for (String pair : c.bodyText().split("&")) {
                String[] kv = pair.split("=", 2);
                if (kv.length == 2) form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
            if (!form.getOrDefault("rating", "").matches("[1-5]")) {
                error = "Выберите оценку от 1 до 5";
            } else {
                // answered: the questionnaire leaves the customer's list
                bank.more.answers.put(found.id, form);
                owner.questionnaires.remove(found);
                return new MockResponse().setResponseCode(302).setHeader("Location", "mp_success");
            }
        }
        StringBuilder body = new StringBuilder();
        if (error != null) body.append("<p class=\"error\">").append(error).append("</p>");
        body.append("<form method=\"post\" action=\"").append(found.id).append("\"><p>Оцените нашу работу от 1 до 5</p>");
        for (int i = 1; i <= 5; i++) {
            body.append("<label><input type=\"radio\" name=\"rating\" value=\"").append(i).append("\">").append(i).append("</label>");
        }
        body.append("<p>Комментарий</p><textarea name=\"comment\"></textarea><p><button type=\"submit\">Отправить</button></p></form>");
        return page(found.title, body.toString());
    }

    private static MockResponse page(String title, String body) {
        String html = "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title + "</h1>"
                + body + "</body></html>";
        return new MockResponse().setHeader("Content-Type", "text/html; charset=UTF-8").setBody(html);
    }

    private static WebLogin pending(Bank bank, String uuid) {
        WebLogin w = uuid == null ? null : bank.more.webLogins.get(uuid.trim());
        if (w == null) throw JsonRoutes.bad("QR_NOT_FOUND", "QR-код недействителен", null);
        if (!"pending".equals(w.state)) throw JsonRoutes.bad("QR_ALREADY_USED", "Этот QR-код уже использован", null);
        return w;
    }

    private static Double number(String text) {
        try {
            return text == null || text.isEmpty() ? 0.0 : Double.valueOf(text);
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    /** Whether a user of the bank's app has this phone (compared by its last ten digits). */
    private static boolean usesApp(Bank bank, String phone) {
        String digits = phone.replaceAll("\\D", "");
        if (digits.length() < 10) return false;
        String tail = digits.substring(digits.length() - 10);
        for (Bank.User u : bank.users.values()) {
            if (u.phone != null && u.phone.replaceAll("\\D", "").endsWith(tail)) return true;
        }
        return false;
    }
}
