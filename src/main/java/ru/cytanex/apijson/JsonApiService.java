/*
 * Declares, as one Retrofit interface, the client's JSON HTTP calls for accounts, payments, SBP
 * transfers, petitions, notifications, registration and document signing. Retrofit builds each
 * request from the annotations: the verb and path pick the endpoint, @Header("Cookie") copies the
 * caller's session string into the Cookie header, @Query and @Path fill the URL, and @Body is
 * serialized by the converter on the Retrofit instance. Every method returns an RxJava 1 Single,
 * so nothing is sent until it is subscribed, and it then emits one decoded value or one error.
 * Many methods share request or response types, so the result of one call can be fed to the next;
 * for example, a Ticket returned by loanStatement is the body of getLoanStatement.
 */
package ru.cytanex.apijson;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

import ru.cytanex.apijson.account.dto.AccountCondition;
import ru.cytanex.apijson.account.dto.AccountRequisite;
import ru.cytanex.apijson.account.requests.AccountConditionsRequest;
import ru.cytanex.apijson.account.requests.AccountRequisiteRequest;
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
import ru.cytanex.apijson.customer.dto.PersonalManager;
import ru.cytanex.apijson.customer.dto.Role;
import ru.cytanex.apijson.customer.http.requests.ChangeSpammerSettingsRequest;
import ru.cytanex.apijson.customer.http.responses.CustomerGetInfoResponse;
import ru.cytanex.apijson.customer.http.responses.GetSpammerSettingsResponse;
import ru.cytanex.apijson.delete.requests.DeleteFileRequest;
import ru.cytanex.apijson.deposit.http.requests.DepositConditionsRequest;
import ru.cytanex.apijson.deposit.http.requests.DepositSettingsRequest;
import ru.cytanex.apijson.deposit.http.response.DepositConditionsResponse;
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
import ru.cytanex.apijson.loan.http.requests.ExportStatementRequest;
import ru.cytanex.apijson.loan.http.requests.StatementRequest;
import ru.cytanex.apijson.loan.http.responses.ExportStatementResponse;
import ru.cytanex.apijson.loan.http.responses.LoanPaymentPlanResponse;
import ru.cytanex.apijson.loan.http.responses.Statement;
import ru.cytanex.apijson.loan.http.responses.Ticket;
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
import ru.cytanex.apijson.petitions.http.dto.PetitionHistory;
import ru.cytanex.apijson.petitions.http.dto.PetitionHistoryUniversal;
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
import ru.cytanex.apijson.user.dto.OtpPushSetting;
import ru.cytanex.apijson.user.dto.PushRemoveTokenRequest;
import ru.cytanex.apijson.user.http.requests.CheckClientRequest;
import ru.cytanex.apijson.user.http.requests.CheckClientRequestVl;
import ru.cytanex.apijson.user.http.requests.ConfirmNewPhonesRequest;
import ru.cytanex.apijson.user.http.requests.UserDefaultProviderRequest;
import ru.cytanex.apijson.user.http.requests.UserRegistrationRequest;
import ru.cytanex.apijson.user.http.requests.VerifyNewPhonesRequest;
import ru.cytanex.apijson.user.http.responses.CheckClientResponseVl;
import ru.cytanex.apijson.user.http.responses.ConfirmNewPhonesResponse;
import ru.cytanex.apijson.user.http.responses.UserGetLastLoginTime;
import ru.cytanex.apijson.user.http.responses.UserInfoResponse;
import ru.cytanex.apijson.user.http.responses.UserPushInformationResponse;
import ru.cytanex.apijson.utils.http.request.DepositExchangeRateRequest;
import ru.cytanex.apijson.utils.http.response.CountryBySwiftResponse;
import ru.cytanex.apijson.utils.http.response.DepositExchangeRateResponse;
import ru.cytanex.apijson.warning.http.requests.WarningCloseRequest;
import ru.cytanex.apijson.warning.http.responses.WarningResponse;

import rx.Single;

/**
 * Package-private, so only classes in ru.cytanex.apijson can refer to it. A working instance comes
 * only from a Retrofit object that has an RxJava 1 call adapter, so the Single return types can
 * resolve, and a converter that can read and write these DTOs. A path without a leading slash
 * resolves under the base URL's own path. A path that starts with "/" replaces that path and
 * resolves from the host root. The two styles used below reach the same URL only when the base URL
 * has no path segment.
 */
interface JsonApiService {

    /**
     * Sends only headers, with no query or body, and decodes the reply into
     * P2pExternalLinkResponse.
     */
    @GET("json/items/externalLink")
    @Headers({"Content-Type: application/json"})
    Single<P2pExternalLinkResponse> P2PExternalLink(@Header("Cookie") String jsessionId);

    /**
     * Both query values are optional. Retrofit leaves out a null account or a null amountBlockage
     * instead of sending the text "null". Boolean.TRUE and Boolean.FALSE are written as "true" and
     * "false". For example, account "123" with amountBlockage null becomes
     * json/account/blockage?account=123, and amountBlockage FALSE would add
     * "&amountBlockage=false".
     */
    @GET("json/account/blockage")
    @Headers({"Content-Type: application/json"})
    Single<AccountBlockageResponse> accountBlockage(@Header("Cookie") String jsessionId,
                                                    @Query("account") String account,
                                                    @Query("amountBlockage") Boolean amountBlockage);

    /**
     * Takes only a ticket query. Retrofit URL-encodes it, so characters such as "&" or "=" inside
     * it cannot break into extra parameters. A null ticket drops the parameter, and the bare path
     * is requested.
     */
    @GET("json/account/get_blockage")
    @Headers({"Content-Type: application/json"})
    Single<AccountGetBlockageResponse> accountGetBlockage(@Header("Cookie") String jsessionId,
                                                          @Query("ticket") String ticket);


    /**
     * Same ticket-only shape as accountGetBlockage, but under the registry path and decoded into
     * AccountGetRegistryResponse.
     */
    @GET("json/account/get_registry")
    @Headers({"Content-Type: application/json"})
    Single<AccountGetRegistryResponse> accountGetRegistry(@Header("Cookie") String jsessionId,
                                                          @Query("ticket") String ticket);

    /**
     * Both values are optional query parameters, and a null in either leaves out only that one.
     * They appear in the URL in the order declared here, account first, then registry.
     */
    @GET("json/account/registry")
    @Headers({"Content-Type: application/json"})
    Single<AccountRegistryResponse> accountRegistry(@Header("Cookie") String jsessionId,
                                                    @Query("account") String account,
                                                    @Query("registry") String registry);

    /**
     * The reply must be a JSON array, which is decoded into a List of Operation; getBulkInfo
     * decodes into the same element type. An empty array gives an empty list, not an error.
     */
    @POST("json/operations/all")
    @Headers({"Content-Type: application/json"})
    Single<List<Operation>> allOperations(@Header("Cookie") String jsessionId, @Body AllOperationsRequest allOperationsRequest);

    /**
     * Posts to the same json/utils/async_func/ prefix that asyncFunc uses, with the function name
     * fixed in the path. It reuses the AsyncFuncRequest body, but decodes into
     * AsyncGetFullLoanAmountResponse instead of the generic AsyncFuncResponse.
     */
    @POST("json/utils/async_func/asyncGetFullRepaymentAmount")
    @Headers({"Content-Type: application/json"})
    Single<AsyncGetFullLoanAmountResponse> asyncFullLoanAmount(@Header("Cookie") String jsessionId, @Body AsyncFuncRequest asyncGetFullRepaymentAmountRequest);

    /**
     * The id replaces {id} in the path after URL encoding, so an id containing "/" becomes "%2F"
     * and does not add a path level. A null id makes Retrofit reject the request while building
     * it, and that failure arrives as the Single's error. With id "asyncGetFullRepaymentAmount"
     * this posts to the same URL as asyncFullLoanAmount but decodes the generic AsyncFuncResponse.
     */
    @POST("json/utils/async_func/{id}")
    @Headers({"Content-Type: application/json"})
    Single<AsyncFuncResponse> asyncFunc(@Header("Cookie") String jsessionId,
                                        @Path("id") String id,
                                        @Body AsyncFuncRequest asyncFuncRequest);

    /**
     * The leading slash resolves this path from the host root. The neighbouring authByQrMetaData
     * path is relative, so under a base URL that has its own path segment the two land under
     * different prefixes.
     */
    @POST("/json/auth_by_qr/confirm")
    @Headers({"Content-Type: application/json"})
    Single<JsonSuccessResponse> authByQR(@Header("Cookie") String jsessionId, @Body AuthByQR authByQR);

    @POST("json/auth_by_qr/meta_data")
    @Headers("Content-Type: application/json")
    Single<AuthByQrMetaDataResponse> authByQrMetaData(@Header("Cookie") String jsessionId, @Body AuthByQrMetaDataRequest authByQrMetaDataRequest);

    /**
     * Session-only GET whose reply must be a JSON array of B2CAccount objects.
     */
    @GET("json/sbp/b2c_accounts_list")
    @Headers({"Content-Type: application/json"})
    Single<List<B2CAccount>> b2cAccountsList(@Header("Cookie") String jsessionId);

    /**
     * Session-only GET whose reply must be a JSON array of SbpMerchantItem objects.
     */
    @GET("json/sbp/b2c_merchant_list")
    @Headers({"Content-Type: application/json"})
    Single<List<SbpMerchantItem>> b2cMerchantList(@Header("Cookie") String jsessionId);

    /**
     * Although the element type is named BannersResponse, the reply is decoded as a List, so the
     * server has to answer with a JSON array. A single object would not decode.
     */
    @POST("json/banners/product")
    @Headers({"Content-Type: application/json"})
    Single<List<BannersResponse>> banners(@Header("Cookie") String jsessionId, @Body BannersRequest bannersRequest);

    /**
     * Absolute path, like authByQR. The body type CancelAuthByQr comes from the ebs package, while
     * the reply type comes from authbyqr.
     */
    @POST("/json/auth_by_qr/cancel")
    @Headers({"Content-Type: application/json"})
    Single<AuthByQrCancelResponse> cancelAuthByQr(@Header("Cookie") String jsessionId, @Body CancelAuthByQr cancelAuthByQr);

    /**
     * None of the msign calls (cancelTransaction, confirmTransaction, getPendingTransaction) takes
     * a session argument. Whatever identifies the transaction has to travel in the request body.
     */
    @POST("json/msign/cancel")
    @Headers({"Content-Type: application/json"})
    Single<JsonSuccessResponse> cancelTransaction(@Body MsignCancelRequest msignCancelRequest);

    /**
     * Returns only a JsonSuccessResponse, so the caller learns whether the change was accepted but
     * gets no card data back.
     */
    @POST("json/card/default")
    @Headers({"Content-Type: application/json"})
    Single<JsonSuccessResponse> cardDefault(@Header("Cookie") String jsessionId, @Body CardDefaultRequest cardDefaultRequest);

    /**
     * Writes the settings that getSpammerSettings reads. The read type and the write type differ,
     * so a caller must copy fields from GetSpammerSettingsResponse into a
     * ChangeSpammerSettingsRequest rather than send the fetched object back.
     */
    @POST("json/customer/notification/change_spammer_settings")
    @Headers({"Content-Type: application/json"})
    Single<JsonSuccessResponse> changeSpammerSettings(@Header("Cookie") String jsessionId, @Body ChangeSpammerSettingsRequest changeSpammerSettingsRequest);

    /**
     * Takes no session cookie. The vl variant below differs only in the extra path segment, its
     * own request type and a typed reply in place of a bare success flag.
     */
    @POST("json/user/check_client")
    @Headers({"Content-Type: application/json"})
    Single<JsonSuccessResponse> checkClient(@Body CheckClientRequest checkClientRequest);

    /**
     * No session cookie. Unlike checkClient, the reply is decoded into CheckClientResponseVl.
     */
    @POST("json/user/vl/check_client")
    @Headers({"Content-Type: application/json"})
    Single<CheckClientResponseVl> checkClientVl(@Body CheckClientRequestVl checkClientRequestVl);

    /**
     * Returns only a success flag for the posted CheckMenuItemRequest.
     */
    @POST("json/server/check_menu_item")
    @Headers({"Content-Type: application/json"})
    Single<JsonSuccessResponse> checkMenuItem(@Header("Cookie") String jsessionId, @Body CheckMenuItemRequest checkMenuItemRequest);

    /**
     * Uses the same RestorePasswordRequest type as restorePassword, so one request object can be
     * posted to check_restore and then to restore. Only the path and the reply type differ.
     */
    @POST("json/restore_password/check_restore")
    @Headers({"Content-Type: application/json"})
    Single<CheckRestoreResponse> checkRestore(@Header("Cookie") String jsessionId, @Body RestorePasswordRequest restorePasswordRequest);

    /**
     * One of four ebs calls (with getEbsClientInfo, getEbsResult and getEbsSessionId) that send an
     * EbsCodeStateRequest and no cookie. Nothing but the body ties these requests to one another.
     */
    @POST("json/ebs/complete_verification")
    @Headers({"Content-Type: application/json"})
    Single<JsonSuccessResponse> completeVerification(@Body EbsCodeStateRequest ebsCodeStateRequest);

    /**
     * Paired with confirmAcknowledgeSms under json/payment. This one posts to req_ack and returns
     * a typed ConfirmAcknowledgeResponse. The other posts a different body type to ack and gets
     * only a success flag.
     */
    @POST("json/payment/req_ack")
    @Headers({"Content-Type: application/json"})
    Single<ConfirmAcknowledgeResponse> confirmAcknowledge(@Header("Cookie") String jsessionId, @Body ConfirmAcknowledgeRequest confirmAcknowledgeRequest);

    /**
     * Takes a ConfirmAcknowledgeSmsRequest body even though the parameter is named
     * confirmAcknowledgeRequest. Retrofit serializes by the declared type, not by the parameter
     * name.
     */
    @POST("json/payment/ack")
    @Headers({"Content-Type: application/json"})
    Single<JsonSuccessResponse> confirmAcknowledgeSms(@Header("Cookie") String jsessionId, @Body ConfirmAcknowledgeSmsRequest confirmAcknowledgeRequest);

    /**
     * Pairs with verifyNewPhones under json/user/contacts. Both need the session cookie, but they
     * use separate request types, and only this one returns a typed reply.
     */
    @POST("json/user/contacts/confirm_new_phones")
    @Headers({"Content-Type: application/json"})
    Single<ConfirmNewPhonesResponse> confirmNewPhones(@Header("Cookie") String jsessionId, @Body ConfirmNewPhonesRequest confirmNewPhonesRequest);

    /**
     * Sends the same RegPhonesRequest type as verifyRegPhones, with no cookie, unlike the
     * contacts-based phone calls that do require a session.
     */
    @POST("json/otp_actions/confirm_reg_phones")
    @Headers({"Content-Type: application/json"})
    Single<ConfirmRegPhonesResponse> confirmRegPhones(@Body RegPhonesRequest regPhonesRequest);

    /**
     * The body parameter is named regPhonesRequest, but its type is SbpConfirmDefaultBankRequest.
     * Only the type decides what is serialized.
     */
    @POST("json/sbp/confirm_default_bank")
    @Headers({"Content-Type: application/json"})
    Single<SbpConfirmDefaultBankResponse> confirmSbpDefaultBank(@Header("Cookie") String jsessionId,
                                                                @Body SbpConfirmDefaultBankRequest regPhonesRequest);

    /**
     * Same no-cookie shape as cancelTransaction. The MsignConfirmRequest body alone carries what
     * the server needs, and the reply is only a success flag.
     */
    @POST("json/msign/confirm")
    @Headers({"Content-Type: application/json"})
    Single<JsonSuccessResponse> confirmTransaction(@Body MsignConfirmRequest msignConfirmRequest);

    /**
     * Posts a CounterAwareDataRequest and decodes a single CounterAwareDataResponse object.
     */
    @POST("json/payment/counter_aware_data")
    @Headers({"Content-Type: application/json"})
    Single<CounterAwareDataResponse> counterAwareData(@Header("Cookie") String jsessionId, @Body CounterAwareDataRequest counterAwareDataRequest);

    /**
     * The number travels in the query string. A null number leaves out the parameter.
     */
    @GET("json/counterparty/acc_info")
    @Headers({"Content-Type: application/json"})
    Single<CounterpartyInfoResponse> counterpartyAccInfo(@Header("Cookie") String jsessionId, @Query("number") String number);

    /**
     * pan and petitionId both travel in the URL query string, not in a body. If either one is
     * null, only that parameter is dropped.
     */
    @GET("json/counterparty/card_info")
    @Headers({"Content-Type: application/json"})
    Single<CounterpartyInfoResponse> counterpartyCardInfo(@Header("Cookie") String jsessionId,
                                                          @Query("pan") String pan,
                                                          @Query("petitionId") String petitionId);

    @POST("json/payment/counter_service")
    Single<CounterServiceInfo> countersServiceInfo(@Header("Cookie") String jsessionId, @Body CounterServiceInfoRequest counterServiceInfoRequest);

    /**
     * The swift value is sent URL-encoded as a query parameter. A null value requests the bare
     * path.
     */
    @GET("json/utils/country_by_swift")
    @Headers({"Content-Type: application/json"})
    Single<CountryBySwiftResponse> countryBySwift(@Header("Cookie") String jsessionId, @Query("swift") String swift);

    /**
     * Takes no arguments at all, not even a session cookie. The GET goes out with only the static
     * Content-Type header.
     */
    @GET("json/ebs/create_session")
    @Headers({"Content-Type: application/json"})
    Single<CreateEbsSessionResponse> createEbsSession();

    /**
     * Card details are requested by POST with a JSON body rather than by query parameters.
     */
    @POST("json/card/credit_card_info")
    @Headers({"Content-Type: application/json"})
    Single<CreditCardInfo> creditCardInfo(@Header("Cookie") String jsessionId, @Body CreditCardInfoRequest creditCardInfoRequest);

    /**
     * Session-only GET whose reply must be a JSON array of CurrenciesResponse.
     */
    @GET("json/currencies")
    @Headers({"Content-Type: application/json"})
    Single<List<CurrenciesResponse>> currencies(@Header("Cookie") String jsessionId);

    /**
     * The only result is a JsonSuccessResponse; there is no payload beyond the success flag.
     */
    @GET("json/currency/check_access")
    @Headers({"Content-Type: application/json"})
    Single<JsonSuccessResponse> currencyCheckAccess(@Header("Cookie") String jsessionId);

    /**
     * Same shape as currencyCheckAccess on a separate path. The caller gets only a success flag.
     */
    @GET("json/currency/check_open_account")
    @Headers({"Content-Type: application/json"})
    Single<JsonSuccessResponse> currencyCheckOpenAccount(@Header("Cookie") String jsessionId);

    /**
     * Session-only GET that decodes a JSON array of CurrencyRatesUbrrResponse.
     */
    @GET("json/rates/currency_rates_list")
    @Headers({"Content-Type: application/json"})
    Single<List<CurrencyRatesUbrrResponse>> currencyRatesUbrr(@Header("Cookie") String jsessionId);

    /**
     * Posts the transfer data and decodes one CurrencyTransferFeeResponse.
     */
    @POST("json/currency_transfer/fee")
    @Headers({"Content-Type: application/json"})
    Single<CurrencyTransferFeeResponse> currencyTransferFee(@Header("Cookie") String jsessionId, @Body CurrencyTransferFeeRequest currencyTransferFeeRequest);

    /**
     * Session-only GET that returns one CustomerGetInfoResponse object.
     */
    @GET("json/customer/get_info")
    @Headers({"Content-Type: application/json"})
    Single<CustomerGetInfoResponse> customerGetInfo(@Header("Cookie") String jsessionId);

    /**
     * Session-only GET that returns a JSON array of Customer.
     */
    @GET("json/customer/list")
    @Headers({"Content-Type: application/json"})
    Single<List<Customer>> customerList(@Header("Cookie") String jsessionId);

    /**
     * Reuses PreSignRequest as its body, the same type preSign sends, so a request object built
     * for preSign can be posted to bulk_delete instead. The reply is only a success flag.
     */
    @POST("json/group_documents/bulk_delete")
    @Headers({"Content-Type: application/json"})
    Single<JsonSuccessResponse> delete(@Header("Cookie") String jsessionId, @Body PreSignRequest deletePaymentApproveRequest);

    /**
     * Absolute path, resolved from the host root rather than under the base URL's path.
     */
    @POST("/json/files/delete")
    @Headers({"Content-Type: application/json"})
    Single<JsonSuccessResponse> deleteFile(@Header("Cookie") String jsessionId, @Body DeleteFileRequest deleteFileRequest);

    /**
     * Posts a DepositExchangeRateRequest and decodes one DepositExchangeRateResponse.
     */
    @POST("json/utils/exchange_rate")
    @Headers({"Content-Type: application/json"})
    Single<DepositExchangeRateResponse> depositExchangeRate(@Header("Cookie") String jsessionId, @Body DepositExchangeRateRequest depositExchangeRateRequest);

    /**
     * The reply is decoded as a list of DepositSettingsResponse, so the server must send a JSON
     * array.
     */
    @POST("json/deposit/settings")
    @Headers({"Content-Type: application/json"})
    Single<List<DepositSettingsResponse>> depositSettings(@Header("Cookie") String jsessionId, @Body DepositSettingsRequest depositSettingsRequest);

    /**
     * Posts a SelectionRequest and decodes one SelectionResponse.
     */
    @POST("json/dictionary/selection")
    @Headers({"Content-Type: application/json"})
    Single<SelectionResponse> dictionarySelection(@Header("Cookie") String jsessionId, @Body SelectionRequest selectionRequest);

    /**
     * Declares a Java array rather than a List as the result. The converter must be able to build
     * DownloadFieldsResponse[] from the JSON array in the reply.
     */
    @POST("json/payment/download_fields")
    @Headers({"Content-Type: application/json"})
    Single<DownloadFieldsResponse[]> downloadFields(@Header("Cookie") String jsessionId, @Body DownloadFieldsRequest downloadFieldsRequest);

    /**
     * Posts the export parameters and decodes one ExportStatementResponse.
     */
    @POST("json/loan/export_statement")
    @Headers({"Content-Type: application/json"})
    Single<ExportStatementResponse> exportStatement(@Header("Cookie") String jsessionId, @Body ExportStatementRequest exportStatementRequest);

    /**
     * Shares the json/fz115 prefix with smevCheck. Both take only the session cookie.
     */
    @GET("json/fz115/available")
    @Headers({"Content-Type: application/json"})
    Single<Fz115AvailableResponse> fz115Available(@Header("Cookie") String jsessionId);

    /**
     * Posts an AccountConditionsRequest and decodes a JSON array of AccountCondition.
     */
    @POST("json/account/conditions")
    @Headers({"Content-Type: application/json"})
    Single<List<AccountCondition>> getAccountConditions(@Header("Cookie") String jsessionId, @Body AccountConditionsRequest request);

    /**
     * Posts an AccountRequisiteRequest and decodes a JSON array of AccountRequisite.
     */
    @POST("json/account/requisites/get")
    @Headers({"Content-Type: application/json"})
    Single<List<AccountRequisite>> getAccountRequisites(@Header("Cookie") String jsessionId, @Body AccountRequisiteRequest request);

    /**
     * POST without a cookie. It decodes the same EbsAuthAddressResponse type as the GET in
     * getAuthAddress, so both can fill the same model.
     */
    @POST("json/ebs/add_auth_address")
    @Headers({"Content-Type: application/json"})
    Single<EbsAuthAddressResponse> getAddAuthAddress(@Body AddAuthAddressRequest addAuthAddressRequest);

    /**
     * Shares the json/quality_assessment prefix with getAssessmentMainColor. Both take only the
     * session cookie.
     */
    @GET("json/quality_assessment/report")
    @Headers({"Content-Type: application/json"})
    Single<AssessmentResponse> getAssesmentReport(@Header("Cookie") String jsessionId);

    /**
     * Session-only GET that decodes one AssessmentMainColor object.
     */
    @GET("json/quality_assessment/main_color")
    @Headers({"Content-Type: application/json"})
    Single<AssessmentMainColor> getAssessmentMainColor(@Header("Cookie") String jsessionId);

    /**
     * Takes no arguments and no cookie. Compare getAddAuthAddress, which posts a body to a sibling
     * path and returns the same type.
     */
    @GET("json/ebs/auth_address")
    @Headers({"Content-Type: application/json"})
    Single<EbsAuthAddressResponse> getAuthAddress();

    /**
     * The reply must be a JSON array of plain strings. Each element becomes one String in the
     * list.
     */
    @GET("json/auth/phones")
    @Headers({"Content-Type: application/json"})
    Single<List<String>> getAuthPhones(@Header("Cookie") String jsessionId);

    /**
     * Absolute path. It decodes a single SbpBankInfo, while sbpBankList decodes a list of the same
     * type.
     */
    @POST("/json/sbp/get_bank_by_phone")
    @Headers({"Content-Type: application/json"})
    Single<SbpBankInfo> getBankByPhone(@Header("Cookie") String jsessionId, @Body SbpBankByPhoneRequest sbpBankByPhoneRequest);

    /**
     * Decodes into the same List of Operation as allOperations, from a BulkInfoRequest body.
     */
    @POST("json/group_documents/bulk_info")
    @Headers({"Content-Type: application/json"})
    Single<List<Operation>> getBulkInfo(@Header("Cookie") String jsessionId, @Body BulkInfoRequest bulkInfoRequest);

    /**
     * One of three methods that post a PetitionInfoRequest to json/petitions/petition_info; the
     * others are petitionInfo and rawPetitionInfo. Only the type the reply is decoded into
     * differs, here CardLimitsResponse, so the caller picks the view by picking the method.
     */
    @POST("json/petitions/petition_info")
    @Headers({"Content-Type: application/json"})
    Single<CardLimitsResponse> getCardLimits(@Header("Cookie") String jsessionId, @Body PetitionInfoRequest petitionInfoRequest);

    /**
     * Session-only GET that decodes one CheckFocusReportResponse.
     */
    @GET("json/focus/company_report/check_focus_report")
    @Headers({"Content-Type: application/json"})
    Single<CheckFocusReportResponse> getCheckFocusReport(@Header("Cookie") String jsessionId);

    /**
     * The reply must be a JSON array of strings.
     */
    @GET("json/user/contacts/get_crypto_phones")
    @Headers({"Content-Type: application/json"})
    Single<List<String>> getCryptoPhones(@Header("Cookie") String jsessionId);

    /**
     * Session-only GET that decodes a JSON array of CurrencyPaymentTemplate.
     */
    @GET("json/items/currency_template")
    @Headers({"Content-Type: application/json"})
    Single<List<CurrencyPaymentTemplate>> getCurrencyTemplates(@Header("Cookie") String jsessionId);

    /**
     * Shares GetTariffRequest with getNextTariff, so one request object can fetch both the current
     * and the next tariff.
     */
    @POST("json/tariff_plan/current_tariff")
    @Headers({"Content-Type: application/json"})
    Single<CurrentTariffResponse> getCurrentTariff(@Header("Cookie") String jsessionId, @Body GetTariffRequest getTariffRequest);

    /**
     * Paging parameters are boxed Integers, and a null leaves them out of the URL. For example,
     * offset 20 with max 10 requests json/customer/notification/list?offset=20&max=10.
     * getUserNotificationList has the same shape on the user path.
     */
    @GET("json/customer/notification/list")
    @Headers({"Content-Type: application/json"})
    Single<List<NotificationItem>> getCustomerNotificationList(@Header("Cookie") String jsessionId,
                                                               @Query("offset") Integer offset,
                                                               @Query("max") Integer max);

    /**
     * Decodes into UnreadCountResponse, the same type returned by the push and user unread-count
     * calls.
     */
    @GET("json/customer/notification/unread_count")
    @Headers({"Content-Type: application/json"})
    Single<UnreadCountResponse> getCustomerNotificationUnreadCount(@Header("Cookie") String jsessionId);

    /**
     * Posts a DepositConditionsRequest and decodes one DepositConditionsResponse.
     */
    @POST("json/deposit/conditions")
    @Headers({"Content-Type: application/json"})
    Single<DepositConditionsResponse> getDepositConditions(@Header("Cookie") String jsessionId, @Body DepositConditionsRequest depositConditionsRequest);

    /**
     * Returns a NewUser from an EbsCodeStateRequest, with no cookie. getEbsResult has the same
     * request type and reply type on another path.
     */
    @POST("json/ebs/get_client_info")
    @Headers({"Content-Type: application/json"})
    Single<NewUser> getEbsClientInfo(@Body EbsCodeStateRequest ebsCodeStateRequest);

    /**
     * Same request and reply types as getEbsClientInfo, posted to json/ebs/result.
     */
    @POST("json/ebs/result")
    @Headers({"Content-Type: application/json"})
    Single<NewUser> getEbsResult(@Body EbsCodeStateRequest ebsCodeStateRequest);

    /**
     * No cookie. The EbsCodeStateRequest body is decoded into a SessionIdResponse.
     */
    @POST("json/ebs/session_id")
    @Headers({"Content-Type: application/json"})
    Single<SessionIdResponse> getEbsSessionId(@Body EbsCodeStateRequest ebsCodeStateRequest);

    /**
     * Reads the settings object. saveGisgmpSettings writes them back with its own request type.
     */
    @GET("json/gisgmp/settings/get")
    @Headers({"Content-Type: application/json"})
    Single<GisgmpGetSettingsResponse> getGisgmpSettings(@Header("Cookie") String jsessionId);

    /**
     * Decodes a JSON array of GroupEvent. saveEvents posts changes to the sibling
     * document_notification path.
     */
    @GET("json/document_notification/group_events")
    @Headers({"Content-Type: application/json"})
    Single<List<GroupEvent>> getGroupEvents(@Header("Cookie") String jsessionId);

    /**
     * The inn is sent as a query parameter. A null inn leaves it out.
     */
    @GET("json/focus/lights_report")
    @Headers({"Content-Type: application/json"})
    Single<LightsReportResponse> getLightsReport(@Header("Cookie") String jsessionId, @Query("inn") String inn);

    /**
     * The body is a Ticket, the same type loanStatement returns, so a Ticket from that call can be
     * posted straight back here to get the Statement.
     */
    @POST("json/loan/get_statement")
    @Headers({"Content-Type: application/json"})
    Single<Statement> getLoanStatement(@Header("Cookie") String jsessionId, @Body Ticket ticket);

    /**
     * Session-only GET that decodes one NewsUnreadCountResponse.
     */
    @GET("json/news/unreadCount")
    @Headers({"Content-Type: application/json"})
    Single<NewsUnreadCountResponse> getNewsUnreadCount(@Header("Cookie") String jsessionId);

    /**
     * Same GetTariffRequest body as getCurrentTariff, decoded into NextTariffResponse.
     */
    @POST("json/tariff_plan/next_tariff")
    @Headers({"Content-Type: application/json"})
    Single<NextTariffResponse> getNextTariff(@Header("Cookie") String jsessionId, @Body GetTariffRequest getTariffRequest);

    /**
     * OtpPushSetting is both returned here and sent as the body of setOtpPushSetting, so a fetched
     * object can be changed and posted back without conversion.
     */
    @GET("json/user/push_device/get_otp_push_setting")
    @Headers({"Content-Type: application/json"})
    Single<OtpPushSetting> getOtpPushSetting(@Header("Cookie") String jsessionId);

    /**
     * No cookie. The MsignGetTransactionRequest body alone selects what comes back.
     */
    @POST("json/msign/get_transaction")
    @Headers({"Content-Type: application/json"})
    Single<MsignGetTransactionResponse> getPendingTransaction(@Body MsignGetTransactionRequest msignGetTransactionRequest);

    /**
     * Session-only GET that decodes one PersonalManager.
     */
    @GET("json/customer/get_personal_manager")
    @Headers({"Content-Type: application/json"})
    Single<PersonalManager> getPersonalManager(@Header("Cookie") String jsessionId);

    /**
     * Absolute path. The reply must be a JSON array of PhoneCodesResponse.
     */
    @GET("/json/country/phone_codes")
    @Headers({"Content-Type: application/json"})
    Single<List<PhoneCodesResponse>> getPhoneCodes(@Header("Cookie") String jsessionId);

    @POST("/json/sbp/pull_allowed_bank_list")
    @Headers({"Content-Type: application/json"})
    Single<List<String>> getPullAllowedBankList(@Header("Cookie") String jsessionId);

    /**
     * POST without a body, so the request carries an empty body and only the session cookie
     * identifies the caller.
     */
    @POST("/json/sbp/pull_data")
    @Headers({"Content-Type: application/json"})
    Single<SbpPullDataResponse> getPullData(@Header("Cookie") String jsessionId);

    /**
     * Session-only GET that decodes a JSON array of PushDevice.
     */
    @GET("json/push_device/list")
    @Headers({"Content-Type: application/json"})
    Single<List<PushDevice>> getPushDeviceList(@Header("Cookie") String jsessionId);

    /**
     * The query key is "max", although the Java parameter is named limit. offset, limit and type
     * are each left out when null. For example, offset 0, limit 20 and type null give
     * json/push/list?offset=0&max=20.
     */
    @GET("json/push/list")
    @Headers("Content-Type: application/json")
    Single<PushListResponse> getPushList(@Header("Cookie") String jsessionId,
                                         @Query("offset") Integer offset,
                                         @Query("max") Integer limit,
                                         @Query(value = "type") String type);

    /**
     * A null type leaves out the query parameter. The reply uses the same UnreadCountResponse as
     * the notification counts.
     */
    @GET("json/push/unread_count")
    @Headers("Content-Type: application/json")
    Single<UnreadCountResponse> getPushUnreadCount(@Header("Cookie") String jsessionId, @Query(value = "type") String type);

    /**
     * Decodes into PetitionInfoResponse, the same type petitionInfo returns, although the path is
     * under json/correspondence.
     */
    @GET("json/correspondence/get_required_message")
    @Headers({"Content-Type: application/json"})
    Single<PetitionInfoResponse> getRequiredMessage(@Header("Cookie") String jsessionId);

    /**
     * Session-only GET that decodes one Role.
     */
    @GET("json/customer/get_role")
    @Headers({"Content-Type: application/json"})
    Single<Role> getRole(@Header("Cookie") String jsessionId);

    /**
     * Posts a ScoutResultRequest and decodes one ScoutResultResponse.
     */
    @POST("json/scout/get_scout_result")
    @Headers({"Content-Type: application/json"})
    Single<ScoutResultResponse> getScoutResult(@Header("Cookie") String jsessionId, @Body ScoutResultRequest scoutResultRequest);

    /**
     * Session-only GET that decodes one GetServerTimeResponse.
     */
    @GET("json/time/server_time")
    @Headers({"Content-Type: application/json"})
    Single<GetServerTimeResponse> getServerTime(@Header("Cookie") String jsessionId);

    /**
     * Reads the settings that changeSpammerSettings writes.
     */
    @GET("json/customer/notification/get_spammer_settings")
    @Headers({"Content-Type: application/json"})
    Single<GetSpammerSettingsResponse> getSpammerSettings(@Header("Cookie") String jsessionId);

    /**
     * Session-only GET that decodes a JSON array of QrSubscription.
     */
    @GET("json/sbp/subscription_list")
    @Headers({"Content-Type: application/json"})
    Single<List<QrSubscription>> getSubscriptionList(@Header("Cookie") String jsessionId);

    /**
     * Same inn query pattern as getLightsReport, on the svetofor_status path, decoded into
     * ColorStatements.
     */
    @GET("json/focus/svetofor_status")
    @Headers({"Content-Type: application/json"})
    Single<ColorStatements> getSvetoforStatus(@Header("Cookie") String jsessionId, @Query("inn") String inn);

    /**
     * Posts the same PetitionHistoryRequest type to the same json/petitions/history path as
     * petitionsHistory and loanPetitionsHistory. Only the element type of the decoded list
     * differs, here PetitionHistoryUniversal.
     */
    @POST("json/petitions/history")
    @Headers({"Content-Type: application/json"})
    Single<List<PetitionHistoryUniversal>> getUniversalPetitionsHistory(@Header("Cookie") String jsessionId, @Body PetitionHistoryRequest universalPetitionHistoryRequest);

    /**
     * Same paging shape as getCustomerNotificationList, but under json/user. A null offset or max
     * is left out of the URL.
     */
    @GET("json/user/notification/list")
    @Headers({"Content-Type: application/json"})
    Single<List<NotificationItem>> getUserNotificationList(@Header("Cookie") String jsessionId,
                                                           @Query("offset") Integer offset,
                                                           @Query("max") Integer max);

    /**
     * User-level counterpart of getCustomerNotificationUnreadCount, with the same reply type.
     */
    @GET("json/user/notification/unread_count")
    @Headers({"Content-Type: application/json"})
    Single<UnreadCountResponse> getUserNotificationUnreadCount(@Header("Cookie") String jsessionId);

    /**
     * The method name says charge list, but the path is json/gisgmp/fine_list. The reply must be a
     * JSON array of GisgmpCharge.
     */
    @POST("json/gisgmp/fine_list")
    @Headers({"Content-Type: application/json"})
    Single<List<GisgmpCharge>> gisGmpChargeListRequest(@Header("Cookie") String jsessionId,
                                                       @Body GisgmpChargeListRequest gisgmpChargeListRequest);

    /**
     * Sibling of gisGmpReceiveResponse under json/gisgmp/charges. Each has its own request type
     * and reply type.
     */
    @POST("json/gisgmp/charges/create_request")
    @Headers("Content-Type: application/json")
    Single<GisGmpCreateResponse> gisGmpCreateRequest(@Header("Cookie") String jsessionId,
                                                     @Body GisgmpCreateRequest createRequest);

    /**
     * Session-only GET that decodes one GisgmpHistoryResponse object, not a list.
     */
    @GET("json/gisgmp/history/list")
    @Headers({"Content-Type: application/json"})
    Single<GisgmpHistoryResponse> gisGmpGetHistory(@Header("Cookie") String jsessionId);

    /**
     * Posts a GisGmpReceiveRequest and decodes one GisGmpReceiveResponse.
     */
    @POST("json/gisgmp/charges/receive_response")
    @Headers("Content-Type: application/json")
    Single<GisGmpReceiveResponse> gisGmpReceiveResponse(@Header("Cookie") String jsessionId,
                                                        @Body GisGmpReceiveRequest gisGmpReceiveRequest);

    /**
     * Posts a GisgmpRequestListRequest and decodes a JSON array of GisgmpRequest.
     */
    @POST("json/gisgmp/request_list")
    @Headers({"Content-Type: application/json"})
    Single<List<GisgmpRequest>> gisGmpRequestList(@Header("Cookie") String jsessionId,
                                                  @Body GisgmpRequestListRequest gisgmpRequestListRequest);

    /**
     * Posts an InvoiceImportRequest and decodes one InvoiceImportResponse.
     */
    @POST("json/invoice/import")
    @Headers({"Content-Type: application/json"})
    Single<InvoiceImportResponse> invoiceImport(@Header("Cookie") String jsessionId, @Body InvoiceImportRequest invoiceImportRequest);

    /**
     * Posts an InvoiceInfoRequest and decodes one InvoiceInfoResponse.
     */
    @POST("json/invoice/info")
    @Headers({"Content-Type: application/json"})
    Single<InvoiceInfoResponse> invoiceInfo(@Header("Cookie") String jsessionId, @Body InvoiceInfoRequest invoiceInfoRequest);

    /**
     * loanId goes in the query string, and a null loanId leaves it out.
     */
    @GET("json/loan/payments_plan")
    @Headers({"Content-Type: application/json"})
    Single<LoanPaymentPlanResponse> loanPaymentsPlan(@Header("Cookie") String jsessionId, @Query("loanId") String loanId);

    /**
     * Same endpoint and body type as getUniversalPetitionsHistory, decoded into
     * CustomPetitionHistory elements.
     */
    @POST("json/petitions/history")
    @Headers({"Content-Type: application/json"})
    Single<List<CustomPetitionHistory>> loanPetitionsHistory(@Header("Cookie") String jsessionId, @Body PetitionHistoryRequest petitionHistoryRequest);

    /**
     * Returns a Ticket rather than the statement itself. That Ticket is the body getLoanStatement
     * expects.
     */
    @POST("json/loan/statement")
    @Headers({"Content-Type: application/json"})
    Single<Ticket> loanStatement(@Header("Cookie") String jsessionId, @Body StatementRequest statementRequest);

    /**
     * The reply is decoded into an untyped HashMap of String to Object. Nested values come back in
     * whatever generic types the converter chooses, so callers must check and cast each value they
     * read.
     */
    @POST("json/server/localization")
    @Headers({"Content-Type: application/json"})
    Single<HashMap<String, Object>> localization(@Header("Cookie") String jsessionId, @Body LocalizationRequest localizationRequest);

    /**
     * Absolute path under json/correspondence, separate from newsReadLater, which has a relative
     * path and no body.
     */
    @POST("/json/correspondence/read_later")
    @Headers({"Content-Type: application/json"})
    Single<JsonSuccessResponse> messageReadLater(@Header("Cookie") String jsessionId, @Body ReadLaterRequest readLaterRequest);

    @POST("json/news/last_unread")
    @Headers({"Content-Type: application/json"})
    Single<NewsItem> newsLastUnread(@Header("Cookie") String jsessionId);

    /**
     * Posts a NewsReadRequest and gets back only a success flag.
     */
    @POST("json/news/mark_read")
    @Headers({"Content-Type: application/json"})
    Single<JsonSuccessResponse> newsMarkRead(@Header("Cookie") String jsessionId, @Body NewsReadRequest newsReadRequest);

    /**
     * Takes no body, unlike newsMarkRead, so nothing but the session cookie scopes what is marked.
     */
    @POST("json/news/mark_read_all")
    @Headers({"Content-Type: application/json"})
    Single<JsonSuccessResponse> newsMarkReadAll(@Header("Cookie") String jsessionId);

    /**
     * Another bodiless POST under json/news. Only the session cookie travels with it.
     */
    @POST("json/news/read_later")
    @Headers({"Content-Type: application/json"})
    Single<JsonSuccessResponse> newsReadLater(@Header("Cookie") String jsessionId);

    /**
     * SBP requisites lookup, separate from paymentPayeeRequisites, which uses a different path and
     * different types.
     */
    @POST("json/sbp/payee_requisites")
    @Headers({"Content-Type: application/json"})
    Single<PayeeRequisites> payeeRequisites(@Header("Cookie") String jsessionId, @Body PayeeRequisitesRequest payeeRequisitesRequest);

    /**
     * Returns only a success flag. paymentImportResult takes no body, so only the shared session
     * cookie links that call to this one.
     */
    @POST("json/payment/import")
    @Headers({"Content-Type: application/json"})
    Single<JsonSuccessResponse> paymentImport(@Header("Cookie") String jsessionId, @Body PaymentImportRequest paymentImportRequest);

    /**
     * Bodiless POST whose reply is decoded into PaymentImportResultResponse.
     */
    @POST("json/payment/import_result")
    @Headers({"Content-Type: application/json"})
    Single<PaymentImportResultResponse> paymentImportResult(@Header("Cookie") String jsessionId);

    /**
     * Posts a PaymentPayeeRequisitesRequest and decodes one PaymentPayeeRequisitesResponse.
     */
    @POST("json/payment/payee_requisites")
    @Headers({"Content-Type: application/json"})
    Single<PaymentPayeeRequisitesResponse> paymentPayeeRequisites(@Header("Cookie") String jsessionId, @Body PaymentPayeeRequisitesRequest paymentPayeeRequisitesRequest);

    /**
     * Session-only GET that decodes one PaymentPriorityListResponse object.
     */
    @GET("json/payment/priority_list")
    @Headers({"Content-Type: application/json"})
    Single<PaymentPriorityListResponse> paymentPriorityList(@Header("Cookie") String jsessionId);

    /**
     * paymentType, paymentTypePath and paymentTypeSearch take three different request types on
     * three paths, but all decode into a List of PaymentTypeResponse, so results from any of them
     * can go to the same consumer.
     */
    @POST("json/items/payment_type")
    @Headers({"Content-Type: application/json"})
    Single<List<PaymentTypeResponse>> paymentType(@Header("Cookie") String jsessionId, @Body PaymentTypeRequest paymentTypeRequest);

    /**
     * Takes a PaymentTypePathRequest, although the parameter is named paymentTypeRequest. The
     * reply type matches paymentType.
     */
    @POST("json/items/item_path")
    @Headers({"Content-Type: application/json"})
    Single<List<PaymentTypeResponse>> paymentTypePath(@Header("Cookie") String jsessionId, @Body PaymentTypePathRequest paymentTypeRequest);

    /**
     * Search path under json/search. Its reply has the same list type as paymentType.
     */
    @POST("json/search/bank_template")
    @Headers({"Content-Type: application/json"})
    Single<List<PaymentTypeResponse>> paymentTypeSearch(@Header("Cookie") String jsessionId, @Body PaymentTypeSearchRequest paymentTypeSearchRequest);

    /**
     * Posts a PeriodicPaymentListRequest and decodes a JSON array of PeriodicPayment.
     */
    @POST("json/periodic_payment/list")
    @Headers({"Content-Type: application/json"})
    Single<List<PeriodicPayment>> periodicPaymentList(@Header("Cookie") String jsessionId, @Body PeriodicPaymentListRequest periodicPaymentListRequest);

    /**
     * Typed view of the shared petition_info endpoint. getCardLimits and rawPetitionInfo send the
     * same body but decode differently.
     */
    @POST("json/petitions/petition_info")
    @Headers({"Content-Type: application/json"})
    Single<PetitionInfoResponse> petitionInfo(@Header("Cookie") String jsessionId, @Body PetitionInfoRequest petitionInfoRequest);

    /**
     * Uses the same request type and reply type as petitionsSave, only on the delete path.
     */
    @POST("json/petitions/delete")
    @Headers({"Content-Type: application/json"})
    Single<PetitionsSaveResponse> petitionsDelete(@Header("Cookie") String jsessionId, @Body PetitionsSaveRequest petitionSaveRequest);

    /**
     * Same endpoint and body type as the other two history methods, decoded into PetitionHistory
     * elements.
     */
    @POST("json/petitions/history")
    @Headers({"Content-Type: application/json"})
    Single<List<PetitionHistory>> petitionsHistory(@Header("Cookie") String jsessionId, @Body PetitionHistoryRequest petitionHistoryRequest);

    @POST("json/petitions/print_ticket")
    @Headers({"Content-Type: application/json"})
    Single<ResponseBody> petitionsPrintTicket(@Header("Cookie") String jsessionId, @Body PrintTicketRequest petitionPrintRequest);

    /**
     * Posts a PetitionsRemoveSignatureRequest and gets back only a success flag.
     */
    @POST("json/petitions/remove_signature")
    @Headers({"Content-Type: application/json"})
    Single<JsonSuccessResponse> petitionsRemoveSignature(@Header("Cookie") String jsessionId, @Body PetitionsRemoveSignatureRequest petitionsRemoveSignatureRequest);

    /**
     * Same body and reply types as petitionsDelete and, for the body, storageCache.
     */
    @POST("json/petitions/save")
    @Headers({"Content-Type: application/json"})
    Single<PetitionsSaveResponse> petitionsSave(@Header("Cookie") String jsessionId, @Body PetitionsSaveRequest petitionSaveRequest);

    /**
     * Posts a PreActionRequest and decodes one PreActionResponse.
     */
    @POST("json/auth/pre_action")
    @Headers({"Content-Type: application/json"})
    Single<PreActionResponse> preAction(@Header("Cookie") String jsessionId, @Body PreActionRequest preActionRequest);

    /**
     * Its PreSignRequest body type is shared with delete, and its result is decoded into
     * PreSignResponse. sign and signingState then use a separate SignRequest type.
     */
    @POST("json/group_documents/bulk_pre_sign")
    @Headers({"Content-Type: application/json"})
    Single<PreSignResponse> preSign(@Header("Cookie") String jsessionId, @Body PreSignRequest preSignRequest);

    /**
     * Relative-path twin of getPullAllowedBankList. It is also a bodiless POST that decodes a JSON
     * array of strings.
     */
    @POST("json/sbp/pull_allowed_bank_list")
    @Headers({"Content-Type: application/json"})
    Single<List<String>> pullAllowedBankList(@Header("Cookie") String jsessionId);

    /**
     * Posts a PurposeUpdateRequest and decodes one PurposeUpdateResponse.
     */
    @POST("json/utils/update_purpose_inn_kpp")
    @Headers({"Content-Type: application/json"})
    Single<PurposeUpdateResponse> purposeUpdate(@Header("Cookie") String jsessionId, @Body PurposeUpdateRequest purposeUpdateRequest);

    /**
     * Session-only GET answered with a bare success flag.
     */
    @GET("json/push_device/disable_all")
    @Headers({"Content-Type: application/json"})
    Single<JsonSuccessResponse> pushDeviceDisableAll(@Header("Cookie") String jsessionId);

    /**
     * Posts a PushDeviceGenerateTokenRequest and decodes one PushDeviceGenerateTokenResponse.
     */
    @POST("json/push_device/generate_token")
    @Headers({"Content-Type: application/json"})
    Single<PushDeviceGenerateTokenResponse> pushDeviceGenerateToken(@Header("Cookie") String jsessionId, @Body PushDeviceGenerateTokenRequest tokenRequest);

    /**
     * MarkReadRequest is also the body of both set_unread_state methods for customer and user
     * notifications, so one object can be sent to any of the three.
     */
    @POST("json/push/mark_read")
    @Headers("Content-Type: application/json")
    Single<JsonSuccessResponse> pushMarkRead(@Header("Cookie") String jsessionId, @Body MarkReadRequest markReadRequest);

    /**
     * Uses a separate PushMarkReadAllRequest body, while the per-item pushMarkRead uses
     * MarkReadRequest.
     */
    @POST("json/push/mark_read_all")
    @Headers("Content-Type: application/json")
    Single<JsonSuccessResponse> pushMarkReadAll(@Header("Cookie") String jsessionId, @Body PushMarkReadAllRequest markReadRequest);

    /**
     * The body type PushRemoveTokenRequest comes from the user.dto package, while the path is
     * under json/push_device.
     */
    @POST("json/push_device/remove_by_token")
    @Headers({"Content-Type: application/json"})
    Single<JsonSuccessResponse> pushRemoveToken(@Header("Cookie") String jsessionId, @Body PushRemoveTokenRequest pushRemoveTokenRequest);

    /**
     * Same request as petitionInfo, decoded into an untyped map. LinkedHashMap keeps keys in the
     * order the converter inserted them, so iteration follows that order, and nested values still
     * need casts.
     */
    @POST("json/petitions/petition_info")
    @Headers({"Content-Type: application/json"})
    Single<LinkedHashMap<String, Object>> rawPetitionInfo(@Header("Cookie") String jsessionId, @Body PetitionInfoRequest petitionInfoRequest);

    @POST("json/payment/recalc_counters")
    Single<CounterServiceInfo> recalcCounters(@Header("Cookie") String jsessionId, @Body RecalcCountersRequest recalcCountersRequest);

    /**
     * No cookie. It pairs with regByPhoneCheckClient under json/reg_by_phone.
     */
    @POST("json/reg_by_phone/reg_by_phone")
    @Headers({"Content-Type: application/json"})
    Single<RegByPhoneResponse> regByPhone(@Body RegByPhoneRequest regByPhoneRequest);

    /**
     * No cookie. It posts a RegByPhoneCheckClientRequest and decodes a typed reply.
     */
    @POST("json/reg_by_phone/check_client")
    @Headers({"Content-Type: application/json"})
    Single<RegByPhoneCheckClientResponse> regByPhoneCheckClient(@Body RegByPhoneCheckClientRequest regByPhoneCheckClientRequest);

    /**
     * No cookie. The result is only a success flag, unlike the other ebs calls, which return data.
     */
    @POST("json/ebs/register_user")
    @Headers({"Content-Type: application/json"})
    Single<JsonSuccessResponse> registerUser(@Body RegisterUserRequest request);

    /**
     * One of three json/register calls (registrationSendSms, registrationConfirmSms,
     * registrationCreateContext). All three carry the session cookie, so they depend on the same
     * session.
     */
    @POST("json/register/confirm_sms")
    @Headers({"Content-Type: application/json"})
    Single<RegisterConfirmSmsResponse> registrationConfirmSms(@Header("Cookie") String jsessionId, @Body RegisterConfirmSmsRequest registerConfirmSmsRequest);

    /**
     * Posts a RegisterCreateContextRequest with the session cookie and decodes one
     * RegisterCreateContextResponse.
     */
    @POST("json/register/create_context")
    @Headers({"Content-Type: application/json"})
    Single<RegisterCreateContextResponse> registrationCreateContext(@Header("Cookie") String jsessionId, @Body RegisterCreateContextRequest registerCreateContextRequest);

    /**
     * Posts a RegisterSendSmsRequest with the session cookie and decodes one
     * RegisterSendSmsResponse.
     */
    @POST("json/register/send_sms")
    @Headers({"Content-Type: application/json"})
    Single<RegisterSendSmsResponse> registrationSendSms(@Header("Cookie") String jsessionId, @Body RegisterSendSmsRequest registerSendSmsRequest);

    /**
     * Absolute-path POST with no body, so only the cookie travels. The reply is a success flag.
     */
    @POST("/json/sbp/reject_pull_request")
    @Headers({"Content-Type: application/json"})
    Single<JsonSuccessResponse> rejectPullRequest(@Header("Cookie") String jsessionId);

    /**
     * resendRestorePassword and restorePassword decode the same RestorePasswordResponse.
     * restorePassword takes RestorePasswordRequest, although its parameter is named
     * resendRestorePasswordRequest.
     */
    @POST("json/restore_password/resend")
    @Headers({"Content-Type: application/json"})
    Single<RestorePasswordResponse> resendRestorePassword(@Header("Cookie") String jsessionId, @Body ResendRestorePasswordRequest resendRestorePasswordRequest);

    /**
     * Shares its body type with checkRestore, as described there.
     */
    @POST("json/restore_password/restore")
    @Headers({"Content-Type: application/json"})
    Single<RestorePasswordResponse> restorePassword(@Header("Cookie") String jsessionId, @Body RestorePasswordRequest resendRestorePasswordRequest);

    /**
     * Session-only GET whose whole answer is a success flag.
     */
    @GET("json/banners/samsung")
    @Headers({"Content-Type: application/json"})
    Single<JsonSuccessResponse> samsungBannerEnabled(@Header("Cookie") String jsessionId);

    /**
     * Posts a SaveEventsRequest and gets back only a success flag.
     */
    @POST("json/document_notification/save_events")
    @Headers({"Content-Type: application/json"})
    Single<JsonSuccessResponse> saveEvents(@Header("Cookie") String jsessionId, @Body SaveEventsRequest saveEventsRequest);

    /**
     * Writes the GIS GMP settings with its own request type and gets back only a success flag.
     */
    @POST("json/gisgmp/settings/save")
    @Headers({"Content-Type: application/json"})
    Single<JsonSuccessResponse> saveGisgmpSettings(@Header("Cookie") String jsessionId,
                                                   @Body GisgmpSettingsSaveRequest gisgmpSettingsSaveRequest);

    /**
     * Version 1 of the accounts list. It decodes SbpAvailableAccount elements, the same type
     * sbpayGetAccounts returns, while accounts_list_v2 uses SbpAccount.
     */
    @POST("json/sbp/accounts_list")
    @Headers({"Content-Type: application/json"})
    Single<List<SbpAvailableAccount>> sbpAccountsList(@Header("Cookie") String jsessionId, @Body SbpAccountListRequest sbpAccountListRequest);

    /**
     * Uses a separate request type and element type from sbpAccountsList, so results from the two
     * versions cannot share a model.
     */
    @POST("json/sbp/accounts_list_v2")
    @Headers({"Content-Type: application/json"})
    Single<List<SbpAccount>> sbpAccountsListV2(@Header("Cookie") String jsessionId, @Body SbpAccountsListV2Request sbpAccountsListV2Request);

    /**
     * Posts a SbpBankListRequest and decodes a JSON array of SbpBankInfo.
     */
    @POST("json/sbp/bank_list")
    @Headers({"Content-Type: application/json"})
    Single<List<SbpBankInfo>> sbpBankList(@Header("Cookie") String jsessionId, @Body SbpBankListRequest sbpBankListRequest);

    /**
     * The parameter name foreignCurrencyExchangeRequest does not match its type. Retrofit
     * serializes the declared SbpGetQrDataRequest.
     */
    @POST("json/sbp/get_qr_data")
    @Headers({"Content-Type: application/json"})
    Single<SbpGetQrDataResponse> sbpGetQrData(@Header("Cookie") String jsessionId, @Body SbpGetQrDataRequest foreignCurrencyExchangeRequest);


    /**
     * Takes a SbpPullStatusRequest under a parameter named foreignCurrencyExchangeRequest, and
     * decodes SbpPullStatusResponse from the me2me path.
     */
    @POST("json/sbp/me2me_transfer_status")
    @Headers({"Content-Type: application/json"})
    Single<SbpPullStatusResponse> sbpMe2meStatus(@Header("Cookie") String jsessionId, @Body SbpPullStatusRequest foreignCurrencyExchangeRequest);

    /**
     * Posts a SbpPayeeDefaultBankRequest and decodes one SbpPayeeDefaultBankResponse.
     */
    @POST("json/sbp/get_payee_default_bank")
    @Headers({"Content-Type: application/json"})
    Single<SbpPayeeDefaultBankResponse> sbpPayeeDefaultBank(@Header("Cookie") String jsessionId,
                                                            @Body SbpPayeeDefaultBankRequest sbpPayeeDefaultBankRequest);

    /**
     * Decodes the same SbpTransferStatusResponse as sbpTransferStatus, from the c2b path and its
     * own request type.
     */
    @POST("json/sbp/c2b_transfer_status")
    @Headers({"Content-Type: application/json"})
    Single<SbpTransferStatusResponse> sbpQrTransferStatus(@Header("Cookie") String jsessionId, @Body SbpQrTransferStatusRequest sbpQrTransferStatusRequest);

    /**
     * Again the parameter name does not match the SbpStatusRequest type that is sent.
     */
    @POST("json/sbp/sbp_status")
    @Headers({"Content-Type: application/json"})
    Single<SbpStatusResponse> sbpStatus(@Header("Cookie") String jsessionId, @Body SbpStatusRequest foreignCurrencyExchangeRequest);

    /**
     * Shares its reply type with sbpQrTransferStatus. The body is a SbpTransferStatusRequest.
     */
    @POST("json/sbp/transfer_status")
    @Headers({"Content-Type: application/json"})
    Single<SbpTransferStatusResponse> sbpTransferStatus(@Header("Cookie") String jsessionId, @Body SbpTransferStatusRequest foreignCurrencyExchangeRequest);


    /**
     * Posts a SbpValidateTransferRequest and decodes one SbpValidateTransferResponse.
     */
    @POST("json/sbp/validate_transfer")
    @Headers({"Content-Type: application/json"})
    Single<SbpValidateTransferResponse> sbpValidateTransfer(@Header("Cookie") String jsessionId, @Body SbpValidateTransferRequest sbpValidateTransferRequest);

    /**
     * Decodes into the same SbpAvailableAccount elements as sbpAccountsList, with a GET and no
     * body.
     */
    @GET("json/sbppay/get_accounts")
    @Headers({"Content-Type: application/json"})
    Single<List<SbpAvailableAccount>> sbpayGetAccounts(@Header("Cookie") String jsessionId);

    /**
     * Posts a SbppayRejectIntentRequest and gets back only a success flag.
     */
    @POST("json/sbppay/reject_intent")
    @Headers({"Content-Type: application/json"})
    Single<JsonSuccessResponse> sbppayRejectIntent(@Header("Cookie") String jsessionId, @Body SbppayRejectIntentRequest sbppayRejectIntentRequest);

    /**
     * Posts a ScoutCheckInnRequest and decodes one ScoutCheckInnResponse.
     */
    @POST("json/scout/check_counterparty_by_inn")
    @Headers({"Content-Type: application/json"})
    Single<ScoutCheckInnResponse> scoutCheckByInn(@Header("Cookie") String jsessionId, @Body ScoutCheckInnRequest scoutCheckInnRequest);

    /**
     * Raw ResponseBody, like petitionsPrintTicket. The whole reply is buffered in memory and not
     * decoded, and the caller should close it after reading.
     */
    @POST("json/scout/save_to_pdf")
    @Headers({"Content-Type: application/json"})
    Single<ResponseBody> scoutSavePdf(@Header("Cookie") String jsessionId, @Body ScoutSavePdfRequest scoutSavePdfRequest);

    /**
     * Posts a ScoutSendEmailRequest and gets back only a success flag.
     */
    @POST("json/scout/send_to_email")
    @Headers({"Content-Type: application/json"})
    Single<JsonSuccessResponse> scoutSendEmail(@Header("Cookie") String jsessionId, @Body ScoutSendEmailRequest scoutSendEmailRequest);

    /**
     * Uses the same SetNotificationsAllUnreadStateRequest body as
     * setUserNotificationAllUnreadState, differing only in the customer or user path.
     */
    @POST("json/customer/notification/set_all_unread_state")
    @Headers({"Content-Type: application/json"})
    Single<JsonSuccessResponse> setCustomerNotificationAllUnreadState(@Header("Cookie") String jsessionId, @Body SetNotificationsAllUnreadStateRequest stateRequest);

    /**
     * Per-item counterpart that sends MarkReadRequest, the body type pushMarkRead also uses.
     */
    @POST("json/customer/notification/set_unread_state")
    @Headers({"Content-Type: application/json"})
    Single<JsonSuccessResponse> setCustomerNotificationUnreadState(@Header("Cookie") String jsessionId, @Body MarkReadRequest stateRequest);

    /**
     * Sends back the OtpPushSetting type that getOtpPushSetting returns.
     */
    @POST("json/user/push_device/set_otp_push_setting")
    @Headers({"Content-Type: application/json"})
    Single<JsonSuccessResponse> setOtpPushSetting(@Header("Cookie") String jsessionId, @Body OtpPushSetting otpPushSetting);

    /**
     * Overloaded with the POST below on the same path. Java tells them apart by parameter list:
     * this GET carries only the cookie, and both decode SbpSetDefaultBankResponse.
     */
    @GET("json/sbp/set_default_bank")
    @Headers({"Content-Type: application/json"})
    Single<SbpSetDefaultBankResponse> setSbpDefaultBank(@Header("Cookie") String jsessionId);

    /**
     * POST overload that sends a SbpSetDefaultBankRequest body to the same path as the GET above.
     */
    @POST("json/sbp/set_default_bank")
    @Headers({"Content-Type: application/json"})
    Single<SbpSetDefaultBankResponse> setSbpDefaultBank(@Header("Cookie") String jsessionId,
                                                        @Body SbpSetDefaultBankRequest request);

    /**
     * Absolute path with the URL-encoded id in place of {id}. Because state is a primitive
     * boolean, it is always sent, while a null type is left out. For example, id "42", type "x"
     * and state true give /json/correspondence/set_unread_state/42?type=x&state=true.
     */
    @GET("/json/correspondence/set_unread_state/{id}")
    @Headers({"Content-Type: application/json"})
    Single<JsonSuccessResponse> setUnreadState(@Header("Cookie") String jsessionId,
                                               @Path("id") String id,
                                               @Query(value = "type") String type,
                                               @Query(value = "state") boolean state);

    /**
     * Posts a UserDefaultProviderRequest and gets back only a success flag.
     */
    @POST("json/user/provider/set_default")
    @Headers({"Content-Type: application/json"})
    Single<JsonSuccessResponse> setUserDefaultProvider(@Header("Cookie") String jsessionId,
                                                       @Body UserDefaultProviderRequest userDefaultProviderRequest);

    /**
     * User-level twin of setCustomerNotificationAllUnreadState, with the same body type.
     */
    @POST("json/user/notification/set_all_unread_state")
    @Headers({"Content-Type: application/json"})
    Single<JsonSuccessResponse> setUserNotificationAllUnreadState(@Header("Cookie") String jsessionId, @Body SetNotificationsAllUnreadStateRequest stateRequest);

    /**
     * User-level twin of setCustomerNotificationUnreadState, with the same MarkReadRequest body.
     */
    @POST("json/user/notification/set_unread_state")
    @Headers({"Content-Type: application/json"})
    Single<JsonSuccessResponse> setUserNotificationUnreadState(@Header("Cookie") String jsessionId, @Body MarkReadRequest stateRequest);

    /**
     * sign and signingState post the same SignRequest type and decode the same SignResponse, to
     * bulk_sign and signing_state. One request object can therefore be sent to both.
     */
    @POST("json/group_documents/bulk_sign")
    @Headers({"Content-Type: application/json"})
    Single<SignResponse> sign(@Header("Cookie") String jsessionId, @Body SignRequest signRequest);

    /**
     * Same body and reply types as sign, on the signing_state path.
     */
    @POST("json/group_documents/signing_state")
    @Headers({"Content-Type: application/json"})
    Single<SignResponse> signingState(@Header("Cookie") String jsessionId, @Body SignRequest signRequest);

    /**
     * Session-only GET under json/fz115 that decodes one SmevCheckResponse.
     */
    @GET("json/fz115/smev_check")
    @Headers({"Content-Type: application/json"})
    Single<SmevCheckResponse> smevCheck(@Header("Cookie") String jsessionId);

    /**
     * Sends a PetitionsSaveRequest, the type petitionsSave uses, but with no session cookie, to
     * json/otp_actions/storage_cache.
     */
    @POST("json/otp_actions/storage_cache")
    @Headers({"Content-Type: application/json"})
    Single<StorageCacheResponse> storageCache(@Body PetitionsSaveRequest petitionSaveRequest);

    /**
     * Uses GetTariffsRequest, a separate type from the GetTariffRequest used by the current and
     * next tariff calls.
     */
    @POST("json/tariff_plan/list")
    @Headers({"Content-Type: application/json"})
    Single<List<AccountTariff>> tariffs(@Header("Cookie") String jsessionId, @Body GetTariffsRequest getTariffsRequest);

    /**
     * Posts a TemplateUpdateUseTimeRequest and gets back only a success flag.
     */
    @POST("json/template/update_use_time")
    @Headers({"Content-Type: application/json"})
    Single<JsonSuccessResponse> templateUpdateUseTime(@Header("Cookie") String jsessionId, @Body TemplateUpdateUseTimeRequest templateUpdateUseTimeRequest);

    /**
     * trustedSbpReceiverAdd and trustedSbpReceiverCheck both answer with only a success flag, so
     * the check result is carried by success or error alone.
     */
    @POST("json/trusted_sbp_receiver/add")
    @Headers({"Content-Type: application/json"})
    Single<JsonSuccessResponse> trustedSbpReceiverAdd(@Header("Cookie") String jsessionId, @Body TrustedSbpReceiverAddRequest trustedSbpReceiverAddRequest);

    /**
     * Posts a TrustedSbpReceiverCheckRequest with the session cookie.
     */
    @POST("json/trusted_sbp_receiver/check")
    @Headers({"Content-Type: application/json"})
    Single<JsonSuccessResponse> trustedSbpReceiverCheck(@Header("Cookie") String jsessionId, @Body TrustedSbpReceiverCheckRequest trustedSbpReceiverCheckRequest);

    /**
     * Session-only GET that decodes one UserGetLastLoginTime.
     */
    @GET("json/user/get_last_login_time")
    @Headers({"Content-Type: application/json"})
    Single<UserGetLastLoginTime> userGetLastLoginTime(@Header("Cookie") String jsessionId);

    /**
     * Session-only GET that decodes one UserInfoResponse.
     */
    @GET("json/user/info")
    @Headers({"Content-Type: application/json"})
    Single<UserInfoResponse> userInfo(@Header("Cookie") String jsessionId);

    /**
     * Session-only GET that decodes one UserPushInformationResponse.
     */
    @GET("json/user/user_push_information")
    @Headers({"Content-Type: application/json"})
    Single<UserPushInformationResponse> userPushInformation(@Header("Cookie") String jsessionId);

    /**
     * No cookie. The UserRegistrationRequest body is the whole input, and the reply is a success
     * flag.
     */
    @POST("json/user/registration")
    @Headers({"Content-Type: application/json"})
    Single<JsonSuccessResponse> userRegistration(@Body UserRegistrationRequest userRegistrationRequest);

    /**
     * Session-bound sibling of confirmNewPhones. It returns only a success flag.
     */
    @POST("json/user/contacts/verify_new_phones")
    @Headers({"Content-Type: application/json"})
    Single<JsonSuccessResponse> verifyNewPhones(@Header("Cookie") String jsessionId, @Body VerifyNewPhonesRequest verifyNewPhonesRequest);

    /**
     * Shares RegPhonesRequest with confirmRegPhones and sends no cookie. Unlike that call, it
     * returns only a success flag.
     */
    @POST("json/otp_actions/verify_reg_phones")
    @Headers({"Content-Type: application/json"})
    Single<JsonSuccessResponse> verifyRegPhones(@Body RegPhonesRequest regPhonesRequest);

    /**
     * Posts a WarningCloseRequest and gets back only a success flag.
     */
    @POST("json/warning/close")
    @Headers({"Content-Type: application/json"})
    Single<JsonSuccessResponse> warningClose(@Header("Cookie") String jsessionId, @Body WarningCloseRequest warningCloseRequest);

    /**
     * Session-only GET that decodes a JSON array of WarningResponse.
     */
    @GET("json/warning/list")
    @Headers({"Content-Type: application/json"})
    Single<List<WarningResponse>> warningList(@Header("Cookie") String jsessionId);

}
