/*
 * Displays one stored message, chosen by the id extra. onCreate binds the views, shows progress
 * and subscribes to the presenter's loadMessage, which answers with either onReceiveMessage or
 * onError. Both of those take the PmLceLayout out of its progress state.
 */
package ru.fenrivex.physical.ui.ntfs.list;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import javax.inject.Inject;

import ru.fenrivex.physical.App;
import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.base.ToolbarActivity;
import ru.fenrivex.physical.ui.widgets.PmLceLayout;

/**
 * One stored push message: title, time, the confirmation code line when it carries one, and the
 * text. Opening it marks it read.
 */
public class NtfsViewActivity extends ToolbarActivity {

    /**
     * Same key as the one used by the list screen's extra, but here the screen needs the id on
     * every start.
     */
    private static final String EXTRA_MESSAGE_ID = "message_id";

    @Inject
    NtfsViewPresenter presenter;

    private PmLceLayout lce;
    private TextView textTitle;
    private TextView textDate;
    private TextView textCode;
    private TextView textMessage;

    public static Intent getStartIntent(Context context, long messageId) {
        final Intent intent = new Intent(context, NtfsViewActivity.class);
        intent.putExtra(EXTRA_MESSAGE_ID, messageId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.injector().inject(this);
        presenter.attach(this);

        setContentView(R.layout.activity_ntfs_view);
        lce = findViewById(R.id.lce);
        textTitle = findViewById(R.id.text_title);
        textDate = findViewById(R.id.text_date);
        textCode = findViewById(R.id.text_code);
        textMessage = findViewById(R.id.text_message);
        // Links in HTML messages stay tappable.
        textMessage.setMovementMethod(LinkMovementMethod.getInstance());

        lce.showProgress();
        // A missing extra becomes id 0, which is passed to the helper like any other id.
        addSubscription(presenter.loadMessage(getIntent().getLongExtra(EXTRA_MESSAGE_ID, 0)));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detach();
    }

    /**
     * Like the inbox, readable without a session.
     */
    @Override
    protected boolean isSessionAware() {
        return false;
    }

    void onReceiveMessage(ViewMessageModelView message) {
        textTitle.setText(message.title);
        textDate.setText(message.date);
        // When there is no code, the line is hidden with GONE, so it leaves no blank gap.
        if (message.code != null) {
            textCode.setText(message.code);
            textCode.setVisibility(View.VISIBLE);
        } else {
            textCode.setVisibility(View.GONE);
        }
        textMessage.setText(message.message);
        lce.showContent();
    }

    @Override
    public void onError(String msg) {
        lce.showError(msg);
    }
}
