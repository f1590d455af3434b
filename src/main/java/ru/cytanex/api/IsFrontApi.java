/*
 * Wraps the IsFront banking HTTP service in RxJava 1 observables. A Retrofit-generated ApiService
 * does most of the network work, and most public methods forward to it. Many of them then reshape
 * the reply: they pull out a single field, default null lists, or pass the reply through the
 * shared error transformer. Caller requests are stamped with the current session id from
 * getSessionId(), which reads mSessionId or, when that is unset, the session interceptor on the
 * OkHttp client. Statement, export, blockage and registry requests run in two phases: one call
 * returns a ticket, and the status call for that ticket is repeated on a timer until the reply is
 * ready. Builder wires the client, serializer, scheduler and polling limits, and setEndpoint must
 * run before any request method is called.
 */
package ru.cytanex.api;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.simpleframework.xml.Serializer;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

import ru.cytanex.api.http.AccountBlockageResponse;
import ru.cytanex.api.http.AccountExportStatementResponse;
import ru.cytanex.api.http.AccountRegistryResponse;
import ru.cytanex.api.http.AccountRequisitesResponse;
import ru.cytanex.api.http.AccountStatementDocumentRequest;
import ru.cytanex.api.http.AccountStatementDocumentResponse;
import ru.cytanex.api.http.AccountStatementResponse;
import ru.cytanex.api.http.AccountsResponse;
import ru.cytanex.api.http.AddMobileKeyRequest;
import ru.cytanex.api.http.AddTrustedDeviceRequest;
import ru.cytanex.api.http.AgenciesResponse;
import ru.cytanex.api.http.AgencyTerminalsResponse;
import ru.cytanex.api.http.AllTerminalsResponse;
import ru.cytanex.api.http.AllowedCustomersAccountsResponse;
import ru.cytanex.api.http.AmountToTextResponse;
import ru.cytanex.api.http.AuthRequest;
import ru.cytanex.api.http.AutoUserRegistrationRequest;
import ru.cytanex.api.http.AutoUserRegistrationResponse;
import ru.cytanex.api.http.AvailableCustomersResponse;
import ru.cytanex.api.http.AvailableTaxReasonResponse;
import ru.cytanex.api.http.AvailableTaxStatusesResponse;
import ru.cytanex.api.http.BankInfo;
import ru.cytanex.api.http.BankInformationResponse;
import ru.cytanex.api.http.BankMessageAttachmentResponse;
import ru.cytanex.api.http.BankMessagesResponse;
import ru.cytanex.api.http.BankPaymentTemplateIconResponse;
import ru.cytanex.api.http.BankPaymentTemplateResponse;
import ru.cytanex.api.http.BankPaymentTemplatesCitiesResponse;
import ru.cytanex.api.http.BankPaymentTemplatesHashResponse;
import ru.cytanex.api.http.BankPaymentTemplatesResponse;
import ru.cytanex.api.http.BanknotesResponse;
import ru.cytanex.api.http.BannersResponse;
import ru.cytanex.api.http.BranchesResponse;
import ru.cytanex.api.http.CardExportStatementResponse;
import ru.cytanex.api.http.CardProductsResponse;
import ru.cytanex.api.http.CardStatementExResponse;
import ru.cytanex.api.http.CardStatementModeResponse;
import ru.cytanex.api.http.CardStatementResponse;
import ru.cytanex.api.http.CardsResponse;
import ru.cytanex.api.http.ChangeLoginPasswordRequest;
import ru.cytanex.api.http.ChangeLoginRequest;
import ru.cytanex.api.http.ChangeUserCredentials;
import ru.cytanex.api.http.CheckAppInstallRequest;
import ru.cytanex.api.http.CheckAppInstallResponse;
import ru.cytanex.api.http.CheckLoansPetitionStateResponse;
import ru.cytanex.api.http.CheckPOVersionRequest;
import ru.cytanex.api.http.CheckPendingResponse;
import ru.cytanex.api.http.ConfirmApiPhoneRequest;
import ru.cytanex.api.http.CorpCardCustomersRepresentativeResponse;
import ru.cytanex.api.http.CounterpartiesResponse;
import ru.cytanex.api.http.CounterpartyGroupsResponse;
import ru.cytanex.api.http.CreateAccountTransferRequest;
import ru.cytanex.api.http.CreateAccountTransferResponse;
import ru.cytanex.api.http.CreateCardLockingPetitionRequest;
import ru.cytanex.api.http.CreateCardLockingPetitionResponse;
import ru.cytanex.api.http.CreateCurrencyExchangeRequest;
import ru.cytanex.api.http.CreateCurrencyExchangeResponse;
import ru.cytanex.api.http.CreateCustomPetitionRequest;
import ru.cytanex.api.http.CreateCustomPetitionResponse;
import ru.cytanex.api.http.CreateCustomerMessageRequest;
import ru.cytanex.api.http.CreateCustomerMessageResponse;
import ru.cytanex.api.http.CreateInvoicePresentedRequest;
import ru.cytanex.api.http.CreateInvoicePresentedResponse;
import ru.cytanex.api.http.CreateIsFrontSessionRequest;
import ru.cytanex.api.http.CreateIsFrontSessionResponse;
import ru.cytanex.api.http.CreatePaymentFromQrResponse;
import ru.cytanex.api.http.CreatePaymentFromQrVlRequest;
import ru.cytanex.api.http.CreatePaymentFromQrVlResponse;
import ru.cytanex.api.http.CreatePaymentFromRawQrRequest;
import ru.cytanex.api.http.CreatePaymentFromRawQrResponse;
import ru.cytanex.api.http.CreatePaymentOnCorporateAccountRequest;
import ru.cytanex.api.http.CreatePaymentOnCorporateAccountResponse;
import ru.cytanex.api.http.CreatePaymentRequest;
import ru.cytanex.api.http.CreatePaymentResponse;
import ru.cytanex.api.http.CreateSessionRequest;
import ru.cytanex.api.http.CreateSessionResponse;
import ru.cytanex.api.http.CustomDocumentTypesResponse;
import ru.cytanex.api.http.CustomDocumentsForWebResponse;
import ru.cytanex.api.http.CustomPetitionFieldsValuesResponse;
import ru.cytanex.api.http.CustomPetitionsResponse;
import ru.cytanex.api.http.CustomerInfoResponse;
import ru.cytanex.api.http.CustomerLimitsResponse;
import ru.cytanex.api.http.CustomerMessageAttachmentResponse;
import ru.cytanex.api.http.CustomerMessageCategoriesResponse;
import ru.cytanex.api.http.CustomerMessagesResponse;
import ru.cytanex.api.http.DepositCalcSettingsResponse;
import ru.cytanex.api.http.DepositOpeningPetitionRequest;
import ru.cytanex.api.http.DepositOpeningPetitionResponse;
import ru.cytanex.api.http.DepositSettingsResponse;
import ru.cytanex.api.http.DepositsResponse;
import ru.cytanex.api.http.DocumentStatesRequest;
import ru.cytanex.api.http.DocumentStatesResponse;
import ru.cytanex.api.http.EditCustomerDetailsRequest;
import ru.cytanex.api.http.EditCustomerNsRequest;
import ru.cytanex.api.http.EditCustomerWebServiceRequest;
import ru.cytanex.api.http.EditPaymentTemplateRequest;
import ru.cytanex.api.http.EditUserDetailsRequest;
import ru.cytanex.api.http.EditUserNsRequest;
import ru.cytanex.api.http.ExportDocumentResponse;
import ru.cytanex.api.http.FeeInfoResponse;
import ru.cytanex.api.http.FiasAddressResponse;
import ru.cytanex.api.http.FiasRegionsResponse;
import ru.cytanex.api.http.FindPaymentTypesFromQrRequest;
import ru.cytanex.api.http.FindPaymentTypesFromQrResponse;
import ru.cytanex.api.http.FindPaymentTypesFromRawQrRequest;
import ru.cytanex.api.http.FindPaymentTypesFromRawQrResponse;
import ru.cytanex.api.http.GetAriusPayErrorMessageResponse;
import ru.cytanex.api.http.GetCardByPhoneResponse;
import ru.cytanex.api.http.GetCardDataResponse;
import ru.cytanex.api.http.GetConfigParameterResponse;
import ru.cytanex.api.http.GetCustomComboFieldRequest;
import ru.cytanex.api.http.GetCustomComboFieldResponse;
import ru.cytanex.api.http.GetCustomerDetailsResponse;
import ru.cytanex.api.http.GetCustomerNsResponse;
import ru.cytanex.api.http.GetGoldenCrownCitiesResponse;
import ru.cytanex.api.http.GetGoldenCrownCountriesResponse;
import ru.cytanex.api.http.GetLightsCompanyReportFeeResponse;
import ru.cytanex.api.http.GetLightsReportResponse;
import ru.cytanex.api.http.GetMetalContractsResponse;
import ru.cytanex.api.http.GetRatesResponse;
import ru.cytanex.api.http.GetTokenRequest;
import ru.cytanex.api.http.GetTokenResponse;
import ru.cytanex.api.http.GetUserDetailsResponse;
import ru.cytanex.api.http.GetUserNsResponse;
import ru.cytanex.api.http.GetVersionResponse;
import ru.cytanex.api.http.GisgmpChargesResponse;
import ru.cytanex.api.http.HttpModel;
import ru.cytanex.api.http.InPaymentsResponse;
import ru.cytanex.api.http.InvoicePresentedResponse;
import ru.cytanex.api.http.IsBudgetPaymentResponse;
import ru.cytanex.api.http.IsExistingTemplateRequest;
import ru.cytanex.api.http.IsExistingTemplateResponse;
import ru.cytanex.api.http.IsFrontLoginRequest;
import ru.cytanex.api.http.IsFrontLoginResponse;
import ru.cytanex.api.http.LastPaymentsResponse;
import ru.cytanex.api.http.ListCustomerWebServices;
import ru.cytanex.api.http.LoanCalcSettingsResponse;
import ru.cytanex.api.http.LoanCardsResponse;
import ru.cytanex.api.http.LoanPaymentsResponse;
import ru.cytanex.api.http.LoanRepaymentRequest;
import ru.cytanex.api.http.LoanRepaymentResponse;
import ru.cytanex.api.http.LoansResponse;
import ru.cytanex.api.http.LoginRequest;
import ru.cytanex.api.http.LoginResponse;
import ru.cytanex.api.http.LombardLoansResponse;
import ru.cytanex.api.http.LoyaltyDataResponse;
import ru.cytanex.api.http.MakeEcommerceResponse;
import ru.cytanex.api.http.MakeP2pTransferRequest;
import ru.cytanex.api.http.MakeP2pTransferResponse;
import ru.cytanex.api.http.MakeRequestBlockageResponse;
import ru.cytanex.api.http.MakeRequestRegistryResponse;
import ru.cytanex.api.http.MarkBankMessageRequest;
import ru.cytanex.api.http.MccGroupsResponse;
import ru.cytanex.api.http.MobileSignatureActivateKeyRequest;
import ru.cytanex.api.http.MobileSignatureActivateKeyResponse;
import ru.cytanex.api.http.MsignPushTokenMigrateRequest;
import ru.cytanex.api.http.NearestTerminalsResponse;
import ru.cytanex.api.http.NewsContentResponse;
import ru.cytanex.api.http.NewsTitlesResponse;
import ru.cytanex.api.http.NextDocumentNumberResponse;
import ru.cytanex.api.http.PasswordRecoveryRequest;
import ru.cytanex.api.http.PasswordRecoveryResponse;
import ru.cytanex.api.http.PayControlGetKeyResponse;
import ru.cytanex.api.http.PayControlKeyIssueResponse;
import ru.cytanex.api.http.PayeeIsZhkkhRequest;
import ru.cytanex.api.http.PayeeIsZhkkhResponse;
import ru.cytanex.api.http.PaymentServiceRequest;
import ru.cytanex.api.http.PaymentServiceResponse;
import ru.cytanex.api.http.PaymentTemplatesResponse;
import ru.cytanex.api.http.PaymentTypeFilterAccountsResponse;
import ru.cytanex.api.http.PaymentsResponse;
import ru.cytanex.api.http.PreRegistryNotCustomerRequest;
import ru.cytanex.api.http.PreRegistryNotCustomerResponse;
import ru.cytanex.api.http.PreSignDocumentResponse;
import ru.cytanex.api.http.ProductsResponse;
import ru.cytanex.api.http.PushDevices;
import ru.cytanex.api.http.QuestionnairesResponse;
import ru.cytanex.api.http.RateHistoryResponse;
import ru.cytanex.api.http.RegistryNotCustomerRequest;
import ru.cytanex.api.http.RegistryNotCustomerResponse;
import ru.cytanex.api.http.RemovePushDeviceRequest;
import ru.cytanex.api.http.RenameAccountRequest;
import ru.cytanex.api.http.RequisitesByAccountResponse;
import ru.cytanex.api.http.SaveCounterpartyGroupRequest;
import ru.cytanex.api.http.SaveCounterpartyGroupResponse;
import ru.cytanex.api.http.SaveCounterpartyRequest;
import ru.cytanex.api.http.SaveCounterpartyResponse;
import ru.cytanex.api.http.SaveGisGmpRequisitesRequest;
import ru.cytanex.api.http.SearchBankPaymentTemplateResponse;
import ru.cytanex.api.http.SendApiPhoneRequest;
import ru.cytanex.api.http.SendDeviceDataRequest;
import ru.cytanex.api.http.SendInvoicePhotoRequest;
import ru.cytanex.api.http.SendInvoicePhotoResponse;
import ru.cytanex.api.http.SetCardNameRequest;
import ru.cytanex.api.http.SignDocumentRequest;
import ru.cytanex.api.http.SignDocumentResponse;
import ru.cytanex.api.http.StandingPaymentsResponse;
import ru.cytanex.api.http.SuccessResponse;
import ru.cytanex.api.http.TemplateFromAccountStatementRequest;
import ru.cytanex.api.http.TemplateFromCardAccountStatementRequest;
import ru.cytanex.api.http.TerminalInRectangleResponse;
import ru.cytanex.api.http.UnreadMessagesAndQuestionariesCountResponse;
import ru.cytanex.api.http.UpdatePurposeNdsRequest;
import ru.cytanex.api.http.UpdatePurposeNdsResponse;
import ru.cytanex.api.http.VerifyPushDeviceRequest;
import ru.cytanex.api.http.ViewPaymentResponse;
import ru.cytanex.api.http.faq.FaqContentResponse;
import ru.cytanex.api.http.faq.FaqTitlesResponse;
import ru.cytanex.api.internal.Base64;
import ru.cytanex.api.internal.IsFrontApiPersister;
import ru.cytanex.api.internal.OperatorSafeList;
import ru.cytanex.api.internal.TransformerIsFrontApiError;
import ru.cytanex.api.model.AbstractTemplate;
import ru.cytanex.api.model.Account;
import ru.cytanex.api.model.Bank;
import ru.cytanex.api.model.BankMessage;
import ru.cytanex.api.model.Banner;
import ru.cytanex.api.model.Branch;
import ru.cytanex.api.model.Card;
import ru.cytanex.api.model.CardProduct;
import ru.cytanex.api.model.ConfigParam;
import ru.cytanex.api.model.Counterparty;
import ru.cytanex.api.model.CounterpartyGroup;
import ru.cytanex.api.model.Customer;
import ru.cytanex.api.model.CustomerDetails;
import ru.cytanex.api.model.CustomerMessage;
import ru.cytanex.api.model.CustomerMessageCategory;
import ru.cytanex.api.model.Customers;
import ru.cytanex.api.model.Deposit;
import ru.cytanex.api.model.DepositCalcSettings;
import ru.cytanex.api.model.DepositSettings;
import ru.cytanex.api.model.DeviceParam;
import ru.cytanex.api.model.Document;
import ru.cytanex.api.model.FiasAddress;
import ru.cytanex.api.model.FiasRegion;
import ru.cytanex.api.model.GcCountry;
import ru.cytanex.api.model.GisgmpCharge;
import ru.cytanex.api.model.InvoicePresented;
import ru.cytanex.api.model.IsFrontApiError;
import ru.cytanex.api.model.Loan;
import ru.cytanex.api.model.LoanCard;
import ru.cytanex.api.model.LombardLoan;
import ru.cytanex.api.model.MccGroup;
import ru.cytanex.api.model.MessageAttachment;
import ru.cytanex.api.model.MetalContract;
import ru.cytanex.api.model.Payer;
import ru.cytanex.api.model.Payment;
import ru.cytanex.api.model.Petition;
import ru.cytanex.api.model.Questionary;
import ru.cytanex.api.model.Rate;
import ru.cytanex.api.model.Settings;
import ru.cytanex.api.model.Statement;
import ru.cytanex.api.model.Success;
import ru.cytanex.api.model.TemplateControl;
import ru.cytanex.api.model.TemplateField;
import ru.cytanex.api.model.Terminal;
import ru.cytanex.api.model.Transaction;
import ru.cytanex.api.model.TransactionEx;
import ru.cytanex.api.model.UserDetails;
import ru.cytanex.api.model.WebService;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.exceptions.Exceptions;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * Instances come only from Builder, because the constructor is package-private. build() applies
 * the endpoint and polling limits after construction.
 */
public class IsFrontApi {

    /**
     * One shared marker exception for every polling chain. Each retry predicate tests for this
     * exception type to decide whether to poll again. When the attempts run out, this same
     * instance reaches the subscriber, carrying the timeout message it was built with.
     */
    static final IsFrontApiRetryException RETRY_EXCEPTION = new IsFrontApiRetryException(new IsFrontApiError("Время ожидания истекло"));

    /**
     * A single stateless instance shared by all typed views that transfromError() hands out.
     */
    static final TransformerIsFrontApiError TRANSFORMER_ERROR = new TransformerIsFrontApiError();

    /**
     * Used in two ways: as the Retrofit client, and directly by createPaymentFromQr. Both paths
     * therefore go through the same interceptors, including the session interceptor that Builder
     * inserts.
     */
    final OkHttpClient mOkHttp;
    final Converter.Factory mConverterFactory;
    final CallAdapter.Factory mCallAdapterFactory;
    final Serializer mSerializer;
    /**
     * Stays null until setEndpoint runs. Every forwarding method dereferences it, so calling one
     * earlier throws a NullPointerException at call time rather than inside the observable.
     */
    ApiService mService;
    /**
     * The interval is in seconds, because every polling chain passes it to Observable.timer with
     * TimeUnit.SECONDS. Builder overwrites both values. The defaults mean polling waits up to
     * roughly 120 × 5 = 600 seconds before giving up.
     */
    int mPollingMaxAttempts = 120, mPollingInterval = 5;
    /**
     * mEndpoint is the Retrofit base URL and is also used as the prefix of the hand-built QR URL.
     * mSessionId is the explicit session id, set by the session-creating calls and cleared by
     * logout.
     */
    String mEndpoint, mSessionId;
    /**
     * May be null. When it is set, createPaymentFromQr subscribes on it, and it is also handed to
     * the call adapter factory in Builder.build().
     */
    final Scheduler mScheduler;

    /**
     * Keeps the supplied client, adapter factory, serializer and scheduler. It does not build the
     * Retrofit service; that happens in setEndpoint.
     */
    IsFrontApi(OkHttpClient okHttp, CallAdapter.Factory callAdapterFactory, Serializer serializer, Scheduler scheduler) {
        mOkHttp = okHttp;
        mCallAdapterFactory = callAdapterFactory;
        mSerializer = serializer;
        mScheduler = scheduler;
        // The converter factory wraps the same serializer that createPaymentFromQr uses to parse
        // its raw response, so both paths decode XML the same way.
        mConverterFactory = new HttpModelConverter(mSerializer);
    }

    private int counter = 100;

    /**
     * Returns the shared error transformer, typed to the response class of each call site, so it
     * can be passed to compose().
     */
    static <T extends HttpModel> Observable.Transformer<T, T> transfromError() {
        // The raw-type double cast is unchecked. It compiles because TransformerIsFrontApiError is
        // stored untyped, and at runtime the same object serves every response type.
        return (Observable.Transformer<T, T>) (Observable.Transformer) TRANSFORMER_ERROR;
    }

    /**
     * Synchronized so that mEndpoint and mService change together when threads race on this
     * method.
     */
    public synchronized void setEndpoint(String endpoint) {
        // Passing the current endpoint again returns early and keeps the existing service. Any
        // other value, including null as the first value, rebuilds Retrofit.
        if (mEndpoint != null && mEndpoint.equals(endpoint))
            return;
        mEndpoint = endpoint;
        // Retrofit requires a base URL that ends in '/'. createPaymentFromQr relies on the same
        // trailing slash when it appends its path.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(endpoint)
                .addCallAdapterFactory(mCallAdapterFactory)
                .addConverterFactory(mConverterFactory)
                .client(mOkHttp)
                .build();
        // Replaces the service for later calls. Observables returned earlier keep the ApiService
        // they were created from.
        mService = retrofit.create(ApiService.class);
    }

    /**
     * Synchronized together with getSessionId, so readers never see a session id half-way through
     * a change.
     */
    public synchronized void setSessionId(String sessionId) {
        mSessionId = sessionId;
    }

    /**
     * Returns the id that the session-stamping methods copy into request bodies. An explicit
     * mSessionId takes priority, and the interceptor fallback is consulted only when it is null or
     * empty.
     */
    public synchronized String getSessionId() {

        String res = mSessionId;
        if (res == null || res.isEmpty()) {
            // OkHttp's interceptors() lists only application interceptors. The search therefore
            // finds the one setOkHttpClient inserted at index 0, not the network interceptor added
            // in the no-argument Builder constructor.
            List<Interceptor> interceptors = mOkHttp.interceptors();
            if (interceptors != null && !interceptors.isEmpty()) {
                for (Interceptor interceptor : interceptors) {
                    if (interceptor instanceof IsSessionHttpInterceptor) {
                        // The first IsSessionHttpInterceptor found wins, and its sessionValue is
                        // returned as is, even if that is null.
                        return ((IsSessionHttpInterceptor) interceptor).sessionValue;
                    }
                }
            }
        }

        // Reached when mSessionId is set, or when no session interceptor exists. In the second
        // case the null or empty mSessionId is returned.
        return mSessionId;
    }

    @Deprecated
    public Observable<GetVersionResponse> getVersion() {
        return mService.getVersion();
    }

    public Observable<SuccessResponse> sendAuthCode(String phoneNumber) {
        return mService.sendAuthCode(phoneNumber);
    }

    public Observable<SuccessResponse> auth(String code) {
        // Reads the session id twice: once as the service argument and once inside the AuthRequest
        // body. Both reads happen at call time, not at subscription.
        return mService.auth(getSessionId(), new AuthRequest(getSessionId(), code));
    }

    public Observable<SuccessResponse> addMobileKey(String publicKeyBase64) {
        // The reply goes through the error transformer. Unlike sendAuthCode and auth, this method
        // does not return the raw service observable.
        return mService.addMobileKey(new AddMobileKeyRequest(getSessionId(), publicKeyBase64)).compose(this.<SuccessResponse>transfromError());
    }

    @Deprecated
    public Observable<IsFrontLoginResponse> loginMobileKey(CreateIsFrontSessionRequest createSessionRequest, byte[] privateKey) {
        // Only "mkey" is accepted. Any other sign method, including null, throws
        // IllegalArgumentException synchronously, before any request is sent.
        final String signMethod = createSessionRequest.signMethod;
        if (!"mkey".equals(signMethod))
            throw new IllegalArgumentException("Метод loginMobileKey работает только с объектами подписи mkey");
        // The public key sent in the pre-login step is the upper-cased result of
        // IsFrontApiUtils.sha256 applied to the private key bytes.
        final String publicKey = IsFrontApiUtils.sha256(privateKey).toUpperCase();
        // Three requests run in strict order through concatMap: create session, pre-login, then
        // login. This path calls the service directly, so it does not store the returned session
        // id the way createIsFrontSession does.
        return mService.createIsFrontSession(createSessionRequest)
                .concatMap(new Func1<CreateIsFrontSessionResponse, Observable<SuccessResponse>>() {
                    @Override
                    public Observable<SuccessResponse> call(CreateIsFrontSessionResponse response) {
                        return mService.preIsFrontLogin(signMethod, publicKey);
                    }
                }).concatMap(new Func1<SuccessResponse, Observable<IsFrontLoginResponse>>() {
                    @Override
                    public Observable<IsFrontLoginResponse> call(SuccessResponse response) {
                        // The challenge from the pre-login reply is signed with the private key.
                        // The resulting signature becomes the mkey signature of the final login
                        // request.
                        String signature = IsFrontApiUtils.generateMobileKeySignature(response.success.challenge, privateKey, null);
                        IsFrontLoginRequest request = new IsFrontLoginRequest();
                        request.signature = new IsFrontLoginRequest.SignatureIsFrontLogin(signMethod, signature);
                        return mService.isFrontLogin(request);
                    }
                });
    }

    public Observable<LoginResponse> loginApi(CreateSessionRequest request, final String password) {
        // The session reply has to arrive first, because it carries the salt and challenge.
        // createSession's doOnNext also stores the new session id before login reads it.
        return createSession(request)
                .flatMap(new Func1<CreateSessionResponse, Observable<LoginResponse>>() {
                    @Override
                    public Observable<LoginResponse> call(CreateSessionResponse response) {
                        // login builds its request inside this flatMap, so getSessionId already
                        // returns the id stored by createSession.
                        return login(password, response.salt, response.challenge);
                    }
                });
    }

    public Observable<CreateSessionResponse> createSession(CreateSessionRequest request) {
        // doOnNext stores the reply's session id on every emission. Later session-stamping calls
        // then use it without the caller passing it along.
        return mService.createSession(request)
                .doOnNext(new Action1<CreateSessionResponse>() {
                    @Override
                    public void call(CreateSessionResponse response) {
                        setSessionId(response.sessionId);
                    }
                });
    }

    public Observable<LoginResponse> login(String password, String salt, String challenge) {
        // The password is never sent as is. The token comes from
        // IsFrontApiUtils.createPasswordHash over the password, the server salt and the server
        // challenge.
        String token = IsFrontApiUtils.createPasswordHash(password, salt, challenge);
        return mService.login(new LoginRequest(getSessionId(), token));
    }

    public Observable<CreateIsFrontSessionResponse> createIsFrontSession(CreateIsFrontSessionRequest request) {
        // Mirrors createSession: the IsFront session id from the reply replaces mSessionId when
        // the reply arrives.
        return mService.createIsFrontSession(request)
                .doOnNext(new Action1<CreateIsFrontSessionResponse>() {
                    @Override
                    public void call(CreateIsFrontSessionResponse response) {
                        setSessionId(response.sessionId);
                    }
                });
    }

    public Observable<SuccessResponse> preIsfrontLogin(String signMethod) {
        // Delegates with a null public key. The two- and three-argument overloads call separate
        // service methods.
        return preIsfrontLogin(signMethod, null);
    }

    public Observable<SuccessResponse> preIsfrontLogin(String signMethod, String publicKey) {
        return mService.preIsFrontLogin(signMethod, publicKey);
    }

    public Observable<SuccessResponse> preIsfrontLogin(String signMethod, String publicKey, String certId) {
        return mService.preIsFrontLogin(signMethod, publicKey, certId);
    }

    /**
     * @param request must have defined signature
     */
    @Deprecated
    public Observable<IsFrontLoginResponse> loginIsFront(IsFrontLoginRequest request) {
        // Kept only as a deprecated alias. It forwards unchanged to isFrontLogin.
        return isFrontLogin(request);
    }

    /**
     * @param request must have defined signature
     */
    public Observable<IsFrontLoginResponse> isFrontLogin(IsFrontLoginRequest request) {
        return mService.isFrontLogin(request);
    }

    public Observable<Boolean> changeLoginPassword(String oldPassword, String newPassword) {
        // The request is stamped with the session id at call time. The old and new passwords go in
        // unchanged.
        ChangeLoginPasswordRequest request = new ChangeLoginPasswordRequest();
        request.sessionId = getSessionId();
        request.oldPassword = oldPassword;
        request.newPassword = newPassword;
        return mService.changeLoginPassword(request).map(new Func1<SuccessResponse, Boolean>() {
            @Override
            public Boolean call(SuccessResponse response) {
                // The result is true when the reply has a success element and false otherwise. A
                // reply without one therefore arrives as false, not as an error.
                return (response.success != null);
            }
        });
    }

    public Observable<Boolean> changeUserCredentials(String newLogin, String newPassword, String currentPassword) {
        ChangeUserCredentials request = new ChangeUserCredentials();
        request.sessionId = getSessionId();
        request.password = currentPassword;
        request.newPassword = newPassword;
        request.newLogin = newLogin;
        // Same Boolean rule as changeLoginPassword: a present success element maps to true.
        return mService.changeUserCredentials(request).map(new Func1<SuccessResponse, Boolean>() {
            @Override
            public Boolean call(SuccessResponse response) {
                return (response.success != null);
            }
        });
    }

    public Observable<SuccessResponse> logout() {
        // The session id is cleared as soon as logout() is called, even if the returned observable
        // is never subscribed. getSessionId then falls back to the interceptor.
        setSessionId(null);
        return mService.logout();
    }

    public Observable<List<Account>> accounts(boolean withBalances, boolean withCards) {
        // The reply passes through OperatorSafeList, with a Pluck that reads the accounts list
        // from AccountsResponse.
        return mService.accounts(withBalances, withCards)
                .lift(new OperatorSafeList<Account, AccountsResponse>(new Pluck<AccountsResponse, List<Account>>() {
                    @Override
                    public List<Account> call(AccountsResponse response) {
                        return response.accounts;
                    }
                }));
    }

    public Observable<List<Account>> accountsShort(boolean withBalances, boolean withCards) {
        // Same extraction as accounts, against the shorter service call.
        return mService.accountsShort(withBalances, withCards)
                .lift(new OperatorSafeList<Account, AccountsResponse>(new Pluck<AccountsResponse, List<Account>>() {
                    @Override
                    public List<Account> call(AccountsResponse response) {
                        return response.accounts;
                    }
                }));
    }

    public Observable<AccountRequisitesResponse> accountRequisites(String number) {
        return mService.accountRequisites(number);
    }

    public Observable<Customer> customerInfo() {
        // Emits only the customer object from the reply, which may be null if the reply lacks it.
        return mService.customerInfo().map(new Func1<CustomerInfoResponse, Customer>() {
            @Override
            public Customer call(CustomerInfoResponse response) {
                return response.customer;
            }
        });
    }

    public Observable<List<Payment>> payments(
            int pageSize,
            int page,
            String fromDate,
            String tillDate,
            String pattern,
            String type,
            String status,
            String currency,
            String startSum,
            String len,
            String additional) {
        // The overload without isTemp forwards with null in that position. All other arguments
        // keep their order.
        return payments(
                pageSize,
                page,
                fromDate,
                tillDate,
                pattern,
                type,
                status,
                null,
                currency,
                startSum,
                len,
                additional);
    }

    public Observable<List<Payment>> payments(
            int pageSize,
            int page,
            String fromDate,
            String tillDate,
            String pattern,
            String type,
            String status,
            Boolean isTemp,
            String currency,
            String startSum,
            String len,
            String additional) {

        // These locals only hold fromDate, tillDate, pattern and type unchanged. The service
        // receives the caller's values in the same positional order.
        String login = fromDate;
        String accountId = tillDate;
        String reportType = pattern;
        String min = type;


        // The page size and page number go as ints here, while inpayments converts its paging
        // values to strings.
        return mService.payments(pageSize, page, login, accountId, reportType, min, status, isTemp, currency,
                startSum, len, additional)
                .lift(new OperatorSafeList<Payment, PaymentsResponse>(new Pluck<PaymentsResponse, List<Payment>>() {
                    @Override
                    public List<Payment> call(PaymentsResponse response) {
                        return response.payments;
                    }
                }));
    }

    public Observable<List<Payment>> lastPayments(
            int count,
            int depth,
            Boolean isTemp,
            String fromDate,
            String tillDate,
            String pattern,
            String type,
            Boolean isAccountHidden,
            Boolean isInvoice,
            String currency,
            String startSum,
            String len) {

        // The same pass-through of the four filter arguments as in payments.
        String login = fromDate;
        String accountId = tillDate;
        String reportType = pattern;
        String min = type;


        return mService.lastPayments(count, depth, isTemp, login, accountId, reportType, min, isAccountHidden, isInvoice,
                currency, startSum, len)
                .map(new Func1<LastPaymentsResponse, List<Payment>>() {
                    @Override
                    public List<Payment> call(LastPaymentsResponse response) {
                        // A missing lastPayments element becomes an empty immutable list, so
                        // subscribers never get null. A present list is returned as is.
                        return (response.lastPayments == null) ? Collections.<Payment>emptyList() : response.lastPayments;
                    }
                });
    }

    public Observable<List<Payment>> inpayments(
            int pageSize,
            int page,
            String fromDate,
            String tillDate,
            String pattern,
            String type,
            String status,
            String currency,
            String startSum,
            String len) {

        String login = fromDate;
        String accountId = tillDate;
        String reportType = pattern;
        String min = type;


        // The service takes paging as strings here, so pageSize and page are formatted with
        // String.valueOf. For example, 20 becomes "20".
        return mService.inPayments(String.valueOf(pageSize), String.valueOf(page), login, accountId, reportType, min, status,
                currency, startSum, len)
                .map(new Func1<InPaymentsResponse, List<Payment>>() {
                    @Override
                    public List<Payment> call(InPaymentsResponse response) {
                        // Null maps to an immutable empty list. Otherwise the payments are copied
                        // into a new ArrayList, detaching the result from the response object.
                        if (response.inpayments == null) {
                            return Collections.emptyList();
                        } else {
                            return new ArrayList<>(response.inpayments);
                        }
                    }
                });
    }

    public Observable<String> exportAccountStatement(String accountId, String from, String till, final String type) {
        // Phase one asks the server to build a statement and returns a ticket. concatMap then
        // starts phase two only once that ticket has arrived.
        return mService.makeAccountStatement(accountId, from, till)
                .concatMap(new Func1<AccountStatementResponse, Observable<AccountExportStatementResponse>>() {
                    @Override
                    public Observable<AccountExportStatementResponse> call(final AccountStatementResponse response) {
                        // Polls the export of the ticket in the requested format. Because retry
                        // sits inside concatMap, each retry repeats only this export request, not
                        // the statement creation.
                        return mService.exportAccountStatement(response.ticket, type)
                                .flatMap(new Func1<AccountExportStatementResponse, Observable<AccountExportStatementResponse>>() {
                                    @Override
                                    public Observable<AccountExportStatementResponse> call(AccountExportStatementResponse response2) {
                                        // A null reply or any non-null status counts as not ready.
                                        // Only a reply with no status moves on.
                                        if (response2 == null || response2.status != null) {
                                            // The wait comes before the marker error, so
                                            // consecutive polls are mPollingInterval seconds
                                            // apart. With the default of 5, that is one poll every
                                            // 5 seconds.
                                            return Observable.timer(mPollingInterval, TimeUnit.SECONDS).flatMap(new Func1<Long, Observable<AccountExportStatementResponse>>() {
                                                @Override
                                                public Observable<AccountExportStatementResponse> call(Long tick) {
                                                    return Observable.error(RETRY_EXCEPTION);
                                                }
                                            });
                                        }
                                        return Observable.just(response2);
                                    }
                                })
                                .retry(new Func2<Integer, Throwable, Boolean>() {
                                    @Override
                                    public Boolean call(Integer attempt, Throwable error) {
                                        // Polling stops once the attempt count reaches
                                        // mPollingMaxAttempts, and RETRY_EXCEPTION then reaches
                                        // the subscriber. Any other error type is never retried
                                        // and passes through at once.
                                        if (attempt >= mPollingMaxAttempts)
                                            return false;
                                        else if (error instanceof IsFrontApiRetryException)
                                            return true;
                                        return false;
                                    }
                                });
                    }
                })
                .map(new Func1<AccountExportStatementResponse, String>() {
                    @Override
                    public String call(AccountExportStatementResponse response) {
                        // Emits only the download link from the finished export.
                        return response.link;
                    }
                });
    }

    public Observable<Payment> viewPayment(String paymentId, String type) {
        return mService.viewPayment(paymentId, type)
                .map(new Func1<ViewPaymentResponse, Payment>() {
                    @Override
                    public Payment call(ViewPaymentResponse response) {
                        return response.payment;
                    }
                });
    }

    public Observable<Payment> viewPayment(String paymentId) {
        // Forwards with a null type.
        return viewPayment(paymentId, null);
    }

    public Observable<List<Payment>> standingPayments(
            int pageSize,
            int page,
            String fromDate,
            String tillDate,
            String pattern,
            String status,
            String currency) {

        String login = fromDate;
        String accountId = tillDate;
        String reportType = pattern;
        return mService.standingPayments(pageSize, page, login, accountId, reportType, status, currency)
                .lift(new OperatorSafeList<Payment, StandingPaymentsResponse>(new Pluck<StandingPaymentsResponse, List<Payment>>() {
                    @Override
                    public List<Payment> call(StandingPaymentsResponse response) {
                        return response.payments;
                    }
                }));
    }

    public Observable<SuccessResponse> cancelStandingPayment(String paymentId) {
        return mService.cancelStandingPayment(paymentId);
    }

    public Observable<SuccessResponse> deletePayment(String paymentId) {
        return mService.deletePayment(paymentId);
    }


    /**
     * @param closed показать закрытые вклады
     */
    public Observable<List<Deposit>> deposits(boolean closed) {
        return mService.deposits(closed)
                .lift(new OperatorSafeList<Deposit, DepositsResponse>(new Pluck<DepositsResponse, List<Deposit>>() {
                    @Override
                    public List<Deposit> call(DepositsResponse depositsResponse) {
                        return depositsResponse.deposits;
                    }
                }));
    }

    public Observable<CreatePaymentResponse> createPayment(CreatePaymentRequest request) {
        // Writes the session id into the caller's request object, overwriting any value the caller
        // put there. The reply then goes through the error transformer.
        request.sessionId = getSessionId();
        return mService.createPayment(request).compose(this.<CreatePaymentResponse>transfromError());
    }

    /**
     * Формирует выписку по счету
     */
    public Observable<Statement> accountStatement(String number, final String from, final String till) {
        // Same ticket-then-poll scheme as exportAccountStatement, but it polls the statement
        // itself instead of an export.
        return mService.makeAccountStatement(number, from, till)
                .concatMap(new Func1<AccountStatementResponse, Observable<AccountStatementResponse>>() {
                    @Override
                    public Observable<AccountStatementResponse> call(final AccountStatementResponse response) {
                        // Each retry resubscribes this call with the same ticket.
                        return mService.accountStatement(response.ticket)
                                .flatMap(new Func1<AccountStatementResponse, Observable<AccountStatementResponse>>() {
                                    @Override
                                    public Observable<AccountStatementResponse> call(AccountStatementResponse response2) {
                                        if (response2 == null || response2.status != null) {
                                            return Observable.timer(mPollingInterval, TimeUnit.SECONDS).flatMap(new Func1<Long, Observable<AccountStatementResponse>>() {
                                                @Override
                                                public Observable<AccountStatementResponse> call(Long tick) {
                                                    return Observable.error(RETRY_EXCEPTION);
                                                }
                                            });
                                        }
                                        // The ticket from phase one is copied onto the ready
                                        // statement, so the emitted Statement carries the ticket
                                        // it was built from.
                                        if (response2.statement != null) {
                                            final Statement statement = response2.statement;
                                            statement.ticket = response.ticket;
                                        }
                                        return Observable.just(response2);
                                    }
                                })
                                .retry(new Func2<Integer, Throwable, Boolean>() {
                                    @Override
                                    public Boolean call(Integer attempt, Throwable error) {
                                        if (attempt >= mPollingMaxAttempts)
                                            return false;
                                        else if (error instanceof IsFrontApiRetryException)
                                            return true;
                                        return false;
                                    }
                                });
                    }
                })
                .map(new Func1<AccountStatementResponse, Statement>() {
                    @Override
                    public Statement call(AccountStatementResponse response) {
                        // Emits the statement, which is null if a ready reply had none.
                        return response.statement;
                    }
                });
    }

    /**
     * Формирует выписку по счету карты
     *
     * @param number   номер карты
     * @param from     начальная дата формирования выписки
     * @param until    конечная дата формирования выписки
     * @param page     страница
     * @param currency валюта
     */
    public Observable<List<Transaction>> cardStatement(String
                                                               number, String from, Integer page, String
                                                               until, String currency) {
        // Only the date and the card number are URL-encoded. The until date and the currency go to
        // the service unchanged.
        try {
            from = URLEncoder.encode(from, "UTF-8");
            number = URLEncoder.encode(number, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java requires every runtime to support UTF-8, so this branch does not run in
            // practice. If it did, the unencoded values would be sent.
            e.printStackTrace();
        }
        // Waits one second after the creation reply before polling begins.
        return mService.makeCardStatement(number, from, page, until, currency)
                .delay(1, TimeUnit.SECONDS)
                .concatMap(new Func1<CardStatementResponse, Observable<CardStatementResponse>>() {
                    @Override
                    public Observable<CardStatementResponse> call(final CardStatementResponse response) {
                        // A creation reply without a ticket is passed straight on, and its
                        // transactions are read from it instead of polling.
                        if (response.ticket == null) return Observable.just(response);

                        // Polls the card statement for the ticket with the same null-or-status
                        // rule and the same retry limit as the account statement.
                        return mService.cardStatement(response.ticket)
                                .flatMap(new Func1<CardStatementResponse, Observable<CardStatementResponse>>() {
                                    @Override
                                    public Observable<CardStatementResponse> call(CardStatementResponse response) {
                                        if (response == null || response.status != null) {
                                            return Observable.timer(mPollingInterval, TimeUnit.SECONDS).flatMap(new Func1<Long, Observable<CardStatementResponse>>() {
                                                @Override
                                                public Observable<CardStatementResponse> call(Long tick) {
                                                    return Observable.error(RETRY_EXCEPTION);
                                                }
                                            });
                                        }
                                        return Observable.just(response);
                                    }
                                })
                                .retry(new Func2<Integer, Throwable, Boolean>() {
                                    @Override
                                    public Boolean call(Integer attempt, Throwable error) {
                                        if (attempt >= mPollingMaxAttempts)
                                            return false;
                                        else if (error instanceof IsFrontApiRetryException)
                                            return true;
                                        return false;
                                    }
                                });
                    }
                })
                .lift(new OperatorSafeList<Transaction, CardStatementResponse>(new Pluck<CardStatementResponse, List<Transaction>>() {
                    @Override
                    public List<Transaction> call(CardStatementResponse response) {
                        return response.transactions;
                    }
                }));
    }

    /**
     * Формирует выписку по счету карты, дополнительно возвращает неоходимые атрибуты для формирования документа перевода с карты
     * @param number   номер карты
     * @param from     начальная дата формирования выписки
     * @param till     конечная дата формирования выписки
     * @param page     страница
     * @param currency валюта
     *
     */
    public Observable<List<TransactionEx>> cardStatementEx(String number, String from, Integer page, String till, String currency) {
        // Same encoding of the date and card number as cardStatement.
        try {
            from = URLEncoder.encode(from, "UTF-8");
            number = URLEncoder.encode(number, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return mService.makeCardStatement(number, from, page, till, currency)
                .delay(1, TimeUnit.SECONDS)
                .concatMap(new Func1<CardStatementResponse, Observable<CardStatementExResponse>>() {
                    @Override
                    public Observable<CardStatementExResponse> call(final CardStatementResponse response) {
                        // Unlike cardStatement, there is no shortcut for a missing ticket: the
                        // ticket is passed to cardStatementEx even when it is null.
                        return mService.cardStatementEx(response.ticket)
                                .flatMap(new Func1<CardStatementExResponse, Observable<CardStatementExResponse>>() {
                                    @Override
                                    public Observable<CardStatementExResponse> call(CardStatementExResponse response) {
                                        if (response == null || response.status != null) {
                                            return Observable.timer(mPollingInterval, TimeUnit.SECONDS).flatMap(new Func1<Long, Observable<CardStatementExResponse>>() {
                                                @Override
                                                public Observable<CardStatementExResponse> call(Long tick) {
                                                    return Observable.error(RETRY_EXCEPTION);
                                                }
                                            });
                                        }
                                        return Observable.just(response);
                                    }
                                })
                                .retry(new Func2<Integer, Throwable, Boolean>() {
                                    @Override
                                    public Boolean call(Integer attempt, Throwable error) {
                                        if (attempt >= mPollingMaxAttempts)
                                            return false;
                                        else if (error instanceof IsFrontApiRetryException)
                                            return true;
                                        return false;
                                    }
                                });
                    }
                })
                .lift(new OperatorSafeList<TransactionEx, CardStatementExResponse>(new Pluck<CardStatementExResponse, List<TransactionEx>>() {
                    @Override
                    public List<TransactionEx> call(CardStatementExResponse response) {
                        return response.transactions;
                    }
                }));
    }

    public Observable<String> exportCardStatement(String number, String from, Integer page, String till, String currency, final String type) {

        // The arguments go to the service without URL-encoding, and there is no one-second delay
        // before polling.
        return mService.makeCardStatement(number, from, page, till, currency)
                .concatMap(new Func1<CardStatementResponse, Observable<CardExportStatementResponse>>() {
                    @Override
                    public Observable<CardExportStatementResponse> call(final CardStatementResponse response) {
                        // Polls the export of the card statement in the requested type until the
                        // reply has no status.
                        return mService.exportCardStatement(response.ticket, type)
                                .flatMap(new Func1<CardExportStatementResponse, Observable<CardExportStatementResponse>>() {
                                    @Override
                                    public Observable<CardExportStatementResponse> call(CardExportStatementResponse response2) {
                                        if (response2 == null || response2.status != null) {
                                            return Observable.timer(mPollingInterval, TimeUnit.SECONDS).flatMap(new Func1<Long, Observable<CardExportStatementResponse>>() {
                                                @Override
                                                public Observable<CardExportStatementResponse> call(Long tick) {
                                                    return Observable.error(RETRY_EXCEPTION);
                                                }
                                            });
                                        }
                                        return Observable.just(response2);
                                    }
                                })
                                .retry(new Func2<Integer, Throwable, Boolean>() {
                                    @Override
                                    public Boolean call(Integer attempt, Throwable error) {
                                        if (attempt >= mPollingMaxAttempts)
                                            return false;
                                        else if (error instanceof IsFrontApiRetryException)
                                            return true;
                                        return false;
                                    }
                                });
                    }
                })
                .map(new Func1<CardExportStatementResponse, String>() {
                    @Override
                    public String call(CardExportStatementResponse response) {
                        // Emits only the link of the finished export.
                        return response.link;
                    }
                });
    }


    public Observable<CardStatementModeResponse> cardStatementMode() {
        return mService.cardStatementMode();
    }

    public Observable<List<Rate>> getRates(String currencyFrom, String currencyTo, String date) {
        // The error transformer runs before the list is extracted, so the Pluck only sees replies
        // that the transformer let through.
        return mService.getRates(currencyFrom, currencyTo, date)
                .compose(this.<GetRatesResponse>transfromError())
                .lift(new OperatorSafeList<Rate, GetRatesResponse>(new Pluck<GetRatesResponse, List<Rate>>() {
                    @Override
                    public List<Rate> call(GetRatesResponse response) {
                        return response.rates;
                    }
                }));
    }

    public Observable<List<Rate>> getRatesForCustomer(String currencyFrom, String currencyTo, String date, boolean showAll) {
        // Same order as getRates. showAll goes to the service as given.
        return mService.getRatesForCustomer(currencyFrom, currencyTo, date, showAll)
                .compose(this.<GetRatesResponse>transfromError())
                .lift(new OperatorSafeList<Rate, GetRatesResponse>(new Pluck<GetRatesResponse, List<Rate>>() {
                    @Override
                    public List<Rate> call(GetRatesResponse response) {
                        return response.rates;
                    }
                }));
    }

    public Observable<List<Rate>> rateHistory(String currencyFrom, String currencyTo, String from, String till, String atDate, String page, String len) {
        // Passes the page and length as strings, unchanged.
        return mService.rateHistory(currencyFrom, currencyTo, from, till, atDate, page, len)
                .lift(new OperatorSafeList<Rate, RateHistoryResponse>(new Pluck<RateHistoryResponse, List<Rate>>() {
                    @Override
                    public List<Rate> call(RateHistoryResponse response) {
                        return response.rates;
                    }
                }));
    }

    public Observable<NewsTitlesResponse> newsTitles(String appId, String language, String extra, Integer page) {
        return mService.newsTitles(appId, language, extra, page);
    }

    public Observable<CustomDocumentTypesResponse> customDocumentTypes() {
        return mService.customDocumentTypes();
    }

    public Observable<CustomDocumentsForWebResponse> customDocumentsForWeb(int page) {
        return mService.customDocumentsForWeb(page);
    }

    public Observable<NewsContentResponse> newsContent(long newsId, boolean extra) {
        return mService.newsContent(newsId, extra);
    }

    public Observable<AgenciesResponse> agencies(int page) {
        return mService.agencies(page);
    }

    public Observable<AgencyTerminalsResponse> agencyTerminals(String code) {
        return mService.agencyTerminals(code);
    }

    public Observable<List<Card>> cards() {
        return mService.cards()
                .lift(new OperatorSafeList<Card, CardsResponse>(new Pluck<CardsResponse, List<Card>>() {
                    @Override
                    public List<Card> call(CardsResponse response) {
                        return response.cards;
                    }
                }));
    }

    public Observable<List<Loan>> loans(boolean closed) {
        return mService.loans(closed)
                .lift(new OperatorSafeList<Loan, LoansResponse>(new Pluck<LoansResponse, List<Loan>>() {
                    @Override
                    public List<Loan> call(LoansResponse response) {
                        return response.loans;
                    }
                }));
    }

    public Observable<List<Branch>> branches() {
        return mService.branches()
                .lift(new OperatorSafeList<Branch, BranchesResponse>(new Pluck<BranchesResponse, List<Branch>>() {
                    @Override
                    public List<Branch> call(BranchesResponse response) {
                        return response.branches;
                    }
                }));
    }

    public Observable<ProductsResponse> products(Boolean isCard, Boolean isAccount, Boolean isDeposit, Boolean isLoan) {
        // Each flag is a Boolean and may be null.
        return mService.products(isCard, isAccount, isDeposit, isLoan)
                .map(new Func1<ProductsResponse, ProductsResponse>() {
                    @Override
                    public ProductsResponse call(ProductsResponse response) {
                        // Each of the four product lists that is missing is replaced with an
                        // immutable empty list. Callers can iterate over them safely but cannot
                        // add to them. The reply object itself is changed and emitted again.
                        if (response.cards == null) {
                            response.cards = Collections.emptyList();
                        }
                        if (response.accounts == null) {
                            response.accounts = Collections.emptyList();
                        }
                        if (response.deposits == null) {
                            response.deposits = Collections.emptyList();
                        }
                        if (response.loans == null) {
                            response.loans = Collections.emptyList();
                        }
                        return response;
                    }
                });
    }

    public Observable<BankPaymentTemplatesCitiesResponse> bankPaymentTemplatesCities() {
        return mService.bankPaymentTemplatesCities();
    }

    /**
     * Список платежных шаблонов банка
     *
     * @param cityId   идентификатор региона/города
     * @param hash     хэш предыдущего запроса
     * @param page     страница
     * @param len      количество
     */

    public Observable<BankPaymentTemplatesResponse> bankPaymentTemplates(String cityId, String hash, Integer page, Integer len) {
        // Forwards with a null category.
        return bankPaymentTemplates(cityId, hash, page, len, null);
    }

    public Observable<BankPaymentTemplatesResponse> bankPaymentTemplates(String cityId, String hash, Integer page, Integer len, Integer category) {
        return mService.bankPaymentTemplates(cityId, hash, page, len, category);
    }

    public Observable<BankPaymentTemplatesHashResponse> bankPaymentTemplatesHash() {
        return mService.bankPaymentTemplatesHash();
    }

    public Observable<BankPaymentTemplateResponse> bankPaymentTemplate(String id) {
        // Forwards with a null size.
        return bankPaymentTemplate(id, null);
    }

    public Observable<BankPaymentTemplateResponse> bankPaymentTemplate(String id, Integer size) {
        return mService.bankPaymentTemplate(id, size);
    }

    public Observable<AbstractTemplate.Icon> bankPaymentTemplateIcon(String id) {
        return bankPaymentTemplateIcon(id, null);
    }

    public Observable<AbstractTemplate.Icon> bankPaymentTemplateIcon(String id, Integer size) {
        // Emits just the icon from the reply.
        return mService.bankPaymentTemplateIcon(id, size)
                .map(new Func1<BankPaymentTemplateIconResponse, AbstractTemplate.Icon>() {
                    @Override
                    public AbstractTemplate.Icon call(BankPaymentTemplateIconResponse response) {
                        return response.icon;
                    }
                });
    }

    public Observable<SearchBankPaymentTemplateResponse> searchBankPaymentTemplate(String cityId, String query, String args) {
        return mService.searchBankPaymentTemplate(cityId, query, args);
    }

    public Observable<PaymentTemplatesResponse> paymentTemplates(String hash) {
        return mService.paymentTemplates(hash);
    }

    public Observable<LoanRepaymentResponse> loanRepayment(LoanRepaymentRequest request) {
        // Stamps the session id into the caller's request before sending. The same pattern repeats
        // in every request-object method below.
        request.sessionId = getSessionId();
        return mService.loanRepayment(request).compose(this.<LoanRepaymentResponse>transfromError());
    }

    public Observable<CreateCurrencyExchangeResponse> createCurrencyExchange(CreateCurrencyExchangeRequest request) {
        request.sessionId = getSessionId();
        // The wrapper name and the service method name differ in spelling, but they are the same
        // call.
        return mService.createCurrencyExchnage(request).compose(this.<CreateCurrencyExchangeResponse>transfromError());
    }

    public Observable<CreateAccountTransferResponse> createAccountTransfer(CreateAccountTransferRequest request) {
        request.sessionId = getSessionId();
        return mService.createAccountTransfer(request).compose(this.<CreateAccountTransferResponse>transfromError());
    }

    public Observable<List<Document>> documentStates(String type, Iterable<String> ids) {
        // Builds the request here. The caller supplies only the document type and the ids.
        DocumentStatesRequest request = new DocumentStatesRequest();
        request.sessionId = getSessionId();
        request.document = new DocumentStatesRequest.Document();
        request.document.type = type;

        //Список идентификаторов, разделенных пробелом
        StringBuilder builder = new StringBuilder();
        // Joins the ids with single spaces and no separator at the ends. For example,
        // ["12","34","7"] becomes "12 34 7". An empty iterable gives "".
        for (String id : ids) {
            if (builder.length() > 0) builder.append(" ");
            builder.append(id);
        }
        request.document.ids = builder.toString();
        // The documents are extracted through OperatorSafeList with a Pluck that reads
        // DocumentStatesResponse.documents.
        return mService.documentStates(request).lift(new OperatorSafeList<Document, DocumentStatesResponse>(new Pluck<DocumentStatesResponse, List<Document>>() {
            @Override
            public List<Document> call(DocumentStatesResponse response) {
                return response.documents;
            }
        }));
    }

    public Observable<PreSignDocumentResponse> preSignDocument(String id, String type, String signMethod) {
        // Both preSignDocument overloads apply the error transformer. This one omits the
        // certificate id.
        return mService.preSignDocument(id, type, signMethod).compose(this.<PreSignDocumentResponse>transfromError());
    }

    public Observable<PreSignDocumentResponse> preSignDocument(String id, String type, String signMethod, String certId) {
        return mService.preSignDocument(id, type, signMethod, certId).compose(this.<PreSignDocumentResponse>transfromError());
    }

    public Observable<SignDocumentResponse> signDocument(SignDocumentRequest request) {
        request.sessionId = getSessionId();
        // Runs the error transformer first, then looks inside the signed document for errors.
        return mService.signDocument(request).compose(this.<SignDocumentResponse>transfromError())
                .flatMap(new Func1<SignDocumentResponse, Observable<SignDocumentResponse>>() {
                    @Override
                    public Observable<SignDocumentResponse> call(SignDocumentResponse response) {
                        Document document = response.document;
                        // A reply that passed the transformer can still fail here. A document with
                        // a non-empty errors list becomes an IsFrontApiException. A missing
                        // document or an empty list lets the reply through.
                        if (document != null && document.errors != null && !document.errors.isEmpty()) {
                            return Observable.error(new IsFrontApiException(document.errors));
                        }
                        return Observable.just(response);
                    }
                });
    }

    public Observable<IsExistingTemplateResponse> isExistingTemplate(IsExistingTemplateRequest request) {
        request.sessionId = getSessionId();
        return mService.isExistingTemplate(request);
    }

    public Observable<List<DepositSettings>> depositSettings() {
        return mService.depositSettings().lift(new OperatorSafeList<DepositSettings, DepositSettingsResponse>(new Pluck<DepositSettingsResponse, List<DepositSettings>>() {
            @Override
            public List<DepositSettings> call(DepositSettingsResponse response) {
                return response.deposits;
            }
        }));
    }

    public Observable<List<DepositCalcSettings>> depositCalcSettings() {
        return mService.depositCalcSettings().lift(new OperatorSafeList<DepositCalcSettings, DepositCalcSettingsResponse>(new Pluck<DepositCalcSettingsResponse, List<DepositCalcSettings>>() {
            @Override
            public List<DepositCalcSettings> call(DepositCalcSettingsResponse response) {
                return response.deposits;
            }
        }));
    }

    public Observable<Document> depositOpeningPetition(DepositOpeningPetitionRequest request) {
        request.sessionId = getSessionId();
        // After the transformer, only the created document is emitted.
        return mService.depositOpeningPetition(request)
                .compose(this.<DepositOpeningPetitionResponse>transfromError())
                .map(new Func1<DepositOpeningPetitionResponse, Document>() {
                    @Override
                    public Document call(DepositOpeningPetitionResponse response) {
                        return response.document;
                    }
                });
    }

    public Observable<String> exportDocument(String id, String from, String till) {
        return mService.exportDocument(id, from, till).map(new Func1<ExportDocumentResponse, String>() {
            @Override
            public String call(ExportDocumentResponse response) {
                // Emits the raw content field of the export reply, without decoding it.
                return response.content;
            }
        });
    }

    public Observable<List<LoanCard>> loanCards(boolean closed) {
        return mService.loanCards(closed).lift(new OperatorSafeList<LoanCard, LoanCardsResponse>(new Pluck<LoanCardsResponse, List<LoanCard>>() {
            @Override
            public List<LoanCard> call(LoanCardsResponse response) {
                return response.loanCards;
            }
        }));
    }

    public Observable<LoanPaymentsResponse> loanPayments(String id) {
        return mService.loanPayments(id)
                .map(new Func1<LoanPaymentsResponse, LoanPaymentsResponse>() {
                    @Override
                    public LoanPaymentsResponse call(LoanPaymentsResponse response) {
                        // A missing payments list becomes an immutable empty list before the reply
                        // is emitted.
                        if (response.payments == null) {
                            response.payments = Collections.emptyList();
                        }
                        return response;
                    }
                });
    }

    public Observable<List<Terminal>> terminalInRectangle(String bottom, String left, String right, String top) {
        return mService.terminalInRectangle(bottom, left, top, right)
                .lift(new OperatorSafeList<Terminal, TerminalInRectangleResponse>(new Pluck<TerminalInRectangleResponse, List<Terminal>>() {
                    @Override
                    public List<Terminal> call(TerminalInRectangleResponse response) {
                        return response.terminals;
                    }
                }));
    }

    public Observable<List<Terminal>> terminalInRectangle(String bottom, String left, String right, String top,
                                                          String len, String type) {
        return mService.terminalInRectangle(bottom, left, right, top, len, type)
                .lift(new OperatorSafeList<Terminal, TerminalInRectangleResponse>(new Pluck<TerminalInRectangleResponse, List<Terminal>>() {
                    @Override
                    public List<Terminal> call(TerminalInRectangleResponse response) {
                        return response.terminals;
                    }
                }));
    }

    public Observable<List<Terminal>> nearestTerminals(String lat, String lon, String type, Integer len, Integer page) {
        return mService.nearestTerminals(lat, lon, type, len, page)
                .lift(new OperatorSafeList<Terminal, NearestTerminalsResponse>(new Pluck<NearestTerminalsResponse, List<Terminal>>() {
                    @Override
                    public List<Terminal> call(NearestTerminalsResponse response) {
                        return response.terminals;
                    }
                }));
    }

    public Observable<List<Terminal>> allTerminals(String type, Integer page) {
        return mService.allTerminals(type, page)
                .lift(new OperatorSafeList<Terminal, AllTerminalsResponse>(new Pluck<AllTerminalsResponse, List<Terminal>>() {
                    @Override
                    public List<Terminal> call(AllTerminalsResponse response) {
                        return response.terminals;
                    }
                }));
    }

    public Observable<Success> ping() {
        return mService.ping().map(new Func1<PingResponse, Success>() {
            @Override
            public Success call(PingResponse response) {
                return response.success;
            }
        });
    }


    public Observable<String> createCardLockingPetition(String cardId, String reasonId, String reason) {
        // Builds the petition from the card id, the reason type and the reason text.
        CreateCardLockingPetitionRequest request = new CreateCardLockingPetitionRequest();
        request.petition = new CreateCardLockingPetitionRequest.Petition();
        request.petition.cardId = cardId;
        request.petition.reasonType = reasonId;
        request.petition.reason = reason;
        request.sessionId = getSessionId();

        return mService.createCardLockingPetition(request).map(new Func1<CreateCardLockingPetitionResponse, String>() {
            @Override
            public String call(CreateCardLockingPetitionResponse response) {
                // Emits only the new petition's id. If the reply has no petition, the
                // NullPointerException is routed to onError by map.
                return response.petition.id;
            }
        });
    }

    public Observable<AmountToTextResponse> amountToText(String amount) {
        return mService.amountToText(amount);
    }

    /**
     * Выдает следующий номер клиенсткого или корпоративного документа
     *
     * @param type fl(для клиентских документов),ul(для корпоративных счетов) и any(для всех типов)
     * @param date дата формирования документа
     */
    public Observable<NextDocumentNumberResponse> nextDocumentNumber(String type, String date) {
        // The type values are the ones listed in the comment above. The date goes as given.
        return mService.nextDocumentNumber(type, date);
    }

    public Observable<BankInfo> getAvailableBanks(String bicMask) {
        return mService.getAvailableBanks(bicMask);
    }

    public Observable<Bank> bankInfo(String id) {
        return mService.bankInfo(id).map(new Func1<BankInfo, Bank>() {
            @Override
            public Bank call(BankInfo bankInfo) {
                // Takes the first entry of banks, cast to Bank. An empty list throws inside map
                // and arrives as onError.
                return (Bank) bankInfo.banks.get(0);
            }
        });
    }

    public Observable<Customers> availableCustomers() {
        return mService.availableCustomers().map(new Func1<AvailableCustomersResponse, Customers>() {
            @Override
            public Customers call(AvailableCustomersResponse response) {
                return response.customers;
            }
        });
    }

    public Observable<SuccessResponse> setCurrentCustomer(long customerId, Boolean rememberFlag) {
        // rememberFlag is a Boolean and may be null.
        return mService.setCurrentCustomer(customerId, rememberFlag);
    }

    public Observable<CreateCustomPetitionResponse> createCustomPetition(CreateCustomPetitionRequest request) {
        request.sessionId = getSessionId();
        return mService.createCustomPetition(request).compose(this.<CreateCustomPetitionResponse>transfromError());
    }

    /**
     * Список возможных налоговых статусов клиента
     */
    public Observable<AvailableTaxStatusesResponse> availableTaxStatuses() {
        return mService.availableTaxStatuses();
    }

    /**
     * Список возможных оснований для постановки на налоговый учет
     */
    public Observable<AvailableTaxReasonResponse> availableTaxReason() {
        return mService.availableTaxReason();
    }

    public Observable<String> bankInformation() {
        return mService.bankInformation().map(new Func1<BankInformationResponse, String>() {
            @Override
            public String call(BankInformationResponse response) {
                // The content is Base64 text. It is decoded and turned into a String with the
                // platform default charset, because no charset is passed.
                return new String(Base64.decode(response.content, Base64.DEFAULT));
            }
        });
    }

    public Observable<String> banknotes() {
        return mService.banknotes().map(new Func1<BanknotesResponse, String>() {
            @Override
            public String call(BanknotesResponse response) {
                // Decoded the same way as bankInformation.
                return new String(Base64.decode(response.content, Base64.DEFAULT));
            }
        });
    }

    public Observable<Payment> accountStatementDocument(AccountStatementDocumentRequest request) {
        request.sessionId = getSessionId();
        return mService.accountStatementDocument(request).map(new Func1<AccountStatementDocumentResponse, Payment>() {
            @Override
            public Payment call(AccountStatementDocumentResponse response) {
                // A reply holding both forms yields the incoming payment. The payment is used only
                // when inpayment is null.
                return response.inpayment != null ? response.inpayment : response.payment;
            }
        });
    }

    public Observable<Boolean> addTrustedDevice(String type, String model, String uuid) {
        AddTrustedDeviceRequest request = new AddTrustedDeviceRequest();
        request.sessionId = getSessionId();
        // Capacity three matches the at most three parameters added below.
        request.deviceParams = new ArrayList<>(3);
        // Each null argument is left out instead of being sent empty. For example, a null model
        // gives a list with only os_type and install_id.
        if (type != null) {
            request.deviceParams.add(new DeviceParam("os_type", type));
        }
        if (model != null) {
            request.deviceParams.add(new DeviceParam("device_model", model));
        }
        if (uuid != null) {
            request.deviceParams.add(new DeviceParam("install_id", uuid));
        }

        return mService.addTrustedDevice(request).map(new Func1<SuccessResponse, Boolean>() {
            @Override
            public Boolean call(SuccessResponse response) {
                // True when the reply has a success element, as in changeLoginPassword.
                return response.success != null;
            }
        });
    }

    public Observable<List<MetalContract>> getMetalContracts(Boolean isClosed) {
        return mService.getMetalContracts(isClosed)
                .lift(new OperatorSafeList<MetalContract, GetMetalContractsResponse>(new Pluck<GetMetalContractsResponse, List<MetalContract>>() {
                    @Override
                    public List<MetalContract> call(GetMetalContractsResponse response) {
                        return response.contracts;
                    }
                }));
    }

    public Observable<List<Banner>> banners(String extra, Boolean isFirst, Boolean isLast, String mVer) {
        return banners(extra, isFirst, isLast, mVer, null);
    }

    public Observable<List<Banner>> banners(String extra, Boolean isFirst, Boolean isLast, String mVer, Integer len) {
        // A null len is passed through from the shorter overload.
        return mService.banners(extra, isFirst, isLast, mVer, len)
                .lift(new OperatorSafeList<Banner, BannersResponse>(new Pluck<BannersResponse, List<Banner>>() {
                    @Override
                    public List<Banner> call(BannersResponse response) {
                        return response.banners;
                    }
                }));
    }

    public Observable<List<Banner>> bannerImages(Iterable<String> images) {
        return bannerImages(images, null);
    }

    public Observable<List<Banner>> bannerImages(Iterable<String> images, Integer appId) {
        // Joins the image keys with commas and no padding. For example, ["a","b","c"] becomes
        // "a,b,c", one key gives just that key, and none gives "".
        StringBuilder keys = new StringBuilder();
        Iterator<String> iterator = images.iterator();
        // The first key is written without a leading comma, and each later key gets one in front.
        if (iterator.hasNext())
            keys.append(iterator.next());
        while (iterator.hasNext()) {
            keys.append(",");
            keys.append(iterator.next());
        }

        return bannerImages(keys.toString(), appId);
    }

    public Observable<List<Banner>> bannerImages(String images) {
        return bannerImages(images, null);
    }

    public Observable<List<Banner>> bannerImages(String images, Integer appId) {
        return mService.bannerImages(images, appId)
                .lift(new OperatorSafeList<Banner, BannersResponse>(new Pluck<BannersResponse, List<Banner>>() {
                    @Override
                    public List<Banner> call(BannersResponse response) {
                        return response.banners;
                    }
                }));
    }

    public Observable<SuccessResponse> setCardName(String id, String name) {
        SetCardNameRequest request = new SetCardNameRequest();
        request.sessionId = getSessionId();
        request.card = new Card();
        request.card.id = id;
        // The card is identified only by its id, in a fresh Card object. The new name goes in a
        // separate field.
        request.name = name;

        return mService.setCardName(request);
    }

    public Observable<SuccessResponse> removeForeignCard(String cardNumber) {
        return mService.removeForeignCard(cardNumber);
    }

    public Observable<SuccessResponse> saveForeignCard(String cardName, String cardNumber, String cardHolder) {
        return mService.saveForeignCard(cardName, cardNumber, cardHolder);
    }

    public Observable<SendInvoicePhotoResponse> sendInvoicePhoto(Payer payer, String id, String number, String mimeType, String email, String comments) {
        // Collects the loose arguments into a request through its builder. The overload below then
        // stamps the session id.
        return sendInvoicePhoto(new SendInvoicePhotoRequest.Builder()
                .setPayer(payer)
                .setEmail(email)
                .setComment(comments)
                .setData(id, number, mimeType)
                .build());
    }

    public Observable<SendInvoicePhotoResponse> sendInvoicePhoto(SendInvoicePhotoRequest request) {
        request.sessionId = getSessionId();
        return mService.sendInvoicePhoto(request);
    }

    public Observable<PaymentServiceResponse> paymentServiceRequest(PaymentServiceRequest request) {
        request.sessionId = getSessionId();
        return mService.paymentServiceRequest(request)
                .compose(this.<PaymentServiceResponse>transfromError());
    }

    public Observable<CreatePaymentFromQrVlResponse> createPaymentFromQrVl(String id) {
        CreatePaymentFromQrVlRequest request = new CreatePaymentFromQrVlRequest();
        // The id argument becomes the payment type of the request.
        request.paymentType = id;
        request.sessionId = getSessionId();
        return mService.createPaymentFromQrVl(request);
    }

    public Observable<FindPaymentTypesFromQrResponse> findPaymentTypesFromQr(String path) {
        FindPaymentTypesFromQrRequest request = new FindPaymentTypesFromQrRequest();
        request.sessionId = getSessionId();
        request.qr = path;
        return mService.findPaymentTypesFromQr(request);
    }

    public Observable<CreatePaymentFromRawQrResponse> createPaymentFromRawQr(String path) {
        CreatePaymentFromRawQrRequest request = new CreatePaymentFromRawQrRequest();
        // This QR request is sent without setting a session id, unlike findPaymentTypesFromQr.
        request.qr = path;
        return mService.createPaymentFromRawQr(request);
    }

    public Observable<List<CreatePaymentFromRawQrResponse>> findPaymentTypesFromRawQr(String path) {
        FindPaymentTypesFromRawQrRequest request = new FindPaymentTypesFromRawQrRequest();
        request.qr = path;
        // Emits the elements list as is, which may be null.
        return mService.findPaymentTypesFromRawQr(request).map(new Func1<FindPaymentTypesFromRawQrResponse, List<CreatePaymentFromRawQrResponse>>() {
            @Override
            public List<CreatePaymentFromRawQrResponse> call(FindPaymentTypesFromRawQrResponse response) {
                return response.elements;
            }
        });
    }

    public Observable<CreatePaymentFromQrResponse> createPaymentFromQr(final String qr, final String origin) {
        // Bypasses Retrofit. The request is built, sent and parsed inside an OnSubscribe, so
        // nothing happens until someone subscribes, and the work runs again for every subscriber.
        Observable<CreatePaymentFromQrResponse> observable = Observable.create(new Observable.OnSubscribe<CreatePaymentFromQrResponse>() {
            @Override
            public void call(Subscriber<? super CreatePaymentFromQrResponse> subscriber) {
                try {
                    // The XML is assembled by hand, with create_payment_from_qr as the root
                    // element. The session id is read at subscription time.
                    StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
                    sb.append("<create_payment_from_qr>\n");
                    sb.append("  <session_id>").append(getSessionId()).append("</session_id>\n");

                    // пары "ключ=значение" из QR-строки, разделенные символом '|'
                    Pattern pattern = Pattern.compile("(?<=^|\\|)([^=]+)=([^|]+)");
                    // Each key=value pair that starts the string or follows a '|' becomes one
                    // element. For example, "A=1|B=2" produces an element A with text 1 and an
                    // element B with text 2.
                    Matcher matcher = pattern.matcher(qr);
                    while (matcher.find()) {
                        final String p = matcher.group(1);
                        // The key is trimmed and escaped, and used for both the opening and
                        // closing tag. The value is escaped and then trimmed.
                        sb.append("  <").append(IsFrontApiUtils.escapeXml(p.trim())).append(">").append(IsFrontApiUtils.escapeXml(matcher.group(2))
                                .trim()).append("</").append(IsFrontApiUtils.escapeXml(p.trim())).append(">\n");
                    }
                    // origin is optional. Null adds no element.
                    if (origin != null) {
                        sb.append("  <origin>").append(IsFrontApiUtils.escapeXml(origin)).append("</origin>\n");
                    }
                    sb.append("</create_payment_from_qr>");
                    RequestBody body = RequestBody.create(MediaType.parse("application/xml"), sb.toString());
                    // Plain string concatenation, so mEndpoint must already end with '/', as
                    // Retrofit also requires.
                    String url = mEndpoint + "create_payment_from_qr";
                    Request request = new Request.Builder().addHeader("Content-Type", "application/xml")
                            .url(url).post(body).build();
                    // execute() blocks the subscribing thread until the reply arrives. That is why
                    // a scheduler is applied below when one is configured.
                    Response httpResponse = mOkHttp.newCall(request).execute();
                    try {
                    // Unsubscribing during the network call skips parsing. The finally block still
                    // closes the body.
                    if (subscriber.isUnsubscribed())
                        return;
                    // Parses the body stream with the shared serializer. The false argument turns
                    // off strict mode in Simple XML, so unknown elements do not fail the read.
                    CreatePaymentFromQrResponse response = mSerializer.read(CreatePaymentFromQrResponse.class, httpResponse.body().byteStream(), false);
                    if (subscriber.isUnsubscribed())
                        return;
                    // Success needs a 2xx status and neither error form in the body. Otherwise the
                    // errors list is preferred over the single error when both are present.
                    if (httpResponse.isSuccessful() && response.errors == null && response.error == null) {
                        subscriber.onNext(response);
                        subscriber.onCompleted();
                    } else if (response.errors != null) {
                        subscriber.onError(new IsFrontApiException(response.errors));
                    } else {
                        subscriber.onError(new IsFrontApiException(response.error));
                    }
                    } finally {
                        // Closes the body on every path after the reply arrives, including parse
                        // failures, so the connection is released.
                        httpResponse.body().close();
                    }
                } catch (Exception e) {
                    // Fatal errors such as VirtualMachineError are rethrown. Everything else
                    // becomes onError, but only while the subscriber is still listening.
                    Exceptions.throwIfFatal(e);
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(e);
                    }
                }
            }
        });

        // Without a scheduler, the blocking work runs on whatever thread subscribes.
        if (mScheduler != null) {
            observable = observable.subscribeOn(mScheduler);
        }

        return observable;
    }

    public Observable<List<LombardLoan>> lombardLoans(boolean closed) {
        return mService.lombardLoans(closed).lift(new OperatorSafeList<LombardLoan, LombardLoansResponse>(new Pluck<LombardLoansResponse, List<LombardLoan>>() {
            @Override
            public List<LombardLoan> call(LombardLoansResponse response) {
                return response.lombardLoans;
            }
        }));
    }

    public Observable<String> makeEcommerceRequest(String amount, String orderId) {
        // The service takes orderId first and amount second, the reverse of this method's
        // parameters. Only the redirect URL is emitted.
        return mService.makeEcommerceRequest(orderId, amount)
                .map(new Func1<MakeEcommerceResponse, String>() {
                    @Override
                    public String call(MakeEcommerceResponse response) {
                        return response.redirectUrl;
                    }
                });
    }

    public Observable<SuccessResponse> sendApiPhone(String phone) {
        SendApiPhoneRequest request = new SendApiPhoneRequest();
        request.sessionId = getSessionId();
        // Stamps the session id, then sends the phone number for confirmation. confirmApiPhone
        // sends the received code in the same way.
        request.phone = phone;
        return mService.sendApiPhone(request);
    }

    public Observable<SuccessResponse> confirmApiPhone(String code) {
        ConfirmApiPhoneRequest request = new ConfirmApiPhoneRequest();
        request.sessionId = getSessionId();
        request.authCode = code;
        return mService.confirmApiPhone(request);
    }

    public Observable<ConfigParam> getConfigParameter(String id) {
        return mService.getConfigParameter(id)
                .map(new Func1<GetConfigParameterResponse, ConfigParam>() {
                    @Override
                    public ConfigParam call(GetConfigParameterResponse response) {
                        return response.param;
                    }
                });
    }

    public Observable<SuccessResponse> checkPOVersion(CheckPOVersionRequest request) {
        return mService.checkPOVersion(request);
    }

    /**
     * Список контрагентов
     *
     * @param id       идентификатор группы
     * @param extended расширенное отображение результата (view = "extended")
     * @return      список контрагентов
     */
    public Observable<List<Counterparty>> counterparties(String id, boolean extended) {
        // The extended flag selects the view: true sends "extended" and false sends null.
        return mService.counterparties(id, extended ? "extended" : null).lift(new OperatorSafeList<Counterparty, CounterpartiesResponse>(new Pluck<CounterpartiesResponse, List<Counterparty>>() {
            @Override
            public List<Counterparty> call(CounterpartiesResponse response) {
                return response.counterparties;
            }
        }));
    }

    public Observable<SuccessResponse> editPaymentTemplate(EditPaymentTemplateRequest request) {
        request.sessionId = getSessionId();
        return mService.editPaymentTemplate(request).compose(this.<SuccessResponse>transfromError());
    }

    public Observable<SuccessResponse> deletePaymentTemplate(String id) {
        return mService.deletePaymentTemplate(id);
    }

    public Observable<CheckPendingResponse> checkPending(String requestId) {
        return mService.checkPending(requestId);
    }

    /**
     * Список опросников и заявлений в банк
     */
    public Observable<List<Questionary>> questionnaires() {
        return mService.questionnaires()
                .lift(new OperatorSafeList<Questionary, QuestionnairesResponse>(new Pluck<QuestionnairesResponse, List<Questionary>>() {
                    @Override
                    public List<Questionary> call(QuestionnairesResponse response) {
                        return response.questionnaires;
                    }
                }));
    }

    public Observable<GetCardByPhoneResponse> getCardByPhone(String mobilePhone) {
        return mService.getCardByPhone(mobilePhone);
    }

    public Observable<List<GcCountry>> getGoldenCrownCountries() {
        return mService.getGoldenCrownCountries().lift(new OperatorSafeList<GcCountry, GetGoldenCrownCountriesResponse>(new Pluck<GetGoldenCrownCountriesResponse, List<GcCountry>>() {
            @Override
            public List<GcCountry> call(GetGoldenCrownCountriesResponse response) {
                return response.countries;
            }
        }));
    }

    public Observable<GcCountry> getGoldenCrownCities(String country, String hash) {
        return mService.getGoldenCrownCities(country, hash).map(new Func1<GetGoldenCrownCitiesResponse, GcCountry>() {
            @Override
            public GcCountry call(GetGoldenCrownCitiesResponse response) {
                return response.country;
            }
        });
    }

    public Observable<SuccessResponse> sendDeviceData(SendDeviceDataRequest request) {
        request.sessionId = getSessionId();
        return mService.sendDeviceData(request);
    }

    public Observable<PasswordRecoveryResponse> passwordRecovery(String login, String cardNumber, String phoneNumber) {
        // No session id is set. The request carries only the login, the card number as pan, and
        // the phone.
        PasswordRecoveryRequest request = new PasswordRecoveryRequest();
        request.login = login;
        request.pan = cardNumber;
        request.phone = phoneNumber;

        return mService.passwordRecovery(request);
    }


    public Observable<List<Petition>> customPetitions(String type, String status, String fromDate, Integer pageSize, Integer page) {
        return mService.customPetitions(type, status, fromDate, pageSize, page).lift(new OperatorSafeList<Petition, CustomPetitionsResponse>(new Pluck<CustomPetitionsResponse, List<Petition>>() {
            @Override
            public List<Petition> call(CustomPetitionsResponse response) {
                return response.petitions;
            }
        }));
    }

    public Observable<SuccessResponse> renameAccount(String number, String name) {
        RenameAccountRequest request = new RenameAccountRequest();
        request.sessionId = getSessionId();
        // The account is identified by a new Account built from its number alone.
        request.account = new Account(number);
        request.name = name;

        return mService.renameAccount(request);
    }

    public Observable<LoanCalcSettingsResponse> loanCalcSettings() {
        return mService.loanCalcSettings();
    }

    public Observable<CustomerDetails> getCustomerDetails() {
        return mService.getCustomerDetails().map(new Func1<GetCustomerDetailsResponse, CustomerDetails>() {
            @Override
            public CustomerDetails call(GetCustomerDetailsResponse response) {
                return response.customerDetails;
            }
        });
    }

    public Observable<SuccessResponse> editCustomerDetails(EditCustomerDetailsRequest request) {
        request.sessionId = getSessionId();
        return mService.editCustomerDetails(request);
    }

    public Observable<Settings> getCustomerNs() {
        return mService.getCustomerNs().map(new Func1<GetCustomerNsResponse, Settings>() {
            @Override
            public Settings call(GetCustomerNsResponse response) {
                return response.settings;
            }
        });
    }

    public Observable<Settings> getUserNs() {
        return mService.getUserNs().map(new Func1<GetUserNsResponse, Settings>() {
            @Override
            public Settings call(GetUserNsResponse response) {
                return response.settings;
            }
        });
    }

    public Observable<SuccessResponse> editCustomerNs(EditCustomerNsRequest request) {
        request.sessionId = getSessionId();
        return mService.editCustomerNs(request);
    }

    public Observable<SuccessResponse> editUserNs(EditUserNsRequest request) {
        request.sessionId = getSessionId();
        return mService.editUserNs(request);
    }

    public Observable<SuccessResponse> changeLogin(String password, String currentLogin, String newLogin) {
        ChangeLoginRequest request = new ChangeLoginRequest();
        // Sends the current password, the old login and the new login together under the session
        // id.
        request.sessionId = getSessionId();
        request.password = password;
        request.oldLogin = currentLogin;
        request.newLogin = newLogin;
        return mService.changeLogin(request);
    }

    public Observable<AutoUserRegistrationResponse> autoUserRegistration(String pan, String phone) {
        AutoUserRegistrationRequest request = new AutoUserRegistrationRequest();
        // The card number and phone are wrapped in a petition. No session id is set.
        request.petition = new AutoUserRegistrationRequest.Petition();
        request.petition.pan = pan;
        request.petition.phone = phone;
        return mService.autoUserRegistration(request);
    }

    public Observable<PreRegistryNotCustomerResponse> preRegistryNotCustomer(PreRegistryNotCustomerRequest request) {
        return mService.preRegistryNotCustomer(request);
    }

    public Observable<RegistryNotCustomerResponse> registryNotCustomer(String registrKey, String otpCode) {
        RegistryNotCustomerRequest request = new RegistryNotCustomerRequest();
        // Sends the registration key together with the one-time code.
        request.registrKey = registrKey;
        request.otpCode = otpCode;
        return mService.registryNotCustomer(request);
    }

    /**
     * Список платежей в ГИС ГМП
     */
    public Observable<List<GisgmpCharge>> gisgmpCharges(String accountId, String from, String till) {
        return mService.gisgmpCharges(accountId, from, till).lift(new OperatorSafeList<GisgmpCharge, GisgmpChargesResponse>(new Pluck<GisgmpChargesResponse, List<GisgmpCharge>>() {
            @Override
            public List<GisgmpCharge> call(GisgmpChargesResponse response) {
                return response.charges;
            }
        }));
    }

    /**
     * Получение состояния заявки
     *
     * @param page   страница
     * @param len    количество заявок
     * @param from   дата создания заявки от
     * @param status статус заявки для отображения(success,processing,pending,queued,error)
     */
    public Observable<List<CheckLoansPetitionStateResponse.Petition>> checkLoansPetitionState(Integer page, Integer len, String from, String status) {
        return mService.checkLoansPetitionState(page, len, from, status)
                .lift(new OperatorSafeList<CheckLoansPetitionStateResponse.Petition, CheckLoansPetitionStateResponse>(new Pluck<CheckLoansPetitionStateResponse, List<CheckLoansPetitionStateResponse.Petition>>() {
                    @Override
                    public List<CheckLoansPetitionStateResponse.Petition> call(CheckLoansPetitionStateResponse response) {
                        return response.petitions;
                    }
                }));
    }

    /**
     * Список доступных продуктов клиенту
     */
    public Observable<List<CardProduct>> cardProducts() {
        return mService.cardProducts().lift(new OperatorSafeList<CardProduct, CardProductsResponse>(new Pluck<CardProductsResponse, List<CardProduct>>() {
            @Override
            public List<CardProduct> call(CardProductsResponse response) {
                return response.cardProducts;
            }
        }));
    }

    public Observable<List<CustomerMessageCategory>> customerMessageCategories() {
        return mService.customerMessageCategories()
                .lift(new OperatorSafeList<CustomerMessageCategory, CustomerMessageCategoriesResponse>(new Pluck<CustomerMessageCategoriesResponse, List<CustomerMessageCategory>>() {
                    @Override
                    public List<CustomerMessageCategory> call(CustomerMessageCategoriesResponse response) {
                        return response.categories;
                    }
                }));
    }

    /**
     * Сообщения, созданные клиентом
     *
     * @param page   страница
     * @param len    количество заявок на странице
     * @param status статус сообщения(signed,new,takedBank,processedBank,closedBank)
     */
    public Observable<List<CustomerMessage>> customerMessages(Integer page, Integer len, String status) {
        return mService.customerMessages(page, len, status).lift(new OperatorSafeList<CustomerMessage, CustomerMessagesResponse>(new Pluck<CustomerMessagesResponse, List<CustomerMessage>>() {
            @Override
            public List<CustomerMessage> call(CustomerMessagesResponse response) {
                return response.customerMessages;
            }
        }));
    }

    /**
     * Содержимое сообщения, созданного клиентом
     *
     * @param id идентификатор сообщения
     */
    public Observable<MessageAttachment> customerMessageAttachment(String id) {
        return mService.customerMessageAttachment(id).map(new Func1<CustomerMessageAttachmentResponse, MessageAttachment>() {
            @Override
            public MessageAttachment call(CustomerMessageAttachmentResponse response) {
                return response.attachment;
            }
        });
    }

    /**
     * Получение сообщений для клиента
     *
     * @param page   страница
     * @param len    количество на странице
     * @param status статус для отображения(signed,new,takedBank,processedBank,closedBank,unread)
     */
    public Observable<List<BankMessage>> bankMessages(Integer page, Integer len, String status) {
        return mService.bankMessages(page, len, status).lift(new OperatorSafeList<BankMessage, BankMessagesResponse>(new Pluck<BankMessagesResponse, List<BankMessage>>() {
            @Override
            public List<BankMessage> call(BankMessagesResponse response) {
                return response.bankMessages;
            }
        }));
    }

    public Observable<MessageAttachment> bankMessageAttachment(String id) {
        return mService.bankMessageAttachment(id)
                .map(new Func1<BankMessageAttachmentResponse, MessageAttachment>() {
                    @Override
                    public MessageAttachment call(BankMessageAttachmentResponse response) {
                        return response.attachment;
                    }
                });
    }

    public Observable<Document> createCustomerMessage(CustomerMessage customerMessage) {
        CreateCustomerMessageRequest request = new CreateCustomerMessageRequest();
        request.sessionId = getSessionId();
        // The customer message is sent as given. Only the created message document is emitted from
        // the reply.
        request.customerMessage = customerMessage;
        return mService.createCustomerMessage(request)
                .map(new Func1<CreateCustomerMessageResponse, Document>() {
                    @Override
                    public Document call(CreateCustomerMessageResponse response) {
                        return response.customerMessage;
                    }
                });
    }

    public Observable<SuccessResponse> markBankMessage(String id, boolean unread) {
        MarkBankMessageRequest request = new MarkBankMessageRequest();
        request.sessionId = getSessionId();
        request.id = id;
        // true asks the server to mark the message unread, false to mark it read.
        request.unread = unread;
        return mService.markBankMessage(request);
    }

    public Observable<GetCustomComboFieldResponse> getCustomComboField(String type, String field) {
        GetCustomComboFieldRequest request = new GetCustomComboFieldRequest();
        request.sessionId = getSessionId();
        // The document type and the field name are nested under a field element.
        request.field = new GetCustomComboFieldRequest.Field();
        request.field.typeDocument = type;
        request.field.name = field;
        return mService.getCustomComboField(request);
    }

    public Observable<SuccessResponse> templateFromCardAccountStatement(TemplateFromCardAccountStatementRequest request) {
        request.sessionId = getSessionId();
        return mService.templateFromCardAccountStatement(request).compose(this.<SuccessResponse>transfromError());
    }

    public Observable<SuccessResponse> templateFromAccountStatement(TemplateFromAccountStatementRequest request) {
        request.sessionId = getSessionId();
        return mService.templateFromAccountStatement(request).compose(this.<SuccessResponse>transfromError());
    }

    public Observable<SuccessResponse> saveGisGmpRequisites(SaveGisGmpRequisitesRequest request) {
        request.sessionId = getSessionId();
        return mService.saveGisGmpRequisites(request);
    }

    public Observable<List<String>> checkAppInstall(List<String> phones) {
        CheckAppInstallRequest request = new CheckAppInstallRequest();
        request.sessionId = getSessionId();
        request.phones = phones;
        // Emits the phones list from the reply through OperatorSafeList.
        return mService.checkAppInstall(request).lift(new OperatorSafeList<String, CheckAppInstallResponse>(new Pluck<CheckAppInstallResponse, List<String>>() {
            @Override
            public List<String> call(CheckAppInstallResponse response) {
                return response.phones;
            }
        }));
    }

    public Observable<UnreadMessagesAndQuestionariesCountResponse> unreadMessagesAndQuestionariesCount() {
        return mService.unreadMessagesAndQuestionariesCount();
    }

    public Observable<List<String>> paymentTypeFilterAccounts(String id) {
        return mService.paymentTypeFilterAccounts(id).lift(new OperatorSafeList<String, PaymentTypeFilterAccountsResponse>(new Pluck<PaymentTypeFilterAccountsResponse, List<String>>() {
            @Override
            public List<String> call(PaymentTypeFilterAccountsResponse response) {
                return response.accounts;
            }
        }));
    }

    public Observable<List<WebService>> listCustomerWebServices() {
        return mService.listCustomerWebServices().lift(new OperatorSafeList<WebService, ListCustomerWebServices>(new Pluck<ListCustomerWebServices, List<WebService>>() {
            @Override
            public List<WebService> call(ListCustomerWebServices services) {
                return services.webservices;
            }
        }));
    }

    public Observable<SuccessResponse> editCustomerWebService(WebService service) {
        EditCustomerWebServiceRequest request = new EditCustomerWebServiceRequest();
        request.sessionId = getSessionId();
        request.webservice = service;
        return mService.editCustomerWebService(request).compose(this.<SuccessResponse>transfromError());
    }

    public Observable<SuccessResponse> deleteCustomerWebServices(String id) {
        return mService.deleteCustomerWebServices(id);
    }

    @Deprecated
    public Observable<PayControlKeyIssueResponse> payControlKeyIssue() {
        return mService.payControlKeyIssue();
    }

    public Observable<MakeP2pTransferResponse> makeP2pTransfer(MakeP2pTransferRequest request) {
        request.sessionId = getSessionId();
        return mService.makeP2pTransfer(request);
    }

    public Observable<GetCardDataResponse.Card> getCardData(String pan) {
        return mService.getCardData(pan).map(new Func1<GetCardDataResponse, GetCardDataResponse.Card>() {
            @Override
            public GetCardDataResponse.Card call(GetCardDataResponse response) {
                return response.card;
            }
        });
    }

    public Observable<String> getAriusPayErrorMessage(String id) {
        return mService.getAriusPayErrorMessage(id).map(new Func1<GetAriusPayErrorMessageResponse, String>() {
            @Override
            public String call(GetAriusPayErrorMessageResponse response) {
                return response.message;
            }
        });
    }

    public Observable<LoyaltyDataResponse> loyaltyData() {
        return mService.loyaltyData();
    }

    public Observable<UserDetails> getUserDetails() {
        return mService.getUserDetails().map(new Func1<GetUserDetailsResponse, UserDetails>() {
            @Override
            public UserDetails call(GetUserDetailsResponse response) {
                return response.userDetails;
            }
        });
    }

    public Observable<SuccessResponse> editUserDetails(EditUserDetailsRequest request) {
        request.sessionId = getSessionId();
        return mService.editUserDetails(request);
    }

    /**
     * Получение списка всех групп отраслей (MCC)
     *
     * @return список групп с их атрибутами
     */
    public Observable<List<MccGroup>> mccGroups() {
        return mService.mccGroups().lift(new OperatorSafeList<MccGroup, MccGroupsResponse>(new Pluck<MccGroupsResponse, List<MccGroup>>() {
            @Override
            public List<MccGroup> call(MccGroupsResponse response) {
                return response.groups;
            }
        }));
    }

    public Observable<CreatePaymentOnCorporateAccountResponse> createPaymentOnCorporateAccount(CreatePaymentOnCorporateAccountRequest request) {
        request.sessionId = getSessionId();
        return mService.createPaymentOnCorporateAccount(request).compose(this.<CreatePaymentOnCorporateAccountResponse>transfromError());
    }

    /**
     * Текущие лимиты по платежам
     * по умолчанию получаем лимиты по переводам
     */
    public Observable<CustomerLimitsResponse> customerLimits() {
        // Asks for type "2", the transfer limits described in the comment on the overload below.
        return mService.customerLimits("2").compose(this.<CustomerLimitsResponse>transfromError());
    }

    /**
     * @param type 2 -переводы
     *             3 -оплата услуг
     *             4 -оплата услуг(бюджетный)
     *             5 -переводы в валюте
     *             6 -переводы в валюте(внутринние)
     */
    public Observable<CustomerLimitsResponse> customerLimits(String type) {
        return mService.customerLimits(type).compose(this.<CustomerLimitsResponse>transfromError());
    }

    public Observable<RequisitesByAccountResponse> requisitesByAccount(String accountId) {
        return mService.requisitesByAccount(accountId);
    }

    public Observable<UpdatePurposeNdsResponse> updatePurposeNds(UpdatePurposeNdsRequest request) {
        request.sessionId = getSessionId();
        return mService.updatePurposeNds(request).compose(this.<UpdatePurposeNdsResponse>transfromError());
    }

    public Observable<Boolean> payeeIsZhkkh(PayeeIsZhkkhRequest request) {
        request.sessionId = getSessionId();
        return mService.payeeIsZhkkh(request)
                .compose(this.<PayeeIsZhkkhResponse>transfromError())
                .map(new Func1<PayeeIsZhkkhResponse, Boolean>() {
                    @Override
                    public Boolean call(PayeeIsZhkkhResponse payeeIsZhkkhResponse) {
                        // Emits the isZhkkh flag as the reply carries it, which can be null.
                        return payeeIsZhkkhResponse.isZhkkh;
                    }
                });
    }

    /**
     * Проверка токена
     *
     * @param token token для проверки, base64
     * @return результат проверки токена
     */
    public Observable<Boolean> validateMkey(String token) {
        // The Boolean comes from the reply's isSuccessful() after the error transformer.
        return mService.validateMkey(token).compose(this.<MkeyTokenValidateResponse>transfromError())
                .map(new Func1<MkeyTokenValidateResponse, Boolean>() {
                    @Override
                    public Boolean call(MkeyTokenValidateResponse response) {
                        return response.isSuccessful();
                    }
                });
    }

    /**
     * Получить токен
     */
    public Observable<GetTokenResponse> getToken() {
        GetTokenRequest request = new GetTokenRequest();
        // Only the session id goes into the token request.
        request.sessionId = getSessionId();

        return mService.getToken(request);
    }

    /**
     * Список push-устройств
     */
    public Observable<PushDevices> pushDevices() {
        return mService.pushDevices();
    }

    /**
     * Удаление push-устройства
     *
     * @param id идентификатор устройства
     */
    public Observable<SuccessResponse> removePushDevice(String id) {
        RemovePushDeviceRequest request = new RemovePushDeviceRequest();
        request.sessionId = getSessionId();
        // Removes a push device by id under the current session.
        request.deviceId = id;
        return mService.removePushDevice(request);
    }

    /**
     * Подтверждение push-устройства
     *
     * @param hash hash код обработанный хэш-функцией
     * @param hmac hmac атрибут
     */
    public Observable<SuccessResponse> verifyPushDevice(String hash, String hmac) {
        VerifyPushDeviceRequest request = new VerifyPushDeviceRequest();
        request.sessionId = getSessionId();
        request.hash = hash;
        // Sends both the hash and the hmac under the current session.
        request.hmac = hmac;
        return mService.verifyPushDevice(request);
    }

    public Observable<SuccessResponse> updateAccount(String number, String type, Boolean state) {
        return mService.updateAccount(number, type, state);
    }

    public Observable<AccountBlockageResponse> accountBlockage(String pan) {
        // Same two-phase scheme as the statements: the blockage request returns a ticket, and its
        // status is polled until the reply has no status.
        return mService.makeRequestBlockage(pan).concatMap(new Func1<MakeRequestBlockageResponse, Observable<AccountBlockageResponse>>() {
            @Override
            public Observable<AccountBlockageResponse> call(MakeRequestBlockageResponse sessionToken) {
                // Each retry repeats only this status call for the same ticket.
                return mService.accountBlockage(sessionToken.ticket)
                        .flatMap(new Func1<AccountBlockageResponse, Observable<AccountBlockageResponse>>() {
                            @Override
                            public Observable<AccountBlockageResponse> call(AccountBlockageResponse response) {
                                if (response == null || response.status != null) {
                                    return Observable.timer(mPollingInterval, TimeUnit.SECONDS).flatMap(new Func1<Long, Observable<AccountBlockageResponse>>() {
                                        @Override
                                        public Observable<AccountBlockageResponse> call(Long tick) {
                                            return Observable.error(RETRY_EXCEPTION);
                                        }
                                    });
                                }
                                return Observable.just(response);
                            }
                        })
                        .retry(new Func2<Integer, Throwable, Boolean>() {
                            @Override
                            public Boolean call(Integer attempt, Throwable error) {
                                // Gives up after mPollingMaxAttempts, and other errors pass
                                // through without a retry.
                                if (attempt >= mPollingMaxAttempts)
                                    return false;
                                else if (error instanceof IsFrontApiRetryException)
                                    return true;
                                return false;
                            }
                        });
            }
        }).map(new Func1<AccountBlockageResponse, AccountBlockageResponse>() {
            @Override
            public AccountBlockageResponse call(AccountBlockageResponse response) {
                // This final map is an identity step: the ready reply is emitted unchanged.
                return response;
            }
        });
    }

    public Observable<AccountRegistryResponse> accountRegistry(String pan, String reason) {
        // Polls the registry ticket like accountBlockage, with one extra check on the ready reply.
        return mService.makeRequestRegistry(pan, reason).concatMap(new Func1<MakeRequestRegistryResponse, Observable<AccountRegistryResponse>>() {
            @Override
            public Observable<AccountRegistryResponse> call(MakeRequestRegistryResponse sessionToken) {
                return mService.accountRegistry(sessionToken.ticket)
                        .flatMap(new Func1<AccountRegistryResponse, Observable<AccountRegistryResponse>>() {
                            @Override
                            public Observable<AccountRegistryResponse> call(AccountRegistryResponse response) {
                                if (response == null || response.status != null) {
                                    return Observable.timer(mPollingInterval, TimeUnit.SECONDS).flatMap(new Func1<Long, Observable<AccountRegistryResponse>>() {
                                        @Override
                                        public Observable<AccountRegistryResponse> call(Long tick) {
                                            return Observable.error(RETRY_EXCEPTION);
                                        }
                                    });
                                }
                                // A ready reply that carries an error becomes an
                                // IsFrontApiException. The retry predicate rejects that type, so
                                // it reaches the subscriber at once instead of being polled again.
                                if (response.error != null) {
                                    return Observable.error(new IsFrontApiException(response.error));
                                }
                                return Observable.just(response);
                            }
                        })
                        .retry(new Func2<Integer, Throwable, Boolean>() {
                            @Override
                            public Boolean call(Integer attempt, Throwable error) {
                                if (attempt >= mPollingMaxAttempts)
                                    return false;
                                else if (error instanceof IsFrontApiRetryException)
                                    return true;
                                return false;
                            }
                        });
            }
        }).map(new Func1<AccountRegistryResponse, AccountRegistryResponse>() {
            @Override
            public AccountRegistryResponse call(AccountRegistryResponse response) {
                return response;
            }
        });
    }

    public Observable<AllowedCustomersAccountsResponse> allowedCustomersAccount() {
        return mService.allowedCustomersAccounts();
    }

    public Observable<List<TemplateField>> customPetitionFieldsValues(String type, String extra) {
        return mService.customPetitionFieldsValues(type, extra).map(new Func1<CustomPetitionFieldsValuesResponse, List<TemplateField>>() {
            @Override
            public List<TemplateField> call(CustomPetitionFieldsValuesResponse response) {
                // Emits the fields list as is, which may be null. The one-argument overload below
                // passes a null extra.
                return response.fields;
            }
        });
    }

    public Observable<List<TemplateField>> customPetitionFieldsValues(String type) {
        return customPetitionFieldsValues(type, null);
    }

    public Observable<SuccessResponse> createCustomPetitionAllow(String typeDocument) {
        return mService.createCustomPetitionAllow(typeDocument);
    }

    public Observable<CorpCardCustomersRepresentativeResponse> corpCardCustomersRepresentative() {
        return mService.corpCardCustomersRepresentative();
    }

    /**
     * Список регионов(для FIAS адреса)
     */
    public Observable<List<FiasRegion>> fiasRegions() {
        return mService.fiasRegions().map(new Func1<FiasRegionsResponse, List<FiasRegion>>() {
            @Override
            public List<FiasRegion> call(FiasRegionsResponse response) {
                return response.regions;
            }
        });
    }

    /**
     * Получение адреса
     *
     * @param name поисковое значение
     * @param id   идентификатор региона, по умолчанию "0"
     * @param p0   если p=0, то городов в регионе, если p=1, то районов в городе, если не указывать параметр, то и городов и районов
     */
    public Observable<List<FiasAddress>> fiasAddress(String name, String id, Boolean p0) {
        // p0 is a Boolean. Null leaves the choice between cities and districts open, as the
        // comment above describes.
        return mService.fiasAddress(name, id, p0).map(new Func1<FiasAddressResponse, List<FiasAddress>>() {
            @Override
            public List<FiasAddress> call(FiasAddressResponse response) {
                return response.addresses;
            }
        });
    }

    public Observable<SuccessResponse> createSetvisionSession(String mobileNumber) {
        return mService.createSetvisionSession(mobileNumber);
    }

    /**
     * Получает отчет по заказу
     *
     * @param orderId является {@link Document#id}
     */
    public Observable<GetLightsReportResponse> getLightsReport(String orderId) {
        return mService.getLightsReport(orderId);
    }

    /**
     * @param orderId является {@link Document#id}
     */
    public Observable<GetLightsCompanyReportFeeResponse.Fee> getLightsCompanyReportFee(String orderId) {
        return mService.getLightsCompanyReportFee(orderId).map(new Func1<GetLightsCompanyReportFeeResponse, GetLightsCompanyReportFeeResponse.Fee>() {
            @Override
            public GetLightsCompanyReportFeeResponse.Fee call(GetLightsCompanyReportFeeResponse response) {
                // Emits only the fee part of the reply.
                return response.fee;
            }
        });
    }

    public Observable<SuccessResponse> saveCompanyReport(String orderId, String type) {
        return mService.saveCompanyReport(orderId, type);
    }

    public Observable<PayControlGetKeyResponse.PayControlKey> getPaycontrolKey() {
        return mService.payControlGeyKey().map(new Func1<PayControlGetKeyResponse, PayControlGetKeyResponse.PayControlKey>() {
            @Override
            public PayControlGetKeyResponse.PayControlKey call(PayControlGetKeyResponse key) {
                // Emits the key data from the reply. The service method name is used exactly as it
                // is declared.
                return key.keyData;
            }
        });
    }

    public Observable<SuccessResponse> activatePaycontrolKey() {
        return mService.payControlActivateKey();
    }

    /**
     * Активация ключа мобильной подписи
     */
    public Observable<MobileSignatureActivateKeyResponse> mobileSignatureActivateKey(String mobileSignatureHash, String name, String platform) {
        // The session id is read at call time and given to the request constructor together with
        // the hash, name and platform.
        return mService.mobileSignatureActivateKey(new MobileSignatureActivateKeyRequest(getSessionId(), mobileSignatureHash, name, platform));
    }

    public Observable<SuccessResponse> msignPushTokenMigrate(String oldToken, String newToken) {
        // The session id is the last constructor argument here, after the old and new tokens.
        return mService.msignPushTokenMigrate(new MsignPushTokenMigrateRequest(oldToken, newToken, getSessionId()));
    }

    public Observable<List<InvoicePresented>> invoices(Integer page, Integer len, String from, String to, String status) {
        return mService.invoices(page, len, from, to, status).map(new Func1<InvoicePresentedResponse, List<InvoicePresented>>() {
            @Override
            public List<InvoicePresented> call(InvoicePresentedResponse response) {
                // Emits the invoice list from the reply, which may be null.
                return response.invoicePresentedList;
            }
        });
    }

    public Observable<SuccessResponse> changeInvoiceStatus(String id) {
        return mService.changeInvoiceStatus(id);
    }

    /**
     * Создание запроса на отправку счета на оплату
     */
    public Observable<InvoicePresented> createInvoicePresented(CreateInvoicePresentedRequest request) {
        // The invoice request goes in without a session id. After the error transformer, only the
        // created invoice is emitted.
        return mService.createInvoicePresented(request).compose(this.<CreateInvoicePresentedResponse>transfromError()).map(new Func1<CreateInvoicePresentedResponse, InvoicePresented>() {
            @Override
            public InvoicePresented call(CreateInvoicePresentedResponse response) {
                return response.invoice;
            }
        });
    }

    /**
     * Список всех доступных групп
     */
    public Observable<List<CounterpartyGroup>> counterpartyGroups() {
        return mService.counterpartyGroups().compose(this.<CounterpartyGroupsResponse>transfromError()).map(new Func1<CounterpartyGroupsResponse, List<CounterpartyGroup>>() {
            @Override
            public List<CounterpartyGroup> call(CounterpartyGroupsResponse response) {
                return response.groups;
            }
        });
    }

    /**
     * Удаление группы
     */
    public Observable<SuccessResponse> deleteCounterpartyGroup(String id) {
        return mService.deleteCounterpartyGroup(id);
    }


    /**
     * Удаление контрагента
     */
    public Observable<SuccessResponse> deleteCounterparty(String id) {
        return mService.deleteCounterparty(id);
    }

    /**
     * Создание контрагента
     */
    public Observable<String> saveCounterparty(Counterparty counterparty) {
        SaveCounterpartyRequest request = new SaveCounterpartyRequest();
        request.counterparty = counterparty;
        return mService.saveCounterparty(request).compose(this.<SaveCounterpartyResponse>transfromError()).map(new Func1<SaveCounterpartyResponse, String>() {
            @Override
            public String call(SaveCounterpartyResponse response) {
                // Emits the id of the saved counterparty. A reply without a counterparty throws
                // inside map and arrives as onError.
                return response.counterparty.id;
            }
        });

    }

    /**
     * Создание группы
     */
    public Observable<String> saveCounterpartyGroup(CounterpartyGroup group) {
        SaveCounterpartyGroupRequest request = new SaveCounterpartyGroupRequest();
        request.group = group;
        return mService.saveCounterpartyGroup(request).compose(this.<SaveCounterpartyGroupResponse>transfromError()).map(new Func1<SaveCounterpartyGroupResponse, String>() {
            @Override
            public String call(SaveCounterpartyGroupResponse response) {
                // Same as saveCounterparty, but for the saved group's id.
                return response.counterpartyGroup.id;
            }
        });
    }

    public Observable<Boolean> isBudgetPayment(String bic) {
        return mService.isBudgetPayment(bic).map(new Func1<IsBudgetPaymentResponse, Boolean>() {
            @Override
            public Boolean call(IsBudgetPaymentResponse response) {
                // Emits the result flag from the reply unchanged.
                return response.result;
            }
        });
    }

    public Observable<List<TemplateControl>> feeInfo(String  from, String  type) {
        return mService.feeInfo(from, type).map(new Func1<FeeInfoResponse, List<TemplateControl>>() {
            @Override
            public List<TemplateControl> call(FeeInfoResponse response) {
                // Emits the fee list from the reply, which may be null.
                return response.feeExList;
            }
        });
    }
    
    /**
     * FAQ. Запрос заголовков вопросов
     */
    public Observable<FaqTitlesResponse> faqTitles() {
        return mService.faqTitles();
    }

    /**
     * FAQ. Запрос содержимого ответа на вопрос
     *
     * @param id Идентификатор вопроса
     */
    public Observable<FaqContentResponse> faqContent(long id) {
        return mService.faqContent(id);
    }

    public Observable<ResponseBody> test() {
        // Returns the raw response body without conversion. The subscriber is responsible for
        // reading and closing it.
        return mService.test();
    }

    /**
     * Collects the client, serializer, scheduler, error hook, polling limits and endpoint. build()
     * then validates them and creates the IsFrontApi.
     */
    public static final class Builder {
        private OkHttpClient okHttpClient;
        /**
         * The defaults equal the ones in IsFrontApi, and build() always copies them over.
         */
        private int pollingInterval = 5;
        private int pollingMaxAttempts = 120;

        private Serializer serializer;
        private Scheduler scheduler;
        private ExceptionHook exceptionHook;

        private String endpoint = null;

        /**
         * Builds a fresh OkHttp client with an IsSessionHttpInterceptor as a network interceptor.
         * setOkHttpClient then adds a second one as the first application interceptor.
         */
        public Builder() {
            OkHttpClient.Builder client = new OkHttpClient.Builder();
            //для поддержки сессий
            IsSessionHttpInterceptor sessionInterceptor = new IsSessionHttpInterceptor();
            //для записи сессии
            client.addNetworkInterceptor(sessionInterceptor);
            // Goes through the same path as a caller-supplied client, so every client gets the
            // application-level session interceptor.
            setOkHttpClient(client.build());
        }

        /**
         * Uses the caller's client as the base. The session interceptor is still inserted by
         * setOkHttpClient.
         */
        public Builder(OkHttpClient client) {
            setOkHttpClient(client);
        }

        /**
         * A null client is rejected with IllegalArgumentException. The caller's client is not
         * changed; a derived copy is built instead.
         */
        private void setOkHttpClient(OkHttpClient okHttpClient) {
            if (okHttpClient == null) {
                throw new IllegalArgumentException("Client cannot be null");
            }
            OkHttpClient.Builder builder = okHttpClient.newBuilder();
            //для поддержки сессий
            IsSessionHttpInterceptor sessionInterceptor = new IsSessionHttpInterceptor();
            // Index 0 puts the session interceptor ahead of any application interceptors already
            // on the client. It is also the instance getSessionId finds when it scans
            // interceptors().
            builder.interceptors().add(0, sessionInterceptor);
            this.okHttpClient = builder.build();
        }

        public Builder setSerializer(Serializer serializer) {
            this.serializer = serializer;
            return this;
        }

        public Builder setScheduler(Scheduler scheduler) {
            this.scheduler = scheduler;
            return this;
        }

        public Builder setExceptionHook(ExceptionHook exceptionHook) {
            this.exceptionHook = exceptionHook;
            return this;
        }

        public Builder setPollingInterval(int pollingInterval) {
            this.pollingInterval = pollingInterval;
            return this;
        }

        public Builder setPollingMaxAttempts(int pollingMaxAttempts) {
            this.pollingMaxAttempts = pollingMaxAttempts;
            return this;
        }

        public Builder setEndpoint(String endpoint) {
            this.endpoint = endpoint;
            return this;
        }

        public IsFrontApi build() {

            // Only the interval is checked. A pollingMaxAttempts of zero or less passes, and then
            // the first not-ready poll ends the chain with RETRY_EXCEPTION.
            if (pollingInterval <= 0) {
                throw new IllegalArgumentException("pollingInterval must be > 0");
            }

            if (serializer == null) {
                // With no serializer supplied, an IsFrontApiPersister is created. The same
                // serializer feeds both the Retrofit converter and the hand-built QR request.
                serializer = new IsFrontApiPersister();
            }

            // The scheduler and the exception hook may be null. They are passed unchecked to the
            // call adapter factory that wraps every service call.
            CallAdapter.Factory callAdapterFactory = RxCallAdapterFactory.create(scheduler, exceptionHook);

            IsFrontApi api = new IsFrontApi(okHttpClient, callAdapterFactory, serializer, scheduler);
            // Without an endpoint, setEndpoint must be called before any request method, because
            // mService stays null until then.
            if (endpoint != null)
                api.setEndpoint(endpoint);
            // The polling fields are set after construction and before the instance is returned,
            // so every polling chain reads the configured values.
            api.mPollingInterval = pollingInterval;
            api.mPollingMaxAttempts = pollingMaxAttempts;
            return api;
        }
    }
}
