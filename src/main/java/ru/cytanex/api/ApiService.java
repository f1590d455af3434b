/*
 * Declares the client's server calls as a Retrofit interface. Each method binds one command path
 * and returns an RxJava 1 Observable that emits the converted response. Nothing is sent until
 * subscription, and every new subscription sends the request again. The Retrofit instance that
 * creates this interface supplies the base URL, converter and call adapter. Query values appear in
 * declaration order; boxed arguments may be null to drop their parameter, while primitives always
 * send a value. Overloads that share a path differ only by trailing optional parameters.
 */
package ru.cytanex.api;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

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

import rx.Observable;

/**
 * The XML API's commands as Retrofit calls, relative to the endpoint {@code .../api_xml/}. Paths come
 * from {@link ApiCommands}; a {@code *Request} goes as the POSTed XML body, anything else as GET
 * query values (null ones are left out). Some arguments keep IsFrontApi's order on purpose, see
 * terminalInRectangle and makeEcommerceRequest.
 */
interface ApiService {

    /**
     * A null ticket leaves the query empty rather than sending the text "null";
     * accountBlockage("t1") sends ticket=t1.
     */
    @GET(ApiCommands.ACCOUNT_BLOCKAGE)
    Observable<AccountBlockageResponse> accountBlockage(@Query("ticket") String ticket);

    /**
     * Same ticket-only shape as accountBlockage, decoded into AccountRegistryResponse instead.
     */
    @GET(ApiCommands.ACCOUNT_REGISTRY)
    Observable<AccountRegistryResponse> accountRegistry(@Query("ticket") String ticket);

    /**
     * The account number is percent-encoded by Retrofit, unlike the pre-encoded number of
     * makeCardStatement.
     */
    @GET(ApiCommands.ACCOUNT_REQUISITES)
    Observable<AccountRequisitesResponse> accountRequisites(@Query("number") String number);

    /**
     * Returns the same response type as makeAccountStatement, so both paths parse with one model.
     */
    @GET(ApiCommands.ACCOUNT_STATEMENT)
    Observable<AccountStatementResponse> accountStatement(@Query("ticket") String ticket);

    /**
     * The only statement call with a body: the whole request object is serialized by the
     * converter, hence POST.
     */
    @POST(ApiCommands.ACCOUNT_STATEMENT_DOCUMENT)
    Observable<AccountStatementDocumentResponse> accountStatementDocument(@Body AccountStatementDocumentRequest request);

    /**
     * Both flags are primitives and always sent, so accounts(true, false) gives
     * with_balances=true&with_cards=false.
     */
    @GET(ApiCommands.ACCOUNTS)
    Observable<AccountsResponse> accounts(@Query("with_balances") boolean withBalances,
            @Query("with_cards") boolean withCards);

    /**
     * Same arguments and response type as accounts; only the path differs, so callers can switch
     * between them without changing parsing.
     */
    @GET(ApiCommands.ACCOUNTS_SHORT)
    Observable<AccountsResponse> accountsShort(@Query("with_balances") boolean withBalances,
            @Query("with_cards") boolean withCards);

    /**
     * Body-only POST answered with SuccessResponse, the answer shared by most write commands here.
     */
    @POST(ApiCommands.ADD_MOBILE_KEY)
    Observable<SuccessResponse> addMobileKey(@Body AddMobileKeyRequest request);

    @POST(ApiCommands.ADD_TRUSTED_DEVICE)
    Observable<SuccessResponse> addTrustedDevice(@Body AddTrustedDeviceRequest request);

    /**
     * page is a primitive int, so it is always sent, 0 included; compare allTerminals, whose
     * Integer page can be dropped.
     */
    @GET(ApiCommands.AGENCIES)
    Observable<AgenciesResponse> agencies(@Query("page") int page);

    @GET(ApiCommands.AGENCY_TERMINALS)
    Observable<AgencyTerminalsResponse> agencyTerminals(@Query("code") String code);

    /**
     * A null page sends type alone, so one call can ask without paging.
     */
    @GET(ApiCommands.ALL_TERMINALS)
    Observable<AllTerminalsResponse> allTerminals(@Query("type") String type, @Query("page") Integer page);

    @GET(ApiCommands.ALLOWED_CUSTOMERS_ACCOUNTS)
    Observable<AllowedCustomersAccountsResponse> allowedCustomersAccounts();

    /**
     * amount is a String, so the caller's own formatting reaches the server unchanged; "100.50"
     * stays "100.50".
     */
    @GET(ApiCommands.AMOUNT_TO_TEXT)
    Observable<AmountToTextResponse> amountToText(@Query("amount") String amount);

    /**
     * The only method mixing query and body: sid rides in the URL while AuthRequest is the POSTed
     * body, so both must be supplied.
     */
    @POST(ApiCommands.AUTH)
    Observable<SuccessResponse> auth(@Query("sid") String sessionId, @Body AuthRequest request);

    @POST(ApiCommands.AUTO_USER_REGISTRATION)
    Observable<AutoUserRegistrationResponse> autoUserRegistration(@Body AutoUserRegistrationRequest request);

    @GET(ApiCommands.AVAILABLE_CUSTOMERS)
    Observable<AvailableCustomersResponse> availableCustomers();

    /**
     * Parameterless reference lookup, like its neighbours; each subscription repeats the GET.
     */
    @GET(ApiCommands.AVAILABLE_TAX_REASON)
    Observable<AvailableTaxReasonResponse> availableTaxReason();

    @GET(ApiCommands.AVAILABLE_TAX_STATUSES)
    Observable<AvailableTaxStatusesResponse> availableTaxStatuses();

    /**
     * Decodes straight into BankInfo, the same type getAvailableBanks returns.
     */
    @GET(ApiCommands.BANK_INFO)
    Observable<BankInfo> bankInfo(@Query("id") String id);

    @GET(ApiCommands.BANK_INFORMATION)
    Observable<BankInformationResponse> bankInformation();

    /**
     * Each subscription downloads the attachment again; nothing here caches it.
     */
    @GET(ApiCommands.BANK_MESSAGE_ATTACHMENT)
    Observable<BankMessageAttachmentResponse> bankMessageAttachment(@Query("id") String id);

    /**
     * All three optional: bankMessages(1, 20, null) sends page=1&len=20 with no status.
     */
    @GET(ApiCommands.BANK_MESSAGES)
    Observable<BankMessagesResponse> bankMessages(@Query("page") Integer page,
            @Query("len") Integer len,
            @Query("status") String status);

    /**
     * A null size drops the parameter and sends only id.
     */
    @GET(ApiCommands.BANK_PAYMENT_TEMPLATE)
    Observable<BankPaymentTemplateResponse> bankPaymentTemplate(@Query("id") String id, @Query("size") Integer size);

    /**
     * Same arguments as bankPaymentTemplate, but a different path and response type.
     */
    @GET(ApiCommands.BANK_PAYMENT_TEMPLATE_ICON)
    Observable<BankPaymentTemplateIconResponse> bankPaymentTemplateIcon(@Query("id") String id,
            @Query("size") Integer size);

    /**
     * Only non-null filters appear, in this order; (c, null, 2, 10, null) gives
     * city_id=c&page=2&len=10.
     */
    @GET(ApiCommands.BANK_PAYMENT_TEMPLATES)
    Observable<BankPaymentTemplatesResponse> bankPaymentTemplates(@Query("city_id") String cityId,
            @Query("hash") String hash,
            @Query("page") Integer page,
            @Query("len") Integer len,
            @Query("category") Integer category);

    @GET(ApiCommands.BANK_PAYMENT_TEMPLATES_CITIES)
    Observable<BankPaymentTemplatesCitiesResponse> bankPaymentTemplatesCities();

    @GET(ApiCommands.BANK_PAYMENT_TEMPLATES_HASH)
    Observable<BankPaymentTemplatesHashResponse> bankPaymentTemplatesHash();

    @GET(ApiCommands.BANKNOTES_OF_RUSSIA)
    Observable<BanknotesResponse> banknotes();

    /**
     * app_id is an Integer, so null drops it and images is sent alone.
     */
    @GET(ApiCommands.BANNER_IMAGES)
    Observable<BannersResponse> bannerImages(@Query("images") String images, @Query("app_id") Integer appId);

    /**
     * A null flag drops its parameter, while false sends is_first=false, so the two requests
     * differ.
     */
    @GET(ApiCommands.BANNERS)
    Observable<BannersResponse> banners(@Query("extra") String extra,
            @Query("is_first") Boolean isFirst,
            @Query("is_last") Boolean isLast,
            @Query("m_ver") String mVer,
            @Query("len") Integer len);

    @GET(ApiCommands.BRANCHES)
    Observable<BranchesResponse> branches();

    /**
     * payment_id is the only input, and the answer is the shared SuccessResponse.
     */
    @GET(ApiCommands.CANCEL_STANDING_PAYMENT)
    Observable<SuccessResponse> cancelStandingPayment(@Query("payment_id") String paymentId);

    @GET(ApiCommands.CARD_PRODUCTS)
    Observable<CardProductsResponse> cardProducts();

    @GET(ApiCommands.CARD_STATEMENT)
    Observable<CardStatementResponse> cardStatement(@Query("ticket") String ticket);

    /**
     * Takes the same ticket as cardStatement but parses into CardStatementExResponse; pick by the
     * model needed.
     */
    @GET(ApiCommands.CARD_STATEMENT_EX)
    Observable<CardStatementExResponse> cardStatementEx(@Query("ticket") String ticket);

    @GET(ApiCommands.CARD_STATEMENT_MODE)
    Observable<CardStatementModeResponse> cardStatementMode();

    @GET(ApiCommands.CARDS)
    Observable<CardsResponse> cards();

    /**
     * A single id query answered with SuccessResponse.
     */
    @GET(ApiCommands.CHANGE_INVOICE_STATUS)
    Observable<SuccessResponse> changeInvoiceStatus(@Query("id") String id);

    @POST(ApiCommands.CHANGE_LOGIN)
    Observable<SuccessResponse> changeLogin(@Body ChangeLoginRequest request);

    @POST(ApiCommands.CHANGE_LOGIN_PASSWORD)
    Observable<SuccessResponse> changeLoginPassword(@Body ChangeLoginPasswordRequest request);

    /**
     * ChangeUserCredentials goes as the body like the two requests above; only its type, not its
     * name, matters to the converter.
     */
    @POST(ApiCommands.CHANGE_USER_CREDENTIALS)
    Observable<SuccessResponse> changeUserCredentials(@Body ChangeUserCredentials request);

    @POST(ApiCommands.CHECK_APP_INSTALL)
    Observable<CheckAppInstallResponse> checkAppInstall(@Body CheckAppInstallRequest request);

    /**
     * from and status are passed verbatim as strings; page and len are optional.
     */
    @GET(ApiCommands.CHECK_LOANS_PETITION_STATE)
    Observable<CheckLoansPetitionStateResponse> checkLoansPetitionState(@Query("page") Integer page,
            @Query("len") Integer len,
            @Query("from") String from,
            @Query("status") String status);

    @POST(ApiCommands.CHECK_PO_VERSION)
    Observable<SuccessResponse> checkPOVersion(@Body CheckPOVersionRequest request);

    /**
     * Each subscription polls once; repeated checks need repeated subscriptions.
     */
    @GET(ApiCommands.CHECK_PENDING)
    Observable<CheckPendingResponse> checkPending(@Query("request_id") String requestId);

    @POST(ApiCommands.CONFIRM_API_PHONE)
    Observable<SuccessResponse> confirmApiPhone(@Body ConfirmApiPhoneRequest request);

    @GET(ApiCommands.CORP_CARD_CUSTOMERS_REPRESENTATIVE)
    Observable<CorpCardCustomersRepresentativeResponse> corpCardCustomersRepresentative();

    /**
     * Both optional: counterparties(null, null) sends the request with no query at all.
     */
    @GET(ApiCommands.COUNTERPARTIES)
    Observable<CounterpartiesResponse> counterparties(@Query("id") String id, @Query("view") String view);

    @GET(ApiCommands.COUNTERPARTY_GROUPS)
    Observable<CounterpartyGroupsResponse> counterpartyGroups();

    /**
     * Create commands POST one request object and decode a response type matched to it.
     */
    @POST(ApiCommands.CREATE_ACCOUNT_TRANSFER)
    Observable<CreateAccountTransferResponse> createAccountTransfer(@Body CreateAccountTransferRequest request);

    @POST(ApiCommands.CREATE_CARD_LOCKING_PETITION)
    Observable<CreateCardLockingPetitionResponse> createCardLockingPetition(@Body CreateCardLockingPetitionRequest request);

    @POST(ApiCommands.CREATE_CURRENCY_EXCHANGE)
    Observable<CreateCurrencyExchangeResponse> createCurrencyExchnage(@Body CreateCurrencyExchangeRequest request);

    @POST(ApiCommands.CREATE_CUSTOM_PETITION)
    Observable<CreateCustomPetitionResponse> createCustomPetition(@Body CreateCustomPetitionRequest request);

    @GET(ApiCommands.CREATE_CUSTOM_PETITION_ALLOW)
    Observable<SuccessResponse> createCustomPetitionAllow(@Query("type_document") String typeDocument);

    @POST(ApiCommands.CREATE_CUSTOMER_MESSAGE)
    Observable<CreateCustomerMessageResponse> createCustomerMessage(@Body CreateCustomerMessageRequest request);

    @POST(ApiCommands.CREATE_INVOICE_PRESENTED)
    Observable<CreateInvoicePresentedResponse> createInvoicePresented(@Body CreateInvoicePresentedRequest request);

    /**
     * The parameter name differs from its type; only the type and the Body annotation affect the
     * request.
     */
    @POST(ApiCommands.CREATE_ISFRONT_SESSION)
    Observable<CreateIsFrontSessionResponse> createIsFrontSession(@Body CreateIsFrontSessionRequest createSessionRequest);

    @POST(ApiCommands.CREATE_PAYMENT)
    Observable<CreatePaymentResponse> createPayment(@Body CreatePaymentRequest request);

    @POST(ApiCommands.CREATE_PAYMENT_FROM_QR_VL)
    Observable<CreatePaymentFromQrVlResponse> createPaymentFromQrVl(@Body CreatePaymentFromQrVlRequest request);

    @POST(ApiCommands.CREATE_PAYMENT_FROM_RAW_QR)
    Observable<CreatePaymentFromRawQrResponse> createPaymentFromRawQr(@Body CreatePaymentFromRawQrRequest request);

    @POST(ApiCommands.CREATE_PAYMENT_ON_CORPORATE_ACCOUNT)
    Observable<CreatePaymentOnCorporateAccountResponse> createPaymentOnCorporateAccount(@Body CreatePaymentOnCorporateAccountRequest request);

    @POST(ApiCommands.CREATE_SESSION)
    Observable<CreateSessionResponse> createSession(@Body CreateSessionRequest request);

    /**
     * A state-changing command sent as a GET, with mobile_number as its only input.
     */
    @GET(ApiCommands.CREATE_SETVISION_SESSION)
    Observable<SuccessResponse> createSetvisionSession(@Query("mobile_number") String mobileNumber);

    @GET(ApiCommands.CUSTOM_DOCUMENT_TYPES)
    Observable<CustomDocumentTypesResponse> customDocumentTypes();

    /**
     * page is primitive and always sent, 0 included.
     */
    @GET(ApiCommands.CUSTOM_DOCUMENTS_FOR_WEB)
    Observable<CustomDocumentsForWebResponse> customDocumentsForWeb(@Query("page") int page);

    /**
     * Either value may be null to drop it.
     */
    @GET(ApiCommands.CUSTOM_PETITION_FIELDS_VALUES)
    Observable<CustomPetitionFieldsValuesResponse> customPetitionFieldsValues(@Query("type") String type,
            @Query("extra") String extra);

    /**
     * Five optional filters; page_size comes before page in the URL.
     */
    @GET(ApiCommands.CUSTOM_PETITIONS)
    Observable<CustomPetitionsResponse> customPetitions(@Query("type") String type,
            @Query("status") String status,
            @Query("from_date") String fromDate,
            @Query("page_size") Integer pageSize,
            @Query("page") Integer page);

    @GET(ApiCommands.CUSTOMER_INFO)
    Observable<CustomerInfoResponse> customerInfo();

    /**
     * A null type sends the request with no query.
     */
    @GET(ApiCommands.CUSTOMER_LIMITS)
    Observable<CustomerLimitsResponse> customerLimits(@Query("type") String type);

    @GET(ApiCommands.CUSTOMER_MESSAGE_ATTACHMENT)
    Observable<CustomerMessageAttachmentResponse> customerMessageAttachment(@Query("id") String id);

    @GET(ApiCommands.CUSTOMER_MESSAGE_CATEGORIES)
    Observable<CustomerMessageCategoriesResponse> customerMessageCategories();

    /**
     * Same page, len and status triple as bankMessages, for the customer's own messages.
     */
    @GET(ApiCommands.CUSTOMER_MESSAGES)
    Observable<CustomerMessagesResponse> customerMessages(@Query("page") Integer page,
            @Query("len") Integer len,
            @Query("status") String status);

    /**
     * Deletes here are GETs keyed by one id, while edits further down POST a whole body.
     */
    @GET(ApiCommands.DELETE_COUNTERPARTY)
    Observable<SuccessResponse> deleteCounterparty(@Query("id") String id);

    @GET(ApiCommands.DELETE_COUNTERPARTY_GROUP)
    Observable<SuccessResponse> deleteCounterpartyGroup(@Query("id") String id);

    @GET(ApiCommands.DELETE_CUSTOMER_WEB_SERVICES)
    Observable<SuccessResponse> deleteCustomerWebServices(@Query("id") String id);

    /**
     * Keyed by payment_id, like cancelStandingPayment.
     */
    @GET(ApiCommands.DELETE_PAYMENT)
    Observable<SuccessResponse> deletePayment(@Query("payment_id") String paymentId);

    @GET(ApiCommands.DELETE_PAYMENT_TEMPLATE)
    Observable<SuccessResponse> deletePaymentTemplate(@Query("id") String id);

    @GET(ApiCommands.DEPOSIT_CALC_SETTINGS)
    Observable<DepositCalcSettingsResponse> depositCalcSettings();

    @POST(ApiCommands.DEPOSIT_OPENING_PETITION)
    Observable<DepositOpeningPetitionResponse> depositOpeningPetition(@Body DepositOpeningPetitionRequest request);

    @GET(ApiCommands.DEPOSIT_SETTINGS)
    Observable<DepositSettingsResponse> depositSettings();

    /**
     * closed is primitive, so false still sends closed=false.
     */
    @GET(ApiCommands.DEPOSITS)
    Observable<DepositsResponse> deposits(@Query("closed") boolean closed);

    /**
     * The query is sent as a body, so this read is a POST.
     */
    @POST(ApiCommands.DOCUMENT_STATES)
    Observable<DocumentStatesResponse> documentStates(@Body DocumentStatesRequest request);

    /**
     * Edit commands POST their whole request object and all share SuccessResponse.
     */
    @POST(ApiCommands.EDIT_CUSTOMER_DETAILS)
    Observable<SuccessResponse> editCustomerDetails(@Body EditCustomerDetailsRequest request);

    @POST(ApiCommands.EDIT_CUSTOMER_NS)
    Observable<SuccessResponse> editCustomerNs(@Body EditCustomerNsRequest request);

    @POST(ApiCommands.EDIT_CUSTOMER_WEB_SERVICE)
    Observable<SuccessResponse> editCustomerWebService(@Body EditCustomerWebServiceRequest request);

    @POST(ApiCommands.EDIT_PAYMENT_TEMPLATE)
    Observable<SuccessResponse> editPaymentTemplate(@Body EditPaymentTemplateRequest request);

    @POST(ApiCommands.EDIT_USER_DETAILS)
    Observable<SuccessResponse> editUserDetails(@Body EditUserDetailsRequest request);

    @POST(ApiCommands.EDIT_USER_NS)
    Observable<SuccessResponse> editUserNs(@Body EditUserNsRequest request);

    /**
     * ticket and type are both strings passed verbatim; a null type drops it.
     */
    @GET(ApiCommands.EXPORT_ACCOUNT_STATEMENT)
    Observable<AccountExportStatementResponse> exportAccountStatement(@Query("ticket") String ticket,
            @Query("type") String type);

    @GET(ApiCommands.EXPORT_CARD_STATEMENT)
    Observable<CardExportStatementResponse> exportCardStatement(@Query("ticket") String ticket,
            @Query("type") String type);

    /**
     * from and till bound a range; a null drops that bound only.
     */
    @GET(ApiCommands.EXPORT_DOCUMENT)
    Observable<ExportDocumentResponse> exportDocument(@Query("id") String id,
            @Query("from") String from,
            @Query("till") String till);

    /**
     * id is a primitive long, so it is always sent, for example id=7.
     */
    @GET(ApiCommands.FAQ_CONTENT)
    Observable<FaqContentResponse> faqContent(@Query("id") long id);

    @GET(ApiCommands.FAQ_TITLES)
    Observable<FaqTitlesResponse> faqTitles();

    /**
     * Two optional strings; null drops either one.
     */
    @GET(ApiCommands.FEE_INFO)
    Observable<FeeInfoResponse> feeInfo(@Query("from") String from, @Query("type") String type);

    /**
     * The argument p0 goes under the query name p; null drops it, so only true or false ever
     * appear.
     */
    @GET(ApiCommands.FIAS_ADDRESS)
    Observable<FiasAddressResponse> fiasAddress(@Query("name") String name,
            @Query("id") String id,
            @Query("p") Boolean p0);

    @GET(ApiCommands.FIAS_REGIONS)
    Observable<FiasRegionsResponse> fiasRegions();

    /**
     * The raw variant below takes its own request type; both POST a body.
     */
    @POST(ApiCommands.FIND_PAYMENT_TYPES_FROM_QR)
    Observable<FindPaymentTypesFromQrResponse> findPaymentTypesFromQr(@Body FindPaymentTypesFromQrRequest request);

    @POST(ApiCommands.FIND_PAYMENT_TYPES_FROM_RAW_QR)
    Observable<FindPaymentTypesFromRawQrResponse> findPaymentTypesFromRawQr(@Body FindPaymentTypesFromRawQrRequest request);

    @GET(ApiCommands.GET_ARIUSPAY_ERROR_MESSAGE)
    Observable<GetAriusPayErrorMessageResponse> getAriusPayErrorMessage(@Query("id") String id);

    /**
     * bic_mask is sent verbatim and the answer decodes into BankInfo, as for bankInfo.
     */
    @GET(ApiCommands.GET_AVAILABLE_BANKS)
    Observable<BankInfo> getAvailableBanks(@Query("bic_mask") String bicMask);

    @GET(ApiCommands.GET_CARD_BY_PHONE)
    Observable<GetCardByPhoneResponse> getCardByPhone(@Query("mobile_phone") String mobilePhone);

    /**
     * pan goes in the URL query, so it is part of the request line rather than a body.
     */
    @GET(ApiCommands.GET_CARD_DATA)
    Observable<GetCardDataResponse> getCardData(@Query("pan") String pan);

    @GET(ApiCommands.GET_CONFIG_PARAMETER)
    Observable<GetConfigParameterResponse> getConfigParameter(@Query("id") String id);

    /**
     * A POST although it reads a combo field, because its input is a request object.
     */
    @POST(ApiCommands.GET_CUSTOM_COMBO_FIELD)
    Observable<GetCustomComboFieldResponse> getCustomComboField(@Body GetCustomComboFieldRequest request);

    @GET(ApiCommands.GET_CUSTOMER_DETAILS)
    Observable<GetCustomerDetailsResponse> getCustomerDetails();

    @GET(ApiCommands.GET_CUSTOMER_NS)
    Observable<GetCustomerNsResponse> getCustomerNs();

    /**
     * A null hash drops it and country is sent alone.
     */
    @GET(ApiCommands.GET_GOLDEN_CROWN_CITIES)
    Observable<GetGoldenCrownCitiesResponse> getGoldenCrownCities(@Query("country") String country,
            @Query("hash") String hash);

    @GET(ApiCommands.GET_GOLDEN_CROWN_COUNTRIES)
    Observable<GetGoldenCrownCountriesResponse> getGoldenCrownCountries();

    /**
     * order_id only, the same key that getLightsReport and saveCompanyReport take.
     */
    @GET(ApiCommands.LIGHTS_COMPANY_REPORT_FEE)
    Observable<GetLightsCompanyReportFeeResponse> getLightsCompanyReportFee(@Query("order_id") String orderId);

    @GET(ApiCommands.GET_LIGHTS_REPORT)
    Observable<GetLightsReportResponse> getLightsReport(@Query("order_id") String orderId);

    /**
     * A null isClosed drops the parameter, unlike the primitive closed of loans, which is always
     * sent.
     */
    @GET(ApiCommands.GET_METAL_CONTRACTS)
    Observable<GetMetalContractsResponse> getMetalContracts(@Query("is_closed") Boolean isClosed);

    /**
     * Three optional strings; getRates(a, b, null) sends no date.
     */
    @GET(ApiCommands.GET_RATES)
    Observable<GetRatesResponse> getRates(@Query("currency_from") String currencyFrom,
            @Query("currency_to") String currencyTo,
            @Query("date") String date);

    /**
     * Same three as getRates plus show_all, a primitive that is always sent.
     */
    @GET(ApiCommands.GET_RATES_FOR_CUSTOMER)
    Observable<GetRatesResponse> getRatesForCustomer(@Query("currency_from") String currencyFrom,
            @Query("currency_to") String currencyTo,
            @Query("date") String date,
            @Query("show_all") boolean showAll);

    /**
     * Method name and path constant differ; the body alone carries the input.
     */
    @POST(ApiCommands.GENERATE_PUSH_DEVICE_TOKEN)
    Observable<GetTokenResponse> getToken(@Body GetTokenRequest request);

    @GET(ApiCommands.GET_USER_DETAILS)
    Observable<GetUserDetailsResponse> getUserDetails();

    @GET(ApiCommands.GET_USER_NS)
    Observable<GetUserNsResponse> getUserNs();

    @GET(ApiCommands.GET_VERSION)
    Observable<GetVersionResponse> getVersion();

    /**
     * account_id plus an optional from and till range.
     */
    @GET(ApiCommands.GISGMP_CHARGES)
    Observable<GisgmpChargesResponse> gisgmpCharges(@Query("account_id") String accountId,
            @Query("from") String from,
            @Query("till") String till);

    /**
     * All ten filters are Strings, page_size and page included, so numbers are passed
     * pre-formatted, for example "20" and "1".
     */
    @GET(ApiCommands.IN_PAYMENTS)
    Observable<InPaymentsResponse> inPayments(@Query("page_size") String pageSize,
            @Query("page") String page,
            @Query("from_date") String fromDate,
            @Query("till_date") String tillDate,
            @Query("pattern") String pattern,
            @Query("type") String type,
            @Query("status") String status,
            @Query("currency") String currency,
            @Query("start_sum") String startSum,
            @Query("len") String len);

    /**
     * page and len are Integer, the rest strings; any null is dropped.
     */
    @GET(ApiCommands.INVOICES)
    Observable<InvoicePresentedResponse> invoices(@Query("page") Integer page,
            @Query("len") Integer len,
            @Query("from") String from,
            @Query("to") String to,
            @Query("status") String status);

    /**
     * bic is sent verbatim; null sends no query.
     */
    @GET(ApiCommands.IS_BUDGET_PAYMENT)
    Observable<IsBudgetPaymentResponse> isBudgetPayment(@Query("bic") String bic);

    /**
     * A POST that asks a question; its input is the request object.
     */
    @POST(ApiCommands.IS_EXISTING_TEMPLATE)
    Observable<IsExistingTemplateResponse> isExistingTemplate(@Body IsExistingTemplateRequest request);

    @POST(ApiCommands.ISFRONT_LOGIN)
    Observable<IsFrontLoginResponse> isFrontLogin(@Body IsFrontLoginRequest request);

    /**
     * count and depth are primitives and always sent; the other ten filters are dropped when null.
     */
    @GET(ApiCommands.LAST_PAYMENTS)
    Observable<LastPaymentsResponse> lastPayments(@Query("count") int count,
            @Query("depth") int depth,
            @Query("is_temp") Boolean isTemp,
            @Query("from_date") String fromDate,
            @Query("till_date") String tillDate,
            @Query("pattern") String pattern,
            @Query("type") String type,
            @Query("is_account_hidden") Boolean isAccountHidden,
            @Query("is_invoice") Boolean isInvoice,
            @Query("currency") String currency,
            @Query("start_sum") String startSum,
            @Query("len") String len);

    @GET(ApiCommands.LIST_CUSTOMER_WEB_SERVICES)
    Observable<ListCustomerWebServices> listCustomerWebServices();

    @GET(ApiCommands.LOAN_CALC_SETTINGS)
    Observable<LoanCalcSettingsResponse> loanCalcSettings();

    /**
     * closed is primitive, as for deposits and loans.
     */
    @GET(ApiCommands.LOAN_CARDS)
    Observable<LoanCardsResponse> loanCards(@Query("closed") boolean closed);

    @GET(ApiCommands.LOAN_PAYMENTS)
    Observable<LoanPaymentsResponse> loanPayments(@Query("id") String id);

    /**
     * Body-only POST with its own response type.
     */
    @POST(ApiCommands.LOAN_REPAYMENT)
    Observable<LoanRepaymentResponse> loanRepayment(@Body LoanRepaymentRequest request);

    @GET(ApiCommands.LOANS)
    Observable<LoansResponse> loans(@Query("closed") boolean closed);

    /**
     * Credentials travel in the POSTed body, not the URL.
     */
    @POST(ApiCommands.LOGIN)
    Observable<LoginResponse> login(@Body LoginRequest request);

    /**
     * No arguments; the path alone makes the request.
     */
    @GET(ApiCommands.LOGOUT)
    Observable<SuccessResponse> logout();

    /**
     * closed is primitive and always sent.
     */
    @GET(ApiCommands.LOMBARD_LOANS)
    Observable<LombardLoansResponse> lombardLoans(@Query("closed") boolean closed);

    @GET(ApiCommands.LOYALTY_DATA)
    Observable<LoyaltyDataResponse> loyaltyData();

    /**
     * Same response type as accountStatement; from and till are optional.
     */
    @GET(ApiCommands.MAKE_ACCOUNT_STATEMENT)
    Observable<AccountStatementResponse> makeAccountStatement(@Query("account_id") String accountId,
            @Query("from") String from,
            @Query("till") String till);

    /**
     * number and from are encoded, so Retrofit inserts them without percent-encoding and the
     * caller must encode reserved characters first; a space must already be %20. page, until and
     * currency are encoded normally and dropped when null.
     */
    @GET(ApiCommands.MAKE_CARD_STATEMENT)
    Observable<CardStatementResponse> makeCardStatement(@Query(value = "number", encoded = true) String number,
            @Query(value = "from", encoded = true) String from,
            @Query("page") Integer page,
            @Query("until") String until,
            @Query("currency") String currency);

    /**
     * amount is a String passed verbatim after order_id.
     */
    @GET(ApiCommands.MAKE_ECOMMERCE_REQUEST)
    Observable<MakeEcommerceResponse> makeEcommerceRequest(@Query("order_id") String orderId,
            @Query("amount") String amount);

    @POST(ApiCommands.MAKE_P2P_TRANSFER)
    Observable<MakeP2pTransferResponse> makeP2pTransfer(@Body MakeP2pTransferRequest request);

    /**
     * pan only, sent in the URL.
     */
    @GET(ApiCommands.MAKE_REQUEST_BLOCKAGE)
    Observable<MakeRequestBlockageResponse> makeRequestBlockage(@Query("pan") String pan);

    /**
     * pan and reason; a null reason drops it.
     */
    @GET(ApiCommands.MAKE_REQUEST_ACCOUNT_REGISTRY)
    Observable<MakeRequestRegistryResponse> makeRequestRegistry(@Query("pan") String pan,
            @Query("reason") String reason);

    @POST(ApiCommands.MARK_BANK_MESSAGE)
    Observable<SuccessResponse> markBankMessage(@Body MarkBankMessageRequest request);

    @GET(ApiCommands.MCC_GROUPS)
    Observable<MccGroupsResponse> mccGroups();

    /**
     * Body-only POST with its own response type.
     */
    @POST(ApiCommands.MOBILE_SIGNATURE_ACTIVATE_KEY)
    Observable<MobileSignatureActivateKeyResponse> mobileSignatureActivateKey(@Body MobileSignatureActivateKeyRequest request);

    @POST(ApiCommands.MSIGN_PUSH_TOKEN_MIGRATE)
    Observable<SuccessResponse> msignPushTokenMigrate(@Body MsignPushTokenMigrateRequest request);

    /**
     * lat and lon are Strings, so the caller controls decimal formatting; "1.5" goes out
     * unchanged.
     */
    @GET(ApiCommands.NEAREST_TERMINALS)
    Observable<NearestTerminalsResponse> nearestTerminals(@Query("lat") String lat,
            @Query("lon") String lon,
            @Query("type") String type,
            @Query("len") Integer len,
            @Query("page") Integer page);

    /**
     * Both arguments are primitives, so news_id and extra are always sent.
     */
    @GET(ApiCommands.NEWS_CONTENT)
    Observable<NewsContentResponse> newsContent(@Query("news_id") long newsId, @Query("extra") boolean extra);

    /**
     * Four optional values; only non-null ones appear.
     */
    @GET(ApiCommands.NEWS_TITLES)
    Observable<NewsTitlesResponse> newsTitles(@Query("app_id") String appId,
            @Query("language") String language,
            @Query("extra") String extra,
            @Query("page") Integer page);

    /**
     * type and date, both optional strings.
     */
    @GET(ApiCommands.NEXT_DOCUMENT_NUMBER)
    Observable<NextDocumentNumberResponse> nextDocumentNumber(@Query("type") String type, @Query("date") String date);

    @POST(ApiCommands.PASSWORD_RECOVERY)
    Observable<PasswordRecoveryResponse> passwordRecovery(@Body PasswordRecoveryRequest request);

    /**
     * No arguments; the three pay-control calls differ only by path and response type.
     */
    @GET(ApiCommands.PAY_CONTROL_ACTIVATE_KEY)
    Observable<SuccessResponse> payControlActivateKey();

    @GET(ApiCommands.PAY_CONTROL_GET_KEY)
    Observable<PayControlGetKeyResponse> payControlGeyKey();

    @GET(ApiCommands.PAY_CONTROL_KEY_ISSUE)
    Observable<PayControlKeyIssueResponse> payControlKeyIssue();

    @POST(ApiCommands.PAYEE_IS_ZHKKH)
    Observable<PayeeIsZhkkhResponse> payeeIsZhkkh(@Body PayeeIsZhkkhRequest request);

    /**
     * Body-only POST with its own response type.
     */
    @POST(ApiCommands.PAYMENT_SERVICE_REQUEST)
    Observable<PaymentServiceResponse> paymentServiceRequest(@Body PaymentServiceRequest request);

    /**
     * A null hash sends the request with no query.
     */
    @GET(ApiCommands.PAYMENT_TEMPLATES)
    Observable<PaymentTemplatesResponse> paymentTemplates(@Query("hash") String hash);

    @GET(ApiCommands.PAYMENT_TYPE_FILTER_ACCOUNTS)
    Observable<PaymentTypeFilterAccountsResponse> paymentTypeFilterAccounts(@Query("id") String id);

    /**
     * page_size and page are primitive ints and always sent, unlike the String equivalents of
     * inPayments; the other ten filters are optional.
     */
    @GET(ApiCommands.PAYMENTS)
    Observable<PaymentsResponse> payments(@Query("page_size") int pageSize,
            @Query("page") int page,
            @Query("from_date") String fromDate,
            @Query("till_date") String tillDate,
            @Query("pattern") String pattern,
            @Query("type") String type,
            @Query("status") String status,
            @Query("is_temp") Boolean isTemp,
            @Query("currency") String currency,
            @Query("start_sum") String startSum,
            @Query("len") String len,
            @Query("additional") String additional);

    /**
     * No arguments; the response alone carries the result.
     */
    @GET(ApiCommands.PING)
    Observable<PingResponse> ping();

    @GET(ApiCommands.PRE_ISFRONT_LOGIN)
    Observable<SuccessResponse> preIsFrontLogin(@Query("sign_method") String signMethod,
            @Query("public_key") String publicKey);

    /**
     * Adds cert_id to the form above; a null certId here sends the same request as the
     * two-argument form.
     */
    @GET(ApiCommands.PRE_ISFRONT_LOGIN)
    Observable<SuccessResponse> preIsFrontLogin(@Query("sign_method") String signMethod,
            @Query("public_key") String publicKey,
            @Query("cert_id") String certId);

    @POST(ApiCommands.PRE_REGISTRY_NOT_CUSTOMER)
    Observable<PreRegistryNotCustomerResponse> preRegistryNotCustomer(@Body PreRegistryNotCustomerRequest request);

    /**
     * The same overload pattern as preIsFrontLogin: this form omits cert_id.
     */
    @GET(ApiCommands.PRE_SIGN_DOCUMENT)
    Observable<PreSignDocumentResponse> preSignDocument(@Query("id") String id,
            @Query("type") String type,
            @Query("sign_method") String signMethod);

    /**
     * A null certId gives the same URL as the three-argument form.
     */
    @GET(ApiCommands.PRE_SIGN_DOCUMENT)
    Observable<PreSignDocumentResponse> preSignDocument(@Query("id") String id,
            @Query("type") String type,
            @Query("sign_method") String signMethod,
            @Query("cert_id") String certId);

    /**
     * Four Boolean flags; products(true, null, null, null) sends only is_card=true.
     */
    @GET(ApiCommands.PRODUCTS)
    Observable<ProductsResponse> products(@Query("is_card") Boolean isCard,
            @Query("is_account") Boolean isAccount,
            @Query("is_deposit") Boolean isDeposit,
            @Query("is_loan") Boolean isLoan);

    @GET(ApiCommands.PUSH_DEVICES)
    Observable<PushDevices> pushDevices();

    @GET(ApiCommands.QUESTIONNAIRES)
    Observable<QuestionnairesResponse> questionnaires();

    /**
     * Seven strings, page and len included; any null is dropped.
     */
    @GET(ApiCommands.RATE_HISTORY)
    Observable<RateHistoryResponse> rateHistory(@Query("currency_from") String currencyFrom,
            @Query("currency_to") String currencyTo,
            @Query("from") String from,
            @Query("till") String till,
            @Query("at_date") String atDate,
            @Query("page") String page,
            @Query("len") String len);

    @POST(ApiCommands.REGISTRY_NOT_CUSTOMER)
    Observable<RegistryNotCustomerResponse> registryNotCustomer(@Body RegistryNotCustomerRequest request);

    /**
     * card_number is its only input, the same key saveForeignCard uses.
     */
    @GET(ApiCommands.REMOVE_FOREIGN_CARD)
    Observable<SuccessResponse> removeForeignCard(@Query("card_number") String cardNumber);

    @POST(ApiCommands.REMOVE_PUSH_DEVICE)
    Observable<SuccessResponse> removePushDevice(@Body RemovePushDeviceRequest request);

    @POST(ApiCommands.RENAME_ACCOUNT)
    Observable<SuccessResponse> renameAccount(@Body RenameAccountRequest request);

    /**
     * account_id only; null sends no query.
     */
    @GET(ApiCommands.REQUISITES_BY_ACCOUNT)
    Observable<RequisitesByAccountResponse> requisitesByAccount(@Query("account_id") String accountId);

    /**
     * order_id and type; a null type drops it.
     */
    @GET(ApiCommands.SAVE_COMPANY_REPORT)
    Observable<SuccessResponse> saveCompanyReport(@Query("order_id") String orderId, @Query("type") String type);

    @POST(ApiCommands.SAVE_COUNTERPARTY)
    Observable<SaveCounterpartyResponse> saveCounterparty(@Body SaveCounterpartyRequest request);

    @POST(ApiCommands.SAVE_COUNTERPARTY_GROUP)
    Observable<SaveCounterpartyGroupResponse> saveCounterpartyGroup(@Body SaveCounterpartyGroupRequest request);

    /**
     * Three optional strings; any null is dropped from the query.
     */
    @GET(ApiCommands.SAVE_FOREIGN_CARD)
    Observable<SuccessResponse> saveForeignCard(@Query("card_name") String cardName,
            @Query("card_number") String cardNumber,
            @Query("card_holder") String cardHolder);

    @POST(ApiCommands.SAVE_GIS_GMP_REQUISITES)
    Observable<SuccessResponse> saveGisGmpRequisites(@Body SaveGisGmpRequisitesRequest request);

    /**
     * city_id, query and args are all strings passed verbatim.
     */
    @GET(ApiCommands.SEARCH_BANK_PAYMENT_TEMPLATE)
    Observable<SearchBankPaymentTemplateResponse> searchBankPaymentTemplate(@Query("city_id") String cityId,
            @Query("query") String query,
            @Query("args") String args);

    @POST(ApiCommands.SEND_API_PHONE)
    Observable<SuccessResponse> sendApiPhone(@Body SendApiPhoneRequest request);

    /**
     * phone_number is its only input.
     */
    @GET(ApiCommands.SEND_AUTH_CODE)
    Observable<SuccessResponse> sendAuthCode(@Query("phone_number") String phoneNumber);

    @POST(ApiCommands.SEND_DEVICE_DATA)
    Observable<SuccessResponse> sendDeviceData(@Body SendDeviceDataRequest request);

    @POST(ApiCommands.SEND_INVOICE_PHOTO)
    Observable<SendInvoicePhotoResponse> sendInvoicePhoto(@Body SendInvoicePhotoRequest request);

    @POST(ApiCommands.SET_CARD_NAME)
    Observable<SuccessResponse> setCardName(@Body SetCardNameRequest request);

    /**
     * customer_id is a primitive long and always sent; remember_flag is dropped when null.
     */
    @GET(ApiCommands.SET_CURRENT_CUSTOMER)
    Observable<SuccessResponse> setCurrentCustomer(@Query("customer_id") long customerId,
            @Query("remember_flag") Boolean rememberFlag);

    /**
     * Body-only POST returning SignDocumentResponse.
     */
    @POST(ApiCommands.SIGN_DOCUMENT)
    Observable<SignDocumentResponse> signDocument(@Body SignDocumentRequest request);

    /**
     * page_size and page are primitive and always sent; the five string filters are optional.
     */
    @GET(ApiCommands.STANDING_PAYMENTS)
    Observable<StandingPaymentsResponse> standingPayments(@Query("page_size") int pageSize,
            @Query("page") int page,
            @Query("from_date") String fromDate,
            @Query("till_date") String tillDate,
            @Query("pattern") String pattern,
            @Query("status") String status,
            @Query("currency") String currency);

    @POST(ApiCommands.TEMPLATE_FROM_ACCOUNT_STATEMENT)
    Observable<SuccessResponse> templateFromAccountStatement(@Body TemplateFromAccountStatementRequest request);

    @POST(ApiCommands.TEMPLATE_FROM_CARD_ACCOUNT_STATEMENT)
    Observable<SuccessResponse> templateFromCardAccountStatement(@Body TemplateFromCardAccountStatementRequest request);

    /**
     * This form sends bottom, left, top, right in that order.
     */
    @GET(ApiCommands.TERMINAL_IN_RECTANGLE)
    Observable<TerminalInRectangleResponse> terminalInRectangle(@Query("bottom") String bottom,
            @Query("left") String left,
            @Query("top") String top,
            @Query("right") String right);

    /**
     * Here right comes before top; a call moved from the four-argument form must swap those two
     * arguments, or each value lands under the other's name.
     */
    @GET(ApiCommands.TERMINAL_IN_RECTANGLE)
    Observable<TerminalInRectangleResponse> terminalInRectangle(@Query("bottom") String bottom,
            @Query("left") String left,
            @Query("right") String right,
            @Query("top") String top,
            @Query("len") String len,
            @Query("type") String type);

    /**
     * Typed as ResponseBody, so Retrofit's built-in handling keeps the raw bytes instead of using
     * the converter.
     */
    @GET(ApiCommands.TEST)
    Observable<ResponseBody> test();

    @GET(ApiCommands.UNREAD_MESSAGES_AND_QUESTIONARIES_COUNT)
    Observable<UnreadMessagesAndQuestionariesCountResponse> unreadMessagesAndQuestionariesCount();

    /**
     * number and type are strings; a null state drops it rather than sending false.
     */
    @GET(ApiCommands.UPDATE_ACCOUNT)
    Observable<SuccessResponse> updateAccount(@Query("number") String number,
            @Query("type") String type,
            @Query("state") Boolean state);

    @POST(ApiCommands.UPDATE_PURPOSE_NDS)
    Observable<UpdatePurposeNdsResponse> updatePurposeNds(@Body UpdatePurposeNdsRequest request);

    /**
     * The token goes in the URL query, not a body.
     */
    @GET(ApiCommands.VALIDATE_MKEY)
    Observable<MkeyTokenValidateResponse> validateMkey(@Query("token") String token);

    @POST(ApiCommands.VERIFY_PUSH_DEVICE)
    Observable<SuccessResponse> verifyPushDevice(@Body VerifyPushDeviceRequest request);

    /**
     * payment_id and type; a null type drops it.
     */
    @GET(ApiCommands.VIEW_PAYMENT)
    Observable<ViewPaymentResponse> viewPayment(@Query("payment_id") String paymentId, @Query("type") String type);
}
