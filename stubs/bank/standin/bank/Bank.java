// Stands in for the bank's servers: the in-memory bank (users, sessions, customers, products, documents, messages...),
// seeded from stubs/bank/seed.json or from a test's own seed.
package standin.bank;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.BankMessage;
import ru.cytanex.api.model.Card;
import ru.cytanex.api.model.Counterparty;
import ru.cytanex.api.model.Customer;
import ru.cytanex.api.model.CustomerDetails;
import ru.cytanex.api.model.CustomerMessage;
import ru.cytanex.api.model.Deposit;
import ru.cytanex.api.model.Loan;
import ru.cytanex.api.model.LoanCard;
import ru.cytanex.api.model.MetalContract;
import ru.cytanex.api.model.Payment;
import ru.cytanex.api.model.CustomerMessageCategory;
import ru.cytanex.api.model.Questionary;
import ru.cytanex.api.model.Rate;
import ru.cytanex.api.model.Settings;
import ru.cytanex.api.model.Template;
import ru.cytanex.apijson.pushDevice.dto.PushDevice;

final class Bank {

    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static final SecureRandom RANDOM = new SecureRandom();

    // ---------------------------------------------------------------- seeded state (read with Gson from seed.json)

    static final class User {
        String login;
        String password;
        /** Digits only, where "SMS" codes go. */
        String phone;
        String email;
        String name;
        /** Customer ids the user may act for; the first is current at login unless currentCustomer says otherwise. */
        List<Long> customers = new ArrayList<>();
        long currentCustomer;
        /** Asks for a second code (auth) after the login code. */
        boolean authRequired;
        boolean passwordChangeRequired;
        /** LOGIN_BLOCKED, CONTRACT_BLOCKED or AUTH_DATA_CHANGED: every login of this user fails with it. */
        String blockedCode;
        int trustedCountLeft = 3;
        List<String> trustedDevices = new ArrayList<>();
        /** The mobile key add_mobile_key stored (Base64) and its upper-case SHA-256 hex. */
        String mobileKey;
        String mobileKeyHash;
        /** Notification settings of the user (get_user_ns / edit_user_ns). */
        Settings notifications;
        String apiPhone;
        Set<Long> readNews = new HashSet<>();
        /** Notifications to the user (json/user/notification/...). */
        List<ru.cytanex.apijson.push.lists.dto.NotificationItem> notices = new ArrayList<>();
        /** One-time codes by push (json/user/push_device/..._otp_push_setting). */
        boolean otpPush;
        /** Pushes the user's devices were sent (json/push/list). */
        List<ru.cytanex.apijson.push.lists.dto.NotificationItem> pushes = new ArrayList<>();
    }

    /** An SBP operation: a payee lookup by phone, then the validated transfer it becomes (json/sbp/...). */
    static final class SbpOp {
        String id;
        long customerId;
        String phone;
        /** The payee found by the phone (a customer of this bank), or null. */
        Long payeeCustomerId;
        String payeeBankId;
        String payerAccount;
        Double amount;
        String currency;
        String purpose;
        double fee;
        /** The petition that carries the transfer once saved. */
        String docId;
        /** set_default_bank's DELETE: confirming drops the customer's default bank. */
        boolean removeDefault;
    }

    /** A QR code of an SBP merchant (json/sbp/get_qr_data reads it from the NSPK link's id). */
    static final class QrCode {
        String qrcId;
        /** qrstat (the payer enters the amount) or qrdyn (the amount is in the code), or qrsub (a subscription). */
        String qrcType = "qrstat";
        String memberId;
        String payeeName;
        String legalName;
        String legalEntityId;
        String mcc;
        String address;
        Double amount;
        String purpose;
        String subscriptionPurpose;
        String subscriptionServiceId;
        String subscriptionServiceName;
        String redirectUrl;
        /** The merchant's account: credited when it is held at this bank. */
        String account;
    }

    /** One customer with its products and papers. */
    static final class CustomerData {
        Customer customer;
        CustomerDetails details;
        List<Account> accounts = new ArrayList<>();
        List<Card> cards = new ArrayList<>();
        List<Deposit> deposits = new ArrayList<>();
        List<Loan> loans = new ArrayList<>();
        List<LoanCard> loanCards = new ArrayList<>();
        List<MetalContract> metalContracts = new ArrayList<>();
        /**
         * Executed history the seed brings (payments and in-payments as Payment, with operation_type "in"/"out"), each
         * with its creation time and, for a payment the customer may repeat, its document type (typeCode).
         */
        List<Payment> history = new ArrayList<>();
        List<Template> templates = new ArrayList<>();
        List<Counterparty> counterparties = new ArrayList<>();
        List<BankMessage> bankMessages = new ArrayList<>();
        List<CustomerMessage> customerMessages = new ArrayList<>();
        /** Notification settings of the customer (get_customer_ns / edit_customer_ns). */
        Settings notifications;
        List<Questionary> questionnaires = new ArrayList<>();
        /** SBP: the default bank for incoming transfers and whether SBP transfers are allowed. */
        String sbpDefaultBank;
        boolean sbpEnabled = true;
        /** SBP settings: incoming transfers allowed, the account they go to, the me2me pull account, banks allowed to pull. */
        boolean sbpInpayments = true;
        String sbpAccount;
        String sbpPullAccount;
        List<String> sbpPullBanks = new ArrayList<>();
        /** Accounts linked to SBPay, and the C2B subscriptions (sbp/subscription_list). */
        List<String> sbpayAccounts = new ArrayList<>();
        List<ru.cytanex.apijson.sbp.dto.QrSubscription> subscriptions = new ArrayList<>();
        /** Notifications the bank sent to the customer (json/customer/notification/...). */
        List<ru.cytanex.apijson.push.lists.dto.NotificationItem> notices = new ArrayList<>();
        /** Notification service (json/customer/notification/..._spammer_settings): event id -> channels (PUSH_SMS, EMAIL). */
        Map<String, List<String>> spammer = new LinkedHashMap<>();
    }

    static final class NewsItem {
        long id;
        String date;
        String title;
        String description;
        String content;
        String url;
        boolean nag;
        /** physical, corporate or all */
        String segment = "all";
    }

    static final class FaqItem {
        long id;
        String title;
        String text;
    }

    static final class Seed {
        List<User> users = new ArrayList<>();
        List<CustomerData> customers = new ArrayList<>();
        /** Segment (physical, corporate, cb) -> rates. */
        Map<String, List<Rate>> rates = new LinkedHashMap<>();
        List<NewsItem> news = new ArrayList<>();
        /**
         * The app's configuration document (GET config, Config.fetch): its own snake_case keys; site_url and the
         * products' urls relative to this bank's address; demo access off unless demo_enabled says so.
         */
        com.google.gson.JsonObject config;
        /** get_config_parameter: name -> value (strings as they are, other JSON as its text). */
        Map<String, JsonElement> configParams = new LinkedHashMap<>();
        /** Events of the notification service a customer may subscribe to: id -> name. */
        Map<String, String> spammerEvents = new LinkedHashMap<>();
        /** Bank identification codes known to the stand-in: bic -> name. */
        Map<String, String> banks = new LinkedHashMap<>();
        /** The bank's advertising banners shown after login; a banner's url names what a tap on it opens. */
        List<ru.cytanex.api.model.Banner> banners = new ArrayList<>();
        /** Their correspondent accounts (a treasury's is its single treasury account): bic -> account. */
        Map<String, String> bankCorrAccounts = new LinkedHashMap<>();
        List<CustomerMessageCategory> messageCategories = new ArrayList<>();
        List<FaqItem> faq = new ArrayList<>();
        /** bank_information: the bank's contacts and details as HTML. */
        String bankInformation;
        /**
         * The payment catalogue (json/items/payment_type): {code, label, parent}, "root" at the top; the kinds of
         * documents a template may be of (payment, account_transfer...) are payment types under "kinds", each naming its kind.
         */
        List<Map<String, String>> paymentTypes = new ArrayList<>();
        /** The providers of the catalogue (its pt_<id> items): their forms and payees (ProviderRoutes). */
        List<ProviderRoutes.Provider> providers = new ArrayList<>();
        /**
         * Petition forms by item code (or linkedId): an object of default values, an array of field definitions, or
         * {fields, typeInfo} (JsonForms).
         */
        Map<String, JsonElement> petitionForms = new LinkedHashMap<>();
        /** json/server/localization texts by page, and the document states' names. */
        Map<String, Map<String, Object>> localization = new LinkedHashMap<>();
        Map<String, String> stateInfos = new LinkedHashMap<>();
        /** SBP member banks: id -> name. */
        Map<String, String> sbpBanks = new LinkedHashMap<>();
        /** Currencies: code -> {name, digit code}. */
        Map<String, String[]> currencies = new LinkedHashMap<>();
        /** Dictionaries the forms search (json/dictionary/selection): name (swift, country) -> rows of snake_case values. */
        Map<String, List<Map<String, String>>> dictionaries = new LinkedHashMap<>();
        String bankBic = "044525000";
        String bankName = "АО «Банк»";
        String bankCorrAccount = "30101810400000000000";
        /** This bank's member id in SBP (one of sbpBanks). */
        String sbpBankId;
        /** SBP merchants' QR codes. */
        List<QrCode> qrCodes = new ArrayList<>();
        /** Tariff plans an account may be switched to: {code, name, description, kind}. */
        List<Map<String, String>> tariffs = new ArrayList<>();
        /** State charges and fines (GIS GMP) that the treasury holds, by the payer's INN or document. */
        List<Map<String, String>> charges = new ArrayList<>();
        /** ATMs, terminals and branches: {id, type (atm|terminal|branch), name, address, lat, lon, hours, agency}. */
        List<Map<String, String>> points = new ArrayList<>();
        /** FIAS: region code -> name, and addresses {id, parent, name, level}. */
        Map<String, String> fiasRegions = new LinkedHashMap<>();
        List<Map<String, String>> fiasAddresses = new ArrayList<>();
        /** How many polls of each statement ticket answer "not ready yet" (a status, no result) before it is. */
        int statementReadyAfterPolls;
        /** Loan products the calculator and the loan petition offer (loan_calc_settings). */
        List<ru.cytanex.api.model.LoanSettings> loanProducts = new ArrayList<>();
        /** The documents a loan product's amount band asks for; its docTypes name their ids. */
        List<ru.cytanex.api.http.LoanCalcSettingsResponse.Doc> loanDocs = new ArrayList<>();
        /** Deposit products that may be opened (deposit_calc_settings). */
        List<ru.cytanex.api.model.DepositCalcSettings> depositProducts = new ArrayList<>();
        /** Card products a new card may be issued as (card_products). */
        List<ru.cytanex.api.model.CardProduct> cardProducts = new ArrayList<>();
        /**
         * The register of companies the counterparty check reads: {inn, kpp, name, shortName, and what speaks against one:
         * red (do not pay), yellow (take care)}; and what a full report on a company costs.
         */
        List<Map<String, String>> companies = new ArrayList<>();
        double companyReportFee;
        /** The bonus program of bonus accounts: each condition's code and the percent it pays (account/conditions). */
        List<ru.cytanex.apijson.account.dto.AccountCondition> bonusConditions = new ArrayList<>();
    }

    // ---------------------------------------------------------------- runtime state

    static final class Session {
        final String id;
        User user;
        long customerId;
        /** created -> code sent -> logged in; closed after logout. */
        boolean loggedIn;
        boolean closed;
        boolean authPassed;
        String signMethod;
        String smsCode;
        int codeNumber;
        String challenge;
        String salt;
        String authCode;
        /** A document's pre-sign: its id -> the code sent for it. */
        final Map<String, String> documentCodes = new HashMap<>();
        final Map<String, String> documentChallenges = new HashMap<>();
        /** JSON bulk signing (json/group_documents/bulk_pre_sign): context id -> its documents, code and result. */
        final Map<String, JsonSigning.Context> signContexts = new HashMap<>();
        String installId;
        long lastSeen = System.currentTimeMillis();
        /** Keep-alive pings the app sent in this session. */
        int pings;

        Session(String id) {
            this.id = id;
        }
    }

    /** A document the app created: a payment, a transfer, an exchange or a petition. */
    static final class Doc {
        String id;
        String number;
        /** The document type the app names in pre_sign_document / sign_document (payment, account_transfer...). */
        String type;
        long customerId;
        String createDate;
        /** new -> signed/executed, or deleted/rejected */
        String state = "new";
        Payment payment;
        /** Amount and currency credited when it differs from the debit (currency exchange). */
        Double creditAmount;
        String creditCurrency;
        String creditAccount;
        String debitAccount;
        Double fee;
        /** Petition and message fields, name -> value. */
        Map<String, String> fields = new LinkedHashMap<>();
        String errorText;
        /** Ids of the uploaded files (json/files/upload) attached to a petition. */
        List<String> attachments = new ArrayList<>();
    }

    final Seed seed;
    final Map<String, User> users = new LinkedHashMap<>();
    final Map<Long, CustomerData> customers = new LinkedHashMap<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Map<String, Doc> docs = new LinkedHashMap<>();
    final Map<String, String> lastSms = new HashMap<>();
    /** Statements ordered by make_*_statement: ticket -> what it covers (ready after seed.statementReadyAfterPolls polls). */
    final Map<String, XmlProducts.Ticket> tickets = new HashMap<>();
    /** Tokens json/push_device/generate_token handed out, waiting for a push registration: token -> login, device. */
    final Map<String, String> pushTokens = new HashMap<>();
    final Map<String, PushDevice> pendingDevices = new HashMap<>();
    /** Registered push devices by user login (json/push_device/list). */
    final Map<String, List<PushDevice>> pushDevices = new HashMap<>();
    /** The registered devices by their FCM token (json/push_device/remove_by_token). */
    final Map<String, PushDevice> pushDeviceByToken = new HashMap<>();
    /** SBP pull requests (me2me) waiting for the customer's consent: customer id -> the request. */
    final Map<Long, Map<String, String>> pendingPulls = new HashMap<>();
    /** Files stored by json/files/upload: id -> {name, type, bytes}. */
    final Map<String, Object[]> files = new HashMap<>();
    /** Each user's last two login times: {previous, current} (json/user/get_last_login_time). */
    final Map<String, String[]> lastLogins = new HashMap<>();
    /** SBP operations by id (payee lookups and validated transfers). */
    final Map<String, SbpOp> sbpOps = new HashMap<>();
    /** Web-bank logins by QR and news put off (MoreRoutes). */
    final MoreRoutes.State more = new MoreRoutes.State();
    /** Invoices issued by the bank's customers (create_invoice_presented): id -> invoice. */
    final Map<String, Doc> invoices = new LinkedHashMap<>();
    /** The push server, set by StandInBank. */
    PushRoutes push;
    private final AtomicLong ids = new AtomicLong(100000);

    Bank(InputStream seedJson) {
        seed = GSON.fromJson(new InputStreamReader(seedJson, StandardCharsets.UTF_8), Seed.class);
        for (User u : seed.users) {
            if (u.currentCustomer == 0 && !u.customers.isEmpty()) u.currentCustomer = u.customers.get(0);
            users.put(u.login.toLowerCase(Locale.ROOT), u);
        }
        for (CustomerData c : seed.customers) {
            customers.put(c.customer.id, c);
            // cards belong to their account: fill account.cards from the cards' main_account
            for (Card card : c.cards) {
                if (card.id == null) card.id = nextId();
            }
            for (Account a : c.accounts) {
                if (a.id == null) a.id = nextId();
            }
            // a metal contract's accounts are the customer's accounts too: the app finds its metal accounts (to exchange
            // metal, to pay into a new metal account) in the accounts list, the same objects as the contract's
            for (MetalContract m : c.metalContracts) {
                if (m.accounts != null) c.accounts.addAll(m.accounts);
            }
        }
        // the seed's payments name this bank for its own accounts, as the documents the bank keeps do
        for (CustomerData c : seed.customers) {
            for (Payment p : c.history) XmlDocuments.payeeBank(this, p);
        }
    }

    String nextId() {
        return String.valueOf(ids.incrementAndGet());
    }

    static String code(int digits) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < digits; i++) sb.append(RANDOM.nextInt(10));
        return sb.toString();
    }

    static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date());
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ROOT).format(new Date());
    }

    User user(String login) {
        return login == null ? null : users.get(login.trim().toLowerCase(Locale.ROOT));
    }

    Session newSession() {
        Session s = new Session(hex(16).toUpperCase(Locale.ROOT));
        sessions.put(s.id, s);
        return s;
    }

    /** "Sends" a one-time code by SMS: the phone of this stand-in is its log and {@link StandInBank#lastSms}. */
    void sms(User user, String text, String code) {
        lastSms.put(user.login.toLowerCase(Locale.ROOT), code);
        StandInBank.log("SMS to +" + user.phone + " (" + user.login + "): " + text + " " + code);
        // a phone registered for push gets the code as a notification too
        if (push != null && push.notify(user.phone, text, "<p>" + text + " <b>" + code + "</b></p>", code)) {
            user.pushes.add(new ru.cytanex.apijson.push.lists.dto.NotificationItem((long) user.pushes.size() + 1, now(), text + " " + code,
                    text, true, "otp", java.util.UUID.randomUUID().toString()));
        }
    }

    /** Called at each login: what get_last_login_time reports next time. */
    void loggedIn(User u) {
        String[] old = lastLogins.get(u.login);
        lastLogins.put(u.login, new String[]{old == null ? null : old[1], now()});
    }

    /** The push server confirmed a registration made with a generate_token token. */
    void pushDeviceRegistered(PushRoutes.Device d) {
        String login = pushTokens.remove(d.registrationToken);
        PushDevice device = pendingDevices.remove(d.registrationToken);
        if (login == null || device == null) return;
        pushDevices.computeIfAbsent(login, k -> new ArrayList<>()).add(device);
        if (d.deviceToken != null) pushDeviceByToken.put(d.deviceToken, device);
    }

    CustomerData customer(Session s) {
        return customers.get(s.customerId);
    }

    List<CustomerData> customersOf(User u) {
        List<CustomerData> out = new ArrayList<>();
        for (Long id : u.customers) {
            CustomerData c = customers.get(id);
            if (c != null) out.add(c);
        }
        return out;
    }

    // ---------------------------------------------------------------- products by number

    Account account(CustomerData c, String number) {
        if (number == null) return null;
        for (Account a : c.accounts) {
            if (number.equals(a.number) || number.equals(a.id)) return a;
        }
        for (MetalContract m : c.metalContracts) {
            if (m.accounts != null) for (Account a : m.accounts) {
                if (number.equals(a.number) || number.equals(a.id)) return a;
            }
        }
        return null;
    }

    /** Any customer's account with this number (a transfer to another customer of the bank). */
    Account anyAccount(String number) {
        for (CustomerData c : customers.values()) {
            Account a = account(c, number);
            if (a != null) return a;
        }
        return null;
    }

    Card card(CustomerData c, String idOrPan) {
        if (idOrPan == null) return null;
        for (Card card : c.cards) {
            if (idOrPan.equals(card.id) || idOrPan.equals(card.pan) || idOrPan.equals(card.maskedPan)) return card;
        }
        return null;
    }

    Deposit deposit(CustomerData c, String idOrAccount) {
        for (Deposit d : c.deposits) {
            if (idOrAccount != null && (idOrAccount.equals(d.id) || idOrAccount.equals(d.account)
                    || idOrAccount.equals(d.bankSystemId))) return d;
        }
        return null;
    }

    Loan loan(CustomerData c, String idOrAccount) {
        for (Loan l : c.loans) {
            if (idOrAccount != null && (idOrAccount.equals(l.id) || idOrAccount.equals(l.account)
                    || idOrAccount.equals(l.contractNumber))) return l;
        }
        return null;
    }

    /** The account a card draws on. */
    Account cardAccount(CustomerData c, Card card) {
        return card == null ? null : account(c, card.mainAccount);
    }

    /** Moves money on an account, a card's account or a deposit; false when it does not belong to the customer. */
    boolean move(CustomerData c, String product, double delta) {
        Account a = account(c, product);
        if (a == null) a = cardAccount(c, card(c, product));
        if (a != null) {
            a.balance = round((a.balance == null ? 0 : a.balance) + delta);
            if (a.availableBalance != null) a.availableBalance = round(a.availableBalance + delta);
            for (Deposit d : c.deposits) {
                if (a.number != null && a.number.equals(d.account)) d.balance = a.balance;
            }
            return true;
        }
        Deposit d = deposit(c, product);
        if (d != null) {
            d.balance = round((d.balance == null ? 0 : d.balance) + delta);
            return true;
        }
        Loan l = loan(c, product);
        if (l != null) {
            // a payment into a loan repays its debt
            double rest = (l.restAmount == null ? 0 : l.restAmount) - delta;
            l.restAmount = round(Math.max(0, rest));
            return true;
        }
        return false;
    }

    /** Balance available for a payment from this account, card or deposit; null when unknown to the customer. */
    Double available(CustomerData c, String product) {
        Account a = account(c, product);
        if (a == null) a = cardAccount(c, card(c, product));
        if (a != null) {
            double b = a.availableBalance != null ? a.availableBalance : a.balance == null ? 0 : a.balance;
            return b + (a.overdraft == null ? 0 : a.overdraft);
        }
        Deposit d = deposit(c, product);
        return d == null ? null : d.balance;
    }

    String currencyOf(CustomerData c, String product) {
        Account a = account(c, product);
        if (a == null) a = cardAccount(c, card(c, product));
        if (a != null) return a.currency;
        Deposit d = deposit(c, product);
        return d == null ? null : d.currency;
    }

    static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    // ---------------------------------------------------------------- rates

    /**
     * The rate to convert one unit of {@code from} into {@code to}, from the physical segment's rates: the bank buys
     * a currency at its "buy" rate and sells it at its "sell" rate; other pairs go through roubles.
     */
    double rate(String from, String to) {
        if (from == null || to == null || from.equals(to)) return 1;
        if (!"RUB".equals(from) && !"RUB".equals(to)) return rate(from, "RUB") * rate("RUB", to);
        String currency = "RUB".equals(from) ? to : from;
        String side = "RUB".equals(from) ? "sell" : "buy";
        Rate found = null;
        for (Rate r : seed.rates.getOrDefault("physical", new ArrayList<>())) {
            if (currency.equals(r.from) && "RUB".equals(r.to) && r.value != null && r.value > 0
                    && (found == null || side.equals(r.type))) found = r;
        }
        if (found == null) throw new XmlRoutes.Fault("RATE_NOT_FOUND", "Нет курса " + from + "/" + to);
        double perUnit = found.value / (found.scale == null || found.scale == 0 ? 1 : found.scale);
        return "RUB".equals(from) ? 1 / perUnit : perUnit;
    }
}
