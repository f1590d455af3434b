/*
 * Shows a currency-transfer revocation form and submits it as soon as it is built. newInstance
 * nests the caller's bundle under "default_values". When the activity attaches, the fragment
 * injects its presenter and attaches to it, and loadTemplate passes that nested bundle to the
 * presenter. When the model arrives, its layout is added and createPayment runs at once. If the
 * presenter's validation fails, a toast is shown and nothing is sent.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.petitions;

import android.os.Bundle;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.templates.models.CurrencyTransferRevokeModel;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentFragment;

import rx.Subscription;

import spike.views.Singletoast;

public class CurrencyTransferRevokeFragment extends AbstractDocumentFragment<CurrencyTransferRevokeModel> {

    @Inject
    CurrencyTransferRevokePresenter presenter;

    public static CurrencyTransferRevokeFragment newInstance(Bundle args) {
        Bundle newArgs = new Bundle();
        // This key must match the one read back in loadTemplate.
        newArgs.putBundle("default_values", args);
        CurrencyTransferRevokeFragment fragment = new CurrencyTransferRevokeFragment();
        fragment.setArguments(newArgs);
        return fragment;
    }

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);
        // Injection has to come before attach, because the presenter field stays null until it is
        // injected.
        App.injector().inject(this);
        presenter.attach(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Releases the presenter's link to this fragment once the fragment leaves its activity.
        presenter.detach();
    }

    @Override
    protected Subscription loadTemplate() {
        return presenter.loadTemplate(getArguments().getBundle("default_values"));
    }

    @Override
    public void onReceiveModel(CurrencyTransferRevokeModel model) {
        // Index 0 puts the form above anything layoutContent already holds.
        layoutContent.addView(model.getLayout(), 0);
        // Submitting straight after display means the default values alone must make a valid
        // petition, or the validation toast appears.
        createPayment();
    }

    @Override
    protected CurrencyTransferRevokePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void createPayment() {
        if (getPresenter().validateModel()) {
            // No date or cash-out flag is passed; the returned subscription goes to
            // addSubscription.
            addSubscription(presenter.createPayment(null, null));
        } else {
            Singletoast.show(getContext(), R.string.payments_error_validation);
        }
    }
}
