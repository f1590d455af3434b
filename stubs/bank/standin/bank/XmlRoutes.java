// Stands in for the bank's servers: the XML API (api_xml/<command>, the commands of ru.cytanex.api.ApiCommands).
// Requests are read as plain XML or query values; replies are the app's own ru.cytanex.api.http classes written by
// IsFrontApiPersister; business errors are 200 + <error code="...">.
package standin.bank;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.w3c.dom.Element;

import okhttp3.mockwebserver.MockResponse;
import ru.cytanex.api.ApiCommands;
import ru.cytanex.api.IsFrontApiUtils;
import ru.cytanex.api.MkeyTokenValidateResponse;
import ru.cytanex.api.PingResponse;
import ru.cytanex.api.http.AvailableCustomersResponse;
import ru.cytanex.api.http.BannersResponse;
import ru.cytanex.api.http.CheckPendingResponse;
import ru.cytanex.api.http.CreateIsFrontSessionResponse;
import ru.cytanex.api.http.CreateSessionResponse;
import ru.cytanex.api.http.GetConfigParameterResponse;
import ru.cytanex.api.http.GetVersionResponse;
import ru.cytanex.api.http.HttpModel;
import ru.cytanex.api.http.IsFrontLoginResponse;
import ru.cytanex.api.http.LoginResponse;
import ru.cytanex.api.http.SuccessResponse;
import ru.cytanex.api.internal.IsFrontApiPersister;
import ru.cytanex.api.model.ConfigParam;
import ru.cytanex.api.model.Customer;
import ru.cytanex.api.model.Customers;
import ru.cytanex.api.model.IsFrontApiError;
import ru.cytanex.api.model.Success;

/**
 * Each command is registered with a gate and a handler. handle() finds the caller's session from
 * the sid query value, the body's session_id or the cookie. It refuses a missing or closed
 * session, or an unfinished login on LOGGED_IN commands, with INVALID_SESSION. It turns any Fault
 * thrown by a check or handler into an error reply. The persister's root element is renamed to the
 * command. newSessionId is cleared at the start of every call, so only a session opened by that
 * call's handler sets the JSESSIONID cookie.
 */
final class XmlRoutes {

    /** What a command needs of the caller's session. */
    enum Gate { OPEN, SESSION, LOGGED_IN }

    interface Handler {
        Object handle(Call c, Bank.Session s) throws Exception;
    }

    /**
     * A business error: written as {@code <command><error code="CODE">text</error></command>}, or, when a request is
     * checked field by field and several fields fail, as {@code <command><errors><error .../>...</errors></command>}.
     */
    static final class Fault extends RuntimeException {
        final String code;
        final List<IsFrontApiError> errors;

        Fault(String code, String text) {
            super(text);
            this.code = code;
            this.errors = null;
        }

        private Fault(List<IsFrontApiError> errors) {
            super(errors.get(0).text);
            this.code = errors.get(0).code;
            this.errors = errors;
        }

        /** Throws what the checks found: nothing, one error, or all of them at once. */
        static void check(List<IsFrontApiError> found) {
            if (found.size() == 1) throw new Fault(found.get(0).code, found.get(0).text);
            if (found.size() > 1) throw new Fault(found);
        }

        static IsFrontApiError field(String code, String field, String text) {
            IsFrontApiError e = new IsFrontApiError(code, text);
            e.field = field;
            return e;
        }
    }

    private static final class Route {
        final Gate gate;
        final Handler handler;

        Route(Gate gate, Handler handler) {
            this.gate = gate;
            this.handler = handler;
        }
    }

    final Bank bank;
    private final Map<String, Route> routes = new HashMap<>();
    private final IsFrontApiPersister persister = new IsFrontApiPersister();
    /** Set by a handler that opens a session: the reply then sets the session cookie the client learns the id from. */
    private String newSessionId;

    XmlRoutes(Bank bank) {
        this.bank = bank;
        loginRoutes();
        XmlProducts.register(this);
        XmlDocuments.register(this);
        XmlInfo.register(this);
        ProductCatalog.register(this);
        XmlTaxes.register(this);
        XmlCards.register(this);
        MoreRoutes.register(this);
        ProductPetitions.register(this);
        ProviderRoutes.register(this);
        XmlPayees.register(this);
    }

    void on(String command, Gate gate, Handler handler) {
        routes.put(command, new Route(gate, handler));
    }

    MockResponse handle(Call c, String command) throws Exception {
        Route route = routes.get(command);
        if (route == null) {
            return new MockResponse().setResponseCode(404).setBody("unknown command " + command);
        }
        newSessionId = null;
        Object reply;
        try {
            Bank.Session s = session(c);
            if (route.gate != Gate.OPEN) {
                if (s == null || s.closed) throw new Fault("INVALID_SESSION", "Сессия завершена или не найдена");
                if (route.gate == Gate.LOGGED_IN && (!s.loggedIn || !s.authPassed)) {
                    throw new Fault("INVALID_SESSION", "Вход не завершён");
                }
                s.lastSeen = System.currentTimeMillis();
            }
            reply = route.handler.handle(c, s);
        } catch (Fault f) {
            HttpModel m = new HttpModel();
            if (f.errors != null) m.errors = f.errors;
            else m.error = new IsFrontApiError(f.code, f.getMessage());
            reply = m;
        }
        MockResponse response = new MockResponse()
                .setHeader("Content-Type", "application/xml; charset=UTF-8")
                .setBody(write(command, reply));
        if (newSessionId != null) {
            response.addHeader("Set-Cookie", "JSESSIONID=" + newSessionId + "; Path=/; HttpOnly");
        }
        return response;
    }

    /** The caller's session: the {@code sid} query value, the body's {@code session_id} or the JSESSIONID cookie. */
    Bank.Session session(Call c) {
        String id = c.q("sid");
        if (id == null && c.body.length > 0 && c.bodyText().trim().startsWith("<")) id = c.x("session_id");
        if (id == null) id = c.cookieSession;
        return id == null ? null : bank.sessions.get(id);
    }

    /** Writes the reply with the client's persister, under the command's name as the root element. */
    String write(String command, Object reply) throws Exception {
        if (reply instanceof String) return (String) reply;
        StringWriter w = new StringWriter();
        persister.write(reply, w);
        String xml = w.toString();
        int start = xml.indexOf('<', xml.startsWith("<?") ? xml.indexOf("?>") + 2 : 0);
        int end = start + 1;
        while (end < xml.length() && " />\n\t".indexOf(xml.charAt(end)) < 0) end++;
        String root = xml.substring(start + 1, end);
        String body = xml.substring(0, start + 1) + command + xml.substring(end);
        String close = "</" + root + ">";
        int at = body.lastIndexOf(close);
        if (at >= 0) body = body.substring(0, at) + "</" + command + ">" + body.substring(at + close.length());
        return body;
    }

    /** Reads a request body with the client's own request class (lenient: unknown elements are skipped). */
    <T> T read(Call c, Class<T> cls) throws Exception {
        return persister.read(cls, c.bodyText(), false);
    }

    static Success success() {
        return new Success();
    }

    static SuccessResponse ok() {
        SuccessResponse r = new SuccessResponse();
        r.success = new Success();
        return r;
    }

    static String need(String value, String field) {
        if (value == null || value.trim().isEmpty()) throw new Fault("FIELD_REQUIRED", "Не заполнено поле " + field);
        return value.trim();
    }

    // ================================================================ start, session and login (api.md §5)

    private void loginRoutes() {
        on(ApiCommands.GET_VERSION, Gate.OPEN, (c, s) -> {
            GetVersionResponse r = new GetVersionResponse();
            r.version = "1.32";
            return r;
        });

        on(ApiCommands.GET_CONFIG_PARAMETER, Gate.OPEN, (c, s) -> {
            String name = need(c.q("id"), "id");
            GetConfigParameterResponse r = new GetConfigParameterResponse();
            com.google.gson.JsonElement value = bank.seed.configParams.get(name);
            if (value != null) {
                r.param = new ConfigParam();
                r.param.name = name;
                r.param.value = value.isJsonPrimitive() ? value.getAsString() : value.toString();
            }
            return r;
        });

        on(ApiCommands.VALIDATE_MKEY, Gate.OPEN, (c, s) -> {
            String hash = c.q("token");
            MkeyTokenValidateResponse r = new MkeyTokenValidateResponse();
            for (Bank.User u : bank.users.values()) {
                if (hash != null && hash.equalsIgnoreCase(u.mobileKeyHash)) {
                    if (u.blockedCode != null) throw new Fault(u.blockedCode, "Вход заблокирован");
                    r.success = success();
                }
            }
            return r;
        });

        on(ApiCommands.CREATE_ISFRONT_SESSION, Gate.OPEN, (c, s) -> {
            Bank.User u = bank.user(c.x("login"));
            String mkeyHash = c.x("mkey_hash");
            if (u == null) throw new Fault("LOGON_FAILURE", "Неверный логин или пароль");
            if (mkeyHash != null && !mkeyHash.isEmpty()) {
                if (u.mobileKeyHash == null) throw new Fault("INVALID_MKEY", "Ключ входа устарел, войдите по паролю");
                // a key that differs from the enrolled one was decrypted with a wrong PIN: the app counts the attempt
                if (!u.mobileKeyHash.equalsIgnoreCase(mkeyHash)) throw new Fault("MKEY_ERROR", "Неверный ПИН-код");
            } else if (u.password == null || !u.password.equals(c.x("password"))) {
                throw new Fault("LOGON_FAILURE", "Неверный логин или пароль");
            }
            if (u.blockedCode != null) throw new Fault(u.blockedCode, "Вход заблокирован");
            Bank.Session ns = bank.newSession();
            ns.user = u;
            ns.customerId = u.currentCustomer;
            ns.signMethod = c.x("sign_method");
            ns.installId = c.x("install_id");
            newSessionId = ns.id;
            CreateIsFrontSessionResponse r = new CreateIsFrontSessionResponse();
            r.sessionId = ns.id;
            r.userId = u.login;
            r.authMethod = "sms";
            r.deviceInfo = deviceInfo(u, ns.installId);
            if (u.passwordChangeRequired) {
                r.passwordChange = new IsFrontLoginResponse.PasswordChange();
                r.passwordChange.required = true;
            }
            return r;
        });

        // the older login: the password travels only as a hash over the session's salt and challenge
        on(ApiCommands.CREATE_SESSION, Gate.OPEN, (c, s) -> {
            Bank.Session ns = bank.newSession();
            ns.user = bank.user(c.x("login"));
            ns.customerId = ns.user == null ? 0 : ns.user.currentCustomer;
            ns.installId = c.x("install_id");
            ns.salt = IsFrontApiUtils.sha256(String.valueOf(c.x("login")).toLowerCase(Locale.ROOT).getBytes("UTF-8")).substring(0, 16);
            ns.challenge = Bank.hex(16);
            newSessionId = ns.id;
            CreateSessionResponse r = new CreateSessionResponse();
            r.sessionId = ns.id;
            r.salt = ns.salt;
            r.challenge = ns.challenge;
            return r;
        });

        on(ApiCommands.LOGIN, Gate.SESSION, (c, s) -> {
            String hash = c.x("password_hash");
            if (s.user == null || s.challenge == null || hash == null
                    || !hash.equalsIgnoreCase(IsFrontApiUtils.createPasswordHash(s.user.password, s.salt, s.challenge))) {
                s.challenge = null;
                throw new Fault("LOGON_FAILURE", "Неверный логин или пароль");
            }
            if (s.user.blockedCode != null) throw new Fault(s.user.blockedCode, "Вход заблокирован");
            s.challenge = null;
            s.loggedIn = true;
            s.authPassed = !s.user.authRequired;
            LoginResponse r = new LoginResponse();
            r.authRequired = s.user.authRequired;
            r.authMethod = s.user.authRequired ? IsFrontLoginResponse.AUTH_SMS_OTP : null;
            r.questionaryCount = 0;
            return r;
        });

        on(ApiCommands.PRE_ISFRONT_LOGIN, Gate.SESSION, (c, s) -> {
            if (s.user == null) throw new Fault("INVALID_SESSION", "Сессия не найдена");
            String method = c.q("sign_method", "sms");
            s.signMethod = method;
            SuccessResponse r = ok();
            if ("mkey".equals(method) || "touch_id".equals(method)) {
                String key = c.q("public_key");
                if (s.user.mobileKeyHash == null || key == null || !key.equalsIgnoreCase(s.user.mobileKeyHash)) {
                    throw new Fault("INVALID_MKEY", "Ключ входа устарел, войдите по паролю");
                }
                s.challenge = Bank.hex(16);
                r.success.challenge = s.challenge;
            } else if (demoCode(s.user) != null) {
                // the demo user's code is the one the configuration publishes: nothing is sent, no code number
                s.smsCode = demoCode(s.user);
            } else {
                s.smsCode = Bank.code(6);
                s.codeNumber++;
                bank.sms(s.user, "Код для входа №" + s.codeNumber + ":", s.smsCode);
                r.success.codeNumber = String.valueOf(s.codeNumber);
            }
            return r;
        });

        on(ApiCommands.ISFRONT_LOGIN, Gate.SESSION, (c, s) -> {
            if (s.user == null) throw new Fault("INVALID_SESSION", "Сессия не найдена");
            String method = c.xa("signature", "method");
            String signature = c.x("signature");
            boolean valid;
            if ("mkey".equals(method) || "touch_id".equals(method)) {
                valid = s.challenge != null && s.user.mobileKey != null && signature != null
                        && signature.equalsIgnoreCase(IsFrontApiUtils.generateMobileKeySignature(
                        s.challenge, Base64.getMimeDecoder().decode(s.user.mobileKey), null));
                s.challenge = null;
            } else {
                valid = s.smsCode != null && s.smsCode.equals(signature);
                s.smsCode = null;
            }
            if (!valid) throw new Fault("INVALID_SIGNATURE", "Неверный код подтверждения");
            s.loggedIn = true;
            s.authPassed = !s.user.authRequired;
            bank.loggedIn(s.user);
            IsFrontLoginResponse r = new IsFrontLoginResponse();
            r.customers = customers(s);
            r.authRequired = s.user.authRequired;
            r.authMethod = s.user.authRequired ? IsFrontLoginResponse.AUTH_SMS_OTP : null;
            r.pending = false;
            if (s.user.passwordChangeRequired) {
                r.passwordChange = new IsFrontLoginResponse.PasswordChange();
                r.passwordChange.required = true;
            }
            r.unviewedNewsCount = XmlInfo.unviewedNews(bank, s);
            r.unreadBankMessagesCount = XmlInfo.unreadBankMessages(bank, s);
            return r;
        });

        on(ApiCommands.SEND_AUTH_CODE, Gate.SESSION, (c, s) -> {
            if (s.user == null || !s.loggedIn) throw new Fault("INVALID_SESSION", "Вход не начат");
            s.authCode = Bank.code(6);
            s.codeNumber++;
            bank.sms(s.user, "Код подтверждения входа №" + s.codeNumber + ":", s.authCode);
            SuccessResponse r = ok();
            r.success.codeNumber = String.valueOf(s.codeNumber);
            return r;
        });

        on(ApiCommands.AUTH, Gate.SESSION, (c, s) -> {
            String code = c.x("auth_code");
            boolean valid = s.loggedIn && s.authCode != null && s.authCode.equals(code);
            s.authCode = null;
            if (!valid) throw new Fault("INVALID_AUTH_CODE", "Неверный код подтверждения");
            s.authPassed = true;
            return ok();
        });

        on(ApiCommands.CHECK_PENDING, Gate.SESSION, (c, s) -> {
            CheckPendingResponse r = new CheckPendingResponse();
            // the customer's data is ready as soon as the login is done: nothing is pending here
            r.pending = !s.loggedIn;
            return r;
        });

        on(ApiCommands.CHANGE_LOGIN_PASSWORD, Gate.SESSION, (c, s) -> {
            if (!s.loggedIn) throw new Fault("INVALID_SESSION", "Вход не завершён");
            if (!s.user.password.equals(c.x("old_password"))) throw new Fault("INVALID_PASSWORD", "Неверный текущий пароль");
            String np = need(c.x("new_password"), "new_password");
            if (np.equals(s.user.password)) throw new Fault("PASSWORD_NOT_CHANGED", "Новый пароль совпадает с текущим");
            s.user.password = np;
            s.user.passwordChangeRequired = false;
            return ok();
        });

        on(ApiCommands.CHANGE_USER_CREDENTIALS, Gate.LOGGED_IN, (c, s) -> {
            if (!s.user.password.equals(c.x("password"))) throw new Fault("INVALID_PASSWORD", "Неверный текущий пароль");
            String login = c.x("new_login");
            if (login != null && !login.isEmpty()) rename(s.user, login);
            String np = c.x("new_password");
            if (np != null && !np.isEmpty()) s.user.password = np;
            return ok();
        });

        on(ApiCommands.CHANGE_LOGIN, Gate.LOGGED_IN, (c, s) -> {
            if (!s.user.password.equals(c.x("password"))) throw new Fault("INVALID_PASSWORD", "Неверный пароль");
            if (!s.user.login.equalsIgnoreCase(String.valueOf(c.x("old_login")))) throw new Fault("INVALID_LOGIN", "Неверный текущий логин");
            rename(s.user, need(c.x("new_login"), "new_login"));
            return ok();
        });

        on(ApiCommands.SET_CURRENT_CUSTOMER, Gate.LOGGED_IN, (c, s) -> {
            long id = Long.parseLong(need(c.q("customer_id"), "customer_id"));
            if (!s.user.customers.contains(id)) throw new Fault("CUSTOMER_NOT_FOUND", "Клиент не найден");
            s.customerId = id;
            if (c.qBool("remember_flag")) s.user.currentCustomer = id;
            return ok();
        });

        on(ApiCommands.AVAILABLE_CUSTOMERS, Gate.LOGGED_IN, (c, s) -> {
            AvailableCustomersResponse r = new AvailableCustomersResponse();
            r.customers = customers(s);
            return r;
        });

        on(ApiCommands.PING, Gate.SESSION, (c, s) -> {
            if (!s.loggedIn) throw new Fault("INVALID_SESSION", "Вход не завершён");
            s.pings++;
            PingResponse r = new PingResponse();
            r.success = success();
            return r;
        });

        on(ApiCommands.LOGOUT, Gate.OPEN, (c, s) -> {
            if (s == null || s.closed) throw new Fault("INVALID_SESSION", "Сессия завершена или не найдена");
            s.closed = true;
            s.loggedIn = false;
            return ok();
        });

        on(ApiCommands.ADD_MOBILE_KEY, Gate.LOGGED_IN, (c, s) -> {
            String key = need(c.x("shared_key_base64"), "shared_key_base64");
            byte[] raw = Base64.getMimeDecoder().decode(key);
            s.user.mobileKey = Base64.getEncoder().encodeToString(raw);
            s.user.mobileKeyHash = IsFrontApiUtils.sha256(raw).toUpperCase(Locale.ROOT);
            return ok();
        });

        on(ApiCommands.ADD_TRUSTED_DEVICE, Gate.LOGGED_IN, (c, s) -> {
            String installId = s.installId;
            for (Element p : Call.children(Call.el(c.xml(), "device_params"), "param")) {
                if ("install_id".equals(p.getAttribute("name"))) installId = p.getTextContent().trim();
            }
            need(installId, "install_id");
            if (!s.user.trustedDevices.contains(installId)) {
                if (s.user.trustedCountLeft <= 0) throw new Fault("TRUSTED_DEVICES_LIMIT", "Достигнуто предельное число доверенных устройств");
                s.user.trustedDevices.add(installId);
                s.user.trustedCountLeft--;
            }
            return ok();
        });

        on(ApiCommands.SEND_DEVICE_DATA, Gate.LOGGED_IN, (c, s) -> {
            StandInBank.log("device data of " + s.user.login + ": device " + c.xa("device", "id"));
            return ok();
        });

        on(ApiCommands.CHECK_PO_VERSION, Gate.OPEN, (c, s) -> ok());

        on(ApiCommands.BANNERS, Gate.LOGGED_IN, (c, s) -> {
            // the seed's banners (none unless a seed brings some); the app drops those the customer has seen
            BannersResponse r = new BannersResponse();
            r.banners = new ArrayList<>(bank.seed.banners);
            return r;
        });
    }

    /** The demo login code when demo access is on and the user is the configuration's demo user, else null. */
    private String demoCode(Bank.User u) {
        com.google.gson.JsonObject cfg = bank.seed.config;
        if (cfg == null || !cfg.has("demo_enabled") || !cfg.get("demo_enabled").getAsBoolean()
                || !cfg.has("demo_login") || !cfg.has("demo_sms_code")) return null;
        return u.login.equalsIgnoreCase(cfg.get("demo_login").getAsString()) ? cfg.get("demo_sms_code").getAsString() : null;
    }

    private void rename(Bank.User u, String login) {
        if (bank.user(login) != null && bank.user(login) != u) throw new Fault("LOGIN_EXISTS", "Такой логин уже занят");
        bank.users.remove(u.login.toLowerCase(Locale.ROOT));
        u.login = login;
        bank.users.put(login.toLowerCase(Locale.ROOT), u);
    }

    private static CreateIsFrontSessionResponse.DeviceInfo deviceInfo(Bank.User u, String installId) {
        CreateIsFrontSessionResponse.DeviceInfo d = new CreateIsFrontSessionResponse.DeviceInfo();
        d.trusted = installId != null && u.trustedDevices.contains(installId);
        d.canAddDevice = !d.trusted && u.trustedCountLeft > 0;
        d.trustedCountLeft = u.trustedCountLeft;
        return d;
    }

    Customers customers(Bank.Session s) {
        Customers cs = new Customers();
        cs.current = s.customerId;
        cs.list = new ArrayList<>();
        for (Bank.CustomerData c : bank.customersOf(s.user)) cs.list.add(c.customer);
        return cs;
    }
}
