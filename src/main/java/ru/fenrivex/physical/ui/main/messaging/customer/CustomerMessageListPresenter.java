/*
 * Loads one page of customer messages from the API and wraps each message in a
 * CustomerMessageModelView for the list.
 */
package ru.fenrivex.physical.ui.main.messaging.customer;

import java.util.List;

import javax.inject.Inject;

import ru.fenrivex.physical.ui.base.list.AbstractListPresenter;
import ru.cytanex.api.IsFrontApi;

import rx.Observable;

import spike.i.I;

public class CustomerMessageListPresenter extends AbstractListPresenter<CustomerMessageListFragment, CustomerMessageModelView> {
	private final IsFrontApi api;	

	@Inject
	public CustomerMessageListPresenter(IsFrontApi api) {
		this.api = api;
	}

	@Override
	protected Observable<List<CustomerMessageModelView>> requestItems(int limit, int offset) {
		// Converts the offset to a page number by integer division: limit 20 with offset 40 gives
		// page 2. A limit of zero would throw ArithmeticException.
		return api.customerMessages(offset / limit, limit, null)
			.map(list -> I
				.wrap(list)
				.map(CustomerMessageModelView::new)
				.toList()
			);
	}
}
