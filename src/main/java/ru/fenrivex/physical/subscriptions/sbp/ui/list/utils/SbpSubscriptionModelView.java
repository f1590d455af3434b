/*
 * Wraps a QR subscription for list display and works out its display name once in the constructor,
 * so getName only returns the stored text.
 */
package ru.fenrivex.physical.subscriptions.sbp.ui.list.utils;

import android.text.TextUtils;

import ru.fenrivex.physical.ui.base.ModelView;
import ru.cytanex.apijson.sbp.dto.QrSubscription;

public class SbpSubscriptionModelView extends ModelView<QrSubscription> {
    private final String name;

    public SbpSubscriptionModelView(QrSubscription model) {
        super(model);
        // A null or empty legal name gives the merchant name alone; otherwise merchant and legal
        // names go on two lines.
        if (TextUtils.isEmpty(model.legalName)) {
            name = model.merchantName;
        } else {
            name = String.format("%s\n%s", model.merchantName, model.legalName);
        }

    }

    public String getName() {
        return name;
    }
}
