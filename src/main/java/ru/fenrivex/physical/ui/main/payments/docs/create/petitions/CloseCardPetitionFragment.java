/*
 * Card-closing petition screen. The card to close travels in the fragment arguments, is read back
 * when the form loads and is passed to CloseCardPetitionPresenter.loadData. A fixed info line is
 * placed above the form once the model arrives.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.petitions;

import android.content.Context;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.templates.models.AbstractTemplateModel;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentFragment;
import ru.fenrivex.physical.ui.main.payments.docs.create.AbstractDocumentPresenter;
import ru.cytanex.api.model.Card;

import rx.Subscription;

public class CloseCardPetitionFragment extends AbstractDocumentFragment {
    private static final String ARG_DATA = "data";

    @Inject
    CloseCardPetitionPresenter presenter;

    /**
     * The card is stored as Serializable under "data". A null card is allowed, and the presenter
     * then builds the model without one.
     */
    public static CloseCardPetitionFragment newInstance(Card data) {
        Bundle args = new Bundle();
        args.putSerializable(ARG_DATA, data);
        CloseCardPetitionFragment fragment = new CloseCardPetitionFragment();
        fragment.setArguments(args);
        return fragment;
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
    public void onReceiveModel(AbstractTemplateModel model) {
        // The base handling runs first. The info text is then inserted at index 0 of
        // layoutContent, so it sits above the other content at full width, 16sp, in
        // colorSecondary. Each call inserts one more text view.
        super.onReceiveModel(model);

        Context context = getContext();
        TextView infoTextView = new TextView(context);
        infoTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        infoTextView.setTextColor(ContextCompat.getColor(context, R.color.colorSecondary));
        infoTextView.setText(R.string.close_card_info);

        layoutContent.addView(infoTextView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected Subscription loadTemplate() {
        // getArguments() is null unless the fragment came from newInstance, so an instance created
        // any other way fails here.
        final Card card = (Card) getArguments().getSerializable(ARG_DATA);
        return presenter.loadData(card);
    }

    @Override
    protected AbstractDocumentPresenter<?, ?> getPresenter() {
        return presenter;
    }
}
