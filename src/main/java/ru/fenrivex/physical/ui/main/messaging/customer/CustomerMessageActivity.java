/*
 * Shows one customer message on a detail screen. The caller builds an Intent that carries the
 * serialized message. onCreate then injects dependencies, attaches the presenter, reads the
 * message back and fills the shared message UI. The base activity supplies the views and the
 * content and attachment helpers, while this class feeds it data and hands it the presenter
 * through getPresenter.
 */
package ru.fenrivex.physical.ui.main.messaging.customer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.ui.main.messaging.AbstractMessageActivity;
import ru.fenrivex.physical.ui.main.messaging.AbstractMessageActivityPresenter;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.model.CustomerMessage;

public class CustomerMessageActivity extends AbstractMessageActivity {
	private final static String EXTRA_DATA = "data";

	@Inject CustomerMessageActivityPresenter presenter;
	private CustomerMessage customerMessage;

	public static Intent getStartIntent(Context context, CustomerMessage customerMessage) {
		Intent intent = new Intent(context, CustomerMessageActivity.class);
		// The message travels as an extra and is read back with getSerializableExtra in onCreate,
		// so CustomerMessage must be Serializable.
		intent.putExtra(EXTRA_DATA, customerMessage);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection has to run before attach, because presenter stays null until the injector sets
		// it.
		App.injector().inject(this);
		presenter.attach(this);

		customerMessage = ((CustomerMessage) getIntent().getSerializableExtra(EXTRA_DATA));

		fillUi();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		presenter.detach();
	}

	private void fillUi() {
		textDate.setText(Format.timestampToHumanDateExact(customerMessage.createDate));
		textTitle.setText(customerMessage.subject);

		loadMessageContent(customerMessage.content);

		processAttachments(customerMessage.attachments);
	}

	@Override
	protected AbstractMessageActivityPresenter<?> getPresenter() {
		return presenter;
	}

}
