/*
 * Adjusts the bank message screen: opening does not mark the message read, reply is hidden and the
 * mark button becomes an acknowledge button. Acknowledging sends markRead and finishes once
 * onMarkedRead arrives. Back sends a read-later request, and the leaving flag makes an error
 * during that request close the screen.
 */
package ru.fenrivex.physical.ui.messaging;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import ru.fenrivex.physical.R;
import ru.fenrivex.physical.ui.main.messaging.bank.BankMessageActivity;
import ru.cytanex.api.model.BankMessage;

/**
 * A bank message the customer is required to read, shown after login or from the messages list.
 * It is marked read only when the user acknowledges it; leaving puts it off until a later login.
 * The result is RESULT_OK once acknowledged, RESULT_CANCELED when put off.
 */
public class RequiredMessageActivity extends BankMessageActivity {

    public static Intent getStartIntent(Context context, BankMessage message) {
        // The base fillStartIntent puts the message in, so this screen takes the same extras as
        // its parent.
        return fillStartIntent(new Intent(context, RequiredMessageActivity.class), message);
    }

    @Override
    protected boolean markReadOnOpen() {
        // False, so merely opening the screen never counts as reading.
        return false;
    }

    @Override
    protected void fillUi() {
        super.fillUi();
        btnReply.setVisibility(View.GONE);
        btnMark.setText(R.string.required_message_acknowledge);
        // Replaces any click listener the base set on btnMark.
        btnMark.setOnClickListener(v -> {
            showProgress();
            addSubscription(presenter.markRead(bankMessage));
        });
    }

    /**
     * Set while the put-off is being sent.
     */
    private boolean leaving;

    @Override
    public void onBackPressed() {
        // Set before the request, so an error in it is treated as leaving.
        leaving = true;
        showProgress();
        // super.onBackPressed is not called, so back does not close the screen by itself.
        addSubscription(presenter.readLater(bankMessage));
    }

    /**
     * A failed put-off still lets the user leave: the message stays unread, so the bank asks for
     * it again at the next login.
     */
    @Override
    public void onError(String msg) {
        super.onError(msg);
        // An error while acknowledging leaves the screen open, since leaving is still false then.
        if (leaving) {
            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onMarkedRead() {
        super.onMarkedRead();
        // Progress is hidden before finish, and the result is set before it so the caller receives
        // RESULT_OK.
        hideProgress();
        setResult(Activity.RESULT_OK);
        finish();
    }
}
