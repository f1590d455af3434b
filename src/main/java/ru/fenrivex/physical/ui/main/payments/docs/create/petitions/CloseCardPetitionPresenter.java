/*
 * Builds the card-closing petition model from the customer's accounts and an optional card.
 * Submitting it is left to AbstractCustomPetitionPresenter.
 */
package ru.fenrivex.physical.ui.main.payments.docs.create.petitions;

import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.api.assets.Asset;
import ru.fenrivex.physical.api.assets.AssetUtils;
import ru.fenrivex.physical.templates.models.CloseCardPetition;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.model.Card;

import rx.Subscription;

public class CloseCardPetitionPresenter extends AbstractCustomPetitionPresenter<CloseCardPetitionFragment, CloseCardPetition> {

    @Inject
    public CloseCardPetitionPresenter(IsFrontApi api, Session session) {
        super(api, session);
    }

    public Subscription loadData(final Card card) {
        return session.accounts()
                .firstOrLoad(false, false)
                .map(accounts -> {

                    // Keeps accounts that pass Asset::allowIn and PREDICATE_NO_TERM_DEPOSIT. When
                    // a card is given, the card's own main account is also dropped, matched by
                    // account number; with a null card the last filter lets everything through.
                    List<Asset<?>> assets = AssetUtils.fromAccounts(accounts)
                            .filter(Asset::allowIn)
                            .filter(PREDICATE_NO_TERM_DEPOSIT)
                            .filter(asset -> card == null || !asset.accountNumber().equals(card.getMainAccount().number))
                            .toList();

                    CloseCardPetition.Builder builder = new CloseCardPetition.Builder(getViewContext());
                    builder.setIsFrontApi(api);
                    // Without a card, the builder's card is left unset.
                    if (card != null) {
                        builder.setCard(card);
                    }
                    builder.setAccounts(assets);
                    // The petition carries the current customer's name from the session.
                    builder.setName(session.customers().getCurrent().name);
                    return builder.build();
                })
                .compose(toMainThread())
                .subscribe(modelSubscriber());
    }
}
