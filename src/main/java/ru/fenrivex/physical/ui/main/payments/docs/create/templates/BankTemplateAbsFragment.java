/*
 * Shows a bank template form and leaves loading, validation and step changes to the presenter. Its
 * arguments carry the template id and a bundle of default values. On attach the fragment injects
 * the presenter and attaches to it, and loadTemplate passes both arguments on. Each received model
 * replaces the content and sets up its buttons. A template with its own buttons hides the
 * create-payment button, and each button's field decides which block comes next. Otherwise
 * createPayment either submits the payment or moves to the next step.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.templates;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.templates.TemplateView;
import ru.fenrivex.physical.templates.models.BankTemplateAbsModel;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentFragment;
import ru.cytanex.api.model.TemplateField;

import rx.Subscription;

import spike.i.I;
import spike.views.Singletoast;

import timber.log.Timber;

public class BankTemplateAbsFragment extends AbstractDocumentFragment<BankTemplateAbsModel> implements View.OnClickListener {

    /**
     * defaults may be null, in which case loadTemplate later reads a null bundle.
     */
    public static BankTemplateAbsFragment newInstance(String templateId, Bundle defaults) {
        Bundle args = new Bundle();
        args.putString(EXTRA_TEMPLATE_ID, templateId);
        args.putBundle("default_values", defaults);
        BankTemplateAbsFragment fragment = new BankTemplateAbsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private static final String EXTRA_TEMPLATE_ID = "template_id";

    @Inject
    BankTemplateAbsPresenter presenter;

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);
        // Injection must come before attach, because presenter is null until it is injected.
        App.injector().inject(BankTemplateAbsFragment.this);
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
        String templateId = getArguments().getString(EXTRA_TEMPLATE_ID);
        return presenter.loadTemplate(templateId, defaultValues);
    }

    @Override
    public void onReceiveModel(BankTemplateAbsModel model) {
        // Clears the previous step's views before the base class draws the new model, so steps do
        // not pile up.
        layoutContent.removeAllViews();
        hideProgress();

        super.onReceiveModel(model);
        setupModelButtons(model);
    }

    @Override
    public void onError(String error) {
        super.onError(error);
        hideProgress();
    }

    private void setupModelButtons(BankTemplateAbsModel model) {
        // Template buttons replace the create-payment button, and their clicks go to onClick.
        if(model.isContainsButtons()) {
            btnCreatePayment.setVisibility(View.GONE);

            I.of(model.getButtonsViews())
                    .withEach(v -> {
                        // Null entries in the button list are skipped.
                        if (v != null) {
                            ((View) v).setOnClickListener(this);
                        }
                    });
        } else {
            btnCreatePayment.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected BankTemplateAbsPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void createPayment() {
        // Validation runs first. isFinal then decides between submitting with null arguments and
        // loading the next step. Progress is shown before either call starts.
        if (presenter.validateModel()) {
            showProgress();
            if (presenter.isFinal()) {
                addSubscription(presenter.createPayment(null, null));
            } else {
                addSubscription(presenter.nextStep());
            }
        } else {
            Singletoast.show(getContext(), R.string.payments_error_validation);
        }
    }

    @Override
    public void onClick(View v) {
        // we have a button
        if(v instanceof TemplateView) {
            TemplateField field = ((TemplateView) v).getField();
            // Logs the clicked field's name at error level.
            Timber.e("Clicked button: %s", field.name);
            // Only TemplateFieldEx carries the next block id and the parameter to send, so clicks
            // on other fields do nothing.
            if(field instanceof BankTemplateAbsPresenter.TemplateFieldEx) {
                BankTemplateAbsPresenter.TemplateFieldEx fieldEx = ((BankTemplateAbsPresenter.TemplateFieldEx) field);
                Subscription subscription = presenter.nextStepByBlockId(
                        fieldEx.nextBlockId, fieldEx.paramName, fieldEx.paramValue);

                // nextStepByBlockId may return null, and then there is nothing to track.
                if(subscription != null) {
                    addSubscription(subscription);
                }
            }
        }
    }

    public void setTitle(String title) {
        ActionBar bar = getHostActivity().getSupportActionBar();
        // The title is left unchanged when there is no action bar or the new title is null or
        // empty.
        if (bar != null && !TextUtils.isEmpty(title)) {
            bar.setTitle(title);
        }
    }
}
