/*
 * Shows an editable SBP subscription document, with its template loaded by the presenter from
 * default values given at creation. The document flow itself comes from the parent class; this
 * fragment only supplies injection, the presenter and the template request.
 */
package ru.fenrivex.physical.subscriptions.sbp.ui.edit;

import android.os.Bundle;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.subscriptions.sbp.templates.models.SbpEditSubscriptionModel;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentFragment;

import rx.Subscription;

public class SbpEditSubscriptionFragment extends AbstractDocumentFragment<SbpEditSubscriptionModel> {

    @Inject
    SbpEditSubscriptionPresenter presenter;

    /**
     * The given values are nested under "default_values" rather than used as the arguments
     * themselves, and loadTemplate reads them back from there.
     */
    public static SbpEditSubscriptionFragment newInstance(Bundle values){
        Bundle args = new Bundle();
        args.putBundle("default_values", values);

        SbpEditSubscriptionFragment fragment = new SbpEditSubscriptionFragment();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Injection must come before attach, since the presenter field is empty until inject runs.
     */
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

    /**
     * Passes the nested bundle to the presenter, which may be null if newInstance was given null.
     */
    @Override
    protected Subscription loadTemplate() {
        Bundle defaultValues = getArguments().getBundle("default_values");
        return presenter.loadTemplate(defaultValues);
    }

    @Override
    protected SbpEditSubscriptionPresenter getPresenter() {
        return presenter;
    }
}
