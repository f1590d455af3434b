package ru.fenrivex.physical.ui.main.messaging.bank;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.messaging.AbstractMessageActivity;
import ru.fenrivex.physical.ui.main.messaging.AbstractMessageActivityPresenter;
import ru.fenrivex.physical.ui.main.messaging.create.CreateMessageActivity;
import ru.fenrivex.physical.utils.Format;
import ru.cytanex.api.model.BankMessage;

import spike.views.Singletoast;

/**
 * One message from the bank, passed in the start intent. Opening an unread message marks it read;
 * the user can mark it unread again, or reply when the bank names a reply category.
 */
public class BankMessageActivity extends AbstractMessageActivity {

    private static final String EXTRA_DATA = "data";

    @Inject
    protected BankMessageActivityPresenter presenter;

    protected BankMessage bankMessage;

    public static Intent getStartIntent(Context context, BankMessage message) {
        return fillStartIntent(new Intent(context, BankMessageActivity.class), message);
    }

    protected static Intent fillStartIntent(Intent intent, BankMessage message) {
        intent.putExtra(EXTRA_DATA, message);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.injector().inject(this);
        presenter.attach(this);

        bankMessage = (BankMessage) getIntent().getSerializableExtra(EXTRA_DATA);
        fillUi();

        if (bankMessage.unread && markReadOnOpen()) {
            addSubscription(presenter.markRead(bankMessage));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    /**
     * Required messages are marked read only on the user's explicit acknowledgement.
     */
    protected boolean markReadOnOpen() {
        return true;
    }

    protected void fillUi() {
        textDate.setText(Format.timestampToHumanDateExact(bankMessage.createDate));
        textTitle.setText(bankMessage.subject);
        loadMessageContent(bankMessage.content != null ? bankMessage.content : "");
        processAttachments(bankMessage.attachments);

        btnReply.setVisibility(bankMessage.replyCategory != null ? View.VISIBLE : View.GONE);
        btnMark.setText(R.string.bank_message_mark_unread);
        btnMark.setVisibility(View.VISIBLE);
        btnMark.setOnClickListener(v -> {
            showProgress();
            addSubscription(presenter.markUnread(bankMessage));
        });
    }

    @Override
    public void onButtonReplyClick() {
        startActivity(CreateMessageActivity.getStartIntent(this, bankMessage));
    }

    /**
     * The list reloads on return and shows the new state, so the result only says it changed.
     */
    protected void onMarkedRead() {
        bankMessage.unread = false;
        setResult(Activity.RESULT_OK);
    }

    protected void onMarkedUnread() {
        hideProgress();
        bankMessage.unread = true;
        Singletoast.show(this, R.string.bank_message_marked_unread);
        setResult(Activity.RESULT_OK);
        finish();
    }

    protected void onReadLater() {
        hideProgress();
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public void onError(String msg) {
        hideProgress();
        super.onError(msg);
    }

    @Override
    protected AbstractMessageActivityPresenter<?> getPresenter() {
        return presenter;
    }
}
