package ru.fenrivex.physical.ui.common.signing;

import javax.inject.Inject;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.ApiException;
import ru.fenrivex.physical.api.AuthCodeManager;
import ru.fenrivex.physical.api.PmException;
import ru.cytanex.apijson.JsonApi;
import ru.cytanex.apijson.JsonError;
import ru.cytanex.apijson.user.http.requests.UserRegistrationRequest;

import rx.Observable;
import rx.Subscription;

/**
 * Confirms the phone of a self-registration with an SMS code, then registers the user under the
 * registration guid.
 */
public class RegistrationSigningPresenter extends AbstractSigningPresenter<RegistrationSigningDialog> {

    /** Item code under which the phone was stored for this registration (see AutoRegistrationPresenter). */
    private static final String ITEM_PHONE = "phone";

    private final JsonApi jsonApi;

    private String guid;
    private String fromValue;
    private String phone;

    @Inject
    public RegistrationSigningPresenter(JsonApi jsonApi, AuthCodeManager authCodeManager) {
        super(authCodeManager);
        this.jsonApi = jsonApi;
    }

    /**
     * Must be called before requestCode or sendCode.
     */
    void setRegistrationData(String guid, String fromValue, String phone) {
        this.guid = guid;
        this.fromValue = fromValue;
        this.phone = phone;
    }

    @Override
    protected Observable<SendCodeResult> createSendCodeQuery(String code) {
        return jsonApi.verifyRegPhones(ITEM_PHONE, guid, code)
                .toObservable()
                .flatMap(verified -> verified.isSuccessful()
                        ? jsonApi.userRegistration(new UserRegistrationRequest(guid, fromValue, phone, null, null, null)).toObservable()
                        : Observable.error(new PmException(getAppString(R.string.signing_error_code), "INVALID_AUTH_CODE")))
                .map(registered -> new SendCodeResult(registered.isSuccessful(), null))
                // JSON errors in the PmException shape, so a wrong code lets the user retry.
                .onErrorResumeNext(e -> Observable.error(e instanceof JsonError ? ApiException.create((JsonError) e) : e));
    }

    @Override
    protected Subscription requestCode() {
        return jsonApi.confirmRegPhones(ITEM_PHONE, guid)
                .toObservable()
                .map(response -> response.otpNumber)
                .compose(toMainThread())
                .subscribe(new PmSub<String>() {
                    @Override
                    protected void callOnNext(RegistrationSigningDialog view, String codeNumber) {
                        view.onReceiveCode(codeNumber);
                    }
                });
    }
}
