/*
 * Fragment for the budget transfer form. Its presenter's lifetime follows attachment to an
 * activity: injection and attach happen in onActivityAttach, and detach happens in onDetach.
 * Before the template loads, the fragment also subscribes to the presenter's transfer warnings.
 * The default values stored in the arguments reach presenter.loadTemplate.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.transfers;

import android.os.Bundle;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentPresenter;

import rx.Subscription;

public class BudgetTransferFragment extends AbstractDocumentFragment {
    @Inject
    BudgetTransferPresenter presenter;

    public static BudgetTransferFragment newInstance(Bundle defaultValues) {
        final Bundle arguments = new Bundle();
        arguments.putBundle("default_values", defaultValues);

        final BudgetTransferFragment result = new BudgetTransferFragment();
        result.setArguments(arguments);
        return result;
    }

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);

        // Runs on every attach to an activity, so injection repeats each time and may replace the
        // presenter.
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

        // getArguments is null unless the fragment was created through newInstance.
        final Bundle args = getArguments();
        final Bundle defaultValues = args.getBundle("default_values");

        // Добавляем подписку на событие получения предупреждений при переводах в бюджет.
        addSubscription(presenter.getTransferWarning());

        // The model request starts only after the warning subscription has been handed to
        // addSubscription.
        return presenter.loadTemplate(defaultValues);
    }

    @Override
    protected AbstractDocumentPresenter<?, ?> getPresenter() {
        return presenter;
    }
}
