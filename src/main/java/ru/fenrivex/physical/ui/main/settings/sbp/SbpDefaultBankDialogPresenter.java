/*
 * Runs the default-bank operation in two calls. requestCode starts the operation, optionally with
 * a sub-type, and keeps the returned operation id. createSendCodeQuery then sends that id with the
 * entered code and maps the reply status to a result or an error for the dialog. requestCode must
 * succeed first; until it does, sbpOperationId is null.
 */
package ru.fenrivex.physical.ui.main.settings.sbp;

import javax.inject.Inject;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.AuthCodeManager;
import ru.fenrivex.physical.api.PmException;
import ru.fenrivex.physical.ui.common.signing.AbstractSigningPresenter;
import ru.cytanex.api.model.IsFrontApiError;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.sbp.http.requests.SbpSetDefaultBankRequest;
import ru.cytanex.apijson.sbp.http.responses.SbpSetDefaultBankResponse;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Starts the set- or delete-default-bank operation, keeps its id, then confirms it with the entered code.
 */
public class SbpDefaultBankDialogPresenter extends AbstractSigningPresenter<SbpDefaultBankDialog>
{

	private final JsonApi jsonApi;
	/**
	 * Assigned only in a successful requestCode reply.
	 */
	private String sbpOperationId;
	/**
	 * The host's operation marker (DELETE), sent as the operation's sub-type; null sets the bank.
	 */
	private String operationSubType;

	@Inject
	public SbpDefaultBankDialogPresenter(JsonApi jsonApi, AuthCodeManager manager)
	{
		super(manager);

		this.jsonApi = jsonApi;
	}

	void setOperationSubType(String operationSubType)
	{
		this.operationSubType = operationSubType;
	}

	@Override protected Observable<SendCodeResult> createSendCodeQuery(String code)
	{
		// SUCCESS gives a positive result and INVALID_OTP_FINAL a negative one. INVALID_OTP
		// becomes an error carrying INVALID_AUTH_CODE rather than a result. Every other status is
		// a negative timeout result.
		return jsonApi.confirmSbpDefaultBank(sbpOperationId, code)
				.toObservable()
				.compose(toMainThread())
				.flatMap(result -> {
					SendCodeResult res = null;
					switch (result.status) {
					case "SUCCESS":
						res = new SendCodeResult(true, getAppString(R.string.settings_sbp_confirm_dialog_message));
						break;
					case "INVALID_OTP_FINAL":
						res = new SendCodeResult(false, getAppString(R.string.sbp_set_default_bank_error));
						break;
					// Putting default before the INVALID_OTP case is harmless: each case ends in
					// break or return, so there is no fall-through.
					default:
						res = new SendCodeResult(false, getAppString(R.string.sbp_set_default_bank_error_timeout));
						break;
					case "INVALID_OTP":
					{
						// Uses getViewContext rather than getAppString, so a view must still be
						// attached when this status arrives.
						IsFrontApiError error = new IsFrontApiError("INVALID_AUTH_CODE",
								getViewContext().getString(R.string.sbp_set_default_bank_error_otp)
						);
						PmException re = new PmException(error);
						return Observable.error(re);
					}
					}
					return Observable.just(res);
				});
	}

	@Override protected Subscription requestCode()
	{
		// A null sub-type uses the parameterless call; otherwise the sub-type is sent in a
		// SbpSetDefaultBankRequest body.
		return (operationSubType == null ? jsonApi.setSbpDefaultBank()
				: jsonApi.setSbpDefaultBank(new SbpSetDefaultBankRequest(operationSubType)))
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new PmSub<SbpSetDefaultBankResponse>()
				{
					@Override protected void callOnError(SbpDefaultBankDialog view, Throwable e, String message) {
						// Any failure reaches the dialog as a negative timeout result, not through
						// onError.
						view.onReceiveResult(false, getAppString(R.string.sbp_set_default_bank_error_timeout));
					}

					@Override protected void callOnNext(SbpDefaultBankDialog view, SbpSetDefaultBankResponse result) {
						// The id is stored before onReceiveCode, so any code entered after that is
						// confirmed against this operation.
						sbpOperationId = result.operationId;
						view.onReceiveCode(null);
					}
				});
	}

}
