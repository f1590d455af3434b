/*
 * Customer-message variant of the shared message presenter. Construction passes straight to the
 * base class, and the one specific step is fetching a single attachment by id from the
 * customer-message attachment endpoint.
 */
package ru.fenrivex.physical.ui.main.messaging.customer;

import android.content.Context;

import javax.inject.Inject;

import ru.fenrivex.physical.deps.scopes.ForApplication;
import ru.fenrivex.physical.ui.main.messaging.AbstractMessageActivityPresenter;
import ru.fenrivex.physical.utils.Store;
import ru.cytanex.api.IsFrontApi;
import ru.cytanex.api.model.MessageAttachment;

import rx.Observable;

public class CustomerMessageActivityPresenter extends AbstractMessageActivityPresenter<CustomerMessageActivity> {

	@Inject
	public CustomerMessageActivityPresenter(@ForApplication Context context, IsFrontApi api, Store store) {
		super(context, api, store);
	}

	@Override
	protected Observable<MessageAttachment> loadAttachment(String attachmentId) {
		return api.customerMessageAttachment(attachmentId);
	}

}
