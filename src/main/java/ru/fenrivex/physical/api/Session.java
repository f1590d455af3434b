/*
 * Holds the state of one logged-in user: the login, foreign and demo flags, wallet flags, device
 * info and banners, plus one data repository per kind of customer data, all built in the
 * constructor. Plain fields are guarded by the instance monitor through synchronized accessors,
 * the payment sign method is volatile and the active flag is atomic, so any thread may read them.
 * logout() first clears the cached repositories and resets the identity fields through
 * clearData(), then asks the server to end the session and drops the JSON client's session id
 * whether that call succeeds or fails.
 */
package ru.fenrivex.physical.api;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import ru.fenrivex.physical.api.data.Accounts;
import ru.fenrivex.physical.api.data.Branches;
import ru.fenrivex.physical.api.data.Cards;
import ru.fenrivex.physical.api.data.CountryPhoneCodes;
import ru.fenrivex.physical.api.data.CustomerData;
import ru.fenrivex.physical.api.data.CustomerTemplates;
import ru.fenrivex.physical.api.data.Customers;
import ru.fenrivex.physical.api.data.Deposits;
import ru.fenrivex.physical.api.data.LoanCards;
import ru.fenrivex.physical.api.data.Loans;
import ru.fenrivex.physical.api.data.MetalContracts;
import ru.fenrivex.physical.api.data.Questionnaires;
import ru.fenrivex.physical.api.data.SbpAccounts;
import ru.fenrivex.physical.api.data.UnreadCount;
import ru.fenrivex.physical.api.data.UserData;
import ru.fenrivex.physical.utils.Store;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.http.CreateIsFrontSessionResponse;
import ru.cytanex.api.model.Banner;
import ru.cytanex.api.model.Customer;
import ru.cytanex.apijson.JsonApi;

import rx.Observable;

import timber.log.Timber;

public class Session {
    private final IsFrontApi api;
    private final JsonApi jsonApi;

    private String login;
    private boolean foreignUser;
    private boolean demoUser;
    private boolean walletAvailable;
    private boolean walletActive;

    private CreateIsFrontSessionResponse.DeviceInfo deviceInfo;
    private List<Banner> banners = Collections.emptyList();

    private final Customers customers;
    private final Accounts accounts;
    private final Loans loans;
    private final Deposits deposits;
    private final Cards cards;
    private final MetalContracts metalContracts;
    private final Branches branches;
    private final LoanCards loanCards;
    private final CustomerTemplates customerTemplates;
    private final Questionnaires questionnaires;
    private final UnreadCount unreadCount;
    private final CustomerData customerData;
    private final UserData userData;
    private final SbpAccounts sbpAccounts;
    private final CountryPhoneCodes countryPhoneCodes;

    /**
     * Read and written without the monitor; volatile makes a new value visible to other threads at
     * once. It stays null until setPaymentSignMethod() is called.
     */
    private volatile String paymentSignMethod;
    /**
     * Starts false and is set back to false by clearData(); atomic, so setActive() and isActive()
     * need no monitor.
     */
    private final AtomicBoolean active = new AtomicBoolean();

    /**
     * Every repository gets the shared IsFrontApi client except SbpAccounts and CountryPhoneCodes,
     * which use the JSON client; only CustomerTemplates also receives the store.
     */
    public Session(IsFrontApi api,
                   JsonApi jsonApi,
                   Store store) {
        this.api = api;
        this.jsonApi = jsonApi;
        customers = new Customers(api);
        accounts = new Accounts(api);
        loans = new Loans(api);
        deposits = new Deposits(api);
        cards = new Cards(api);
        metalContracts = new MetalContracts(api);
        branches = new Branches(api);
        loanCards = new LoanCards(api);
        customerTemplates = new CustomerTemplates(api, store);
        questionnaires = new Questionnaires(api);
        unreadCount = new UnreadCount(api);
        customerData = new CustomerData(api);
        userData = new UserData(api);
        sbpAccounts = new SbpAccounts(jsonApi);
        countryPhoneCodes = new CountryPhoneCodes(jsonApi);
    }

    public synchronized void setLogin(String login) {
        this.login = login;
    }

    public synchronized String getLogin() {
        return login;
    }

    public synchronized boolean isForeignUser() {
        return foreignUser;
    }

    public synchronized void setForeignUser(boolean foreignUser) {
        this.foreignUser = foreignUser;
    }

    public synchronized boolean isDemoUser() {
        return demoUser;
    }

    public synchronized void setDemoUser(boolean demoUser) {
        this.demoUser = demoUser;
    }

    /**
     * Not synchronized, since it only asks the Customers repository for the current customer. It
     * falls back to false when there is no current customer or its isCorporate flag is null, so
     * unboxing never meets a null.
     */
    public boolean isCorporate() {
        final Customer currentCustomer = getCurrentCustomer();

        if (currentCustomer != null && currentCustomer.isCorporate != null) {
            return currentCustomer.isCorporate;
        }

        return false;
    }

    public synchronized boolean isWalletAvailable() {
        return walletAvailable;
    }

    public synchronized void setWalletAvailable(boolean walletAvailable) {
        this.walletAvailable = walletAvailable;
    }

    public synchronized boolean isWalletActive() {
        return walletActive;
    }

    public synchronized void setWalletActive(boolean walletActive) {
        this.walletActive = walletActive;
    }

    public synchronized void setDeviceInfo(CreateIsFrontSessionResponse.DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public synchronized CreateIsFrontSessionResponse.DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public synchronized void setBanners(List<Banner> banners) {
        // A null list becomes an empty one, so getBanners() never returns null; a non-null list is
        // kept as the same reference.
        this.banners = banners == null ? Collections.emptyList() : banners;
    }

    public synchronized List<Banner> getBanners() {
        return banners;
    }

    public Customer getCurrentCustomer() {
        return customers.getCurrent();
    }

    public String getSignMethod() {
        // Foreign users sign with "not_cust", everyone else with "sms"; the flag is read under the
        // monitor through isForeignUser().
        return isForeignUser() ? "not_cust" : "sms";
    }

    public void setPaymentSignMethod(String method) {
        paymentSignMethod = method;
    }

    public String getPaymentSignMethod() {
        // The foreign-user check wins over any stored value, so a method set for a foreign user is
        // ignored; otherwise the stored value is returned, which is null if it was never set.
        return isForeignUser() ? "not_cust" : paymentSignMethod;
    }

    public void setActive(boolean active) {
        this.active.set(active);
    }

    public boolean isActive() {
        return active.get();
    }

    public void logout() {
        // Local data is cleared before the server call, so the session already looks logged out
        // while the request is in flight, and it stays so if the request fails.
        clearData();
        api.logout().subscribe(
                (response) -> {
                    // Logs only whether the response carried a success field, not its value. The
                    // session id is dropped in both handlers so the JSON client keeps no id after
                    // logout.
                    Timber.d("logout() -> %b", response.success != null);
                    jsonApi.setSessionId(null);
                },
                (error) -> {
                    Timber.e(error, "logout() -/> ");
                    jsonApi.setSessionId(null);
                }
        );
    }

    public Customers customers() {
        return customers;
    }

    public Accounts accounts() {
        return accounts;
    }

    public SbpAccounts sbpAccounts() {
        return sbpAccounts;
    }

    public Loans loans() {
        return loans;
    }

    public LoanCards loanCards() {
        return loanCards;
    }

    public Deposits deposits() {
        return deposits;
    }

    public Cards cards() {
        return cards;
    }

    public MetalContracts metalContracts() {
        return metalContracts;
    }

    public Branches branches() {
        return branches;
    }

    public CustomerTemplates customerTemplates() {
        return customerTemplates;
    }

    public Questionnaires questionnaires() {
        return questionnaires;
    }

    public UnreadCount unreadCount() {
        return unreadCount;
    }

    public CustomerData customerData() {
        return customerData;
    }

    public UserData userData() {
        return userData;
    }

    public Observable<Boolean> updateCustomerData() {
        // Subscribes to both loads, passing true to each. combineLatestDelayError emits once both
        // have produced a value, and again on any later emission; each combined null is mapped to
        // true. Because errors are delayed, one failing source does not stop the other, and the
        // error then ends the stream as a single false.
        return Observable.combineLatestDelayError(
                Arrays.asList(
                        questionnaires.load(true),
                        customerData.load(true)
                ),
                ignore -> null
        )
                .map(ignore -> true)
                .onErrorReturn(error -> false);
    }

    public CountryPhoneCodes countryPhoneCodes() {
        return countryPhoneCodes;
    }

    public void updateProducts() {
        // Requests an update, passing true, on the six product repositories only; metal contracts,
        // branches and the customer repositories are left as they are.
        accounts.requestUpdate(true);
        cards.requestUpdate(true);
        deposits.requestUpdate(true);
        loans.requestUpdate(true);
        loanCards.requestUpdate(true);
        sbpAccounts.requestUpdate(true);
    }

    public void clearData() {
        // Clears the repositories listed here, then resets the fields through the synchronized
        // setters. Each setter takes the monitor on its own, so another thread may briefly see
        // some fields reset and others not. setActive(false) comes last.
        customers.clear();
        accounts.clear();
        sbpAccounts.clear();
        loans.clear();
        deposits.clear();
        cards.clear();
        metalContracts.clear();
        loanCards.clear();
        customerTemplates.clear();
        questionnaires.clear();
        unreadCount.clear();
        customerData.clear();
        userData.clear();
        countryPhoneCodes.clear();

        setLogin(null);
        setDeviceInfo(null);
        setForeignUser(false);
        setDemoUser(false);
        setActive(false);
    }
}
