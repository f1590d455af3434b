/*
 * Presenter for card fragments; whether the user is foreign is read from the injected session on
 * each call and is not cached.
 */
package ru.fenrivex.physical.ui.main.products.cards;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.base.Presenter;

public class BaseCardPresenter extends Presenter<BaseCardFragment> {

    private final Session session;

    @Inject
    public BaseCardPresenter(Session session) {
        this.session = session;
    }

    boolean isForeignUser() {
        return session.isForeignUser();
    }
}
