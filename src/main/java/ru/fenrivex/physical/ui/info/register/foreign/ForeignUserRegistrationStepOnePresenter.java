/*
 * Sends the pre-registration request for a new non-customer. The request is filled from the typed
 * phone and password, plus the install id from Store and the app id from Config. The result is
 * moved to the main thread, and then the subscriber passes the registration key and the
 * one-time-code key back to the fragment. The returned Subscription is left to the caller to
 * manage.
 */
package ru.fenrivex.physical.ui.info.register.foreign;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Config;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.fenrivex.physical.utils.Store;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.http.PreRegistryNotCustomerRequest;
import ru.cytanex.api.http.PreRegistryNotCustomerResponse;

import rx.Subscription;

public class ForeignUserRegistrationStepOnePresenter extends Presenter<ForeignUserRegistrationStepOneFragment> {

    private final IsFrontApi api;
    private final Store store;
    private final Config config;

    @Inject
    public ForeignUserRegistrationStepOnePresenter(IsFrontApi api, Store store, Config config) {
        this.api = api;
        this.store = store;
        this.config = config;
    }

    public Subscription preRegistry(String phone, String password) {
        PreRegistryNotCustomerRequest request = new PreRegistryNotCustomerRequest();
        request.osType = "android";
        request.installId = store.getInstallId();
        // Prefixes the country digit. For example, "9001234567" becomes "79001234567".
        request.phone = "7" + phone;
        request.password = password;
        request.appid = config.getAppId();

        return api.preRegistryNotCustomer(request)
                .compose(toMainThread())
                .subscribe(new PmSub<PreRegistryNotCustomerResponse>() {
                    @Override
                    protected void callOnNext(ForeignUserRegistrationStepOneFragment callback, PreRegistryNotCustomerResponse response) {
                        // The response's otpKeyCode is what the fragment and activity receive as
                        // codeNumber.
                        callback.onPreRegistryComplete(response.registrKey, response.otpKeyCode);
                    }
                });
    }
}
