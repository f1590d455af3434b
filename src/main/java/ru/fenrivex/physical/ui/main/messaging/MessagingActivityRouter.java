package ru.fenrivex.physical.ui.main.messaging;

import ru.fenrivex.physical.ui.base.AbstractRouter;
import ru.fenrivex.physical.ui.main.messaging.bank.BankMessageActivity;
import ru.fenrivex.physical.ui.main.messaging.create.CreateMessageActivity;
import ru.fenrivex.physical.ui.main.messaging.customer.CustomerMessageActivity;
import ru.fenrivex.physical.ui.messaging.RequiredMessageActivity;
import ru.cytanex.api.model.BankMessage;
import ru.cytanex.api.model.CustomerMessage;

/**
 * Opens the message, compose and required-message screens from the messaging tabs.
 */
class MessagingActivityRouter extends AbstractRouter<MessagingActivity> {

    MessagingActivityRouter(MessagingActivity activity) {
        super(activity);
    }

    void createMessage() {
        host.startActivity(CreateMessageActivity.getStartIntent(host));
    }

    /**
     * Continues editing a message the bank has not taken yet.
     */
    void createMessage(CustomerMessage draft) {
        host.startActivity(CreateMessageActivity.getStartIntent(host, draft));
    }

    /**
     * An unread message the bank requires to be read opens the screen that asks for the
     * acknowledgement; any other opens read-only.
     */
    void showMessage(BankMessage message) {
        if (message.requiresToBeRead && message.unread) {
            host.startActivity(RequiredMessageActivity.getStartIntent(host, message));
        } else {
            host.startActivity(BankMessageActivity.getStartIntent(host, message));
        }
    }

    void showMessage(CustomerMessage message) {
        host.startActivity(CustomerMessageActivity.getStartIntent(host, message));
    }
}
