/*
 * Hosts the transfer-by-card document form. Defaults pass through the arguments to
 * TransferByCardPresenter.loadTemplate, and createPayment guards payment creation before
 * delegating to the presenter. The presenter is injected and attached when the activity attaches
 * and is detached in onDetach.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.transfers;

import android.os.Bundle;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentPresenter;

import rx.Subscription;

import spike.views.Singletoast;

public class TransferByCardFragment extends AbstractDocumentFragment {

    public static TransferByCardFragment newInstance(Bundle defaultValues) {
        Bundle args = new Bundle();
        args.putBundle("default_values", defaultValues);

        TransferByCardFragment fragment = new TransferByCardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Inject
    TransferByCardPresenter presenter;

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
        Bundle defaultValues = getArguments().getBundle("default_values");
        return presenter.loadTemplate(defaultValues);
    }

    @Override
    public void createPayment() {
        // Validation runs first, so an invalid form gets the validation toast even while the
        // template is still loading.
        if (!presenter.validateModel()) {
            Singletoast.show(getContext(), R.string.payments_error_validation);
            return;
        }
        // While the template is still loading, the tap is ignored silently and no progress is
        // shown.
        if (presenter.isStillLoading()) {
            return;
        }

        // Progress is shown before the request starts. The request reads the schedule date and
        // conto checkbox from the form, and its subscription is registered through
        // addSubscription.
        showProgress();
        addSubscription(getPresenter().createPayment(getScheduleDate(), getContoCheckbox()));
    }

    @Override
    protected AbstractDocumentPresenter<?, ?> getPresenter() {
        return presenter;
    }
}
