/*
 * Shows the statement-petition form. The fragment is created with a statement type id and asks its
 * presenter to load the form template for that id, then renders the returned model through its
 * base class. Each time a model arrives, it also asks the presenter for the tariff link; that
 * result comes back through onTariffUrlReceive and ends the progress indicator. The presenter is
 * injected and attached when the activity attaches and detached in onDetach, so it is usable only
 * in between. Submitting validates the model first and asks the presenter to create the payment
 * only when validation passes.
 */
package ru.fenrivex.physical.ui.documents.create.petition;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.util.Pair;
import android.view.View;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.documents.models.StatementPetitionModel;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentFragment;
import ru.fenrivex.physical.ui.utils.HtmlUtils;

import rx.Subscription;

import spike.views.Singletoast;

public class StatementPetitionFragment
        extends AbstractDocumentFragment<StatementPetitionModel> {

    //----------------------------------------------------------------------------------------------
    //    Constants
    //----------------------------------------------------------------------------------------------

    private static final String STATEMENT_TYPE_ID = "statement_type_id";





    //----------------------------------------------------------------------------------------------
    //    Variables
    //----------------------------------------------------------------------------------------------

    @Inject
    StatementPetitionPresenter presenter;





    //----------------------------------------------------------------------------------------------
    //    Таблица тарифов
    //----------------------------------------------------------------------------------------------

    private void showTariff(String path, String title) {
        // Path and title fill the documents_tariffs_info format in that order, and the result is
        // parsed as HTML so the link becomes a span.
        SpannableString link = new SpannableString(String.format(getHostActivity().getResources().getString(R.string.documents_tariffs_info), path, title));

        if (tariffsTextButton != null) {
            tariffsTextButton.setText(HtmlUtils.getSpannedFromHtml(link));
            // LinkMovementMethod lets taps on the span open the link; without it the text would
            // only look like a link.
            tariffsTextButton.setMovementMethod(LinkMovementMethod.getInstance());

            tariffsTextButton.setVisibility(View.VISIBLE);
        }

        // Progress ends even when the button is absent.
        hideProgress();
    }





    //----------------------------------------------------------------------------------------------
    //    Хэндлинг общего
    //----------------------------------------------------------------------------------------------

    public static StatementPetitionFragment newInstance(String statementTypeId) {
        Bundle args = new Bundle();

        // The id is kept in the arguments, which Android restores when the fragment is recreated,
        // and is read back in loadTemplate.
        args.putString(STATEMENT_TYPE_ID, statementTypeId);

        // Fit it in fragment
        StatementPetitionFragment payment = new StatementPetitionFragment();
        payment.setArguments(args);
        return payment;
    }

    @Override
    protected void onActivityAttach(BaseActivity activity) {
        super.onActivityAttach(activity);

        // Injection must come before attach, since presenter stays null until the injector sets
        // it.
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
        String statementTypeId = getArguments().getString(STATEMENT_TYPE_ID);

        // No default values are passed, so the presenter adds nothing to the defaults it already
        // holds.
        return presenter.loadTemplate(statementTypeId, null);
    }

    @Override
    protected StatementPetitionPresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onReceiveModel(StatementPetitionModel model) {
        // Views from an earlier model are removed before the new model is handed to the base
        // class.
        layoutContent.removeAllViews();

        // The tariff lookup starts again with every received model; its answer, or its absence,
        // ends progress in onTariffUrlReceive.
        addSubscription(presenter.getStateInfos());

        super.onReceiveModel(model);
    }

    @Override
    public void onError(String error) {
        super.onError(error);

        // Progress is hidden after the base class has handled the error.
        hideProgress();
    }

    @Override
    public void createPayment() {
        // Invalid input only shows a validation toast, and no request is made.
        if (presenter.validateModel()) {
            showProgress();

            // Neither an actual date nor a confirmation flag is passed for a petition.
            Subscription sub = presenter.createPayment(null, null);
            addSubscription(sub);
        } else {
            Singletoast.show(getContext(), R.string.payments_error_validation);
        }
    }

    public void onTariffUrlReceive(Pair<String, String> tariffValue) {
        // first is the link path and second is its title, matching the order built in the
        // presenter.
        // null when the bank names no tariffs: there is no link to show then, and progress ends.
        if (tariffValue != null) {
            showTariff(tariffValue.first, tariffValue.second);
        } else {
            hideProgress();
        }
    }
}
