// Stands in for the bank's servers: an HTTP server on 127.0.0.1 that speaks the app's XML, JSON and push APIs
// against the in-memory Bank. A test starts it (StandInBank.start), or a run in its own JVM (main).
package standin.bank;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.util.Locale;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The stand-in bank. {@code StandInBank bank = StandInBank.start(null)} serves the seed {@code seed.json} from the
 * class path (or the given seed stream) at {@link #url()}, which is what the app's {@code Config} endpoint is set
 * to ({@code url() + "api_xml/"} for the XML API). One-time codes "sent by SMS" are logged and read with
 * {@link #lastSms(String)}.
 */
public final class StandInBank implements AutoCloseable {

    private final MockWebServer server = new MockWebServer();
    private final Bank bank;
    private final XmlRoutes xml;
    private final JsonRoutes json;
    private final PushRoutes push;

    private StandInBank(InputStream seed) {
        bank = new Bank(seed);
        xml = new XmlRoutes(bank);
        json = new JsonRoutes(bank);
        push = new PushRoutes(bank);
        bank.push = push;
    }

    /**
     * Starts a bank on a free port of 127.0.0.1.
     *
     * @param seed the seed data (JSON, the form of stubs/bank/seed.json), or null for seed.json from the class path
     */
    public static StandInBank start(InputStream seed) throws IOException {
        InputStream in = seed != null ? seed : StandInBank.class.getClassLoader().getResourceAsStream("seed.json");
        if (in == null) throw new IOException("seed.json is not on the class path");
        StandInBank b;
        try {
            b = new StandInBank(in);
        } finally {
            in.close();
        }
        // the bank logs each call itself (and the SMS codes); MockWebServer's own lines would double them
        java.util.logging.Logger.getLogger(MockWebServer.class.getName()).setLevel(java.util.logging.Level.WARNING);
        b.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return b.route(request);
            }
        });
        b.server.start(InetAddress.getByName("127.0.0.1"), 0);
        log("started at " + b.url());
        return b;
    }

    /** {@code http://127.0.0.1:<port>/} */
    public String url() {
        return "http://127.0.0.1:" + server.getPort() + "/";
    }

    /** The last one-time code sent by SMS to this user (login or document signing), or null. */
    public String lastSms(String login) {
        synchronized (bank) {
            return bank.lastSms.get(login.toLowerCase(Locale.ROOT));
        }
    }

    /** Balance of an account, card (its account) or deposit of any customer, or null: lets a run see money move. */
    public Double balance(String number) {
        synchronized (bank) {
            for (Bank.CustomerData c : bank.customers.values()) {
                Double v = bank.available(c, number);
                if (v != null) {
                    ru.cytanex.api.model.Account a = bank.account(c, number);
                    return a != null ? a.balance : v;
                }
            }
            return null;
        }
    }

    /**
     * Another bank asks to pull money from this user's current customer by SBP (me2me): the request waits for the
     * customer's consent (json/sbp/pull_data, then the sbp_me2me petition or reject_pull_request).
     */
    public void pullRequest(String login, double amount, String sbpBankId, String message) {
        synchronized (bank) {
            Bank.User u = bank.user(login);
            if (u == null) throw new IllegalArgumentException("no user " + login);
            java.util.Map<String, String> pull = new java.util.HashMap<>();
            pull.put("refOperationId", java.util.UUID.randomUUID().toString());
            pull.put("amount", String.valueOf(amount));
            pull.put("counterpartyBankSbpId", sbpBankId);
            pull.put("counterpartyName", bank.customers.get(u.currentCustomer).customer.name);
            pull.put("message", message);
            bank.pendingPulls.put(u.currentCustomer, pull);
        }
    }

    /** The bank sends this user a notice by push: it waits at the push server for each of the user's registered devices (false: none). */
    public boolean pushNotice(String login, String title, String text) {
        synchronized (bank) {
            Bank.User u = bank.user(login);
            return u != null && push.notify(u.phone, title, "<p>" + text + "</p>", null);
        }
    }

    /** Whether a pull request from another bank still waits for this user's current customer's consent. */
    public boolean pullPending(String login) {
        synchronized (bank) {
            Bank.User u = bank.user(login);
            return u != null && bank.pendingPulls.containsKey(u.currentCustomer);
        }
    }

    /** The SBP banks this user's current customer allows to pull money (me2me), by SBP id. */
    public java.util.List<String> sbpPullBanks(String login) {
        synchronized (bank) {
            Bank.User u = bank.user(login);
            return u == null ? null : new java.util.ArrayList<>(bank.customers.get(u.currentCustomer).sbpPullBanks);
        }
    }

    /** This user's current customer's C2B subscriptions, each as "qrcId account maxAmount". */
    public java.util.List<String> sbpSubscriptions(String login) {
        synchronized (bank) {
            Bank.User u = bank.user(login);
            java.util.List<String> out = new java.util.ArrayList<>();
            if (u == null) return out;
            for (ru.cytanex.apijson.sbp.dto.QrSubscription q : bank.customers.get(u.currentCustomer).subscriptions) {
                out.add(q.qrcId + " " + q.accountNumber + " " + q.maxAmount);
            }
            return out;
        }
    }

    /** The accounts this user's current customer linked to SBPay. */
    public java.util.List<String> sbpayAccounts(String login) {
        synchronized (bank) {
            Bank.User u = bank.user(login);
            return u == null ? null : new java.util.ArrayList<>(bank.customers.get(u.currentCustomer).sbpayAccounts);
        }
    }

    /** This user's current customer's SBP settings as the bank keeps them: enabled, SBP account, default bank. */
    public java.util.Map<String, Object> sbpSettings(String login) {
        synchronized (bank) {
            Bank.User u = bank.user(login);
            if (u == null) return null;
            Bank.CustomerData cd = bank.customers.get(u.currentCustomer);
            java.util.Map<String, Object> m = new java.util.HashMap<>();
            m.put("enabled", cd.sbpEnabled);
            m.put("account", cd.sbpAccount);
            m.put("pullAccount", cd.sbpPullAccount);
            m.put("defaultBank", cd.sbpDefaultBank);
            return m;
        }
    }

    /** The name a customer gave an account, deposit or card (id or PAN), else its own name, or null: lets a run see a rename. */
    public String productName(String product) {
        synchronized (bank) {
            for (Bank.CustomerData c : bank.customers.values()) {
                ru.cytanex.api.model.Account a = bank.account(c, product);
                if (a != null) return a.name;
                ru.cytanex.api.model.Card card = bank.card(c, product);
                if (card != null) return card.customName != null ? card.customName : card.name;
                ru.cytanex.api.model.Deposit d = bank.deposit(c, product);
                if (d != null) return d.customName != null ? d.customName : d.name;
            }
            return null;
        }
    }

    /** The state of an account, card or deposit of any customer (id, number or PAN), or null: lets a run see it close or block. */
    public String productState(String product) {
        synchronized (bank) {
            for (Bank.CustomerData c : bank.customers.values()) {
                ru.cytanex.api.model.Account a = bank.account(c, product);
                if (a != null) return a.state;
                ru.cytanex.api.model.Card card = bank.card(c, product);
                if (card != null) return card.state;
                ru.cytanex.api.model.Deposit d = bank.deposit(c, product);
                if (d != null) return d.state;
            }
            return null;
        }
    }

    /** Whether the user has logged in and every session of theirs is closed again: lets a run see a logout. */
    public boolean loggedOut(String login) {
        synchronized (bank) {
            boolean any = false;
            for (Bank.Session s : bank.sessions.values()) {
                if (s.user == null || !s.user.login.equalsIgnoreCase(login)) continue;
                if (!s.closed) return false;
                any = true;
            }
            return any;
        }
    }

    /** A browser opens a login to the web bank by QR: returns the uuid its page shows as the QR code "isfront://uuid". */
    public String webLoginRequest() {
        synchronized (bank) {
            return MoreRoutes.webLoginRequest(bank);
        }
    }

    /** A web login's state: "pending", "cancelled" or "confirmed by <login>"; null when unknown. */
    public String webLoginState(String uuid) {
        synchronized (bank) {
            MoreRoutes.WebLogin w = bank.more.webLogins.get(uuid);
            return w == null ? null : "confirmed".equals(w.state) ? "confirmed by " + w.login : w.state;
        }
    }

    /** How many times the user put the nagging news off ("later"). */
    public int newsPutOff(String login) {
        synchronized (bank) {
            return bank.more.newsPutOff.getOrDefault(bank.user(login).login, 0);
        }
    }

    /** Keep-alive pings the user's sessions have sent: lets a run see the app keep its session. */
    public int pings(String login) {
        synchronized (bank) {
            int n = 0;
            for (Bank.Session s : bank.sessions.values()) {
                if (s.user != null && s.user.login.equalsIgnoreCase(login)) n += s.pings;
            }
            return n;
        }
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    @Override
    public void close() throws IOException {
        shutdown();
    }

    private MockResponse route(RecordedRequest request) {
        Call call;
        try {
            call = new Call(request);
        } catch (RuntimeException e) {
            return new MockResponse().setResponseCode(400).setBody(String.valueOf(e));
        }
        try {
            MockResponse response;
            synchronized (bank) {
                if (call.path.startsWith("api_xml/")) {
                    response = xml.handle(call, call.path.substring("api_xml/".length()));
                } else if (call.path.startsWith("json/")) {
                    response = json.handle(call, call.path.substring("json/".length()));
                } else if (call.path.startsWith("download/")) {
                    response = json.download(call, call.path.substring("download/".length()));
                } else if (call.path.equals("config")) {
                    response = json.config(url());
                } else if (call.path.startsWith("site/")) {
                    response = json.site(call, call.path.substring("site/".length()));
                } else if (call.path.startsWith("push/")) {
                    response = push.handle(call, call.path.substring("push/".length()));
                } else {
                    response = new MockResponse().setResponseCode(404);
                }
            }
            log(call.method + " /" + call.path + " -> " + response.getStatus());
            return response;
        } catch (Exception e) {
            log(call.method + " /" + call.path + " failed: " + e);
            e.printStackTrace();
            return new MockResponse().setResponseCode(500).setBody(String.valueOf(e));
        }
    }

    static void log(String line) {
        System.out.println("[stand-in bank] " + line);
    }

    /** Runs the bank in its own JVM until killed: {@code java ... standin.bank.StandInBank [seed.json]}. */
    public static void main(String[] args) throws Exception {
        InputStream seed = args.length > 0 ? new java.io.FileInputStream(args[0]) : null;
        StandInBank bank = start(seed);
        System.out.println(bank.url());
        Thread.currentThread().join();
    }
}
