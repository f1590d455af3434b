/*
 * Supplies pages of bank messages to the generic list presenter. The base class calls requestItems
 * with a page length and an item offset, then shows what the returned Observable emits.
 */
package ru.fenrivex.physical.ui.main.messaging.bank;

import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.api.Session;
import ru.fenrivex.physical.ui.base.list.AbstractListPresenter;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.model.BankMessage;

import rx.Observable;

/**
 * Pages through the messages the bank sent to the customer, newest first as the bank orders them.
 */
public class BankMessageListPresenter extends AbstractListPresenter<BankMessageListFragment, BankMessage> {

    private final IsFrontApi api;
    private final Session session;

    @Inject
    public BankMessageListPresenter(IsFrontApi api, Session session) {
        this.api = api;
        this.session = session;
    }

    @Override
    protected Observable<List<BankMessage>> requestItems(int limit, int offset) {
        // The offset becomes a page number by integer division. With limit 20, an offset of 40
        // asks for page 2 (zero-based). Offset 0 is the only case that also asks the session's
        // unread counter for an update.
        if (offset == 0) {
            // A fresh first page means messages may have been read meanwhile, so the menu badge is
            // recounted as well.
            session.unreadCount().requestUpdate(true);
        }
        // The bank pages by page number and page length; a null status lists every message.
        return api.bankMessages(offset / limit, limit, null);
    }
}
