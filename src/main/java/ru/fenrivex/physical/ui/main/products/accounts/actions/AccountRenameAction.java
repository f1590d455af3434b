/*
 * Lets the user rename an account. execute shows a text dialog prefilled with the current name; a
 * confirmed new name swaps in a progress dialog and calls the rename API. The result goes to an
 * optional listener. On success, the new name is written into the passed Account and into the
 * session's account store before the listener is told. The API and session come from field
 * injection in the constructor.
 */
package ru.fenrivex.physical.ui.main.products.accounts.actions;

import android.content.Context;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.main.products.base.actions.AbstractProductAction;
import ru.fenrivex.physical.ui.widgets.PmEditTextDialog;
import ru.fenrivex.physical.ui.widgets.PmProgressDialog;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.http.SuccessResponse;
import ru.cytanex.api.model.Account;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class AccountRenameAction extends AbstractProductAction<Account> {

    @Inject
    IsFrontApi api;
    @Inject
    Session session;

    /**
     * The listener is held weakly, so the action does not keep it alive. Callers must keep their
     * own strong reference, or callbacks are dropped without notice.
     */
    private WeakReference<Listener> listener;

    public AccountRenameAction() {
        // Injection runs here, before any execute, because renameAccount reads both api and
        // session.
        App.injector().inject(this);
    }

    public void setListener(Listener listener) {
        this.listener = new WeakReference<>(listener);
    }

    @Override
    public void execute(Context context, final Account account) {
        activeDialog = new PmEditTextDialog.Builder(context)
                .setTitle(R.string.product_action_rename)
                .setText(account.name)
                .setMaxLength(30)
                .setHint(R.string.account_hint_rename)
                .setPositiveButton(R.string.ok, (dialog, text) -> {
                    // If the name is unchanged or the text is empty, the dialog just closes: no
                    // request is sent and no progress dialog appears.
                    if (!TextUtils.equals(account.name, text) && !text.isEmpty()) {
                        // This replaces the edit dialog in activeDialog, so the later
                        // dismissActiveDialog calls close the progress dialog.
                        activeDialog = PmProgressDialog.fromContext(context);
                        activeDialog.show();
                        renameAccount(account, text);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .build();

        activeDialog.show();
    }

    private void renameAccount(Account account, String name) {
        Subscription subscription = api.renameAccount(account.number, name)
                .doOnNext(v -> {
                    account.name = name;
                    session.accounts().update(account.number, a -> {
                        a.name = name;
                        return true;
                    });
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<SuccessResponse>() {
                    @Override
                    public void onNext(SuccessResponse successResponse) {
                        dismissActiveDialog();
                        if (listener != null && listener.get() != null) {
                            listener.get().onAccountRenameSuccess(account);
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // If the error comes before any response, the old name stays in place,
                        // because doOnNext only runs on a response.
                        dismissActiveDialog();
                        if (listener != null && listener.get() != null) {
                            listener.get().onAccountRenameError(e);
                        }
                    }
                });
        subs.add(subscription);
    }

    @Override
    public int getActionIcon() {
        return R.drawable.ic_action_rename;
    }

    @Override
    public int getActionTitle() {
        return R.string.product_action_rename;
    }

    public interface Listener {

        void onAccountRenameSuccess(Account account);

        void onAccountRenameError(Throwable error);
    }
}
