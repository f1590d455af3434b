/*
 * Sends a password recovery request through the injected API and turns its response into one of
 * three calls on the attached activity.
 */
package ru.fenrivex.physical.ui.info.recovery;

import javax.inject.Inject;

import ru.fenrivex.physical.ui.base.Presenter;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.http.PasswordRecoveryResponse;

import rx.Subscription;

public class PasswordRecoveryPresenter extends Presenter<PasswordRecoveryActivity> {

  private final IsFrontApi api;

  @Inject
  public PasswordRecoveryPresenter(IsFrontApi api)
  {
    this.api = api;
  }

  public Subscription recoverPassword(String login, String card, String phone)
  {
    return api
            .passwordRecovery(login, card, phone)
            .compose(toMainThread())
            .subscribe(new PmSub<PasswordRecoveryResponse>() {
              @Override
              protected void callOnNext(PasswordRecoveryActivity target, PasswordRecoveryResponse response)
              {
                // Blocked is checked first, so a blocked response never reaches the success test.
                // Success needs the exact text "true", so a null success, "TRUE" or "false" all go
                // to onPasswordRecoveryError.
                if (response.blocked) {
                  target.onPasswordRecoveryBlocked();
                } else {
                  if (response.success != null && "true".equals(response.success.text)) {
                    target.onPasswordRecoverySuccess();
                  } else {
                    target.onPasswordRecoveryError();
                  }
                }
              }
            });
  }
}
