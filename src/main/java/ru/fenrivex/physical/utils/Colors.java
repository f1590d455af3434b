/*
 * Maps a payment state string to a colour resource id; null and unlisted states get the draft
 * colour.
 */
package ru.fenrivex.physical.utils;

import androidx.annotation.ColorRes;

import ru.fenrivex.physical.R;

public final class Colors {

    @ColorRes
    public static int getPaymentStateColor(String state, boolean adminMode) {
        int color = R.color.operation_state_draft;
        if (state == null) return color;
        switch (state) {
            case "fraud_podft":
            case "auth_required": {
                color = R.color.operation_state_fraud;
                break;
            }
            case "processed": {
                // Processed payments get the accepted colour only in admin mode; otherwise they
                // share the draft colour.
                if (adminMode) {
                    color = R.color.operation_state_accepted;
                } else {
                    color = R.color.operation_state_draft;
                }
                break;
            }
            case "revoked":
            case "cancelled":
            case "rejected":
            {
                color = R.color.operation_state_rejected;
                break;
            }
            // These two states repeat the default, so they look the same as unknown states.
            // "sbp_pulled", which has its own icon case, is not listed here and also gets the
            // draft colour.
            case "accepted":
            case "draft":
            {
                color = R.color.operation_state_draft;
                break;
            }
        }
        return color;
    }

    private Colors() {
        throw new AssertionError();
    }
}
