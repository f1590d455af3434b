/*
 * Exposes the server's /json HTTP interface as RxJava 1 Single and Observable calls. Builder needs
 * a non-empty endpoint. From that endpoint, the scheduler and the shared OkHttpClient, the
 * constructor and setEndpoint build a Retrofit JsonApiService that decodes JSON with the lenient
 * GSON instance. Most public methods build a request object and forward it to that service with
 * the cookie from getSessionId, so setSessionId must come before any call that needs a session.
 * download and uploadFile bypass Retrofit and run OkHttp requests against endpoint plus a relative
 * path. Several methods repeat a request until the server reports a final state, driven by
 * NEED_REPEAT errors or PendingRuntimeException.
 */
package ru.cytanex.apijson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import ru.cytanex.apijson.account.dto.AccountCondition;
import ru.cytanex.apijson.account.dto.AccountRequisite;
import ru.cytanex.apijson.account.requests.AccountConditionsRequest;
import ru.cytanex.apijson.account.requests.AccountRequisiteRequest;
import ru.cytanex.apijson.account.requests.DownloadAccountRegistryRequest;
import ru.cytanex.apijson.account.responses.AccountBlockageResponse;
import ru.cytanex.apijson.account.responses.AccountGetBlockageResponse;
import ru.cytanex.apijson.account.responses.AccountGetRegistryResponse;
import ru.cytanex.apijson.account.responses.AccountRegistryResponse;
import ru.cytanex.apijson.assessment.responses.AssessmentResponse;
import ru.cytanex.apijson.asyncfunc.http.requests.AsyncFuncRequest;
import ru.cytanex.apijson.asyncfunc.http.responses.AsyncFuncResponse;
import ru.cytanex.apijson.asyncfunc.http.responses.AsyncGetFullLoanAmountResponse;
import ru.cytanex.apijson.authbyqr.requests.AuthByQrMetaDataRequest;
import ru.cytanex.apijson.authbyqr.responses.AuthByQrCancelResponse;
import ru.cytanex.apijson.authbyqr.responses.AuthByQrMetaDataResponse;
import ru.cytanex.apijson.bankMessaging.requests.ReadLaterRequest;
import ru.cytanex.apijson.banner.requests.BannersRequest;
import ru.cytanex.apijson.banner.responses.BannersResponse;
import ru.cytanex.apijson.card.requests.CardDefaultRequest;
import ru.cytanex.apijson.card.requests.CreditCardInfoRequest;
import ru.cytanex.apijson.card.responses.CreditCardInfo;
import ru.cytanex.apijson.checkmenuitem.http.requests.CheckMenuItemRequest;
import ru.cytanex.apijson.confirmAcknowledge.ConfirmAcknowledgeRequest;
import ru.cytanex.apijson.confirmAcknowledge.ConfirmAcknowledgeResponse;
import ru.cytanex.apijson.confirmAcknowledge.ConfirmAcknowledgeSmsRequest;
import ru.cytanex.apijson.counterparty.responses.CounterpartyInfoResponse;
import ru.cytanex.apijson.currencytransfer.fee.http.requests.CurrencyTransferFeeRequest;
import ru.cytanex.apijson.currencytransfer.fee.http.responses.CurrencyTransferFeeResponse;
import ru.cytanex.apijson.customer.dto.Customer;
import ru.cytanex.apijson.customer.dto.CustomerSettingsDto;
import ru.cytanex.apijson.customer.dto.PersonalManager;
import ru.cytanex.apijson.customer.dto.Role;
import ru.cytanex.apijson.customer.http.requests.ChangeSpammerSettingsRequest;
import ru.cytanex.apijson.customer.http.responses.CustomerGetInfoResponse;
import ru.cytanex.apijson.customer.http.responses.GetSpammerSettingsResponse;
import ru.cytanex.apijson.delete.requests.DeleteFileRequest;
import ru.cytanex.apijson.deposit.http.requests.DepositConditionsRequest;
import ru.cytanex.apijson.deposit.http.requests.DepositSettingsRequest;
import ru.cytanex.apijson.deposit.http.response.DepositSettingsResponse;
import ru.cytanex.apijson.dictionary.SelectionRequest;
import ru.cytanex.apijson.dictionary.SelectionResponse;
import ru.cytanex.apijson.ebs.AddAuthAddressRequest;
import ru.cytanex.apijson.ebs.AuthByQR;
import ru.cytanex.apijson.ebs.CancelAuthByQr;
import ru.cytanex.apijson.ebs.CreateEbsSessionResponse;
import ru.cytanex.apijson.ebs.EbsAuthAddressResponse;
import ru.cytanex.apijson.ebs.EbsCodeStateRequest;
import ru.cytanex.apijson.ebs.NewUser;
import ru.cytanex.apijson.ebs.RegisterUserRequest;
import ru.cytanex.apijson.ebs.SessionIdResponse;
import ru.cytanex.apijson.fz115.responses.Fz115AvailableResponse;
import ru.cytanex.apijson.gisgmp.http.requests.GisGmpReceiveRequest;
import ru.cytanex.apijson.gisgmp.http.requests.GisgmpChargeListRequest;
import ru.cytanex.apijson.gisgmp.http.requests.GisgmpCreateRequest;
import ru.cytanex.apijson.gisgmp.http.requests.GisgmpRequestListRequest;
import ru.cytanex.apijson.gisgmp.http.requests.GisgmpSettingsSaveRequest;
import ru.cytanex.apijson.gisgmp.http.responses.GisGmpCreateResponse;
import ru.cytanex.apijson.gisgmp.http.responses.GisGmpReceiveResponse;
import ru.cytanex.apijson.gisgmp.http.responses.GisgmpCharge;
import ru.cytanex.apijson.gisgmp.http.responses.GisgmpGetSettingsResponse;
import ru.cytanex.apijson.gisgmp.http.responses.GisgmpHistoryResponse;
import ru.cytanex.apijson.gisgmp.http.responses.GisgmpRequest;
import ru.cytanex.apijson.http.HttpJsonModel;
import ru.cytanex.apijson.http.JsonSuccessResponse;
import ru.cytanex.apijson.invoice.requests.InvoiceImportRequest;
import ru.cytanex.apijson.invoice.requests.InvoiceInfoRequest;
import ru.cytanex.apijson.invoice.responses.InvoiceImportResponse;
import ru.cytanex.apijson.invoice.responses.InvoiceInfoResponse;
import ru.cytanex.apijson.items.dto.CurrencyPaymentTemplate;
import ru.cytanex.apijson.items.dto.P2pExternalLinkResponse;
import ru.cytanex.apijson.items.dto.PaymentTypePathRequest;
import ru.cytanex.apijson.items.dto.PaymentTypeRequest;
import ru.cytanex.apijson.items.dto.PaymentTypeResponse;
import ru.cytanex.apijson.items.dto.PaymentTypeSearchRequest;
import ru.cytanex.apijson.lights.AssessmentMainColor;
import ru.cytanex.apijson.lights.CheckFocusReportResponse;
import ru.cytanex.apijson.lights.ColorStatements;
import ru.cytanex.apijson.lights.LightsReportResponse;
import ru.cytanex.apijson.loan.http.dto.DataFormatType;
import ru.cytanex.apijson.loan.http.requests.ExportStatementRequest;
import ru.cytanex.apijson.loan.http.requests.StatementRequest;
import ru.cytanex.apijson.loan.http.responses.ExportStatementResponse;
import ru.cytanex.apijson.loan.http.responses.LoanPaymentPlanResponse;
import ru.cytanex.apijson.loan.http.responses.Statement;
import ru.cytanex.apijson.msign.http.requests.MsignCancelRequest;
import ru.cytanex.apijson.msign.http.requests.MsignConfirmRequest;
import ru.cytanex.apijson.msign.http.requests.MsignGetTransactionRequest;
import ru.cytanex.apijson.msign.http.responses.MsignGetTransactionResponse;
import ru.cytanex.apijson.news.dto.NewsItem;
import ru.cytanex.apijson.news.http.requests.NewsReadRequest;
import ru.cytanex.apijson.news.http.responses.NewsUnreadCountResponse;
import ru.cytanex.apijson.notifications.GroupEvent;
import ru.cytanex.apijson.notifications.SaveEventsRequest;
import ru.cytanex.apijson.operations.http.requests.AllOperationsRequest;
import ru.cytanex.apijson.operations.http.responses.Operation;
import ru.cytanex.apijson.otpactions.http.requests.RegPhonesRequest;
import ru.cytanex.apijson.otpactions.http.responses.ConfirmRegPhonesResponse;
import ru.cytanex.apijson.otpactions.http.responses.StorageCacheResponse;
import ru.cytanex.apijson.payment.http.request.CounterAwareDataRequest;
import ru.cytanex.apijson.payment.http.request.CounterServiceInfoRequest;
import ru.cytanex.apijson.payment.http.request.DownloadFieldsRequest;
import ru.cytanex.apijson.payment.http.request.PaymentImportRequest;
import ru.cytanex.apijson.payment.http.request.PaymentPayeeRequisitesRequest;
import ru.cytanex.apijson.payment.http.request.RecalcCountersRequest;
import ru.cytanex.apijson.payment.http.responses.CounterAwareDataResponse;
import ru.cytanex.apijson.payment.http.responses.CounterServiceInfo;
import ru.cytanex.apijson.payment.http.responses.DownloadFieldsResponse;
import ru.cytanex.apijson.payment.http.responses.PaymentImportResultResponse;
import ru.cytanex.apijson.payment.http.responses.PaymentPayeeRequisitesResponse;
import ru.cytanex.apijson.payment.http.responses.PaymentPriorityListResponse;
import ru.cytanex.apijson.periodicpayment.dto.PeriodicPayment;
import ru.cytanex.apijson.periodicpayment.http.requests.PeriodicPaymentListRequest;
import ru.cytanex.apijson.petitions.http.dto.CustomPetitionHistory;
import ru.cytanex.apijson.petitions.http.dto.PetitionCategory;
import ru.cytanex.apijson.petitions.http.dto.PetitionHistory;
import ru.cytanex.apijson.petitions.http.dto.PetitionHistoryUniversal;
import ru.cytanex.apijson.petitions.http.requests.DownloadPetitionPdfRequest;
import ru.cytanex.apijson.petitions.http.requests.PetitionHistoryRequest;
import ru.cytanex.apijson.petitions.http.requests.PetitionInfoRequest;
import ru.cytanex.apijson.petitions.http.requests.PetitionsRemoveSignatureRequest;
import ru.cytanex.apijson.petitions.http.requests.PetitionsSaveRequest;
import ru.cytanex.apijson.petitions.http.requests.PrintTicketRequest;
import ru.cytanex.apijson.petitions.http.requests.PurposeUpdateRequest;
import ru.cytanex.apijson.petitions.http.responses.CardLimitsResponse;
import ru.cytanex.apijson.petitions.http.responses.PetitionInfoResponse;
import ru.cytanex.apijson.petitions.http.responses.PetitionsSaveResponse;
import ru.cytanex.apijson.petitions.http.responses.PurposeUpdateResponse;
import ru.cytanex.apijson.phoneCodes.PhoneCodesResponse;
import ru.cytanex.apijson.push.lists.dto.NotificationItem;
import ru.cytanex.apijson.push.lists.http.requests.MarkReadRequest;
import ru.cytanex.apijson.push.lists.http.requests.ntfs.SetNotificationsAllUnreadStateRequest;
import ru.cytanex.apijson.push.lists.http.requests.push.PushMarkReadAllRequest;
import ru.cytanex.apijson.push.lists.http.responses.UnreadCountResponse;
import ru.cytanex.apijson.push.lists.http.responses.push.PushListResponse;
import ru.cytanex.apijson.pushDevice.dto.PushDevice;
import ru.cytanex.apijson.pushDevice.http.requests.PushDeviceGenerateTokenRequest;
import ru.cytanex.apijson.pushDevice.http.responses.PushDeviceGenerateTokenResponse;
import ru.cytanex.apijson.rates.http.responses.CurrenciesResponse;
import ru.cytanex.apijson.rates.http.responses.CurrencyRatesUbrrResponse;
import ru.cytanex.apijson.reg_by_phone.http.requests.RegByPhoneCheckClientRequest;
import ru.cytanex.apijson.reg_by_phone.http.requests.RegByPhoneRequest;
import ru.cytanex.apijson.reg_by_phone.http.responses.RegByPhoneCheckClientResponse;
import ru.cytanex.apijson.reg_by_phone.http.responses.RegByPhoneResponse;
import ru.cytanex.apijson.registration.requests.RegisterConfirmSmsRequest;
import ru.cytanex.apijson.registration.requests.RegisterCreateContextRequest;
import ru.cytanex.apijson.registration.requests.RegisterSendSmsRequest;
import ru.cytanex.apijson.registration.responses.RegisterConfirmSmsResponse;
import ru.cytanex.apijson.registration.responses.RegisterCreateContextResponse;
import ru.cytanex.apijson.registration.responses.RegisterSendSmsResponse;
import ru.cytanex.apijson.restorePassword.http.requests.ResendRestorePasswordRequest;
import ru.cytanex.apijson.restorePassword.http.requests.RestorePasswordRequest;
import ru.cytanex.apijson.restorePassword.http.responses.CheckRestoreResponse;
import ru.cytanex.apijson.restorePassword.http.responses.RestorePasswordResponse;
import ru.cytanex.apijson.sbp.dto.B2CAccount;
import ru.cytanex.apijson.sbp.dto.PayeeRequisites;
import ru.cytanex.apijson.sbp.dto.QrSubscription;
import ru.cytanex.apijson.sbp.dto.SbpAccount;
import ru.cytanex.apijson.sbp.dto.SbpAvailableAccount;
import ru.cytanex.apijson.sbp.dto.SbpBankInfo;
import ru.cytanex.apijson.sbp.dto.SbpMerchantItem;
import ru.cytanex.apijson.sbp.dto.SbpRole;
import ru.cytanex.apijson.sbp.dto.SbpScenario;
import ru.cytanex.apijson.sbp.http.requests.PayeeRequisitesRequest;
import ru.cytanex.apijson.sbp.http.requests.SbpAccountListRequest;
import ru.cytanex.apijson.sbp.http.requests.SbpAccountsListV2Request;
import ru.cytanex.apijson.sbp.http.requests.SbpBankByPhoneRequest;
import ru.cytanex.apijson.sbp.http.requests.SbpBankListRequest;
import ru.cytanex.apijson.sbp.http.requests.SbpConfirmDefaultBankRequest;
import ru.cytanex.apijson.sbp.http.requests.SbpGetQrDataRequest;
import ru.cytanex.apijson.sbp.http.requests.SbpPayeeDefaultBankRequest;
import ru.cytanex.apijson.sbp.http.requests.SbpPullStatusRequest;
import ru.cytanex.apijson.sbp.http.requests.SbpQrTransferStatusRequest;
import ru.cytanex.apijson.sbp.http.requests.SbpSetDefaultBankRequest;
import ru.cytanex.apijson.sbp.http.requests.SbpStatusRequest;
import ru.cytanex.apijson.sbp.http.requests.SbpTransferStatusRequest;
import ru.cytanex.apijson.sbp.http.requests.SbpValidateTransferRequest;
import ru.cytanex.apijson.sbp.http.responses.SbpConfirmDefaultBankResponse;
import ru.cytanex.apijson.sbp.http.responses.SbpGetQrDataResponse;
import ru.cytanex.apijson.sbp.http.responses.SbpPayeeDefaultBankResponse;
import ru.cytanex.apijson.sbp.http.responses.SbpPullDataResponse;
import ru.cytanex.apijson.sbp.http.responses.SbpPullStatusResponse;
import ru.cytanex.apijson.sbp.http.responses.SbpSetDefaultBankResponse;
import ru.cytanex.apijson.sbp.http.responses.SbpStatusResponse;
import ru.cytanex.apijson.sbp.http.responses.SbpTransferStatusResponse;
import ru.cytanex.apijson.sbp.http.responses.SbpValidateTransferResponse;
import ru.cytanex.apijson.sbppay.http.requests.SbppayRejectIntentRequest;
import ru.cytanex.apijson.scout.requests.ScoutCheckInnRequest;
import ru.cytanex.apijson.scout.requests.ScoutResultRequest;
import ru.cytanex.apijson.scout.requests.ScoutSavePdfRequest;
import ru.cytanex.apijson.scout.requests.ScoutSendEmailRequest;
import ru.cytanex.apijson.scout.responses.ScoutCheckInnResponse;
import ru.cytanex.apijson.scout.responses.ScoutResultResponse;
import ru.cytanex.apijson.server.http.requests.LocalizationRequest;
import ru.cytanex.apijson.sign.http.requests.BulkInfoRequest;
import ru.cytanex.apijson.sign.http.requests.PreActionRequest;
import ru.cytanex.apijson.sign.http.requests.PreSignRequest;
import ru.cytanex.apijson.sign.http.requests.SignRequest;
import ru.cytanex.apijson.sign.http.response.PreActionResponse;
import ru.cytanex.apijson.sign.http.response.PreSignResponse;
import ru.cytanex.apijson.sign.http.response.SignResponse;
import ru.cytanex.apijson.smev.responses.SmevCheckResponse;
import ru.cytanex.apijson.tariffs.requests.GetTariffRequest;
import ru.cytanex.apijson.tariffs.requests.GetTariffsRequest;
import ru.cytanex.apijson.tariffs.responses.AccountTariff;
import ru.cytanex.apijson.tariffs.responses.CurrentTariffResponse;
import ru.cytanex.apijson.tariffs.responses.NextTariffResponse;
import ru.cytanex.apijson.template.http.requests.TemplateUpdateUseTimeRequest;
import ru.cytanex.apijson.time.http.responses.GetServerTimeResponse;
import ru.cytanex.apijson.trustedsbpreceiver.http.requests.TrustedSbpReceiverAddRequest;
import ru.cytanex.apijson.trustedsbpreceiver.http.requests.TrustedSbpReceiverCheckRequest;
import ru.cytanex.apijson.upload.requests.UploadFileAttachment;
import ru.cytanex.apijson.upload.responses.UploadFileResponse;
import ru.cytanex.apijson.user.dto.OtpPushSetting;
import ru.cytanex.apijson.user.dto.PushRemoveTokenRequest;
import ru.cytanex.apijson.user.http.requests.CheckClientRequest;
import ru.cytanex.apijson.user.http.requests.CheckClientRequestVl;
import ru.cytanex.apijson.user.http.requests.ConfirmNewPhonesRequest;
import ru.cytanex.apijson.user.http.requests.UserDefaultProviderRequest;
import ru.cytanex.apijson.user.http.requests.UserRegistrationRequest;
import ru.cytanex.apijson.user.http.requests.VerifyNewPhonesRequest;
import ru.cytanex.apijson.user.http.responses.ConfirmNewPhonesResponse;
import ru.cytanex.apijson.user.http.responses.UserGetLastLoginTime;
import ru.cytanex.apijson.user.http.responses.UserInfoResponse;
import ru.cytanex.apijson.user.http.responses.UserPushInformationResponse;
import ru.cytanex.apijson.utils.http.request.DepositExchangeRateRequest;
import ru.cytanex.apijson.utils.http.response.CountryBySwiftResponse;
import ru.cytanex.apijson.utils.http.response.DepositExchangeRateResponse;
import ru.cytanex.apijson.warning.http.requests.WarningCloseRequest;
import ru.cytanex.apijson.warning.http.responses.WarningResponse;

import rx.Observable;
import rx.Scheduler;
import rx.Single;
import rx.functions.Func1;

/**
 * Класс, предназначенный для работы с интерфейсом /json
 */
public final class JsonApi {

    /**
     * Error code looked for in JsonError.errors to decide that a request should simply be sent
     * again. loanStatement and exportLoanStatement compare it exactly against every entry.
     * paymentImportResult compares the same text case-insensitively, and only against the first
     * entry. POLLING_INTERVAL below is used only by sbpTransferStatus. GSON is used only by the
     * Retrofit converter and never by the direct new Gson() calls in this class.
     */
    public static final String  ERR_CODE_NEED_REPEAT    = "NEED_REPEAT";
    // интервал опроса (в секундах)
    private static final byte   POLLING_INTERVAL        = 5;
    // экзмпляр gson
    private static final Gson   GSON                    = new GsonBuilder()
                                                            .setLenient()
                                                            .registerTypeAdapter(PetitionInfoResponse.class, new PetitionInfoResponse.Deserializer())
                                                            .registerTypeAdapter(AccountGetBlockageResponse.class, new AccountGetBlockageResponse.Deserializer())
                                                            .registerTypeAdapter(AccountGetRegistryResponse.class, new AccountGetRegistryResponse.Deserializer())
                                                            .registerTypeAdapter(CheckRestoreResponse.class, new CheckRestoreResponse.Deserializer())
                                                            .create();

    /**
     * Shared by the Retrofit service and by the direct OkHttp calls in download and uploadFile, so
     * interceptors and timeouts configured on it apply to both paths. Builder accepts it without a
     * null check.
     */
    private final OkHttpClient  okHttpClient;
    /**
     * Handed only to SingleCallAdapterFactory when the service is built. download and uploadFile
     * create their Singles with Single.fromCallable, which does not use this scheduler. Their
     * blocking execute() therefore runs on whatever thread subscribes, unless the caller adds
     * subscribeOn.
     */
    private final Scheduler     scheduler;
    /**
     * Replaced by setEndpoint. Each forwarding method reads it at call time, so a Single obtained
     * before an endpoint change stays bound to the service, and base address, that existed when it
     * was created.
     */
    private       JsonApiService jsonApiService;
    /**
     * Base address for all requests. Retrofit's baseUrl rejects an address whose path does not end
     * in a slash. download, uploadFile and the icon addresses append relative paths such as
     * json/files/upload by plain string concatenation, so the value is expected to end with a
     * slash.
     */
    private       String        endpoint;
    /**
     * Holds the complete cookie pair produced by setSessionId, not the bare id. download and
     * uploadFile pass it straight on as the Cookie header value, and the service methods receive
     * it in the same form. null means no session is set.
     */
    private       String        sessionId;

    /**
     * Collects construction settings for JsonApi. The setters return the builder for chaining and
     * may be called in any order before build.
     */
    public static final class Builder {
        private OkHttpClient okHttpClient;
        private Scheduler scheduler;
        private String endpoint;

        public Builder setScheduler(Scheduler scheduler) {
            this.scheduler = scheduler;
            return this;
        }

        public Builder setOkHttpClient(OkHttpClient okHttpClient) {
            this.okHttpClient = okHttpClient;
            return this;
        }

        public Builder setEndpoint(String endpoint) {
            this.endpoint = endpoint;
            return this;
        }

        /**
         * Only the endpoint is validated, so a null or empty value fails fast with
         * IllegalArgumentException rather than later inside Retrofit. The client and scheduler are
         * passed through as given, null included.
         */
        public JsonApi build() {
            if (endpoint == null || endpoint.isEmpty()) {
                throw new IllegalArgumentException("endpoint null or empty");
            }
            return new JsonApi(this);
        }
    }

    /**
     * Copies the builder's settings and builds the first service. Later endpoint changes go
     * through setEndpoint, which repeats the same Retrofit setup.
     */
    private JsonApi(Builder builder) {
        okHttpClient = builder.okHttpClient;
        scheduler = builder.scheduler;
        endpoint = builder.endpoint;

        // Service built from the same four parts as in setEndpoint: the base address, a call
        // adapter factory given the scheduler, the lenient GSON converter with custom
        // deserializers for four response types, and the shared client.
        jsonApiService = new Retrofit.Builder()
                .baseUrl(endpoint)
                .addCallAdapterFactory(new SingleCallAdapterFactory(scheduler))
                .addConverterFactory(GsonConverterFactory.create(GSON))
                .client(okHttpClient)
                .build()
                .create(JsonApiService.class);
    }

    /**
     * Задать идентификатор сессии
     *
     * @param id идентификатор сессии
     */
    public synchronized void setSessionId(String id) {
        // A null id clears the session, so getSessionId returns null afterwards.
        if (id == null) {
            sessionId = null;
        } else {
            // Stored in cookie form: an id of abc123 becomes JSESSIONID=abc123, which is the exact
            // text later sent as the Cookie value.
            sessionId = String.format("JSESSIONID=%1$s", id);
        }
    }

    /**
     * Получить идентификатор сессии
     *
     * @return идентификатор сессии
     */
    public synchronized String getSessionId() {
        // Synchronized together with setSessionId so that readers on other threads see the latest
        // value set. It returns the cookie form, so passing the result back into setSessionId
        // would wrap it a second time.
        return sessionId;
    }

    /**
     * Задать адрес точки доступа к сервису
     *
     * @param endpoint адрес точки доступа к сервису
     */
    public synchronized void setEndpoint(String endpoint) {
        // The service is rebuilt only when the address actually changes, so repeated calls with
        // the same value keep the existing service.
        if(this.endpoint == null || !this.endpoint.equals(endpoint)) {
            this.endpoint = endpoint;

            // Same Retrofit setup as the constructor. The new service serves every method called
            // after this point. download, uploadFile and the icon addresses read the endpoint
            // field itself when they run.
            jsonApiService = new Retrofit.Builder()
                    .baseUrl(endpoint)
                    .addCallAdapterFactory(new SingleCallAdapterFactory(scheduler))
                    .addConverterFactory(GsonConverterFactory.create(GSON))
                    .client(okHttpClient)
                    .build()
                    .create(JsonApiService.class);
        }
    }

    /**
     * Получить адрес точки доступа к сервису
     *
     * @return адрес точки доступа к сервису
     */
    public String getEndpoint() {
        // uploadFile builds its upload address through this getter. It reads the field without the
        // lock that setEndpoint takes.
        return endpoint;
    }

    /**
     * Variant without a request object; the overload below sends a SbpSetDefaultBankRequest
     * instead.
     */
    public Single<SbpSetDefaultBankResponse> setSbpDefaultBank() {
        return jsonApiService.setSbpDefaultBank(getSessionId());
    }

    public Single<SbpSetDefaultBankResponse> setSbpDefaultBank(SbpSetDefaultBankRequest request) {
        return jsonApiService.setSbpDefaultBank(getSessionId(), request);
    }

    /**
     * Pairs the request identifier with the otp value in a SbpConfirmDefaultBankRequest before
     * calling the service.
     */
    public Single<SbpConfirmDefaultBankResponse> confirmSbpDefaultBank(String request, String otp) {
        return jsonApiService.confirmSbpDefaultBank(getSessionId(), new SbpConfirmDefaultBankRequest(request, otp));
    }

    /**
     * The sbpBankList overloads fill missing arguments with null and end in one of two service
     * calls. With no arguments, the server receives a request whose scenario and role are both
     * null.
     */
    public Single<List<SbpBankInfo>> sbpBankList() {
        return sbpBankList(null);
    }

    public Single<List<SbpBankInfo>> sbpBankList(SbpScenario scenario) {
        return sbpBankList(scenario, null);
    }

    public Single<List<SbpBankInfo>> sbpBankList(SbpScenario scenario, SbpRole role) {
        return jsonApiService.sbpBankList(getSessionId(), new SbpBankListRequest(scenario, role));
    }

    /**
     * Only this overload sets extendedScenario; the shorter ones go through the two-argument
     * SbpBankListRequest constructor.
     */
    public Single<List<SbpBankInfo>> sbpBankList(SbpScenario scenario, SbpRole role, String extendedScenario) {
        return jsonApiService.sbpBankList(getSessionId(), new SbpBankListRequest(scenario, role, extendedScenario));
    }

    public Single<PayeeRequisites> payeeRequisites(final String paymentId) {
        return jsonApiService.payeeRequisites(getSessionId(), new PayeeRequisitesRequest(paymentId));
    }

    public Single<List<String>> pullAllowedBankList() {
        return jsonApiService.pullAllowedBankList(getSessionId());
    }

    public Single<JsonSuccessResponse> rejectPullRequest() {
        return jsonApiService.rejectPullRequest(getSessionId());
    }

    public Single<SbpPullDataResponse> getPullData() {
        return jsonApiService.getPullData(getSessionId());
    }

    public Single<List<String>> getPullAllowedBankList() {
        return jsonApiService.getPullAllowedBankList(getSessionId());
    }

    @Deprecated
    public Single<List<String>> sbpAccountsList() {
        // Delegates with includeCloseds set to false.
        return this.sbpAccountsList(false);
    }

    @Deprecated
    public Single<List<String>> sbpAccountsList(boolean includeCloseds) {
        // The service returns SbpAvailableAccount objects, and the map keeps only their numbers.
        // Entries whose number is null or empty are skipped, so numbers A, null and empty yield
        // the single-element list [A]. An empty response gives an empty list.
        return jsonApiService.sbpAccountsList(getSessionId(), new SbpAccountListRequest(includeCloseds))
            .map(sbpAvailableAccounts -> {
                final List<String> accountNumbers = new ArrayList<>();
                for (SbpAvailableAccount account : sbpAvailableAccounts) {
                    if (account.number != null && !account.number.isEmpty()) {
                        accountNumbers.add(account.number);
                    }
                }

                return accountNumbers;
            });
    }

    @Deprecated
    public Single<List<String>> sbpayGetAccounts() {
        // Same number extraction as sbpAccountsList, applied to the sbpayGetAccounts response.
        return jsonApiService.sbpayGetAccounts(getSessionId())
            .map(sbpAvailableAccounts -> {
                final List<String> accountNumbers = new ArrayList<>();
                for (SbpAvailableAccount account : sbpAvailableAccounts) {
                    if (account.number != null && !account.number.isEmpty()) {
                        accountNumbers.add(account.number);
                    }
                }

                return accountNumbers;
            });
    }

    /**
     * When neither serviceTypes nor serviceType is given, the request carries a default list of
     * nine scenarios. If only serviceType is given, serviceTypes stays null and is sent that way.
     * A list supplied by the caller is passed on as is.
     */
    public Single<List<String>> sbpAccountsListV2(List<SbpScenario> serviceTypes, SbpScenario serviceType, SbpRole role) {
        if (serviceTypes == null && serviceType == null) {
            serviceTypes = new ArrayList<>();
            serviceTypes.add(SbpScenario.C2BRfnd);
            serviceTypes.add(SbpScenario.B2COther);
            serviceTypes.add(SbpScenario.C2BQRD);
            serviceTypes.add(SbpScenario.C2BQRS);
            serviceTypes.add(SbpScenario.C2BMcom);
            serviceTypes.add(SbpScenario.C2CPush);
            serviceTypes.add(SbpScenario.C2G);
            serviceTypes.add(SbpScenario.Me2MePull);
            serviceTypes.add(SbpScenario.Me2MePush);
        }

        // SbpAccount entries are reduced to their non-empty numbers, as in sbpAccountsList,
        // keeping the response order.
        return jsonApiService.sbpAccountsListV2(getSessionId(), new SbpAccountsListV2Request(serviceTypes, serviceType, role))
            .map(sbpAccountListDtos -> {
                final List<String> accountNumbers = new ArrayList<>();
                for (SbpAccount account : sbpAccountListDtos) {
                    if (account.number != null && !account.number.isEmpty()) {
                        accountNumbers.add(account.number);
                    }
                }

                return accountNumbers;
            });
    }

    public Single<SbpStatusResponse> sbpStatus(boolean normallyTransfers) {
        return jsonApiService.sbpStatus(getSessionId(), new SbpStatusRequest(normallyTransfers));
    }

    public Single<SbpPayeeDefaultBankResponse> sbpPayeeDefaultBank(final String paymentId) {
        return jsonApiService.sbpPayeeDefaultBank(getSessionId(), new SbpPayeeDefaultBankRequest(paymentId));
    }

    /**
     * The longer overload also forwards foreignPaymentId and the digestOptions map into
     * SbpPayeeDefaultBankRequest.
     */
    public Single<SbpPayeeDefaultBankResponse> sbpPayeeDefaultBank(final String paymentId, final String foreignPaymentId, final HashMap<String, Object> digestOptions) {
        return jsonApiService.sbpPayeeDefaultBank(getSessionId(), new SbpPayeeDefaultBankRequest(paymentId, foreignPaymentId, digestOptions));
    }

    public Single<SbpValidateTransferResponse> sbpValidateTransfer(SbpValidateTransferRequest request) {
        return jsonApiService.sbpValidateTransfer(getSessionId(), request);
    }

    /**
     * Polls until the server reports a final status. A response whose isFinalStatus is true,
     * checked null-safely, becomes the result. Any other response waits and then fails with an
     * exception whose only purpose is to trigger retry. retry() has no arguments, so it has no
     * limit. It also resubscribes after network or server errors, and those repeats happen
     * immediately, without the wait.
     */
    public Single<SbpTransferStatusResponse> sbpTransferStatus(String transferId) {
        return jsonApiService.sbpTransferStatus(getSessionId(), new SbpTransferStatusRequest(transferId))
                .flatMap(response -> {
                    if (response.isFinalStatus != null && response.isFinalStatus) {
                        return Single.just(response);
                    } else {
                        // The wait of POLLING_INTERVAL seconds runs before the error is raised,
                        // which spaces out the requests. If the third response is final, two waits
                        // occur and the result arrives after about 10 seconds plus three round
                        // trips.
                        return Observable.timer(POLLING_INTERVAL, TimeUnit.SECONDS)
                                .toSingle()
                                .flatMap((aLong -> Single.error(new Exception("Not yet"))));
                    }
                })
                .retry();
    }

    /**
     * Observable polling loop. delay holds each response for 500 ms, and the completion too,
     * before repeat subscribes to the status call again, so requests follow each other about half
     * a second apart. retry comes after repeat, so an error restarts the loop without limit
     * instead of ending it. takeUntil stops at the first response with isFinalStatus set, and
     * filter drops the earlier ones. The subscriber therefore receives only the final response,
     * then completion.
     */
    public Observable<SbpTransferStatusResponse> sbpTransferStatusPoll(String transferId) {
        return jsonApiService.sbpTransferStatus(getSessionId(), new SbpTransferStatusRequest(transferId))
            .toObservable()
            .delay(500, TimeUnit.MILLISECONDS)
            .repeat()
            .retry()
            .takeUntil(response -> response.isFinalStatus)
            .filter(response -> response.isFinalStatus);
    }

    /**
     * Same polling loop as sbpTransferStatusPoll, but ended by the end flag of
     * SbpPullStatusResponse instead of isFinalStatus.
     */
    public Observable<SbpTransferStatusResponse> sbpMe2meStatusPoll(SbpPullStatusRequest request) {
        return jsonApiService.sbpMe2meStatus(getSessionId(), request)
            .toObservable()
            .delay(500, TimeUnit.MILLISECONDS)
            .repeat()
            .retry()
            .takeUntil(response -> response.end)
            .filter(response -> response.end)
            .flatMap(sbpPullStatusResponse -> {
                // Converts the final pull status into a SbpTransferStatusResponse so callers can
                // handle both polls alike. isFinalStatus copies end, which is true here because of
                // the filter. A response without success is marked rejected and given the status
                // RJCT. A successful one gets no status assignment.
                SbpTransferStatusResponse repsonse = new SbpTransferStatusResponse();
                repsonse.isFinalStatus = sbpPullStatusResponse.end;
                repsonse.isRejectedStatus = !sbpPullStatusResponse.success;
                if (repsonse.isRejectedStatus)
                    repsonse.status = "RJCT";
                return Observable.just(repsonse);
            });
    }

    /**
     * Same 500 ms polling loop, using SbpQrTransferStatusRequest and ending on isFinalStatus.
     */
    public Observable<SbpTransferStatusResponse> sbpQrTransferStatusPoll(String transferId) {
        return jsonApiService.sbpQrTransferStatus(getSessionId(), new SbpQrTransferStatusRequest(transferId))
            .toObservable()
            .delay(500, TimeUnit.MILLISECONDS)
            .repeat()
            .retry()
            .takeUntil(response -> response.isFinalStatus)
            .filter(response -> response.isFinalStatus);
    }

    /**
     *
     * @param bankPhoneRequest request for get bank by phone
     * @return response of bank by phone number
     */
    public Single<SbpBankInfo> getBankByPhone(SbpBankByPhoneRequest bankPhoneRequest) {
        return jsonApiService.getBankByPhone(getSessionId(), bankPhoneRequest);
    }

    /**
     * создаёт запрос на получение выписки по займу и запрашивает выписку, пока сервер просит повторить
     *
     * @param loadId номер займа
     * @param dateFrom дата начала периода
     * @param dateTo дата конца периода
     * @param currency валюта (код)
     */
    public Single<Statement> loanStatement(String loadId, String dateFrom, String dateTo, String currency) {
        // Two-step request: loanStatement returns a ticket, which is then passed to
        // getLoanStatement. Only the second step is retried. A failure of the first step goes
        // straight to the subscriber.
        return jsonApiService.loanStatement(getSessionId(), new StatementRequest(loadId, dateFrom, dateTo, currency))
            .flatMap(ticket -> jsonApiService.getLoanStatement(getSessionId(), ticket)
                            .retry((integer, throwable) -> {
                                // The retry predicate resubscribes to getLoanStatement
                                // immediately, with no delay and no attempt limit, while each
                                // failure is a JsonError whose errors contain NEED_REPEAT in any
                                // position. The attempt counter argument is ignored.
                                if (throwable instanceof JsonError) {
                                    JsonError jsonError = (JsonError)throwable;
                                    if (jsonError.errors != null && jsonError.errors.length != 0) {
                                        for (HttpJsonModel error : jsonError.errors) {
                                            if (ERR_CODE_NEED_REPEAT.equals(error.code)) {
                                                return true;
                                            }
                                        }
                                    }
                                }
                                // Any other failure, including a JsonError with a null or empty
                                // errors array, ends the chain with that error.
                                return false;
                            })
            );
    }

    /**
     * Запросить выписку по займу в виде файла
     *
     * @param loadId номер займа
     * @param dataFormatType в каком формате запрашивать
     */
    public Single<ExportStatementResponse> exportLoanStatement(String loadId, DataFormatType dataFormatType) {
        // Defaults: 20 retries spaced 3 seconds apart, which gives the server roughly a minute to
        // prepare the file before the timeout error.
        return exportLoanStatement(loadId, dataFormatType, 20, 3);
    }

    /**
     * Запросить выписку по займу в виде файла с возможностью задать параметры ожидания
     *
     * @param loadId номер займа
     * @param dataFormatType в каком формате запрашивать
     * @param retryCount количество раз, сколько ждать
     * @param retryIntervalSeconds секунды, сколько должно пройти между запросами
     */
    public Single<ExportStatementResponse> exportLoanStatement(final String loadId, final DataFormatType dataFormatType, final int retryCount, final int retryIntervalSeconds) {
        // Sends the export request and, through retryWhen, repeats it while the server answers
        // with NEED_REPEAT. Example with retryCount 3: four NEED_REPEAT failures in a row give
        // three waits of retryIntervalSeconds while the counter goes 3, 2, 1, 0. The fourth
        // failure then becomes the timeout JsonError.
        return jsonApiService.exportStatement(getSessionId(), new ExportStatementRequest(loadId, dataFormatType))
            .retryWhen(new Func1<Observable<? extends Throwable>, Observable<?>>() {

                // Remaining retries. The counter lives in the anonymous Func1, which is created
                // once per exportLoanStatement call. Subscribing to the returned Single a second
                // time therefore continues from the count left by the first subscription; it does
                // not start again at retryCount.
                int currentCount = retryCount;

                @Override
                public Observable<?> call(Observable<? extends Throwable> observable) {

                    return observable.flatMap(throwable -> {

                        if (throwable instanceof JsonError) {
                            final JsonError jsonError = (JsonError) throwable;

                            // An error without NEED_REPEAT is passed on to the caller, and so are
                            // non-JsonError failures, handled below.
                            if (jsonError.errors == null || jsonError.errors.length == 0)
                                return Observable.error(throwable);

                            // The zero check comes before the NEED_REPEAT search. Once the retries
                            // are used up, any JsonError with a non-empty errors array is replaced
                            // by the timeout error, which keeps the original code, carries the
                            // timeout message and has an empty third argument.
                            if (currentCount == 0) {
                                return Observable.error(new JsonError(jsonError.code, "Истекло время ожидания", ""));
                            }

                            for (final HttpJsonModel errors : jsonError.errors) {
                                if (ERR_CODE_NEED_REPEAT.equals(errors.code)) {
                                    // Each NEED_REPEAT uses one retry. The emitted timer tells
                                    // retryWhen to resubscribe after retryIntervalSeconds.
                                    --currentCount;
                                    return Observable.timer(retryIntervalSeconds, TimeUnit.SECONDS);
                                }
                            }
                        }

                        return Observable.error(throwable);
                    });
                }
            });
    }

    /**
     * Получить план платежей по займу
     *
     * @param loadId номер займа
     */
    public Single<LoanPaymentPlanResponse> loanPaymentsPlan(String loadId) {
        return jsonApiService.loanPaymentsPlan(getSessionId(), loadId);
    }

    /**
     * декодирует данные из qr-кода
     *
     * @param encodedString содержимое qr-кода
     */
    public Single<SbpGetQrDataResponse> sbpGetQrData(String encodedString) {
        return jsonApiService.sbpGetQrData(getSessionId(), new SbpGetQrDataRequest(encodedString));
    }

    /**
     * отнимает у приложения обязанность отображать процесс обработки перевода
     *
     * @param id идентификатор перевода
     */
    public Single<JsonSuccessResponse> sbppayRejectIntent(String id) {
        return jsonApiService.sbppayRejectIntent(getSessionId(), new SbppayRejectIntentRequest(id));
    }

    /**
     * запрос периодических платежей с фильтрами
     *
     * @param page          страница
     * @param rows          размер страницы
     * @param nextTimeFrom  начало периода для поиска следующей транзакции
     * @param nextTimeTo    конец периода для поиска следующей транзакции
     */
    public Single<List<PeriodicPayment>>  periodicPaymentList(final int page, final int rows, String nextTimeFrom, String nextTimeTo) {
        // page, rows and the two next-time bounds are packed into PeriodicPaymentListRequest; the
        // bounds are forwarded as given, null included.
        final PeriodicPaymentListRequest req = new PeriodicPaymentListRequest(page, rows, nextTimeFrom, nextTimeTo);

        return jsonApiService.periodicPaymentList(getSessionId(), req);
    }

    /**
     * Сохранение заявки
     *
     * @param petitionsSaveRequest модель запроса
     */
    public Single<PetitionsSaveResponse> savePetition(PetitionsSaveRequest petitionsSaveRequest) {
        return jsonApiService.petitionsSave(getSessionId(), petitionsSaveRequest);
    }

    /**
     * Удаление заявки
     *
     * @param petitionsSaveRequest модель запроса
     */
    public Single<PetitionsSaveResponse> deletePetition(PetitionsSaveRequest petitionsSaveRequest) {
        return jsonApiService.petitionsDelete(getSessionId(), petitionsSaveRequest);
    }

    /**
     * Запрос на получение модели заявки
     *
     * @param petitionsSaveRequest модель запроса
     */
    public Single<PetitionInfoResponse> getPetitionInfo(PetitionInfoRequest petitionsSaveRequest) {
        return jsonApiService.petitionInfo(getSessionId(), petitionsSaveRequest);
    }

    /**
     * получить неописанную модель
     *
     * @param petitionsSaveRequest модель запроса
     */
    public Single<LinkedHashMap<String, Object>> getRawPetitionInfo(PetitionInfoRequest petitionsSaveRequest) {
        return jsonApiService.rawPetitionInfo(getSessionId(), petitionsSaveRequest);
    }

    /**
     * Запрос истории заявок
     *
     * @param petitionsHistoryRequest модель запроса
     */
    public Single<List<PetitionHistory>> getPetitionsHistory(PetitionHistoryRequest petitionsHistoryRequest) {
        return jsonApiService.petitionsHistory(getSessionId(), petitionsHistoryRequest);
    }

    /**
     * Запрос истории заявок по кредитам
     *
     * @param petitionsHistoryRequest модель запроса
     */
    public Single<List<CustomPetitionHistory>> getLoanPetitionsHistory(PetitionHistoryRequest petitionsHistoryRequest) {
        // Overwrites the caller's category field with a one-element list holding LOAN_PETITIONS
        // before sending. The request object passed in is changed, and any category it carried is
        // lost.
        petitionsHistoryRequest.category = Collections.singletonList(PetitionCategory.LOAN_PETITIONS);
        return jsonApiService.loanPetitionsHistory(getSessionId(), petitionsHistoryRequest);
    }

    public Single<List<PetitionHistoryUniversal>> getUniversalPetitionsHistory(PetitionHistoryRequest petitionsHistoryRequest) {
        return jsonApiService.getUniversalPetitionsHistory(getSessionId(), petitionsHistoryRequest);
    }

    public Single<CardLimitsResponse> getCardLimits(String cardId) {
        // Card limits are fetched through the petition-info call. The request names item code
        // card_limit and system type default, and it links the card as card_ plus its id, so card
        // id 42 gives the linked id card_42.
        PetitionInfoRequest request = new PetitionInfoRequest();
        request.itemCode = "card_limit";
        request.systemType = "default";
        request.linkedId = "card_" + cardId;

        return jsonApiService.getCardLimits(getSessionId(), request);
    }

    /**
     * Заказ талона (на проброс карты/выпуск бсо)
     * @param ticketRequest модель запроса
     * @return сам талон
     */
    public Single<ResponseBody> printTicket(PrintTicketRequest ticketRequest) {
        return jsonApiService.petitionsPrintTicket(getSessionId(), ticketRequest);
    }

    public Single<JsonSuccessResponse> templateUpdateUseTime(String uuid) {
        final TemplateUpdateUseTimeRequest req = new TemplateUpdateUseTimeRequest();
        req.id = uuid;

        return jsonApiService.templateUpdateUseTime(getSessionId(), req);
    }

    /**
     * Проверка наличия ожидающих подтверждения транзакций
     * @param packId ID пакета
     * @return информация о транзакции, если такая есть
     */
    public Single<MsignGetTransactionResponse> msignGetTransaction(String packId) {
        // The three msign methods send no session cookie to the service, unlike most methods here.
        // The request carries only the package id, plus the signature when confirming.
        final MsignGetTransactionRequest req = new MsignGetTransactionRequest();
        req.packageId = packId;

        return jsonApiService.getPendingTransaction(req);
    }

    /**
     * Подтверждение транзакции
     *
     * @param packId    ID пакета
     * @param signature подпись транзакции
     */
    public Single<JsonSuccessResponse> msignConfirmTransaction(String packId, final String signature) {
        final MsignConfirmRequest req = new MsignConfirmRequest();
        req.packageId = packId;
        req.signature = signature;
        return jsonApiService.confirmTransaction(req);
    }

    /**
     * Отмена транзакции
     *
     * @param packId ID пакета
     */
    public Single<JsonSuccessResponse> msignCancelTransaction(String packId) {
        final MsignCancelRequest req = new MsignCancelRequest();
        req.packageId = packId;
        return jsonApiService.cancelTransaction(req);
    }


    public Single<StorageCacheResponse> storageCache(final String itemCode, final Map<String, String> map) {
        // Builds a PetitionsSaveRequest from the item code and a copy of the given map. Because of
        // the copy, later changes to the caller's map do not reach the request. A null map throws
        // NullPointerException during this call, before any Single exists. No session cookie is
        // sent.
        final PetitionsSaveRequest request = new PetitionsSaveRequest();
        request.itemCode = itemCode;
        request.fields = new HashMap<>(map);
        return jsonApiService.storageCache(request);
    }

    /**
     * The registration and client-check calls from here through checkClientVl, except userInfo,
     * are sent without the session cookie.
     */
    public Single<ConfirmRegPhonesResponse> confirmRegPhones(String number, String verificationCode) {
        return jsonApiService.confirmRegPhones(new RegPhonesRequest(number, verificationCode));
    }

    public Single<JsonSuccessResponse> verifyRegPhones(String number, String verificationCode, String requestID) {
        return jsonApiService.verifyRegPhones(new RegPhonesRequest(number, verificationCode, requestID));
    }

    public Single<JsonSuccessResponse> userRegistration(UserRegistrationRequest userRegistrationRequest) {
        return jsonApiService.userRegistration(userRegistrationRequest);
    }

    public Single<UserInfoResponse> userInfo() {
        return jsonApiService.userInfo(getSessionId());
    }

    public Single<JsonSuccessResponse> checkClient(CheckClientRequest checkClientRequest) {
        return jsonApiService.checkClient(checkClientRequest);
    }

    public Single<String> checkClientVl(CheckClientRequestVl checkClientRequest) {
        // Reduces the check response to its guid field.
        return jsonApiService.checkClientVl(checkClientRequest)
            .map(response -> response.guid);
    }

    public Single<List<String>> getCryptoPhones() {
        return jsonApiService.getCryptoPhones(getSessionId());
    }

    public Single<OtpPushSetting> getOtpPushSetting() {
        return jsonApiService.getOtpPushSetting(getSessionId());
    }

    public Single<List<PushDevice>> getPushDeviceList() {
        return jsonApiService.getPushDeviceList(getSessionId());
    }

    public Single<JsonSuccessResponse> pushDeviceDisableAll() {
        return jsonApiService.pushDeviceDisableAll(getSessionId());
    }

    public Single<PushDeviceGenerateTokenResponse> pushDeviceGenerateToken(String deviceName, String deviceOs, String appVersion) {
        // Fills a PushDeviceGenerateTokenRequest from the device name, OS and app version before
        // calling the service.
        PushDeviceGenerateTokenRequest request = new PushDeviceGenerateTokenRequest();
        request.deviceName = deviceName;
        request.deviceOs = deviceOs;
        request.appVersion = appVersion;
        return jsonApiService.pushDeviceGenerateToken(getSessionId(), request);
    }


    public Single<JsonSuccessResponse> setOtpPushSetting(boolean accessAllowed) {
        return jsonApiService.setOtpPushSetting(getSessionId(), new OtpPushSetting(accessAllowed));
    }

    public Single<UserPushInformationResponse> userPushInformation() {
        return jsonApiService.userPushInformation(getSessionId());
    }

    public Single<UserGetLastLoginTime> userGetLastLoginTime() {
        return jsonApiService.userGetLastLoginTime(getSessionId());
    }

    public Single<JsonSuccessResponse> pushRemoveToken(String removeToken) {
        return jsonApiService.pushRemoveToken(getSessionId(), new PushRemoveTokenRequest(removeToken));
    }

    public Single<ConfirmNewPhonesResponse> confirmNewPhones(final String verificationCode, final String number, final String requestId) {
        return jsonApiService.confirmNewPhones(getSessionId(), new ConfirmNewPhonesRequest(verificationCode, number, requestId));
    }

    public Single<JsonSuccessResponse> setUserDefaultProvider(final String serviceCode, final String lastEnterPhone) {
        final UserDefaultProviderRequest request = new UserDefaultProviderRequest(serviceCode, lastEnterPhone);

        return jsonApiService.setUserDefaultProvider(getSessionId(), request);
    }

    public Single<JsonSuccessResponse> verifyNewPhones(String verificationCode, String number, String requestId, String process) {
        return jsonApiService.verifyNewPhones(getSessionId(), new VerifyNewPhonesRequest(verificationCode, number, requestId, process));
    }

    public Single<ResponseBody> storeFile(String id) {
        // Goes through the direct OkHttp path with a POST whose JSON body is written by
        // String.format. The id is inserted as is, without JSON escaping, so it is expected to
        // need none. withSession is false, so this request carries no Cookie header.
        return download("json/store/file", String.format("{\"id\":\"%1$s\"}", id), MediaType.parse("application/json; charset=utf-8"), false);
    }

    public Single<CounterAwareDataResponse> counterAwareData(final CounterAwareDataRequest dataRequest) {
        return jsonApiService.counterAwareData(getSessionId(), dataRequest);
    }

    public Single<DownloadFieldsResponse[]> downloadFields(final DownloadFieldsRequest request) {
        return jsonApiService.downloadFields(getSessionId(), request);
    }

    public Single<PaymentPayeeRequisitesResponse> paymentPayeeRequisites(final PaymentPayeeRequisitesRequest request) {
        return jsonApiService.paymentPayeeRequisites(getSessionId(), request);
    }

    public Single<PaymentPriorityListResponse> paymentPriorityList() {
        return jsonApiService.paymentPriorityList(getSessionId());
    }

    public Single<DepositExchangeRateResponse> depositExchangeRate(DepositExchangeRateRequest request) {
        return jsonApiService.depositExchangeRate(getSessionId(), request);
    }

    public Single<CountryBySwiftResponse> countryBySwift(String swift) {
        return jsonApiService.countryBySwift(getSessionId(), swift);
    }

    public Single<List<GisgmpRequest>> gisGmpRequestList(GisgmpRequestListRequest request) {
        return jsonApiService.gisGmpRequestList(getSessionId(), request);
    }

    public Single<GisGmpCreateResponse> gisGmpCreateRequest(GisgmpCreateRequest request) {
        return jsonApiService.gisGmpCreateRequest(getSessionId(), request);
    }

    public Single<GisGmpReceiveResponse> gisGmpReceiveResponse(GisGmpReceiveRequest request) {
        return jsonApiService.gisGmpReceiveResponse(getSessionId(), request);
    }

    public Single<List<GisgmpCharge>> gisGmpChargeListRequest(GisgmpChargeListRequest request) {
        return jsonApiService.gisGmpChargeListRequest(getSessionId(), request);
    }

    public Single<GisgmpHistoryResponse> gisGmpGetHistory() {
        return jsonApiService.gisGmpGetHistory(getSessionId());
    }

    /**
     * Скачать квитанцию по реквизитам счета
     *
     * @param account номер счета
     */
    public Single<ResponseBody> downloadAccountRequisites(String account) {
        // The account number is appended as a query parameter by String.format, without URL
        // encoding. With a null body, download issues a GET with the session cookie.
        return download(String.format("download/account/requisites/pdf?number=%1$s", account), null, null, true);
    }

    public Single<ResponseBody> downloadStoreFile(String attachId) {
        // There is no body, so download performs a GET and never uses the JSON media type passed
        // here. The media type matters only when a body is posted.
        return download(String.format("download/store/file/%1$s", attachId), null, MediaType.parse("application/json; charset=utf-8"), true);
    }

    public Single<ResponseBody> downloadPetitionsPdf(final DownloadPetitionPdfRequest request) {
        // Serialized with a new default Gson, not the lenient GSON instance, then posted as JSON
        // together with the session cookie.
        final String requestBody = new Gson().toJson(request, DownloadPetitionPdfRequest.class);
        return download("download/petitions/pdf", requestBody, MediaType.parse("application/json; charset=utf-8"), true);
    }

    /**
     * Скачать вложение
     *
     * @param type     тип вложения
     * @param attachId идентификатор вложения
     */
    public Single<ResponseBody> downloadPetitionsAttachment(String type, String attachId) {
        // Both type and attachId go into the query string unencoded. The request is a GET with the
        // session cookie.
        return download(String.format("download/petitions/attachment?type=%1$s&attachId=%2$s", type, attachId), null, null, true);
    }

    public Single<ResponseBody> downloadDepositPdf(String id) {
        return download(String.format("download/deposit/pdf?id=%1$s", id), null, null, true);
    }

    public Single<ResponseBody> downloadSbpOrganizationRegistrationPdf() {
        return download("sbp_retail/organization_print", null, null, true);
    }

    public Single<ResponseBody> downloadFullTrafficLightsReport(final String accountNumber) {
        return downloadFullTrafficLightsReport(accountNumber, null);
    }

    public Single<ResponseBody> downloadFullTrafficLightsReport(final String accountNumber, final String linkedId) {

        // The counterparty parameter is added only when linkedId is non-null and non-empty;
        // otherwise only inn is sent. The inn parameter receives the value named accountNumber. So
        // the one-argument overload and a call with an empty linkedId build the same path.
        if (linkedId != null && !linkedId.isEmpty())
            return download(String.format("download/focus/company_report/focus_report?inn=%1$s&counterparty=%2$s", accountNumber, linkedId), null, null, true);
        else
            return download(String.format("download/focus/company_report/focus_report?inn=%s", accountNumber), null, null, true);
    }

    /** Получение информации об операциях по содержимому пакета
     * @param request Модель запроса данных
     */
    public Single<List<Operation>> getBulkInfo(BulkInfoRequest request) {
        return jsonApiService.getBulkInfo(getSessionId(), request);
    }

    /** Получение сервисной опции
     */
    public Single<PreSignResponse> preSign(PreSignRequest request) {
        return jsonApiService.preSign(getSessionId(), request);
    }

    /** Получение сервисной опции
     */
    public Single<PreActionResponse> preAction(PreActionRequest request) {
        return jsonApiService.preAction(getSessionId(), request);
    }

    /** Подписание пакета операций
     */
    public Single<SignResponse> sign(SignRequest request) {
        return jsonApiService.sign(getSessionId(), request);
    }

    /** Проверка статуса подписи
     */
    public Single<SignResponse> signingState(SignRequest request) {
        return jsonApiService.signingState(getSessionId(), request);
    }

    /** Отмена запроса по подписанию документа
     * @param request Модель запроса
     */
    public Single<JsonSuccessResponse> delete(PreSignRequest request) {
        return jsonApiService.delete(getSessionId(), request);
    }

    /**
     * Снятие подписи с заявки
     *
     * @param signedByItemCode код типа заявки, с которым подписана
     * @param petitionId ID заявки
     */
    public Single<JsonSuccessResponse> petitionsRemoveSignature(String signedByItemCode, String petitionId) {
        // Copies the signing item code and the petition id into the request's itemCode and
        // petitionId fields.
        PetitionsRemoveSignatureRequest request = new PetitionsRemoveSignatureRequest();
        request.itemCode = signedByItemCode;
        request.petitionId = petitionId;

        return jsonApiService.petitionsRemoveSignature(getSessionId(), request);
    }

    /**
     * Скачать квитанцию по реквизитам карты
     *
     * @param cardId идентификатор карты
     */
    public Single<ResponseBody> downloadCardRequisites(String cardId) {
        return download(String.format("download/card/requisites/pdf?cardId=%1$s", cardId), null, null, true);
    }

    /**
     * @return Роль клиента(фл, уэ, впо).
     */
    public Single<Role> getRole() {
        return jsonApiService.getRole(getSessionId());
    }

    /**
     * @return Личный менеджер клиента. Только для фл.
     */
    public Single<PersonalManager> getPersonalManager() {
        return jsonApiService.getPersonalManager(getSessionId());
    }

    /**
     * @return Информация о клиенте(участников сделок).
     */
    public Single<CustomerGetInfoResponse> customerGetInfo() {
        return jsonApiService.customerGetInfo(getSessionId());
    }

    /**
     * Raw download helper that hands the caller the unparsed ResponseBody. The work is wrapped in
     * fromCallable, so nothing is sent until subscription, and each subscription sends a new
     * request. endpoint is read at that moment, so it reflects any setEndpoint call made in
     * between.
     */
    private Single<ResponseBody> download(final String path, final String body, final MediaType mediaType, final boolean withSession) {

        return Single.fromCallable(() -> {
            final Request.Builder builder = new Request.Builder().url(endpoint + path);

            if (withSession) {
                // getSessionId is read at subscription time. OkHttp's addHeader refuses a null
                // value, so a withSession download started before setSessionId fails with
                // NullPointerException, delivered as the Single's error.
                builder.addHeader("Cookie", getSessionId());
            }

            if (body != null) {
                // A body switches the request to POST with the given media type. Without one, the
                // builder keeps OkHttp's default GET and mediaType is ignored.
                builder.post(RequestBody.create(mediaType, body));
            }

            // execute() blocks the subscribing thread until the response headers arrive.
            final Response response = okHttpClient.newCall(builder.build()).execute();

            // On a 2xx status with a body, the open ResponseBody goes to the subscriber, which
            // then owns it and must close it after reading. Any other status, or a missing body,
            // closes the response and fails with a plain Exception that carries no message or
            // status code.
            if (response.isSuccessful() && response.body() != null) {
                return response.body();
            }

            response.close();
            throw new Exception();
        });
    }

    /** Скачать архив с физ.лицами (зип файл)
     */
    public Single<ResponseBody> downloadFz115Zip() {
        // GET with the session cookie; the zip media type is unused because there is no body.
        return download("json/fz115/zip", null, MediaType.parse("application/zip"), true);
    }

    /**
     * Получить информацию для осуществления платежа по услуге поставщика услуг
     *
     * @param counterId идентификатор организации, принимающей платеж
     * @param serviceId идентификатор услуги, посредством которой принимается платеж
     */
    public Single<CounterServiceInfo> countersServiceInfo(final String counterId, final String serviceId) {
        return jsonApiService.countersServiceInfo(getSessionId(), new CounterServiceInfoRequest(counterId, serviceId));
    }

    /**
     * Получить информацию для расчета счетчиков(аналог countersServiceInfo + PaymentForm.Field[])
     *
     * @param data модель запроса
     */
    public Single<CounterServiceInfo.Service> recalcCounters(final RecalcCountersRequest data) {
        // Keeps only the first service of the response. When the list is null or empty, the map
        // returns null, which RxJava 1 passes on as a null success value rather than an error.
        // Subscribers must therefore handle a null Service.
        return jsonApiService.recalcCounters(getSessionId(), data).map(info -> info.services == null || info.services.isEmpty() ? null : info.services.get(0));
    }

    /** Пометка новости как прочитанной
     * @param id уид новости
     */
    public Single<JsonSuccessResponse> newsMarkRead(Long id) {
        return jsonApiService.newsMarkRead(getSessionId(), new NewsReadRequest(id));
    }

    /** Проверка привязки к смс по 115фз.
     */
    public Single<SmevCheckResponse> smevCheck() {
        return jsonApiService.smevCheck(getSessionId());
    }

    /** Проверка возможности работы с 115фз через мобильный клиент
     */
    public Single<Fz115AvailableResponse> fz115Available() {
        return jsonApiService.fz115Available(getSessionId());
    }

    /** Отметить сообщение новостей как прочитанное позже
     */
    public Single<JsonSuccessResponse> newsReadLater() {
        return jsonApiService.newsReadLater(getSessionId());
    }

    /** Получить последнее непрочитанное уведомление
     * @return Уведомление, null - если отсутствуют
     */
    public Single<NewsItem> newsLastUnread() {
        return jsonApiService.newsLastUnread(getSessionId());
    }

    /** Отметить все уведомления как прочитанные
     */
    public Single<JsonSuccessResponse> newsMarkReadAll() {
        return jsonApiService.newsMarkReadAll(getSessionId());
    }

    public Single<NewsUnreadCountResponse> getNewsUnreadCount() {
        return jsonApiService.getNewsUnreadCount(getSessionId());
    }

    public Single<JsonSuccessResponse> pushMarkRead(MarkReadRequest markReadRequest) {
        return jsonApiService.pushMarkRead(getSessionId(), markReadRequest);
    }

    public Single<JsonSuccessResponse> pushMarkReadAll(PushMarkReadAllRequest pushMarkReadAllRequest) {
        return jsonApiService.pushMarkReadAll(getSessionId(), pushMarkReadAllRequest);
    }

    public Single<UnreadCountResponse> getPushUnreadCount(String type) {
        return jsonApiService.getPushUnreadCount(getSessionId(), type);
    }

    public Single<PushListResponse> getPushList(final Integer offset, final Integer limit, final String type) {
        return jsonApiService.getPushList(getSessionId(), offset, limit, type);
    }

    /**
     * Проставить флаг непрочитанности(new-флаг) всем уведомлениям пользователя
     */
    public Single<JsonSuccessResponse> setUserNotificationAllUnreadState(SetNotificationsAllUnreadStateRequest request) {
        return jsonApiService.setUserNotificationAllUnreadState(getSessionId(), request);
    }

    public Single<JsonSuccessResponse> setUserNotificationUnreadState(MarkReadRequest markReadRequest) {
        return jsonApiService.setUserNotificationUnreadState(getSessionId(), markReadRequest);
    }

    public Single<UnreadCountResponse> getUserNotificationUnreadCount() {
        return jsonApiService.getUserNotificationUnreadCount(getSessionId());
    }

    public Single<List<NotificationItem>> getUserNotificationList(final Integer offset, final Integer limit) {
        return jsonApiService.getUserNotificationList(getSessionId(), offset, limit);
    }

    public Single<JsonSuccessResponse> setCustomerNotificationAllUnreadState(SetNotificationsAllUnreadStateRequest request) {
        return jsonApiService.setCustomerNotificationAllUnreadState(getSessionId(), request);
    }

    public Single<JsonSuccessResponse> setCustomerNotificationUnreadState(MarkReadRequest markReadRequest) {
        return jsonApiService.setCustomerNotificationUnreadState(getSessionId(), markReadRequest);
    }

    public Single<UnreadCountResponse> getCustomerNotificationUnreadCount() {
        return jsonApiService.getCustomerNotificationUnreadCount(getSessionId());
    }

    public Single<List<NotificationItem>> getCustomerNotificationList(final Integer offset, final Integer limit) {
        return jsonApiService.getCustomerNotificationList(getSessionId(), offset, limit);
    }

    public Single<PetitionInfoResponse> getRequiredMessage() {
        return jsonApiService.getRequiredMessage(getSessionId());
    }

    /** Задать состояние прочтения сообщения
     * @param cate тип сообщения
     * @param id код
     * @param unread признак непрочитанности
     */
    public Single<JsonSuccessResponse> setUnreadState(String cate, String id, boolean unread) {
        // cate, id and unread reach the service as separate arguments rather than in a request
        // object.
        return jsonApiService.setUnreadState(getSessionId(), cate, id, unread);
    }

    /** Отложить прочтение сообщения
     * @param id код события
     */
    public Single<JsonSuccessResponse> messageReadLater(Long id) {
        return jsonApiService.messageReadLater(getSessionId(), new ReadLaterRequest(id));
    }

    /** Информация по кредиту
     * @param lastContractNumber код контракта кредитной карты
     */
    public Single<CreditCardInfo> creditCardInfo(String lastContractNumber) {
        return jsonApiService.creditCardInfo(getSessionId(), new CreditCardInfoRequest(lastContractNumber));
    }

    /** Выставить карту по умолчанию
     * @param uuid Код Uuid
     */
    public Single<JsonSuccessResponse> cardDefault(String uuid) {
        final CardDefaultRequest cardDefaultRequest = new CardDefaultRequest();
        cardDefaultRequest.cardId = uuid;

        return jsonApiService.cardDefault(getSessionId(), cardDefaultRequest);
    }

    /** Обновить назначение платежа
     * @param purpose назначение платежа
     */
    public Single<PurposeUpdateResponse> purposeUpdate(String purpose) {
        return jsonApiService.purposeUpdate(getSessionId(), new PurposeUpdateRequest(purpose));
    }

    public Single<String> getDepositConditions(String depositType) {
        // Both overloads return only the text field of the deposit conditions response; this one
        // builds the request from a deposit type.
        return jsonApiService.getDepositConditions(getSessionId(), new DepositConditionsRequest(depositType)).map(depositConditionsResponse -> depositConditionsResponse.text);
    }

    public Single<String> getDepositConditions(DepositConditionsRequest depositConditionsRequest) {
        return jsonApiService.getDepositConditions(getSessionId(), depositConditionsRequest).map(depositConditionsResponse -> depositConditionsResponse.text);
    }

    /** Получение списка возможных тарифов клиента
     * @param getTariffsRequest список лицевых счетов
     * @return возможные тарифы
     */

    public Single<List<AccountTariff>> getTariffs(GetTariffsRequest getTariffsRequest) {
        return jsonApiService.tariffs(getSessionId(), getTariffsRequest);
    }

    public Single<CurrentTariffResponse> getCurrentTariff(GetTariffRequest getCurrentTariffRequest) {
        return jsonApiService.getCurrentTariff(getSessionId(), getCurrentTariffRequest);
    }

    public Single<NextTariffResponse> getNextTariff(GetTariffRequest getTariffsRequest) {
        return jsonApiService.getNextTariff(getSessionId(), getTariffsRequest);
    }

    /**
     * Запрос на получение настроек срочного вклада
     */
    public Single<List<DepositSettingsResponse>> depositSettings(Long depositSettingsCode) {
        // Wraps the settings code in a DepositSettingsRequest; a null code is forwarded as null.
        DepositSettingsRequest request = new DepositSettingsRequest(depositSettingsCode);
        return jsonApiService.depositSettings(getSessionId(), request);
    }

    /**
     * Получить все предупреждения
     */
    public Single<List<WarningResponse>> warningList() {
        return jsonApiService.warningList(getSessionId());
    }

    /** Пометить предупреждение как закрытое
     * @param id идентификатор предупреждения
     */
    public Single<JsonSuccessResponse> warningClose(String id) {
        return jsonApiService.warningClose(getSessionId(), new WarningCloseRequest(id));
    }

    /**
     * получаю массив группы по дереву
     * @param code код(пустую строку  для верха)
     * @return Список типов оплаты
     */
    public Single<List<PaymentTypeResponse>> paymentType(String code) {
        // paymentType, paymentTypePath and paymentTypeSearch post-process the list the same way.
        // The list is flattened to single items, each item's iconUrl is set, and the items are
        // collected back into a list in their original order. An empty response becomes an empty
        // list.
        return jsonApiService.paymentType(getSessionId(),
                new PaymentTypeRequest(code))
                .toObservable()
                .flatMapIterable((List<PaymentTypeResponse> paymentTypeRequests) -> paymentTypeRequests)
                .map(paymentTypeRequest -> {
                    // The icon address is the endpoint, read when the response arrives, followed
                    // by download/items/icon/ and the item code. For code abc this is the endpoint
                    // plus download/items/icon/abc, and a null code ends in icon/null. The
                    // response objects are modified in place.
                    paymentTypeRequest.iconUrl = JsonApi.this.endpoint + "download/items/icon/" + paymentTypeRequest.code;
                    return paymentTypeRequest;
                })
                .toList().toSingle();
    }

    /** получаю типы по цепочке дерева
     * @param path Путь для поиска
     * @return Список типов оплаты
     */
    public Single<List<PaymentTypeResponse>> paymentTypePath(String path) {
        return jsonApiService.paymentTypePath(getSessionId(), new PaymentTypePathRequest(path))
                .toObservable()
                .flatMapIterable((List<PaymentTypeResponse> paymentTypeRequests) -> paymentTypeRequests)
                .map(paymentTypeRequest -> {
                    // Same icon address rule as in paymentType.
                    paymentTypeRequest.iconUrl = JsonApi.this.endpoint + "download/items/icon/" + paymentTypeRequest.code;
                    return paymentTypeRequest;
                })
                .toList().toSingle();
    }

    /** Ищу типы оплаты
     * @param text Текст
     * @return Список типов оплаты
     */
    public Single<List<PaymentTypeResponse>> paymentTypeSearch(String text) {
        return jsonApiService.paymentTypeSearch(getSessionId(), new PaymentTypeSearchRequest(text))
                .toObservable()
                .flatMapIterable((List<PaymentTypeResponse> paymentTypeRequests) -> paymentTypeRequests)
                .map(paymentTypeRequest -> {
                    // Same icon address rule as in paymentType.
                    paymentTypeRequest.iconUrl = JsonApi.this.endpoint + "download/items/icon/" + paymentTypeRequest.code;
                    return paymentTypeRequest;
                })
                .toList().toSingle();
    }
    /** получить ссылку на P2P
     * @return Экземпляр P2pExternalLinkResponse
     */
    public Single<P2pExternalLinkResponse> P2PExternalLink() {
        return jsonApiService.P2PExternalLink(getSessionId());
    }

    /** Время сервера
     * @return Экземпляр GetServerTimeResponse
     */
    public Single<GetServerTimeResponse> getServerTime() {
        return jsonApiService.getServerTime(getSessionId());
    }

    public Single<JsonSuccessResponse> currencyCheckAccess() {
        return jsonApiService.currencyCheckAccess(getSessionId());
    }

    public Single<JsonSuccessResponse> currencyCheckOpenAccount() {
        return jsonApiService.currencyCheckOpenAccount(getSessionId());
    }

    /** Получить адрес для прохождения авторизации
     * @return Экземпляр EbsAuthAddressResponse
     */
    public Single<EbsAuthAddressResponse> getAuthAddress() {
        // The EBS methods from here through registerUser call the service without a session
        // cookie. Where a code and state are given, they are wrapped in EbsCodeStateRequest,
        // AddAuthAddressRequest or RegisterUserRequest.
        return jsonApiService.getAuthAddress();
    }

    /**
     * Создание идентификатора сессии
     */
    public Single<CreateEbsSessionResponse> createEbsSession() {
        return jsonApiService.createEbsSession();
    }

    /** Получение идентификатора сессии для работы
     * @param code Код
     * @param state Состояние
     * @return Экземпляр SessionIdResponse
     */
    public Single<SessionIdResponse> getEbsSessionId(String code, String state) {
        return jsonApiService.getEbsSessionId(new EbsCodeStateRequest(code, state));
    }

    /** Получить адрес для перехода при назначении 2фа
     * @param code Код
     * @param state Состояние
     * @return Экземпляр EbsAuthAddressResponse
     */
    public Single<EbsAuthAddressResponse> getAddAuthAddress(String code, String state) {
        return jsonApiService.getAddAuthAddress(new AddAuthAddressRequest(code, state));
    }

    /** Завершение проверки назначения 2фа
     * @param code Код
     * @param state Состояние
     * @return Экземпляр JsonSuccessResponse
     */
    public Single<JsonSuccessResponse> completeVerification(String code, String state) {
        return jsonApiService.completeVerification(new EbsCodeStateRequest(code, state));
    }

    /** Получить данные пользователя
     * @param code Код
     * @param state Состояние
     * @return Экземпляр NewUser
     */
    public Single<NewUser> getEbsResult(String code, String state) {
        return jsonApiService.getEbsResult(new EbsCodeStateRequest(code, state));
    }

    /** Получить информацию о номере телефона для регистрации
     * @param code Код
     * @param state Состояние
     * @return Экземпляр NewUser
     */
    public Single<NewUser> getEbsClientInfo(String code, String state) {
        return jsonApiService.getEbsClientInfo(new EbsCodeStateRequest(code, state));
    }

    /** Проверка номера телефона на доступность для регистрации
     * @param phone Телефон
     * @param code Код
     * @param state Состояние
     * @return Экземпляр JsonSuccessResponse
     */
    public Single<JsonSuccessResponse> registerUser(String phone, String code, String state) {
        return jsonApiService.registerUser(new RegisterUserRequest(phone, code, state));
    }

    /** Авторизация в мС3ДС3 через QR
     * @param info Тело запроса
     * @return Экземпляр JsonSuccessResponse
     */
    public Single<JsonSuccessResponse> authByQR(AuthByQR info) {
        // authByQR and the two calls after it do send the session cookie.
        return jsonApiService.authByQR(getSessionId(), info);
    }

    /** Отмена авторизации в мС3ДС3 через QR
     * @param cancelAuthByQr Тело запроса
     * @return Экземпляр AuthByQrCancelResponse
     */
    public Single<AuthByQrCancelResponse> cancelAuthByQr(CancelAuthByQr cancelAuthByQr) {
        return jsonApiService.cancelAuthByQr(getSessionId(), cancelAuthByQr);
    }

    /** Получить данные для авторизации в мС3ДС3 через QR
     * @param request Тело запроса
     * @return Экземпляр AuthByQrMetaDataResponse
     */
    public Single<AuthByQrMetaDataResponse> authByQrMetaData(AuthByQrMetaDataRequest request) {
        return jsonApiService.authByQrMetaData(getSessionId(), request);
    }

    /** Интерфейс для выборки сем содержимого
     * @param item Справочник, с которым идет работа
     * @param string Подстрока поиска
     * @param offset Смещение с начала
     * @param limit Размер выборки
     * @param equals Поля, по которым требуется фильтрация: ключ - имя поля, значение - его значение
     * @param fields Поля для возвращения. Если не указано, будет выведено все.
     * @return Экземпляр selectionResponse
     */
    public Single<SelectionResponse> dictionarySelection(String item, String string, Integer offset, Integer limit, Map<String, Object> equals, List<String> fields) {
        // All six selection parameters go unchanged into SelectionRequest; null values are
        // forwarded as null.
        return jsonApiService.dictionarySelection(getSessionId(), new SelectionRequest(item, string, offset, limit, equals, fields));
    }

    /** Запрос на восстановление пароля
     * @param requestItem Объект запроса
     * @return Экземпляр restorePasswordResponse
     */
    public Single<RestorePasswordResponse> restorePassword(RestorePasswordRequest requestItem) {
        return jsonApiService.restorePassword(getSessionId(), requestItem);
    }

    /** Запрос на проверку повторного восстановления
     * @param requestItem Объект запроса
     * @return Экземпляр CheckRestoreResponse
     */
    public Single<CheckRestoreResponse> checkRestore(RestorePasswordRequest requestItem) {
        return jsonApiService.checkRestore(getSessionId(), requestItem);
    }

    /** Повторная отправка пароля
     * @param rprw Объект запроса
     * @return Экземпляр RestorePasswordResponse
     */
    public Single<RestorePasswordResponse> resendRestorePassword(ResendRestorePasswordRequest rprw) {
        return jsonApiService.resendRestorePassword(getSessionId(), rprw);
    }

    /** Запрос на получение информации для локализации
     * @param requestTime Объект запроса
     * @return данные локализации
     */
    public Single<HashMap<String, Object>> localization(LocalizationRequest requestTime) {
        return jsonApiService.localization(getSessionId(), requestTime);
    }

    public Single<LightsReportResponse> getLightsReport(String inn) {
        return jsonApiService.getLightsReport(getSessionId(), inn);
    }

    public Single<List<GroupEvent>> getGroupEvents() {
        return jsonApiService.getGroupEvents(getSessionId());
    }

    public Single<JsonSuccessResponse> saveEvents(SaveEventsRequest saveEventsRequest) {
        return jsonApiService.saveEvents(getSessionId(), saveEventsRequest);
    }

    public Single<GisgmpGetSettingsResponse> getGisgmpSettings() {
        return jsonApiService.getGisgmpSettings(getSessionId());
    }

    public Single<JsonSuccessResponse> saveGisgmpSettings(GisgmpSettingsSaveRequest request) {
        return jsonApiService.saveGisgmpSettings(getSessionId(), request);
    }

    public Single<List<B2CAccount>> b2cAccountsList() {
        return jsonApiService.b2cAccountsList(getSessionId());
    }

    public Single<List<SbpMerchantItem>> b2cMerchantList() {
        return jsonApiService.b2cMerchantList(getSessionId());
    }

    /** Запрос на регистрацию подтверждения получения сообщения
     * @return Экземпляр ConfirmAcknowledgeResponse
     */
    public Single<ConfirmAcknowledgeResponse> confirmAcknowledge(String code) {
        return jsonApiService.confirmAcknowledge(getSessionId(), new ConfirmAcknowledgeRequest(code));
    }

    /** Запрос на завершение подтверждения получения сообщения
     * @return Экземпляр JsonSuccessResponse
     */
    public Single<JsonSuccessResponse> confirmAcknowledgeSms(String requestId, String verifyCode) {
        return jsonApiService.confirmAcknowledgeSms(getSessionId(), new ConfirmAcknowledgeSmsRequest(requestId, verifyCode));
    }

    /** Запрос на проверку наличия прпункта меню для клиента
     * @return успешность наличия пункта
     */
    public Single<Boolean> checkMenuItem(String itemCode) {
        // Turns the call into a yes/no answer. Any successful response maps to true, and any
        // error, whether a server rejection or a network failure, maps to false, so this Single
        // never fails.
        return jsonApiService.checkMenuItem(getSessionId(), new CheckMenuItemRequest(itemCode))
                .map(jsonSuccessResponse -> true)
                .onErrorReturn(throwable -> false);
    }

    public Single<JsonSuccessResponse> samsungBannerEnabled() {
        return jsonApiService.samsungBannerEnabled(getSessionId());
    }

    public Single<List<BannersResponse>> banners(BannersRequest bannersRequest) {
        return jsonApiService.banners(getSessionId(), bannersRequest);
    }

    public Single<GetSpammerSettingsResponse> getSpammerSettings() {
        return jsonApiService.getSpammerSettings(getSessionId());
    }

    public Single<JsonSuccessResponse> changeSpammerSettings(CustomerSettingsDto customerSettingsDto) {
        // Wraps the settings DTO in the customerSettingsDto field of ChangeSpammerSettingsRequest.
        ChangeSpammerSettingsRequest changeSpammerSettingsRequest = new ChangeSpammerSettingsRequest();
        changeSpammerSettingsRequest.customerSettingsDto = customerSettingsDto;
        return jsonApiService.changeSpammerSettings(getSessionId(), changeSpammerSettingsRequest);
    }

    /**
     * @return Информация о разрешёных клиентах
     */
    public Single<List<Customer>> customerList() {
        return jsonApiService.customerList(getSessionId());
    }

    /**
     * Авторизованные в сбп телефоны
     */
    public Single<List<String>> getAuthPhones() {
        return jsonApiService.getAuthPhones(getSessionId());
    }

    /**
     * Список подписок на оплату по qr
     */
    public Single<List<QrSubscription>> getSubscriptionList() {
        return jsonApiService.getSubscriptionList(getSessionId());
    }

    /**
     * Коды стран
     */
    public Single<List<PhoneCodesResponse>> getPhoneCodes() {
        return jsonApiService.getPhoneCodes(getSessionId());
    }

    public Single<UploadFileResponse> uploadFile(final UploadFileAttachment attachment) {
        // Uploads through the direct OkHttp path because the body is multipart. Inside
        // fromCallable, the request is built and sent on the subscribing thread at subscription
        // time. The address comes from getEndpoint and the cookie from getSessionId.
        return Single.fromCallable(() -> {

            final MultipartBody requestBody;
            final MultipartBody.Builder builder = new MultipartBody.Builder();
            builder.setType(MultipartBody.FORM);
            // A single form part named file, carrying the attachment's file name, content and
            // content type as given.
            builder.addFormDataPart("file", attachment.fileName, RequestBody.create(MediaType.parse(attachment.contentType), attachment.content));
            requestBody = builder.build();

            // The header states the boundary taken from the built body, so it matches the boundary
            // OkHttp writes between the parts.
            final Request request = new Request.Builder()
                .post(requestBody)
                .url(getEndpoint() + "json/files/upload")
                .addHeader("Content-Type", "multipart/form-data;boundary=" + requestBody.boundary())
                .addHeader("Cookie", getSessionId())
                .build();

            final Response response = okHttpClient.newCall(request).execute();

            // Only status 200 counts as success and is parsed with a default Gson into
            // UploadFileResponse. Any other code, including other 2xx codes, takes the error
            // branch.
            if (response.code() == 200) {
                return new Gson().fromJson(response.body().string(), UploadFileResponse.class);
            } else {
                final HttpJsonModel[] httpJsonModels;
                try {
                    // The error body is read as an array of HttpJsonModel. A null result, which
                    // Gson gives for an empty body, becomes a JsonError holding the status code
                    // and the text ERROR. An IOException while reading becomes a JsonError with
                    // its message. A body that is not valid JSON makes Gson throw its own runtime
                    // exception, which is not caught here and reaches the subscriber unchanged.
                    httpJsonModels = new Gson().fromJson(response.body().string(), HttpJsonModel[].class);
                    throw httpJsonModels != null ? new JsonError(response.code(), httpJsonModels)
                            : new JsonError(response.code(), "ERROR", null);
                } catch (IOException e) {
                    throw new JsonError(response.code(), e.getMessage(), null);
                }
            }
        });
    }

    /**
     * Метод для удаления ранее загруженного файла
     *
     * @param requestModel модель запроса
     */
    public Single<JsonSuccessResponse> deleteFile(DeleteFileRequest requestModel) {
        return jsonApiService.deleteFile(getSessionId(), requestModel);
    }

    /** Загрузка файла со списком реквизитов
     * @param requestData идентификатор файла и т.д.
     */
    public Single<InvoiceImportResponse> invoiceImport(final InvoiceImportRequest requestData) {
        return jsonApiService.invoiceImport(getSessionId(), requestData);
    }

    /** Получить статус файла
     * @param requestData идентификатор файла и т.д.
     */
    public Observable<InvoiceInfoResponse> invoiceInfo(final InvoiceInfoRequest requestData) {
        // Polls the file status every three seconds: each response is delayed 3000 ms, then repeat
        // subscribes again. Polling stops at the first response that has paymentId or
        // incorrectPaymentId set, or whose status matches one of the two terminal texts
        // case-insensitively. Only that response is emitted. There is no retry, so any error ends
        // the poll. status must be non-null while both ids are null, because equalsIgnoreCase is
        // called on it.
        return jsonApiService.invoiceInfo(getSessionId(), requestData)
                .toObservable()
                .delay(3000, TimeUnit.MILLISECONDS)
                .repeat()
                .takeUntil(invoiceInfoResponse -> invoiceInfoResponse.paymentId != null
                        || invoiceInfoResponse.incorrectPaymentId != null
                        || invoiceInfoResponse.status.equalsIgnoreCase("062_not_recognized")
                        || invoiceInfoResponse.status.equalsIgnoreCase("timed_out"))
                .filter(invoiceInfoResponse -> invoiceInfoResponse.paymentId != null
                        || invoiceInfoResponse.incorrectPaymentId != null
                        || invoiceInfoResponse.status.equalsIgnoreCase("062_not_recognized")
                        || invoiceInfoResponse.status.equalsIgnoreCase("timed_out"));
    }

    /** Выставление файла импорта на исполнение
     * @param requestData идентификатор файла и т.д.
     */
    public Single<JsonSuccessResponse> paymentImport(final PaymentImportRequest requestData) {
        return jsonApiService.paymentImport(getSessionId(), requestData);
    }

    /** AKA paymentResult. получение статуса исполнения импорта(cодержит протокол ошибок исполнения)
     */
    public Single<PaymentImportResultResponse> paymentImportResult() {
        // Attempt budget shared by the map and retryWhen stages. It is created once per call, so
        // resubscribing to the returned Single continues from the remaining value.
        final AtomicReference<Long> attemps = new AtomicReference<>(40L);

        return jsonApiService.paymentImportResult(getSessionId())
                .map(paymentImportResultResponse -> {
                    // A response without ordersProtocol counts as pending while attempts remain.
                    // Once the counter is 0, the next response ends in the timeout
                    // RuntimeException whatever it holds. With only pending responses, 40 waits of
                    // 3 seconds happen, and the 41st response produces the timeout after about two
                    // minutes.
                    if (paymentImportResultResponse.ordersProtocol == null && attemps.get() != 0) {
                        throw new PendingRuntimeException();
                    }
                    else if (attemps.get() == 0) {
                        throw new RuntimeException("Время ожидания ответа истекло. Попробуйте позже");
                    } else {
                        return paymentImportResultResponse;
                    }
                })
                .retryWhen(errors -> errors.flatMap(error -> {
                    // PendingRuntimeException, and a JsonError whose first entry is NEED_REPEAT
                    // matched case-insensitively, each use one attempt and schedule a new request
                    // after 3 seconds. Every other error is passed to the subscriber.
                    if (error instanceof PendingRuntimeException) {
                        attemps.getAndSet(attemps.get() - 1);
                        return Observable.timer(3, TimeUnit.SECONDS);
                    } else if (error instanceof JsonError) {
                        final JsonError jsonError = (JsonError) error;
                        if (jsonError.errors != null
                                && jsonError.errors.length > 0
                                && "NEED_REPEAT".equalsIgnoreCase(jsonError.errors[0].code)) {
                            attemps.getAndSet(attemps.get() - 1);
                            return Observable.timer(3, TimeUnit.SECONDS);
                        }
                    }
                    return Observable.error(error);
                }));
    }

    public Single<AccountBlockageResponse> accountBlockage(String accountNumber, Boolean isBlockageAccs) {
        return jsonApiService.accountBlockage(getSessionId(), accountNumber, isBlockageAccs);
    }

    public Single<AccountGetBlockageResponse> accountGetBlockage(String blockagereqId) {
        return jsonApiService.accountGetBlockage(getSessionId(), blockagereqId)
                .map(accountGetBlockageResponse -> {
                    // Polls the blockage result every 3 seconds, with no attempt limit, while the
                    // response has pending set to true. A response whose pending is null or false
                    // is returned, and any other error stops the polling at once.
                    if (accountGetBlockageResponse.pending != null && accountGetBlockageResponse.pending)
                        throw new PendingRuntimeException();
                    else
                        return accountGetBlockageResponse;
                })
                .retryWhen(errors -> errors.flatMap(error -> {
                                                         if (error instanceof PendingRuntimeException) {

                                                             return Observable.timer(3, TimeUnit.SECONDS);
                                                         } else
                                                             return Observable.error(error);
                                                     }
                ));
    }

    public Single<AccountRegistryResponse> accountRegistry(String accountNumber, String date) {
        return jsonApiService.accountRegistry(getSessionId(), accountNumber, date);
    }

    public Single<AccountGetRegistryResponse> accountGetRegistry(String requestId) {
        return jsonApiService.accountGetRegistry(getSessionId(), requestId)
                .map(accountGetRegistryResponse -> {
                    // Same unlimited 3-second pending poll as accountGetBlockage, applied to the
                    // registry result.
                    if (accountGetRegistryResponse.pending != null && accountGetRegistryResponse.pending)
                        throw new PendingRuntimeException();
                    else
                        return accountGetRegistryResponse;
                })
                .retryWhen(errors -> errors.flatMap(error -> {
                                                         if (error instanceof PendingRuntimeException) {
                                                             return Observable.timer(3, TimeUnit.SECONDS);
                                                         } else
                                                             return Observable.error(error);
                                                     }
                ));
    }

    public Single<ResponseBody> downloadAccountRegistry(DownloadAccountRegistryRequest request) {
        // Serialized with a default Gson and posted as application/json with the session cookie;
        // downloadAccountRegistries does the same against the all-registry path.
        String json = new Gson().toJson(request, DownloadAccountRegistryRequest.class);
        return download("download/account/registry/pdf", json, MediaType.parse("application/json"), true);
    }


    public Single<ResponseBody> downloadAccountRegistries(DownloadAccountRegistryRequest request) {
        String json = new Gson().toJson(request, DownloadAccountRegistryRequest.class);
        return download("download/account/all_registry/pdf", json, MediaType.parse("application/json"), true);
    }

    public Single<List<AccountRequisite>> getAccountRequisites(AccountRequisiteRequest request) {
        return jsonApiService.getAccountRequisites(getSessionId(), request);
    }

    public Single<List<AccountCondition>> getAccountConditions(AccountConditionsRequest request) {
        return jsonApiService.getAccountConditions(getSessionId(), request);
    }

    public Single<CounterpartyInfoResponse> counterpartyCardInfo(String account, String id) {
        return jsonApiService.counterpartyCardInfo(getSessionId(), account, id);
    }

    public Single<CounterpartyInfoResponse> counterpartyAccInfo(String account) {
        return jsonApiService.counterpartyAccInfo(getSessionId(), account);
    }

    public Single<ScoutCheckInnResponse> scoutCheckByInn(ScoutCheckInnRequest request) {
        return jsonApiService.scoutCheckByInn(getSessionId(), request);
    }

    public Single<ScoutResultResponse> getScoutResult(ScoutResultRequest request) {
        // The attempt budget is the request's timeOut divided by the 3-second wait, using integer
        // division. timeOut 30 gives 10 attempts and timeOut 10 gives 3. A timeOut below 3 gives
        // 0, so the very first response ends in the timeout RuntimeException even when it carries
        // an id.
        final AtomicReference<Long> attemps = new AtomicReference<>(request.timeOut / 3);

        return jsonApiService.getScoutResult(getSessionId(), request)
                .map(scoutResultResponse -> {
                    // A response without id is pending while attempts remain. After the attempts
                    // run out, the next response produces the timeout error. Unlike
                    // paymentImportResult, NEED_REPEAT gets no special handling, so any server
                    // error is passed straight on.
                    if (scoutResultResponse.id == null && attemps.get() != 0) {
                        throw new PendingRuntimeException();
                    } else if (attemps.get() == 0) {
                        throw new RuntimeException("Время ожидания ответа истекло. Попробуйте позже");
                    } else {
                        return scoutResultResponse;
                    }
                })
                .retryWhen(errors -> errors.flatMap(error -> {
                    // Each pending signal uses one attempt and schedules a new request after 3
                    // seconds.
                    if (error instanceof PendingRuntimeException) {
                        attemps.getAndSet(attemps.get() - 1);
                        return Observable.timer(3, TimeUnit.SECONDS);
                    } else {
                        return Observable.error(error);
                    }
                }));
    }

    public Single<JsonSuccessResponse> scoutSendEmail(ScoutSendEmailRequest request) {
        return jsonApiService.scoutSendEmail(getSessionId(), request);
    }

    public Single<ResponseBody> scoutSavePdf(ScoutSavePdfRequest request) {
        // Returned as a raw ResponseBody from the Retrofit service, so the subscriber must close
        // it after reading.
        return jsonApiService.scoutSavePdf(getSessionId(), request);
    }

    public Single<AsyncFuncResponse> asyncFirstWeekDay(AsyncFuncRequest request) {
        // Goes through the generic asyncFunc service call with the function name
        // asyncFirstWeekDay, whereas asyncGetFullRepaymentAmount uses its own typed service
        // method.
        return jsonApiService.asyncFunc(getSessionId(), "asyncFirstWeekDay", request);
    }

    public Single<AsyncGetFullLoanAmountResponse> asyncGetFullRepaymentAmount(AsyncFuncRequest request) {
        return jsonApiService.asyncFullLoanAmount(getSessionId(), request);
    }

    public Single<List<Operation>> allOperations(AllOperationsRequest request) {
        return jsonApiService.allOperations(getSessionId(), request);
    }

    public Single<List<CurrencyRatesUbrrResponse>> currencyRatesUbrr() {
        return jsonApiService.currencyRatesUbrr(getSessionId());
    }

    public Single<List<CurrencyPaymentTemplate>> getCurrencyTemplates() {
        return jsonApiService.getCurrencyTemplates(getSessionId());
    }

    public Single<List<CurrenciesResponse>> currencies() {
        return jsonApiService.currencies(getSessionId());
    }

    public Single<AssessmentMainColor> getAssessmentMainColor() {
        return jsonApiService.getAssessmentMainColor(getSessionId());
    }

    public Single<AssessmentResponse> getAssessmentReport() {
        return jsonApiService.getAssesmentReport(getSessionId());
    }

    public Single<ColorStatements> getSvetoforStatus(final String type) {
        return jsonApiService.getSvetoforStatus(getSessionId(), type);
    }

    public Single<CheckFocusReportResponse> getCheckFocusReport() {
        return jsonApiService.getCheckFocusReport(getSessionId());
    }

    public Single<RegisterCreateContextResponse> registrationCreateContext(RegisterCreateContextRequest request) {
        return jsonApiService.registrationCreateContext(getSessionId(), request);
    }

    public Single<RegisterSendSmsResponse> registrationSendSms(RegisterSendSmsRequest request) {
        return jsonApiService.registrationSendSms(getSessionId(), request);
    }

    public Single<RegisterConfirmSmsResponse> registrationConfirmSms(RegisterConfirmSmsRequest request) {
        return jsonApiService.registrationConfirmSms(getSessionId(), request);
    }

    public Single<CurrencyTransferFeeResponse> currencyTransferFee(CurrencyTransferFeeRequest request) {
        return jsonApiService.currencyTransferFee(getSessionId(), request);
    }

    public Single<RegByPhoneResponse> regByPhone(RegByPhoneRequest request) {
        // The two registration-by-phone calls are sent without the session cookie.
        return jsonApiService.regByPhone(request);
    }

    public Single<RegByPhoneCheckClientResponse> regByPhoneCheckClient(RegByPhoneCheckClientRequest request) {
        return jsonApiService.regByPhoneCheckClient(request);
    }

    public Single<JsonSuccessResponse> trustedSbpReceiverCheck(TrustedSbpReceiverCheckRequest request) {
        return jsonApiService.trustedSbpReceiverCheck(getSessionId(), request);
    }

    public Single<JsonSuccessResponse> trustedSbpReceiverAdd(TrustedSbpReceiverAddRequest request) {
        return jsonApiService.trustedSbpReceiverAdd(getSessionId(), request);
    }

    /**
     * Marker thrown inside the polling map stages to mean the result is not ready yet. Every
     * retryWhen that handles it turns it into a 3-second timer, so it never reaches a subscriber.
     * Because the type is private, it cannot be confused with an error raised elsewhere.
     */
    private static class PendingRuntimeException extends RuntimeException {

    }
}
