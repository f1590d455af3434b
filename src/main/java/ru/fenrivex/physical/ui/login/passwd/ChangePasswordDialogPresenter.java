/*
 * Sends the change-password request through IsFrontApi and routes the outcome to the attached
 * ChangePasswordDialog via PmSub. Any emitted value, true or false, is treated as success.
 */
package ru.fenrivex.physical.ui.login.passwd;

import javax.inject.Inject;

import ru.fenrivex.physical.api.ApiException;
import ru.fenrivex.physical.ui.base.Presenter;
import ru.cytanex.api.IsFrontApi;

import rx.Subscription;

public class ChangePasswordDialogPresenter extends Presenter<ChangePasswordDialog> {

	private final IsFrontApi api;

	@Inject
	public ChangePasswordDialogPresenter(IsFrontApi api) {
		this.api = api;
	}

	Subscription changeLoginPassword(String oldPassword, String newPassword) {
		return api.changeLoginPassword(oldPassword, newPassword).compose(toMainThread()).subscribe(new PmSub<Boolean>() {
			@Override
			protected void callOnNext(ChangePasswordDialog view, Boolean aBoolean) {
				view.onPasswordChanged();
			}
			@Override
			protected void callOnError(ChangePasswordDialog view, Throwable t, String errorMessage) {
				// INCORRECT_NEW_PASSWORD and ACTION_FAILURE become an error under the new-password
				// field; any other failure goes to PmSub's default handling.
				if (t instanceof ApiException) {
					ApiException e = (ApiException) t;
					if (e.is("INCORRECT_NEW_PASSWORD")) {
						view.onActionFailure(errorMessage);
						return;
					} else if (e.is("ACTION_FAILURE")) {
						view.onActionFailure(errorMessage);
						return;
					}
				}
				super.callOnError(view, t, errorMessage);
			}
		});
	}

}
