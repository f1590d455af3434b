/*
 * Sends the one-time code with the registration key and sorts the reply into one of four fragment
 * calls. A reply with success set goes to onRegisterSuccess. A reply without it goes to
 * onRegisterError, which keeps the user on this step. A PmException matching ERROR_KEY goes to
 * onRegisterFailed, which sends the flow back to step one. Any other error goes to the fragment's
 * generic onError. Results are moved to the main thread before any of these calls.
 */
package ru.fenrivex.physical.ui.info.register.foreign;

import javax.inject.Inject;

import ru.fenrivex.physical.api.PmException;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.http.RegistryNotCustomerResponse;

import rx.Subscription;

public class ForeignUserRegistrationStepTwoPresenter extends Presenter<ForeignUserRegistrationStepTwoFragment> {

    private final IsFrontApi api;

    @Inject
    public ForeignUserRegistrationStepTwoPresenter(IsFrontApi api) {
        this.api = api;
    }

    public Subscription register(String registrKey, String code) {
        // The fragment passes the returned Subscription to addSubscription, so the presenter
        // itself does not keep it.
        return api.registryNotCustomer(registrKey, code)
                .compose(toMainThread())
                .subscribe(new PmSub<RegistryNotCustomerResponse>() {
                    @Override
                    protected void callOnNext(ForeignUserRegistrationStepTwoFragment callback, RegistryNotCustomerResponse response) {
                        // При успешном - выводим сообщение и закрываем экран регистрации
                        if (response.success) callback.onRegisterSuccess(response.message);
                            // Иначе выводим сообщение, пользователь остаётся на вводе одноразового кода
                        else callback.onRegisterError(response.message);

                    }

                    @Override
                    protected void callOnError(ForeignUserRegistrationStepTwoFragment callback, Throwable error, String message) {
                        // Ошибка регистрационного ключа ERROR_KEY - возвращаемся на первый шаг
                        if (error instanceof PmException && ((PmException) error).is("ERROR_KEY"))
                            callback.onRegisterFailed(message);
                        else callback.onError(message);
                    }
                });
    }
}
