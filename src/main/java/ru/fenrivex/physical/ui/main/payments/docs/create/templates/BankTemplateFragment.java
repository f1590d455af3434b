/*
 * Fragment that shows a bank payment template. newInstance stores the template id and default
 * values in the arguments. loadTemplate hands both to the injected BankTemplatePresenter, and
 * onReceiveModel puts the template name in the action bar. The presenter is attached when the
 * activity attaches and detached in onDetach, so it has a view only between those two calls.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.templates;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.ActionBar;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.templates.models.BankTemplateModel;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentPresenter;

import rx.Subscription;

public class BankTemplateFragment extends AbstractDocumentFragment<BankTemplateModel> {

    private static final String ARG_TEMPLATE_ID = "template_id";

    @Inject
    BankTemplatePresenter presenter;

    public static BankTemplateFragment newInstance(String templateId, Bundle values) {
        Bundle args = new Bundle();
        args.putString(ARG_TEMPLATE_ID, templateId);
        // The key "default_values" must match the one loadTemplate reads; a null values Bundle is
        // stored as-is and reaches the presenter as null.
        args.putBundle("default_values", values);

        BankTemplateFragment f = new BankTemplateFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);
        // Injection has to come before attach, because presenter is still null until injectMembers
        // sets it.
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
        Bundle args = getArguments();
        Bundle values = args.getBundle("default_values");
        String templateId = args.getString(ARG_TEMPLATE_ID);
        return presenter.loadTemplate(templateId, values);
    }

    @Override
    public void onReceiveModel(BankTemplateModel model) {
        super.onReceiveModel(model);
        ActionBar ab = getHostActivity().getSupportActionBar();
        // The title changes only if an action bar exists and the template has a non-empty name;
        // otherwise the current title stays.
        if (ab != null && model.getTemplate() != null && !TextUtils.isEmpty(model.getTemplate().name)) {
            ab.setTitle(model.getTemplate().name);
        }
    }

    @Override
    protected AbstractDocumentPresenter<?, ?> getPresenter() {
        return presenter;
    }

}
