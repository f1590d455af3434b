/*
 * Screen for a deposit-opening petition. newInstance stores the deposit calculation settings and
 * the caller's defaults in the fragment arguments. onCreate copies both back into fields, and
 * loadTemplate hands them to the presenter. A received model goes through the base handling first,
 * and payment creation starts only if presenter.proceedToSignStep returns true. In the presenter
 * that method returns false, so the form is left for the user to fill in.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.petitions;

import android.os.Bundle;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.templates.models.DepositOpeningPetition;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentPresenter;
import ru.cytanex.api.model.DepositCalcSettings;

import rx.Subscription;

public class DepositOpeningPetitionFragment extends AbstractDocumentFragment<DepositOpeningPetition> {

    /**
     * Arguments key for the serialized DepositCalcSettings; newInstance and onCreate must use the
     * same key.
     */
    private static final String ARG_DEPOSIT_SETTINGS = "deposit_settings";

    @Inject
    DepositOpeningPetitionPresenter presenter;

    /**
     * Both fields are null until onCreate reads them from the arguments, so loadTemplate depends
     * on onCreate having run first.
     */
    private Bundle defaultValues;
    private DepositCalcSettings settings;

    public static DepositOpeningPetitionFragment newInstance(DepositCalcSettings settings, Bundle args) {
        Bundle newArgs = new Bundle();
        newArgs.putSerializable(ARG_DEPOSIT_SETTINGS, settings);
        newArgs.putBundle("default_values", args);
        DepositOpeningPetitionFragment fragment = new DepositOpeningPetitionFragment();
        fragment.setArguments(newArgs);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast assumes the value stored by newInstance; a missing entry leaves settings null.
        settings = (DepositCalcSettings) getArguments().getSerializable(ARG_DEPOSIT_SETTINGS);
        defaultValues = getArguments().getBundle("default_values");
    }

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);
        App.injector().inject(this);
        presenter.attach(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        presenter.detach();
    }

    @Override
    protected Subscription loadTemplate() {
        return presenter.loadData(settings, defaultValues);
    }

    @Override
    public void onReceiveModel(DepositOpeningPetition model) {
        // Base handling runs first so the model is processed before any decision to submit.
        super.onReceiveModel(model);
        // Because proceedToSignStep returns false, the form stays on screen and is not submitted
        // here.
        if (presenter.proceedToSignStep()) {
            createPayment();
        }
    }

    @Override
    protected AbstractDocumentPresenter<?, ?> getPresenter() {
        return presenter;
    }
}
