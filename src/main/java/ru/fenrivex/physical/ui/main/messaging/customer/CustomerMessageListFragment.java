/*
 * Lists the customer's messages using the shared list fragment. Loading is delegated to
 * CustomerMessageListPresenter and rows are drawn by CustomerMessageListAdapter. When the fragment
 * reaches its activity, it injects itself, attaches the presenter and keeps the activity as
 * Callbacks, and onDetach undoes both. A row tap unwraps the model view back to its
 * CustomerMessage and asks the activity to show it.
 */
package ru.fenrivex.physical.ui.main.messaging.customer;

import android.content.Context;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.BaseActivity;
import ru.fenrivex.physical.ui.base.list.AbstractListAdapter;
import ru.fenrivex.physical.ui.base.list.AbstractListFragment;
import ru.fenrivex.physical.ui.base.list.AbstractListPresenter;
import ru.cytanex.api.model.CustomerMessage;

public class CustomerMessageListFragment extends AbstractListFragment<CustomerMessageModelView>  {

	@Inject CustomerMessageListPresenter presenter;

	private Callbacks callbacks;

	public static CustomerMessageListFragment newInstance() {
		return new CustomerMessageListFragment();
	}

	@Override
	protected void onActivityAttach(BaseActivity activity) {
		super.onActivityAttach(activity);
		// Injection must precede attach, since presenter is null until this call fills it.
		App.injector().inject(this);

		presenter.attach(this);
		// The host activity must implement Callbacks, otherwise this cast throws
		// ClassCastException.
		callbacks = ((Callbacks) activity);
	}

	@Override
	public void onDetach() {
		super.onDetach();
		presenter.detach();
		callbacks = null;
	}

	@Override
	public String getTitle() {
		return getAppString(R.string.customer_messages_title);
	}

	@Override
	protected AbstractListAdapter<?, CustomerMessageModelView> createAdapter(Context context) {
		CustomerMessageListAdapter adapter = new CustomerMessageListAdapter(context);
		adapter.setListener((item, position) -> callbacks.showCustomerMessage(item.getModel()));
		return adapter;
	}

	@Override
	protected AbstractListPresenter<?, CustomerMessageModelView> getPresenter() {
		return presenter;
	}

	public interface Callbacks {
		void showCustomerMessage(CustomerMessage customerMessage);
	}

}
