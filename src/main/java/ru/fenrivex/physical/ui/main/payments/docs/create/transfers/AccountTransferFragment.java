/*
 * Fragment for the account transfer form. It keeps its presenter for its whole lifetime: injection
 * and attach happen in onCreate, and detach happens in onDestroy. Default values travel through
 * the fragment arguments under "default_values" and reach presenter.loadTemplate when the base
 * class asks for a template.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.transfers;

import android.os.Bundle;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentPresenter;

import rx.Subscription;

public class AccountTransferFragment extends AbstractDocumentFragment {
    @Inject
    AccountTransferPresenter presenter;

    /**
     * Create the fragment through this factory, because loadTemplate reads getArguments, which is
     * null for an instance built without setArguments. A null defaultValues is stored and passed
     * on as null.
     */
    public static AccountTransferFragment newInstance(Bundle defaultValues) {

        final Bundle arguments = new Bundle();
        arguments.putBundle("default_values", defaultValues);

        final AccountTransferFragment result = new AccountTransferFragment();
        result.setArguments(arguments);
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection must come before attach, because attach is called on the injected presenter.
        App.injector().inject(this);
        presenter.attach(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        presenter.detach();
    }

    @Override
    protected Subscription loadTemplate() {

        final Bundle args = getArguments();
        final Bundle defaultValues = args.getBundle("default_values");

        return presenter.loadTemplate(defaultValues);
    }

    @Override
    protected AbstractDocumentPresenter<?, ?> getPresenter() {
        return presenter;
    }
}
