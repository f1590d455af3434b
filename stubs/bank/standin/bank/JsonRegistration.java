// Stands in for the bank's servers: self-registration of a customer by card or account number plus phone
// (json/user/check_client, json/otp_actions/storage_cache, confirm_reg_phones, verify_reg_phones, json/user/registration).
// A customer the bank holds under that card or account, with that phone and no login yet, becomes a user: the login is
// the phone's digits, the password is sent to the phone by SMS.
package standin.bank;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import com.google.gson.JsonElement;

import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Card;
import ru.cytanex.apijson.otpactions.http.responses.ConfirmRegPhonesResponse;
import ru.cytanex.apijson.otpactions.http.responses.StorageCacheResponse;

final class JsonRegistration {

    /** A registration's stored phone (storage_cache) and the code sent to it. */
    private static final class Pending {
        String phone;
        String code;
        int codeNumber;
        boolean verified;
    }

    private final Bank bank;
    private final Map<String, Pending> pending = new HashMap<>();

    private JsonRegistration(Bank bank) {
        this.bank = bank;
    }

    static void register(JsonRoutes j) {
        JsonRegistration r = new JsonRegistration(j.bank);

        j.open("user/check_client", (c, s) -> {
            r.client(c.j("account"), c.j("phone"));
            return JsonRoutes.success();
        });

        j.open("otp_actions/storage_cache", (c, s) -> {
            JsonElement fields = c.jsonObject().get("fields");
            String phone = fields != null && fields.isJsonObject() && fields.getAsJsonObject().has("phone")
                    ? digits(fields.getAsJsonObject().get("phone").getAsString()) : "";
            if (phone.length() < 10) throw JsonRoutes.bad("FIELD_REQUIRED", "Не указан телефон", "phone");
            Pending p = new Pending();
            // kept in one form (7 and ten digits) whatever the field sent: it is the new login
            p.phone = "7" + last10(phone);
            StorageCacheResponse out = new StorageCacheResponse();
            out.guid = UUID.randomUUID().toString();
            r.pending.put(out.guid, p);
            return out;
        });

        j.open("otp_actions/confirm_reg_phones", (c, s) -> {
            Pending p = r.pending(c.j("guid"));
            p.code = Bank.code(6);
            p.codeNumber++;
            p.verified = false;
            r.sms(p.phone, "Код подтверждения регистрации №" + p.codeNumber + ":", p.code);
            ConfirmRegPhonesResponse out = new ConfirmRegPhonesResponse();
            out.otpPhone = Collections.singletonList("+" + p.phone.substring(0, 4) + "*****" + p.phone.substring(p.phone.length() - 2));
            out.otpNumber = String.valueOf(p.codeNumber);
            return out;
        });

        j.open("otp_actions/verify_reg_phones", (c, s) -> {
            Pending p = r.pending(c.j("guid"));
            boolean valid = p.code != null && p.code.equals(c.j("smsOtp"));
            p.code = null;
            if (!valid) throw JsonRoutes.bad("INVALID_AUTH_CODE", "Неверный код подтверждения", "smsOtp");
            p.verified = true;
            return JsonRoutes.success();
        });

        j.open("user/registration", (c, s) -> {
            Pending p = r.pending(c.j("guid"));
            if (!p.verified) throw JsonRoutes.bad("PHONE_NOT_CONFIRMED", "Телефон не подтверждён", "guid");
            String phone = digits(c.j("phone"));
            if (!phone.endsWith(last10(p.phone))) throw JsonRoutes.bad("PHONE_NOT_CONFIRMED", "Телефон не подтверждён", "phone");
            Bank.CustomerData cd = r.client(c.j("account"), phone);
            String login = c.j("login") == null || c.j("login").trim().isEmpty() ? p.phone : c.j("login").trim();
            if (r.bank.user(login) != null) throw JsonRoutes.bad("LOGIN_EXISTS", "Такой логин уже занят", "login");
            Bank.User u = new Bank.User();
            u.login = login;
            u.password = Bank.hex(4);
            u.phone = p.phone;
            u.name = cd.customer.name;
            u.customers.add(cd.customer.id);
            u.currentCustomer = cd.customer.id;
            r.bank.users.put(login.toLowerCase(Locale.ROOT), u);
            r.pending.remove(c.j("guid"));
            r.bank.sms(u, "Логин " + login + ", пароль для входа:", u.password);
            return JsonRoutes.success();
        });
    }

    private Pending pending(String guid) {
        Pending p = guid == null ? null : pending.get(guid);
        if (p == null) throw JsonRoutes.bad("GUID_NOT_FOUND", "Регистрация не найдена, начните заново", "guid");
        return p;
    }

    /** The customer with this card or account whose phone it is and who has no login yet; else the bank's refusal. */
    private Bank.CustomerData client(String cardOrAccount, String phone) {
        String number = digits(cardOrAccount);
        String tel = digits(phone);
        if (number.isEmpty()) throw JsonRoutes.bad("FIELD_REQUIRED", "Не указан номер карты или счёта", "account");
        if (tel.length() < 10) throw JsonRoutes.bad("FIELD_REQUIRED", "Не указан телефон", "phone");
        for (Bank.CustomerData cd : bank.customers.values()) {
            if (!holds(cd, number)) continue;
            boolean phoneMatches = false;
            for (String p : String.valueOf(cd.customer.phones).split("[,;]")) {
                if (digits(p).length() >= 10 && last10(digits(p)).equals(last10(tel))) phoneMatches = true;
            }
            if (!phoneMatches) break;
            for (Bank.User u : bank.users.values()) {
                if (u.customers.contains(cd.customer.id)) {
                    throw JsonRoutes.bad("CLIENT_ALREADY_REGISTERED", "Вы уже зарегистрированы, войдите со своим логином", "account");
                }
            }
            return cd;
        }
        throw JsonRoutes.bad("CLIENT_NOT_FOUND", "Клиент с такой картой или счётом и телефоном не найден", "account");
    }

    private static boolean holds(Bank.CustomerData cd, String number) {
        for (Account a : cd.accounts) if (number.equals(a.number)) return true;
        for (Card card : cd.cards) if (number.equals(card.pan)) return true;
        return false;
    }

    /** A code to a phone that has no login yet: it is read back under the phone's digits. */
    private void sms(String phone, String text, String code) {
        bank.lastSms.put(phone, code);
        StandInBank.log("SMS to +" + phone + ": " + text + " " + code);
    }

    private static String digits(String s) {
        return s == null ? "" : s.replaceAll("\\D", "");
    }

    private static String last10(String digits) {
        return digits.length() <= 10 ? digits : digits.substring(digits.length() - 10);
    }
}
